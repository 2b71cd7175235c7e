/*
 * Looks up every view of one intelligence list row by resource id and stores each in the matching
 * field of an IntelligenceAgencyAdapter.ViewHolder. unbind sets the same fields back to null. bind
 * has to run before the holder's fields are read. Every lookup goes through findRequiredView with
 * a description string for its field, so a row layout missing an id fails during binding with a
 * message naming that field, rather than failing later on a null field.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class IntelligenceAgencyAdapter$ViewHolder$$ViewBinder<T extends IntelligenceAgencyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id, then castView converts it to the field's declared type
   * (TextView, ImageView or LinearLayout). Every pair stands alone, so their order does not affect
   * the result.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivFold, "field 'ivFold'");
    target.ivFold = finder.castView(view, R.id.ivFold, "field 'ivFold'");
    view = finder.findRequiredView(source, R.id.tvCol1Value, "field 'tvCol1Value'");
    target.tvCol1Value = finder.castView(view, R.id.tvCol1Value, "field 'tvCol1Value'");
    view = finder.findRequiredView(source, R.id.tvCol1Display, "field 'tvCol1Display'");
    target.tvCol1Display = finder.castView(view, R.id.tvCol1Display, "field 'tvCol1Display'");
    view = finder.findRequiredView(source, R.id.tvCol2Value, "field 'tvCol2Value'");
    target.tvCol2Value = finder.castView(view, R.id.tvCol2Value, "field 'tvCol2Value'");
    view = finder.findRequiredView(source, R.id.tvCol2Display, "field 'tvCol2Display'");
    target.tvCol2Display = finder.castView(view, R.id.tvCol2Display, "field 'tvCol2Display'");
    view = finder.findRequiredView(source, R.id.tvCol3Value, "field 'tvCol3Value'");
    target.tvCol3Value = finder.castView(view, R.id.tvCol3Value, "field 'tvCol3Value'");
    view = finder.findRequiredView(source, R.id.tvCol3Display, "field 'tvCol3Display'");
    target.tvCol3Display = finder.castView(view, R.id.tvCol3Display, "field 'tvCol3Display'");
    view = finder.findRequiredView(source, R.id.llTagContainer, "field 'llTagContainer'");
    target.llTagContainer = finder.castView(view, R.id.llTagContainer, "field 'llTagContainer'");
    view = finder.findRequiredView(source, R.id.llInvestTags, "field 'llInvestTags'");
    target.llInvestTags = finder.castView(view, R.id.llInvestTags, "field 'llInvestTags'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    // vBottomLine and vBottomLineNoSpread are declared as plain View in the holder, so the found
    // view is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
    view = finder.findRequiredView(source, R.id.vBottomLineNoSpread, "field 'vBottomLineNoSpread'");
    target.vBottomLineNoSpread = view;
  }

  /**
   * Nulls all thirteen fields that bind sets, one for one. A field added to bind needs a matching
   * line here, or the holder keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivFold = null;
    target.tvCol1Value = null;
    target.tvCol1Display = null;
    target.tvCol2Value = null;
    target.tvCol2Display = null;
    target.tvCol3Value = null;
    target.tvCol3Display = null;
    target.llTagContainer = null;
    target.llInvestTags = null;
    target.llContent = null;
    target.vBottomLine = null;
    target.vBottomLineNoSpread = null;
  }
}
