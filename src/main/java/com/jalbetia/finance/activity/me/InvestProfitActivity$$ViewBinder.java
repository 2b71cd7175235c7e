/*
 * Puts the profit screen's views into the activity's fields. bind looks up each ID in the source,
 * requires it to exist, casts it to the field's declared type and stores it. unbind clears those
 * same fields. bind must run before any code reads the fields, and after unbind they hold null
 * until bind runs again.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter lets one binder serve InvestProfitActivity or any subclass, because it only
 * writes fields declared in that activity; those fields must therefore not be private.
 */
public class InvestProfitActivity$$ViewBinder<T extends InvestProfitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. ButterKnife's findRequiredView throws if an ID is
   * absent from the source, and the quoted field description goes into the message. A layout
   * missing any of these eighteen IDs therefore fails during binding, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llPhotoContainer, "field 'llPhotoContainer'");
    target.llPhotoContainer = finder.castView(view, R.id.llPhotoContainer, "field 'llPhotoContainer'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.llGraph, "field 'llGraph'");
    target.llGraph = finder.castView(view, R.id.llGraph, "field 'llGraph'");
    view = finder.findRequiredView(source, R.id.llHasContainer, "field 'llHasContainer'");
    target.llHasContainer = finder.castView(view, R.id.llHasContainer, "field 'llHasContainer'");
    view = finder.findRequiredView(source, R.id.llQuitContainer, "field 'llQuitContainer'");
    target.llQuitContainer = finder.castView(view, R.id.llQuitContainer, "field 'llQuitContainer'");
    view = finder.findRequiredView(source, R.id.tvFloatingProfitRate, "field 'tvFloatingProfitRate'");
    target.tvFloatingProfitRate = finder.castView(view, R.id.tvFloatingProfitRate, "field 'tvFloatingProfitRate'");
    view = finder.findRequiredView(source, R.id.tvDropOutTitle, "field 'tvDropOutTitle'");
    target.tvDropOutTitle = finder.castView(view, R.id.tvDropOutTitle, "field 'tvDropOutTitle'");
    view = finder.findRequiredView(source, R.id.flvProfitRate, "field 'flvProfitRate'");
    target.flvProfitRate = finder.castView(view, R.id.flvProfitRate, "field 'flvProfitRate'");
    view = finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.svContainer, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.svContainer, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvPhotoTitle, "field 'tvPhotoTitle'");
    target.tvPhotoTitle = finder.castView(view, R.id.tvPhotoTitle, "field 'tvPhotoTitle'");
    // The layout ID bottom_sheet is stored in the camel-case field bottomSheet, so here the
    // description names the field and not the ID.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.ivTest, "field 'ivTest'");
    target.ivTest = finder.castView(view, R.id.ivTest, "field 'ivTest'");
    view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tvButtonGo, "field 'tvButtonGo'");
    target.tvButtonGo = finder.castView(view, R.id.tvButtonGo, "field 'tvButtonGo'");
    view = finder.findRequiredView(source, R.id.llShareContainer, "field 'llShareContainer'");
    target.llShareContainer = finder.castView(view, R.id.llShareContainer, "field 'llShareContainer'");
  }

  /**
   * Clears exactly the eighteen fields that bind assigned, in the same order, so the activity no
   * longer holds references into the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.llPhotoContainer = null;
    target.tvTotalMoney = null;
    target.llGraph = null;
    target.llHasContainer = null;
    target.llQuitContainer = null;
    target.tvFloatingProfitRate = null;
    target.tvDropOutTitle = null;
    target.flvProfitRate = null;
    target.ivQRCode = null;
    target.llContainer = null;
    target.svContainer = null;
    target.rivPhoto = null;
    target.tvPhotoTitle = null;
    target.bottomSheet = null;
    target.ivTest = null;
    target.llNoData = null;
    target.tvButtonGo = null;
    target.llShareContainer = null;
  }
}
