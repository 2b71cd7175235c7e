/*
 * Connects PointTaskFragment's three section fields to their views by resource id. bind looks up
 * each required view in source, casts it to LinearLayout and assigns it to the matching field.
 * unbind sets all three fields back to null, so the fragment drops its view references once the
 * view is torn down.
 */
package com.jalbetia.finance.fragment.point;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

// Generated code from Butter Knife. Do not modify!
public class PointTaskFragment$$ViewBinder<T extends PointTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names the field it fills, so the failure message for a missing or wrong view
    // identifies that field.
    view = (View) finder.findRequiredView(source, R.id.llEverydayTask, "field 'llEverydayTask'");
    target.llEverydayTask = (LinearLayout) finder.castView(view, R.id.llEverydayTask, "field 'llEverydayTask'");
    view = (View) finder.findRequiredView(source, R.id.llNewbeeTask, "field 'llNewbeeTask'");
    target.llNewbeeTask = (LinearLayout) finder.castView(view, R.id.llNewbeeTask, "field 'llNewbeeTask'");
    view = (View) finder.findRequiredView(source, R.id.llInviteTask, "field 'llInviteTask'");
    target.llInviteTask = (LinearLayout) finder.castView(view, R.id.llInviteTask, "field 'llInviteTask'");
  }

  @Override public void unbind(T target) {
    target.llEverydayTask = null;
    target.llNewbeeTask = null;
    target.llInviteTask = null;
  }
}
