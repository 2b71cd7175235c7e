/*
 * Fills and clears the view fields of a DxzfStateActivity through ButterKnife. bind looks up each
 * widget by its resource id in the given source, casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null in the same order. Because every
 * lookup is required, bind can only succeed once the target's layout is in place, and the fields
 * hold views only between bind and unbind.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Typed to DxzfStateActivity or a subclass so it can assign the activity's package-private fields
 * directly from this package. ButterKnife locates this class from the target class name plus the
 * "$$ViewBinder" suffix.
 */
public class DxzfStateActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so there are no optional views here. If an id is missing
   * from the source, binding stops with an exception whose message carries the quoted field
   * description. The source is whatever the caller passed, such as the activity itself when
   * ButterKnife.bind(this) is called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only carries each found view into the castView
    // call that follows.
    View view;
    view = finder.findRequiredView(source, R.id.ivStateLeft, "field 'ivStateLeft'");
    // castView casts to the field's type, here ImageView. A layout element of another class
    // therefore fails at bind time with the same description, not later when the field is used.
    target.ivStateLeft = finder.castView(view, R.id.ivStateLeft, "field 'ivStateLeft'");
    view = finder.findRequiredView(source, R.id.tvStateLeft, "field 'tvStateLeft'");
    target.tvStateLeft = finder.castView(view, R.id.tvStateLeft, "field 'tvStateLeft'");
    view = finder.findRequiredView(source, R.id.ivStateRight, "field 'ivStateRight'");
    target.ivStateRight = finder.castView(view, R.id.ivStateRight, "field 'ivStateRight'");
    view = finder.findRequiredView(source, R.id.flStateRight, "field 'flStateRight'");
    target.flStateRight = finder.castView(view, R.id.flStateRight, "field 'flStateRight'");
    view = finder.findRequiredView(source, R.id.tvStateRight, "field 'tvStateRight'");
    target.tvStateRight = finder.castView(view, R.id.tvStateRight, "field 'tvStateRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCode, "field 'tvDxzfstateCode'");
    target.tvDxzfstateCode = finder.castView(view, R.id.tvDxzfstateCode, "field 'tvDxzfstateCode'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    target.tvDxzfstateCompany = finder.castView(view, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateProject, "field 'rlDxzfstateProject'");
    target.rlDxzfstateProject = finder.castView(view, R.id.rlDxzfstateProject, "field 'rlDxzfstateProject'");
    view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
    target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateName, "field 'rlDxzfstateName'");
    target.rlDxzfstateName = finder.castView(view, R.id.rlDxzfstateName, "field 'rlDxzfstateName'");
    view = finder.findRequiredView(source, R.id.tvDxzfStateAmountTip, "field 'tvDxzfStateAmountTip'");
    target.tvDxzfStateAmountTip = finder.castView(view, R.id.tvDxzfStateAmountTip, "field 'tvDxzfStateAmountTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmount, "field 'tvDxzfstateAmount'");
    target.tvDxzfstateAmount = finder.castView(view, R.id.tvDxzfstateAmount, "field 'tvDxzfstateAmount'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmount, "field 'rlDxzfstateAmount'");
    target.rlDxzfstateAmount = finder.castView(view, R.id.rlDxzfstateAmount, "field 'rlDxzfstateAmount'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateTimeTip, "field 'tvDxzfstateTimeTip'");
    target.tvDxzfstateTimeTip = finder.castView(view, R.id.tvDxzfstateTimeTip, "field 'tvDxzfstateTimeTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateTime, "field 'tvDxzfstateTime'");
    target.tvDxzfstateTime = finder.castView(view, R.id.tvDxzfstateTime, "field 'tvDxzfstateTime'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateTime, "field 'rlDxzfstateTime'");
    target.rlDxzfstateTime = finder.castView(view, R.id.rlDxzfstateTime, "field 'rlDxzfstateTime'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateIintentTip, "field 'tvDxzfstateIintentTip'");
    target.tvDxzfstateIintentTip = finder.castView(view, R.id.tvDxzfstateIintentTip, "field 'tvDxzfstateIintentTip'");
    view = finder.findRequiredView(source, R.id.ivIntent, "field 'ivIntent'");
    // ivIntent is declared as RoundedImageView, so the element with this id must be that class or
    // a subclass of it.
    target.ivIntent = finder.castView(view, R.id.ivIntent, "field 'ivIntent'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateIntent, "field 'rlDxzfstateIntent'");
    target.rlDxzfstateIntent = finder.castView(view, R.id.rlDxzfstateIntent, "field 'rlDxzfstateIntent'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    target.tvDxzfstateRemarkTip = finder.castView(view, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    target.tvDxzfstateRemark = finder.castView(view, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    target.rlDxzfstateRemark = finder.castView(view, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    target.ivDxzfstateCoupon = finder.castView(view, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    view = finder.findRequiredView(source, R.id.btnDxzfStateBuyCancel, "field 'btnDxzfStateBuyCancel'");
    // Only the Button references are stored here and no click listeners are attached; the
    // activity's setListen wires clicks after binding has finished.
    target.btnDxzfStateBuyCancel = finder.castView(view, R.id.btnDxzfStateBuyCancel, "field 'btnDxzfStateBuyCancel'");
    view = finder.findRequiredView(source, R.id.btnDxzfStateBuyChange, "field 'btnDxzfStateBuyChange'");
    target.btnDxzfStateBuyChange = finder.castView(view, R.id.btnDxzfStateBuyChange, "field 'btnDxzfStateBuyChange'");
    view = finder.findRequiredView(source, R.id.llStateBuy, "field 'llStateBuy'");
    target.llStateBuy = finder.castView(view, R.id.llStateBuy, "field 'llStateBuy'");
    view = finder.findRequiredView(source, R.id.rlDxzfStateBottom, "field 'rlDxzfStateBottom'");
    target.rlDxzfStateBottom = finder.castView(view, R.id.rlDxzfStateBottom, "field 'rlDxzfStateBottom'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateProjectRight, "field 'ivDxzfstateProjectRight'");
    target.ivDxzfstateProjectRight = finder.castView(view, R.id.ivDxzfstateProjectRight, "field 'ivDxzfstateProjectRight'");
    view = finder.findRequiredView(source, R.id.tvIntentNone, "field 'tvIntentNone'");
    // tvIntentNone and ivIntent are later shown and hidden as a pair by the activity, so both
    // lookups must succeed even though only one is visible at a time.
    target.tvIntentNone = finder.castView(view, R.id.tvIntentNone, "field 'tvIntentNone'");
  }

  /**
   * Drops all 30 references that bind set, so the activity no longer holds its views. Any access
   * to these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.ivStateLeft = null;
    target.tvStateLeft = null;
    target.ivStateRight = null;
    target.flStateRight = null;
    target.tvStateRight = null;
    target.tvDxzfstateCode = null;
    target.tvDxzfstateCompany = null;
    target.rlDxzfstateProject = null;
    target.tvNameTip = null;
    target.tvName = null;
    target.rlDxzfstateName = null;
    target.tvDxzfStateAmountTip = null;
    target.tvDxzfstateAmount = null;
    target.rlDxzfstateAmount = null;
    target.tvDxzfstateTimeTip = null;
    target.tvDxzfstateTime = null;
    target.rlDxzfstateTime = null;
    target.tvDxzfstateIintentTip = null;
    target.ivIntent = null;
    target.rlDxzfstateIntent = null;
    target.tvDxzfstateRemarkTip = null;
    target.tvDxzfstateRemark = null;
    target.rlDxzfstateRemark = null;
    target.ivDxzfstateCoupon = null;
    target.btnDxzfStateBuyCancel = null;
    target.btnDxzfStateBuyChange = null;
    target.llStateBuy = null;
    target.rlDxzfStateBottom = null;
    target.ivDxzfstateProjectRight = null;
    target.tvIntentNone = null;
  }
}
