/*
 * Attaches the five views used by the daily market screen to that screen's fields. bind finds each
 * view by id in the source and casts it into the matching field of the target. unbind sets the
 * same five fields back to null, so it must mirror bind field for field.
 */
package com.jalbetia.finance.activity.proj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigdealDailyMarketActivity$$ViewBinder<T extends BigdealDailyMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the field when the layout lacks the id, so each
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.rvMarket, "field 'rvMarket'");
    target.rvMarket = finder.castView(view, R.id.rvMarket, "field 'rvMarket'");
    view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind assigned, so the target no longer refers to the views.
    target.ivBack = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.rvMarket = null;
    target.vpContent = null;
  }
}
