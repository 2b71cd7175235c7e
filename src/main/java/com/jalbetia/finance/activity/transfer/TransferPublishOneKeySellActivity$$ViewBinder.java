/*
 * Copies the activity's layout views into its fields with ButterKnife and clears them again. bind
 * looks up each id in source through the finder, casts the view to the field's type and assigns it
 * directly onto the target. unbind sets those same fields back to null. Both methods cover the
 * same fields, so a view added to one has to be added to the other. The activity's bound fields
 * are package-private, which lets this class in the same package write them directly.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic over T so that a subclass of the activity can be bound with the same code; it relies
 * only on the fields declared in TransferPublishOneKeySellActivity.
 */
public class TransferPublishOneKeySellActivity$$ViewBinder<T extends TransferPublishOneKeySellActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Reached from ButterKnife.bind(this) in the activity's init; until it returns every bound field
   * is null, so listeners that touch views must be set up afterwards. findRequiredView fails with
   * an error naming the quoted field when the id is absent from the layout, and castView fails the
   * same way when the view has another type, so a layout change shows up here rather than as a
   * later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only feeds the error message; findRequiredView and castView must get the
    // same id so that the lookup and the cast refer to one view.
    view = finder.findRequiredView(source, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    target.tvautoPublishCode = (AutoCompleteTextView) finder.castView(view, R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'");
    target.tvPublishName = (TextView) finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.rl_publish_name, "field 'rlPublishName'");
    target.rlPublishName = (RelativeLayout) finder.castView(view, R.id.rl_publish_name, "field 'rlPublishName'");
    view = finder.findRequiredView(source, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    target.tvPublishIndustry = (TextView) finder.castView(view, R.id.tv_publish_industry, "field 'tvPublishIndustry'");
    view = finder.findRequiredView(source, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    target.rlPublishIndustry = (RelativeLayout) finder.castView(view, R.id.rl_publish_industry, "field 'rlPublishIndustry'");
    view = finder.findRequiredView(source, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
    target.rgPublishBuyPrice = (RadioGroup) finder.castView(view, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
    // The three radio buttons are bound apart from their group so the activity can call setChecked
    // on each one when it loads an existing transfer.
    view = finder.findRequiredView(source, R.id.rb_publishBuyAbsolutePrice, "field 'rb_publishBuyAbsolutePrice'");
    target.rb_publishBuyAbsolutePrice = (RadioButton) finder.castView(view, R.id.rb_publishBuyAbsolutePrice, "field 'rb_publishBuyAbsolutePrice'");
    view = finder.findRequiredView(source, R.id.rb_publishBuyRelativePrice, "field 'rb_publishBuyRelativePrice'");
    target.rb_publishBuyRelativePrice = (RadioButton) finder.castView(view, R.id.rb_publishBuyRelativePrice, "field 'rb_publishBuyRelativePrice'");
    view = finder.findRequiredView(source, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
    target.rb_publishBuySecretPrice = (RadioButton) finder.castView(view, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
    target.ivPublishBuyLineCheck = (ImageView) finder.castView(view, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
    target.ivPublishBuyLine1 = (ImageView) finder.castView(view, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
    view = finder.findRequiredView(source, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
    target.ivPublishBuyLine2 = (ImageView) finder.castView(view, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
    view = finder.findRequiredView(source, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
    target.etPublishBuyPrice = (EditText) finder.castView(view, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
    target.tvPublishBuyPirceType = (TextView) finder.castView(view, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
    view = finder.findRequiredView(source, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
    target.rlPublishBuyPrice = (RelativeLayout) finder.castView(view, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
    view = finder.findRequiredView(source, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
    target.etPublishBuyAmount = (EditText) finder.castView(view, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
    view = finder.findRequiredView(source, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
    target.tvPublishAvailTime = (TextView) finder.castView(view, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
    view = finder.findRequiredView(source, R.id.rl_publish_availTime, "field 'rlPublishAvailTime'");
    target.rlPublishAvailTime = (RelativeLayout) finder.castView(view, R.id.rl_publish_availTime, "field 'rlPublishAvailTime'");
    view = finder.findRequiredView(source, R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
    target.tv_publish_Remark = (TextView) finder.castView(view, R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
    // viewPublishCodeLine is declared as a plain View, so it is stored without castView; its
    // margins are later changed through RelativeLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.view_publish_code_line, "field 'viewPublishCodeLine'");
    target.viewPublishCodeLine = view;
    view = finder.findRequiredView(source, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    target.rlPublishRemark = (RelativeLayout) finder.castView(view, R.id.rl_publish_remark, "field 'rlPublishRemark'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view = finder.findRequiredView(source, R.id.rlPublishType, "field 'rlPublishType'");
    target.rlPublishType = (RelativeLayout) finder.castView(view, R.id.rlPublishType, "field 'rlPublishType'");
    view = finder.findRequiredView(source, R.id.tvPublishType, "field 'tvPublishType'");
    target.tvPublishType = (TextView) finder.castView(view, R.id.tvPublishType, "field 'tvPublishType'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the activity keeps no view references
   * after unbinding; the views themselves are untouched, and any field read after this point is
   * null.
   */
  @Override public void unbind(T target) {
    target.tvautoPublishCode = null;
    target.tvPublishName = null;
    target.rlPublishName = null;
    target.tvPublishIndustry = null;
    target.rlPublishIndustry = null;
    target.rgPublishBuyPrice = null;
    target.rb_publishBuyAbsolutePrice = null;
    target.rb_publishBuyRelativePrice = null;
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
    target.rlPublishType = null;
    target.tvPublishType = null;
  }
}
