/*
 * Connects the fields of an AgencySearchActivity to the views in its inflated layout and later
 * disconnects them. bind looks up each view by resource id in the given source through the
 * ButterKnife finder, casts it to the field's declared type and stores it in the target. unbind
 * sets the same fourteen fields back to null. bind must run after the layout exists and before any
 * of these fields is read.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound on T lets one binder serve AgencySearchActivity and its subclasses, and it writes
 * their package-visible fields directly.
 */
public class AgencySearchActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.AgencySearchActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id cannot be found in source, so every id listed here must
   * exist in the layout. The quoted text names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEnterListco, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, R.id.etEnterListco, "field 'etEnterListco'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    target.rvHistorySearch = finder.castView(view, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    target.rlSearchHistory = finder.castView(view, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvNodataTipFirstLine = finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    view = finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    target.tvNodataTipSecondLine = finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
    target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
    // lNodata is declared as a plain View, so it is assigned without the castView step the other
    // fields use.
    view = finder.findRequiredView(source, R.id.lNodata, "field 'lNodata'");
    target.lNodata = view;
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
  }

  /**
   * After this call the activity holds no references to its views, and the fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.etEnterListco = null;
    target.tvCancel = null;
    target.rvHistorySearch = null;
    target.tvClear = null;
    target.rlSearchHistory = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvNodataTipSecondLine = null;
    target.llNoData = null;
    target.rvSearchResult = null;
    target.lNodata = null;
    target.llClear = null;
    target.ivClear = null;
  }
}
