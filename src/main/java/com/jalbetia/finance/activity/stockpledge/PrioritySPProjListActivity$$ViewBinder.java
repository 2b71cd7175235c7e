/*
 * Binds the nine views of the priority-service project list to fields of
 * PrioritySPProjListActivity and clears them again. bind finds each view by id in the source,
 * throwing with the quoted field name if the view is missing. It then casts the view to the
 * field's type, such as ViewPager, ViewStub or BottomSheetLayout. unbind nulls the same nine
 * fields, so the activity no longer holds its views.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

public class PrioritySPProjListActivity$$ViewBinder<T extends PrioritySPProjListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids fails here. The sticky-nav
    // ids are stored under their camel-case field names.
    view = finder.findRequiredView(source, R.id.tvMyPriorityServiceName, "field 'tvMyPriorityServiceName'");
    target.tvMyPriorityServiceName = finder.castView(view, R.id.tvMyPriorityServiceName, "field 'tvMyPriorityServiceName'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // The ViewStub field holds the stub itself rather than the view it inflates; castView fails if
    // the id refers to a view of a different type.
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
    // Any code reading these fields after unbind sees null.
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
