/*
 * Copies fourteen views from an inflated layout into the matching fields of an agency-list
 * fragment, and clears them again. ButterKnife.bind in the fragment's onCreateView reaches bind
 * here, and ButterKnife.unbind in onDestroyView reaches unbind. Each field is filled by a
 * find-then-cast pair, so a missing id or a view of the wrong type fails during binding rather
 * than later, when the field is used.
 */
package com.jalbetia.finance.fragment.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound lets the fields be assigned directly; they are package-private in the fragment,
 * so this class must share its package.
 */
public class FundServiceAgencyListFragment$$ViewBinder<T extends FundServiceAgencyListFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs once per inflated root; source is the root view that the fragment passes to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error, so each id and its label must be kept in step.
    view = finder.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.tvMinFrontRate, "field 'tvMinFrontRate'");
    target.tvMinFrontRate = finder.castView(view, R.id.tvMinFrontRate, "field 'tvMinFrontRate'");
    view = finder.findRequiredView(source, R.id.tvMaxFrontRate, "field 'tvMaxFrontRate'");
    target.tvMaxFrontRate = finder.castView(view, R.id.tvMaxFrontRate, "field 'tvMaxFrontRate'");
    view = finder.findRequiredView(source, R.id.tvCheckProj, "field 'tvCheckProj'");
    target.tvCheckProj = finder.castView(view, R.id.tvCheckProj, "field 'tvCheckProj'");
    view = finder.findRequiredView(source, R.id.ivAgencyList, "field 'ivAgencyList'");
    target.ivAgencyList = finder.castView(view, R.id.ivAgencyList, "field 'ivAgencyList'");
    view = finder.findRequiredView(source, R.id.llPublishedContainer, "field 'llPublishedContainer'");
    target.llPublishedContainer = finder.castView(view, R.id.llPublishedContainer, "field 'llPublishedContainer'");
    view = finder.findRequiredView(source, R.id.llPublishedBottom, "field 'llPublishedBottom'");
    target.llPublishedBottom = finder.castView(view, R.id.llPublishedBottom, "field 'llPublishedBottom'");
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    target.ivArrowDetail = finder.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    view = finder.findRequiredView(source, R.id.tvAgencyListPush, "field 'tvAgencyListPush'");
    target.tvAgencyListPush = finder.castView(view, R.id.tvAgencyListPush, "field 'tvAgencyListPush'");
    view = finder.findRequiredView(source, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    target.llAgencyListContainer = finder.castView(view, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    view = finder.findRequiredView(source, R.id.tvBackToHome, "field 'tvBackToHome'");
    target.tvBackToHome = finder.castView(view, R.id.tvBackToHome, "field 'tvBackToHome'");
    view = finder.findRequiredView(source, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    target.llToRequirementDetail = finder.castView(view, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no view references once its view
   * is gone; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvSubTitle = null;
    target.tvMinFrontRate = null;
    target.tvMaxFrontRate = null;
    target.tvCheckProj = null;
    target.ivAgencyList = null;
    target.llPublishedContainer = null;
    target.llPublishedBottom = null;
    target.tvOrderStatus = null;
    target.ivArrowDetail = null;
    target.tvAgencyListPush = null;
    target.llAgencyListContainer = null;
    target.tvBackToHome = null;
    target.llToRequirementDetail = null;
    target.llTopContainer = null;
  }
}
