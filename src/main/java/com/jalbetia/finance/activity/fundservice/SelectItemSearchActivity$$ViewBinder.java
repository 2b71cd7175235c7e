/*
 * Binds the five views the search activity uses into its fields and clears them again. bind looks
 * each view up by resource id in source, casts it to the field's type and stores it on target, and
 * the label string names the field in ButterKnife's error if a required view is missing. unbind
 * sets the same fields back to null, so the views must not be used after it runs.
 */
package com.jalbetia.finance.activity.fundservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SelectItemSearchActivity$$ViewBinder<T extends SelectItemSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout given to source must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etEnterKeyWord, "field 'etEnterKeyWord'");
    target.etEnterKeyWord = finder.castView(view, R.id.etEnterKeyWord, "field 'etEnterKeyWord'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
    target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
    view = finder.findRequiredView(source, R.id.tvNoResult, "field 'tvNoResult'");
    target.tvNoResult = finder.castView(view, R.id.tvNoResult, "field 'tvNoResult'");
    view = finder.findRequiredView(source, R.id.llNoResult, "field 'llNoResult'");
    target.llNoResult = finder.castView(view, R.id.llNoResult, "field 'llNoResult'");
  }

  /**
   * Clears exactly the fields bind assigned, releasing the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.etEnterKeyWord = null;
    target.tvCancel = null;
    target.rvSearchResult = null;
    target.tvNoResult = null;
    target.llNoResult = null;
  }
}
