/*
 * Connects each view field of the weixin bind-mobile activity to the view with the matching
 * resource id, and clears those same fields again. bind looks up every id in the given source
 * through the ButterKnife Finder and assigns the result to the target. unbind sets each of those
 * fields back to null. Both methods cover the same twenty-three fields, so a field added to one
 * must be added to the other. bind must run after the layout holding these ids has been set,
 * because every lookup is a required one.
 */
package com.jalbetia.finance.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MainWeichatLoginBindMobileActivity$$ViewBinder<T extends com.jalbetia.finance.activity.main.MainWeichatLoginBindMobileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one required lookup per field, in layout order. If the layout lacks any of these ids, the
   * whole bind fails with that field's description in the message instead of leaving the field
   * null. Fields assigned before the failing one stay set, since the assignments run one after
   * another.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView returns a plain View. castView then casts it to the declared type of
    // svContainer, using the same id and description so that a type mismatch names the field. The
    // following lines repeat this pattern for each typed field.
    target.svContainer = finder.castView((View) finder.findRequiredView(source, R.id.svContainer, "field 'svContainer'"), R.id.svContainer, "field 'svContainer'");
    target.ivWeixinPhoto = finder.castView((View) finder.findRequiredView(source, R.id.ivWeixinPhoto, "field 'ivWeixinPhoto'"), R.id.ivWeixinPhoto, "field 'ivWeixinPhoto'");
    target.tvWeixinName = finder.castView((View) finder.findRequiredView(source, R.id.tvWeixinName, "field 'tvWeixinName'"), R.id.tvWeixinName, "field 'tvWeixinName'");
    target.tvWeixinLoginTips = finder.castView((View) finder.findRequiredView(source, R.id.tvWeixinLoginTips, "field 'tvWeixinLoginTips'"), R.id.tvWeixinLoginTips, "field 'tvWeixinLoginTips'");
    target.rlMobileNumber = finder.castView((View) finder.findRequiredView(source, R.id.rlMobileNumber, "field 'rlMobileNumber'"), R.id.rlMobileNumber, "field 'rlMobileNumber'");
    target.rlCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.rlCaptcha, "field 'rlCaptcha'"), R.id.rlCaptcha, "field 'rlCaptcha'");
    target.rlPassword = finder.castView((View) finder.findRequiredView(source, R.id.rlPassword, "field 'rlPassword'"), R.id.rlPassword, "field 'rlPassword'");
    target.atvMobileNumber = finder.castView((View) finder.findRequiredView(source, R.id.atvMobileNumber, "field 'atvMobileNumber'"), R.id.atvMobileNumber, "field 'atvMobileNumber'");
    target.llCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.llCaptcha, "field 'llCaptcha'"), R.id.llCaptcha, "field 'llCaptcha'");
    target.atvCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.atvCaptcha, "field 'atvCaptcha'"), R.id.atvCaptcha, "field 'atvCaptcha'");
    target.tvGetCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha'"), R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    target.tvCaptchaTimer = finder.castView((View) finder.findRequiredView(source, R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'"), R.id.tvCaptchaTimer, "field 'tvCaptchaTimer'");
    target.atvSetPassword = finder.castView((View) finder.findRequiredView(source, R.id.atvSetPassword, "field 'atvSetPassword'"), R.id.atvSetPassword, "field 'atvSetPassword'");
    target.tvBindMobile = finder.castView((View) finder.findRequiredView(source, R.id.tvBindMobile, "field 'tvBindMobile'"), R.id.tvBindMobile, "field 'tvBindMobile'");
    target.llBottomMenu = finder.castView((View) finder.findRequiredView(source, R.id.llBottomMenu, "field 'llBottomMenu'"), R.id.llBottomMenu, "field 'llBottomMenu'");
    target.ivToBeQualifiedInvestor = finder.castView((View) finder.findRequiredView(source, R.id.ivToBeQualifiedInvestor, "field 'ivToBeQualifiedInvestor'"), R.id.ivToBeQualifiedInvestor, "field 'ivToBeQualifiedInvestor'");
    target.tvToBeQualifiedInvestor = finder.castView((View) finder.findRequiredView(source, R.id.tvToBeQualifiedInvestor, "field 'tvToBeQualifiedInvestor'"), R.id.tvToBeQualifiedInvestor, "field 'tvToBeQualifiedInvestor'");
    target.tvRoadshowProtocol = finder.castView((View) finder.findRequiredView(source, R.id.tvRoadshowProtocol, "field 'tvRoadshowProtocol'"), R.id.tvRoadshowProtocol, "field 'tvRoadshowProtocol'");
    target.ivMobileNumberDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'"), R.id.ivMobileNumberDelete, "field 'ivMobileNumberDelete'");
    target.ivCaptchaDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'"), R.id.ivCaptchaDelete, "field 'ivCaptchaDelete'");
    target.ivPasswordDelete = finder.castView((View) finder.findRequiredView(source, R.id.ivPasswordDelete, "field 'ivPasswordDelete'"), R.id.ivPasswordDelete, "field 'ivPasswordDelete'");
    target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
    // vCenter is declared as a plain View, so the found view is assigned without the castView
    // step.
    target.vCenter = (View) finder.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
  }

  /**
   * Drops every reference that bind set, so the views are no longer held through the target after
   * it is unbound. Reading these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.svContainer = null;
    target.ivWeixinPhoto = null;
    target.tvWeixinName = null;
    target.tvWeixinLoginTips = null;
    target.rlMobileNumber = null;
    target.rlCaptcha = null;
    target.rlPassword = null;
    target.atvMobileNumber = null;
    target.llCaptcha = null;
    target.atvCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvCaptchaTimer = null;
    target.atvSetPassword = null;
    target.tvBindMobile = null;
    target.llBottomMenu = null;
    target.ivToBeQualifiedInvestor = null;
    target.tvToBeQualifiedInvestor = null;
    target.tvRoadshowProtocol = null;
    target.ivMobileNumberDelete = null;
    target.ivCaptchaDelete = null;
    target.ivPasswordDelete = null;
    target.ivClose = null;
    target.vCenter = null;
  }
}
