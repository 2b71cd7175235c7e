/*
 * Binds the fifteen view fields of ChangeMobileActivity to views in a layout, and later clears
 * them. bind looks up each view by its resource ID through the Finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. The
 * activity may only use these fields after bind has run, and all of them are null again after
 * unbind.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The binder sits in the activity's package so it can assign the activity's package-private fields
 * directly.
 */
public class ChangeMobileActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // vTopRect is declared as a plain View, so this lookup needs no castView. The quoted string
    // only names the field in the error that findRequiredView raises when the ID is absent from
    // source.
    target.vTopRect = finder.findRequiredView(source, R.id.vTopRect, "field 'vTopRect'");
    // castView converts the found view to the field's type, a TextView here. If the view has an
    // incompatible type, the cast fails and the error message carries the same field description.
    target.tvOriginalNumber = finder.castView(finder.findRequiredView(source, R.id.tvOriginalNumber, "field 'tvOriginalNumber'"), R.id.tvOriginalNumber, "field 'tvOriginalNumber'");
    target.rlOriginalNumber = finder.castView(finder.findRequiredView(source, R.id.rlOriginalNumber, "field 'rlOriginalNumber'"), R.id.rlOriginalNumber, "field 'rlOriginalNumber'");
    target.atvMobileNumber = finder.castView(finder.findRequiredView(source, R.id.atvMobileNumber, "field 'atvMobileNumber'"), R.id.atvMobileNumber, "field 'atvMobileNumber'");
    target.ivMobileNumberDelete = finder.castView(finder.findRequiredView(source, R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'"), R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'");
    target.llMobileNumber = finder.castView(finder.findRequiredView(source, R.id.llMobileNumber, "field 'llMobileNumber'"), R.id.llMobileNumber, "field 'llMobileNumber'");
    target.atvCaptcha = finder.castView(finder.findRequiredView(source, R.id.atvCaptcha, "field 'atvCaptcha'"), R.id.atvCaptcha, "field 'atvCaptcha'");
    target.tvGetCaptcha = finder.castView(finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha'"), R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    target.tvCaptchaTimer = finder.castView(finder.findRequiredView(source, R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'"), R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'");
    target.ivCaptchaDelete = finder.castView(finder.findRequiredView(source, R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'"), R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'");
    target.llCaptcha = finder.castView(finder.findRequiredView(source, R.id.llCaptcha, "field 'llCaptcha'"), R.id.llCaptcha, "field 'llCaptcha'");
    target.rlCaptcha = finder.castView(finder.findRequiredView(source, R.id.rlCaptcha, "field 'rlCaptcha'"), R.id.rlCaptcha, "field 'rlCaptcha'");
    target.llChangeNumber = finder.castView(finder.findRequiredView(source, R.id.llChangeNumber, "field 'llChangeNumber'"), R.id.llChangeNumber, "field 'llChangeNumber'");
    target.btnCommit = finder.castView(finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit'"), R.id.btnCommit, "field 'btnCommit'");
    target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'");
  }

  @Override
  public void unbind(T target) {
    // Every reference set in bind is released here, so the target stops holding the layout's
    // views, and any of these fields read afterwards is null.
    target.vTopRect = null;
    target.tvOriginalNumber = null;
    target.rlOriginalNumber = null;
    target.atvMobileNumber = null;
    target.ivMobileNumberDelete = null;
    target.llMobileNumber = null;
    target.atvCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvCaptchaTimer = null;
    target.ivCaptchaDelete = null;
    target.llCaptcha = null;
    target.rlCaptcha = null;
    target.llChangeNumber = null;
    target.btnCommit = null;
    target.tvLocation = null;
  }
}
