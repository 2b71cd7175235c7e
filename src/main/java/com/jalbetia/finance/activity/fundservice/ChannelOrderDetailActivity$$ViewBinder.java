/*
 * Copies nineteen views from the activity's inflated layout into its package-private fields, and
 * later clears them. bind looks up each id as a required view and casts it to the field's declared
 * type, and unbind sets the same nineteen fields back to null. bind must run before the activity
 * reads any of these fields.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * T is bounded by the activity so the binder can assign the target's package-private fields
 * directly. This works only because the binder sits in the same package.
 */
public class ChannelOrderDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.ChannelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched. For an activity bound with ButterKnife.bind(this), source
   * is the activity itself. The single view local is reused for every lookup, and the first id the
   * layout lacks stops the method, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so the error ButterKnife raises for a missing id or
    // a wrong view type can be traced to this binding.
    view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
    target.llGroupContainer = finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
    view = finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore'");
    target.tvIgnore = finder.castView(view, R.id.tvIgnore, "field 'tvIgnore'");
    view = finder.findRequiredView(source, R.id.tvHandleOrder, "field 'tvHandleOrder'");
    target.tvHandleOrder = finder.castView(view, R.id.tvHandleOrder, "field 'tvHandleOrder'");
    view = finder.findRequiredView(source, R.id.rlChannelOrderSubmit, "field 'rlChannelOrderSubmit'");
    target.rlChannelOrderSubmit = finder.castView(view, R.id.rlChannelOrderSubmit, "field 'rlChannelOrderSubmit'");
    view = finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'");
    target.tvFundAmount = finder.castView(view, R.id.tvFundAmount, "field 'tvFundAmount'");
    view = finder.findRequiredView(source, R.id.llWaitOrderTop, "field 'llWaitOrderTop'");
    target.llWaitOrderTop = finder.castView(view, R.id.llWaitOrderTop, "field 'llWaitOrderTop'");
    view = finder.findRequiredView(source, R.id.tvReceivedFundAmount, "field 'tvReceivedFundAmount'");
    target.tvReceivedFundAmount = finder.castView(view, R.id.tvReceivedFundAmount, "field 'tvReceivedFundAmount'");
    view = finder.findRequiredView(source, R.id.llReceivedOrderTop, "field 'llReceivedOrderTop'");
    target.llReceivedOrderTop = finder.castView(view, R.id.llReceivedOrderTop, "field 'llReceivedOrderTop'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    view = finder.findRequiredView(source, R.id.tvNotApproval, "field 'tvNotApproval'");
    target.tvNotApproval = finder.castView(view, R.id.tvNotApproval, "field 'tvNotApproval'");
    view = finder.findRequiredView(source, R.id.tvApproval, "field 'tvApproval'");
    target.tvApproval = finder.castView(view, R.id.tvApproval, "field 'tvApproval'");
    view = finder.findRequiredView(source, R.id.rlApproval, "field 'rlApproval'");
    target.rlApproval = finder.castView(view, R.id.rlApproval, "field 'rlApproval'");
    view = finder.findRequiredView(source, R.id.tvSetStar, "field 'tvSetStar'");
    target.tvSetStar = finder.castView(view, R.id.tvSetStar, "field 'tvSetStar'");
    view = finder.findRequiredView(source, R.id.rlSetStar, "field 'rlSetStar'");
    target.rlSetStar = finder.castView(view, R.id.rlSetStar, "field 'rlSetStar'");
    view = finder.findRequiredView(source, R.id.llChannelDetail, "field 'llChannelDetail'");
    target.llChannelDetail = finder.castView(view, R.id.llChannelDetail, "field 'llChannelDetail'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    // castView returns the view typed as the field's declared class, here FormItemView, so a
    // layout whose id points at a different view class fails at this step.
    view = finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.fivDxzfProj = finder.castView(view, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    view = finder.findRequiredView(source, R.id.fivZqzh, "field 'fivZqzh'");
    target.fivZqzh = finder.castView(view, R.id.fivZqzh, "field 'fivZqzh'");
    view = finder.findRequiredView(source, R.id.fivSingleDes, "field 'fivSingleDes'");
    target.fivSingleDes = finder.castView(view, R.id.fivSingleDes, "field 'fivSingleDes'");
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the activity no longer
   * holds the views. After this call the activity must not touch them.
   */
  @Override public void unbind(T target) {
    target.llGroupContainer = null;
    target.tvIgnore = null;
    target.tvHandleOrder = null;
    target.rlChannelOrderSubmit = null;
    target.tvFundAmount = null;
    target.llWaitOrderTop = null;
    target.tvReceivedFundAmount = null;
    target.llReceivedOrderTop = null;
    target.tvCannotClick = null;
    target.tvNotApproval = null;
    target.tvApproval = null;
    target.rlApproval = null;
    target.tvSetStar = null;
    target.rlSetStar = null;
    target.llChannelDetail = null;
    target.tvOrderStatus = null;
    target.fivDxzfProj = null;
    target.fivZqzh = null;
    target.fivSingleDes = null;
  }
}
