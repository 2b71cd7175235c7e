/*
 * Binds the order detail screen's seventeen @Bind fields to views in its layout, and releases them
 * again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. unbind sets the same seventeen fields back to null. The
 * list mirrors the @Bind fields of RequirementProjListOrderDetailActivity one for one, so a field
 * added there needs a matching lookup and reset here.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class RequirementProjListOrderDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.RequirementProjListOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of these ids must exist in the bound layout. The
   * quoted field name is the text ButterKnife puts in the error it raises when a view is missing.
   * This runs inside ButterKnife.bind(this), so the fields stay null until the activity's onCreate
   * reaches that call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup; only the cast result is kept on target.
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llProjTop, "field 'llProjTop'");
    target.llProjTop = finder.castView(view, R.id.llProjTop, "field 'llProjTop'");
    view = finder.findRequiredView(source, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    target.llMiddleProjContainer = finder.castView(view, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
    target.llGroupContainer = finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.llSelect, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.tvCancelCor, "field 'tvCancelCor'");
    target.tvCancelCor = finder.castView(view, R.id.tvCancelCor, "field 'tvCancelCor'");
    view = finder.findRequiredView(source, R.id.tvSignCor, "field 'tvSignCor'");
    target.tvSignCor = finder.castView(view, R.id.tvSignCor, "field 'tvSignCor'");
    view = finder.findRequiredView(source, R.id.llCancelCor, "field 'llCancelCor'");
    target.llCancelCor = finder.castView(view, R.id.llCancelCor, "field 'llCancelCor'");
    view = finder.findRequiredView(source, R.id.tvBuyFail, "field 'tvBuyFail'");
    target.tvBuyFail = finder.castView(view, R.id.tvBuyFail, "field 'tvBuyFail'");
    view = finder.findRequiredView(source, R.id.tvBuySuccess, "field 'tvBuySuccess'");
    target.tvBuySuccess = finder.castView(view, R.id.tvBuySuccess, "field 'tvBuySuccess'");
    view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
    view = finder.findRequiredView(source, R.id.tvSetStar, "field 'tvSetStar'");
    target.tvSetStar = finder.castView(view, R.id.tvSetStar, "field 'tvSetStar'");
    view = finder.findRequiredView(source, R.id.rlSetStar, "field 'rlSetStar'");
    target.rlSetStar = finder.castView(view, R.id.rlSetStar, "field 'rlSetStar'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
  }

  /**
   * Clears every reference set in bind, so the target no longer holds the layout's views. After
   * this call, code in the activity that reads any of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.llProjTop = null;
    target.llMiddleProjContainer = null;
    target.llGroupContainer = null;
    target.tvContact = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.tvCancelCor = null;
    target.tvSignCor = null;
    target.llCancelCor = null;
    target.tvBuyFail = null;
    target.tvBuySuccess = null;
    target.llBuy = null;
    target.tvSetStar = null;
    target.rlSetStar = null;
    target.tvCannotClick = null;
    target.rlBottom = null;
  }
}
