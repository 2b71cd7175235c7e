/*
 * Wires each view field of the search activity to its layout view by ID, and clears those fields
 * again. bind looks up every ID in the source, casts the view to the field's declared type and
 * assigns it. unbind nulls the same eighteen fields, so the two methods must be kept in step
 * whenever a bound field is added or removed.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * T is bounded by the activity class, so a subclass of the activity gets the same field
 * assignments through this binder.
 */
public class DxzfAndHistorySearchListActivity$$ViewBinder<T extends DxzfAndHistorySearchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails with an error naming the field from the
   * description string when an ID is missing from the source. castView fails when the view's class
   * does not match the field type. A layout change that drops or retypes one of these IDs
   * therefore breaks at bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTipsContainer, "field 'llTipsContainer'");
    target.llTipsContainer = finder.castView(view, R.id.llTipsContainer, "field 'llTipsContainer'");
    view = finder.findRequiredView(source, R.id.rvListcoSuggest, "field 'rvListcoSuggest'");
    target.rvListcoSuggest = finder.castView(view, R.id.rvListcoSuggest, "field 'rvListcoSuggest'");
    view = finder.findRequiredView(source, R.id.rvDxzfHistoryAndWait, "field 'rvDxzfHistoryAndWait'");
    target.rvDxzfHistoryAndWait = finder.castView(view, R.id.rvDxzfHistoryAndWait, "field 'rvDxzfHistoryAndWait'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.etEnterListco, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, R.id.etEnterListco, "field 'etEnterListco'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.llNoCode, "field 'llNoCode'");
    target.llNoCode = finder.castView(view, R.id.llNoCode, "field 'llNoCode'");
    view = finder.findRequiredView(source, R.id.tvNoCodeData, "field 'tvNoCodeData'");
    target.tvNoCodeData = finder.castView(view, R.id.tvNoCodeData, "field 'tvNoCodeData'");
    view = finder.findRequiredView(source, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    target.rlSearchHistory = finder.castView(view, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    view = finder.findRequiredView(source, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    target.rvHistorySearch = finder.castView(view, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.hsvHotSearch, "field 'hsvHotSearch'");
    target.hsvHotSearch = finder.castView(view, R.id.hsvHotSearch, "field 'hsvHotSearch'");
    view = finder.findRequiredView(source, R.id.llHotSearchContainer, "field 'llHotSearchContainer'");
    target.llHotSearchContainer = finder.castView(view, R.id.llHotSearchContainer, "field 'llHotSearchContainer'");
    view = finder.findRequiredView(source, R.id.llHotSearch, "field 'llHotSearch'");
    target.llHotSearch = finder.castView(view, R.id.llHotSearch, "field 'llHotSearch'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.llHotAndHistory, "field 'llHotAndHistory'");
    target.llHotAndHistory = finder.castView(view, R.id.llHotAndHistory, "field 'llHotAndHistory'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
  }

  /**
   * Drops the view references so the activity no longer holds the view hierarchy after unbinding.
   * Any code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.llTipsContainer = null;
    target.rvListcoSuggest = null;
    target.rvDxzfHistoryAndWait = null;
    target.refreshLayout = null;
    target.etEnterListco = null;
    target.tvCancel = null;
    target.llNoData = null;
    target.llNoCode = null;
    target.tvNoCodeData = null;
    target.rlSearchHistory = null;
    target.rvHistorySearch = null;
    target.llClear = null;
    target.hsvHotSearch = null;
    target.llHotSearchContainer = null;
    target.llHotSearch = null;
    target.tvClear = null;
    target.llHotAndHistory = null;
    target.ivClear = null;
  }
}
