/*
 * Looks up each view of one list row by id in a row view and stores it in the matching field of a
 * DxzfListJCAdapter.ViewHolder, then clears those same fields on unbind. The holder's constructor
 * calls ButterKnife.bind, which reaches bind here with the inflated row as the source. Fields are
 * filled in the order they are declared on the holder, and unbind nulls exactly the same 21
 * fields.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound lets this binder serve the holder or any subclass of it, because only fields
 * declared on ViewHolder are touched.
 */
public class DxzfListJCAdapter$ViewHolder$$ViewBinder<T extends DxzfListJCAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView raises an exception when the id is absent from the row. A layout missing
   * any of these ids therefore fails as soon as a holder is created, not later when a field is
   * first used.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused, and each lookup overwrites it before it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tvItemJCName, "field 'tvItemJCName'");
    // castView casts the found view to the field's declared type. The quoted description names the
    // field in the error if the view's class does not match.
    target.tvItemJCName = finder.castView(view, R.id.tvItemJCName, "field 'tvItemJCName'");
    view = finder.findRequiredView(source, R.id.tvItemJCTime, "field 'tvItemJCTime'");
    target.tvItemJCTime = finder.castView(view, R.id.tvItemJCTime, "field 'tvItemJCTime'");
    view = finder.findRequiredView(source, R.id.ivDxzfItemSelect, "field 'ivDxzfItemSelect'");
    target.ivDxzfItemSelect = finder.castView(view, R.id.ivDxzfItemSelect, "field 'ivDxzfItemSelect'");
    view = finder.findRequiredView(source, R.id.rlItemJCTop, "field 'rlItemJCTop'");
    target.rlItemJCTop = finder.castView(view, R.id.rlItemJCTop, "field 'rlItemJCTop'");
    view = finder.findRequiredView(source, R.id.viewLineLeft, "field 'viewLineLeft'");
    // viewLineLeft and viewLineRight are declared as plain View, so the found view is assigned
    // without a castView step.
    target.viewLineLeft = view;
    view = finder.findRequiredView(source, R.id.viewLineRight, "field 'viewLineRight'");
    target.viewLineRight = view;
    view = finder.findRequiredView(source, R.id.tvItemJCDataValue1, "field 'tvItemJCDataValue1'");
    target.tvItemJCDataValue1 = finder.castView(view, R.id.tvItemJCDataValue1, "field 'tvItemJCDataValue1'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataUnit1, "field 'tvItemJCDataUnit1'");
    target.tvItemJCDataUnit1 = finder.castView(view, R.id.tvItemJCDataUnit1, "field 'tvItemJCDataUnit1'");
    view = finder.findRequiredView(source, R.id.llItemJCDataValue1, "field 'llItemJCDataValue1'");
    target.llItemJCDataValue1 = finder.castView(view, R.id.llItemJCDataValue1, "field 'llItemJCDataValue1'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataDisplay1, "field 'tvItemJCDataDisplay1'");
    target.tvItemJCDataDisplay1 = finder.castView(view, R.id.tvItemJCDataDisplay1, "field 'tvItemJCDataDisplay1'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataValue2, "field 'tvItemJCDataValue2'");
    target.tvItemJCDataValue2 = finder.castView(view, R.id.tvItemJCDataValue2, "field 'tvItemJCDataValue2'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataUnit2, "field 'tvItemJCDataUnit2'");
    target.tvItemJCDataUnit2 = finder.castView(view, R.id.tvItemJCDataUnit2, "field 'tvItemJCDataUnit2'");
    view = finder.findRequiredView(source, R.id.llItemJCDataValue2, "field 'llItemJCDataValue2'");
    target.llItemJCDataValue2 = finder.castView(view, R.id.llItemJCDataValue2, "field 'llItemJCDataValue2'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataDisplay2, "field 'tvItemJCDataDisplay2'");
    target.tvItemJCDataDisplay2 = finder.castView(view, R.id.tvItemJCDataDisplay2, "field 'tvItemJCDataDisplay2'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataValue3, "field 'tvItemJCDataValue3'");
    target.tvItemJCDataValue3 = finder.castView(view, R.id.tvItemJCDataValue3, "field 'tvItemJCDataValue3'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataUnit3, "field 'tvItemJCDataUnit3'");
    target.tvItemJCDataUnit3 = finder.castView(view, R.id.tvItemJCDataUnit3, "field 'tvItemJCDataUnit3'");
    view = finder.findRequiredView(source, R.id.llItemJCDataValue3, "field 'llItemJCDataValue3'");
    target.llItemJCDataValue3 = finder.castView(view, R.id.llItemJCDataValue3, "field 'llItemJCDataValue3'");
    view = finder.findRequiredView(source, R.id.tvItemJCDataDisplay3, "field 'tvItemJCDataDisplay3'");
    target.tvItemJCDataDisplay3 = finder.castView(view, R.id.tvItemJCDataDisplay3, "field 'tvItemJCDataDisplay3'");
    view = finder.findRequiredView(source, R.id.rlItemJCCenter, "field 'rlItemJCCenter'");
    target.rlItemJCCenter = finder.castView(view, R.id.rlItemJCCenter, "field 'rlItemJCCenter'");
    view = finder.findRequiredView(source, R.id.tvItemJCDetail, "field 'tvItemJCDetail'");
    target.tvItemJCDetail = finder.castView(view, R.id.tvItemJCDetail, "field 'tvItemJCDetail'");
    view = finder.findRequiredView(source, R.id.rlItemJCRoot, "field 'rlItemJCRoot'");
    // The lookups are independent of one another, so their order has no effect on the result.
    target.rlItemJCRoot = finder.castView(view, R.id.rlItemJCRoot, "field 'rlItemJCRoot'");
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer refers to the row's views. When
   * a field is added to or removed from bind, this list must change with it.
   */
  @Override public void unbind(T target) {
    target.tvItemJCName = null;
    target.tvItemJCTime = null;
    target.ivDxzfItemSelect = null;
    target.rlItemJCTop = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.tvItemJCDataValue1 = null;
    target.tvItemJCDataUnit1 = null;
    target.llItemJCDataValue1 = null;
    target.tvItemJCDataDisplay1 = null;
    target.tvItemJCDataValue2 = null;
    target.tvItemJCDataUnit2 = null;
    target.llItemJCDataValue2 = null;
    target.tvItemJCDataDisplay2 = null;
    target.tvItemJCDataValue3 = null;
    target.tvItemJCDataUnit3 = null;
    target.llItemJCDataValue3 = null;
    target.tvItemJCDataDisplay3 = null;
    target.rlItemJCCenter = null;
    target.tvItemJCDetail = null;
    target.rlItemJCRoot = null;
  }
}
