/*
 * Connects each view field of SPJiacengSetServiceActivity to the view with the matching resource
 * id, and later clears those fields. bind looks up every id through the ButterKnife Finder from
 * the given source, casts the view to the field's type and stores it on the target. unbind sets
 * the same 21 fields back to null. bind must run before the activity touches any of these fields,
 * and unbind drops the activity's references to those views once they are no longer needed.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import com.jalbetia.finance.R;

public class SPJiacengSetServiceActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.SPJiacengSetServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes bind fail at
   * that point and report the quoted field description, instead of leaving the field null.
   * castView then fits the found view to the declared field type. Each id is handled as an
   * independent pair of calls, so the order of the pairs carries no dependency.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters until the castView call that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoName = finder.castView(view, R.id.fivListcoName, "field 'fivListcoName'");
    view = finder.findRequiredView(source, R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    target.fivPledgeAmount = finder.castView(view, R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    view = finder.findRequiredView(source, R.id.tvPledgeRateIntentTip, "field 'tvPledgeRateIntentTip'");
    target.tvPledgeRateIntentTip = finder.castView(view, R.id.tvPledgeRateIntentTip, "field 'tvPledgeRateIntentTip'");
    view = finder.findRequiredView(source, R.id.tvMinRateIntent, "field 'tvMinRateIntent'");
    target.tvMinRateIntent = finder.castView(view, R.id.tvMinRateIntent, "field 'tvMinRateIntent'");
    view = finder.findRequiredView(source, R.id.tvMaxRateIntent, "field 'tvMaxRateIntent'");
    target.tvMaxRateIntent = finder.castView(view, R.id.tvMaxRateIntent, "field 'tvMaxRateIntent'");
    view = finder.findRequiredView(source, R.id.rlOwnFund, "field 'rlOwnFund'");
    target.rlOwnFund = finder.castView(view, R.id.rlOwnFund, "field 'rlOwnFund'");
    view = finder.findRequiredView(source, R.id.ivTotalMoney, "field 'ivTotalMoney'");
    target.ivTotalMoney = finder.castView(view, R.id.ivTotalMoney, "field 'ivTotalMoney'");
    view = finder.findRequiredView(source, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    target.rlFundMiddle = finder.castView(view, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    view = finder.findRequiredView(source, R.id.tvPriorityPledgeRateIntentTip, "field 'tvPriorityPledgeRateIntentTip'");
    target.tvPriorityPledgeRateIntentTip = finder.castView(view, R.id.tvPriorityPledgeRateIntentTip, "field 'tvPriorityPledgeRateIntentTip'");
    view = finder.findRequiredView(source, R.id.tvPriorityPledgeRateIntent, "field 'tvPriorityPledgeRateIntent'");
    target.tvPriorityPledgeRateIntent = finder.castView(view, R.id.tvPriorityPledgeRateIntent, "field 'tvPriorityPledgeRateIntent'");
    view = finder.findRequiredView(source, R.id.rlRequirementFund, "field 'rlRequirementFund'");
    target.rlRequirementFund = finder.castView(view, R.id.rlRequirementFund, "field 'rlRequirementFund'");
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
    view = finder.findRequiredView(source, R.id.fivJcFundRate, "field 'fivJcFundRate'");
    target.fivJcFundRate = finder.castView(view, R.id.fivJcFundRate, "field 'fivJcFundRate'");
    view = finder.findRequiredView(source, R.id.fivFileList, "field 'fivFileList'");
    target.fivFileList = finder.castView(view, R.id.fivFileList, "field 'fivFileList'");
    view = finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'");
    target.fivRemark = finder.castView(view, R.id.fivRemark, "field 'fivRemark'");
    // tvCommit, fivApprovalTime, fivFileList and fivRemark are the four views the activity's
    // setListen later passes to Util.setOnClickListeners, so they must be bound before that runs.
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    // llRootContainer is the container the activity hands to UtilMethod.isFormValid during
    // validation.
    view = finder.findRequiredView(source, R.id.llRootContainer, "field 'llRootContainer'");
    target.llRootContainer = finder.castView(view, R.id.llRootContainer, "field 'llRootContainer'");
  }

  /**
   * Clears exactly the fields bind assigned, one for one, so the activity no longer references the
   * views; any use of these fields after this and before another bind sees null.
   */
  @Override public void unbind(T target) {
    target.fivListcoName = null;
    target.fivPledgeAmount = null;
    target.tvPledgeRateIntentTip = null;
    target.tvMinRateIntent = null;
    target.tvMaxRateIntent = null;
    target.rlOwnFund = null;
    target.ivTotalMoney = null;
    target.rlFundMiddle = null;
    target.tvPriorityPledgeRateIntentTip = null;
    target.tvPriorityPledgeRateIntent = null;
    target.rlRequirementFund = null;
    target.etAcceptedPledgeRate = null;
    target.tvPledgeRateUnit = null;
    target.fivApprovalTime = null;
    target.fivWarning = null;
    target.fivPcx = null;
    target.fivJcFundRate = null;
    target.fivFileList = null;
    target.fivRemark = null;
    target.tvCommit = null;
    target.llRootContainer = null;
  }
}
