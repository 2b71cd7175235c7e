/*
 * Binds the views of one transfer-list row to the fields of TransferListAdapter.ViewHolder and
 * clears them. bind finds each view by id in source and casts it to its field's type, such as
 * ImageView, ProgressBar or TextSwitcher. unbind sets every one of those fields back to null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class TransferListAdapter$ViewHolder$$ViewBinder<T extends com.jalbetia.finance.adapter.TransferListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails if source lacks the id, then castView converts the view
   * to the field's declared type. The quoted description names the field in that failure. Ids and
   * field names differ in style, for example R.id.tv_listcoName fills tvListcoName.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_listcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tv_listcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tv_listcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tv_listcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvTransferType, "field 'tvTransferType'");
    target.tvTransferType = finder.castView(view, R.id.tvTransferType, "field 'tvTransferType'");
    view = finder.findRequiredView(source, R.id.tv_itemCompanyIndustry, "field 'tvItemCompanyIndustry'");
    target.tvItemCompanyIndustry = finder.castView(view, R.id.tv_itemCompanyIndustry, "field 'tvItemCompanyIndustry'");
    view = finder.findRequiredView(source, R.id.tv_transferPrice, "field 'tvTransferPrice'");
    target.tvTransferPrice = finder.castView(view, R.id.tv_transferPrice, "field 'tvTransferPrice'");
    view = finder.findRequiredView(source, R.id.tv_priceType, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tv_priceType, "field 'tvPriceType'");
    // Fills the label that TransferListAdapter shows in place of the follow icon when the row's
    // item is owned by the logged-in user.
    view = finder.findRequiredView(source, R.id.tv_my_project, "field 'tv_my_project'");
    target.tv_my_project = finder.castView(view, R.id.tv_my_project, "field 'tv_my_project'");
    // Cast to ImageView, because the adapter swaps this view's follow icon and attaches a click
    // handler to it.
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.tv_remainTime, "field 'tv_remainTime'");
    target.tv_remainTime = finder.castView(view, R.id.tv_remainTime, "field 'tv_remainTime'");
    view = finder.findRequiredView(source, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    target.tv_remainTimeUnit = finder.castView(view, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    view = finder.findRequiredView(source, R.id.tv_transferAmount, "field 'tv_transferAmount'");
    target.tv_transferAmount = finder.castView(view, R.id.tv_transferAmount, "field 'tv_transferAmount'");
    view = finder.findRequiredView(source, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    target.tv_transferAmountUnit = finder.castView(view, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    // Cast to ProgressBar. The adapter shows it only while a follow or unfollow action is pending
    // for the row's item.
    view = finder.findRequiredView(source, R.id.progressBar_follow, "field 'progressBar_follow'");
    target.progressBar_follow = finder.castView(view, R.id.progressBar_follow, "field 'progressBar_follow'");
    view = finder.findRequiredView(source, R.id.tvUserTalkValue, "field 'tvUserTalkValue'");
    target.tvUserTalkValue = finder.castView(view, R.id.tvUserTalkValue, "field 'tvUserTalkValue'");
    view = finder.findRequiredView(source, R.id.tvDoneAmountValue, "field 'tvDoneAmountValue'");
    target.tvDoneAmountValue = finder.castView(view, R.id.tvDoneAmountValue, "field 'tvDoneAmountValue'");
    // Cast to TextSwitcher, so the adapter can either animate to a new follower count with setText
    // or replace it silently with setCurrentText.
    view = finder.findRequiredView(source, R.id.tsUserFollowValue, "field 'tsUserFollowValue'");
    target.tsUserFollowValue = finder.castView(view, R.id.tsUserFollowValue, "field 'tsUserFollowValue'");
    // Fills the footer view that the adapter shows only on the item flagged as last.
    view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    target.tvNoMoreData = finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
  }

  /**
   * Nulls each of the seventeen fields assigned in bind, so the holder no longer refers to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvTransferType = null;
    target.tvItemCompanyIndustry = null;
    target.tvTransferPrice = null;
    target.tvPriceType = null;
    target.tv_my_project = null;
    target.ivFollow = null;
    target.tv_remainTime = null;
    target.tv_remainTimeUnit = null;
    target.tv_transferAmount = null;
    target.tv_transferAmountUnit = null;
    target.progressBar_follow = null;
    target.tvUserTalkValue = null;
    target.tvDoneAmountValue = null;
    target.tsUserFollowValue = null;
    target.tvNoMoreData = null;
  }
}
