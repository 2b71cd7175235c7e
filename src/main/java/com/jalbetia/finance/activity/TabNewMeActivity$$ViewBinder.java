/*
 * Connects the activity's view fields to the views in its layout, and clears them again later.
 * bind looks up each id in the given source through the Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same eighteen fields back to null. Every lookup
 * uses findRequiredView, so a layout without any one of these ids makes bind throw rather than
 * leave a field null. The string passed with each id names the field in that error message.
 */
package com.jalbetia.finance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * T is bounded by TabNewMeActivity so the binder can write straight into that activity's
 * package-visible fields; it works unchanged for any subclass.
 */
public class TabNewMeActivity$$ViewBinder<T extends TabNewMeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. castView checks the found view against the
   * field's type, so a widget of the wrong kind in the layout is reported with the field name
   * rather than a bare ClassCastException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivMePhoto, "field 'ivMePhoto'");
    // The type is inferred from the assignment target, here RoundedImageView, so changing a
    // field's declared type changes what castView checks for.
    target.ivMePhoto = finder.castView(view, R.id.ivMePhoto, "field 'ivMePhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llMainContainer, "field 'llMainContainer'");
    target.llMainContainer = finder.castView(view, R.id.llMainContainer, "field 'llMainContainer'");
    view = finder.findRequiredView(source, R.id.llUser, "field 'llUser'");
    target.llUser = finder.castView(view, R.id.llUser, "field 'llUser'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.llMiddleContainer, "field 'llMiddleContainer'");
    target.llMiddleContainer = finder.castView(view, R.id.llMiddleContainer, "field 'llMiddleContainer'");
    view = finder.findRequiredView(source, R.id.llBottomContainer, "field 'llBottomContainer'");
    target.llBottomContainer = finder.castView(view, R.id.llBottomContainer, "field 'llBottomContainer'");
    view = finder.findRequiredView(source, R.id.ivCardInvalidate, "field 'ivCardInvalidate'");
    target.ivCardInvalidate = finder.castView(view, R.id.ivCardInvalidate, "field 'ivCardInvalidate'");
    view = finder.findRequiredView(source, R.id.ivMicrofAuthedStatus, "field 'ivMicrofAuthedStatus'");
    target.ivMicrofAuthedStatus = finder.castView(view, R.id.ivMicrofAuthedStatus, "field 'ivMicrofAuthedStatus'");
    view = finder.findRequiredView(source, R.id.tvStatusTip, "field 'tvStatusTip'");
    target.tvStatusTip = finder.castView(view, R.id.tvStatusTip, "field 'tvStatusTip'");
    view = finder.findRequiredView(source, R.id.tvPointScore, "field 'tvPointScore'");
    target.tvPointScore = finder.castView(view, R.id.tvPointScore, "field 'tvPointScore'");
    view = finder.findRequiredView(source, R.id.llPointContainer, "field 'llPointContainer'");
    target.llPointContainer = finder.castView(view, R.id.llPointContainer, "field 'llPointContainer'");
    view = finder.findRequiredView(source, R.id.tvProfitRate, "field 'tvProfitRate'");
    target.tvProfitRate = finder.castView(view, R.id.tvProfitRate, "field 'tvProfitRate'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.llInvestProfit, "field 'llInvestProfit'");
    target.llInvestProfit = finder.castView(view, R.id.llInvestProfit, "field 'llInvestProfit'");
    view = finder.findRequiredView(source, R.id.llCardAnthudStatus, "field 'llCardAnthudStatus'");
    target.llCardAnthudStatus = finder.castView(view, R.id.llCardAnthudStatus, "field 'llCardAnthudStatus'");
    view = finder.findRequiredView(source, R.id.llFastPeiziAuthedStatus, "field 'llFastPeiziAuthedStatus'");
    target.llFastPeiziAuthedStatus = finder.castView(view, R.id.llFastPeiziAuthedStatus, "field 'llFastPeiziAuthedStatus'");
    view = finder.findRequiredView(source, R.id.llAuthStatusContainer, "field 'llAuthStatusContainer'");
    target.llAuthStatusContainer = finder.castView(view, R.id.llAuthStatusContainer, "field 'llAuthStatusContainer'");
  }

  /**
   * Only drops the references and does not touch the views themselves, so the activity must not
   * read these fields after unbind until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivMePhoto = null;
    target.tvName = null;
    target.llMainContainer = null;
    target.llUser = null;
    target.llTopContainer = null;
    target.llMiddleContainer = null;
    target.llBottomContainer = null;
    target.ivCardInvalidate = null;
    target.ivMicrofAuthedStatus = null;
    target.tvStatusTip = null;
    target.tvPointScore = null;
    target.llPointContainer = null;
    target.tvProfitRate = null;
    target.tvTotalMoney = null;
    target.llInvestProfit = null;
    target.llCardAnthudStatus = null;
    target.llFastPeiziAuthedStatus = null;
    target.llAuthStatusContainer = null;
  }
}
