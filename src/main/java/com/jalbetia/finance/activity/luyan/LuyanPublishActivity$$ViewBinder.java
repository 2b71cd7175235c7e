/*
 * Copies the three views LuyanPublishActivity binds by id into its fields, and clears them again
 * on unbind. bind must run after the activity's layout is set, since each lookup is required and
 * ButterKnife reports the field name given here when the view is absent.
 */
package com.jalbetia.finance.activity.luyan;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class LuyanPublishActivity$$ViewBinder<T extends LuyanPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpPublish, "field 'vpPublish'");
    target.vpPublish = finder.castView(view, R.id.vpPublish, "field 'vpPublish'");
    view = finder.findRequiredView(source, R.id.tvLuyanPublish, "field 'tvLuyanPublish'");
    target.tvLuyanPublish = finder.castView(view, R.id.tvLuyanPublish, "field 'tvLuyanPublish'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.vpPublish = null;
    target.tvLuyanPublish = null;
  }
}
