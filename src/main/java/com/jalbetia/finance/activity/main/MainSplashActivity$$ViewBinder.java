/*
 * Binds the splash screen's four view fields by resource id and clears them again on unbind. bind
 * must run after the layout is set, because each lookup is required and fails when the id is
 * missing from the layout.
 */
package com.jalbetia.finance.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MainSplashActivity$$ViewBinder<T extends com.jalbetia.finance.activity.main.MainSplashActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the message string names the field for that
    // error; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.ivAd, "field 'ivAd'");
    target.ivAd = finder.castView(view, R.id.ivAd, "field 'ivAd'");
    view = finder.findRequiredView(source, R.id.pvPercentage, "field 'pvPercentage'");
    target.pvPercentage = finder.castView(view, R.id.pvPercentage, "field 'pvPercentage'");
    view = finder.findRequiredView(source, R.id.rlPass, "field 'rlPass'");
    target.rlPass = finder.castView(view, R.id.rlPass, "field 'rlPass'");
    view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
  }

  /**
   * Nulling the fields drops the activity's references to views of a discarded layout.
   */
  @Override public void unbind(T target) {
    target.ivAd = null;
    target.pvPercentage = null;
    target.rlPass = null;
    target.tvPass = null;
  }
}
