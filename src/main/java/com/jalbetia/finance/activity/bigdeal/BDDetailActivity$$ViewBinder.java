/*
 * Connects the detail screen's layout views to the fields of a BDDetailActivity. bind looks up
 * each id in the source, requires that it exists, casts it to the field's declared type and stores
 * it on the target; unbind sets the same fields back to null. ButterKnife.bind(activity) finds
 * this class through the ButterKnife naming convention and runs bind once the content view is set.
 * The activity's click setup and request callbacks can use these fields only after that call. bind
 * and unbind must list the same fields, since a field missing from unbind keeps its view
 * reference.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * T is bounded by BDDetailActivity, so every field written here must exist on that activity. The
 * activity declares them without an access modifier, and that package access is why this class
 * sits in the same package.
 */
public class BDDetailActivity$$ViewBinder<T extends BDDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs a find-then-cast pair for each of 53 fields, top to bottom. The local view is reused by
   * every pair, so only the target fields keep references. If a lookup fails part way, fields
   * assigned earlier stay set and the later ones are never assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error ButterKnife raises when R.id.tvHeader
    // is absent from the source or has the wrong type. It has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tvHeaderName, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tvHeaderName, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.tvHeaderCode, "field 'tvHeaderCode'");
    target.tvHeaderCode = finder.castView(view, R.id.tvHeaderCode, "field 'tvHeaderCode'");
    view = finder.findRequiredView(source, R.id.rlListco, "field 'rlListco'");
    target.rlListco = finder.castView(view, R.id.rlListco, "field 'rlListco'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvFollowerAmount, "field 'tvFollowerAmount'");
    target.tvFollowerAmount = finder.castView(view, R.id.tvFollowerAmount, "field 'tvFollowerAmount'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tvSalePrice, "field 'tvSalePrice'");
    target.tvSalePrice = finder.castView(view, R.id.tvSalePrice, "field 'tvSalePrice'");
    view = finder.findRequiredView(source, R.id.tvSalePriceUnit, "field 'tvSalePriceUnit'");
    target.tvSalePriceUnit = finder.castView(view, R.id.tvSalePriceUnit, "field 'tvSalePriceUnit'");
    view = finder.findRequiredView(source, R.id.tvSaleAmount, "field 'tvSaleAmount'");
    target.tvSaleAmount = finder.castView(view, R.id.tvSaleAmount, "field 'tvSaleAmount'");
    view = finder.findRequiredView(source, R.id.tvSaleAmountUnit, "field 'tvSaleAmountUnit'");
    target.tvSaleAmountUnit = finder.castView(view, R.id.tvSaleAmountUnit, "field 'tvSaleAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvLastPrice, "field 'tvLastPrice'");
    target.tvLastPrice = finder.castView(view, R.id.tvLastPrice, "field 'tvLastPrice'");
    view = finder.findRequiredView(source, R.id.tvPriceRate, "field 'tvPriceRate'");
    target.tvPriceRate = finder.castView(view, R.id.tvPriceRate, "field 'tvPriceRate'");
    view = finder.findRequiredView(source, R.id.tvProfitRate, "field 'tvProfitRate'");
    target.tvProfitRate = finder.castView(view, R.id.tvProfitRate, "field 'tvProfitRate'");
    view = finder.findRequiredView(source, R.id.tvRemainRate, "field 'tvRemainRate'");
    target.tvRemainRate = finder.castView(view, R.id.tvRemainRate, "field 'tvRemainRate'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tvThree, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tvThree, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.tvSix, "field 'tvSix'");
    target.tvSix = finder.castView(view, R.id.tvSix, "field 'tvSix'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvLineName, "field 'tvLineName'");
    target.tvLineName = finder.castView(view, R.id.tvLineName, "field 'tvLineName'");
    // llStockContainer is the view the activity hands to its chart loader. Like every id here it
    // is required, so the layout must always contain it.
    view = finder.findRequiredView(source, R.id.llStockContainer, "field 'llStockContainer'");
    target.llStockContainer = finder.castView(view, R.id.llStockContainer, "field 'llStockContainer'");
    view = finder.findRequiredView(source, R.id.tvStockLeftDate, "field 'tvStockLeftDate'");
    target.tvStockLeftDate = finder.castView(view, R.id.tvStockLeftDate, "field 'tvStockLeftDate'");
    view = finder.findRequiredView(source, R.id.tvStockCenter, "field 'tvStockCenter'");
    target.tvStockCenter = finder.castView(view, R.id.tvStockCenter, "field 'tvStockCenter'");
    view = finder.findRequiredView(source, R.id.tvStockRightDate, "field 'tvStockRightDate'");
    target.tvStockRightDate = finder.castView(view, R.id.tvStockRightDate, "field 'tvStockRightDate'");
    view = finder.findRequiredView(source, R.id.llNormalContainer, "field 'llNormalContainer'");
    target.llNormalContainer = finder.castView(view, R.id.llNormalContainer, "field 'llNormalContainer'");
    view = finder.findRequiredView(source, R.id.llProjDetail, "field 'llProjDetail'");
    target.llProjDetail = finder.castView(view, R.id.llProjDetail, "field 'llProjDetail'");
    view = finder.findRequiredView(source, R.id.llCompanyContainer, "field 'llCompanyContainer'");
    target.llCompanyContainer = finder.castView(view, R.id.llCompanyContainer, "field 'llCompanyContainer'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    // castView converts to whatever type the target field declares, here the custom scroll view.
    // If the layout's view type changes and the field does not, bind fails at this step instead of
    // at first use.
    view = finder.findRequiredView(source, R.id.mcsvRoot, "field 'mcsvRoot'");
    target.mcsvRoot = finder.castView(view, R.id.mcsvRoot, "field 'mcsvRoot'");
    view = finder.findRequiredView(source, R.id.rlFirst, "field 'rlFirst'");
    target.rlFirst = finder.castView(view, R.id.rlFirst, "field 'rlFirst'");
    view = finder.findRequiredView(source, R.id.rlSecond, "field 'rlSecond'");
    target.rlSecond = finder.castView(view, R.id.rlSecond, "field 'rlSecond'");
    view = finder.findRequiredView(source, R.id.llIndicator, "field 'llIndicator'");
    target.llIndicator = finder.castView(view, R.id.llIndicator, "field 'llIndicator'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.llBuy, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.llBuy, "field 'llBuy'");
    // The resource id is bottom_sheet while the field is bottomSheet, and the description string
    // quotes the field name. Renaming either side means editing this pair and the matching line in
    // unbind.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.llHistoryContainer, "field 'llHistoryContainer'");
    target.llHistoryContainer = finder.castView(view, R.id.llHistoryContainer, "field 'llHistoryContainer'");
    view = finder.findRequiredView(source, R.id.llHistoryToDetail, "field 'llHistoryToDetail'");
    target.llHistoryToDetail = finder.castView(view, R.id.llHistoryToDetail, "field 'llHistoryToDetail'");
    view = finder.findRequiredView(source, R.id.llDealContainer, "field 'llDealContainer'");
    target.llDealContainer = finder.castView(view, R.id.llDealContainer, "field 'llDealContainer'");
    view = finder.findRequiredView(source, R.id.llHistoryDeal, "field 'llHistoryDeal'");
    target.llHistoryDeal = finder.castView(view, R.id.llHistoryDeal, "field 'llHistoryDeal'");
    // The activity hides llGraph for some listings, but the lookup is still required, so the
    // layout must keep this view even when it is not shown.
    view = finder.findRequiredView(source, R.id.llGraph, "field 'llGraph'");
    target.llGraph = finder.castView(view, R.id.llGraph, "field 'llGraph'");
    // This is the horizontal scroller the activity later gives its history-paging scroll listener,
    // so it has to be bound before showDetail runs.
    view = finder.findRequiredView(source, R.id.hsvxDeal, "field 'hsvxDeal'");
    target.hsvxDeal = finder.castView(view, R.id.hsvxDeal, "field 'hsvxDeal'");
    view = finder.findRequiredView(source, R.id.tvLineValueFirst, "field 'tvLineValueFirst'");
    target.tvLineValueFirst = finder.castView(view, R.id.tvLineValueFirst, "field 'tvLineValueFirst'");
    view = finder.findRequiredView(source, R.id.tvLineValueSecond, "field 'tvLineValueSecond'");
    target.tvLineValueSecond = finder.castView(view, R.id.tvLineValueSecond, "field 'tvLineValueSecond'");
    view = finder.findRequiredView(source, R.id.tvLineValueThird, "field 'tvLineValueThird'");
    target.tvLineValueThird = finder.castView(view, R.id.tvLineValueThird, "field 'tvLineValueThird'");
    // Last binding. A new @Bind field on the activity needs its own pair here and its own null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.llLineIndicator, "field 'llLineIndicator'");
    target.llLineIndicator = finder.castView(view, R.id.llLineIndicator, "field 'llLineIndicator'");
  }

  /**
   * Drops all 53 view references in the same order bind created them, so the activity no longer
   * holds the view tree. Nothing is removed from the layout and no listeners are cleared. Any
   * later code on the target that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.tvHeader = null;
    target.rlTitle = null;
    target.tvHeaderName = null;
    target.tvHeaderCode = null;
    target.rlListco = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlShare = null;
    target.rlHeader = null;
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvFollowerAmount = null;
    target.llTags = null;
    target.llTop = null;
    target.tvSalePrice = null;
    target.tvSalePriceUnit = null;
    target.tvSaleAmount = null;
    target.tvSaleAmountUnit = null;
    target.tvLastPrice = null;
    target.tvPriceRate = null;
    target.tvProfitRate = null;
    target.tvRemainRate = null;
    target.tvOne = null;
    target.tvThree = null;
    target.tvSix = null;
    target.tvYear = null;
    target.tvLineName = null;
    target.llStockContainer = null;
    target.tvStockLeftDate = null;
    target.tvStockCenter = null;
    target.tvStockRightDate = null;
    target.llNormalContainer = null;
    target.llProjDetail = null;
    target.llCompanyContainer = null;
    target.llBottom = null;
    target.llRoot = null;
    target.mcsvRoot = null;
    target.rlFirst = null;
    target.rlSecond = null;
    target.llIndicator = null;
    target.ivFollow = null;
    target.llBuy = null;
    target.bottomSheet = null;
    target.llHistoryContainer = null;
    target.llHistoryToDetail = null;
    target.llDealContainer = null;
    target.llHistoryDeal = null;
    target.llGraph = null;
    target.hsvxDeal = null;
    target.tvLineValueFirst = null;
    target.tvLineValueSecond = null;
    target.tvLineValueThird = null;
    target.llLineIndicator = null;
  }
}
