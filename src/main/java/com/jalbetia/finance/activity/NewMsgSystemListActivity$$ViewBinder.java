/*
 * Binding used by ButterKnife.bind: bind looks up the recycler view and the swipe-refresh layout
 * by id in source and assigns them to the target's fields, and unbind nulls both fields.
 */
package com.jalbetia.finance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewMsgSystemListActivity$$ViewBinder<T extends NewMsgSystemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is absent.
    view = finder.findRequiredView(source, R.id.root_recycler_view, "field 'rootRecyclerView'");
    target.rootRecyclerView = finder.castView(view, R.id.root_recycler_view, "field 'rootRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rootRecyclerView = null;
    target.refreshLayout = null;
  }
}
