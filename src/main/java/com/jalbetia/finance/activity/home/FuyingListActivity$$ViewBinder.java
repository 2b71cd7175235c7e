/*
 * Binds the three view fields of a FuyingListActivity and clears them in unbind. The field names
 * differ from their ids: rvFuying comes from recycler_view, refreshLayout from refresh_layout, and
 * viewStubNoNet from view_stub_no_net.
 */
package com.jalbetia.finance.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class FuyingListActivity$$ViewBinder<T extends FuyingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, not the id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'rvFuying'");
    target.rvFuying = finder.castView(view, R.id.recycler_view, "field 'rvFuying'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
  }

  @Override public void unbind(T target) {
    target.rvFuying = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
  }
}
