/*
 * Binds the seven views of the investment-preference screen onto the activity's fields, including
 * the two RelativeLayout containers that hold the lists. unbind clears the same seven fields. Each
 * view is found by layout id in the source and cast to its field's type.
 */
package com.jalbetia.finance.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class InvestPreferActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.InvestPreferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A layout lacking one of these ids, or holding a view of another type
   * under it, fails here with the quoted field description rather than leaving a field null. vLine
   * is kept as a plain View without a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSelected, "field 'tvSelected'");
    target.tvSelected = (TextView) finder.castView(view, R.id.tvSelected, "field 'tvSelected'");
    view = finder.findRequiredView(source, R.id.rvSelectInvestPrefer, "field 'rvSelectInvestPrefer'");
    target.rvSelectInvestPrefer = (RecyclerView) finder.castView(view, R.id.rvSelectInvestPrefer, "field 'rvSelectInvestPrefer'");
    view = finder.findRequiredView(source, R.id.tvNotSelected, "field 'tvNotSelected'");
    target.tvNotSelected = (TextView) finder.castView(view, R.id.tvNotSelected, "field 'tvNotSelected'");
    view = finder.findRequiredView(source, R.id.rvNotSelectInvestPrefer, "field 'rvNotSelectInvestPrefer'");
    target.rvNotSelectInvestPrefer = (RecyclerView) finder.castView(view, R.id.rvNotSelectInvestPrefer, "field 'rvNotSelectInvestPrefer'");
    view = finder.findRequiredView(source, R.id.rlSelect, "field 'rlSelect'");
    target.rlSelect = (RelativeLayout) finder.castView(view, R.id.rlSelect, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rlNotSelect, "field 'rlNotSelect'");
    target.rlNotSelect = (RelativeLayout) finder.castView(view, R.id.rlNotSelect, "field 'rlNotSelect'");
  }

  /**
   * Nulls each field set in bind, so any field added there must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvSelected = null;
    target.rvSelectInvestPrefer = null;
    target.tvNotSelected = null;
    target.rvNotSelectInvestPrefer = null;
    target.rlSelect = null;
    target.vLine = null;
    target.rlNotSelect = null;
  }
}
