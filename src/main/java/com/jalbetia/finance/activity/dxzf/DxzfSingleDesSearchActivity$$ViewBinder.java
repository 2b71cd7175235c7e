/*
 * Binds the single-search screen's text field and result list to the activity by id and clears
 * both on unbind. A missing id or wrong widget type makes bind fail at that lookup.
 */
package com.jalbetia.finance.activity.dxzf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfSingleDesSearchActivity$$ViewBinder<T extends DxzfSingleDesSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The text field is looked up first, so if it is missing the result list is never bound.
    view = finder.findRequiredView(source, R.id.etEnterListco, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, R.id.etEnterListco, "field 'etEnterListco'");
    view = finder.findRequiredView(source, R.id.rvSingleDesSearchResult, "field 'rvSingleDesSearchResult'");
    target.rvSingleDesSearchResult = finder.castView(view, R.id.rvSingleDesSearchResult, "field 'rvSingleDesSearchResult'");
  }

  @Override
  public void unbind(T target) {
    target.etEnterListco = null;
    target.rvSingleDesSearchResult = null;
  }
}
