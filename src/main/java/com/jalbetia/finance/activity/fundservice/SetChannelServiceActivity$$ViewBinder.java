/*
 * Connects the view fields of SetChannelServiceActivity to the inflated layout. bind looks up each
 * of the twelve ids in source, casts each view to its field's type and stores it on the target;
 * unbind clears the same fields. bind must run before the activity reads any of these fields.
 */
package com.jalbetia.finance.activity.fundservice;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class SetChannelServiceActivity$$ViewBinder<T extends SetChannelServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids makes binding
   * fail, with the quoted field name in Butterknife's error, instead of leaving the field null.
   * castView fails the same way when the found view has a different class from the field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.fivChannelAgencyName = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivChannelAgencyName, "field 'fivChannelAgencyName'"), R.id.fivChannelAgencyName, "field 'fivChannelAgencyName'");
    target.fivChannelNeedAgency = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivChannelNeedAgency, "field 'fivChannelNeedAgency'"), R.id.fivChannelNeedAgency, "field 'fivChannelNeedAgency'");
    target.fivDxzfProj = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivDxzfProj, "field 'fivDxzfProj'"), R.id.fivDxzfProj, "field 'fivDxzfProj'");
    target.fivChannelType = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivChannelType, "field 'fivChannelType'"), R.id.fivChannelType, "field 'fivChannelType'");
    target.fivChannelApproval = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivChannelApproval, "field 'fivChannelApproval'"), R.id.fivChannelApproval, "field 'fivChannelApproval'");
    target.fivChannelRate = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivChannelRate, "field 'fivChannelRate'"), R.id.fivChannelRate, "field 'fivChannelRate'");
    target.fivTel = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'"), R.id.fivTel, "field 'fivTel'");
    target.fivFilesNeed = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivFilesNeed, "field 'fivFilesNeed'"), R.id.fivFilesNeed, "field 'fivFilesNeed'");
    target.fivCorAgency = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivCorAgency, "field 'fivCorAgency'"), R.id.fivCorAgency, "field 'fivCorAgency'");
    target.fivRemark = (FormItemView) finder.castView(finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'"), R.id.fivRemark, "field 'fivRemark'");
    target.tvCommitChannel = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCommitChannel, "field 'tvCommitChannel'"), R.id.tvCommitChannel, "field 'tvCommitChannel'");
    // rlCommitChannel is the row the activity registers as its submit control, so it must exist in
    // every layout this binder is used with.
    target.rlCommitChannel = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlCommitChannel, "field 'rlCommitChannel'"), R.id.rlCommitChannel, "field 'rlCommitChannel'");
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the target no longer
   * holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.fivChannelAgencyName = null;
    target.fivChannelNeedAgency = null;
    target.fivDxzfProj = null;
    target.fivChannelType = null;
    target.fivChannelApproval = null;
    target.fivChannelRate = null;
    target.fivTel = null;
    target.fivFilesNeed = null;
    target.fivCorAgency = null;
    target.fivRemark = null;
    target.tvCommitChannel = null;
    target.rlCommitChannel = null;
  }
}
