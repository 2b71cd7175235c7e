/*
 * Wires the views of SetPriorityServiceActivity to its fields and releases them again, in the form
 * ButterKnife's ViewBinder contract expects. bind looks up each view by its resource id in the
 * given source, casts it to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null in the same order. bind must run before the activity touches any of
 * these fields, and after unbind they read as null until bound again.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * Generic over the activity and its subclasses, so one binder serves them all. It writes the
 * fields directly, which compiles because the activity declares them without an access modifier
 * and this class sits in the same package.
 */
public class SetPriorityServiceActivity$$ViewBinder<T extends SetPriorityServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Most targets are FormItemView rows. The quoted description only feeds the error message,
        // so it should change together with the field name if the field is renamed.
        target.fivPriorityAgencyName = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPriorityAgencyName, "field 'fivPriorityAgencyName'"), R.id.fivPriorityAgencyName, "field 'fivPriorityAgencyName'");
        target.fivFundNeedAgency = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFundNeedAgency, "field 'fivFundNeedAgency'"), R.id.fivFundNeedAgency, "field 'fivFundNeedAgency'");
        target.fivDxzfProj = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'"), R.id.fivDxzfProj, "field 'fivDxzfProj'");
        // Plain TextView targets hold values the activity writes itself, such as the fund amount
        // it computes from the ratio and the lend amount.
        target.tvFundAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'"), R.id.tvFundAmount, "field 'tvFundAmount'");
        // The only EditText bound here; the activity attaches its text watchers to it after
        // binding, so it must already be assigned by then.
        target.etMaxLend = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMaxLend, "field 'etMaxLend'"), R.id.etMaxLend, "field 'etMaxLend'");
        target.tvMaxLendUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMaxLendUnit, "field 'tvMaxLendUnit'"), R.id.tvMaxLendUnit, "field 'tvMaxLendUnit'");
        target.fivLeverRatio = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLeverRatio, "field 'fivLeverRatio'"), R.id.fivLeverRatio, "field 'fivLeverRatio'");
        target.fivFrontEndRatio = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFrontEndRatio, "field 'fivFrontEndRatio'"), R.id.fivFrontEndRatio, "field 'fivFrontEndRatio'");
        target.fivBackEndRatio = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivBackEndRatio, "field 'fivBackEndRatio'"), R.id.fivBackEndRatio, "field 'fivBackEndRatio'");
        target.fivLoanPeriod = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLoanPeriod, "field 'fivLoanPeriod'"), R.id.fivLoanPeriod, "field 'fivLoanPeriod'");
        target.fivPayInterestFrequency = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivPayInterestFrequency, "field 'fivPayInterestFrequency'"), R.id.fivPayInterestFrequency, "field 'fivPayInterestFrequency'");
        target.fivFundApproval = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFundApproval, "field 'fivFundApproval'"), R.id.fivFundApproval, "field 'fivFundApproval'");
        target.fivCebz = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivCebz, "field 'fivCebz'"), R.id.fivCebz, "field 'fivCebz'");
        target.fivRestrictedNeedPcbc = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRestrictedNeedPcbc, "field 'fivRestrictedNeedPcbc'"), R.id.fivRestrictedNeedPcbc, "field 'fivRestrictedNeedPcbc'");
        target.fivRestrictedPcx = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRestrictedPcx, "field 'fivRestrictedPcx'"), R.id.fivRestrictedPcx, "field 'fivRestrictedPcx'");
        target.fivRestrictedWarning = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRestrictedWarning, "field 'fivRestrictedWarning'"), R.id.fivRestrictedWarning, "field 'fivRestrictedWarning'");
        target.fivRestrictedBcTime = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRestrictedBcTime, "field 'fivRestrictedBcTime'"), R.id.fivRestrictedBcTime, "field 'fivRestrictedBcTime'");
        target.fivLiftedNeedPcbc = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLiftedNeedPcbc, "field 'fivLiftedNeedPcbc'"), R.id.fivLiftedNeedPcbc, "field 'fivLiftedNeedPcbc'");
        target.fivLiftedPcx = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLiftedPcx, "field 'fivLiftedPcx'"), R.id.fivLiftedPcx, "field 'fivLiftedPcx'");
        target.fivLiftedWarning = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLiftedWarning, "field 'fivLiftedWarning'"), R.id.fivLiftedWarning, "field 'fivLiftedWarning'");
        target.fivLiftedBcTime = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivLiftedBcTime, "field 'fivLiftedBcTime'"), R.id.fivLiftedBcTime, "field 'fivLiftedBcTime'");
        target.fivNeedPriceLimited = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedPriceLimited, "field 'fivNeedPriceLimited'"), R.id.fivNeedPriceLimited, "field 'fivNeedPriceLimited'");
        target.fivNeedFundLimited = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedFundLimited, "field 'fivNeedFundLimited'"), R.id.fivNeedFundLimited, "field 'fivNeedFundLimited'");
        target.fivNeedSpecifyBank = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedSpecifyBank, "field 'fivNeedSpecifyBank'"), R.id.fivNeedSpecifyBank, "field 'fivNeedSpecifyBank'");
        target.fivBank = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivBank, "field 'fivBank'"), R.id.fivBank, "field 'fivBank'");
        target.fivBankRate = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivBankRate, "field 'fivBankRate'"), R.id.fivBankRate, "field 'fivBankRate'");
        target.fivTel = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'"), R.id.fivTel, "field 'fivTel'");
        target.fivFilesNeed = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivFilesNeed, "field 'fivFilesNeed'"), R.id.fivFilesNeed, "field 'fivFilesNeed'");
        target.fivCorAgency = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivCorAgency, "field 'fivCorAgency'"), R.id.fivCorAgency, "field 'fivCorAgency'");
        target.fivRemark = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'"), R.id.fivRemark, "field 'fivRemark'");
        // The commit label and its RelativeLayout parent are bound separately; the activity
        // registers its click handling on the parent, not on the label.
        target.tvCommitPriority = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCommitPriority, "field 'tvCommitPriority'"), R.id.tvCommitPriority, "field 'tvCommitPriority'");
        target.rlCommitPriority = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCommitPriority, "field 'rlCommitPriority'"), R.id.rlCommitPriority, "field 'rlCommitPriority'");
        // LinearLayout containers group the rows that appear only while their switch is on. Their
        // ids must still exist in the layout while hidden, or the required lookup fails.
        target.llRestrictedPcbcContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRestrictedPcbcContainer, "field 'llRestrictedPcbcContainer'"), R.id.llRestrictedPcbcContainer, "field 'llRestrictedPcbcContainer'");
        target.llLiftedBcContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLiftedBcContainer, "field 'llLiftedBcContainer'"), R.id.llLiftedBcContainer, "field 'llLiftedBcContainer'");
        target.llNeedSpecifyBankContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNeedSpecifyBankContainer, "field 'llNeedSpecifyBankContainer'"), R.id.llNeedSpecifyBankContainer, "field 'llNeedSpecifyBankContainer'");
        // Some rows bound after the containers sit inside them. Lookup order does not matter,
        // because each search starts from the same source.
        target.fivNeedPriceLimitedValue = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedPriceLimitedValue, "field 'fivNeedPriceLimitedValue'"), R.id.fivNeedPriceLimitedValue, "field 'fivNeedPriceLimitedValue'");
        target.llNeedPriceLimitedContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNeedPriceLimitedContainer, "field 'llNeedPriceLimitedContainer'"), R.id.llNeedPriceLimitedContainer, "field 'llNeedPriceLimitedContainer'");
        target.fivNeedFundLimitedTotal = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedFundLimitedTotal, "field 'fivNeedFundLimitedTotal'"), R.id.fivNeedFundLimitedTotal, "field 'fivNeedFundLimitedTotal'");
        target.fivNeedPriceLimitedPrice = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivNeedPriceLimitedPrice, "field 'fivNeedPriceLimitedPrice'"), R.id.fivNeedPriceLimitedPrice, "field 'fivNeedPriceLimitedPrice'");
        target.llNeedFundLimitedContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llNeedFundLimitedContainer, "field 'llNeedFundLimitedContainer'"), R.id.llNeedFundLimitedContainer, "field 'llNeedFundLimitedContainer'");
    }

    /**
     * Drops every view reference so the target no longer points into the view hierarchy. Only
     * these fields are touched, and any of them read afterwards yields null.
     */
    @Override
    public void unbind(T target) {
        target.fivPriorityAgencyName = null;
        target.fivFundNeedAgency = null;
        target.fivDxzfProj = null;
        target.tvFundAmount = null;
        target.etMaxLend = null;
        target.tvMaxLendUnit = null;
        target.fivLeverRatio = null;
        target.fivFrontEndRatio = null;
        target.fivBackEndRatio = null;
        target.fivLoanPeriod = null;
        target.fivPayInterestFrequency = null;
        target.fivFundApproval = null;
        target.fivCebz = null;
        target.fivRestrictedNeedPcbc = null;
        target.fivRestrictedPcx = null;
        target.fivRestrictedWarning = null;
        target.fivRestrictedBcTime = null;
        target.fivLiftedNeedPcbc = null;
        target.fivLiftedPcx = null;
        target.fivLiftedWarning = null;
        target.fivLiftedBcTime = null;
        target.fivNeedPriceLimited = null;
        target.fivNeedFundLimited = null;
        target.fivNeedSpecifyBank = null;
        target.fivBank = null;
        target.fivBankRate = null;
        target.fivTel = null;
        target.fivFilesNeed = null;
        target.fivCorAgency = null;
        target.fivRemark = null;
        target.tvCommitPriority = null;
        target.rlCommitPriority = null;
        target.llRestrictedPcbcContainer = null;
        target.llLiftedBcContainer = null;
        target.llNeedSpecifyBankContainer = null;
        target.fivNeedPriceLimitedValue = null;
        target.llNeedPriceLimitedContainer = null;
        target.fivNeedFundLimitedTotal = null;
        target.fivNeedPriceLimitedPrice = null;
        target.llNeedFundLimitedContainer = null;
    }
}
