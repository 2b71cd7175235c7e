/*
 * Binds the four views of a PointCostDetailAdapter.ViewHolder row by id and nulls them on unbind.
 * Each required lookup fails when the layout lacks the id, and castView fails when the view is not
 * of the field's type. vBottomLine is stored as a plain View without a cast.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PointCostDetailAdapter$ViewHolder$$ViewBinder<T extends PointCostDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPoint = null;
    target.vBottomLine = null;
  }
}
