/*
 * Binds the single content container of the points rules screen to its field, and nulls it on
 * unbind.
 */
package com.jalbetia.finance.activity.point;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PointRuleActivity$$ViewBinder<T extends com.jalbetia.finance.activity.point.PointRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if llContainer is absent from the layout.
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.llContainer = null;
  }
}
