/*
 * ButterKnife binder that fills the activity's two view fields from its layout and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field name if
 * the view is absent, and then casts the view to the field's type.
 */
package com.jalbetia.finance.activity.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewMsgProjProgressListActivity$$ViewBinder<T extends NewMsgProjProgressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_recycler_view, "field 'rootRecyclerView'");
    target.rootRecyclerView = finder.castView(view, R.id.root_recycler_view, "field 'rootRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Nulls both fields so the activity holds no reference to these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rootRecyclerView = null;
    target.refreshLayout = null;
  }
}
