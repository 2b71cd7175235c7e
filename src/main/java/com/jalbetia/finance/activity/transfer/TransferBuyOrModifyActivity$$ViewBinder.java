/*
 * Connects the annotated view fields of TransferBuyOrModifyActivity to the views of its inflated
 * layout, and later clears them. bind looks up each required view by id through the finder and
 * casts it to the field's declared type. unbind sets the same eleven fields back to null. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic over the activity type so that subclasses can be bound as well. The fields are written
 * directly from this class, so they must not be private in the activity.
 */
public class TransferBuyOrModifyActivity$$ViewBinder<T extends TransferBuyOrModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs a view id with a description naming the field. If the view is missing from
   * source, findRequiredView fails with that description instead of leaving the field null.
   * castView is generic, so the field's type decides the cast target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_companyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_companyCode, "field 'tvCompanyCode'");
    target.tvCompanyCode = finder.castView(view, R.id.tv_companyCode, "field 'tvCompanyCode'");
    view = finder.findRequiredView(source, R.id.rb_transferBuyAbsolutePrice, "field 'rbTransferBuyAbsolutePrice'");
    target.rbTransferBuyAbsolutePrice = finder.castView(view, R.id.rb_transferBuyAbsolutePrice, "field 'rbTransferBuyAbsolutePrice'");
    view = finder.findRequiredView(source, R.id.rb_transferBuyRelativePrice, "field 'rbTransferBuyRelativePrice'");
    target.rbTransferBuyRelativePrice = finder.castView(view, R.id.rb_transferBuyRelativePrice, "field 'rbTransferBuyRelativePrice'");
    view = finder.findRequiredView(source, R.id.rg_transferBuyPrice, "field 'rgTransferBuyPrice'");
    target.rgTransferBuyPrice = finder.castView(view, R.id.rg_transferBuyPrice, "field 'rgTransferBuyPrice'");
    view = finder.findRequiredView(source, R.id.iv_transferBuyLineCheck, "field 'iv_transferBuyLineCheck'");
    target.iv_transferBuyLineCheck = finder.castView(view, R.id.iv_transferBuyLineCheck, "field 'iv_transferBuyLineCheck'");
    view = finder.findRequiredView(source, R.id.et_transferBuyPrice, "field 'etTransferBuyPrice'");
    target.etTransferBuyPrice = finder.castView(view, R.id.et_transferBuyPrice, "field 'etTransferBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_transferBuyPirceType, "field 'tvTransferBuyPirceType'");
    target.tvTransferBuyPirceType = finder.castView(view, R.id.tv_transferBuyPirceType, "field 'tvTransferBuyPirceType'");
    view = finder.findRequiredView(source, R.id.et_transferBuyAmount, "field 'etTransferBuyAmount'");
    target.etTransferBuyAmount = finder.castView(view, R.id.et_transferBuyAmount, "field 'etTransferBuyAmount'");
    view = finder.findRequiredView(source, R.id.et_transferBuyRemark, "field 'etTransferBuyRemark'");
    target.etTransferBuyRemark = finder.castView(view, R.id.et_transferBuyRemark, "field 'etTransferBuyRemark'");
    view = finder.findRequiredView(source, R.id.btn_transferBuyCommit, "field 'btnTransferBuyCommit'");
    target.btnTransferBuyCommit = finder.castView(view, R.id.btn_transferBuyCommit, "field 'btnTransferBuyCommit'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds references to the views
   * after unbinding.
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
  }
}
