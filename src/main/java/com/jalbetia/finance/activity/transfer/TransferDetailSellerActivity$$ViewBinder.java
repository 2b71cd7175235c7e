/*
 * Wires the seller transfer detail screen's widgets to the activity's fields through ButterKnife
 * and clears them again. bind looks up each required view by resource id in the given source,
 * casts it to the field's declared type and stores it on the target, and unbind sets the same
 * fields back to null. The activity's ButterKnife.bind call in onCreate reaches this binder. The
 * activity's later code relies on every bound field being set, and each lookup here is required,
 * so a missing view fails at bind time instead of leaving a field empty.
 */
package com.jalbetia.finance.activity.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Typed on the activity or a subclass so it can write the activity's package-private fields
 * directly; it must stay in the same package as the activity for those assignments to compile.
 */
public class TransferDetailSellerActivity$$ViewBinder<T extends com.jalbetia
    .finance.activity.transfer.TransferDetailSellerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every bound field from source, which for an activity is the activity itself. Each step
   * is a findRequiredView followed by castView with the same id. The first throws if the id is
   * missing from the inflated layout, the second throws if the view is not the field's type, and
   * the quoted text is only the description shown in that failure message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference reused for every lookup; it only carries each found view into the next
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // Field names need not match ids: tv_header is filled from the view with id tv_head, and the
    // description quotes the field name so a failure points at the Java side.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_head, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_head_bottom, "field 'tv_head_bottom'");
    target.tv_head_bottom = finder.castView(view, R.id.tv_head_bottom, "field 'tv_head_bottom'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    view = finder.findRequiredView(source, R.id.progressBar_header, "field 'progressBar_header'");
    target.progressBar_header = finder.castView(view, R.id.progressBar_header, "field 'progressBar_header'");
    view = finder.findRequiredView(source, R.id.rl_header_bar_tv_right1, "field 'rl_header_bar_tv_right1'");
    target.rl_header_bar_tv_right1 = finder.castView(view, R.id.rl_header_bar_tv_right1, "field 'rl_header_bar_tv_right1'");
    view = finder.findRequiredView(source, R.id.ll_header_right, "field 'll_header_right'");
    target.ll_header_right = finder.castView(view, R.id.ll_header_right, "field 'll_header_right'");
    view = finder.findRequiredView(source, R.id.rl_header_bar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rl_header_bar, "field 'rlHeaderBar'");
    view = finder.findRequiredView(source, R.id.rtTransferType, "field 'rtTransferType'");
    target.rtTransferType = finder.castView(view, R.id.rtTransferType, "field 'rtTransferType'");
    view = finder.findRequiredView(source, R.id.tv_transferPrice, "field 'tv_transferPrice'");
    target.tv_transferPrice = finder.castView(view, R.id.tv_transferPrice, "field 'tv_transferPrice'");
    // tv_priceUnit comes from tv_priceType and, below, tv_limitDateDisplay comes from
    // tv_remainTime; renaming either id in the layout means changing both the lookup and the cast
    // here.
    view = finder.findRequiredView(source, R.id.tv_priceType, "field 'tv_priceUnit'");
    target.tv_priceUnit = finder.castView(view, R.id.tv_priceType, "field 'tv_priceUnit'");
    view = finder.findRequiredView(source, R.id.tv_transferAmount, "field 'tv_transferAmount'");
    target.tv_transferAmount = finder.castView(view, R.id.tv_transferAmount, "field 'tv_transferAmount'");
    view = finder.findRequiredView(source, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    target.tv_transferAmountUnit = finder.castView(view, R.id.tv_transferAmountUnit, "field 'tv_transferAmountUnit'");
    view = finder.findRequiredView(source, R.id.tv_remainTime, "field 'tv_limitDateDisplay'");
    target.tv_limitDateDisplay = finder.castView(view, R.id.tv_remainTime, "field 'tv_limitDateDisplay'");
    view = finder.findRequiredView(source, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    target.tv_remainTimeUnit = finder.castView(view, R.id.tv_remainTimeUnit, "field 'tv_remainTimeUnit'");
    view = finder.findRequiredView(source, R.id.tvUserTakeAmount, "field 'tvUserTakeAmount'");
    target.tvUserTakeAmount = finder.castView(view, R.id.tvUserTakeAmount, "field 'tvUserTakeAmount'");
    view = finder.findRequiredView(source, R.id.tvDealAmount, "field 'tvDealAmount'");
    target.tvDealAmount = finder.castView(view, R.id.tvDealAmount, "field 'tvDealAmount'");
    view = finder.findRequiredView(source, R.id.tsFollowerAmount, "field 'tsFollowerAmount'");
    target.tsFollowerAmount = finder.castView(view, R.id.tsFollowerAmount, "field 'tsFollowerAmount'");
    // No castView here because the field is a plain View; it receives the ViewStub itself, which
    // the activity swaps for the inflated result when the device is offline.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'view_stub_no_net'");
    target.view_stub_no_net = view;
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
    // stickyNavLayout is bound from scrollView_detail, so that id must name a StickyNavLayout or
    // the cast fails at bind time.
    view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'stickyNavLayout'");
    target.stickyNavLayout = finder.castView(view, R.id.scrollView_detail, "field 'stickyNavLayout'");
    view = finder.findRequiredView(source, R.id.rl_transferDetailBuy, "field 'rlTransferDetailBuy'");
    target.rlTransferDetailBuy = finder.castView(view, R.id.rl_transferDetailBuy, "field 'rlTransferDetailBuy'");
    view = finder.findRequiredView(source, R.id.rl_transferDetailContact, "field 'rlTransferDetailContact'");
    target.rlTransferDetailContact = finder.castView(view, R.id.rl_transferDetailContact, "field 'rlTransferDetailContact'");
    view = finder.findRequiredView(source, R.id.ll_detail_normal, "field 'll_detail_normal'");
    target.ll_detail_normal = finder.castView(view, R.id.ll_detail_normal, "field 'll_detail_normal'");
    // The two owner-action labels drop the detail prefix in their field names: tv_apply_offline
    // here and, two pairs down, tv_remark_done.
    view = finder.findRequiredView(source, R.id.tv_detail_apply_offline, "field 'tv_apply_offline'");
    target.tv_apply_offline = finder.castView(view, R.id.tv_detail_apply_offline, "field 'tv_apply_offline'");
    view = finder.findRequiredView(source, R.id.tv_detail_online_modify, "field 'tv_detail_online_modify'");
    target.tv_detail_online_modify = finder.castView(view, R.id.tv_detail_online_modify, "field 'tv_detail_online_modify'");
    view = finder.findRequiredView(source, R.id.tv_detail_remark_done, "field 'tv_remark_done'");
    target.tv_remark_done = finder.castView(view, R.id.tv_detail_remark_done, "field 'tv_remark_done'");
    view = finder.findRequiredView(source, R.id.ll_detail_online, "field 'll_detail_online'");
    target.ll_detail_online = finder.castView(view, R.id.ll_detail_online, "field 'll_detail_online'");
    view = finder.findRequiredView(source, R.id.tv_detail_click2_cancel_publish, "field 'tv_detail_click2_cancel_publish'");
    target.tv_detail_click2_cancel_publish = finder.castView(view, R.id.tv_detail_click2_cancel_publish, "field 'tv_detail_click2_cancel_publish'");
    view = finder.findRequiredView(source, R.id.tv_detail_click2_again_publish, "field 'tv_detail_click2_again_publish'");
    target.tv_detail_click2_again_publish = finder.castView(view, R.id.tv_detail_click2_again_publish, "field 'tv_detail_click2_again_publish'");
    view = finder.findRequiredView(source, R.id.ll_detail_can_click2, "field 'll_detail_can_click2'");
    target.ll_detail_can_click2 = finder.castView(view, R.id.ll_detail_can_click2, "field 'll_detail_can_click2'");
    view = finder.findRequiredView(source, R.id.tvPublishingModify, "field 'tvPublishingModify'");
    target.tvPublishingModify = finder.castView(view, R.id.tvPublishingModify, "field 'tvPublishingModify'");
    view = finder.findRequiredView(source, R.id.tv_detail_cancel_publish, "field 'tv_detail_cancel_publish'");
    target.tv_detail_cancel_publish = finder.castView(view, R.id.tv_detail_cancel_publish, "field 'tv_detail_cancel_publish'");
    view = finder.findRequiredView(source, R.id.llPublishing, "field 'llPublishing'");
    target.llPublishing = finder.castView(view, R.id.llPublishing, "field 'llPublishing'");
    view = finder.findRequiredView(source, R.id.tv_detail_cannot_click, "field 'tv_detail_cannot_click'");
    target.tv_detail_cannot_click = finder.castView(view, R.id.tv_detail_cannot_click, "field 'tv_detail_cannot_click'");
    // The bottom sheet is the last lookup; the activity's init looks the same id up again with
    // findViewById and overwrites this field with that result.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
  }

  /**
   * Nulls every field bind set, one per lookup above and in the same order; after this call any
   * use of a bound field in the activity throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.tv_header = null;
    target.tv_head_bottom = null;
    target.ivFollow = null;
    target.progressBar_header = null;
    target.rl_header_bar_tv_right1 = null;
    target.ll_header_right = null;
    target.rlHeaderBar = null;
    target.rtTransferType = null;
    target.tv_transferPrice = null;
    target.tv_priceUnit = null;
    target.tv_transferAmount = null;
    target.tv_transferAmountUnit = null;
    target.tv_limitDateDisplay = null;
    target.tv_remainTimeUnit = null;
    target.tvUserTakeAmount = null;
    target.tvDealAmount = null;
    target.tsFollowerAmount = null;
    target.view_stub_no_net = null;
    target.progressViewDetailList = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
    target.stickyNavLayout = null;
    target.rlTransferDetailBuy = null;
    target.rlTransferDetailContact = null;
    target.ll_detail_normal = null;
    target.tv_apply_offline = null;
    target.tv_detail_online_modify = null;
    target.tv_remark_done = null;
    target.ll_detail_online = null;
    target.tv_detail_click2_cancel_publish = null;
    target.tv_detail_click2_again_publish = null;
    target.ll_detail_can_click2 = null;
    target.tvPublishingModify = null;
    target.tv_detail_cancel_publish = null;
    target.llPublishing = null;
    target.tv_detail_cannot_click = null;
    target.bottomSheet = null;
  }
}
