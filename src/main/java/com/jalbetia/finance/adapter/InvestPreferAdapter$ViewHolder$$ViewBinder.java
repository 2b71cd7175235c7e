/*
 * Finds the four views of one invest-preference row by resource id: background, name, corner mark
 * and upper background. It casts each to the field type of InvestPreferAdapter.ViewHolder and
 * stores it. unbind nulls the same four fields.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class InvestPreferAdapter$ViewHolder$$ViewBinder<T extends InvestPreferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout lacking one of these ids fails here with that field's
   * description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.ivBgYes, "field 'ivBgYes'");
    target.ivBgYes = finder.castView(view, R.id.ivBgYes, "field 'ivBgYes'");
  }

  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvName = null;
    target.ivSelect = null;
    target.ivBgYes = null;
  }
}
