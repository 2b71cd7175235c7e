/*
 * Binds the nine view fields of the project-selection activity to their layout ids and releases
 * them again. bind looks up each id in the source with findRequiredView, which throws if the view
 * is absent, then casts it into the matching field of the target. unbind sets the same nine fields
 * back to null so the activity no longer holds its views.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SPSelectProjActivity$$ViewBinder<T extends SPSelectProjActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    target.ivArrowDetail = finder.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    view = finder.findRequiredView(source, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    target.llToRequirementDetail = finder.castView(view, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    view = finder.findRequiredView(source, R.id.tvSelectedProjNumber, "field 'tvSelectedProjNumber'");
    target.tvSelectedProjNumber = finder.castView(view, R.id.tvSelectedProjNumber, "field 'tvSelectedProjNumber'");
    view = finder.findRequiredView(source, R.id.llProjContainer, "field 'llProjContainer'");
    target.llProjContainer = finder.castView(view, R.id.llProjContainer, "field 'llProjContainer'");
    view = finder.findRequiredView(source, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    target.llAgencyListContainer = finder.castView(view, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rlCommit, "field 'rlCommit'");
    target.rlCommit = finder.castView(view, R.id.rlCommit, "field 'rlCommit'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderStatus = null;
    target.llTopContainer = null;
    target.ivArrowDetail = null;
    target.llToRequirementDetail = null;
    target.tvSelectedProjNumber = null;
    target.llProjContainer = null;
    target.llAgencyListContainer = null;
    target.tvCommit = null;
    target.rlCommit = null;
  }
}
