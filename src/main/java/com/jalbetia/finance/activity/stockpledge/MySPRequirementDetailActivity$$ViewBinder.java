/*
 * Binds the detail screen's eleven layout views to the activity's fields and clears them again.
 * bind looks up each view by resource id in the given source and casts it to the field's declared
 * type. findRequiredView throws when an id is absent, and the quoted field name is used in that
 * error. unbind sets the same eleven fields back to null, so the activity no longer holds its
 * views.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class MySPRequirementDetailActivity$$ViewBinder<T extends MySPRequirementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout lacking any of these ids stops binding at that
    // lookup, and the fields are assigned one by one in this order.
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    // castView fails if the view found under the id is not of the field's declared type, such as
    // TextView here or FormItemView for fivDxzfProj.
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.fivDxzfProj = finder.castView(view, R.id.fivDxzfProj, "field 'fivDxzfProj'");
    view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
    target.llGroupContainer = finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
    view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
    target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.llModifyCancel, "field 'llModifyCancel'");
    target.llModifyCancel = finder.castView(view, R.id.llModifyCancel, "field 'llModifyCancel'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    view = finder.findRequiredView(source, R.id.rlCancel, "field 'rlCancel'");
    target.rlCancel = finder.castView(view, R.id.rlCancel, "field 'rlCancel'");
    view = finder.findRequiredView(source, R.id.llBackToProjListDetail, "field 'llBackToProjListDetail'");
    target.llBackToProjListDetail = finder.castView(view, R.id.llBackToProjListDetail, "field 'llBackToProjListDetail'");
    view = finder.findRequiredView(source, R.id.llOrderStatus, "field 'llOrderStatus'");
    target.llOrderStatus = finder.castView(view, R.id.llOrderStatus, "field 'llOrderStatus'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views; any code that reads
    // these fields after unbind sees null.
    target.tvOrderStatus = null;
    target.llTopContainer = null;
    target.fivDxzfProj = null;
    target.llGroupContainer = null;
    target.tvModify = null;
    target.tvCancel = null;
    target.llModifyCancel = null;
    target.tvCannotClick = null;
    target.rlCancel = null;
    target.llBackToProjListDetail = null;
    target.llOrderStatus = null;
  }
}
