/*
 * Copies each view that the activity's layout holds into the matching annotated field of
 * DxzfStateDoneActivity, and clears those fields again. ButterKnife.bind on the activity reaches
 * bind, which looks up every field's view by resource id in the given source and casts it to the
 * field's declared type. unbind sets the same fields back to null. The activity calls bind from
 * its init before it touches any of these fields, so that call has to stay ahead of all of its
 * view work.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic over T, so a subclass of the activity gets the same bindings. The target's fields have
 * no access modifier, which lets this class in the same package assign them directly.
 */
public class DxzfStateDoneActivity$$ViewBinder<T extends DxzfStateDoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView locates the view under source and
   * fails with an error carrying the quoted description if the id is absent. castView converts the
   * view to the field's type and fails the same way on a type mismatch. The first missing or
   * mistyped view stops the method, so the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference that is overwritten by each lookup just before the matching cast.
    View view;
    // The top strip that the activity measures and slides above the screen when the rating panel
    // opens.
    view = finder.findRequiredView(source, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    target.rlDxzfstateTop = finder.castView(view, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    view = finder.findRequiredView(source, R.id.ivStateLeft, "field 'ivStateLeft'");
    target.ivStateLeft = finder.castView(view, R.id.ivStateLeft, "field 'ivStateLeft'");
    view = finder.findRequiredView(source, R.id.tvStateLeft, "field 'tvStateLeft'");
    target.tvStateLeft = finder.castView(view, R.id.tvStateLeft, "field 'tvStateLeft'");
    view = finder.findRequiredView(source, R.id.ivStateRight, "field 'ivStateRight'");
    target.ivStateRight = finder.castView(view, R.id.ivStateRight, "field 'ivStateRight'");
    view = finder.findRequiredView(source, R.id.flStateRight, "field 'flStateRight'");
    target.flStateRight = finder.castView(view, R.id.flStateRight, "field 'flStateRight'");
    view = finder.findRequiredView(source, R.id.tvStateRight, "field 'tvStateRight'");
    target.tvStateRight = finder.castView(view, R.id.tvStateRight, "field 'tvStateRight'");
    // The project rows: code, company and the tappable project row, which opens the detail screen
    // only for the buyer side.
    view = finder.findRequiredView(source, R.id.tvDxzfstateCode, "field 'tvDxzfstateCode'");
    target.tvDxzfstateCode = finder.castView(view, R.id.tvDxzfstateCode, "field 'tvDxzfstateCode'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    target.tvDxzfstateCompany = finder.castView(view, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateProject, "field 'rlDxzfstateProject'");
    target.rlDxzfstateProject = finder.castView(view, R.id.rlDxzfstateProject, "field 'rlDxzfstateProject'");
    view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
    target.tvNameTip = finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateName, "field 'rlDxzfstateName'");
    target.rlDxzfstateName = finder.castView(view, R.id.rlDxzfstateName, "field 'rlDxzfstateName'");
    view = finder.findRequiredView(source, R.id.tvDxzfStateAmountTip, "field 'tvDxzfStateAmountTip'");
    target.tvDxzfStateAmountTip = finder.castView(view, R.id.tvDxzfStateAmountTip, "field 'tvDxzfStateAmountTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmount, "field 'tvDxzfstateAmount'");
    target.tvDxzfstateAmount = finder.castView(view, R.id.tvDxzfstateAmount, "field 'tvDxzfstateAmount'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmount, "field 'rlDxzfstateAmount'");
    target.rlDxzfstateAmount = finder.castView(view, R.id.rlDxzfstateAmount, "field 'rlDxzfstateAmount'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateTimeTip, "field 'tvDxzfstateTimeTip'");
    target.tvDxzfstateTimeTip = finder.castView(view, R.id.tvDxzfstateTimeTip, "field 'tvDxzfstateTimeTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateTime, "field 'tvDxzfstateTime'");
    target.tvDxzfstateTime = finder.castView(view, R.id.tvDxzfstateTime, "field 'tvDxzfstateTime'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateTime, "field 'rlDxzfstateTime'");
    target.rlDxzfstateTime = finder.castView(view, R.id.rlDxzfstateTime, "field 'rlDxzfstateTime'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateIintentTip, "field 'tvDxzfstateIintentTip'");
    target.tvDxzfstateIintentTip = finder.castView(view, R.id.tvDxzfstateIintentTip, "field 'tvDxzfstateIintentTip'");
    // The field is a RoundedImageView, so castView checks against that class rather than a plain
    // ImageView.
    view = finder.findRequiredView(source, R.id.ivIntent, "field 'ivIntent'");
    target.ivIntent = finder.castView(view, R.id.ivIntent, "field 'ivIntent'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateIntent, "field 'rlDxzfstateIntent'");
    target.rlDxzfstateIntent = finder.castView(view, R.id.rlDxzfstateIntent, "field 'rlDxzfstateIntent'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    target.tvDxzfstateRemarkTip = finder.castView(view, R.id.tvDxzfstateRemarkTip, "field 'tvDxzfstateRemarkTip'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    target.tvDxzfstateRemark = finder.castView(view, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    target.rlDxzfstateRemark = finder.castView(view, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    // This image's height, with the bottom bar's height, is subtracted from the bottom pin's
    // height to get how far the pin slides up.
    view = finder.findRequiredView(source, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    target.ivDxzfstateCoupon = finder.castView(view, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    // The evaluation widgets. The first button opens the rating panel, the second submits the
    // chosen stars, and the "done" group shows a rating already given.
    view = finder.findRequiredView(source, R.id.btnFirstCommitEvaluate, "field 'btnFirstCommitEvaluate'");
    target.btnFirstCommitEvaluate = finder.castView(view, R.id.btnFirstCommitEvaluate, "field 'btnFirstCommitEvaluate'");
    view = finder.findRequiredView(source, R.id.rlDxzfStateCommitEvaluation, "field 'rlDxzfStateCommitEvaluation'");
    target.rlDxzfStateCommitEvaluation = finder.castView(view, R.id.rlDxzfStateCommitEvaluation, "field 'rlDxzfStateCommitEvaluation'");
    view = finder.findRequiredView(source, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    target.tvEvaluateStateName = finder.castView(view, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    view = finder.findRequiredView(source, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    target.rlEvaluatePeople = finder.castView(view, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    // Both rating bars are the app's own RatingBar view, not the platform widget, because the cast
    // follows the field's declared type.
    view = finder.findRequiredView(source, R.id.rbEvaluate, "field 'rbEvaluate'");
    target.rbEvaluate = finder.castView(view, R.id.rbEvaluate, "field 'rbEvaluate'");
    view = finder.findRequiredView(source, R.id.btnSecondCommitEvaluate, "field 'btnSecondCommitEvaluate'");
    target.btnSecondCommitEvaluate = finder.castView(view, R.id.btnSecondCommitEvaluate, "field 'btnSecondCommitEvaluate'");
    view = finder.findRequiredView(source, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    target.rlEvaluatePeopleStarAndCommit = finder.castView(view, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    view = finder.findRequiredView(source, R.id.tvEvaluateStateDone, "field 'tvEvaluateStateDone'");
    target.tvEvaluateStateDone = finder.castView(view, R.id.tvEvaluateStateDone, "field 'tvEvaluateStateDone'");
    view = finder.findRequiredView(source, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    target.rlEvaluateStateDone = finder.castView(view, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    view = finder.findRequiredView(source, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
    target.rbEvaluateDone = finder.castView(view, R.id.rbEvaluateDone, "field 'rbEvaluateDone'");
    view = finder.findRequiredView(source, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    target.rlEvaluateDone = finder.castView(view, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    // The layout id is rlDxzfStatePinBottom but the field is rlDxzfStateBottomPin. The description
    // uses the field name, so an error names the field. Renaming either side means changing this
    // pair and the @Bind in the activity together.
    view = finder.findRequiredView(source, R.id.rlDxzfStatePinBottom, "field 'rlDxzfStateBottomPin'");
    target.rlDxzfStateBottomPin = finder.castView(view, R.id.rlDxzfStatePinBottom, "field 'rlDxzfStateBottomPin'");
    view = finder.findRequiredView(source, R.id.rlDxzfStatePinUp, "field 'rlDxzfStatePinUp'");
    target.rlDxzfStatePinUp = finder.castView(view, R.id.rlDxzfStatePinUp, "field 'rlDxzfStatePinUp'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateProjectRight, "field 'ivDxzfstateProjectRight'");
    target.ivDxzfstateProjectRight = finder.castView(view, R.id.ivDxzfstateProjectRight, "field 'ivDxzfstateProjectRight'");
    // Holds the submit button and rating bar. Its height feeds the bottom pin's slide distance.
    view = finder.findRequiredView(source, R.id.rlBottomButtonAndRatingBar, "field 'rlBottomButtonAndRatingBar'");
    target.rlBottomButtonAndRatingBar = finder.castView(view, R.id.rlBottomButtonAndRatingBar, "field 'rlBottomButtonAndRatingBar'");
    // The label the activity shows in place of the intent image when there is no signed file.
    view = finder.findRequiredView(source, R.id.tvIntentNone, "field 'tvIntentNone'");
    target.tvIntentNone = finder.castView(view, R.id.tvIntentNone, "field 'tvIntentNone'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding
   * references into the old view tree. Any field read after this returns null.
   */
  @Override public void unbind(T target) {
    target.rlDxzfstateTop = null;
    target.ivStateLeft = null;
    target.tvStateLeft = null;
    target.ivStateRight = null;
    target.flStateRight = null;
    target.tvStateRight = null;
    target.tvDxzfstateCode = null;
    target.tvDxzfstateCompany = null;
    target.rlDxzfstateProject = null;
    target.tvNameTip = null;
    target.tvName = null;
    target.rlDxzfstateName = null;
    target.tvDxzfStateAmountTip = null;
    target.tvDxzfstateAmount = null;
    target.rlDxzfstateAmount = null;
    target.tvDxzfstateTimeTip = null;
    target.tvDxzfstateTime = null;
    target.rlDxzfstateTime = null;
    target.tvDxzfstateIintentTip = null;
    target.ivIntent = null;
    target.rlDxzfstateIntent = null;
    target.tvDxzfstateRemarkTip = null;
    target.tvDxzfstateRemark = null;
    target.rlDxzfstateRemark = null;
    target.ivDxzfstateCoupon = null;
    target.btnFirstCommitEvaluate = null;
    target.rlDxzfStateCommitEvaluation = null;
    target.tvEvaluateStateName = null;
    target.rlEvaluatePeople = null;
    target.rbEvaluate = null;
    target.btnSecondCommitEvaluate = null;
    target.rlEvaluatePeopleStarAndCommit = null;
    target.tvEvaluateStateDone = null;
    target.rlEvaluateStateDone = null;
    target.rbEvaluateDone = null;
    target.rlEvaluateDone = null;
    target.rlDxzfStateBottomPin = null;
    target.rlDxzfStatePinUp = null;
    target.ivDxzfstateProjectRight = null;
    target.rlBottomButtonAndRatingBar = null;
    target.tvIntentNone = null;
  }
}
