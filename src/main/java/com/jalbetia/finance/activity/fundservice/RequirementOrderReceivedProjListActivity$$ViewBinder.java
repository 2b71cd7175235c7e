/*
 * Binds the activity's nine view fields from a layout source and clears them again. bind looks up
 * each id with findRequiredView and casts the view to the field's declared type. unbind nulls the
 * same fields so the target no longer holds those views.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class RequirementOrderReceivedProjListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.RequirementOrderReceivedProjListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup passes a field description that ButterKnife uses in its error message when the id
   * is absent or the view has another type. A layout missing any of these ids therefore fails here
   * at bind time, not later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every id; each pair of lines finds one view and then
    // casts it into one field.
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = (LinearLayout) finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    target.ivArrowDetail = (ImageView) finder.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    view = finder.findRequiredView(source, R.id.tvSelectedProjNumber, "field 'tvSelectedProjNumber'");
    target.tvSelectedProjNumber = (TextView) finder.castView(view, R.id.tvSelectedProjNumber, "field 'tvSelectedProjNumber'");
    view = finder.findRequiredView(source, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    target.llToRequirementDetail = (LinearLayout) finder.castView(view, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    view = finder.findRequiredView(source, R.id.llProjContainer, "field 'llProjContainer'");
    target.llProjContainer = (LinearLayout) finder.castView(view, R.id.llProjContainer, "field 'llProjContainer'");
    view = finder.findRequiredView(source, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    target.llAgencyListContainer = (LinearLayout) finder.castView(view, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rlCommit, "field 'rlCommit'");
    target.rlCommit = (RelativeLayout) finder.castView(view, R.id.rlCommit, "field 'rlCommit'");
  }

  /**
   * Resets exactly the nine fields that bind assigns, so after unbinding the target keeps no
   * reference to any bound view.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.llTopContainer = null;
    target.ivArrowDetail = null;
    target.tvSelectedProjNumber = null;
    target.llToRequirementDetail = null;
    target.llProjContainer = null;
    target.llAgencyListContainer = null;
    target.tvCommit = null;
    target.rlCommit = null;
  }
}
