/*
 * Connects each view field of BigDealDealAdapter.ViewHolder to the view with the matching id
 * inside the item layout, and clears those fields again. bind looks each id up in source with
 * findRequiredView, which fails with the quoted field description when the id is absent. It then
 * casts the found view to the field's declared type through castView. unbind sets every field back
 * to null so the holder no longer refers to its views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealDealAdapter$ViewHolder$$ViewBinder<T extends BigDealDealAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the holder as target and its item view as source. The single view variable is
   * reused for each lookup, and a missing id stops binding at that field, leaving the fields after
   * it unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string serves only to name the field in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.tvBuyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tvBuyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.tvBuyerTip, "field 'tvBuyerTip'");
    target.tvBuyerTip = finder.castView(view, R.id.tvBuyerTip, "field 'tvBuyerTip'");
    view = finder.findRequiredView(source, R.id.rtOrderStatusText, "field 'rtOrderStatusText'");
    target.rtOrderStatusText = finder.castView(view, R.id.rtOrderStatusText, "field 'rtOrderStatusText'");
    view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
    target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
    view = finder.findRequiredView(source, R.id.tvEvaluateStatus, "field 'tvEvaluateStatus'");
    target.tvEvaluateStatus = finder.castView(view, R.id.tvEvaluateStatus, "field 'tvEvaluateStatus'");
    view = finder.findRequiredView(source, R.id.tvCol1Value, "field 'tvCol1Value'");
    target.tvCol1Value = finder.castView(view, R.id.tvCol1Value, "field 'tvCol1Value'");
    view = finder.findRequiredView(source, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    target.tvCol1Unit = finder.castView(view, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    view = finder.findRequiredView(source, R.id.tvCol1Display, "field 'tvCol1Display'");
    target.tvCol1Display = finder.castView(view, R.id.tvCol1Display, "field 'tvCol1Display'");
    view = finder.findRequiredView(source, R.id.tvCol2Value, "field 'tvCol2Value'");
    target.tvCol2Value = finder.castView(view, R.id.tvCol2Value, "field 'tvCol2Value'");
    view = finder.findRequiredView(source, R.id.tvCol2Unit, "field 'tvCol2Unit'");
    target.tvCol2Unit = finder.castView(view, R.id.tvCol2Unit, "field 'tvCol2Unit'");
    view = finder.findRequiredView(source, R.id.tvCol2Display, "field 'tvCol2Display'");
    target.tvCol2Display = finder.castView(view, R.id.tvCol2Display, "field 'tvCol2Display'");
    view = finder.findRequiredView(source, R.id.tvCol3Value, "field 'tvCol3Value'");
    target.tvCol3Value = finder.castView(view, R.id.tvCol3Value, "field 'tvCol3Value'");
    view = finder.findRequiredView(source, R.id.tvCol3Unit, "field 'tvCol3Unit'");
    target.tvCol3Unit = finder.castView(view, R.id.tvCol3Unit, "field 'tvCol3Unit'");
    view = finder.findRequiredView(source, R.id.tvCol3Display, "field 'tvCol3Display'");
    target.tvCol3Display = finder.castView(view, R.id.tvCol3Display, "field 'tvCol3Display'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.llStarStatus, "field 'llStarStatus'");
    target.llStarStatus = finder.castView(view, R.id.llStarStatus, "field 'llStarStatus'");
  }

  /**
   * Clears the same sixteen fields that bind sets, so a holder kept after unbinding no longer
   * keeps those views alive.
   */
  @Override public void unbind(T target) {
    target.tvBuyer = null;
    target.tvBuyerTip = null;
    target.rtOrderStatusText = null;
    target.rbEvaluate = null;
    target.tvEvaluateStatus = null;
    target.tvCol1Value = null;
    target.tvCol1Unit = null;
    target.tvCol1Display = null;
    target.tvCol2Value = null;
    target.tvCol2Unit = null;
    target.tvCol2Display = null;
    target.tvCol3Value = null;
    target.tvCol3Unit = null;
    target.tvCol3Display = null;
    target.llContent = null;
    target.llStarStatus = null;
  }
}
