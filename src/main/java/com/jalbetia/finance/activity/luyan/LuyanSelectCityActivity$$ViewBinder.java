/*
 * Looks up the list, side bar and container views of LuyanSelectCityActivity by id and assigns
 * them to its fields; unbind nulls the same three fields. Each lookup is required, so a layout
 * lacking one of these ids fails at bind time, naming the field.
 */
package com.jalbetia.finance.activity.luyan;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class LuyanSelectCityActivity$$ViewBinder<T extends LuyanSelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCity, "field 'rvCity'");
    target.rvCity = finder.castView(view, R.id.rvCity, "field 'rvCity'");
    view = finder.findRequiredView(source, R.id.rvsbCity, "field 'rvsbCity'");
    target.rvsbCity = finder.castView(view, R.id.rvsbCity, "field 'rvsbCity'");
    view = finder.findRequiredView(source, R.id.rlCityContainer, "field 'rlCityContainer'");
    target.rlCityContainer = finder.castView(view, R.id.rlCityContainer, "field 'rlCityContainer'");
  }

  @Override public void unbind(T target) {
    target.rvCity = null;
    target.rvsbCity = null;
    target.rlCityContainer = null;
  }
}
