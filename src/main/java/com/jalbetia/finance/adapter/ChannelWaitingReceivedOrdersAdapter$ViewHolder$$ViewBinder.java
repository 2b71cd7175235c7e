/*
 * Looks up each view of a ChannelWaitingReceivedOrdersAdapter.ViewHolder by its resource id in the
 * row layout and stores it in the matching holder field, then clears those fields again on unbind.
 * ButterKnife.bind, called from the holder constructor, drives bind. The Finder searches the given
 * source and, for typed fields, does the cast. Every listed id must exist in the inflated layout,
 * because findRequiredView is the required variant. The quoted field text is what the library
 * reports when a lookup or cast fails.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

public class ChannelWaitingReceivedOrdersAdapter$ViewHolder$$ViewBinder<T extends ChannelWaitingReceivedOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
    view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
    target.tvAgencyName = finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
    view = finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'");
    target.tvFundAmount = finder.castView(view, R.id.tvFundAmount, "field 'tvFundAmount'");
    view = finder.findRequiredView(source, R.id.llWaitProj, "field 'llWaitProj'");
    target.llWaitProj = finder.castView(view, R.id.llWaitProj, "field 'llWaitProj'");
    view = finder.findRequiredView(source, R.id.llOverProj, "field 'llOverProj'");
    target.llOverProj = finder.castView(view, R.id.llOverProj, "field 'llOverProj'");
    view = finder.findRequiredView(source, R.id.tvOwnerType, "field 'tvOwnerType'");
    target.tvOwnerType = finder.castView(view, R.id.tvOwnerType, "field 'tvOwnerType'");
    view = finder.findRequiredView(source, R.id.tvWaitProj, "field 'tvWaitProj'");
    target.tvWaitProj = finder.castView(view, R.id.tvWaitProj, "field 'tvWaitProj'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tvStar, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tvStar, "field 'tvStar'");
    // vLastLine and vNoMorePorj are plain View fields, so the found view is stored without a
    // castView step.
    view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
    target.vLastLine = view;
    // The id here is v_nomoreproj while the field is vNoMorePorj; the description string follows
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMorePorj'");
    target.vNoMorePorj = view;
    view = finder.findRequiredView(source, R.id.tvFundAmountTip, "field 'tvFundAmountTip'");
    target.tvFundAmountTip = finder.castView(view, R.id.tvFundAmountTip, "field 'tvFundAmountTip'");
  }

  /**
   * Drops every reference set in bind so the holder no longer points into a released view tree;
   * any use of these fields before another bind sees null.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.rtProjStatusText = null;
    target.tvAgencyName = null;
    target.tvFundAmount = null;
    target.llWaitProj = null;
    target.llOverProj = null;
    target.tvOwnerType = null;
    target.tvWaitProj = null;
    target.rlBottom = null;
    target.tvStar = null;
    target.vLastLine = null;
    target.vNoMorePorj = null;
    target.tvFundAmountTip = null;
  }
}
