/*
 * Connects the order-detail activity's view fields to the views in its inflated layout and
 * releases them again. bind looks up nineteen ids in the source through the Finder and casts each
 * view to the type of the field that receives it. unbind sets the same nineteen fields back to
 * null. ButterKnife.bind(this) in the activity's onCreate reaches this binder, so it must run
 * after the layout is inflated and before any code reads these fields.
 */
package com.jalbetia.finance.activity.fundservice;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

// Generated code from Butter Knife. Do not modify!
public class PriorityOrderDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.PriorityOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * ButterKnife throw at bind time rather than leave a field null. The quoted text, such as "field
   * 'tvFundAmount'", names the field in that error. castView likewise fails if the view found is
   * not of the field's declared type. For example, rlApproval is declared as a LinearLayout, so
   * the view with that id must be one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvFundAmount = finder.castView(finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'"), R.id.tvFundAmount, "field 'tvFundAmount'");
    target.tvLoanAmount = finder.castView(finder.findRequiredView(source, R.id.tvLoanAmount, "field 'tvLoanAmount'"), R.id.tvLoanAmount, "field 'tvLoanAmount'");
    target.llWaitOrderTop = finder.castView(finder.findRequiredView(source, R.id.llWaitOrderTop, "field 'llWaitOrderTop'"), R.id.llWaitOrderTop, "field 'llWaitOrderTop'");
    target.tvOrderStatus = finder.castView(finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'"), R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvReceivedFundAmount = finder.castView(finder.findRequiredView(source, R.id.tvReceivedFundAmount, "field 'tvReceivedFundAmount'"), R.id.tvReceivedFundAmount, "field 'tvReceivedFundAmount'");
    target.tvReceivedLoanAmount = finder.castView(finder.findRequiredView(source, R.id.tvReceivedLoanAmount, "field 'tvReceivedLoanAmount'"), R.id.tvReceivedLoanAmount, "field 'tvReceivedLoanAmount'");
    target.llPriorityDetail = finder.castView(finder.findRequiredView(source, R.id.llPriorityDetail, "field 'llPriorityDetail'"), R.id.llPriorityDetail, "field 'llPriorityDetail'");
    target.llReceivedOrderTop = finder.castView(finder.findRequiredView(source, R.id.llReceivedOrderTop, "field 'llReceivedOrderTop'"), R.id.llReceivedOrderTop, "field 'llReceivedOrderTop'");
    target.llGroupContainer = finder.castView(finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'"), R.id.llGroupContainer, "field 'llGroupContainer'");
    target.tvIgnore = finder.castView(finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore'"), R.id.tvIgnore, "field 'tvIgnore'");
    target.tvHandleOrder = finder.castView(finder.findRequiredView(source, R.id.tvHandleOrder, "field 'tvHandleOrder'"), R.id.tvHandleOrder, "field 'tvHandleOrder'");
    target.tvCannotClick = finder.castView(finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'"), R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvNotApproval = finder.castView(finder.findRequiredView(source, R.id.tvNotApproval, "field 'tvNotApproval'"), R.id.tvNotApproval, "field 'tvNotApproval'");
    target.tvApproval = finder.castView(finder.findRequiredView(source, R.id.tvApproval, "field 'tvApproval'"), R.id.tvApproval, "field 'tvApproval'");
    target.rlApproval = finder.castView(finder.findRequiredView(source, R.id.rlApproval, "field 'rlApproval'"), R.id.rlApproval, "field 'rlApproval'");
    target.tvSetStar = finder.castView(finder.findRequiredView(source, R.id.tvSetStar, "field 'tvSetStar'"), R.id.tvSetStar, "field 'tvSetStar'");
    target.rlSetStar = finder.castView(finder.findRequiredView(source, R.id.rlSetStar, "field 'rlSetStar'"), R.id.rlSetStar, "field 'rlSetStar'");
    target.fivDxzfProj = finder.castView(finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'"), R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.llPriorityCommit = finder.castView(finder.findRequiredView(source, R.id.llPriorityCommit, "field 'llPriorityCommit'"), R.id.llPriorityCommit, "field 'llPriorityCommit'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. After this call the activity
   * holds no view references, and any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvFundAmount = null;
    target.tvLoanAmount = null;
    target.llWaitOrderTop = null;
    target.tvOrderStatus = null;
    target.tvReceivedFundAmount = null;
    target.tvReceivedLoanAmount = null;
    target.llPriorityDetail = null;
    target.llReceivedOrderTop = null;
    target.llGroupContainer = null;
    target.tvIgnore = null;
    target.tvHandleOrder = null;
    target.tvCannotClick = null;
    target.tvNotApproval = null;
    target.tvApproval = null;
    target.rlApproval = null;
    target.tvSetStar = null;
    target.rlSetStar = null;
    target.fivDxzfProj = null;
    target.llPriorityCommit = null;
  }
}
