/*
 * Looks up each view that the bulk-deal detail layout must contain and stores it in the matching
 * package-private field of the activity, then clears those same fields on unbind. bind runs when
 * the activity calls ButterKnife.bind, and uses the finder to search the given source. Each lookup
 * is a required one, so a layout missing any of these ids fails the bind with the quoted field
 * name in the error instead of leaving a null field. unbind nulls each field that bind assigns, so
 * the two lists must change together when a bound view is added or removed.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;
import com.jalbetia.finance.view.StickyNavLayout;

/**
 * <p>大宗</p>
 */

public class BigDealDetailActivity$$ViewBinder<T extends BigDealDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The generic bound T lets this binder write straight into the activity's fields, which is why
   * those fields cannot be private. Every id must exist in the inflated layout, because
   * findRequiredView throws rather than returning null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView casts each found view to the field's declared
    // type, which it infers from the assignment target.
    View view;
    // Header bar views: the back arrow, the title and code line, the follow icon and the progress
    // bar that the activity's hideLoading later hides.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    target.tvHeadBottom = finder.castView(view, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.pbBar, "field 'pbBar'");
    target.pbBar = finder.castView(view, R.id.pbBar, "field 'pbBar'");
    view = finder.findRequiredView(source, R.id.rlHeaderBarTvRight1, "field 'rlHeaderBarTvRight1'");
    target.rlHeaderBarTvRight1 = finder.castView(view, R.id.rlHeaderBarTvRight1, "field 'rlHeaderBarTvRight1'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.llHeaderRight, "field 'llHeaderRight'");
    target.llHeaderRight = finder.castView(view, R.id.llHeaderRight, "field 'llHeaderRight'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    // Price and quantity values with their unit labels, which bindDetail fills from the header
    // metadata.
    view = finder.findRequiredView(source, R.id.tvSalePrice, "field 'tvSalePrice'");
    target.tvSalePrice = finder.castView(view, R.id.tvSalePrice, "field 'tvSalePrice'");
    view = finder.findRequiredView(source, R.id.tvSalePriceUnit, "field 'tvSalePriceUnit'");
    target.tvSalePriceUnit = finder.castView(view, R.id.tvSalePriceUnit, "field 'tvSalePriceUnit'");
    view = finder.findRequiredView(source, R.id.tvSingleAmountTip, "field 'tvSingleAmountTip'");
    target.tvSingleAmountTip = finder.castView(view, R.id.tvSingleAmountTip, "field 'tvSingleAmountTip'");
    view = finder.findRequiredView(source, R.id.tvSaleAmount, "field 'tvSaleAmount'");
    target.tvSaleAmount = finder.castView(view, R.id.tvSaleAmount, "field 'tvSaleAmount'");
    view = finder.findRequiredView(source, R.id.tvSaleAmountUnit, "field 'tvSaleAmountUnit'");
    target.tvSaleAmountUnit = finder.castView(view, R.id.tvSaleAmountUnit, "field 'tvSaleAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvZfTypeTip, "field 'tvZfTypeTip'");
    target.tvZfTypeTip = finder.castView(view, R.id.tvZfTypeTip, "field 'tvZfTypeTip'");
    view = finder.findRequiredView(source, R.id.tvFollowNumber, "field 'tvFollowNumber'");
    target.tvFollowNumber = finder.castView(view, R.id.tvFollowNumber, "field 'tvFollowNumber'");
    // These are the header area, tab indicator and pager that setupPager fills once the detail
    // response arrives. They are bound in onCreate, before loadDetail is called.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // The ViewStub is bound before it is inflated. Once a stub is inflated it removes itself from
    // its parent, so this field would then point at a detached view.
    view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'");
    target.vStubNoNet = finder.castView(view, R.id.vStubNoNet, "field 'vStubNoNet'");
    view = finder.findRequiredView(source, R.id.pvLoad, "field 'pvLoad'");
    target.pvLoad = finder.castView(view, R.id.pvLoad, "field 'pvLoad'");
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
    target.scrollViewDetail = finder.castView(view, R.id.scrollView_detail, "field 'scrollViewDetail'");
    // There is no castView call here because the target field is a plain View, so the found view
    // is assigned as is.
    view = finder.findRequiredView(source, R.id.view_detail_bottom_line, "field 'viewDetailBottomLine'");
    target.viewDetailBottomLine = view;
    view = finder.findRequiredView(source, R.id.rlDial, "field 'rlDial'");
    target.rlDial = finder.castView(view, R.id.rlDial, "field 'rlDial'");
    // Four action bars and a status label follow. updateActionButtons hides all of them and then
    // shows at most one, depending on ownership and status.
    view = finder.findRequiredView(source, R.id.llNormal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.llNormal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.tvOffline, "field 'tvOffline'");
    target.tvOffline = finder.castView(view, R.id.tvOffline, "field 'tvOffline'");
    view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
    target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
    view = finder.findRequiredView(source, R.id.tvDone, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tvDone, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.llOnline, "field 'llOnline'");
    target.llOnline = finder.castView(view, R.id.llOnline, "field 'llOnline'");
    view = finder.findRequiredView(source, R.id.tvCancelPublish, "field 'tvCancelPublish'");
    target.tvCancelPublish = finder.castView(view, R.id.tvCancelPublish, "field 'tvCancelPublish'");
    view = finder.findRequiredView(source, R.id.tvRepublish, "field 'tvRepublish'");
    target.tvRepublish = finder.castView(view, R.id.tvRepublish, "field 'tvRepublish'");
    view = finder.findRequiredView(source, R.id.llRePublish, "field 'llRePublish'");
    target.llRePublish = finder.castView(view, R.id.llRePublish, "field 'llRePublish'");
    view = finder.findRequiredView(source, R.id.tvPublishingModify, "field 'tvPublishingModify'");
    target.tvPublishingModify = finder.castView(view, R.id.tvPublishingModify, "field 'tvPublishingModify'");
    view = finder.findRequiredView(source, R.id.tvPublishingCancel, "field 'tvPublishingCancel'");
    target.tvPublishingCancel = finder.castView(view, R.id.tvPublishingCancel, "field 'tvPublishingCancel'");
    view = finder.findRequiredView(source, R.id.llPublishing, "field 'llPublishing'");
    target.llPublishing = finder.castView(view, R.id.llPublishing, "field 'llPublishing'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    // The bottom sheet is also the parent that the activity passes when it inflates its dial view,
    // so it has to be bound before initDialView runs.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
  }

  /**
   * Reverses bind by setting every field it assigned back to null, in the same order. After this,
   * any activity code that touches a bound view gets a null reference, so it must only run once
   * the activity no longer uses its views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvHead = null;
    target.tvHeadBottom = null;
    target.ivFollow = null;
    target.pbBar = null;
    target.rlHeaderBarTvRight1 = null;
    target.rlShare = null;
    target.llHeaderRight = null;
    target.rlHeaderBar = null;
    target.tvSalePrice = null;
    target.tvSalePriceUnit = null;
    target.tvSingleAmountTip = null;
    target.tvSaleAmount = null;
    target.tvSaleAmountUnit = null;
    target.tvZfTypeTip = null;
    target.tvFollowNumber = null;
    target.idStickynavlayoutTopview = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.vStubNoNet = null;
    target.pvLoad = null;
    target.scrollViewDetail = null;
    target.viewDetailBottomLine = null;
    target.rlDial = null;
    target.llNormal = null;
    target.tvOffline = null;
    target.tvModify = null;
    target.tvDone = null;
    target.llOnline = null;
    target.tvCancelPublish = null;
    target.tvRepublish = null;
    target.llRePublish = null;
    target.tvPublishingModify = null;
    target.tvPublishingCancel = null;
    target.llPublishing = null;
    target.tvCannotClick = null;
    target.bottomSheet = null;
    target.llTags = null;
  }
}
