/*
 * Copies the views of a PreClaimTimeActivity screen into its eighteen view fields and clears them
 * again. bind looks each field's resource id up in source, which is the object the views are
 * searched in, and then casts the found view to the field's declared type. unbind sets the same
 * eighteen fields back to null. The activity calls bind right after its layout is set, so every id
 * must already exist in that layout.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type parameter lets one binder fill a PreClaimTimeActivity or any subclass of it. This works
 * because the fields it writes are package-visible members of that activity.
 */
public class PreClaimTimeActivity$$ViewBinder<T extends PreClaimTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an exception,
   * and the quoted text only names the field in that message. The fields are filled in one fixed
   * order, so a failure partway leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvDistrictTip, "field 'tvDistrictTip'");
    target.tvDistrictTip = (TextView) finder.castView(view, R.id.tvDistrictTip, "field 'tvDistrictTip'");
    view = (View) finder.findRequiredView(source, R.id.ivDistrictArrowRight, "field 'ivDistrictArrowRight'");
    target.ivDistrictArrowRight = (ImageView) finder.castView(view, R.id.ivDistrictArrowRight, "field 'ivDistrictArrowRight'");
    view = (View) finder.findRequiredView(source, R.id.tvDistrictValue, "field 'tvDistrictValue'");
    target.tvDistrictValue = (TextView) finder.castView(view, R.id.tvDistrictValue, "field 'tvDistrictValue'");
    view = (View) finder.findRequiredView(source, R.id.rlDistrictInfo, "field 'rlDistrictInfo'");
    target.rlDistrictInfo = (RelativeLayout) finder.castView(view, R.id.rlDistrictInfo, "field 'rlDistrictInfo'");
    view = (View) finder.findRequiredView(source, R.id.llRoadshowContainer, "field 'llRoadshowContainer'");
    target.llRoadshowContainer = (LinearLayout) finder.castView(view, R.id.llRoadshowContainer, "field 'llRoadshowContainer'");
    view = (View) finder.findRequiredView(source, R.id.tvPreTip, "field 'tvPreTip'");
    target.tvPreTip = (TextView) finder.castView(view, R.id.tvPreTip, "field 'tvPreTip'");
    view = (View) finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
    target.tvListcoName = (TextView) finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
    view = (View) finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
    target.tvListcoCode = (TextView) finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
    view = (View) finder.findRequiredView(source, R.id.ivArrowRight, "field 'ivArrowRight'");
    target.ivArrowRight = (ImageView) finder.castView(view, R.id.ivArrowRight, "field 'ivArrowRight'");
    view = (View) finder.findRequiredView(source, R.id.tvPreClaimTime, "field 'tvPreClaimTime'");
    target.tvPreClaimTime = (TextView) finder.castView(view, R.id.tvPreClaimTime, "field 'tvPreClaimTime'");
    view = (View) finder.findRequiredView(source, R.id.rlPreClaimData, "field 'rlPreClaimData'");
    target.rlPreClaimData = (RelativeLayout) finder.castView(view, R.id.rlPreClaimData, "field 'rlPreClaimData'");
    view = (View) finder.findRequiredView(source, R.id.tvCheckRules, "field 'tvCheckRules'");
    target.tvCheckRules = (TextView) finder.castView(view, R.id.tvCheckRules, "field 'tvCheckRules'");
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = (View) finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    // The two input fields are cast to EditText, so the matching layout elements must be EditText
    // or a subclass, or castView fails for them.
    view = (View) finder.findRequiredView(source, R.id.etPointUse, "field 'etPointUse'");
    target.etPointUse = (EditText) finder.castView(view, R.id.etPointUse, "field 'etPointUse'");
    view = (View) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = (View) finder.findRequiredView(source, R.id.tvRemainPoint, "field 'tvRemainPoint'");
    target.tvRemainPoint = (TextView) finder.castView(view, R.id.tvRemainPoint, "field 'tvRemainPoint'");
    view = (View) finder.findRequiredView(source, R.id.llQuoteContainer, "field 'llQuoteContainer'");
    target.llQuoteContainer = (LinearLayout) finder.castView(view, R.id.llQuoteContainer, "field 'llQuoteContainer'");
  }

  /**
   * Releases every reference that bind set, in the same order, so the target holds no views
   * afterwards. It does not touch the views themselves and does not check that bind ran first.
   */
  @Override public void unbind(T target) {
    target.tvDistrictTip = null;
    target.ivDistrictArrowRight = null;
    target.tvDistrictValue = null;
    target.rlDistrictInfo = null;
    target.llRoadshowContainer = null;
    target.tvPreTip = null;
    target.tvListcoName = null;
    target.tvListcoCode = null;
    target.ivArrowRight = null;
    target.tvPreClaimTime = null;
    target.rlPreClaimData = null;
    target.tvCheckRules = null;
    target.tvCancel = null;
    target.tvCommit = null;
    target.etPointUse = null;
    target.etAddress = null;
    target.tvRemainPoint = null;
    target.llQuoteContainer = null;
  }
}
