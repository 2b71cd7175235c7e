/*
 * Copies each view of a history-search row into the matching field of a
 * NewsSearchAdapter.HistorySearchViewHolder, and clears those fields again on unbind. bind looks
 * each id up in source through the finder and casts the view to the field's type. unbind sets
 * every field back to null, so the holder no longer references the row's views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewsSearchAdapter$HistorySearchViewHolder$$ViewBinder<T extends NewsSearchAdapter.HistorySearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the row layout has no view with this id, so every id here must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.ivImageHistory, "field 'ivImageHistory'");
    target.ivImageHistory = finder.castView(view, R.id.ivImageHistory, "field 'ivImageHistory'");
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.llListco, "field 'llListco'");
    target.llListco = finder.castView(view, R.id.llListco, "field 'llListco'");
    // vLine and vBottomLine are plain View fields, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  @Override public void unbind(T target) {
    target.ivImageHistory = null;
    target.tvListcoName = null;
    target.ivDelete = null;
    target.llListco = null;
    target.vLine = null;
    target.vBottomLine = null;
  }
}
