/*
 * Attaches the six views of the email-editing screen to the matching fields of an
 * EditProfileOfEmailActivity and releases them again. bind must run after the activity's layout is
 * set, because each lookup is by id in that layout; unbind clears the same six fields.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class EditProfileOfEmailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.EditProfileOfEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so a missing id stops binding with an error naming the
    // field instead of leaving a null; castView then converts the found view to the field's
    // declared type.
    View view;
    view = finder.findRequiredView(source, R.id.ivUserPhoto, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.ivUserPhoto, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.atvEmail, "field 'atvEmail'");
    target.atvEmail = finder.castView(view, R.id.atvEmail, "field 'atvEmail'");
    view = finder.findRequiredView(source, R.id.ivEmailRight, "field 'ivEmailRight'");
    target.ivEmailRight = finder.castView(view, R.id.ivEmailRight, "field 'ivEmailRight'");
    view = finder.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, R.id.tvNextStep, "field 'tvNextStep'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the target keeps no view references after unbinding.
    target.ivUserPhoto = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.atvEmail = null;
    target.ivEmailRight = null;
    target.tvNextStep = null;
  }
}
