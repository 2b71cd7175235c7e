package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencyDetailActivity$$ViewBinder<T extends AgencyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTotalScale, "field 'tvTotalScale'");
    target.tvTotalScale = finder.castView(view, R.id.tvTotalScale, "field 'tvTotalScale'");
    view = finder.findRequiredView(source, R.id.tvGetNumber, "field 'tvGetNumber'");
    target.tvGetNumber = finder.castView(view, R.id.tvGetNumber, "field 'tvGetNumber'");
    view = finder.findRequiredView(source, R.id.tvAverageProfit, "field 'tvAverageProfit'");
    target.tvAverageProfit = finder.castView(view, R.id.tvAverageProfit, "field 'tvAverageProfit'");
    view = finder.findRequiredView(source, R.id.tvAverageDiscount, "field 'tvAverageDiscount'");
    target.tvAverageDiscount = finder.castView(view, R.id.tvAverageDiscount, "field 'tvAverageDiscount'");
    view = finder.findRequiredView(source, R.id.llTagContainer, "field 'llTagContainer'");
    target.llTagContainer = finder.castView(view, R.id.llTagContainer, "field 'llTagContainer'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.llFirstLineTags, "field 'llFirstLineTags'");
    target.llFirstLineTags = finder.castView(view, R.id.llFirstLineTags, "field 'llFirstLineTags'");
    view = finder.findRequiredView(source, R.id.ivTags, "field 'ivTags'");
    target.ivTags = finder.castView(view, R.id.ivTags, "field 'ivTags'");
    view = finder.findRequiredView(source, R.id.llOtherTags, "field 'llOtherTags'");
    target.llOtherTags = finder.castView(view, R.id.llOtherTags, "field 'llOtherTags'");
    view = finder.findRequiredView(source, R.id.tvLastGet, "field 'tvLastGet'");
    target.tvLastGet = finder.castView(view, R.id.tvLastGet, "field 'tvLastGet'");
    view = finder.findRequiredView(source, R.id.tvLastQuote, "field 'tvLastQuote'");
    target.tvLastQuote = finder.castView(view, R.id.tvLastQuote, "field 'tvLastQuote'");
    view = finder.findRequiredView(source, R.id.llLastGetContainer, "field 'llLastGetContainer'");
    target.llLastGetContainer = finder.castView(view, R.id.llLastGetContainer, "field 'llLastGetContainer'");
    view = finder.findRequiredView(source, R.id.llLastQuoteContainer, "field 'llLastQuoteContainer'");
    target.llLastQuoteContainer = finder.castView(view, R.id.llLastQuoteContainer, "field 'llLastQuoteContainer'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.llLast, "field 'llLast'");
    target.llLast = finder.castView(view, R.id.llLast, "field 'llLast'");
    view = finder.findRequiredView(source, R.id.llDetailGroup, "field 'llDetailGroup'");
    target.llDetailGroup = finder.castView(view, R.id.llDetailGroup, "field 'llDetailGroup'");
    view = finder.findRequiredView(source, R.id.rlLastContainer, "field 'rlLastContainer'");
    target.rlLastContainer = finder.castView(view, R.id.rlLastContainer, "field 'rlLastContainer'");
  }

  @Override public void unbind(T target) {
    target.tvTotalScale = null;
    target.tvGetNumber = null;
    target.tvAverageProfit = null;
    target.tvAverageDiscount = null;
    target.llTagContainer = null;
    target.llTags = null;
    target.llFirstLineTags = null;
    target.ivTags = null;
    target.llOtherTags = null;
    target.tvLastGet = null;
    target.tvLastQuote = null;
    target.llLastGetContainer = null;
    target.llLastQuoteContainer = null;
    target.tvMore = null;
    target.llLast = null;
    target.llDetailGroup = null;
    target.rlLastContainer = null;
  }
}
