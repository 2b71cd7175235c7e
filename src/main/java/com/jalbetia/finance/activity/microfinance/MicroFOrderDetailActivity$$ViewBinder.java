/*
 * Wires the sixteen view fields of the order detail screen to views in its inflated layout, and
 * later releases them. bind resolves each id through the Finder against the source object and
 * casts the view to the field's declared type. unbind nulls the same fields. Both methods assign
 * the target's fields directly, so those fields must be visible to this class. bind must run
 * before any code reads the fields.
 */
package com.jalbetia.finance.activity.microfinance;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Typed on T so that the same binder accepts the activity or any subclass of it.
 * ButterKnife.bind(this) in the activity finds this class through the $$ViewBinder naming
 * convention.
 */
public class MicroFOrderDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.microfinance.MicroFOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in the message. A layout that lacks any of these views therefore fails here at
    // bind time, not later through a null field.
    view = finder.findRequiredView(source, R.id.tvDial, "field 'tvDial'");
    // castView casts to the field's type. A view of an unexpected class in the layout fails here,
    // and the message again names the field.
    target.tvDial = finder.castView(view, R.id.tvDial, "field 'tvDial'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llProjTop, "field 'llProjTop'");
    target.llProjTop = finder.castView(view, R.id.llProjTop, "field 'llProjTop'");
    view = finder.findRequiredView(source, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    target.llMiddleProjContainer = finder.castView(view, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
    view = finder.findRequiredView(source, R.id.llMiddle, "field 'llMiddle'");
    target.llMiddle = finder.castView(view, R.id.llMiddle, "field 'llMiddle'");
    view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
    target.llGroupContainer = finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
    target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
    view = finder.findRequiredView(source, R.id.llCancelModify, "field 'llCancelModify'");
    target.llCancelModify = finder.castView(view, R.id.llCancelModify, "field 'llCancelModify'");
    view = finder.findRequiredView(source, R.id.tvAcceptContract, "field 'tvAcceptContract'");
    target.tvAcceptContract = finder.castView(view, R.id.tvAcceptContract, "field 'tvAcceptContract'");
    view = finder.findRequiredView(source, R.id.tvModifyContract, "field 'tvModifyContract'");
    target.tvModifyContract = finder.castView(view, R.id.tvModifyContract, "field 'tvModifyContract'");
    view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    view = finder.findRequiredView(source, R.id.llAcceptModifyCancel, "field 'llAcceptModifyCancel'");
    target.llAcceptModifyCancel = finder.castView(view, R.id.llAcceptModifyCancel, "field 'llAcceptModifyCancel'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    // The layout id uses an underscore while the field is bottomSheet. The description string
    // carries the field name, not the id name.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views.
   * Any read of these fields after this call gives null.
   */
  @Override
  public void unbind(T target) {
    target.tvDial = null;
    target.tvOrderStatus = null;
    target.llProjTop = null;
    target.llMiddleProjContainer = null;
    target.llMiddle = null;
    target.llGroupContainer = null;
    target.tvCancel = null;
    target.tvModify = null;
    target.llCancelModify = null;
    target.tvAcceptContract = null;
    target.tvModifyContract = null;
    target.tvCancelOrder = null;
    target.llAcceptModifyCancel = null;
    target.tvCannotClick = null;
    target.rlBottom = null;
    target.bottomSheet = null;
  }
}
