package com.jalbetia.finance.activity;

import android.view.View;

public class TabMeActivity$$ViewBinder<T extends com.jalbetia.finance.activity.TabMeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every bound view must exist in the
    // content layout.
    view = finder.findRequiredView(source, 2131690530, "field 'tvNumberChannelService'");
    target.tvNumberChannelService = finder.castView(view, 2131690530, "field 'tvNumberChannelService'");
    view = finder.findRequiredView(source, 2131689792, "field 'rlServiceChannel'");
    target.rlServiceChannel = finder.castView(view, 2131689792, "field 'rlServiceChannel'");
    view = finder.findRequiredView(source, 2131690532, "field 'tvNumberPriorityService'");
    target.tvNumberPriorityService = finder.castView(view, 2131690532, "field 'tvNumberPriorityService'");
    view = finder.findRequiredView(source, 2131689788, "field 'rlPeiziServicePriority'");
    target.rlPeiziServicePriority = finder.castView(view, 2131689788, "field 'rlPeiziServicePriority'");
    view = finder.findRequiredView(source, 2131690535, "field 'tvNumberMyOrder'");
    target.tvNumberMyOrder = finder.castView(view, 2131690535, "field 'tvNumberMyOrder'");
    view = finder.findRequiredView(source, 2131690533, "field 'rlMyOrder'");
    target.rlMyOrder = finder.castView(view, 2131690533, "field 'rlMyOrder'");
    view = finder.findRequiredView(source, 2131690539, "field 'tvNumberMyRequirement'");
    target.tvNumberMyRequirement = finder.castView(view, 2131690539, "field 'tvNumberMyRequirement'");
    view = finder.findRequiredView(source, 2131690536, "field 'rlMyRequirement'");
    target.rlMyRequirement = finder.castView(view, 2131690536, "field 'rlMyRequirement'");
  }

  /**
   * Sets every bound field to null; code that touches those fields afterwards gets null.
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
