/*
 * Binds the three search-history views of DxzfSearchActivity through ButterKnife. bind finds each
 * view by id in the given source and requires it to be present. It casts the view and stores it in
 * the matching target field. unbind sets those same three fields back to null, so the views are
 * released.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfSearchActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    target.rlSearchHistory = finder.castView(view, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    view = finder.findRequiredView(source, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    target.rvHistorySearch = finder.castView(view, R.id.rvHistorySearch, "field 'rvHistorySearch'");
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
  }

  @Override public void unbind(T target) {
    target.rlSearchHistory = null;
    target.rvHistorySearch = null;
    target.llClear = null;
  }
}
