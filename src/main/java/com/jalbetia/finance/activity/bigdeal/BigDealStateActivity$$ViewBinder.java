/*
 * Wires the views of BigDealStateActivity's layout into its annotated fields, and clears them
 * again later. bind looks up each resource id in the source, requires that the view exists, casts
 * it to the field's declared type and stores it on the target. unbind sets the same twenty-four
 * fields back to null. The activity calls ButterKnife.bind(this) in onCreate before init, so these
 * fields are filled before any code reads them. A field used before binding would still be null.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * The type parameter lets one binder serve BigDealStateActivity and any subclass of it, because it
 * only touches fields declared on that class.
 */
public class BigDealStateActivity$$ViewBinder<T extends com.jalbetia.finance.activity.bigdeal.BigDealStateActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Here source is the activity itself, because the activity passes itself to ButterKnife.bind.
	 * findRequiredView throws when an id is missing from the inflated layout and uses the quoted
	 * field description in the error message. A field added here without a matching view therefore
	 * fails at bind time, not later as a null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and castView reads each value on the next line
		// before it is overwritten.
		View view;
		view = finder.findRequiredView(source, R.id.iv_state_center, "field 'ivStateCenter'");
		// castView casts to the field's declared type, here ImageView. If the layout uses a
		// different widget class for this id, the cast throws and reports the same field
		// description.
		target.ivStateCenter = finder.castView(view, R.id.iv_state_center, "field 'ivStateCenter'");
		view = finder.findRequiredView(source, R.id.iv_state_left, "field 'ivStateLeft'");
		target.ivStateLeft = finder.castView(view, R.id.iv_state_left, "field 'ivStateLeft'");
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
		view = finder.findRequiredView(source, R.id.rl_transferstate_company, "field 'rlTransferstateCompany'");
		target.rlTransferstateCompany = finder.castView(view, R.id.rl_transferstate_company, "field 'rlTransferstateCompany'");
		view = finder.findRequiredView(source, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
		target.tvTransferstatePrice = finder.castView(view, R.id.tv_transferstate_price, "field 'tvTransferstatePrice'");
		view = finder.findRequiredView(source, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
		target.tvTransferstateAmount = finder.castView(view, R.id.tv_transferstate_amount, "field 'tvTransferstateAmount'");
		view = finder.findRequiredView(source, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
		target.tvTransferstateRemark = finder.castView(view, R.id.tv_transferstate_remark, "field 'tvTransferstateRemark'");
		view = finder.findRequiredView(source, R.id.btn_transferStateBuyCancel, "field 'btnTransferStateBuyCancel'");
		target.btnTransferStateBuyCancel = finder.castView(view, R.id.btn_transferStateBuyCancel, "field 'btnTransferStateBuyCancel'");
		view = finder.findRequiredView(source, R.id.btn_transferStateBuyChange, "field 'btnTransferStateBuyChange'");
		target.btnTransferStateBuyChange = finder.castView(view, R.id.btn_transferStateBuyChange, "field 'btnTransferStateBuyChange'");
		view = finder.findRequiredView(source, R.id.ll_state_buy, "field 'llStateBuy'");
		target.llStateBuy = finder.castView(view, R.id.ll_state_buy, "field 'llStateBuy'");
		// Each description string matches its field name exactly as declared, underscores
		// included, so an error message names the field to check.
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
		view = finder.findRequiredView(source, R.id.rl_transferState_bottom, "field 'rl_transferState_bottom'");
		target.rl_transferState_bottom = finder.castView(view, R.id.rl_transferState_bottom, "field 'rl_transferState_bottom'");
		view = finder.findRequiredView(source, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
		target.iv_transferstate_company_right = finder.castView(view, R.id.iv_transferstate_company_right, "field 'iv_transferstate_company_right'");
		view = finder.findRequiredView(source, R.id.tv_state_tip, "field 'tvStateTip'");
		target.tvStateTip = finder.castView(view, R.id.tv_state_tip, "field 'tvStateTip'");
		// FormItemView is the app's own view class, and the cast succeeds only if the layout
		// declares that class for this id.
		view = finder.findRequiredView(source, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
		target.fivSixMonthLimit = finder.castView(view, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
	}

	/**
	 * Nulls every field that bind set, so that after unbinding the target no longer refers to
	 * these views; code that reads them afterwards gets null.
	 */
	@Override
	public void unbind(T target) {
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
		target.iv_transferstate_company_right = null;
		target.tvStateTip = null;
		target.fivSixMonthLimit = null;
	}
}
