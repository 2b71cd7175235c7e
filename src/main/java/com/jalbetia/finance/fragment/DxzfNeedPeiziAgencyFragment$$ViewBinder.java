/*
 * Connects a fragment's view fields to views in an inflated layout, and disconnects them again,
 * through ButterKnife's ViewBinder contract. bind runs a fixed sequence of steps. Each step asks
 * the Finder for a required view by an R.id constant, casts it to the declared type of the
 * matching target field, and stores it. unbind sets the same fields back to null, so the fragment
 * no longer references the view tree. The fragment reaches bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView, so its fields are only
 * usable between those two calls.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The class is typed to T so one binder serves the fragment or any subclass of it. The direct
 * field writes compile because T is bounded by DxzfNeedPeiziAgencyFragment and the target fields
 * are package-private in the same package.
 */
public class DxzfNeedPeiziAgencyFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.DxzfNeedPeiziAgencyFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root view handed over by ButterKnife.bind, and finder knows how to search it.
   * Every lookup is required: if an id is absent from the layout, findRequiredView throws an
   * IllegalStateException whose message includes the quoted description. Binding then stops at
   * that step, and later fields stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    // castView returns the view as the field's declared type. A layout view of a different class
    // makes it throw IllegalStateException carrying the same description, rather than a bare
    // ClassCastException.
    target.tvPossessionOwnTip = finder.castView(view, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    view = finder.findRequiredView(source, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    target.etPossessionOwn = finder.castView(view, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    view = finder.findRequiredView(source, R.id.tvPossessionNeedTip, "field 'tvPossessionNeedTip'");
    target.tvPossessionNeedTip = finder.castView(view, R.id.tvPossessionNeedTip, "field 'tvPossessionNeedTip'");
    view = finder.findRequiredView(source, R.id.etPossessionNeed, "field 'etPossessionNeed'");
    target.etPossessionNeed = finder.castView(view, R.id.etPossessionNeed, "field 'etPossessionNeed'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.ivServicePriority, "field 'ivServicePriority'");
    target.ivServicePriority = finder.castView(view, R.id.ivServicePriority, "field 'ivServicePriority'");
    view = finder.findRequiredView(source, R.id.tvServicePeizi, "field 'tvServicePeizi'");
    target.tvServicePeizi = finder.castView(view, R.id.tvServicePeizi, "field 'tvServicePeizi'");
    view = finder.findRequiredView(source, R.id.ivServicePriorityChecked, "field 'ivServicePriorityChecked'");
    target.ivServicePriorityChecked = finder.castView(view, R.id.ivServicePriorityChecked, "field 'ivServicePriorityChecked'");
    // Here the id constant is in underscore form while the description names the camel-case field.
    // The description text only appears in error messages, so it does not have to match the id.
    view = finder.findRequiredView(source, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    target.rlPeiziServicePriority = finder.castView(view, R.id.rl_peizi_service_priority, "field 'rlPeiziServicePriority'");
    view = finder.findRequiredView(source, R.id.ivServiceChannel, "field 'ivServiceChannel'");
    target.ivServiceChannel = finder.castView(view, R.id.ivServiceChannel, "field 'ivServiceChannel'");
    view = finder.findRequiredView(source, R.id.tvServiceChannel, "field 'tvServiceChannel'");
    target.tvServiceChannel = finder.castView(view, R.id.tvServiceChannel, "field 'tvServiceChannel'");
    view = finder.findRequiredView(source, R.id.ivServiceChannelChecked, "field 'ivServiceChannelChecked'");
    target.ivServiceChannelChecked = finder.castView(view, R.id.ivServiceChannelChecked, "field 'ivServiceChannelChecked'");
    view = finder.findRequiredView(source, R.id.rl_service_channel, "field 'rlServiceChannel'");
    target.rlServiceChannel = finder.castView(view, R.id.rl_service_channel, "field 'rlServiceChannel'");
    view = finder.findRequiredView(source, R.id.llCebzPcbcContainer, "field 'llCebzPcbcContainer'");
    target.llCebzPcbcContainer = finder.castView(view, R.id.llCebzPcbcContainer, "field 'llCebzPcbcContainer'");
    // FormItemView fields are cast the same way as the platform widgets; any View subclass works
    // as long as the layout declares that class under this id.
    view = finder.findRequiredView(source, R.id.fivBalanceMakeup, "field 'fivBalanceMakeup'");
    target.fivBalanceMakeup = finder.castView(view, R.id.fivBalanceMakeup, "field 'fivBalanceMakeup'");
    view = finder.findRequiredView(source, R.id.fivCoverShort, "field 'fivCoverShort'");
    target.fivCoverShort = finder.castView(view, R.id.fivCoverShort, "field 'fivCoverShort'");
    view = finder.findRequiredView(source, R.id.fiv_order_validity, "field 'fivOrderValidity'");
    target.fivOrderValidity = finder.castView(view, R.id.fiv_order_validity, "field 'fivOrderValidity'");
    view = finder.findRequiredView(source, R.id.fiv_fund_to_account, "field 'fivFundToAccount'");
    target.fivFundToAccount = finder.castView(view, R.id.fiv_fund_to_account, "field 'fivFundToAccount'");
    view = finder.findRequiredView(source, R.id.fivContact, "field 'fivContact'");
    target.fivContact = finder.castView(view, R.id.fivContact, "field 'fivContact'");
    view = finder.findRequiredView(source, R.id.fivCorName, "field 'fivCorName'");
    target.fivCorName = finder.castView(view, R.id.fivCorName, "field 'fivCorName'");
    view = finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fivTel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fivTotalAssets, "field 'fivTotalAssets'");
    target.fivTotalAssets = finder.castView(view, R.id.fivTotalAssets, "field 'fivTotalAssets'");
    view = finder.findRequiredView(source, R.id.fivNetAssets, "field 'fivNetAssets'");
    target.fivNetAssets = finder.castView(view, R.id.fivNetAssets, "field 'fivNetAssets'");
    view = finder.findRequiredView(source, R.id.fivOperateIncome, "field 'fivOperateIncome'");
    target.fivOperateIncome = finder.castView(view, R.id.fivOperateIncome, "field 'fivOperateIncome'");
    view = finder.findRequiredView(source, R.id.fivInterest, "field 'fivInterest'");
    target.fivInterest = finder.castView(view, R.id.fivInterest, "field 'fivInterest'");
    // The institution and individual containers are both bound for every owner type; which one is
    // visible is decided later by the fragment's showServiceContainer.
    view = finder.findRequiredView(source, R.id.llAgencyContainer, "field 'llAgencyContainer'");
    target.llAgencyContainer = finder.castView(view, R.id.llAgencyContainer, "field 'llAgencyContainer'");
    view = finder.findRequiredView(source, R.id.fivContactSingle, "field 'fivContactSingle'");
    target.fivContactSingle = finder.castView(view, R.id.fivContactSingle, "field 'fivContactSingle'");
    view = finder.findRequiredView(source, R.id.fivTelSingle, "field 'fivTelSingle'");
    target.fivTelSingle = finder.castView(view, R.id.fivTelSingle, "field 'fivTelSingle'");
    view = finder.findRequiredView(source, R.id.fiv_card_type_single, "field 'fivCardTypeSingle'");
    target.fivCardTypeSingle = finder.castView(view, R.id.fiv_card_type_single, "field 'fivCardTypeSingle'");
    view = finder.findRequiredView(source, R.id.fivCardValueSingle, "field 'fivCardValueSingle'");
    target.fivCardValueSingle = finder.castView(view, R.id.fivCardValueSingle, "field 'fivCardValueSingle'");
    view = finder.findRequiredView(source, R.id.llCardNumber, "field 'llCardNumber'");
    target.llCardNumber = finder.castView(view, R.id.llCardNumber, "field 'llCardNumber'");
    view = finder.findRequiredView(source, R.id.fivDepositScaleSingle, "field 'fivDepositScaleSingle'");
    target.fivDepositScaleSingle = finder.castView(view, R.id.fivDepositScaleSingle, "field 'fivDepositScaleSingle'");
    view = finder.findRequiredView(source, R.id.fivPortFolioScaleSingle, "field 'fivPortFolioScaleSingle'");
    target.fivPortFolioScaleSingle = finder.castView(view, R.id.fivPortFolioScaleSingle, "field 'fivPortFolioScaleSingle'");
    view = finder.findRequiredView(source, R.id.llSingleContainer, "field 'llSingleContainer'");
    target.llSingleContainer = finder.castView(view, R.id.llSingleContainer, "field 'llSingleContainer'");
    view = finder.findRequiredView(source, R.id.rlOwnFund, "field 'rlOwnFund'");
    target.rlOwnFund = finder.castView(view, R.id.rlOwnFund, "field 'rlOwnFund'");
    view = finder.findRequiredView(source, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    target.rlFundMiddle = finder.castView(view, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    view = finder.findRequiredView(source, R.id.rlRequirementFund, "field 'rlRequirementFund'");
    target.rlRequirementFund = finder.castView(view, R.id.rlRequirementFund, "field 'rlRequirementFund'");
    view = finder.findRequiredView(source, R.id.fivFundSourceType, "field 'fivFundSourceType'");
    target.fivFundSourceType = finder.castView(view, R.id.fivFundSourceType, "field 'fivFundSourceType'");
    view = finder.findRequiredView(source, R.id.llAgencyFundSourceContainer, "field 'llAgencyFundSourceContainer'");
    target.llAgencyFundSourceContainer = finder.castView(view, R.id.llAgencyFundSourceContainer, "field 'llAgencyFundSourceContainer'");
    view = finder.findRequiredView(source, R.id.fivSingleFundSourceType, "field 'fivSingleFundSourceType'");
    target.fivSingleFundSourceType = finder.castView(view, R.id.fivSingleFundSourceType, "field 'fivSingleFundSourceType'");
    view = finder.findRequiredView(source, R.id.llSingleFundSourceContainer, "field 'llSingleFundSourceContainer'");
    target.llSingleFundSourceContainer = finder.castView(view, R.id.llSingleFundSourceContainer, "field 'llSingleFundSourceContainer'");
    view = finder.findRequiredView(source, R.id.fivOtherInfo, "field 'fivOtherInfo'");
    target.fivOtherInfo = finder.castView(view, R.id.fivOtherInfo, "field 'fivOtherInfo'");
    view = finder.findRequiredView(source, R.id.fivFinanceTime, "field 'fivFinanceTime'");
    target.fivFinanceTime = finder.castView(view, R.id.fivFinanceTime, "field 'fivFinanceTime'");
    // The brokerage row and its text are bound last; the fragment shows or hides the row from
    // updateTotalMoney.
    view = finder.findRequiredView(source, R.id.llBrokerage, "field 'llBrokerage'");
    target.llBrokerage = finder.castView(view, R.id.llBrokerage, "field 'llBrokerage'");
    view = finder.findRequiredView(source, R.id.tvBrokerage, "field 'tvBrokerage'");
    target.tvBrokerage = finder.castView(view, R.id.tvBrokerage, "field 'tvBrokerage'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the fragment drops its references
   * to the destroyed view hierarchy. Any later read of these fields yields null, which is why the
   * fragment's focus listeners test the amount fields for null before using them.
   */
  @Override
  public void unbind(T target) {
    target.tvPossessionOwnTip = null;
    target.etPossessionOwn = null;
    target.tvPossessionNeedTip = null;
    target.etPossessionNeed = null;
    target.tvTotalMoney = null;
    target.ivServicePriority = null;
    target.tvServicePeizi = null;
    target.ivServicePriorityChecked = null;
    target.rlPeiziServicePriority = null;
    target.ivServiceChannel = null;
    target.tvServiceChannel = null;
    target.ivServiceChannelChecked = null;
    target.rlServiceChannel = null;
    target.llCebzPcbcContainer = null;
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
    target.llAgencyContainer = null;
    target.fivContactSingle = null;
    target.fivTelSingle = null;
    target.fivCardTypeSingle = null;
    target.fivCardValueSingle = null;
    target.llCardNumber = null;
    target.fivDepositScaleSingle = null;
    target.fivPortFolioScaleSingle = null;
    target.llSingleContainer = null;
    target.rlOwnFund = null;
    target.rlFundMiddle = null;
    target.rlRequirementFund = null;
    target.fivFundSourceType = null;
    target.llAgencyFundSourceContainer = null;
    target.fivSingleFundSourceType = null;
    target.llSingleFundSourceContainer = null;
    target.fivOtherInfo = null;
    target.fivFinanceTime = null;
    target.llBrokerage = null;
    target.tvBrokerage = null;
  }
}
