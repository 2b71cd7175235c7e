/*
 * Connects seven view fields of a BDDealLastListActivity to the views with matching ids, and
 * clears them on unbind. bind finds each required view in source, casts it to the field's type and
 * stores it on target. The no-network entry binds id vStubNoNet to the field viewStubNoNet, and
 * each description string names the field rather than the id.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BDDealLastListActivity$$ViewBinder<T extends BDDealLastListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'viewStubNoNet'");
    // viewStubNoNet and vNoData are plain View fields, so the found views are stored without
    // castView.
    target.viewStubNoNet = view;
    view = finder.findRequiredView(source, R.id.vNoData, "field 'vNoData'");
    target.vNoData = view;
    view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvNodataTipFirstLine = finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
  }

  @Override public void unbind(T target) {
    // Setting each field to null drops the activity's references to its views once unbind runs.
    target.rvList = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
    target.vNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
  }
}
