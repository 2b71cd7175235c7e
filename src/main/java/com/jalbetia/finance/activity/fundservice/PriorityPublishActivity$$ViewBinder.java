/*
 * Binds each view field of a PriorityPublishActivity to the view with the matching resource id in
 * the given source, and clears those fields again on unbind. bind() makes two calls per field:
 * findRequiredView looks the view up by id, then castView narrows it to the field's declared type.
 * unbind() nulls the same 22 fields that bind() sets, so bind must run before the activity reads
 * any of them.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The binder writes straight into the target's fields, so those fields cannot be private. The type
 * bound T lets the same binder serve the activity or any subclass of it.
 */
public class PriorityPublishActivity$$ViewBinder<T extends PriorityPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each lookup is assigned to its field
    // before the next lookup overwrites the variable.
    View view;
    // Because the lookup is "required", an id missing from the source fails immediately instead of
    // leaving a null field. The quoted field description is the text the finder reports when that
    // happens.
    view = finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'");
    // The same id and description are passed again, so a view whose type does not fit the field is
    // reported under the same field name.
    target.fivAgencyName = finder.castView(view, R.id.fivAgencyName, "field 'fivAgencyName'");
    view = finder.findRequiredView(source, R.id.fivFundApproval, "field 'fivFundApproval'");
    target.fivFundApproval = finder.castView(view, R.id.fivFundApproval, "field 'fivFundApproval'");
    view = finder.findRequiredView(source, R.id.fivPayInterestFrequency, "field 'fivPayInterestFrequency'");
    target.fivPayInterestFrequency = finder.castView(view, R.id.fivPayInterestFrequency, "field 'fivPayInterestFrequency'");
    view = finder.findRequiredView(source, R.id.fivLeverRatio, "field 'fivLeverRatio'");
    target.fivLeverRatio = finder.castView(view, R.id.fivLeverRatio, "field 'fivLeverRatio'");
    view = finder.findRequiredView(source, R.id.fivFrontEndRatio, "field 'fivFrontEndRatio'");
    target.fivFrontEndRatio = finder.castView(view, R.id.fivFrontEndRatio, "field 'fivFrontEndRatio'");
    view = finder.findRequiredView(source, R.id.fivBackEndRatio, "field 'fivBackEndRatio'");
    target.fivBackEndRatio = finder.castView(view, R.id.fivBackEndRatio, "field 'fivBackEndRatio'");
    view = finder.findRequiredView(source, R.id.fivMakeUp, "field 'fivMakeUp'");
    target.fivMakeUp = finder.castView(view, R.id.fivMakeUp, "field 'fivMakeUp'");
    view = finder.findRequiredView(source, R.id.fivCoverShort, "field 'fivCoverShort'");
    target.fivCoverShort = finder.castView(view, R.id.fivCoverShort, "field 'fivCoverShort'");
    // The container is bound like the form items because the activity shows or hides it as a
    // whole, rather than hiding the lines inside it one by one.
    view = finder.findRequiredView(source, R.id.llCoverShortContainer, "field 'llCoverShortContainer'");
    target.llCoverShortContainer = finder.castView(view, R.id.llCoverShortContainer, "field 'llCoverShortContainer'");
    view = finder.findRequiredView(source, R.id.fivOpenLine, "field 'fivOpenLine'");
    target.fivOpenLine = finder.castView(view, R.id.fivOpenLine, "field 'fivOpenLine'");
    view = finder.findRequiredView(source, R.id.fivWarningLine, "field 'fivWarningLine'");
    target.fivWarningLine = finder.castView(view, R.id.fivWarningLine, "field 'fivWarningLine'");
    view = finder.findRequiredView(source, R.id.fivCoverShortTime, "field 'fivCoverShortTime'");
    target.fivCoverShortTime = finder.castView(view, R.id.fivCoverShortTime, "field 'fivCoverShortTime'");
    view = finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fivTel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fivFilesNeed, "field 'fivFilesNeed'");
    target.fivFilesNeed = finder.castView(view, R.id.fivFilesNeed, "field 'fivFilesNeed'");
    view = finder.findRequiredView(source, R.id.fivCorAgency, "field 'fivCorAgency'");
    target.fivCorAgency = finder.castView(view, R.id.fivCorAgency, "field 'fivCorAgency'");
    view = finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'");
    target.fivRemark = finder.castView(view, R.id.fivRemark, "field 'fivRemark'");
    // The close icon, the header, the commit views, the page root and the warning layout are bound
    // after the form items. Each pair of lines is independent, so the order carries no meaning.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    target.tvPeiziCommit = finder.castView(view, R.id.tvPeiziCommit, "field 'tvPeiziCommit'");
    view = finder.findRequiredView(source, R.id.rlPeiziCommit, "field 'rlPeiziCommit'");
    target.rlPeiziCommit = finder.castView(view, R.id.rlPeiziCommit, "field 'rlPeiziCommit'");
    view = finder.findRequiredView(source, R.id.rlPage, "field 'rlPage'");
    target.rlPage = finder.castView(view, R.id.rlPage, "field 'rlPage'");
    view = finder.findRequiredView(source, R.id.llWarning, "field 'llWarning'");
    target.llWarning = finder.castView(view, R.id.llWarning, "field 'llWarning'");
  }

  /**
   * Unbinding drops the activity's references to the layout. After this, any handler that still
   * touches one of these fields reads null.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind() set them, so checking the two lists against
    // each other stays simple.
    target.fivAgencyName = null;
    target.fivFundApproval = null;
    target.fivPayInterestFrequency = null;
    target.fivLeverRatio = null;
    target.fivFrontEndRatio = null;
    target.fivBackEndRatio = null;
    target.fivMakeUp = null;
    target.fivCoverShort = null;
    target.llCoverShortContainer = null;
    target.fivOpenLine = null;
    target.fivWarningLine = null;
    target.fivCoverShortTime = null;
    target.fivTel = null;
    target.fivFilesNeed = null;
    target.fivCorAgency = null;
    target.fivRemark = null;
    target.ivClose = null;
    target.rlHeader = null;
    target.tvPeiziCommit = null;
    target.rlPeiziCommit = null;
    target.rlPage = null;
    target.llWarning = null;
  }
}
