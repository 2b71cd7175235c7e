/*
 * Connects each view field of BigDealListHolder to the view with the matching id under a source
 * view, and clears those fields again. bind looks up each of the fifteen ids with
 * findRequiredView, then castView converts the result to the field's declared type and assigns it.
 * unbind sets the same fifteen fields back to null. The holder's constructor reaches this binder
 * through ButterKnife.bind, so the fields are filled before bindBigDeal reads them.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealListHolder$$ViewBinder<T extends BigDealListHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup, and each findRequiredView call is followed by
   * the castView for the same id. The description string names the field, so a missing view or one
   * of the wrong type reports which field failed. Such a failure stops the method, and the fields
   * after that point stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llTopRec, "field 'llTopRec'");
    target.llTopRec = finder.castView(view, R.id.llTopRec, "field 'llTopRec'");
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tvPriceTip, "field 'tvPriceTip'");
    target.tvPriceTip = finder.castView(view, R.id.tvPriceTip, "field 'tvPriceTip'");
    view = finder.findRequiredView(source, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tvBuyAmountTip, "field 'tvBuyAmountTip'");
    target.tvBuyAmountTip = finder.castView(view, R.id.tvBuyAmountTip, "field 'tvBuyAmountTip'");
    view = finder.findRequiredView(source, R.id.tvBuyAmount, "field 'tvBuyAmount'");
    target.tvBuyAmount = finder.castView(view, R.id.tvBuyAmount, "field 'tvBuyAmount'");
    view = finder.findRequiredView(source, R.id.llNoMore, "field 'llNoMore'");
    target.llNoMore = finder.castView(view, R.id.llNoMore, "field 'llNoMore'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.tvMyProj, "field 'tvMyProj'");
    target.tvMyProj = finder.castView(view, R.id.tvMyProj, "field 'tvMyProj'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.tvBuyAmountUnit, "field 'tvBuyAmountUnit'");
    target.tvBuyAmountUnit = finder.castView(view, R.id.tvBuyAmountUnit, "field 'tvBuyAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvBuyPriceUnit, "field 'tvBuyPriceUnit'");
    target.tvBuyPriceUnit = finder.castView(view, R.id.tvBuyPriceUnit, "field 'tvBuyPriceUnit'");
    // The view under this id must be a RoadshowTag or a subclass of it, because castView converts
    // it to that field type.
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. After this, bindBigDeal would
   * fail on any of them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llTopRec = null;
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvIndustry = null;
    target.tvPriceTip = null;
    target.tvBuyPrice = null;
    target.tvBuyAmountTip = null;
    target.tvBuyAmount = null;
    target.llNoMore = null;
    target.ivFollow = null;
    target.tvMyProj = null;
    target.llTags = null;
    target.tvBuyAmountUnit = null;
    target.tvBuyPriceUnit = null;
    target.rtProjStatusText = null;
  }
}
