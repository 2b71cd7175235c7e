/*
 * Connects a TransferListBuyAdapter.ViewHolder to the views of one list row and releases them
 * again. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and stores it on the holder. unbind later clears the same thirteen fields.
 * The two methods must stay in step: a field added to one belongs in the other, and each id here
 * must match the @Bind annotation on the holder.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import com.jalbetia.finance.R;

public class TransferListBuyAdapter$ViewHolder$$ViewBinder<T extends TransferListBuyAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_listcoName, "field 'tvListcoName'");
        target.tvListcoName = finder.castView(view, R.id.tv_listcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tv_listcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = finder.castView(view, R.id.tv_listcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.tv_transferPrice, "field 'tvTransferPrice'");
        target.tvTransferPrice = finder.castView(view, R.id.tv_transferPrice, "field 'tvTransferPrice'");
        view = finder.findRequiredView(source, R.id.tv_priceType, "field 'tvPriceType'");
        target.tvPriceType = finder.castView(view, R.id.tv_priceType, "field 'tvPriceType'");
        view = finder.findRequiredView(source, R.id.tv_transferAmount, "field 'tvTransferAmount'");
        target.tvTransferAmount = finder.castView(view, R.id.tv_transferAmount, "field 'tvTransferAmount'");
        view = finder.findRequiredView(source, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
        target.tv_transferAmountUnit = finder.castView(view, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
        // The id and the field name differ here: the view with id tv_transfer_state_right is the
        // one the adapter uses as tvState.
        view = finder.findRequiredView(source, R.id.tv_transfer_state_right, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_transfer_state_right, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_priceTip, "field 'tv_priceTip'");
        target.tv_priceTip = finder.castView(view, R.id.tv_priceTip, "field 'tv_priceTip'");
        view = finder.findRequiredView(source, R.id.tv_transferAmountTip, "field 'tv_transferAmountTip'");
        target.tv_transferAmountTip = finder.castView(view, R.id.tv_transferAmountTip, "field 'tv_transferAmountTip'");
        view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
        // castView casts to the field's type, so rbEvaluate receives the project's RatingBar. A
        // layout that puts a different view class under this id fails at the cast.
        target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
        view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
        target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, R.id.tvNotEvaluate, "field 'tvNotEvaluate'");
        target.tvNotEvaluate = finder.castView(view, R.id.tvNotEvaluate, "field 'tvNotEvaluate'");
        view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
        target.tvNoMoreData = finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views, so any use of a
        // field after unbind sees null.
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.tvTransferPrice = null;
        target.tvPriceType = null;
        target.tvTransferAmount = null;
        target.tv_transferAmountUnit = null;
        target.tvState = null;
        target.tv_priceTip = null;
        target.tv_transferAmountTip = null;
        target.rbEvaluate = null;
        target.tvEvaluate = null;
        target.tvNotEvaluate = null;
        target.tvNoMoreData = null;
    }
}
