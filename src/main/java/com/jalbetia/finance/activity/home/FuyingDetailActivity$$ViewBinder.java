/*
 * Connects each view field of a FuyingDetailActivity to its view in the inflated layout, and
 * releases those fields again. bind and unbind touch the same fifteen fields in the same order, so
 * a field added to one must be added to the other.
 */
package com.jalbetia.finance.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class FuyingDetailActivity$$ViewBinder<T extends FuyingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView looks the id up under source and fails, naming
   * the quoted field, if that view is absent. castView then converts the view to the field's
   * declared type, again naming the field if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the layout must contain all fifteen ids or binding stops
    // at the first one missing.
    view = finder.findRequiredView(source, R.id.llFuyingLine, "field 'llFuyingLine'");
    target.llFuyingLine = finder.castView(view, R.id.llFuyingLine, "field 'llFuyingLine'");
    view = finder.findRequiredView(source, R.id.ivFuyingStatus, "field 'ivFuyingStatus'");
    target.ivFuyingStatus = finder.castView(view, R.id.ivFuyingStatus, "field 'ivFuyingStatus'");
    view = finder.findRequiredView(source, R.id.tvFuyingValue, "field 'tvFuyingValue'");
    target.tvFuyingValue = finder.castView(view, R.id.tvFuyingValue, "field 'tvFuyingValue'");
    view = finder.findRequiredView(source, R.id.tvFuyingValueUnit, "field 'tvFuyingValueUnit'");
    target.tvFuyingValueUnit = finder.castView(view, R.id.tvFuyingValueUnit, "field 'tvFuyingValueUnit'");
    view = finder.findRequiredView(source, R.id.tvFuyingCur, "field 'tvFuyingCur'");
    target.tvFuyingCur = finder.castView(view, R.id.tvFuyingCur, "field 'tvFuyingCur'");
    view = finder.findRequiredView(source, R.id.tvCol1Value, "field 'tvCol1Value'");
    target.tvCol1Value = finder.castView(view, R.id.tvCol1Value, "field 'tvCol1Value'");
    view = finder.findRequiredView(source, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    target.tvCol1Unit = finder.castView(view, R.id.tvCol1Unit, "field 'tvCol1Unit'");
    view = finder.findRequiredView(source, R.id.tvCol1Display, "field 'tvCol1Display'");
    target.tvCol1Display = finder.castView(view, R.id.tvCol1Display, "field 'tvCol1Display'");
    view = finder.findRequiredView(source, R.id.tvCol2Value, "field 'tvCol2Value'");
    target.tvCol2Value = finder.castView(view, R.id.tvCol2Value, "field 'tvCol2Value'");
    view = finder.findRequiredView(source, R.id.tvCol2Unit, "field 'tvCol2Unit'");
    target.tvCol2Unit = finder.castView(view, R.id.tvCol2Unit, "field 'tvCol2Unit'");
    view = finder.findRequiredView(source, R.id.tvCol2Display, "field 'tvCol2Display'");
    target.tvCol2Display = finder.castView(view, R.id.tvCol2Display, "field 'tvCol2Display'");
    view = finder.findRequiredView(source, R.id.tvCol3Value, "field 'tvCol3Value'");
    target.tvCol3Value = finder.castView(view, R.id.tvCol3Value, "field 'tvCol3Value'");
    view = finder.findRequiredView(source, R.id.tvCol3Unit, "field 'tvCol3Unit'");
    target.tvCol3Unit = finder.castView(view, R.id.tvCol3Unit, "field 'tvCol3Unit'");
    view = finder.findRequiredView(source, R.id.tvCol3Display, "field 'tvCol3Display'");
    target.tvCol3Display = finder.castView(view, R.id.tvCol3Display, "field 'tvCol3Display'");
    // llContent is bound last, but the order carries no meaning: each lookup is independent of the
    // others.
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any use of them after
   * unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.llFuyingLine = null;
    target.ivFuyingStatus = null;
    target.tvFuyingValue = null;
    target.tvFuyingValueUnit = null;
    target.tvFuyingCur = null;
    target.tvCol1Value = null;
    target.tvCol1Unit = null;
    target.tvCol1Display = null;
    target.tvCol2Value = null;
    target.tvCol2Unit = null;
    target.tvCol2Display = null;
    target.tvCol3Value = null;
    target.tvCol3Unit = null;
    target.tvCol3Display = null;
    target.llContent = null;
  }
}
