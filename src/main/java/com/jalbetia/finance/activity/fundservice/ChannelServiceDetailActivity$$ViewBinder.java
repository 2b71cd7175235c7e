/*
 * Connects the detail screen's five view fields to views in an inflated layout and releases them
 * again. bind looks each view up by its id and casts it to the field's declared type, and unbind
 * clears those same fields.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class ChannelServiceDetailActivity$$ViewBinder<T extends ChannelServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes bind fail, and the
   * quoted field name appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'");
    target.tvFundAmount = finder.castView(view, R.id.tvFundAmount, "field 'tvFundAmount'");
    view = finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.fivDxzfProj = finder.castView(view, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    view = finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'");
    target.fivAgencyName = finder.castView(view, R.id.fivAgencyName, "field 'fivAgencyName'");
    view = finder.findRequiredView(source, R.id.fivServiceType, "field 'fivServiceType'");
    target.fivServiceType = finder.castView(view, R.id.fivServiceType, "field 'fivServiceType'");
    view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
    target.llGroupContainer = finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
  }

  /**
   * Sets each field back to null so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvFundAmount = null;
    target.fivDxzfProj = null;
    target.fivAgencyName = null;
    target.fivServiceType = null;
    target.llGroupContainer = null;
  }
}
