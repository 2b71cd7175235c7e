/*
 * Copies each view from the activity's layout into the matching field of a MicroFinanceActivity,
 * and clears those fields again. bind must run after the layout is set, because every lookup is
 * required. unbind nulls exactly the fields that bind fills, so the two lists must be changed
 * together when a bound view is added or removed.
 */
package com.jalbetia.finance.activity.microfinance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * Generic over subclasses of MicroFinanceActivity, so the fields are written on the target
 * whatever its concrete type.
 */
public class MicroFinanceActivity$$ViewBinder<T extends MicroFinanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description if
   * the id is absent. castView then checks the declared widget type before the field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llDzProjContainer, "field 'llDzProjContainer'");
    target.llDzProjContainer = (LinearLayout) finder.castView(view, R.id.llDzProjContainer, "field 'llDzProjContainer'");
    view = finder.findRequiredView(source, R.id.llProjContainer, "field 'llProjContainer'");
    target.llProjContainer = (LinearLayout) finder.castView(view, R.id.llProjContainer, "field 'llProjContainer'");
    view = finder.findRequiredView(source, R.id.fivType, "field 'fivType'");
    target.fivType = (FormItemView) finder.castView(view, R.id.fivType, "field 'fivType'");
    view = finder.findRequiredView(source, R.id.tvAddProj, "field 'tvAddProj'");
    target.tvAddProj = (TextView) finder.castView(view, R.id.tvAddProj, "field 'tvAddProj'");
    view = finder.findRequiredView(source, R.id.fivLeverRatio, "field 'fivLeverRatio'");
    target.fivLeverRatio = (FormItemView) finder.castView(view, R.id.fivLeverRatio, "field 'fivLeverRatio'");
    view = finder.findRequiredView(source, R.id.fivFundOwn, "field 'fivFundOwn'");
    target.fivFundOwn = (FormItemView) finder.castView(view, R.id.fivFundOwn, "field 'fivFundOwn'");
    view = finder.findRequiredView(source, R.id.fivFundNeed, "field 'fivFundNeed'");
    target.fivFundNeed = (FormItemView) finder.castView(view, R.id.fivFundNeed, "field 'fivFundNeed'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = (BottomSheetLayout) finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
  }

  /**
   * Dropping these references means the target no longer holds the view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.llDzProjContainer = null;
    target.llProjContainer = null;
    target.fivType = null;
    target.tvAddProj = null;
    target.fivLeverRatio = null;
    target.fivFundOwn = null;
    target.fivFundNeed = null;
    target.tvCommit = null;
    target.bottomSheet = null;
    target.tvNotice = null;
  }
}
