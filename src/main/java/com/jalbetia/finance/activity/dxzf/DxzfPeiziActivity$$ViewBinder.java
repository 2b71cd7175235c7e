/*
 * Connects the views of the DxzfPeiziActivity screen to its fields and releases them again. bind
 * looks up each view by resource id through the Finder in the source, which for an activity is the
 * activity itself, casts it to the field's type and stores it on the target; unbind sets the same
 * fields back to null. Both methods cover the same 28 fields. A view added to or removed from the
 * activity's @Bind list must be added to or removed from both methods here, or a field stays null
 * or keeps a stale view.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalbetia.finance.R;

/**
 * ButterKnife finds this class by the target class name plus the $$ViewBinder suffix, so the class
 * name must keep matching the activity's name. The type bound lets the same binder serve
 * subclasses of the activity.
 */
public class DxzfPeiziActivity$$ViewBinder<T extends DxzfPeiziActivity> implements ViewBinder<T> {
  /**
   * Each pair of lines first finds a view and then casts it; the quoted text only feeds the error
   * message. findRequiredView throws when the id is missing from the inflated layout, so the
   * activity must set its content view before binding. castView throws when the view's class does
   * not fit the field, e.g. an id that points at a TextView but is bound to an EditText field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; its value matters only between a find and the
    // cast right after it.
    view = finder.findRequiredView(source, R.id.tv_listco_name, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tv_listco_name, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tv_listco_code, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tv_listco_code, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.ll_name_code, "field 'llNameCode'");
    target.llNameCode = finder.castView(view, R.id.ll_name_code, "field 'llNameCode'");
    view = finder.findRequiredView(source, R.id.tv_possession_own_tip, "field 'tvPossessionOwnTip'");
    target.tvPossessionOwnTip = finder.castView(view, R.id.tv_possession_own_tip, "field 'tvPossessionOwnTip'");
    view = finder.findRequiredView(source, R.id.et_possession_own, "field 'etPossessionOwn'");
    target.etPossessionOwn = finder.castView(view, R.id.et_possession_own, "field 'etPossessionOwn'");
    view = finder.findRequiredView(source, R.id.iv_total_money, "field 'ivTotalMoney'");
    target.ivTotalMoney = finder.castView(view, R.id.iv_total_money, "field 'ivTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_possession_need_tip, "field 'tvPossessionNeedTip'");
    target.tvPossessionNeedTip = finder.castView(view, R.id.tv_possession_need_tip, "field 'tvPossessionNeedTip'");
    view = finder.findRequiredView(source, R.id.et_possession_need, "field 'etPossessionNeed'");
    target.etPossessionNeed = finder.castView(view, R.id.et_possession_need, "field 'etPossessionNeed'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.iv_service_priority, "field 'ivServicePriority'");
    target.ivServicePriority = finder.castView(view, R.id.iv_service_priority, "field 'ivServicePriority'");
    view = finder.findRequiredView(source, R.id.iv_service_priority_checked, "field 'ivServicePriorityChecked'");
    target.ivServicePriorityChecked = finder.castView(view, R.id.iv_service_priority_checked, "field 'ivServicePriorityChecked'");
    // These two containers are the ones the activity registers click listeners on, so they must be
    // bound before its setListen runs.
    view = finder.findRequiredView(source, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    target.rlPeiziServicePriority = finder.castView(view, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    view = finder.findRequiredView(source, R.id.iv_service_channel, "field 'ivServiceChannel'");
    target.ivServiceChannel = finder.castView(view, R.id.iv_service_channel, "field 'ivServiceChannel'");
    view = finder.findRequiredView(source, R.id.iv_service_channel_checked, "field 'ivServiceChannelChecked'");
    target.ivServiceChannelChecked = finder.castView(view, R.id.iv_service_channel_checked, "field 'ivServiceChannelChecked'");
    view = finder.findRequiredView(source, R.id.rl_service_channel, "field 'rlServiceChannel'");
    target.rlServiceChannel = finder.castView(view, R.id.rl_service_channel, "field 'rlServiceChannel'");
    view = finder.findRequiredView(source, R.id.tv_service_peizi, "field 'tvServicePeizi'");
    target.tvServicePeizi = finder.castView(view, R.id.tv_service_peizi, "field 'tvServicePeizi'");
    view = finder.findRequiredView(source, R.id.tv_service_channel, "field 'tvServiceChannel'");
    target.tvServiceChannel = finder.castView(view, R.id.tv_service_channel, "field 'tvServiceChannel'");
    // The fiv ids are cast to the app's FormItemView, so those layout entries must be that class
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.fiv_balance_makeup, "field 'fivBalanceMakeup'");
    target.fivBalanceMakeup = finder.castView(view, R.id.fiv_balance_makeup, "field 'fivBalanceMakeup'");
    view = finder.findRequiredView(source, R.id.fiv_cover_short, "field 'fivCoverShort'");
    target.fivCoverShort = finder.castView(view, R.id.fiv_cover_short, "field 'fivCoverShort'");
    view = finder.findRequiredView(source, R.id.fiv_order_validity, "field 'fivOrderValidity'");
    target.fivOrderValidity = finder.castView(view, R.id.fiv_order_validity, "field 'fivOrderValidity'");
    view = finder.findRequiredView(source, R.id.fiv_fund_to_account, "field 'fivFundToAccount'");
    target.fivFundToAccount = finder.castView(view, R.id.fiv_fund_to_account, "field 'fivFundToAccount'");
    view = finder.findRequiredView(source, R.id.fiv_contact, "field 'fivContact'");
    target.fivContact = finder.castView(view, R.id.fiv_contact, "field 'fivContact'");
    view = finder.findRequiredView(source, R.id.fiv_cor_name, "field 'fivCorName'");
    target.fivCorName = finder.castView(view, R.id.fiv_cor_name, "field 'fivCorName'");
    view = finder.findRequiredView(source, R.id.fiv_tel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fiv_tel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fiv_total_assets, "field 'fivTotalAssets'");
    target.fivTotalAssets = finder.castView(view, R.id.fiv_total_assets, "field 'fivTotalAssets'");
    view = finder.findRequiredView(source, R.id.fiv_net_assets, "field 'fivNetAssets'");
    target.fivNetAssets = finder.castView(view, R.id.fiv_net_assets, "field 'fivNetAssets'");
    view = finder.findRequiredView(source, R.id.fiv_operate_income, "field 'fivOperateIncome'");
    target.fivOperateIncome = finder.castView(view, R.id.fiv_operate_income, "field 'fivOperateIncome'");
    view = finder.findRequiredView(source, R.id.fiv_interest, "field 'fivInterest'");
    target.fivInterest = finder.castView(view, R.id.fiv_interest, "field 'fivInterest'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the target holds no views afterwards;
   * any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.llNameCode = null;
    target.tvPossessionOwnTip = null;
    target.etPossessionOwn = null;
    target.ivTotalMoney = null;
    target.tvPossessionNeedTip = null;
    target.etPossessionNeed = null;
    target.tvTotalMoney = null;
    target.ivServicePriority = null;
    target.ivServicePriorityChecked = null;
    target.rlPeiziServicePriority = null;
    target.ivServiceChannel = null;
    target.ivServiceChannelChecked = null;
    target.rlServiceChannel = null;
    target.tvServicePeizi = null;
    target.tvServiceChannel = null;
    target.fivBalanceMakeup = null;
    target.fivCoverShort = null;
    target.fivOrderValidity = null;
    target.fivFundToAccount = null;
    target.fivContact = null;
    target.fivCorName = null;
    target.fivTel = null;
    target.fivTotalAssets = null;
    target.fivNetAssets = null;
    target.fivOperateIncome = null;
    target.fivInterest = null;
  }
}
