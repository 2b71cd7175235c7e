/*
 * Attaches the activity's nine annotated view fields to views found in the given source by
 * resource id, and clears them again on unbind. For each field, bind first looks up the view with
 * findRequiredView, which fails when the id is absent. It then converts the view to the field's
 * declared type with castView. The quoted field names only label those failures. unbind nulls the
 * same fields so the activity stops holding its views.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PriorityServiceProjListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.PriorityServiceProjListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each pair of lines overwrites it before the value
    // is cast into its field.
    View view;
    // Every lookup here is required, so a layout that lacks any of these ids stops binding at that
    // field and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.tvMyPriorityServiceName, "field 'tvMyPriorityServiceName'");
    target.tvMyPriorityServiceName = finder.castView(view, R.id.tvMyPriorityServiceName, "field 'tvMyPriorityServiceName'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
    target.scrollViewDetail = finder.castView(view, R.id.scrollView_detail, "field 'scrollViewDetail'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.llPriorityContainer, "field 'llPriorityContainer'");
    target.llPriorityContainer = finder.castView(view, R.id.llPriorityContainer, "field 'llPriorityContainer'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is reset here, in the same order. A field added to bind needs
    // a matching line here.
    target.tvMyPriorityServiceName = null;
    target.idStickynavlayoutTopview = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.viewStubNoNet = null;
    target.progressViewDetailList = null;
    target.scrollViewDetail = null;
    target.bottomSheet = null;
    target.llPriorityContainer = null;
  }
}
