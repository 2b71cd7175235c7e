/*
 * Binds the views of a ViewHolderBD row: bind looks up each required child of source by its id
 * through the Finder, casts it to the field's declared type and stores it on target, and unbind
 * sets the same fields back to null. ViewHolderBD's constructor calls ButterKnife.bind, which
 * reaches this bind, so the fields are filled as soon as the holder exists. Each lookup and cast
 * carries a description such as "field 'llTopRec'", which ButterKnife puts in the exception it
 * throws when an id is missing from the layout or the view has another type.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

public class DxzfListAdapter$ViewHolderBD$$ViewBinder<T extends DxzfListAdapter.ViewHolderBD> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here must exist in the row layout the adapter inflates for big deals,
   * item_bigdeal_list, because findRequiredView accepts no missing view. The single View local is
   * reused for each lookup before its cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // rtProjStatusText is cast to the custom RoadshowTag type, so the view at this id must be that
    // class or a subclass, or castView fails with this field's description.
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
  }

  /**
   * Clears the same fifteen fields that bind assigns, so the holder keeps no reference to the
   * row's views afterwards.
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
