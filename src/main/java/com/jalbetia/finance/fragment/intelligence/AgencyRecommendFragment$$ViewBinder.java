/*
 * Connects an AgencyRecommendFragment's view fields to the views in a given layout source, and
 * later detaches them. bind looks up each view by its resource id and assigns it to the matching
 * field. unbind clears the same fourteen fields to null. The fragment calls bind through
 * ButterKnife.bind after inflating its layout and unbind in onDestroyView, so the two methods must
 * list the same fields.
 */
package com.jalbetia.finance.fragment.intelligence;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencyRecommendFragment$$ViewBinder<T extends AgencyRecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * once with a message naming the field instead of leaving it null. castView then casts each view
   * to the field's declared type, such as TextView or RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvDefault = finder.castView((View) finder.findRequiredView(source, R.id.tvDefault, "field 'tvDefault'"), R.id.tvDefault, "field 'tvDefault'");
    target.tvSecond = finder.castView((View) finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'"), R.id.tvSecond, "field 'tvSecond'");
    target.tvThird = finder.castView((View) finder.findRequiredView(source, R.id.tvThird, "field 'tvThird'"), R.id.tvThird, "field 'tvThird'");
    target.tvForth = finder.castView((View) finder.findRequiredView(source, R.id.tvForth, "field 'tvForth'"), R.id.tvForth, "field 'tvForth'");
    target.llSortContainer = finder.castView((View) finder.findRequiredView(source, R.id.llSortContainer, "field 'llSortContainer'"), R.id.llSortContainer, "field 'llSortContainer'");
    target.rvResult = finder.castView((View) finder.findRequiredView(source, R.id.rvResult, "field 'rvResult'"), R.id.rvResult, "field 'rvResult'");
    target.srlResult = finder.castView((View) finder.findRequiredView(source, R.id.srlResult, "field 'srlResult'"), R.id.srlResult, "field 'srlResult'");
    target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.vStubNoNet = finder.castView((View) finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'"), R.id.vStubNoNet, "field 'vStubNoNet'");
    target.ivNoData = finder.castView((View) finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'"), R.id.ivNoData, "field 'ivNoData'");
    target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    target.tvNodataTipFirstLine = finder.castView((View) finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'"), R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvNodataTipSecondLine = finder.castView((View) finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'"), R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
    target.llNoData = finder.castView((View) finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'"), R.id.llNoData, "field 'llNoData'");
  }

  /**
   * Clearing every field lets the view tree be released once the fragment's view is destroyed. The
   * fragment's network callbacks test srlResult for null to tell that this has happened.
   */
  @Override public void unbind(T target) {
    target.tvDefault = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvForth = null;
    target.llSortContainer = null;
    target.rvResult = null;
    target.srlResult = null;
    target.llContent = null;
    target.vStubNoNet = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvNodataTipSecondLine = null;
    target.llNoData = null;
  }
}
