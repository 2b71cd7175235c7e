/*
 * Looks up each row view of a BestBigDealProjAdapter.ViewHolder by its resource id and stores it
 * in the matching holder field, and on unbind clears those fields again. Each lookup goes through
 * findRequiredView, whose last argument names the field in the message reported when an id is
 * absent from the row.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BestBigDealProjAdapter$ViewHolder$$ViewBinder<T extends BestBigDealProjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMain, "field 'tvMain'");
    target.tvMain = finder.castView(view, R.id.tvMain, "field 'tvMain'");
    view = finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tvProjName, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvProjDesc, "field 'tvProjDesc'");
    target.tvProjDesc = finder.castView(view, R.id.tvProjDesc, "field 'tvProjDesc'");
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    // vBottomLine is declared as a plain View, so the found view is stored directly with no
    // castView.
    target.vBottomLine = view;
    view = finder.findRequiredView(source, R.id.llNoMore, "field 'llNomore'");
    target.llNomore = finder.castView(view, R.id.llNoMore, "field 'llNomore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views once it is unbound.
    target.tvMain = null;
    target.tvProjName = null;
    target.tvDate = null;
    target.tvProjDesc = null;
    target.vBottomLine = null;
    target.llNomore = null;
  }
}
