/*
 * Looks up each view of MainFindPasswordActivity by its resource id and stores it in the matching
 * package-visible field, then clears those fields again on unbind. Every findRequiredView call is
 * paired with a castView call that converts the view to the field's declared type. The quoted
 * field name only feeds the error raised when a view is missing or has the wrong type. unbind
 * nulls the same eleven fields, so the activity stops holding its views.
 */
package com.jalbetia.finance.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MainFindPasswordActivity$$ViewBinder<T extends MainFindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time instead of leaving a null field, so a layout lacking
    // any of these ids cannot be bound. A field added to the activity needs its own find-and-cast
    // pair here.
    view = finder.findRequiredView(source, R.id.atvMobileNumber, "field 'atvMobileNumber'");
    target.atvMobileNumber = finder.castView(view, R.id.atvMobileNumber, "field 'atvMobileNumber'");
    view = finder.findRequiredView(source, R.id.rlMobileNumber, "field 'rlMobileNumber'");
    target.rlMobileNumber = finder.castView(view, R.id.rlMobileNumber, "field 'rlMobileNumber'");
    view = finder.findRequiredView(source, R.id.atvCaptcha, "field 'atvCaptcha'");
    target.atvCaptcha = finder.castView(view, R.id.atvCaptcha, "field 'atvCaptcha'");
    view = finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    target.tvGetCaptcha = finder.castView(view, R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    view = finder.findRequiredView(source, R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'");
    target.tvCaptchaTimer = finder.castView(view, R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'");
    view = finder.findRequiredView(source, R.id.llCaptcha, "field 'llCaptcha'");
    target.llCaptcha = finder.castView(view, R.id.llCaptcha, "field 'llCaptcha'");
    view = finder.findRequiredView(source, R.id.rlCaptcha, "field 'rlCaptcha'");
    target.rlCaptcha = finder.castView(view, R.id.rlCaptcha, "field 'rlCaptcha'");
    view = finder.findRequiredView(source, R.id.rlFindPassword, "field 'rlFindPassword'");
    target.rlFindPassword = finder.castView(view, R.id.rlFindPassword, "field 'rlFindPassword'");
    view = finder.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btnNextStep, "field 'btnNextStep'");
    view = finder.findRequiredView(source, R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'");
    target.ivCaptchaDelete = finder.castView(view, R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'");
    view = finder.findRequiredView(source, R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'");
    target.ivMobileNumberDelete = finder.castView(view, R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'");
  }

  /**
   * Must stay in step with bind: every field assigned there is reset here, and after that the
   * activity's view fields stay null until they are bound again.
   */
  @Override public void unbind(T target) {
    target.atvMobileNumber = null;
    target.rlMobileNumber = null;
    target.atvCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvCaptchaTimer = null;
    target.llCaptcha = null;
    target.rlCaptcha = null;
    target.rlFindPassword = null;
    target.btnNextStep = null;
    target.ivCaptchaDelete = null;
    target.ivMobileNumberDelete = null;
  }
}
