/*
 * Connects each annotated view field of DxzfDetailHistoryActivity to the view with the matching
 * R.id in the inflated layout, and clears those fields again. bind walks the fields in declaration
 * order. For each field it calls Finder.findRequiredView on the source, then castView to the
 * field's declared type. The "field 'name'" description goes into the exception ButterKnife throws
 * when a required view is missing or has the wrong type. unbind sets every field that bind
 * assigned back to null. The activity triggers bind through ButterKnife.bind(this) right after
 * setContentView, so the layout already exists when the lookups run.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The bound on T accepts the activity or any subclass of it. The fields are package-visible, which
 * is what lets this class, in the same package, assign them directly without reflection.
 */
public class DxzfDetailHistoryActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfDetailHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each pair of lines below does a required
    // lookup, then a typed assignment into the target.
    View view;
    // Header bar views come first: back button, title, the code line under it, follow icon with
    // its progress spinner, and the right-hand header area that hideHeaderRight can hide.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    target.tvHeadBottom = finder.castView(view, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.progressBarHeader, "field 'progressBarHeader'");
    target.progressBarHeader = finder.castView(view, R.id.progressBarHeader, "field 'progressBarHeader'");
    view = finder.findRequiredView(source, R.id.rlHeaderBarTvRight1, "field 'rlHeaderBarTvRight1'");
    target.rlHeaderBarTvRight1 = finder.castView(view, R.id.rlHeaderBarTvRight1, "field 'rlHeaderBarTvRight1'");
    view = finder.findRequiredView(source, R.id.llHeaderRight, "field 'llHeaderRight'");
    target.llHeaderRight = finder.castView(view, R.id.llHeaderRight, "field 'llHeaderRight'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    // Figures block: the tags row, then the value, unit and tip text views that init fills from
    // the list item's col1 to col3 fields.
    view = finder.findRequiredView(source, R.id.llDxzfTags, "field 'llDxzfTags'");
    target.llDxzfTags = finder.castView(view, R.id.llDxzfTags, "field 'llDxzfTags'");
    view = finder.findRequiredView(source, R.id.tvDxzfRaiseFundValue, "field 'tvDxzfRaiseFundValue'");
    target.tvDxzfRaiseFundValue = finder.castView(view, R.id.tvDxzfRaiseFundValue, "field 'tvDxzfRaiseFundValue'");
    view = finder.findRequiredView(source, R.id.tvDxzfRaiseFundUnit, "field 'tvDxzfRaiseFundUnit'");
    target.tvDxzfRaiseFundUnit = finder.castView(view, R.id.tvDxzfRaiseFundUnit, "field 'tvDxzfRaiseFundUnit'");
    view = finder.findRequiredView(source, R.id.llDxzfRaiseFund, "field 'llDxzfRaiseFund'");
    target.llDxzfRaiseFund = finder.castView(view, R.id.llDxzfRaiseFund, "field 'llDxzfRaiseFund'");
    view = finder.findRequiredView(source, R.id.tvFundTip, "field 'tvFundTip'");
    target.tvFundTip = finder.castView(view, R.id.tvFundTip, "field 'tvFundTip'");
    view = finder.findRequiredView(source, R.id.tvSingleAmount, "field 'tvSingleAmount'");
    target.tvSingleAmount = finder.castView(view, R.id.tvSingleAmount, "field 'tvSingleAmount'");
    view = finder.findRequiredView(source, R.id.tvSingleAmountUnit, "field 'tvSingleAmountUnit'");
    target.tvSingleAmountUnit = finder.castView(view, R.id.tvSingleAmountUnit, "field 'tvSingleAmountUnit'");
    view = finder.findRequiredView(source, R.id.tvSingleAmountTip, "field 'tvSingleAmountTip'");
    target.tvSingleAmountTip = finder.castView(view, R.id.tvSingleAmountTip, "field 'tvSingleAmountTip'");
    view = finder.findRequiredView(source, R.id.tvZfTypeValue, "field 'tvZfTypeValue'");
    target.tvZfTypeValue = finder.castView(view, R.id.tvZfTypeValue, "field 'tvZfTypeValue'");
    view = finder.findRequiredView(source, R.id.tvZfTypeTip, "field 'tvZfTypeTip'");
    target.tvZfTypeTip = finder.castView(view, R.id.tvZfTypeTip, "field 'tvZfTypeTip'");
    view = finder.findRequiredView(source, R.id.tvParticipate, "field 'tvParticipate'");
    target.tvParticipate = finder.castView(view, R.id.tvParticipate, "field 'tvParticipate'");
    view = finder.findRequiredView(source, R.id.tvFollowerAmount, "field 'tvFollowerAmount'");
    target.tvFollowerAmount = finder.castView(view, R.id.tvFollowerAmount, "field 'tvFollowerAmount'");
    view = finder.findRequiredView(source, R.id.tsFollowerAmount, "field 'tsFollowerAmount'");
    target.tsFollowerAmount = finder.castView(view, R.id.tsFollowerAmount, "field 'tsFollowerAmount'");
    // Ids written with underscores map to camelCase field names. The description string carries
    // the field name, not the id, so error messages name the Java field.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    // view_stub_no_net is stored without castView because its field is declared as a plain View.
    // At bind time this is the ViewStub itself, which onCreate replaces with the inflated layout
    // when there is no network.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = view;
    // Loading indicator for the detail request, followed by the sticky tab indicator and the pager
    // that setupTabs fills with fragments.
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // Bottom action bars and their buttons. The activity hides all of these bars through
    // hideBottomBars, but each lookup is still required, so removing one from the layout would
    // make bind throw.
    view = finder.findRequiredView(source, R.id.tvPart, "field 'tvPart'");
    target.tvPart = finder.castView(view, R.id.tvPart, "field 'tvPart'");
    view = finder.findRequiredView(source, R.id.tvTelCounseling, "field 'tvTelCounseling'");
    target.tvTelCounseling = finder.castView(view, R.id.tvTelCounseling, "field 'tvTelCounseling'");
    view = finder.findRequiredView(source, R.id.llBottomNormal, "field 'llBottomNormal'");
    target.llBottomNormal = finder.castView(view, R.id.llBottomNormal, "field 'llBottomNormal'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvModify, "field 'tvModify'");
    target.tvModify = finder.castView(view, R.id.tvModify, "field 'tvModify'");
    view = finder.findRequiredView(source, R.id.tvProjIsOver, "field 'tvProjIsOver'");
    target.tvProjIsOver = finder.castView(view, R.id.tvProjIsOver, "field 'tvProjIsOver'");
    view = finder.findRequiredView(source, R.id.llBottomOnline, "field 'llBottomOnline'");
    target.llBottomOnline = finder.castView(view, R.id.llBottomOnline, "field 'llBottomOnline'");
    view = finder.findRequiredView(source, R.id.llBottomPublishRefused, "field 'llBottomPublishRefused'");
    target.llBottomPublishRefused = finder.castView(view, R.id.llBottomPublishRefused, "field 'llBottomPublishRefused'");
    view = finder.findRequiredView(source, R.id.tvRefuseCancel, "field 'tvRefuseCancel'");
    target.tvRefuseCancel = finder.castView(view, R.id.tvRefuseCancel, "field 'tvRefuseCancel'");
    view = finder.findRequiredView(source, R.id.tvRefuseRepublish, "field 'tvRefuseRepublish'");
    target.tvRefuseRepublish = finder.castView(view, R.id.tvRefuseRepublish, "field 'tvRefuseRepublish'");
    view = finder.findRequiredView(source, R.id.llBottomPublishChecking, "field 'llBottomPublishChecking'");
    target.llBottomPublishChecking = finder.castView(view, R.id.llBottomPublishChecking, "field 'llBottomPublishChecking'");
    view = finder.findRequiredView(source, R.id.tvCheckingCancel, "field 'tvCheckingCancel'");
    target.tvCheckingCancel = finder.castView(view, R.id.tvCheckingCancel, "field 'tvCheckingCancel'");
    view = finder.findRequiredView(source, R.id.tvCheckingModify, "field 'tvCheckingModify'");
    target.tvCheckingModify = finder.castView(view, R.id.tvCheckingModify, "field 'tvCheckingModify'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    // The bottom sheet layout hosts the share, contact and participate views that init inflates
    // and onClick shows.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rlShare, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.tvZfTypeUnit, "field 'tvZfTypeUnit'");
    target.tvZfTypeUnit = finder.castView(view, R.id.tvZfTypeUnit, "field 'tvZfTypeUnit'");
    view = finder.findRequiredView(source, R.id.llDxzfTypeContainer, "field 'llDxzfTypeContainer'");
    target.llDxzfTypeContainer = finder.castView(view, R.id.llDxzfTypeContainer, "field 'llDxzfTypeContainer'");
    view = finder.findRequiredView(source, R.id.rlDxzfWaitContainer, "field 'rlDxzfWaitContainer'");
    target.rlDxzfWaitContainer = finder.castView(view, R.id.rlDxzfWaitContainer, "field 'rlDxzfWaitContainer'");
    // History container views, which bindDetail fills from the col2 and col3 fields of the loaded
    // record instead of the figures block above.
    view = finder.findRequiredView(source, R.id.tvHistoryZfPrice, "field 'tvHistoryZfPrice'");
    target.tvHistoryZfPrice = finder.castView(view, R.id.tvHistoryZfPrice, "field 'tvHistoryZfPrice'");
    view = finder.findRequiredView(source, R.id.tvHistoryZfPriceUnit, "field 'tvHistoryZfPriceUnit'");
    target.tvHistoryZfPriceUnit = finder.castView(view, R.id.tvHistoryZfPriceUnit, "field 'tvHistoryZfPriceUnit'");
    view = finder.findRequiredView(source, R.id.tvHistoryZfPriceTip, "field 'tvHistoryZfPriceTip'");
    target.tvHistoryZfPriceTip = finder.castView(view, R.id.tvHistoryZfPriceTip, "field 'tvHistoryZfPriceTip'");
    view = finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'");
    target.tvAfter = finder.castView(view, R.id.tvAfter, "field 'tvAfter'");
    view = finder.findRequiredView(source, R.id.tvAfterUnit, "field 'tvAfterUnit'");
    target.tvAfterUnit = finder.castView(view, R.id.tvAfterUnit, "field 'tvAfterUnit'");
    view = finder.findRequiredView(source, R.id.tvAfterTip, "field 'tvAfterTip'");
    target.tvAfterTip = finder.castView(view, R.id.tvAfterTip, "field 'tvAfterTip'");
    view = finder.findRequiredView(source, R.id.rlDxzfHistoryContainer, "field 'rlDxzfHistoryContainer'");
    target.rlDxzfHistoryContainer = finder.castView(view, R.id.rlDxzfHistoryContainer, "field 'rlDxzfHistoryContainer'");
    view = finder.findRequiredView(source, R.id.tvGetFile, "field 'tvGetFile'");
    target.tvGetFile = finder.castView(view, R.id.tvGetFile, "field 'tvGetFile'");
    view = finder.findRequiredView(source, R.id.ivRoadshowNew, "field 'ivRoadshowNew'");
    target.ivRoadshowNew = finder.castView(view, R.id.ivRoadshowNew, "field 'ivRoadshowNew'");
    view = finder.findRequiredView(source, R.id.ivTelCounseling, "field 'ivTelCounseling'");
    target.ivTelCounseling = finder.castView(view, R.id.ivTelCounseling, "field 'ivTelCounseling'");
    view = finder.findRequiredView(source, R.id.llTelCounseling, "field 'llTelCounseling'");
    target.llTelCounseling = finder.castView(view, R.id.llTelCounseling, "field 'llTelCounseling'");
    view = finder.findRequiredView(source, R.id.ivGetFile, "field 'ivGetFile'");
    target.ivGetFile = finder.castView(view, R.id.ivGetFile, "field 'ivGetFile'");
    view = finder.findRequiredView(source, R.id.llGetFile, "field 'llGetFile'");
    target.llGetFile = finder.castView(view, R.id.llGetFile, "field 'llGetFile'");
    // vVerticalLine and vVerticalLine2 are divider Views, assigned without a cast in the same way
    // as the no-network stub.
    view = finder.findRequiredView(source, R.id.vVerticalLine, "field 'vVerticalLine'");
    target.vVerticalLine = view;
    view = finder.findRequiredView(source, R.id.llQuote, "field 'llQuote'");
    target.llQuote = finder.castView(view, R.id.llQuote, "field 'llQuote'");
    view = finder.findRequiredView(source, R.id.llRoadshow, "field 'llRoadshow'");
    target.llRoadshow = finder.castView(view, R.id.llRoadshow, "field 'llRoadshow'");
    view = finder.findRequiredView(source, R.id.llShare, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.llShare, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.vVerticalLine2, "field 'vVerticalLine2'");
    target.vVerticalLine2 = view;
    view = finder.findRequiredView(source, R.id.ivAddTo, "field 'ivAddTo'");
    target.ivAddTo = finder.castView(view, R.id.ivAddTo, "field 'ivAddTo'");
    view = finder.findRequiredView(source, R.id.ivShareBottom, "field 'ivShareBottom'");
    target.ivShareBottom = finder.castView(view, R.id.ivShareBottom, "field 'ivShareBottom'");
    view = finder.findRequiredView(source, R.id.tvShareBottom, "field 'tvShareBottom'");
    target.tvShareBottom = finder.castView(view, R.id.tvShareBottom, "field 'tvShareBottom'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, so the target holds no view
   * references afterwards. Any code in the activity that reads one of these fields after this runs
   * gets null, and the views themselves and their listeners are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvHead = null;
    target.tvHeadBottom = null;
    target.ivFollow = null;
    target.progressBarHeader = null;
    target.rlHeaderBarTvRight1 = null;
    target.llHeaderRight = null;
    target.rlHeaderBar = null;
    target.llDxzfTags = null;
    target.tvDxzfRaiseFundValue = null;
    target.tvDxzfRaiseFundUnit = null;
    target.llDxzfRaiseFund = null;
    target.tvFundTip = null;
    target.tvSingleAmount = null;
    target.tvSingleAmountUnit = null;
    target.tvSingleAmountTip = null;
    target.tvZfTypeValue = null;
    target.tvZfTypeTip = null;
    target.tvParticipate = null;
    target.tvFollowerAmount = null;
    target.tsFollowerAmount = null;
    target.idStickynavlayoutTopview = null;
    target.viewStubNoNet = null;
    target.progressViewDetailList = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.tvPart = null;
    target.tvTelCounseling = null;
    target.llBottomNormal = null;
    target.tvCancel = null;
    target.tvModify = null;
    target.tvProjIsOver = null;
    target.llBottomOnline = null;
    target.llBottomPublishRefused = null;
    target.tvRefuseCancel = null;
    target.tvRefuseRepublish = null;
    target.llBottomPublishChecking = null;
    target.tvCheckingCancel = null;
    target.tvCheckingModify = null;
    target.tvCannotClick = null;
    target.bottomSheet = null;
    target.rlShare = null;
    target.tvZfTypeUnit = null;
    target.llDxzfTypeContainer = null;
    target.rlDxzfWaitContainer = null;
    target.tvHistoryZfPrice = null;
    target.tvHistoryZfPriceUnit = null;
    target.tvHistoryZfPriceTip = null;
    target.tvAfter = null;
    target.tvAfterUnit = null;
    target.tvAfterTip = null;
    target.rlDxzfHistoryContainer = null;
    target.tvGetFile = null;
    target.ivRoadshowNew = null;
    target.ivTelCounseling = null;
    target.llTelCounseling = null;
    target.ivGetFile = null;
    target.llGetFile = null;
    target.vVerticalLine = null;
    target.llQuote = null;
    target.llRoadshow = null;
    target.llShare = null;
    target.vVerticalLine2 = null;
    target.ivAddTo = null;
    target.ivShareBottom = null;
    target.tvShareBottom = null;
  }
}
