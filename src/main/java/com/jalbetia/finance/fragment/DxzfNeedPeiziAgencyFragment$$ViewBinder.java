package com.jalbetia.finance.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class DxzfNeedPeiziAgencyFragment$$ViewBinder<T extends com.jalbetia.finance.fragment.DxzfNeedPeiziAgencyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is used twice, once for lookup and once in the cast message. Both must stay equal to
    // the R.id value on the matching @Bind annotation. Lookup order does not matter, since every
    // field is set independently.
    view = finder.findRequiredView(source, 2131689782, "field 'tvPossessionOwnTip'");
    target.tvPossessionOwnTip = finder.castView(view, 2131689782, "field 'tvPossessionOwnTip'");
    view = finder.findRequiredView(source, 2131689783, "field 'etPossessionOwn'");
    target.etPossessionOwn = finder.castView(view, 2131689783, "field 'etPossessionOwn'");
    view = finder.findRequiredView(source, 2131689785, "field 'tvPossessionNeedTip'");
    target.tvPossessionNeedTip = finder.castView(view, 2131689785, "field 'tvPossessionNeedTip'");
    view = finder.findRequiredView(source, 2131689786, "field 'etPossessionNeed'");
    target.etPossessionNeed = finder.castView(view, 2131689786, "field 'etPossessionNeed'");
    view = finder.findRequiredView(source, 2131689787, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, 2131689787, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, 2131689789, "field 'ivServicePriority'");
    target.ivServicePriority = finder.castView(view, 2131689789, "field 'ivServicePriority'");
    view = finder.findRequiredView(source, 2131689790, "field 'tvServicePeizi'");
    target.tvServicePeizi = finder.castView(view, 2131689790, "field 'tvServicePeizi'");
    view = finder.findRequiredView(source, 2131689791, "field 'ivServicePriorityChecked'");
    target.ivServicePriorityChecked = finder.castView(view, 2131689791, "field 'ivServicePriorityChecked'");
    view = finder.findRequiredView(source, 2131689788, "field 'rlPeiziServicePriority'");
    target.rlPeiziServicePriority = finder.castView(view, 2131689788, "field 'rlPeiziServicePriority'");
    view = finder.findRequiredView(source, 2131689793, "field 'ivServiceChannel'");
    target.ivServiceChannel = finder.castView(view, 2131689793, "field 'ivServiceChannel'");
    view = finder.findRequiredView(source, 2131689794, "field 'tvServiceChannel'");
    target.tvServiceChannel = finder.castView(view, 2131689794, "field 'tvServiceChannel'");
    view = finder.findRequiredView(source, 2131689795, "field 'ivServiceChannelChecked'");
    target.ivServiceChannelChecked = finder.castView(view, 2131689795, "field 'ivServiceChannelChecked'");
    view = finder.findRequiredView(source, 2131689792, "field 'rlServiceChannel'");
    target.rlServiceChannel = finder.castView(view, 2131689792, "field 'rlServiceChannel'");
    view = finder.findRequiredView(source, 2131690810, "field 'llCebzPcbcContainer'");
    target.llCebzPcbcContainer = finder.castView(view, 2131690810, "field 'llCebzPcbcContainer'");
    view = finder.findRequiredView(source, 2131689796, "field 'fivBalanceMakeup'");
    target.fivBalanceMakeup = finder.castView(view, 2131689796, "field 'fivBalanceMakeup'");
    view = finder.findRequiredView(source, 2131689797, "field 'fivCoverShort'");
    target.fivCoverShort = finder.castView(view, 2131689797, "field 'fivCoverShort'");
    view = finder.findRequiredView(source, 2131689798, "field 'fivOrderValidity'");
    target.fivOrderValidity = finder.castView(view, 2131689798, "field 'fivOrderValidity'");
    view = finder.findRequiredView(source, 2131689799, "field 'fivFundToAccount'");
    target.fivFundToAccount = finder.castView(view, 2131689799, "field 'fivFundToAccount'");
    view = finder.findRequiredView(source, 2131689800, "field 'fivContact'");
    target.fivContact = finder.castView(view, 2131689800, "field 'fivContact'");
    view = finder.findRequiredView(source, 2131689801, "field 'fivCorName'");
    target.fivCorName = finder.castView(view, 2131689801, "field 'fivCorName'");
    view = finder.findRequiredView(source, 2131689608, "field 'fivTel'");
    target.fivTel = finder.castView(view, 2131689608, "field 'fivTel'");
    view = finder.findRequiredView(source, 2131689802, "field 'fivTotalAssets'");
    target.fivTotalAssets = finder.castView(view, 2131689802, "field 'fivTotalAssets'");
    view = finder.findRequiredView(source, 2131689803, "field 'fivNetAssets'");
    target.fivNetAssets = finder.castView(view, 2131689803, "field 'fivNetAssets'");
    view = finder.findRequiredView(source, 2131689804, "field 'fivOperateIncome'");
    target.fivOperateIncome = finder.castView(view, 2131689804, "field 'fivOperateIncome'");
    view = finder.findRequiredView(source, 2131689805, "field 'fivInterest'");
    target.fivInterest = finder.castView(view, 2131689805, "field 'fivInterest'");
    view = finder.findRequiredView(source, 2131690812, "field 'llAgencyContainer'");
    target.llAgencyContainer = finder.castView(view, 2131690812, "field 'llAgencyContainer'");
    view = finder.findRequiredView(source, 2131690816, "field 'fivContactSingle'");
    target.fivContactSingle = finder.castView(view, 2131690816, "field 'fivContactSingle'");
    view = finder.findRequiredView(source, 2131690817, "field 'fivTelSingle'");
    target.fivTelSingle = finder.castView(view, 2131690817, "field 'fivTelSingle'");
    view = finder.findRequiredView(source, 2131690820, "field 'fivCardTypeSingle'");
    target.fivCardTypeSingle = finder.castView(view, 2131690820, "field 'fivCardTypeSingle'");
    view = finder.findRequiredView(source, 2131690822, "field 'fivCardValueSingle'");
    target.fivCardValueSingle = finder.castView(view, 2131690822, "field 'fivCardValueSingle'");
    view = finder.findRequiredView(source, 2131690821, "field 'llCardNumber'");
    target.llCardNumber = finder.castView(view, 2131690821, "field 'llCardNumber'");
    view = finder.findRequiredView(source, 2131690823, "field 'fivDepositScaleSingle'");
    target.fivDepositScaleSingle = finder.castView(view, 2131690823, "field 'fivDepositScaleSingle'");
    view = finder.findRequiredView(source, 2131690824, "field 'fivPortFolioScaleSingle'");
    target.fivPortFolioScaleSingle = finder.castView(view, 2131690824, "field 'fivPortFolioScaleSingle'");
    view = finder.findRequiredView(source, 2131690815, "field 'llSingleContainer'");
    target.llSingleContainer = finder.castView(view, 2131690815, "field 'llSingleContainer'");
    view = finder.findRequiredView(source, 2131690805, "field 'rlOwnFund'");
    target.rlOwnFund = finder.castView(view, 2131690805, "field 'rlOwnFund'");
    view = finder.findRequiredView(source, 2131690806, "field 'rlFundMiddle'");
    target.rlFundMiddle = finder.castView(view, 2131690806, "field 'rlFundMiddle'");
    view = finder.findRequiredView(source, 2131690807, "field 'rlRequirementFund'");
    target.rlRequirementFund = finder.castView(view, 2131690807, "field 'rlRequirementFund'");
    view = finder.findRequiredView(source, 2131690813, "field 'fivFundSourceType'");
    target.fivFundSourceType = finder.castView(view, 2131690813, "field 'fivFundSourceType'");
    view = finder.findRequiredView(source, 2131690814, "field 'llAgencyFundSourceContainer'");
    target.llAgencyFundSourceContainer = finder.castView(view, 2131690814, "field 'llAgencyFundSourceContainer'");
    view = finder.findRequiredView(source, 2131690818, "field 'fivSingleFundSourceType'");
    target.fivSingleFundSourceType = finder.castView(view, 2131690818, "field 'fivSingleFundSourceType'");
    view = finder.findRequiredView(source, 2131690819, "field 'llSingleFundSourceContainer'");
    target.llSingleFundSourceContainer = finder.castView(view, 2131690819, "field 'llSingleFundSourceContainer'");
    view = finder.findRequiredView(source, 2131690825, "field 'fivOtherInfo'");
    target.fivOtherInfo = finder.castView(view, 2131690825, "field 'fivOtherInfo'");
    view = finder.findRequiredView(source, 2131690811, "field 'fivFinanceTime'");
    target.fivFinanceTime = finder.castView(view, 2131690811, "field 'fivFinanceTime'");
    view = finder.findRequiredView(source, 2131690808, "field 'llBrokerage'");
    target.llBrokerage = finder.castView(view, 2131690808, "field 'llBrokerage'");
    view = finder.findRequiredView(source, 2131690809, "field 'tvBrokerage'");
    target.tvBrokerage = finder.castView(view, 2131690809, "field 'tvBrokerage'");
  }

  /**
   * Clears every bound field so the fragment does not keep the old view tree after onDestroyView.
   * Anything still running after that sees null fields, which is why the focus listeners check for
   * null before reading the inputs. The list must stay in step with bind, or a view would outlive
   * its layout.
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
