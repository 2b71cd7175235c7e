/*
 * Binds the five views of the points detail screen to the activity's fields by resource id, and
 * clears them again on unbind.
 */
package com.jalbetia.finance.activity.point;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PointDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.point.PointDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in the given source and casts it to the field's type; findRequiredView
   * fails with the quoted field name if an id is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPointScore, "field 'tvPointScore'");
    target.tvPointScore = finder.castView(view, R.id.tvPointScore, "field 'tvPointScore'");
    view = finder.findRequiredView(source, R.id.tvMakeScore, "field 'tvMakeScore'");
    target.tvMakeScore = finder.castView(view, R.id.tvMakeScore, "field 'tvMakeScore'");
    view = finder.findRequiredView(source, R.id.tvScoreDetail, "field 'tvScoreDetail'");
    target.tvScoreDetail = finder.castView(view, R.id.tvScoreDetail, "field 'tvScoreDetail'");
    view = finder.findRequiredView(source, R.id.tvCostDetail, "field 'tvCostDetail'");
    target.tvCostDetail = finder.castView(view, R.id.tvCostDetail, "field 'tvCostDetail'");
    view = finder.findRequiredView(source, R.id.vpPages, "field 'vpPages'");
    target.vpPages = finder.castView(view, R.id.vpPages, "field 'vpPages'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPointScore = null;
    target.tvMakeScore = null;
    target.tvScoreDetail = null;
    target.tvCostDetail = null;
    target.vpPages = null;
  }
}
