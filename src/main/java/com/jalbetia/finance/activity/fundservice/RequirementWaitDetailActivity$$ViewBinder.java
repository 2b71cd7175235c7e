/*
 * Binds the single flAgencyList frame of RequirementWaitDetailActivity, failing if the layout
 * lacks it, and sets that field back to null in unbind.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class RequirementWaitDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.RequirementWaitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flAgencyList, "field 'flAgencyList'");
    target.flAgencyList = finder.castView(view, R.id.flAgencyList, "field 'flAgencyList'");
  }

  @Override public void unbind(T target) {
    target.flAgencyList = null;
  }
}
