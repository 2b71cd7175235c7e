/*
 * Binds BigDealBuyActivity's view fields through ButterKnife. bind looks up each view in source by
 * its resource id, casts it to the field's declared type and assigns it to the matching target
 * field. unbind sets the same fields back to null. The activity calls ButterKnife.bind(this) in
 * onCreate before init, so its fields hold views only from that point on.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealBuyActivity$$ViewBinder<T extends BigDealBuyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is not in the inflated layout, so every id listed here must
   * exist in a_bigdeal_buy. The quoted field name appears only in that error message. castView
   * returns the view typed as the target field, so a layout widget of the wrong class fails here
   * too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'"), R.id.tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_companyCode, "field 'tvCompanyCode'"), R.id.tv_companyCode, "field 'tvCompanyCode'");
    target.rbTransferBuyAbsolutePrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_transferBuyAbsolutePrice, "field 'rbTransferBuyAbsolutePrice'"), R.id.rb_transferBuyAbsolutePrice, "field 'rbTransferBuyAbsolutePrice'");
    target.rbTransferBuyRelativePrice = finder.castView((View) finder.findRequiredView(source, R.id.rb_transferBuyRelativePrice, "field 'rbTransferBuyRelativePrice'"), R.id.rb_transferBuyRelativePrice, "field 'rbTransferBuyRelativePrice'");
    target.rgTransferBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.rg_transferBuyPrice, "field 'rgTransferBuyPrice'"), R.id.rg_transferBuyPrice, "field 'rgTransferBuyPrice'");
    target.iv_transferBuyLineCheck = finder.castView((View) finder.findRequiredView(source, R.id.iv_transferBuyLineCheck, "field 'iv_transferBuyLineCheck'"), R.id.iv_transferBuyLineCheck, "field 'iv_transferBuyLineCheck'");
    target.etTransferBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.et_transferBuyPrice, "field 'etTransferBuyPrice'"), R.id.et_transferBuyPrice, "field 'etTransferBuyPrice'");
    target.tvTransferBuyPirceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_transferBuyPirceType, "field 'tvTransferBuyPirceType'"), R.id.tv_transferBuyPirceType, "field 'tvTransferBuyPirceType'");
    target.etTransferBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.et_transferBuyAmount, "field 'etTransferBuyAmount'"), R.id.et_transferBuyAmount, "field 'etTransferBuyAmount'");
    target.etTransferBuyRemark = finder.castView((View) finder.findRequiredView(source, R.id.et_transferBuyRemark, "field 'etTransferBuyRemark'"), R.id.et_transferBuyRemark, "field 'etTransferBuyRemark'");
    target.btnTransferBuyCommit = finder.castView((View) finder.findRequiredView(source, R.id.btn_transferBuyCommit, "field 'btnTransferBuyCommit'"), R.id.btn_transferBuyCommit, "field 'btnTransferBuyCommit'");
    target.tvSalePrice = finder.castView((View) finder.findRequiredView(source, R.id.tvSalePrice, "field 'tvSalePrice'"), R.id.tvSalePrice, "field 'tvSalePrice'");
    target.tvSaleAmount = finder.castView((View) finder.findRequiredView(source, R.id.tvSaleAmount, "field 'tvSaleAmount'"), R.id.tvSaleAmount, "field 'tvSaleAmount'");
    target.fivSixMonthLimit = finder.castView((View) finder.findRequiredView(source, R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'"), R.id.fivSixMonthLimit, "field 'fivSixMonthLimit'");
  }

  /**
   * Drops every view reference bound above, so the activity no longer points at views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.tvCompanyName = null;
    target.tvCompanyCode = null;
    target.rbTransferBuyAbsolutePrice = null;
    target.rbTransferBuyRelativePrice = null;
    target.rgTransferBuyPrice = null;
    target.iv_transferBuyLineCheck = null;
    target.etTransferBuyPrice = null;
    target.tvTransferBuyPirceType = null;
    target.etTransferBuyAmount = null;
    target.etTransferBuyRemark = null;
    target.btnTransferBuyCommit = null;
    target.tvSalePrice = null;
    target.tvSaleAmount = null;
    target.fivSixMonthLimit = null;
  }
}
