/*
 * Binds the fourteen view fields of a RoadshowQuoteActivity to views looked up by resource id in
 * the given source, and unbind clears the same fields again. Each bind step is a pair:
 * findRequiredView locates the view and castView converts it to the field's declared type. In each
 * call, the quoted string names the field, and ButterKnife uses it in the error it raises when the
 * view is missing or has the wrong type. The activity's click handling and layout code read these
 * fields, so they must be bound before any of that code runs.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter lets the same binder fill the fields of RoadshowQuoteActivity or any subclass
 * of it.
 */
public class RoadshowQuoteActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.RoadshowQuoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it holds only the view just found.
    View view;
    // Lookups follow field declaration order, and any required view that is absent from the layout
    // stops binding at that point with an error.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    target.tvHeadBottom = finder.castView(view, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    view = finder.findRequiredView(source, R.id.tvTimeAndLocation, "field 'tvTimeAndLocation'");
    target.tvTimeAndLocation = finder.castView(view, R.id.tvTimeAndLocation, "field 'tvTimeAndLocation'");
    view = finder.findRequiredView(source, R.id.llRoadshowTimeContainer, "field 'llRoadshowTimeContainer'");
    target.llRoadshowTimeContainer = finder.castView(view, R.id.llRoadshowTimeContainer, "field 'llRoadshowTimeContainer'");
    view = finder.findRequiredView(source, R.id.btnPreClaimTime, "field 'btnPreClaimTime'");
    target.btnPreClaimTime = finder.castView(view, R.id.btnPreClaimTime, "field 'btnPreClaimTime'");
    view = finder.findRequiredView(source, R.id.btnRoadshowRegist, "field 'btnRoadshowRegist'");
    target.btnRoadshowRegist = finder.castView(view, R.id.btnRoadshowRegist, "field 'btnRoadshowRegist'");
    view = finder.findRequiredView(source, R.id.llPreTimeAndRegist, "field 'llPreTimeAndRegist'");
    target.llPreTimeAndRegist = finder.castView(view, R.id.llPreTimeAndRegist, "field 'llPreTimeAndRegist'");
    view = finder.findRequiredView(source, R.id.tvQuoteDate, "field 'tvQuoteDate'");
    target.tvQuoteDate = finder.castView(view, R.id.tvQuoteDate, "field 'tvQuoteDate'");
    view = finder.findRequiredView(source, R.id.llQuoteContainer, "field 'llQuoteContainer'");
    target.llQuoteContainer = finder.castView(view, R.id.llQuoteContainer, "field 'llQuoteContainer'");
    view = finder.findRequiredView(source, R.id.btnPreClaimQuoteTime, "field 'btnPreClaimQuoteTime'");
    target.btnPreClaimQuoteTime = finder.castView(view, R.id.btnPreClaimQuoteTime, "field 'btnPreClaimQuoteTime'");
    view = finder.findRequiredView(source, R.id.llPreClaimQuoteTime, "field 'llPreClaimQuoteTime'");
    target.llPreClaimQuoteTime = finder.castView(view, R.id.llPreClaimQuoteTime, "field 'llPreClaimQuoteTime'");
    view = finder.findRequiredView(source, R.id.tvDisclaimer, "field 'tvDisclaimer'");
    target.tvDisclaimer = finder.castView(view, R.id.tvDisclaimer, "field 'tvDisclaimer'");
  }

  /**
   * Releases every view reference set in bind, so the target no longer holds views after it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvHead = null;
    target.tvHeadBottom = null;
    target.rlHeaderBar = null;
    target.tvTimeAndLocation = null;
    target.llRoadshowTimeContainer = null;
    target.btnPreClaimTime = null;
    target.btnRoadshowRegist = null;
    target.llPreTimeAndRegist = null;
    target.tvQuoteDate = null;
    target.llQuoteContainer = null;
    target.btnPreClaimQuoteTime = null;
    target.llPreClaimQuoteTime = null;
    target.tvDisclaimer = null;
  }
}
