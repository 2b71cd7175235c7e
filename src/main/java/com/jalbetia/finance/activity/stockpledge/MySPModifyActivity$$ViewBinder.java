/*
 * Copies views from a source into the fields of a MySPModifyActivity, one field per layout id, and
 * later clears them again. bind runs first: it looks up each id through the finder and casts the
 * view to the field's declared type. unbind nulls the same fields, so the activity no longer holds
 * on to those views. The generic bound on T lets one binder serve the activity and any subclass.
 * The two methods must stay in step, so a field added to one needs its twin in the other.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class MySPModifyActivity$$ViewBinder<T extends MySPModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the finder that knows how to search the given source. Every assignment below is
   * independent, so their order does not matter, but all of them must succeed for the bind to
   * finish.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line follows the same three steps. findRequiredView looks the id up in source and fails
    // when it is absent, castView converts the result to the field's type, and the quoted text
    // names the field in any error message. Because every view is required, a layout without one
    // of these ids stops the bind instead of leaving a null field behind.
    target.fivListcoCode = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivListcoCode, "field 'fivListcoCode'"), R.id.fivListcoCode, "field 'fivListcoCode'");
    target.fivListcoName = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'"), R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoIndustry = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivListcoIndustry, "field 'fivListcoIndustry'"), R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    target.fivPledgeType = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeType, "field 'fivPledgeType'"), R.id.fivPledgeType, "field 'fivPledgeType'");
    target.fivShareHolderRealName = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivShareHolderRealName, "field 'fivShareHolderRealName'"), R.id.fivShareHolderRealName, "field 'fivShareHolderRealName'");
    target.fivShareHolderType = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivShareHolderType, "field 'fivShareHolderType'"), R.id.fivShareHolderType, "field 'fivShareHolderType'");
    target.fivWhetherTobeShareHolder = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivWhetherTobeShareHolder, "field 'fivWhetherTobeShareHolder'"), R.id.fivWhetherTobeShareHolder, "field 'fivWhetherTobeShareHolder'");
    target.fivMainFinancing = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivMainFinancing, "field 'fivMainFinancing'"), R.id.fivMainFinancing, "field 'fivMainFinancing'");
    target.fivPledgeAmount = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeAmount, "field 'fivPledgeAmount'"), R.id.fivPledgeAmount, "field 'fivPledgeAmount'");
    target.fivPledgeRateIntent = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeRateIntent, "field 'fivPledgeRateIntent'"), R.id.fivPledgeRateIntent, "field 'fivPledgeRateIntent'");
    target.fivPledgeCostIntent = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeCostIntent, "field 'fivPledgeCostIntent'"), R.id.fivPledgeCostIntent, "field 'fivPledgeCostIntent'");
    target.fivPledgePeriodIntent = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgePeriodIntent, "field 'fivPledgePeriodIntent'"), R.id.fivPledgePeriodIntent, "field 'fivPledgePeriodIntent'");
    target.fivPledgeMoneyIntent = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPledgeMoneyIntent, "field 'fivPledgeMoneyIntent'"), R.id.fivPledgeMoneyIntent, "field 'fivPledgeMoneyIntent'");
    target.fivMoneyUsing = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivMoneyUsing, "field 'fivMoneyUsing'"), R.id.fivMoneyUsing, "field 'fivMoneyUsing'");
    target.fivWhetherForceNotary = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivWhetherForceNotary, "field 'fivWhetherForceNotary'"), R.id.fivWhetherForceNotary, "field 'fivWhetherForceNotary'");
    target.fivFundToAccountIntent = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFundToAccountIntent, "field 'fivFundToAccountIntent'"), R.id.fivFundToAccountIntent, "field 'fivFundToAccountIntent'");
    target.fivWhetherNeedBridge = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivWhetherNeedBridge, "field 'fivWhetherNeedBridge'"), R.id.fivWhetherNeedBridge, "field 'fivWhetherNeedBridge'");
    target.fivBridgeMoney = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivBridgeMoney, "field 'fivBridgeMoney'"), R.id.fivBridgeMoney, "field 'fivBridgeMoney'");
    target.fivReleaseDate = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivReleaseDate, "field 'fivReleaseDate'"), R.id.fivReleaseDate, "field 'fivReleaseDate'");
    target.fivStockOwnTotal = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivStockOwnTotal, "field 'fivStockOwnTotal'"), R.id.fivStockOwnTotal, "field 'fivStockOwnTotal'");
    target.fivWhetherChangeToTrustship = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivWhetherChangeToTrustship, "field 'fivWhetherChangeToTrustship'"), R.id.fivWhetherChangeToTrustship, "field 'fivWhetherChangeToTrustship'");
    target.fivCurrentAgency = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivCurrentAgency, "field 'fivCurrentAgency'"), R.id.fivCurrentAgency, "field 'fivCurrentAgency'");
    target.fivWhetherHaveCompensationAgreement = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivWhetherHaveCompensationAgreement, "field 'fivWhetherHaveCompensationAgreement'"), R.id.fivWhetherHaveCompensationAgreement, "field 'fivWhetherHaveCompensationAgreement'");
    // tvCommit is a plain TextView rather than a FormItemView; the activity uses it as the submit
    // button, routed through its onClick.
    target.tvCommit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'"), R.id.tvCommit, "field 'tvCommit'");
    // The LinearLayout fields are row containers. The activity shows and hides whole rows through
    // them, rather than through the FormItemView inside each row.
    target.llRootContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRootContainer, "field 'llRootContainer'"), R.id.llRootContainer, "field 'llRootContainer'");
    target.llMainFinancing = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMainFinancing, "field 'llMainFinancing'"), R.id.llMainFinancing, "field 'llMainFinancing'");
    target.llPledgeMoneyIntent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPledgeMoneyIntent, "field 'llPledgeMoneyIntent'"), R.id.llPledgeMoneyIntent, "field 'llPledgeMoneyIntent'");
    target.llWhetherForceNotary = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWhetherForceNotary, "field 'llWhetherForceNotary'"), R.id.llWhetherForceNotary, "field 'llWhetherForceNotary'");
    target.llBridgeMoney = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBridgeMoney, "field 'llBridgeMoney'"), R.id.llBridgeMoney, "field 'llBridgeMoney'");
    target.llReleaseDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llReleaseDate, "field 'llReleaseDate'"), R.id.llReleaseDate, "field 'llReleaseDate'");
    target.llWhetherHaveCompensationAgreement = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWhetherHaveCompensationAgreement, "field 'llWhetherHaveCompensationAgreement'"), R.id.llWhetherHaveCompensationAgreement, "field 'llWhetherHaveCompensationAgreement'");
    target.fivFinancingPriority = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFinancingPriority, "field 'fivFinancingPriority'"), R.id.fivFinancingPriority, "field 'fivFinancingPriority'");
    target.fivRemark = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'"), R.id.fivRemark, "field 'fivRemark'");
    // The layout id is bottom_sheet while the field is bottomSheet. The description string carries
    // the field name, so an error points to the Java side.
    target.bottomSheet = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'"), R.id.bottom_sheet, "field 'bottomSheet'");
  }

  /**
   * Releases the binding. It touches only the target's fields and keeps no views of its own.
   */
  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, in the same order, so the activity stops referencing
    // its views. Any later dereference of these fields before a new bind throws
    // NullPointerException.
    target.fivListcoCode = null;
    target.fivListcoName = null;
    target.fivListcoIndustry = null;
    target.fivPledgeType = null;
    target.fivShareHolderRealName = null;
    target.fivShareHolderType = null;
    target.fivWhetherTobeShareHolder = null;
    target.fivMainFinancing = null;
    target.fivPledgeAmount = null;
    target.fivPledgeRateIntent = null;
    target.fivPledgeCostIntent = null;
    target.fivPledgePeriodIntent = null;
    target.fivPledgeMoneyIntent = null;
    target.fivMoneyUsing = null;
    target.fivWhetherForceNotary = null;
    target.fivFundToAccountIntent = null;
    target.fivWhetherNeedBridge = null;
    target.fivBridgeMoney = null;
    target.fivReleaseDate = null;
    target.fivStockOwnTotal = null;
    target.fivWhetherChangeToTrustship = null;
    target.fivCurrentAgency = null;
    target.fivWhetherHaveCompensationAgreement = null;
    target.tvCommit = null;
    target.llRootContainer = null;
    target.llMainFinancing = null;
    target.llPledgeMoneyIntent = null;
    target.llWhetherForceNotary = null;
    target.llBridgeMoney = null;
    target.llReleaseDate = null;
    target.llWhetherHaveCompensationAgreement = null;
    target.fivFinancingPriority = null;
    target.fivRemark = null;
    target.bottomSheet = null;
  }
}
