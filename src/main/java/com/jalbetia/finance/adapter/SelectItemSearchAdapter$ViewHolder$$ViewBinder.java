/*
 * Binds the single tvItem field of a SelectItemSearchAdapter.ViewHolder to the row view with id
 * tvItem, failing with the field named if it is missing, and nulls the field on unbind.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SelectItemSearchAdapter$ViewHolder$$ViewBinder<T extends SelectItemSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvItem = null;
  }
}
