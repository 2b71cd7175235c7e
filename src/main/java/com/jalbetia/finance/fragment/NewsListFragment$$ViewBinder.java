/*
 * Connects NewsListFragment's four view fields to views in an inflated layout when the fragment
 * calls ButterKnife.bind, and clears them again in unbind.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewsListFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must be present in the layout, otherwise binding fails rather than leaving a field
    // null; castView then converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycler_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
  }

  @Override
  public void unbind(T target) {
    // Releases the fragment's references to the views it was bound to.
    target.tvNoData = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
  }
}
