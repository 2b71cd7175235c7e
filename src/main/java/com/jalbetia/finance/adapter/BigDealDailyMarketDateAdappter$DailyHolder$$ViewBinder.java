/*
 * Finds the weekday and day-number text views of a BigDealDailyMarketDateAdappter.DailyHolder row
 * by resource id and stores them in the holder, each through findRequiredView; unbind sets both
 * fields back to null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealDailyMarketDateAdappter$DailyHolder$$ViewBinder<T extends BigDealDailyMarketDateAdappter.DailyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvWeedDay, "field 'tvWeedDay'");
    target.tvWeedDay = finder.castView(view, R.id.tvWeedDay, "field 'tvWeedDay'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
  }

  @Override
  public void unbind(T target) {
    target.tvWeedDay = null;
    target.tvDay = null;
  }
}
