/*
 * Connects each view field of a TransferStateActivity to the view with the matching id found in a
 * source, then clears those fields again. bind looks up every id and casts it to the field's
 * declared type. unbind sets the same fields to null. The two methods only stay consistent if each
 * bound field appears in both.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Holds no state of its own; both methods act only on the target they are given, so one instance
 * can serve any number of activities.
 */
public class TransferStateActivity$$ViewBinder<T extends TransferStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a pair: find the view, then cast it. The pair must stay together because the
   * single local view is reused and overwritten by the next lookup. The order of the pairs does
   * not matter. A missing id stops binding at that field, with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent. The quoted text is
    // used only in that error message, so it should name the field being filled.
    view = finder.findRequiredView(source, R.id.iv_state_center, "field 'ivStateCenter'");
    target.ivStateCenter = finder.castView(view, R.id.iv_state_center, "field 'ivStateCenter'");
    view = finder.findRequiredView(source, R.id.iv_state_left, "field 'ivStateLeft'");
    target.ivStateLeft = finder.castView(view, R.id.iv_state_left, "field 'ivStateLeft'");
    // Ids such as tv_State_left keep their mixed case; they must match the layout id exactly or
    // the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_State_left, "field 'tvStateLeft'");
    target.tvStateLeft = finder.castView(view, R.id.tv_State_left, "field 'tvStateLeft'");
    view = finder.findRequiredView(source, R.id.iv_state_right, "field 'ivStateRight'");
    target.ivStateRight = finder.castView(view, R.id.iv_state_right, "field 'ivStateRight'");
    view = finder.findRequiredView(source, R.id.tv_State_center, "field 'tvStateCenter'");
    target.tvStateCenter = finder.castView(view, R.id.tv_State_center, "field 'tvStateCenter'");
    view = finder.findRequiredView(source, R.id.tv_State_right, "field 'tvStateRight'");
    target.tvStateRight = finder.castView(view, R.id.tv_State_right, "field 'tvStateRight'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
    target.tvTransferstateCode = finder.castView(view, R.id.tv_transferstate_code, "field 'tvTransferstateCode'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
    target.tvTransferstateCompany = finder.castView(view, R.id.tv_transferstate_company, "field 'tvTransferstateCompany'");
    // The cast target type comes from the field declaration, so this one yields a RelativeLayout,
    // not a TextView. A layout that declares a different view class under this id makes castView
    // fail.
    view = finder.findRequiredView(source, R.id.rl_transferstate_company, "field 'rlTransferstateCompany'");
    target.rlTransferstateCompany = finder.castView(view, R.id.rl_transferstate_company, "field 'rlTransferstateCompany'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
    target.tvTransferstatePrice = finder.castView(view, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
    target.tvTransferstateAmount = finder.castView(view, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
    view = finder.findRequiredView(source, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
    target.tvTransferstateRemark = finder.castView(view, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
    // These two buttons are the views the activity later registers click handling on, so binding
    // must complete before that registration.
    view = finder.findRequiredView(source, R.id.btn_transferStateBuyCancel, "field 'btnTransferStateBuyCancel'");
    target.btnTransferStateBuyCancel = finder.castView(view, R.id.btn_transferStateBuyCancel, "field 'btnTransferStateBuyCancel'");
    view = finder.findRequiredView(source, R.id.btn_transferStateBuyChange, "field 'btnTransferStateBuyChange'");
    target.btnTransferStateBuyChange = finder.castView(view, R.id.btn_transferStateBuyChange, "field 'btnTransferStateBuyChange'");
    // The container for the step indicator; the activity only shows it for one state code, so it
    // must exist in the layout even when hidden.
    view = finder.findRequiredView(source, R.id.ll_state_buy, "field 'llStateBuy'");
    target.llStateBuy = finder.castView(view, R.id.ll_state_buy, "field 'llStateBuy'");
    view = finder.findRequiredView(source, R.id.tv_transfer_state_price_tip, "field 'tv_transfer_state_price_tip'");
    target.tv_transfer_state_price_tip = finder.castView(view, R.id.tv_transfer_state_price_tip, "field 'tv_transfer_state_price_tip'");
    view = finder.findRequiredView(source, R.id.tv_transfer_state_amount_tip, "field 'tv_transfer_state_amount_tip'");
    target.tv_transfer_state_amount_tip = finder.castView(view, R.id.tv_transfer_state_amount_tip, "field 'tv_transfer_state_amount_tip'");
    view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
    target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTransferstateTime, "field 'tvTransferstateTime'");
    target.tvTransferstateTime = finder.castView(view, R.id.tvTransferstateTime, "field 'tvTransferstateTime'");
    // Bound like the others even though the activity may hide it immediately; a view set to GONE
    // still has to be present in the layout.
    view = finder.findRequiredView(source, R.id.rl_transferState_bottom, "field 'rl_transferState_bottom'");
    target.rl_transferState_bottom = finder.castView(view, R.id.rl_transferState_bottom, "field 'rl_transferState_bottom'");
    view = finder.findRequiredView(source, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
    target.iv_transferstate_company_right = finder.castView(view, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
  }

  /**
   * Drops every reference bind created, so the target no longer holds its views after unbinding.
   * Any code touching these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.ivStateCenter = null;
    target.ivStateLeft = null;
    target.tvStateLeft = null;
    target.ivStateRight = null;
    target.tvStateCenter = null;
    target.tvStateRight = null;
    target.tvTransferstateCode = null;
    target.tvTransferstateCompany = null;
    target.rlTransferstateCompany = null;
    target.tvTransferstatePrice = null;
    target.tvTransferstateAmount = null;
    target.tvTransferstateRemark = null;
    target.btnTransferStateBuyCancel = null;
    target.btnTransferStateBuyChange = null;
    target.llStateBuy = null;
    target.tv_transfer_state_price_tip = null;
    target.tv_transfer_state_amount_tip = null;
    target.tvNameTip = null;
    target.tvName = null;
    target.tvTransferstateTime = null;
    target.rl_transferState_bottom = null;
    // Last of the fields set in bind. A field added to bind but not cleared here keeps its view
    // referenced after unbind.
    target.iv_transferstate_company_right = null;
  }
}
