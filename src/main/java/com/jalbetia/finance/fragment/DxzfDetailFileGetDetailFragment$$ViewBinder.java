/*
 * Binds the views of DxzfDetailFileGetDetailFragment by id. bind looks up each required view in
 * source and stores it in the matching field, casting it where the field's type is narrower than
 * View. unbind clears the same twelve fields. findRequiredView fails when an id is absent, so
 * every listed id must exist in the layout passed to bind.
 */
package com.jalbetia.finance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalbetia.finance.R;

public class DxzfDetailFileGetDetailFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.DxzfDetailFileGetDetailFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_transferdetail_list_line_top, "field 'viewTransferdetailListLineTop'");
    // The two plain View fields take the found view directly; all other fields go through
    // castView, which checks the view's type against the field.
    target.viewTransferdetailListLineTop = view;
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.llListco, "field 'llListco'");
    target.llListco = finder.castView(view, R.id.llListco, "field 'llListco'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.llAmount, "field 'llAmount'");
    target.llAmount = finder.castView(view, R.id.llAmount, "field 'llAmount'");
    view = finder.findRequiredView(source, R.id.tvForbidTime, "field 'tvForbidTime'");
    target.tvForbidTime = finder.castView(view, R.id.tvForbidTime, "field 'tvForbidTime'");
    view = finder.findRequiredView(source, R.id.llForbidTime, "field 'llForbidTime'");
    target.llForbidTime = finder.castView(view, R.id.llForbidTime, "field 'llForbidTime'");
    view = finder.findRequiredView(source, R.id.llEnd, "field 'llEnd'");
    target.llEnd = finder.castView(view, R.id.llEnd, "field 'llEnd'");
    view = finder.findRequiredView(source, R.id.llTopTitle, "field 'llTopTitle'");
    target.llTopTitle = finder.castView(view, R.id.llTopTitle, "field 'llTopTitle'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srlRefresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srlRefresh, "field 'srlRefresh'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
   * holding views of the destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.viewTransferdetailListLineTop = null;
    target.tvListcoName = null;
    target.llListco = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.tvForbidTime = null;
    target.llForbidTime = null;
    target.llEnd = null;
    target.llTopTitle = null;
    target.vLine = null;
    target.recyclerView = null;
    target.srlRefresh = null;
  }
}
