/*
 * Copies the three views of MeEmailSetActivity into its fields: bind looks each one up by id
 * through the Finder and casts it to the field's type, and unbind sets the same fields back to
 * null.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MeEmailSetActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.MeEmailSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout lacking any of these views stops binding.
    view = finder.findRequiredView(source, R.id.atvEmail, "field 'atvEmail'");
    target.atvEmail = finder.castView(view, R.id.atvEmail, "field 'atvEmail'");
    view = finder.findRequiredView(source, R.id.ivEmailRight, "field 'ivEmailRight'");
    target.ivEmailRight = finder.castView(view, R.id.ivEmailRight, "field 'ivEmailRight'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
  }

  @Override public void unbind(T target) {
    target.atvEmail = null;
    target.ivEmailRight = null;
    target.tvCommit = null;
  }
}
