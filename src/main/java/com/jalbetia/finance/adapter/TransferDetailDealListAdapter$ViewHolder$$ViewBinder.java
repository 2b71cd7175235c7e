/*
 * Binds the views of one deal row to the fields of TransferDetailDealListAdapter.ViewHolder and
 * releases them again. bind looks up each view by resource id in source and casts it to the type
 * of the field it fills. unbind clears the same fields, so bind must run before the holder's
 * fields are read.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class TransferDetailDealListAdapter$ViewHolder$$ViewBinder<T extends com.jalbetia.finance.adapter.TransferDetailDealListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fetches the view with that id from source and fails if it is
   * absent, and castView converts it to the field's declared type, such as RatingBar for
   * rbEvaluate. The quoted text names the field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBuyerName, "field 'tvBuyerName'");
    target.tvBuyerName = finder.castView(view, R.id.tvBuyerName, "field 'tvBuyerName'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvNotEvaluate, "field 'tvNotEvaluate'");
    target.tvNotEvaluate = finder.castView(view, R.id.tvNotEvaluate, "field 'tvNotEvaluate'");
    view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
    target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tvPriceType, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tvPriceTip, "field 'tvPriceTip'");
    target.tvPriceTip = finder.castView(view, R.id.tvPriceTip, "field 'tvPriceTip'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvAmountUnit, "field 'tvAmountUnit'");
    target.tvAmountUnit = finder.castView(view, R.id.tvAmountUnit, "field 'tvAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvAmountTip, "field 'tvAmountTip'");
    target.tvAmountTip = finder.castView(view, R.id.tvAmountTip, "field 'tvAmountTip'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTimeTip, "field 'tvTimeTip'");
    target.tvTimeTip = finder.castView(view, R.id.tvTimeTip, "field 'tvTimeTip'");
    // The field tvState is filled from the id R.id.tvDealState, so the field name and the id name
    // differ here. The description string uses the field name, which is what a failure message
    // would report.
    view = finder.findRequiredView(source, R.id.tvDealState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvDealState, "field 'tvState'");
  }

  /**
   * Nulls, one for one, the thirteen fields that bind assigns, so the holder stops referring to
   * the row's views. Any later read of these fields before a new bind gets null.
   */
  @Override public void unbind(T target) {
    target.tvBuyerName = null;
    target.tvEvaluate = null;
    target.tvNotEvaluate = null;
    target.rbEvaluate = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.tvPriceTip = null;
    target.tvAmount = null;
    target.tvAmountUnit = null;
    target.tvAmountTip = null;
    target.tvTime = null;
    target.tvTimeTip = null;
    target.tvState = null;
  }
}
