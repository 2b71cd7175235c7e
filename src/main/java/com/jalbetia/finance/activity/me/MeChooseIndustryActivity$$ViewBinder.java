/*
 * Looks up the four views the industry picker uses in its layout and assigns them to the
 * activity's fields. It clears the same fields again on unbind.
 */
package com.jalbetia.finance.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MeChooseIndustryActivity$$ViewBinder<T extends MeChooseIndustryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails at bind time
   * instead of leaving the field null. castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_industry_chooseNot, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_choose_industry_chooseNot, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.rv_chosen_industry, "field 'rvUserIndustry'");
    target.rvUserIndustry = finder.castView(view, R.id.rv_chosen_industry, "field 'rvUserIndustry'");
    view = finder.findRequiredView(source, R.id.tvCenterPivot, "field 'tvCenterPivot'");
    target.tvCenterPivot = finder.castView(view, R.id.tvCenterPivot, "field 'tvCenterPivot'");
    view = finder.findRequiredView(source, R.id.rv_chooseNot_industry, "field 'rvAllRestIndustry'");
    target.rvAllRestIndustry = finder.castView(view, R.id.rv_chooseNot_industry, "field 'rvAllRestIndustry'");
  }

  /**
   * Setting all four fields back to null means the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTip = null;
    target.rvUserIndustry = null;
    target.tvCenterPivot = null;
    target.rvAllRestIndustry = null;
  }
}
