/*
 * Generated ButterKnife binder that looks up the four views of AgencyIntroActivity by id and
 * stores them in its @Bind fields. bind runs from ButterKnife.bind(this), and unbind clears the
 * same four fields.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencyIntroActivity$$ViewBinder<T extends AgencyIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from the activity's view tree, binding fails
    // with an error that names the field given in the string.
    view = finder.findRequiredView(source, R.id.llTopSearch, "field 'llTopSearch'");
    target.llTopSearch = finder.castView(view, R.id.llTopSearch, "field 'llTopSearch'");
    view = finder.findRequiredView(source, R.id.llLastedContainer, "field 'llLastedContainer'");
    target.llLastedContainer = finder.castView(view, R.id.llLastedContainer, "field 'llLastedContainer'");
    view = finder.findRequiredView(source, R.id.llLasted, "field 'llLasted'");
    target.llLasted = finder.castView(view, R.id.llLasted, "field 'llLasted'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  /**
   * Nulls each bound field so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.llTopSearch = null;
    target.llLastedContainer = null;
    target.llLasted = null;
    target.ivBack = null;
  }
}
