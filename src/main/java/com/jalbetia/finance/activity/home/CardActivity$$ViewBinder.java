/*
 * Binds the card screen's pager and its dot-indicator container from the layout onto the
 * activity's fields, and clears both fields again when unbinding.
 */
package com.jalbetia.finance.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpCard, "field 'vpCard'");
    target.vpCard = finder.castView(view, R.id.vpCard, "field 'vpCard'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.llPoint, "field 'llPoint'");
  }

  /**
   * Nulling the fields drops the activity's references to these views, so bind must run again
   * before they are used.
   */
  @Override
  public void unbind(T target) {
    target.vpCard = null;
    target.llPoint = null;
  }
}
