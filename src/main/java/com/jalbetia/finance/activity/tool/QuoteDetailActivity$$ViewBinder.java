/*
 * Binds the views of QuoteDetailActivity's layout to its fields and clears them again. bind looks
 * up each view by id in the source, converts it to the field's type and stores it on the target;
 * unbind sets the same fields back to null. The binder writes the fields directly, so it must stay
 * in the activity's package and the fields must stay non-private. bind has to run after the layout
 * is in place and before any bound field is read.
 */
package com.jalbetia.finance.activity.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;
import com.jalbetia.finance.view.quotelineview.NewLineView;

/**
 * T is bounded by QuoteDetailActivity, so every field below can be assigned without casting the
 * target, and a subclass of the activity is bound by the same code.
 */
public class QuoteDetailActivity$$ViewBinder<T extends QuoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; onCreate calls ButterKnife.bind(this), so here that
   * is the activity itself. findRequiredView throws when an id is absent, and the quoted field
   * name appears in that error. Binding stops at the first missing view, but fields assigned
   * before it keep their values.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch slot reused for each lookup; the fields get the converted result.
    View view;
    view = finder.findRequiredView(source, R.id.nlvQuote, "field 'nlvQuote'");
    // castView converts the found view to the declared field type, here NewLineView. A view of
    // another type under this id makes it throw with the same field description.
    target.nlvQuote = finder.castView(view, R.id.nlvQuote, "field 'nlvQuote'");
    view = finder.findRequiredView(source, R.id.hsvQuote, "field 'hsvQuote'");
    target.hsvQuote = finder.castView(view, R.id.hsvQuote, "field 'hsvQuote'");
    view = finder.findRequiredView(source, R.id.ivQuoteZoomIn, "field 'ivQuoteZoomIn'");
    target.ivQuoteZoomIn = finder.castView(view, R.id.ivQuoteZoomIn, "field 'ivQuoteZoomIn'");
    view = finder.findRequiredView(source, R.id.ivQuoteZoomOut, "field 'ivQuoteZoomOut'");
    target.ivQuoteZoomOut = finder.castView(view, R.id.ivQuoteZoomOut, "field 'ivQuoteZoomOut'");
    view = finder.findRequiredView(source, R.id.vPointCircle, "field 'vPointCircle'");
    // vPointCircle is declared as a plain View, so the found view is stored without castView. The
    // same holds for vRevenuePointCircle, vQuoteBg and vQuotePb.
    target.vPointCircle = view;
    view = finder.findRequiredView(source, R.id.tvQuotePriceDiscount, "field 'tvQuotePriceDiscount'");
    target.tvQuotePriceDiscount = finder.castView(view, R.id.tvQuotePriceDiscount, "field 'tvQuotePriceDiscount'");
    view = finder.findRequiredView(source, R.id.tvGetPercentage, "field 'tvGetPercentage'");
    target.tvGetPercentage = finder.castView(view, R.id.tvGetPercentage, "field 'tvGetPercentage'");
    view = finder.findRequiredView(source, R.id.tvEqualMarketPrice, "field 'tvEqualMarketPrice'");
    target.tvEqualMarketPrice = finder.castView(view, R.id.tvEqualMarketPrice, "field 'tvEqualMarketPrice'");
    view = finder.findRequiredView(source, R.id.tvExpectRevenueCurrentDiscount, "field 'tvExpectRevenueCurrentDiscount'");
    target.tvExpectRevenueCurrentDiscount = finder.castView(view, R.id.tvExpectRevenueCurrentDiscount, "field 'tvExpectRevenueCurrentDiscount'");
    view = finder.findRequiredView(source, R.id.nlvRevenue, "field 'nlvRevenue'");
    target.nlvRevenue = finder.castView(view, R.id.nlvRevenue, "field 'nlvRevenue'");
    view = finder.findRequiredView(source, R.id.hsvRevenue, "field 'hsvRevenue'");
    target.hsvRevenue = finder.castView(view, R.id.hsvRevenue, "field 'hsvRevenue'");
    view = finder.findRequiredView(source, R.id.ivRevenueZoomIn, "field 'ivRevenueZoomIn'");
    target.ivRevenueZoomIn = finder.castView(view, R.id.ivRevenueZoomIn, "field 'ivRevenueZoomIn'");
    view = finder.findRequiredView(source, R.id.ivRevenueZoomOut, "field 'ivRevenueZoomOut'");
    target.ivRevenueZoomOut = finder.castView(view, R.id.ivRevenueZoomOut, "field 'ivRevenueZoomOut'");
    view = finder.findRequiredView(source, R.id.vRevenuePointCircle, "field 'vRevenuePointCircle'");
    target.vRevenuePointCircle = view;
    view = finder.findRequiredView(source, R.id.tvExpectRevenue, "field 'tvExpectRevenue'");
    target.tvExpectRevenue = finder.castView(view, R.id.tvExpectRevenue, "field 'tvExpectRevenue'");
    view = finder.findRequiredView(source, R.id.tvProbability, "field 'tvProbability'");
    target.tvProbability = finder.castView(view, R.id.tvProbability, "field 'tvProbability'");
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.tvLeverRatio, "field 'tvLeverRatio'");
    target.tvLeverRatio = finder.castView(view, R.id.tvLeverRatio, "field 'tvLeverRatio'");
    view = finder.findRequiredView(source, R.id.vQuoteBg, "field 'vQuoteBg'");
    // The activity sizes vQuotePb from vQuoteBg's measured width when it draws the lever bar, so
    // both of these ids must be present in the layout.
    target.vQuoteBg = view;
    view = finder.findRequiredView(source, R.id.vQuotePb, "field 'vQuotePb'");
    target.vQuotePb = view;
    view = finder.findRequiredView(source, R.id.tvPeiziMin, "field 'tvPeiziMin'");
    target.tvPeiziMin = finder.castView(view, R.id.tvPeiziMin, "field 'tvPeiziMin'");
    view = finder.findRequiredView(source, R.id.tvPeiziMax, "field 'tvPeiziMax'");
    target.tvPeiziMax = finder.castView(view, R.id.tvPeiziMax, "field 'tvPeiziMax'");
    view = finder.findRequiredView(source, R.id.tvGoPeizi, "field 'tvGoPeizi'");
    target.tvGoPeizi = finder.castView(view, R.id.tvGoPeizi, "field 'tvGoPeizi'");
    view = finder.findRequiredView(source, R.id.ivBottomPriceLeft, "field 'ivBottomPriceLeft'");
    target.ivBottomPriceLeft = finder.castView(view, R.id.ivBottomPriceLeft, "field 'ivBottomPriceLeft'");
    view = finder.findRequiredView(source, R.id.ivBottomPriceRight, "field 'ivBottomPriceRight'");
    target.ivBottomPriceRight = finder.castView(view, R.id.ivBottomPriceRight, "field 'ivBottomPriceRight'");
    view = finder.findRequiredView(source, R.id.llRevenuePercentageContainer, "field 'llRevenuePercentageContainer'");
    // This must be a LinearLayout, because the activity walks its children to write the revenue
    // percentage labels.
    target.llRevenuePercentageContainer = finder.castView(view, R.id.llRevenuePercentageContainer, "field 'llRevenuePercentageContainer'");
  }

  /**
   * Nulls every field that bind filled, in the same order, so the activity keeps no references to
   * the views. After this call, any read of these fields returns null, so code that touches them
   * must only run while the activity is bound.
   */
  @Override public void unbind(T target) {
    target.nlvQuote = null;
    target.hsvQuote = null;
    target.ivQuoteZoomIn = null;
    target.ivQuoteZoomOut = null;
    target.vPointCircle = null;
    target.tvQuotePriceDiscount = null;
    target.tvGetPercentage = null;
    target.tvEqualMarketPrice = null;
    target.tvExpectRevenueCurrentDiscount = null;
    target.nlvRevenue = null;
    target.hsvRevenue = null;
    target.ivRevenueZoomIn = null;
    target.ivRevenueZoomOut = null;
    target.vRevenuePointCircle = null;
    target.tvExpectRevenue = null;
    target.tvProbability = null;
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.tvLeverRatio = null;
    target.vQuoteBg = null;
    target.vQuotePb = null;
    target.tvPeiziMin = null;
    target.tvPeiziMax = null;
    target.tvGoPeizi = null;
    target.ivBottomPriceLeft = null;
    target.ivBottomPriceRight = null;
    target.llRevenuePercentageContainer = null;
  }
}
