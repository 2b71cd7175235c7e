/*
 * Binds fourteen views from the activity's layout into its fields and later clears them. `bind`
 * looks up each view by id in `source` through the `finder`, casts it to the field's type and
 * stores it on `target`. `unbind` sets the same fourteen fields back to null so the target no
 * longer holds those views.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class PriorityWaitReceivedSPDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.PriorityWaitReceivedSPDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is a required one, so an id absent from the inflated layout makes binding fail
   * instead of leaving a null field. The quoted field name is the text used to describe the field
   * if that happens.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.llTopContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'"), R.id.llTopContainer, "field 'llTopContainer'");
    target.fivDxzfProj = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'"), R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.llSPDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSPDetail, "field 'llSPDetail'"), R.id.llSPDetail, "field 'llSPDetail'");
    target.tvIgnore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIgnore, "field 'tvIgnore'"), R.id.tvIgnore, "field 'tvIgnore'");
    target.tvHandleOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHandleOrder, "field 'tvHandleOrder'"), R.id.tvHandleOrder, "field 'tvHandleOrder'");
    target.llCancelAndHandleOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCancelAndHandleOrder, "field 'llCancelAndHandleOrder'"), R.id.llCancelAndHandleOrder, "field 'llCancelAndHandleOrder'");
    target.llTopRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopRoot, "field 'llTopRoot'"), R.id.llTopRoot, "field 'llTopRoot'");
    target.llPriorityDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPriorityDetail, "field 'llPriorityDetail'"), R.id.llPriorityDetail, "field 'llPriorityDetail'");
    target.llPriorityHasDoneRateContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPriorityHasDoneRateContainer, "field 'llPriorityHasDoneRateContainer'"), R.id.llPriorityHasDoneRateContainer, "field 'llPriorityHasDoneRateContainer'");
    target.tvPriorityHasRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPriorityHasRate, "field 'tvPriorityHasRate'"), R.id.tvPriorityHasRate, "field 'tvPriorityHasRate'");
    target.tvPriorityRemainRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPriorityRemainRate, "field 'tvPriorityRemainRate'"), R.id.tvPriorityRemainRate, "field 'tvPriorityRemainRate'");
    target.tvPriorityOrJcDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPriorityOrJcDetail, "field 'tvPriorityOrJcDetail'"), R.id.tvPriorityOrJcDetail, "field 'tvPriorityOrJcDetail'");
    target.tvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'"), R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.llOrderStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'"), R.id.llOrderStatus, "field 'llOrderStatus'");
  }

  /**
   * Clears exactly the fields assigned in bind. After this, the target's view fields are null, so
   * code touching them must not run until bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.llTopContainer = null;
    target.fivDxzfProj = null;
    target.llSPDetail = null;
    target.tvIgnore = null;
    target.tvHandleOrder = null;
    target.llCancelAndHandleOrder = null;
    target.llTopRoot = null;
    target.llPriorityDetail = null;
    target.llPriorityHasDoneRateContainer = null;
    target.tvPriorityHasRate = null;
    target.tvPriorityRemainRate = null;
    target.tvPriorityOrJcDetail = null;
    target.tvOrderStatus = null;
    target.llOrderStatus = null;
  }
}
