package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds each annotated field to its view by resource id. findRequiredView fails when a view is
 * missing, so every id must exist in the layout set by initContentView. The message string names
 * the field being bound.
 */
public class DxzfNeedPeiziActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfNeedPeiziActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The cast assigns each view to its field type, so a layout view of a different type fails at
   * bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689769, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, 2131689769, "field 'tvListcoName'");
    view = finder.findRequiredView(source, 2131689770, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, 2131689770, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, 2131689768, "field 'llNameCode'");
    target.llNameCode = finder.castView(view, 2131689768, "field 'llNameCode'");
    view = finder.findRequiredView(source, 2131689488, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, 2131689488, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, 2131689486, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, 2131689486, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, 2131689489, "field 'vpServicePeizi'");
    target.vpServicePeizi = finder.castView(view, 2131689489, "field 'vpServicePeizi'");
    view = finder.findRequiredView(source, 2131689645, "field 'scrollViewDetail'");
    target.scrollViewDetail = finder.castView(view, 2131689645, "field 'scrollViewDetail'");
    view = finder.findRequiredView(source, 2131689781, "field 'tvPeiziCommit'");
    target.tvPeiziCommit = finder.castView(view, 2131689781, "field 'tvPeiziCommit'");
    view = finder.findRequiredView(source, 2131689780, "field 'rlPeiziCommit'");
    target.rlPeiziCommit = finder.castView(view, 2131689780, "field 'rlPeiziCommit'");
    view = finder.findRequiredView(source, 2131689591, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, 2131689591, "field 'bottomSheet'");
    view = finder.findRequiredView(source, 2131689592, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, 2131689592, "field 'etEnterListco'");
    view = finder.findRequiredView(source, 2131689779, "field 'tvCor'");
    target.tvCor = finder.castView(view, 2131689779, "field 'tvCor'");
    view = finder.findRequiredView(source, 2131689777, "field 'llCor'");
    target.llCor = finder.castView(view, 2131689777, "field 'llCor'");
    view = finder.findRequiredView(source, 2131689772, "field 'tvCenterIndicator'");
    target.tvCenterIndicator = finder.castView(view, 2131689772, "field 'tvCenterIndicator'");
    view = finder.findRequiredView(source, 2131689773, "field 'tvLeftIndicator'");
    target.tvLeftIndicator = finder.castView(view, 2131689773, "field 'tvLeftIndicator'");
    view = finder.findRequiredView(source, 2131689774, "field 'tvRightIndicator'");
    target.tvRightIndicator = finder.castView(view, 2131689774, "field 'tvRightIndicator'");
    view = finder.findRequiredView(source, 2131689776, "field 'llEtListco'");
    target.llEtListco = finder.castView(view, 2131689776, "field 'llEtListco'");
    view = finder.findRequiredView(source, 2131689771, "field 'llPeizi'");
    target.llPeizi = finder.castView(view, 2131689771, "field 'llPeizi'");
    view = finder.findRequiredView(source, 2131689778, "field 'tvCorCode'");
    target.tvCorCode = finder.castView(view, 2131689778, "field 'tvCorCode'");
    view = finder.findRequiredView(source, 2131689775, "field 'llListcoCodeContainer'");
    target.llListcoCodeContainer = finder.castView(view, 2131689775, "field 'llListcoCodeContainer'");
  }

  /**
   * Clears every bound field. Any view access after unbind would dereference null, including from
   * network callbacks that arrive late.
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
