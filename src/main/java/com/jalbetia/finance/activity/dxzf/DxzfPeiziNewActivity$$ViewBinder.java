/*
 * Copies views from the activity's layout into the matching fields of a DxzfPeiziNewActivity, and
 * later clears those fields. bind looks up each view by its resource id in the given source
 * through the ButterKnife finder. It casts the view to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null. bind must run before any activity code
 * reads these fields, and once unbind has run they are null again.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

/**
 * The type parameter accepts DxzfPeiziNewActivity or any subclass of it. Because the binder writes
 * target fields directly from another class in the same package, those fields cannot be private in
 * the activity.
 */
public class DxzfPeiziNewActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, and the finder decides how the lookup is
   * done on it. Each lookup is a required one, so every id listed here must exist in the layout
   * the activity inflates. The quoted description string names the field, so a missing id or a
   * wrong type is reported against that field rather than against a bare number.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every binding is the same two-step pattern: first find the view by id, then cast it to the
    // field's type. The cast passes the same id and description again, so a layout whose view has
    // a different class than the field is reported for that field.
    view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = finder.findRequiredView(source, R.id.llNameCode, "field 'llNameCode'");
    target.llNameCode = finder.castView(view, R.id.llNameCode, "field 'llNameCode'");
    view = finder.findRequiredView(source, R.id.tvCenterIndicator, "field 'tvCenterIndicator'");
    target.tvCenterIndicator = finder.castView(view, R.id.tvCenterIndicator, "field 'tvCenterIndicator'");
    view = finder.findRequiredView(source, R.id.tvLeftIndicator, "field 'tvLeftIndicator'");
    target.tvLeftIndicator = finder.castView(view, R.id.tvLeftIndicator, "field 'tvLeftIndicator'");
    view = finder.findRequiredView(source, R.id.tvRightIndicator, "field 'tvRightIndicator'");
    target.tvRightIndicator = finder.castView(view, R.id.tvRightIndicator, "field 'tvRightIndicator'");
    view = finder.findRequiredView(source, R.id.etEnterListco, "field 'etEnterListco'");
    target.etEnterListco = finder.castView(view, R.id.etEnterListco, "field 'etEnterListco'");
    view = finder.findRequiredView(source, R.id.tvCorCode, "field 'tvCorCode'");
    target.tvCorCode = finder.castView(view, R.id.tvCorCode, "field 'tvCorCode'");
    view = finder.findRequiredView(source, R.id.tvCor, "field 'tvCor'");
    target.tvCor = finder.castView(view, R.id.tvCor, "field 'tvCor'");
    view = finder.findRequiredView(source, R.id.llCor, "field 'llCor'");
    target.llCor = finder.castView(view, R.id.llCor, "field 'llCor'");
    view = finder.findRequiredView(source, R.id.llEtListco, "field 'llEtListco'");
    target.llEtListco = finder.castView(view, R.id.llEtListco, "field 'llEtListco'");
    view = finder.findRequiredView(source, R.id.llListcoCodeContainer, "field 'llListcoCodeContainer'");
    target.llListcoCodeContainer = finder.castView(view, R.id.llListcoCodeContainer, "field 'llListcoCodeContainer'");
    // These containers and layouts are bound like the text views. The activity toggles their
    // visibility later, so they must be present in the layout even when hidden.
    view = finder.findRequiredView(source, R.id.llPeizi, "field 'llPeizi'");
    target.llPeizi = finder.castView(view, R.id.llPeizi, "field 'llPeizi'");
    view = finder.findRequiredView(source, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    target.tvPossessionOwnTip = finder.castView(view, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    view = finder.findRequiredView(source, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    target.etPossessionOwn = finder.castView(view, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    view = finder.findRequiredView(source, R.id.rlOwnFund, "field 'rlOwnFund'");
    target.rlOwnFund = finder.castView(view, R.id.rlOwnFund, "field 'rlOwnFund'");
    view = finder.findRequiredView(source, R.id.ivTotalMoney, "field 'ivTotalMoney'");
    target.ivTotalMoney = finder.castView(view, R.id.ivTotalMoney, "field 'ivTotalMoney'");
    view = finder.findRequiredView(source, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    target.rlFundMiddle = finder.castView(view, R.id.rlFundMiddle, "field 'rlFundMiddle'");
    view = finder.findRequiredView(source, R.id.tvPossessionNeedTip, "field 'tvPossessionNeedTip'");
    target.tvPossessionNeedTip = finder.castView(view, R.id.tvPossessionNeedTip, "field 'tvPossessionNeedTip'");
    view = finder.findRequiredView(source, R.id.etPossessionNeed, "field 'etPossessionNeed'");
    target.etPossessionNeed = finder.castView(view, R.id.etPossessionNeed, "field 'etPossessionNeed'");
    view = finder.findRequiredView(source, R.id.rlRequirementFund, "field 'rlRequirementFund'");
    target.rlRequirementFund = finder.castView(view, R.id.rlRequirementFund, "field 'rlRequirementFund'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvBrokerage, "field 'tvBrokerage'");
    target.tvBrokerage = finder.castView(view, R.id.tvBrokerage, "field 'tvBrokerage'");
    view = finder.findRequiredView(source, R.id.llBrokerage, "field 'llBrokerage'");
    target.llBrokerage = finder.castView(view, R.id.llBrokerage, "field 'llBrokerage'");
    // The FormItemView fields are the project's own compound form rows. The cast only succeeds
    // when the layout declares that class, or a subclass of it, for these ids.
    view = finder.findRequiredView(source, R.id.fivBalanceMakeup, "field 'fivBalanceMakeup'");
    target.fivBalanceMakeup = finder.castView(view, R.id.fivBalanceMakeup, "field 'fivBalanceMakeup'");
    view = finder.findRequiredView(source, R.id.fivCoverShort, "field 'fivCoverShort'");
    target.fivCoverShort = finder.castView(view, R.id.fivCoverShort, "field 'fivCoverShort'");
    view = finder.findRequiredView(source, R.id.llCebzPcbcContainer, "field 'llCebzPcbcContainer'");
    target.llCebzPcbcContainer = finder.castView(view, R.id.llCebzPcbcContainer, "field 'llCebzPcbcContainer'");
    view = finder.findRequiredView(source, R.id.fivContact, "field 'fivContact'");
    target.fivContact = finder.castView(view, R.id.fivContact, "field 'fivContact'");
    view = finder.findRequiredView(source, R.id.fivCorName, "field 'fivCorName'");
    target.fivCorName = finder.castView(view, R.id.fivCorName, "field 'fivCorName'");
    view = finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fivTel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fivFundSourceType, "field 'fivFundSourceType'");
    target.fivFundSourceType = finder.castView(view, R.id.fivFundSourceType, "field 'fivFundSourceType'");
    view = finder.findRequiredView(source, R.id.fivMoneyType, "field 'fivMoneyType'");
    target.fivMoneyType = finder.castView(view, R.id.fivMoneyType, "field 'fivMoneyType'");
    view = finder.findRequiredView(source, R.id.llAgencyFundSourceContainer, "field 'llAgencyFundSourceContainer'");
    target.llAgencyFundSourceContainer = finder.castView(view, R.id.llAgencyFundSourceContainer, "field 'llAgencyFundSourceContainer'");
    view = finder.findRequiredView(source, R.id.llAgencyContainer, "field 'llAgencyContainer'");
    target.llAgencyContainer = finder.castView(view, R.id.llAgencyContainer, "field 'llAgencyContainer'");
    view = finder.findRequiredView(source, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    target.tvPeiziCommit = finder.castView(view, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    // The layout id uses an underscore while the field is camel-cased, so the description uses the
    // field name, not the id name.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
  }

  /**
   * Drops the activity's references to the bound views without touching the views themselves. Any
   * activity code that reads these fields after this call, such as a late network callback or a
   * queued animation, gets null instead of a view.
   */
  @Override public void unbind(T target) {
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.llNameCode = null;
    target.tvCenterIndicator = null;
    target.tvLeftIndicator = null;
    target.tvRightIndicator = null;
    target.etEnterListco = null;
    target.tvCorCode = null;
    target.tvCor = null;
    target.llCor = null;
    target.llEtListco = null;
    target.llListcoCodeContainer = null;
    target.llPeizi = null;
    target.tvPossessionOwnTip = null;
    target.etPossessionOwn = null;
    target.rlOwnFund = null;
    target.ivTotalMoney = null;
    target.rlFundMiddle = null;
    target.tvPossessionNeedTip = null;
    target.etPossessionNeed = null;
    target.rlRequirementFund = null;
    target.tvTotalMoney = null;
    target.tvBrokerage = null;
    target.llBrokerage = null;
    target.fivBalanceMakeup = null;
    target.fivCoverShort = null;
    target.llCebzPcbcContainer = null;
    target.fivContact = null;
    target.fivCorName = null;
    target.fivTel = null;
    target.fivFundSourceType = null;
    target.fivMoneyType = null;
    target.llAgencyFundSourceContainer = null;
    target.llAgencyContainer = null;
    target.tvPeiziCommit = null;
    target.bottomSheet = null;
  }
}
