/*
 * Copies views from an inflated layout into the fields of a TabMeActivity and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each of eight ids in source through
 * the supplied Finder and casts each result into the matching target field. unbind sets the same
 * eight fields back to null. bind has to run after the layout is inflated and before any code
 * reads those fields.
 */
package com.jalbetia.finance.activity;

import android.view.View;

import com.jalbetia.finance.R;

public class TabMeActivity$$ViewBinder<T extends com.jalbetia.finance.activity.TabMeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is a lookup followed by a typed cast. findRequiredView throws when source
   * lacks the id, and the quoted field name appears only in that error. A missing view therefore
   * stops binding at the first absent id, and the fields after it stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumberChannelService, "field 'tvNumberChannelService'");
    target.tvNumberChannelService = finder.castView(view, R.id.tvNumberChannelService, "field 'tvNumberChannelService'");
    view = finder.findRequiredView(source, R.id.rl_service_channel, "field 'rlServiceChannel'");
    target.rlServiceChannel = finder.castView(view, R.id.rl_service_channel, "field 'rlServiceChannel'");
    view = finder.findRequiredView(source, R.id.tvNumberPriorityService, "field 'tvNumberPriorityService'");
    target.tvNumberPriorityService = finder.castView(view, R.id.tvNumberPriorityService, "field 'tvNumberPriorityService'");
    view = finder.findRequiredView(source, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    target.rlPeiziServicePriority = finder.castView(view, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    view = finder.findRequiredView(source, R.id.tvNumberMyOrder, "field 'tvNumberMyOrder'");
    target.tvNumberMyOrder = finder.castView(view, R.id.tvNumberMyOrder, "field 'tvNumberMyOrder'");
    view = finder.findRequiredView(source, R.id.rlMyOrder, "field 'rlMyOrder'");
    target.rlMyOrder = finder.castView(view, R.id.rlMyOrder, "field 'rlMyOrder'");
    view = finder.findRequiredView(source, R.id.tvNumberMyRequirement, "field 'tvNumberMyRequirement'");
    target.tvNumberMyRequirement = finder.castView(view, R.id.tvNumberMyRequirement, "field 'tvNumberMyRequirement'");
    view = finder.findRequiredView(source, R.id.rlMyRequirement, "field 'rlMyRequirement'");
    target.rlMyRequirement = finder.castView(view, R.id.rlMyRequirement, "field 'rlMyRequirement'");
  }

  /**
   * After this call, reading any of the eight fields yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvNumberChannelService = null;
    target.rlServiceChannel = null;
    target.tvNumberPriorityService = null;
    target.rlPeiziServicePriority = null;
    target.tvNumberMyOrder = null;
    target.rlMyOrder = null;
    target.tvNumberMyRequirement = null;
    target.rlMyRequirement = null;
  }
}
