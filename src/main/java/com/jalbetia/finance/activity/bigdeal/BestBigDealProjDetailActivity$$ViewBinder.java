/*
 * Binds the name, date, container and telephone views of BestBigDealProjDetailActivity through
 * ButterKnife. Each lookup fails with the quoted field description when its id is missing from the
 * layout. unbind clears the same four fields, so the activity keeps no view references afterwards.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BestBigDealProjDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.bigdeal.BestBigDealProjDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the detail layout is set, because every lookup searches source for its id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    target.tvTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'"), R.id.tvTel, "field 'tvTel'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvDate = null;
    target.llContainer = null;
    target.tvTel = null;
  }
}
