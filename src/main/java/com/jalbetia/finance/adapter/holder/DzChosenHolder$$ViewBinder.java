/*
 * Binds the four text views of DzChosenHolder: for each id it finds the required view under the
 * source, casts it to the field type and assigns it, and unbind sets all four back to null. A
 * missing id, or a view of another type, stops bind with an error that names the field.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DzChosenHolder$$ViewBinder<T extends DzChosenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLeftValue, "field 'tvLeftValue'");
    target.tvLeftValue = finder.castView(view, R.id.tvLeftValue, "field 'tvLeftValue'");
    view = finder.findRequiredView(source, R.id.tvLeftTip, "field 'tvLeftTip'");
    target.tvLeftTip = finder.castView(view, R.id.tvLeftTip, "field 'tvLeftTip'");
    view = finder.findRequiredView(source, R.id.tvRightTitle, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tvRightTitle, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tvListco, "field 'tvListco'");
    target.tvListco = finder.castView(view, R.id.tvListco, "field 'tvListco'");
  }

  @Override public void unbind(T target) {
    target.tvLeftValue = null;
    target.tvLeftTip = null;
    target.tvRightTitle = null;
    target.tvListco = null;
  }
}
