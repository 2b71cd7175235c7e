/*
 * Binds the activity's view fields to views found by resource id, and clears them again.
 * ButterKnife.bind on the activity drives bind, which fills each field in turn from the given
 * source, and unbind sets the same fields back to null. The field names and ids here must stay in
 * step with the @Bind declarations in the activity, because the fields are assigned directly by
 * name.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter lets this binder fill the fields of the activity or any subclass. The fields
 * are package-visible, which is what lets this class in the same package assign them directly.
 */
public class TransferPublishSecOrModifyActivity$$ViewBinder<T extends TransferPublishSecOrModifyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which gets the field description as its last
     * argument so that a missing view is reported by field name. castView then converts the found
     * View to the field's declared type. The assignments are independent of each other, so their
     * order does not matter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For example, the code field is looked up by R.id.tvauto_publish_code and cast to
        // AutoCompleteTextView, the type the activity declares for it.
        target.tvautoPublishCode = finder.castView((View) finder.findRequiredView(source, R.id.tvauto_publish_code, "field 'tvautoPublishCode'"), R.id.tvauto_publish_code, "field 'tvautoPublishCode'");
        target.tvPublishName = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName'"), R.id.tv_publish_name, "field 'tvPublishName'");
        target.rlPublishName = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_name, "field 'rlPublishName'"), R.id.rl_publish_name, "field 'rlPublishName'");
        target.tvPublishIndustry = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_industry, "field 'tvPublishIndustry'"), R.id.tv_publish_industry, "field 'tvPublishIndustry'");
        target.rlPublishIndustry = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_industry, "field 'rlPublishIndustry'"), R.id.rl_publish_industry, "field 'rlPublishIndustry'");
        target.rgPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'"), R.id.rg_publishBuyPrice, "field 'rgPublishBuyPrice'");
        target.rb_publishBuyAbsolutePrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_publishBuyAbsolutePrice, "field 'rb_publishBuyAbsolutePrice'"), R.id.rb_publishBuyAbsolutePrice, "field 'rb_publishBuyAbsolutePrice'");
        target.rb_publishBuyRelativePrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_publishBuyRelativePrice, "field 'rb_publishBuyRelativePrice'"), R.id.rb_publishBuyRelativePrice, "field 'rb_publishBuyRelativePrice'");
        target.rb_publishBuySecretPrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'"), R.id.rb_publishBuySecretPrice, "field 'rb_publishBuySecretPrice'");
        target.ivPublishBuyLineCheck = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'"), R.id.iv_publishBuyLineCheck, "field 'ivPublishBuyLineCheck'");
        target.ivPublishBuyLine1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'"), R.id.iv_publishBuyLine1, "field 'ivPublishBuyLine1'");
        target.ivPublishBuyLine2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'"), R.id.iv_publishBuyLine2, "field 'ivPublishBuyLine2'");
        target.etPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'"), R.id.et_publishBuyPrice, "field 'etPublishBuyPrice'");
        target.tvPublishBuyPirceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'"), R.id.tv_publishBuyPirceType, "field 'tvPublishBuyPirceType'");
        target.rlPublishBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'"), R.id.rl_publish_buy_price, "field 'rlPublishBuyPrice'");
        target.etPublishBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'"), R.id.et_publishBuyAmount, "field 'etPublishBuyAmount'");
        target.tvPublishAvailTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'"), R.id.tv_publishAvailTime, "field 'tvPublishAvailTime'");
        target.rlPublishAvailTime = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_availTime, "field 'rlPublishAvailTime'"), R.id.rl_publish_availTime, "field 'rlPublishAvailTime'");
        target.tv_publish_Remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_Remark, "field 'tv_publish_Remark'"), R.id.tv_publish_Remark, "field 'tv_publish_Remark'");
        // viewPublishCodeLine is declared as a plain View, so the result of findRequiredView is
        // assigned without castView.
        target.viewPublishCodeLine = (View) finder.findRequiredView(source, R.id.view_publish_code_line, "field 'viewPublishCodeLine'");
        target.rlPublishRemark = finder.castView((View) finder.findRequiredView(source, R.id.rl_publish_remark, "field 'rlPublishRemark'"), R.id.rl_publish_remark, "field 'rlPublishRemark'");
        target.tv_publish = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'"), R.id.tv_publish, "field 'tv_publish'");
        target.tvPublishTypeRight = finder.castView((View) finder.findRequiredView(source, R.id.tvPublishTypeRight, "field 'tvPublishTypeRight'"), R.id.tvPublishTypeRight, "field 'tvPublishTypeRight'");
        target.rlPublishType = finder.castView((View) finder.findRequiredView(source, R.id.rlPublishType, "field 'rlPublishType'"), R.id.rlPublishType, "field 'rlPublishType'");
        target.tvPublishType = finder.castView((View) finder.findRequiredView(source, R.id.tvPublishType, "field 'tvPublishType'"), R.id.tvPublishType, "field 'tvPublishType'");
    }

    /**
     * Clears every field that bind assigned, 25 in all, so the activity stops holding references
     * to its views. Any field added to bind needs a matching null assignment here.
     */
    @Override
    public void unbind(T target) {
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
        target.tvPublishTypeRight = null;
        target.rlPublishType = null;
        target.tvPublishType = null;
    }
}
