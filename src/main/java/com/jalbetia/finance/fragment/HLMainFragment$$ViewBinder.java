/*
 * ButterKnife view binder: when HLMainFragment calls ButterKnife.bind, this looks up four views by
 * id in the inflated layout and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.jalbetia.finance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.intercept.InterceptSwipeRefreshLayout;

public class HLMainFragment$$ViewBinder<T extends HLMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names its field, so a missing or mistyped view is reported by field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycleView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (InterceptSwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = (LinearLayout) finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
  }

  /**
   * Clears only the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvNoData = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
  }
}
