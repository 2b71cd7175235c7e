/*
 * Binds six views of ModifyPreferActivity by resource id. bind looks up each view as required in
 * source, casts it to its field's type and stores it on target; the text is the field's name, used
 * when a view is missing. unbind sets the same six fields back to null, so the activity no longer
 * refers to the views.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class ModifyPreferActivity$$ViewBinder<T extends ModifyPreferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvConcept, "field 'tvConcept'");
    target.tvConcept = finder.castView(view, R.id.tvConcept, "field 'tvConcept'");
    view = finder.findRequiredView(source, R.id.llConcept, "field 'llConcept'");
    target.llConcept = finder.castView(view, R.id.llConcept, "field 'llConcept'");
    view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.llIndustry, "field 'llIndustry'");
    target.llIndustry = finder.castView(view, R.id.llIndustry, "field 'llIndustry'");
    view = finder.findRequiredView(source, R.id.tvConceptTip, "field 'tvConceptTip'");
    target.tvConceptTip = finder.castView(view, R.id.tvConceptTip, "field 'tvConceptTip'");
    view = finder.findRequiredView(source, R.id.tvIndustryTip, "field 'tvIndustryTip'");
    target.tvIndustryTip = finder.castView(view, R.id.tvIndustryTip, "field 'tvIndustryTip'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvConcept = null;
    target.llConcept = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.tvConceptTip = null;
    target.tvIndustryTip = null;
  }
}
