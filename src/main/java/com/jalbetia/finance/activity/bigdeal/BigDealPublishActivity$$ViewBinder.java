/*
 * Connects BigDealPublishActivity's view fields to the views of its inflated layout, and later
 * disconnects them. bind looks up each view by resource id through the finder, and castView
 * converts it to the field's declared type. When a required view is absent, the lookup fails with
 * an error that names the field. unbind sets each of those same fields back to null, so a view
 * added to one method belongs in the other as well.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * ButterKnife.bind(this), called from the activity's init, picks this binder for the activity's
 * type. The bound fields have package access, and this class sits in the same package, so it can
 * assign them directly.
 */
public class BigDealPublishActivity$$ViewBinder<T extends BigDealPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity itself. castView infers its type
   * from the field being assigned, so a layout view of the wrong class fails here with the id and
   * field description, not later at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The description string passed to both calls only appears in the error raised when the lookup
    // or the cast fails.
    target.ivPublishDelete = finder.castView((View) finder.findRequiredView(source, R.id.iv_publish_delete, "field 'ivPublishDelete'"), R.id.iv_publish_delete, "field 'ivPublishDelete'");
    target.tvautoPublishCode = finder.castView((View) finder.findRequiredView(source, R.id.tvauto_publish_code, "field 'tvautoPublishCode'"), R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    target.rlPublishCode = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'"), R.id.rl_publish_code, "field 'rlPublishCode'");
    target.tvPublishNameTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_name_tip, "field 'tvPublishNameTip'"), R.id.tv_publish_name_tip, "field 'tvPublishNameTip'");
    target.tvPublishName = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'"), R.id.tv_publish_name, "field 'tvPublishName'");
    target.rlPublishName = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_name, "field 'rlPublishName'"), R.id.rl_publish_name, "field 'rlPublishName'");
    target.tvPublishIndustry = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_industry, "field 'tvPublishIndustry'"), R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    target.rlPublishIndustry = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_industry, "field 'rlPublishIndustry'"), R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    target.rgPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'"), R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
    target.rb_publishBuySecretPrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'"), R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
    target.ivPublishBuyLineCheck = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'"), R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
    target.ivPublishBuyLine1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'"), R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
    target.ivPublishBuyLine2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'"), R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
    target.etPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'"), R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
    target.tvPublishBuyPirceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'"), R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
    target.rlPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'"), R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
    target.etPublishBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'"), R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
    target.tv_publish_Remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_Remark, "field 'tv_publish_Remark'"), R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
    // viewPublishCodeLine is declared as a plain View, so the found view is assigned without going
    // through castView.
    target.viewPublishCodeLine = (View) finder.findRequiredView(source, R.id.view_publish_code_line, "field 'viewPublishCodeLine'");
    target.rlPublishRemark = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_remark, "field 'rlPublishRemark'"), R.id.rl_publish_remark, "field 'rlPublishRemark'");
    target.tv_publish = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'"), R.id.tv_publish, "field 'tv_publish'");
    target.progressBar_publish = finder.castView((View) finder.findRequiredView(source, R.id.progressBar_publish, "field 'progressBar_publish'"), R.id.progressBar_publish, "field 'progressBar_publish'");
    target.fivSixMonthLimit = finder.castView((View) finder.findRequiredView(source, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'"), R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
    target.tvUploadPhoto = finder.castView((View) finder.findRequiredView(source, R.id.tvUploadPhoto, "field 'tvUploadPhoto'"), R.id.tvUploadPhoto, "field 'tvUploadPhoto'");
    target.llImageViews = finder.castView((View) finder.findRequiredView(source, R.id.llImageViews, "field 'llImageViews'"), R.id.llImageViews, "field 'llImageViews'");
    target.llNewAdd = finder.castView((View) finder.findRequiredView(source, R.id.llNewAdd, "field 'llNewAdd'"), R.id.llNewAdd, "field 'llNewAdd'");
  }

  /**
   * Clearing the fields drops the activity's references to its views. Any code that reads one of
   * these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.ivPublishDelete = null;
    target.tvautoPublishCode = null;
    target.rlPublishCode = null;
    target.tvPublishNameTip = null;
    target.tvPublishName = null;
    target.rlPublishName = null;
    target.tvPublishIndustry = null;
    target.rlPublishIndustry = null;
    target.rgPublishBuyPrice = null;
    target.rb_publishBuySecretPrice = null;
    target.ivPublishBuyLineCheck = null;
    target.ivPublishBuyLine1 = null;
    target.ivPublishBuyLine2 = null;
    target.etPublishBuyPrice = null;
    target.tvPublishBuyPirceType = null;
    target.rlPublishBuyPrice = null;
    target.etPublishBuyAmount = null;
    target.tv_publish_Remark = null;
    target.viewPublishCodeLine = null;
    target.rlPublishRemark = null;
    target.tv_publish = null;
    target.progressBar_publish = null;
    target.fivSixMonthLimit = null;
    target.tvUploadPhoto = null;
    target.llImageViews = null;
    target.llNewAdd = null;
  }
}
