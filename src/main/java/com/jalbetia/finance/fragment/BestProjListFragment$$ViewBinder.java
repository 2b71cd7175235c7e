/*
 * Binds BestProjListFragment's annotated fields to views. bind looks up each required id in
 * source, casts the view to the field's type and assigns it, and ButterKnife fails with the quoted
 * field description when a view is missing. unbind clears the same four fields.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BestProjListFragment$$ViewBinder<T extends BestProjListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    // The field recycleView is bound to the view with id recycler_view.
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycleView'"), R.id.recycler_view, "field 'recycleView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.viewStubNoNet = finder.castView((View) finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'"), R.id.view_stub_no_net, "field 'viewStubNoNet'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after they are released.
    target.tvNoData = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
  }
}
