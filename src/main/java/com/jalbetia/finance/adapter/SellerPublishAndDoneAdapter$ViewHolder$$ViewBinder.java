/*
 * Fills the seventeen view fields of a SellerPublishAndDoneAdapter.ViewHolder from a row's layout,
 * and later clears them. bind looks up each view by its resource id in the source view through the
 * ButterKnife Finder. It then casts the view to the field's declared type and assigns it to the
 * holder. unbind sets the same fields back to null. ButterKnife.bind in the ViewHolder constructor
 * is what runs bind, so the holder's fields are only filled once construction finishes.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

/**
 * The type parameter lets the same binder fill a subclass of ViewHolder, since every assignment
 * goes through fields that T inherits.
 */
public class SellerPublishAndDoneAdapter$ViewHolder$$ViewBinder<T extends SellerPublishAndDoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view passed to ButterKnife.bind, and one local view variable is
   * reused for each lookup. findRequiredView throws if the id is absent from the layout, and
   * castView throws if the view is not of the field's type; both put the quoted field description
   * in the message. A layout change that drops or retypes any of these ids therefore fails when
   * the holder is built, not later in bindItem.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_listcoName, "field 'tvListcoName'");
    target.tvListcoName = (TextView) finder.castView(view, R.id.tv_listcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tv_listcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = (TextView) finder.castView(view, R.id.tv_listcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvTransferType, "field 'tvTransferType'");
    target.tvTransferType = (TextView) finder.castView(view, R.id.tvTransferType, "field 'tvTransferType'");
    view = finder.findRequiredView(source, R.id.tv_itemCompanyIndustry, "field 'tvItemCompanyIndustry'");
    target.tvItemCompanyIndustry = (TextView) finder.castView(view, R.id.tv_itemCompanyIndustry, "field 'tvItemCompanyIndustry'");
    view = finder.findRequiredView(source, R.id.tv_transferPrice, "field 'tvTransferPrice'");
    target.tvTransferPrice = (TextView) finder.castView(view, R.id.tv_transferPrice, "field 'tvTransferPrice'");
    view = finder.findRequiredView(source, R.id.tv_priceType, "field 'tvPriceType'");
    target.tvPriceType = (TextView) finder.castView(view, R.id.tv_priceType, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tv_transferAmount, "field 'tvTransferAmount'");
    target.tvTransferAmount = (TextView) finder.castView(view, R.id.tv_transferAmount, "field 'tvTransferAmount'");
    view = finder.findRequiredView(source, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    target.tv_transferAmountUnit = (TextView) finder.castView(view, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    view = finder.findRequiredView(source, R.id.tv_remainTime, "field 'tvRemainTime'");
    target.tvRemainTime = (TextView) finder.castView(view, R.id.tv_remainTime, "field 'tvRemainTime'");
    view = finder.findRequiredView(source, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    target.tv_remainTimeUnit = (TextView) finder.castView(view, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    view = finder.findRequiredView(source, R.id.tv_transfer_state, "field 'tvState'");
    // tvState is cast to the custom RoadshowTag rather than TextView, so the view with this id in
    // the row layout must be a RoadshowTag.
    target.tvState = (RoadshowTag) finder.castView(view, R.id.tv_transfer_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_priceTip, "field 'tv_priceTip'");
    target.tv_priceTip = (TextView) finder.castView(view, R.id.tv_priceTip, "field 'tv_priceTip'");
    view = finder.findRequiredView(source, R.id.tv_transferAmountTip, "field 'tv_transferAmountTip'");
    target.tv_transferAmountTip = (TextView) finder.castView(view, R.id.tv_transferAmountTip, "field 'tv_transferAmountTip'");
    view = finder.findRequiredView(source, R.id.tvUserTalkValue, "field 'tvUserTalkValue'");
    target.tvUserTalkValue = (TextView) finder.castView(view, R.id.tvUserTalkValue, "field 'tvUserTalkValue'");
    view = finder.findRequiredView(source, R.id.tvDoneAmountValue, "field 'tvDoneAmountValue'");
    target.tvDoneAmountValue = (TextView) finder.castView(view, R.id.tvDoneAmountValue, "field 'tvDoneAmountValue'");
    view = finder.findRequiredView(source, R.id.tsUserFollowValue, "field 'tsUserFollowValue'");
    // The follower count is held in a TextSwitcher so the adapter can animate a changed value; the
    // view with this id must be a TextSwitcher or the cast throws.
    target.tsUserFollowValue = (TextSwitcher) finder.castView(view, R.id.tsUserFollowValue, "field 'tsUserFollowValue'");
    view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    target.tvNoMoreData = (TextView) finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
  }

  /**
   * Drops the holder's references to the row views so they are no longer reachable through it. The
   * field list matches bind one for one, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvTransferType = null;
    target.tvItemCompanyIndustry = null;
    target.tvTransferPrice = null;
    target.tvPriceType = null;
    target.tvTransferAmount = null;
    target.tv_transferAmountUnit = null;
    target.tvRemainTime = null;
    target.tv_remainTimeUnit = null;
    target.tvState = null;
    target.tv_priceTip = null;
    target.tv_transferAmountTip = null;
    target.tvUserTalkValue = null;
    target.tvDoneAmountValue = null;
    target.tsUserFollowValue = null;
    target.tvNoMoreData = null;
  }
}
