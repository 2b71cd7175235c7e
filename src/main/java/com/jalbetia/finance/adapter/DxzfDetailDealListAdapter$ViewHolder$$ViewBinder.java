/*
 * Looks up each view of a DxzfDetailDealListAdapter.ViewHolder by resource id in the deal row and
 * stores it in the holder field of the same name, then clears those fields on unbind. It runs when
 * the holder constructor calls ButterKnife.bind: the Finder searches the given source and casts
 * the typed fields. Each id is required, so a row layout missing one fails at bind, with the
 * quoted field named in the error.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

public class DxzfDetailDealListAdapter$ViewHolder$$ViewBinder<T extends DxzfDetailDealListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // viewItemTopBorder is a plain View field, so no castView step is needed; the other fields are
    // cast to TextView or RoadshowTag.
    view = finder.findRequiredView(source, R.id.viewItemTopBorder, "field 'viewItemTopBorder'");
    target.viewItemTopBorder = view;
    view = finder.findRequiredView(source, R.id.tvBuyerName, "field 'tvBuyerName'");
    target.tvBuyerName = finder.castView(view, R.id.tvBuyerName, "field 'tvBuyerName'");
    view = finder.findRequiredView(source, R.id.tvBuyerState, "field 'tvBuyerState'");
    target.tvBuyerState = finder.castView(view, R.id.tvBuyerState, "field 'tvBuyerState'");
    view = finder.findRequiredView(source, R.id.tvDxzfBuyerEva, "field 'tvDxzfBuyerEva'");
    target.tvDxzfBuyerEva = finder.castView(view, R.id.tvDxzfBuyerEva, "field 'tvDxzfBuyerEva'");
    view = finder.findRequiredView(source, R.id.tvBuyerCompany, "field 'tvBuyerCompany'");
    target.tvBuyerCompany = finder.castView(view, R.id.tvBuyerCompany, "field 'tvBuyerCompany'");
    view = finder.findRequiredView(source, R.id.tvCol1Value, "field 'tvCol1Value'");
    target.tvCol1Value = finder.castView(view, R.id.tvCol1Value, "field 'tvCol1Value'");
    view = finder.findRequiredView(source, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    target.tvCol1Unit = finder.castView(view, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    view = finder.findRequiredView(source, R.id.tvCol1Display, "field 'tvCol1Display'");
    target.tvCol1Display = finder.castView(view, R.id.tvCol1Display, "field 'tvCol1Display'");
    view = finder.findRequiredView(source, R.id.tvCol2Value, "field 'tvCol2Value'");
    target.tvCol2Value = finder.castView(view, R.id.tvCol2Value, "field 'tvCol2Value'");
    view = finder.findRequiredView(source, R.id.tvCol2Display, "field 'tvCol2Display'");
    target.tvCol2Display = finder.castView(view, R.id.tvCol2Display, "field 'tvCol2Display'");
    // The view with this id must be a RoadshowTag or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.rtDxzfDealState, "field 'rtDxzfDealState'");
    target.rtDxzfDealState = finder.castView(view, R.id.rtDxzfDealState, "field 'rtDxzfDealState'");
  }

  /**
   * Nulls every field filled by bind, so the holder keeps no view references until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.viewItemTopBorder = null;
    target.tvBuyerName = null;
    target.tvBuyerState = null;
    target.tvDxzfBuyerEva = null;
    target.tvBuyerCompany = null;
    target.tvCol1Value = null;
    target.tvCol1Unit = null;
    target.tvCol1Display = null;
    target.tvCol2Value = null;
    target.tvCol2Display = null;
    target.rtDxzfDealState = null;
  }
}
