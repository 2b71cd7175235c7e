/*
 * Copies view references from an inflated layout into the annotated fields of
 * SPPrioritySetServiceActivity, and clears them again later. bind looks up each id in the source
 * through the ButterKnife Finder, casts the view to the field's declared type and assigns it.
 * unbind sets the same twenty fields back to null. The two methods must stay in step with the
 * @Bind fields of the activity: a field added there needs both a lookup here and a matching reset
 * in unbind.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type is generic over T, so the binder also serves subclasses of the activity.
 * ButterKnife.bind(this) in the activity's onCreate is what picks this binder by name and runs it.
 */
public class SPPrioritySetServiceActivity$$ViewBinder<T extends SPPrioritySetServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error that quotes the description string when an id is missing
   * from the layout, so every view listed here is mandatory. castView then converts the view to
   * the type of the target field, and a view of an incompatible class fails at that point too. The
   * single local view is reused for each lookup-and-assign pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoName = finder.castView(view, R.id.fivListcoName, "field 'fivListcoName'");
    view = finder.findRequiredView(source, R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    target.fivPledgeAmount = finder.castView(view, R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    view = finder.findRequiredView(source, R.id.tvMinPledgeRate, "field 'tvMinPledgeRate'");
    target.tvMinPledgeRate = finder.castView(view, R.id.tvMinPledgeRate, "field 'tvMinPledgeRate'");
    view = finder.findRequiredView(source, R.id.tvMaxPledgeRate, "field 'tvMaxPledgeRate'");
    target.tvMaxPledgeRate = finder.castView(view, R.id.tvMaxPledgeRate, "field 'tvMaxPledgeRate'");
    view = finder.findRequiredView(source, R.id.etAcceptedPledgeRate, "field 'etAcceptedPledgeRate'");
    target.etAcceptedPledgeRate = finder.castView(view, R.id.etAcceptedPledgeRate, "field 'etAcceptedPledgeRate'");
    view = finder.findRequiredView(source, R.id.tvPledgeRateUnit, "field 'tvPledgeRateUnit'");
    target.tvPledgeRateUnit = finder.castView(view, R.id.tvPledgeRateUnit, "field 'tvPledgeRateUnit'");
    view = finder.findRequiredView(source, R.id.fivApprovalTime, "field 'fivApprovalTime'");
    target.fivApprovalTime = finder.castView(view, R.id.fivApprovalTime, "field 'fivApprovalTime'");
    view = finder.findRequiredView(source, R.id.fivWarning, "field 'fivWarning'");
    target.fivWarning = finder.castView(view, R.id.fivWarning, "field 'fivWarning'");
    view = finder.findRequiredView(source, R.id.fivPcx, "field 'fivPcx'");
    target.fivPcx = finder.castView(view, R.id.fivPcx, "field 'fivPcx'");
    view = finder.findRequiredView(source, R.id.fivCorAgency, "field 'fivCorAgency'");
    target.fivCorAgency = finder.castView(view, R.id.fivCorAgency, "field 'fivCorAgency'");
    view = finder.findRequiredView(source, R.id.fivCorChannel, "field 'fivCorChannel'");
    target.fivCorChannel = finder.castView(view, R.id.fivCorChannel, "field 'fivCorChannel'");
    view = finder.findRequiredView(source, R.id.fivFileList, "field 'fivFileList'");
    target.fivFileList = finder.castView(view, R.id.fivFileList, "field 'fivFileList'");
    view = finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'");
    target.fivRemark = finder.castView(view, R.id.fivRemark, "field 'fivRemark'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    // llRootContainer is the container that the activity passes to its form-wide validity check
    // before it reads individual values.
    view = finder.findRequiredView(source, R.id.llRootContainer, "field 'llRootContainer'");
    target.llRootContainer = finder.castView(view, R.id.llRootContainer, "field 'llRootContainer'");
    view = finder.findRequiredView(source, R.id.fivWhetherSetAgency, "field 'fivWhetherSetAgency'");
    target.fivWhetherSetAgency = finder.castView(view, R.id.fivWhetherSetAgency, "field 'fivWhetherSetAgency'");
    view = finder.findRequiredView(source, R.id.llCorChannel, "field 'llCorChannel'");
    target.llCorChannel = finder.castView(view, R.id.llCorChannel, "field 'llCorChannel'");
    view = finder.findRequiredView(source, R.id.llCorAgency, "field 'llCorAgency'");
    target.llCorAgency = finder.castView(view, R.id.llCorAgency, "field 'llCorAgency'");
    view = finder.findRequiredView(source, R.id.fivPledgeRate, "field 'fivPledgeRate'");
    target.fivPledgeRate = finder.castView(view, R.id.fivPledgeRate, "field 'fivPledgeRate'");
    view = finder.findRequiredView(source, R.id.llWhetherSetAgency, "field 'llWhetherSetAgency'");
    target.llWhetherSetAgency = finder.castView(view, R.id.llWhetherSetAgency, "field 'llWhetherSetAgency'");
  }

  /**
   * Nulls each field so the activity no longer holds views after unbinding. It changes nothing
   * else, such as listeners or watchers attached after bind.
   */
  @Override public void unbind(T target) {
    target.fivListcoName = null;
    target.fivPledgeAmount = null;
    target.tvMinPledgeRate = null;
    target.tvMaxPledgeRate = null;
    target.etAcceptedPledgeRate = null;
    target.tvPledgeRateUnit = null;
    target.fivApprovalTime = null;
    target.fivWarning = null;
    target.fivPcx = null;
    target.fivCorAgency = null;
    target.fivCorChannel = null;
    target.fivFileList = null;
    target.fivRemark = null;
    target.tvCommit = null;
    target.llRootContainer = null;
    target.fivWhetherSetAgency = null;
    target.llCorChannel = null;
    target.llCorAgency = null;
    target.fivPledgeRate = null;
    target.llWhetherSetAgency = null;
  }
}
