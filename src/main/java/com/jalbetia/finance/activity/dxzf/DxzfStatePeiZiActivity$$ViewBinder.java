/*
 * Connects DxzfStatePeiZiActivity's view fields to the views of its inflated layout, and releases
 * them again. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on target. unbind sets the same fields back to null.
 * bind can only succeed once the layout is in place, which is why the activity binds in init,
 * after onCreate's setView. There is one lookup pair here for each @Bind field on the activity.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic over T, so the binder also serves subclasses of the activity. The binder writes the
 * fields directly from this package, so the activity's bound fields cannot be private.
 */
public class DxzfStatePeiZiActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfStatePeiZiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched, and source is the object searched: the activity
   * itself when ButterKnife.bind(this) is used. The lookups are independent of each other, so
   * their order does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries the found view from
    // findRequiredView into castView.
    View view;
    // findRequiredView throws with the quoted field description when the id is absent from the
    // layout. A layout that drops this view therefore fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.ivStateStep2, "field 'ivStateStep2'");
    // castView converts the view to the field's type, here ImageView. If the layout holds a view
    // of another class, it reports the same field description rather than a bare
    // ClassCastException.
    target.ivStateStep2 = finder.castView(view, R.id.ivStateStep2, "field 'ivStateStep2'");
    view = finder.findRequiredView(source, R.id.ivStateStep1, "field 'ivStateStep1'");
    target.ivStateStep1 = finder.castView(view, R.id.ivStateStep1, "field 'ivStateStep1'");
    view = finder.findRequiredView(source, R.id.ivStateStep3, "field 'ivStateStep3'");
    target.ivStateStep3 = finder.castView(view, R.id.ivStateStep3, "field 'ivStateStep3'");
    view = finder.findRequiredView(source, R.id.ivStateStep4, "field 'ivStateStep4'");
    target.ivStateStep4 = finder.castView(view, R.id.ivStateStep4, "field 'ivStateStep4'");
    // Step labels 1 to 4: for each handled status, setStepTexts shows only one of them and makes
    // the others invisible.
    view = finder.findRequiredView(source, R.id.tvStateStep1, "field 'tvStateStep1'");
    target.tvStateStep1 = finder.castView(view, R.id.tvStateStep1, "field 'tvStateStep1'");
    view = finder.findRequiredView(source, R.id.tvStateStep2, "field 'tvStateStep2'");
    target.tvStateStep2 = finder.castView(view, R.id.tvStateStep2, "field 'tvStateStep2'");
    view = finder.findRequiredView(source, R.id.tvStateStep3, "field 'tvStateStep3'");
    target.tvStateStep3 = finder.castView(view, R.id.tvStateStep3, "field 'tvStateStep3'");
    view = finder.findRequiredView(source, R.id.tvStateStep4, "field 'tvStateStep4'");
    target.tvStateStep4 = finder.castView(view, R.id.tvStateStep4, "field 'tvStateStep4'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    target.rlDxzfstateTop = finder.castView(view, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    view = finder.findRequiredView(source, R.id.tvStateTip, "field 'tvStateTip'");
    target.tvStateTip = finder.castView(view, R.id.tvStateTip, "field 'tvStateTip'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateCompanyRight, "field 'ivDxzfstateCompanyRight'");
    target.ivDxzfstateCompanyRight = finder.castView(view, R.id.ivDxzfstateCompanyRight, "field 'ivDxzfstateCompanyRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCcode, "field 'tvDxzfstateCcode'");
    target.tvDxzfstateCcode = finder.castView(view, R.id.tvDxzfstateCcode, "field 'tvDxzfstateCcode'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    target.tvDxzfstateCompany = finder.castView(view, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    // Company row: the activity registers it for clicks and opens the project detail screen from
    // it.
    view = finder.findRequiredView(source, R.id.rlDxzfstateCompany, "field 'rlDxzfstateCompany'");
    target.rlDxzfstateCompany = finder.castView(view, R.id.rlDxzfstateCompany, "field 'rlDxzfstateCompany'");
    view = finder.findRequiredView(source, R.id.tvJcTip, "field 'tvJcTip'");
    target.tvJcTip = finder.castView(view, R.id.tvJcTip, "field 'tvJcTip'");
    view = finder.findRequiredView(source, R.id.ivJcRight, "field 'ivJcRight'");
    target.ivJcRight = finder.castView(view, R.id.ivJcRight, "field 'ivJcRight'");
    view = finder.findRequiredView(source, R.id.tvJc, "field 'tvJc'");
    target.tvJc = finder.castView(view, R.id.tvJc, "field 'tvJc'");
    // The JC, YX and TD rows are shown or removed by the activity's setRowsVisible, depending on
    // whether their ids are positive.
    view = finder.findRequiredView(source, R.id.rlStateDxzfJC, "field 'rlStateDxzfJC'");
    target.rlStateDxzfJC = finder.castView(view, R.id.rlStateDxzfJC, "field 'rlStateDxzfJC'");
    view = finder.findRequiredView(source, R.id.tvYxTip, "field 'tvYxTip'");
    target.tvYxTip = finder.castView(view, R.id.tvYxTip, "field 'tvYxTip'");
    view = finder.findRequiredView(source, R.id.ivYxRight, "field 'ivYxRight'");
    target.ivYxRight = finder.castView(view, R.id.ivYxRight, "field 'ivYxRight'");
    view = finder.findRequiredView(source, R.id.tvYx, "field 'tvYx'");
    target.tvYx = finder.castView(view, R.id.tvYx, "field 'tvYx'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfYX, "field 'rlStateDxzfYX'");
    target.rlStateDxzfYX = finder.castView(view, R.id.rlStateDxzfYX, "field 'rlStateDxzfYX'");
    view = finder.findRequiredView(source, R.id.tvTdTip, "field 'tvTdTip'");
    target.tvTdTip = finder.castView(view, R.id.tvTdTip, "field 'tvTdTip'");
    view = finder.findRequiredView(source, R.id.ivTdRight, "field 'ivTdRight'");
    target.ivTdRight = finder.castView(view, R.id.ivTdRight, "field 'ivTdRight'");
    view = finder.findRequiredView(source, R.id.tvTd, "field 'tvTd'");
    target.tvTd = finder.castView(view, R.id.tvTd, "field 'tvTd'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfTD, "field 'rlStateDxzfTD'");
    target.rlStateDxzfTD = finder.castView(view, R.id.rlStateDxzfTD, "field 'rlStateDxzfTD'");
    view = finder.findRequiredView(source, R.id.tvGGTip, "field 'tvGGTip'");
    target.tvGGTip = finder.castView(view, R.id.tvGGTip, "field 'tvGGTip'");
    view = finder.findRequiredView(source, R.id.tvGG, "field 'tvGG'");
    target.tvGG = finder.castView(view, R.id.tvGG, "field 'tvGG'");
    // GG row: its top margin is set at runtime to the measured height of rlPinTop, so its layout
    // params must be RelativeLayout params.
    view = finder.findRequiredView(source, R.id.rlStateDxzfGG, "field 'rlStateDxzfGG'");
    target.rlStateDxzfGG = finder.castView(view, R.id.rlStateDxzfGG, "field 'rlStateDxzfGG'");
    view = finder.findRequiredView(source, R.id.tvDxzfStateAmountSelfTip, "field 'tvDxzfStateAmountSelfTip'");
    target.tvDxzfStateAmountSelfTip = finder.castView(view, R.id.tvDxzfStateAmountSelfTip, "field 'tvDxzfStateAmountSelfTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountSelf, "field 'tvDxzfstateAmountSelf'");
    target.tvDxzfstateAmountSelf = finder.castView(view, R.id.tvDxzfstateAmountSelf, "field 'tvDxzfstateAmountSelf'");
    view = finder.findRequiredView(source, R.id.rlDxzfStateAmountSelf, "field 'rlDxzfStateAmountSelf'");
    target.rlDxzfStateAmountSelf = finder.castView(view, R.id.rlDxzfStateAmountSelf, "field 'rlDxzfStateAmountSelf'");
    view = finder.findRequiredView(source, R.id.tvDxzfStateAmountTotalTip, "field 'tvDxzfStateAmountTotalTip'");
    target.tvDxzfStateAmountTotalTip = finder.castView(view, R.id.tvDxzfStateAmountTotalTip, "field 'tvDxzfStateAmountTotalTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountTotal, "field 'tvDxzfstateAmountTotal'");
    target.tvDxzfstateAmountTotal = finder.castView(view, R.id.tvDxzfstateAmountTotal, "field 'tvDxzfstateAmountTotal'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmountTotal, "field 'rlDxzfstateAmountTotal'");
    target.rlDxzfstateAmountTotal = finder.castView(view, R.id.rlDxzfstateAmountTotal, "field 'rlDxzfstateAmountTotal'");
    view = finder.findRequiredView(source, R.id.tvDxzfStateAmountTdTip, "field 'tvDxzfStateAmountTdTip'");
    target.tvDxzfStateAmountTdTip = finder.castView(view, R.id.tvDxzfStateAmountTdTip, "field 'tvDxzfStateAmountTdTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountTd, "field 'tvDxzfstateAmountTd'");
    target.tvDxzfstateAmountTd = finder.castView(view, R.id.tvDxzfstateAmountTd, "field 'tvDxzfstateAmountTd'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmountTd, "field 'rlDxzfstateAmountTd'");
    target.rlDxzfstateAmountTd = finder.castView(view, R.id.rlDxzfstateAmountTd, "field 'rlDxzfstateAmountTd'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    target.tvDxzfstateRemarkTip = finder.castView(view, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    target.tvDxzfstateRemark = finder.castView(view, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    target.rlDxzfstateRemark = finder.castView(view, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    target.ivDxzfstateCoupon = finder.castView(view, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    // Cancel and change buttons: updateBottomButtons decides their visibility, and the change
    // button's label, from the bid status.
    view = finder.findRequiredView(source, R.id.btnDxzfStateBuyCancel, "field 'btnDxzfStateBuyCancel'");
    target.btnDxzfStateBuyCancel = finder.castView(view, R.id.btnDxzfStateBuyCancel, "field 'btnDxzfStateBuyCancel'");
    view = finder.findRequiredView(source, R.id.btnDxzfStateBuyChange, "field 'btnDxzfStateBuyChange'");
    target.btnDxzfStateBuyChange = finder.castView(view, R.id.btnDxzfStateBuyChange, "field 'btnDxzfStateBuyChange'");
    view = finder.findRequiredView(source, R.id.llStateBuy, "field 'llStateBuy'");
    target.llStateBuy = finder.castView(view, R.id.llStateBuy, "field 'llStateBuy'");
    // Bottom bar that holds the buttons; it is hidden as a whole for statuses 13, 20 and 40.
    view = finder.findRequiredView(source, R.id.rlDxzfStateBottom, "field 'rlDxzfStateBottom'");
    target.rlDxzfStateBottom = finder.castView(view, R.id.rlDxzfStateBottom, "field 'rlDxzfStateBottom'");
    // Last lookup. The activity reads this view's height after the first layout pass to offset the
    // GG row.
    view = finder.findRequiredView(source, R.id.rlPinTop, "field 'rlPinTop'");
    target.rlPinTop = finder.castView(view, R.id.rlPinTop, "field 'rlPinTop'");
  }

  /**
   * Drops every view reference so that target no longer holds on to the view tree. Any read of
   * these fields afterwards yields null, so this must come after the last use of the views.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound; only the references change, and no
    // view is modified.
    target.ivStateStep2 = null;
    target.ivStateStep1 = null;
    target.ivStateStep3 = null;
    target.ivStateStep4 = null;
    target.tvStateStep1 = null;
    target.tvStateStep2 = null;
    target.tvStateStep3 = null;
    target.tvStateStep4 = null;
    target.rlDxzfstateTop = null;
    target.tvStateTip = null;
    target.ivDxzfstateCompanyRight = null;
    target.tvDxzfstateCcode = null;
    target.tvDxzfstateCompany = null;
    target.rlDxzfstateCompany = null;
    target.tvJcTip = null;
    target.ivJcRight = null;
    target.tvJc = null;
    target.rlStateDxzfJC = null;
    target.tvYxTip = null;
    target.ivYxRight = null;
    target.tvYx = null;
    target.rlStateDxzfYX = null;
    target.tvTdTip = null;
    target.ivTdRight = null;
    target.tvTd = null;
    target.rlStateDxzfTD = null;
    target.tvGGTip = null;
    target.tvGG = null;
    target.rlStateDxzfGG = null;
    target.tvDxzfStateAmountSelfTip = null;
    target.tvDxzfstateAmountSelf = null;
    target.rlDxzfStateAmountSelf = null;
    target.tvDxzfStateAmountTotalTip = null;
    target.tvDxzfstateAmountTotal = null;
    target.rlDxzfstateAmountTotal = null;
    target.tvDxzfStateAmountTdTip = null;
    target.tvDxzfstateAmountTd = null;
    target.rlDxzfstateAmountTd = null;
    target.tvDxzfstateRemarkTip = null;
    target.tvDxzfstateRemark = null;
    target.rlDxzfstateRemark = null;
    target.ivDxzfstateCoupon = null;
    target.btnDxzfStateBuyCancel = null;
    target.btnDxzfStateBuyChange = null;
    target.llStateBuy = null;
    target.rlDxzfStateBottom = null;
    target.rlPinTop = null;
  }
}
