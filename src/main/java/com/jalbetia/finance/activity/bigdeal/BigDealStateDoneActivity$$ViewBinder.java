/*
 * Binds each view field of the finished-deal activity to its layout view by id, and clears those
 * fields again. bind looks up each id in the given source with findRequiredView, then castView
 * assigns the found view to the matching field on the target; unbind sets the same fields back to
 * null. The activity calls ButterKnife.bind(this) right after setting its layout, so the lookups
 * run only once the views exist. Each field the activity reads must have a line here, or it stays
 * null.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * T is bounded by the activity so a subclass can reuse these bindings; the fields are assigned
 * directly, so they must stay visible within this package.
 */
public class BigDealStateDoneActivity$$ViewBinder<T extends BigDealStateDoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the quoted field description goes
   * into that error message. castView casts the view to the field's declared type, so a layout
   * whose view type differs fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch holder reused for every lookup; only the field assignments persist.
    View view;
    // The id, not the field name, decides which view a field receives, since ids and names follow
    // different spellings here.
    view = finder.findRequiredView(source, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
    target.tvTransferstateCode = finder.castView(view, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
    target.tvTransferstateCompany = finder.castView(view, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
    view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
    target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // rlCompany is bound to rl_transferstate_company, one of the places where field name and id
    // differ.
    view = finder.findRequiredView(source, R.id.rl_transferstate_company, "field 'rlCompany'");
    target.rlCompany = finder.castView(view, R.id.rl_transferstate_company, "field 'rlCompany'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
    target.tvTransferstatePrice = finder.castView(view, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
    target.tvTransferstateAmount = finder.castView(view, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_time, "field 'tvTransferstateTime'");
    target.tvTransferstateTime = finder.castView(view, R.id.tv_transferstate_time, "field 'tvTransferstateTime'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
    target.tvTransferstateRemark = finder.castView(view, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
    view = finder.findRequiredView(source, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
    target.iv_transferstate_company_right = finder.castView(view, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
    // The top block and the two pinned blocks bound here are the views whose y position the
    // activity animates when the rating panel opens and closes.
    view = finder.findRequiredView(source, R.id.rl_transferstate_top, "field 'rl_transferstate_top'");
    target.rl_transferstate_top = finder.castView(view, R.id.rl_transferstate_top, "field 'rl_transferstate_top'");
    view = finder.findRequiredView(source, R.id.rl_transferstate_pin_top, "field 'rl_transferstate_pin_top'");
    target.rl_transferstate_pin_top = finder.castView(view, R.id.rl_transferstate_pin_top, "field 'rl_transferstate_pin_top'");
    view = finder.findRequiredView(source, R.id.rl_transferstate_pin_bottom, "field 'rl_transferstate_pin_bottom'");
    target.rl_transferstate_pin_bottom = finder.castView(view, R.id.rl_transferstate_pin_bottom, "field 'rl_transferstate_pin_bottom'");
    // The rating panel, its star bar and its commit button are bound together; the activity fades
    // the panel and button in and out instead of recreating them.
    view = finder.findRequiredView(source, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    target.rlEvaluatePeopleStarAndCommit = finder.castView(view, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
    target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
    view = finder.findRequiredView(source, R.id.btnCommitEvaluate, "field 'btnCommitEvaluate'");
    target.btnCommitEvaluate = finder.castView(view, R.id.btnCommitEvaluate, "field 'btnCommitEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    target.tvEvaluateStateName = finder.castView(view, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    view = finder.findRequiredView(source, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    target.rlEvaluatePeople = finder.castView(view, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    view = finder.findRequiredView(source, R.id.llEvaluateNotDone, "field 'llEvaluateNotDone'");
    target.llEvaluateNotDone = finder.castView(view, R.id.llEvaluateNotDone, "field 'llEvaluateNotDone'");
    view = finder.findRequiredView(source, R.id.btnEvaluateName, "field 'btnEvaluateName'");
    target.btnEvaluateName = finder.castView(view, R.id.btnEvaluateName, "field 'btnEvaluateName'");
    // fivSixMonthLimit is cast to the app's FormItemView, so the layout must declare that exact
    // view class for this id.
    view = finder.findRequiredView(source, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
    target.fivSixMonthLimit = finder.castView(view, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
    view = finder.findRequiredView(source, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    target.rlEvaluateDone = finder.castView(view, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    // rlEvaluateStateDone and rbEvaluateDone sit inside the rated panel and are shown or hidden on
    // their own during the closing animation.
    view = finder.findRequiredView(source, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    target.rlEvaluateStateDone = finder.castView(view, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    view = finder.findRequiredView(source, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
    target.rbEvaluateDone = finder.castView(view, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
    view = finder.findRequiredView(source, R.id.tv_state_tip, "field 'tvStateTip'");
    target.tvStateTip = finder.castView(view, R.id.tv_state_tip, "field 'tvStateTip'");
  }

  /**
   * Nulling each field drops the activity's references to its views; any access to them after this
   * throws NullPointerException, so it must follow their last use.
   */
  @Override public void unbind(T target) {
    target.tvTransferstateCode = null;
    target.tvTransferstateCompany = null;
    target.tvNameTip = null;
    target.tvName = null;
    target.rlCompany = null;
    target.tvTransferstatePrice = null;
    target.tvTransferstateAmount = null;
    target.tvTransferstateTime = null;
    target.tvTransferstateRemark = null;
    target.iv_transferstate_company_right = null;
    target.rl_transferstate_top = null;
    target.rl_transferstate_pin_top = null;
    target.rl_transferstate_pin_bottom = null;
    target.rlEvaluatePeopleStarAndCommit = null;
    target.rbEvaluate = null;
    target.btnCommitEvaluate = null;
    target.tvEvaluateStateName = null;
    target.rlEvaluatePeople = null;
    target.llEvaluateNotDone = null;
    target.btnEvaluateName = null;
    target.fivSixMonthLimit = null;
    target.rlEvaluateDone = null;
    target.rlEvaluateStateDone = null;
    target.rbEvaluateDone = null;
    target.tvStateTip = null;
  }
}
