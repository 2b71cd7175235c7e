/*
 * Assigns the sixteen view fields of DzLastedHolder from the views with matching ids under a
 * source view, and nulls them in unbind. Fourteen of them are cast to TextView or LinearLayout
 * through castView. vTopLine and vTopRect are plain View fields and take the found view directly.
 * The holder's constructor triggers this through ButterKnife.bind before bindLastedDz runs.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DzLastedHolder$$ViewBinder<T extends DzLastedHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order; if an id is missing, findRequiredView stops the method and the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed here, because the field type is View, so any view found under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.vTopLine, "field 'vTopLine'");
    target.vTopLine = view;
    view = finder.findRequiredView(source, R.id.vTopRect, "field 'vTopRect'");
    target.vTopRect = view;
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvItemCode, "field 'tvItemCode'");
    target.tvItemCode = finder.castView(view, R.id.tvItemCode, "field 'tvItemCode'");
    view = finder.findRequiredView(source, R.id.tvRightTop, "field 'tvRightTop'");
    target.tvRightTop = finder.castView(view, R.id.tvRightTop, "field 'tvRightTop'");
    view = finder.findRequiredView(source, R.id.llNameCodeTags, "field 'llNameCodeTags'");
    target.llNameCodeTags = finder.castView(view, R.id.llNameCodeTags, "field 'llNameCodeTags'");
    // Each of the three columns binds a value, a unit and a display view under the same naming
    // pattern, and all nine ids must exist in the row layout.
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
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  /**
   * Clears every field that bind set, in the same order, including the two plain View fields.
   */
  @Override public void unbind(T target) {
    target.vTopLine = null;
    target.vTopRect = null;
    target.tvItemName = null;
    target.tvItemCode = null;
    target.tvRightTop = null;
    target.llNameCodeTags = null;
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
