/*
 * Binds TransferPublishActivity's publish form views. bind looks up each id in the source and
 * stores the view in the matching target field, cast to that field's type. unbind sets every field
 * that bind filled back to null.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class TransferPublishActivity$$ViewBinder<T extends TransferPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom, and findRequiredView throws on a missing id. The first missing view
   * therefore stops binding: fields above it are set and fields below it keep their old values.
   * The description string names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This block binds the code row: the delete icon, the code text view and its container.
    view = finder.findRequiredView(source, R.id.iv_publish_delete, "field 'ivPublishDelete'");
    target.ivPublishDelete = finder.castView(view, R.id.iv_publish_delete, "field 'ivPublishDelete'");
    view = finder.findRequiredView(source, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    target.tvautoPublishCode = finder.castView(view, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    view = finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'");
    target.rlPublishCode = finder.castView(view, R.id.rl_publish_code, "field 'rlPublishCode'");
    // The name row binds its tip label, the name text and its container, followed by the industry
    // text and its row.
    view = finder.findRequiredView(source, R.id.tv_publish_name_tip, "field 'tvPublishNameTip'");
    target.tvPublishNameTip = finder.castView(view, R.id.tv_publish_name_tip, "field 'tvPublishNameTip'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.rl_publish_name, "field 'rlPublishName'");
    target.rlPublishName = finder.castView(view, R.id.rl_publish_name, "field 'rlPublishName'");
    view = finder.findRequiredView(source, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    target.tvPublishIndustry = finder.castView(view, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    view = finder.findRequiredView(source, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    target.rlPublishIndustry = finder.castView(view, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    // The buy-price block binds the radio group, a radio button, the check icon and two line
    // icons, then the price input, its type label and its row.
    view = finder.findRequiredView(source, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
    target.rgPublishBuyPrice = finder.castView(view, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
    view = finder.findRequiredView(source, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
    target.rb_publishBuySecretPrice = finder.castView(view, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
    target.ivPublishBuyLineCheck = finder.castView(view, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
    target.ivPublishBuyLine1 = finder.castView(view, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
    target.ivPublishBuyLine2 = finder.castView(view, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
    view = finder.findRequiredView(source, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
    target.etPublishBuyPrice = finder.castView(view, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
    target.tvPublishBuyPirceType = finder.castView(view, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
    view = finder.findRequiredView(source, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
    target.rlPublishBuyPrice = finder.castView(view, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
    // These bind the amount input, followed by the available-time text and its row.
    view = finder.findRequiredView(source, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
    target.etPublishBuyAmount = finder.castView(view, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
    view = finder.findRequiredView(source, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
    target.tvPublishAvailTime = finder.castView(view, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
    view = finder.findRequiredView(source, R.id.rl_publish_availTime, "field 'rlPublishAvailTime'");
    target.rlPublishAvailTime = finder.castView(view, R.id.rl_publish_availTime, "field 'rlPublishAvailTime'");
    view = finder.findRequiredView(source, R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
    target.tv_publish_Remark = finder.castView(view, R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
    // Only this view is stored without castView, so its field must accept a plain View.
    view = finder.findRequiredView(source, R.id.view_publish_code_line, "field 'viewPublishCodeLine'");
    target.viewPublishCodeLine = view;
    // These bind the remark row, the publish button and its progress bar, and finally the type row
    // and its text.
    view = finder.findRequiredView(source, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    target.rlPublishRemark = finder.castView(view, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view = finder.findRequiredView(source, R.id.progressBar_publish, "field 'progressBar_publish'");
    target.progressBar_publish = finder.castView(view, R.id.progressBar_publish, "field 'progressBar_publish'");
    view = finder.findRequiredView(source, R.id.rlPublishType, "field 'rlPublishType'");
    target.rlPublishType = finder.castView(view, R.id.rlPublishType, "field 'rlPublishType'");
    view = finder.findRequiredView(source, R.id.tvPublishType, "field 'tvPublishType'");
    target.tvPublishType = finder.castView(view, R.id.tvPublishType, "field 'tvPublishType'");
  }

  /**
   * Fields are cleared in the same order bind set them, so both lists must change together when a
   * view is added or removed.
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
    target.tvPublishAvailTime = null;
    target.rlPublishAvailTime = null;
    target.tv_publish_Remark = null;
    target.viewPublishCodeLine = null;
    target.rlPublishRemark = null;
    target.tv_publish = null;
    target.progressBar_publish = null;
    target.rlPublishType = null;
    target.tvPublishType = null;
  }
}
