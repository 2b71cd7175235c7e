/*
 * Copies the views of an inflated layout into the view fields of a PreferInvestIndustryFragment,
 * and clears them again later. ButterKnife.bind(this, view) in the fragment's onCreateView reaches
 * bind, which looks up each id in the source and casts the view to the field's type.
 * ButterKnife.unbind in onDestroyView reaches unbind, which sets the same twelve fields back to
 * null. The ids and field names here must stay in step with the fragment's @Bind annotations and
 * with its layout.
 */
package com.jalbetia.finance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.rangebar.RangeBar;

public class PreferInvestIndustryFragment$$ViewBinder<T extends PreferInvestIndustryFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a required view, then casts
    // it. ButterKnife uses the quoted description to name the field when it reports a view that is
    // missing or of the wrong type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    target.tvTipsTitle = (TextView) finder.castView(view, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvTipsContent, "field 'tvTipsContent'");
    target.tvTipsContent = (TextView) finder.castView(view, R.id.tvTipsContent, "field 'tvTipsContent'");
    view = (View) finder.findRequiredView(source, R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    target.tvInvalidatePoint = (TextView) finder.castView(view, R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    view = (View) finder.findRequiredView(source, R.id.llTipsPoint, "field 'llTipsPoint'");
    target.llTipsPoint = (LinearLayout) finder.castView(view, R.id.llTipsPoint, "field 'llTipsPoint'");
    view = (View) finder.findRequiredView(source, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    target.tvJiachaValue = (TextView) finder.castView(view, R.id.tvJiachaValue, "field 'tvJiachaValue'");
    view = (View) finder.findRequiredView(source, R.id.rbJiacha, "field 'rbJiacha'");
    target.rbJiacha = (RangeBar) finder.castView(view, R.id.rbJiacha, "field 'rbJiacha'");
    view = (View) finder.findRequiredView(source, R.id.llJiachaRatio, "field 'llJiachaRatio'");
    target.llJiachaRatio = (LinearLayout) finder.castView(view, R.id.llJiachaRatio, "field 'llJiachaRatio'");
    view = (View) finder.findRequiredView(source, R.id.view_transferdetail_list_line_top, "field 'viewTransferdetailListLineTop'");
    // This field is declared as a plain View, so no cast is needed and the view that was found is
    // stored as is.
    target.viewTransferdetailListLineTop = view;
    view = (View) finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = (TextView) finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = (View) finder.findRequiredView(source, R.id.llIndustry, "field 'llIndustry'");
    target.llIndustry = (LinearLayout) finder.castView(view, R.id.llIndustry, "field 'llIndustry'");
    view = (View) finder.findRequiredView(source, R.id.tvSetDone, "field 'tvSetDone'");
    target.tvSetDone = (TextView) finder.castView(view, R.id.tvSetDone, "field 'tvSetDone'");
    view = (View) finder.findRequiredView(source, R.id.llTipsContainer, "field 'llTipsContainer'");
    target.llTipsContainer = (LinearLayout) finder.castView(view, R.id.llTipsContainer, "field 'llTipsContainer'");
  }

  @Override
  public void unbind(T target) {
    target.tvTipsTitle = null;
    target.tvTipsContent = null;
    target.tvInvalidatePoint = null;
    target.llTipsPoint = null;
    target.tvJiachaValue = null;
    target.rbJiacha = null;
    target.llJiachaRatio = null;
    target.viewTransferdetailListLineTop = null;
    target.tvIndustry = null;
    target.llIndustry = null;
    target.tvSetDone = null;
    target.llTipsContainer = null;
  }
}
