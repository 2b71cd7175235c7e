/*
 * Connects the nine view fields of the channel project list screen to views in an inflated layout
 * and releases them. bind finds each id and casts the result to the field's type. These fields
 * cover the sticky header, the tab indicator, the pager, the no-network stub, the progress view,
 * the bottom sheet and the row for the user's own channel service; unbind clears them.
 */
package com.jalbetia.finance.activity.fundservice;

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

public class ChannelServiceProjListActivity$$ViewBinder<T extends ChannelServiceProjListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes bind fail with the quoted field name in the
   * message, and a view of another type fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // The field receives the ViewStub itself, looked up by its own id.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
    target.scrollViewDetail = finder.castView(view, R.id.scrollView_detail, "field 'scrollViewDetail'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    // The activity fills this row's label with a channel name and opens
    // ChannelServiceMeOrderedActivity when the row is tapped.
    view = finder.findRequiredView(source, R.id.llMyChannleService, "field 'llMyChannleService'");
    target.llMyChannleService = finder.castView(view, R.id.llMyChannleService, "field 'llMyChannleService'");
    view = finder.findRequiredView(source, R.id.tvMyChannelService, "field 'tvMyChannelService'");
    target.tvMyChannelService = finder.castView(view, R.id.tvMyChannelService, "field 'tvMyChannelService'");
  }

  /**
   * Clears all nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.idStickynavlayoutTopview = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.viewStubNoNet = null;
    target.progressViewDetailList = null;
    target.scrollViewDetail = null;
    target.bottomSheet = null;
    target.llMyChannleService = null;
    target.tvMyChannelService = null;
  }
}
