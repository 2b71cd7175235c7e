/*
 * Binds ViewHolderButton's two views: bind finds tvButton and llButton in source by id and casts
 * each to its field type, and unbind nulls both fields again. A missing id makes findRequiredView
 * throw, naming the field.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DxzfListAdapter$ViewHolderButton$$ViewBinder<T extends DxzfListAdapter.ViewHolderButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvButton, "field 'tvButton'");
    target.tvButton = finder.castView(view, R.id.tvButton, "field 'tvButton'");
    view = finder.findRequiredView(source, R.id.llButton, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.llButton, "field 'llButton'");
  }

  @Override public void unbind(T target) {
    target.tvButton = null;
    target.llButton = null;
  }
}
