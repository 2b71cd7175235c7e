/*
 * Binds the eight view fields of PriorityServiceDetailActivity to the views in its inflated
 * layout, and clears them again. bind looks up each resource id with findRequiredView, which
 * throws if the view is absent, then casts it to the field's declared type. unbind nulls the same
 * fields. The activity calls ButterKnife.bind(this) after setView, so the layout must already be
 * inflated when bind runs.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class PriorityServiceDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.PriorityServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity passes itself to ButterKnife.bind, so source is the activity here and every
   * lookup searches its content view. The quoted field name only appears in the exception message
   * when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvFundAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'"), R.id.tvFundAmount, "field 'tvFundAmount'");
    target.fivDxzfProj = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'"), R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.fivAgencyName = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'"), R.id.fivAgencyName, "field 'fivAgencyName'");
    target.fivServiceType = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivServiceType, "field 'fivServiceType'"), R.id.fivServiceType, "field 'fivServiceType'");
    target.llGroupContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'"), R.id.llGroupContainer, "field 'llGroupContainer'");
    target.tvLoanAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoanAmount, "field 'tvLoanAmount'"), R.id.tvLoanAmount, "field 'tvLoanAmount'");
    target.llThirdFiv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llThirdFiv, "field 'llThirdFiv'"), R.id.llThirdFiv, "field 'llThirdFiv'");
    target.llTopContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'"), R.id.llTopContainer, "field 'llTopContainer'");
  }

  @Override public void unbind(T target) {
    target.tvFundAmount = null;
    target.fivDxzfProj = null;
    target.fivAgencyName = null;
    target.fivServiceType = null;
    target.llGroupContainer = null;
    target.tvLoanAmount = null;
    target.llThirdFiv = null;
    target.llTopContainer = null;
  }
}
