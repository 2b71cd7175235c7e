/*
 * Fills the twenty view fields of a DxzfNeedPeiziActivity target from a view source, and clears
 * them again. bind looks up each id in source with finder, casts the view to the field's declared
 * type and stores it on target. unbind sets the same fields back to null, so the target stops
 * holding its views. bind must run before any of those fields is read, and after unbind they stay
 * null until the next bind.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter T lets this binder serve DxzfNeedPeiziActivity or any subclass, because every
 * assignment goes through fields declared on that class.
 */
public class DxzfNeedPeiziActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfNeedPeiziActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast run in pairs, one field at a time. The quoted string only names the field in
   * the error ButterKnife raises when the id is not found in source or the view has the wrong
   * type. Such an error stops binding there, so fields after the failing one stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference serves every lookup and holds only the latest result until it is cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.llNameCode, "field 'llNameCode'");
    target.llNameCode = finder.castView(view, R.id.llNameCode, "field 'llNameCode'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    // Here the id and the field name differ: the pager found under id_stickynavlayout_viewpager is
    // stored in vpServicePeizi, which is the field the activity reads.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'vpServicePeizi'");
    target.vpServicePeizi = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'vpServicePeizi'");
    view = finder.findRequiredView(source, R.id.scrollViewDetail, "field 'scrollViewDetail'");
    target.scrollViewDetail = finder.castView(view, R.id.scrollViewDetail, "field 'scrollViewDetail'");
    view = finder.findRequiredView(source, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    target.tvPeiziCommit = finder.castView(view, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    view = finder.findRequiredView(source, R.id.rl_peizi_commit, "field 'rlPeiziCommit'");
    target.rlPeiziCommit = finder.castView(view, R.id.rl_peizi_commit, "field 'rlPeiziCommit'");
    view = finder.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottomSheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.et_enter_listco, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, R.id.et_enter_listco, "field 'etEnterListco'");
    view = finder.findRequiredView(source, R.id.tvCor, "field 'tvCor'");
    target.tvCor = finder.castView(view, R.id.tvCor, "field 'tvCor'");
    view = finder.findRequiredView(source, R.id.ll_cor, "field 'llCor'");
    target.llCor = finder.castView(view, R.id.ll_cor, "field 'llCor'");
    view = finder.findRequiredView(source, R.id.tvCenterIndicator, "field 'tvCenterIndicator'");
    target.tvCenterIndicator = finder.castView(view, R.id.tvCenterIndicator, "field 'tvCenterIndicator'");
    view = finder.findRequiredView(source, R.id.tv_left_indicator, "field 'tvLeftIndicator'");
    target.tvLeftIndicator = finder.castView(view, R.id.tv_left_indicator, "field 'tvLeftIndicator'");
    view = finder.findRequiredView(source, R.id.tv_right_indicator, "field 'tvRightIndicator'");
    target.tvRightIndicator = finder.castView(view, R.id.tv_right_indicator, "field 'tvRightIndicator'");
    view = finder.findRequiredView(source, R.id.llEtListco, "field 'llEtListco'");
    target.llEtListco = finder.castView(view, R.id.llEtListco, "field 'llEtListco'");
    view = finder.findRequiredView(source, R.id.llPeizi, "field 'llPeizi'");
    target.llPeizi = finder.castView(view, R.id.llPeizi, "field 'llPeizi'");
    view = finder.findRequiredView(source, R.id.tvCorCode, "field 'tvCorCode'");
    target.tvCorCode = finder.castView(view, R.id.tvCorCode, "field 'tvCorCode'");
    view = finder.findRequiredView(source, R.id.llListcoCodeContainer, "field 'llListcoCodeContainer'");
    target.llListcoCodeContainer = finder.castView(view, R.id.llListcoCodeContainer, "field 'llListcoCodeContainer'");
  }

  /**
   * Nulls exactly the twenty fields that bind set, in the same order. Call it only once the target
   * no longer needs its views, since any later read of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.llNameCode = null;
    target.idStickynavlayoutTopview = null;
    target.idStickynavlayoutIndicator = null;
    target.vpServicePeizi = null;
    target.scrollViewDetail = null;
    target.tvPeiziCommit = null;
    target.rlPeiziCommit = null;
    target.bottomSheet = null;
    target.etEnterListco = null;
    target.tvCor = null;
    target.llCor = null;
    target.tvCenterIndicator = null;
    target.tvLeftIndicator = null;
    target.tvRightIndicator = null;
    target.llEtListco = null;
    target.llPeizi = null;
    target.tvCorCode = null;
    target.llListcoCodeContainer = null;
  }
}
