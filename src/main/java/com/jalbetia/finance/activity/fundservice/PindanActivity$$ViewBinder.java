/*
 * Binds the sixteen view fields of PindanActivity to views found in the given source, and clears
 * them again. bind looks up each id through the ButterKnife Finder and casts the result to the
 * field's declared type. unbind sets the same sixteen fields back to null.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PindanActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.PindanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field
    // description goes into that error message. Every view bound here is therefore mandatory in
    // the layout.
    view = finder.findRequiredView(source, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    // castView converts the found view to the declared type of the field (a TextView here) and
    // fails if the layout's view is of an incompatible class.
    target.tvPossessionOwnTip = finder.castView(view, R.id.tvPossessionOwnTip, "field 'tvPossessionOwnTip'");
    view = finder.findRequiredView(source, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    target.etPossessionOwn = finder.castView(view, R.id.etPossessionOwn, "field 'etPossessionOwn'");
    view = finder.findRequiredView(source, R.id.rlOwnFund, "field 'rlOwnFund'");
    target.rlOwnFund = finder.castView(view, R.id.rlOwnFund, "field 'rlOwnFund'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.fivAgreeQuote, "field 'fivAgreeQuote'");
    target.fivAgreeQuote = finder.castView(view, R.id.fivAgreeQuote, "field 'fivAgreeQuote'");
    view = finder.findRequiredView(source, R.id.fivFundType, "field 'fivFundType'");
    target.fivFundType = finder.castView(view, R.id.fivFundType, "field 'fivFundType'");
    view = finder.findRequiredView(source, R.id.atvPublishCode, "field 'atvPublishCode'");
    target.atvPublishCode = finder.castView(view, R.id.atvPublishCode, "field 'atvPublishCode'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.pbPublish, "field 'pbPublish'");
    target.pbPublish = finder.castView(view, R.id.pbPublish, "field 'pbPublish'");
    // The id name and the field name differ here. The cast follows the field's declared type,
    // LinearLayout, so the view with this id must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_publish_code, "field 'rlPublishCode'");
    target.rlPublishCode = finder.castView(view, R.id.rl_publish_code, "field 'rlPublishCode'");
    view = finder.findRequiredView(source, R.id.fivListcoName, "field 'fivListcoName'");
    target.fivListcoName = finder.castView(view, R.id.fivListcoName, "field 'fivListcoName'");
    view = finder.findRequiredView(source, R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    target.fivListcoIndustry = finder.castView(view, R.id.fivListcoIndustry, "field 'fivListcoIndustry'");
    view = finder.findRequiredView(source, R.id.llListcoInfo, "field 'llListcoInfo'");
    target.llListcoInfo = finder.castView(view, R.id.llListcoInfo, "field 'llListcoInfo'");
    view = finder.findRequiredView(source, R.id.llListcoContainer, "field 'llListcoContainer'");
    target.llListcoContainer = finder.castView(view, R.id.llListcoContainer, "field 'llListcoContainer'");
    view = finder.findRequiredView(source, R.id.llLeverRatio, "field 'llLeverRatio'");
    target.llLeverRatio = finder.castView(view, R.id.llLeverRatio, "field 'llLeverRatio'");
    view = finder.findRequiredView(source, R.id.fivLeverRatio, "field 'fivLeverRatio'");
    target.fivLeverRatio = finder.castView(view, R.id.fivLeverRatio, "field 'fivLeverRatio'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the activity stops holding its views. Any
    // code that reads these fields after this call gets null.
    target.tvPossessionOwnTip = null;
    target.etPossessionOwn = null;
    target.rlOwnFund = null;
    target.tvCommit = null;
    target.fivAgreeQuote = null;
    target.fivFundType = null;
    target.atvPublishCode = null;
    target.ivDelete = null;
    target.pbPublish = null;
    target.rlPublishCode = null;
    target.fivListcoName = null;
    target.fivListcoIndustry = null;
    target.llListcoInfo = null;
    target.llListcoContainer = null;
    target.llLeverRatio = null;
    target.fivLeverRatio = null;
  }
}
