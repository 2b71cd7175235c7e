/*
 * Looks up every view that the activity declares with Bind fields and stores each one in the
 * matching field, then clears those fields again on unbind. The activity calls
 * ButterKnife.bind(this) from its init(), after its layout is set, and that call runs bind here
 * with the activity as both target and view source. Each lookup goes in two steps:
 * findRequiredView resolves the id against the source, then castView converts the result to the
 * field's declared type. The quoted "field '...'" text is only the description the library puts
 * into its error message when a lookup or cast fails.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound T is the activity or a subclass of it, so every field assigned below must stay
 * visible to this class, which sits in the same package. Private fields would not compile here.
 */
public class DxzfStatePeiZiDoneActivity$$ViewBinder<T extends DxzfStatePeiZiDoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assignment order has no effect on the result, because each lookup is independent. The layout
   * must contain every id listed, because findRequiredView fails with the quoted field name
   * instead of returning null, so deleting a view from the layout without deleting its field
   * breaks binding for the whole screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each found view just long enough to cast it, so no lookup result
    // outlives its own assignment.
    View view;
    // These first eight lookups cover the four step icons and their four labels in the progress
    // strip. They are bound in the order step 2, 1, 3, 4, which only mirrors the field
    // declarations.
    view = finder.findRequiredView(source, R.id.ivStateStep2, "field 'ivStateStep2'");
    target.ivStateStep2 = finder.castView(view, R.id.ivStateStep2, "field 'ivStateStep2'");
    view = finder.findRequiredView(source, R.id.ivStateStep1, "field 'ivStateStep1'");
    target.ivStateStep1 = finder.castView(view, R.id.ivStateStep1, "field 'ivStateStep1'");
    view = finder.findRequiredView(source, R.id.ivStateStep3, "field 'ivStateStep3'");
    target.ivStateStep3 = finder.castView(view, R.id.ivStateStep3, "field 'ivStateStep3'");
    view = finder.findRequiredView(source, R.id.ivStateStep4, "field 'ivStateStep4'");
    target.ivStateStep4 = finder.castView(view, R.id.ivStateStep4, "field 'ivStateStep4'");
    view = finder.findRequiredView(source, R.id.tvStateStep1, "field 'tvStateStep1'");
    target.tvStateStep1 = finder.castView(view, R.id.tvStateStep1, "field 'tvStateStep1'");
    view = finder.findRequiredView(source, R.id.tvStateStep2, "field 'tvStateStep2'");
    target.tvStateStep2 = finder.castView(view, R.id.tvStateStep2, "field 'tvStateStep2'");
    view = finder.findRequiredView(source, R.id.tvStateStep3, "field 'tvStateStep3'");
    target.tvStateStep3 = finder.castView(view, R.id.tvStateStep3, "field 'tvStateStep3'");
    view = finder.findRequiredView(source, R.id.tvStateStep4, "field 'tvStateStep4'");
    target.tvStateStep4 = finder.castView(view, R.id.tvStateStep4, "field 'tvStateStep4'");
    // This is the top block that the activity slides up out of view by its own height when the
    // evaluation panel opens.
    view = finder.findRequiredView(source, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    target.rlDxzfstateTop = finder.castView(view, R.id.rlDxzfstateTop, "field 'rlDxzfstateTop'");
    // This is the lever-ratio text and its row. The activity later sets the row's top margin to
    // the pinned header's measured height.
    view = finder.findRequiredView(source, R.id.tvGG, "field 'tvGG'");
    target.tvGG = finder.castView(view, R.id.tvGG, "field 'tvGG'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfGG, "field 'rlStateDxzfGG'");
    target.rlStateDxzfGG = finder.castView(view, R.id.rlStateDxzfGG, "field 'rlStateDxzfGG'");
    // These are the amount text views, each bound together with its surrounding row. The activity
    // fills them either from the intent item or from the server response.
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountSelf, "field 'tvDxzfstateAmountSelf'");
    target.tvDxzfstateAmountSelf = finder.castView(view, R.id.tvDxzfstateAmountSelf, "field 'tvDxzfstateAmountSelf'");
    view = finder.findRequiredView(source, R.id.rlDxzfStateAmountSelf, "field 'rlDxzfStateAmountSelf'");
    target.rlDxzfStateAmountSelf = finder.castView(view, R.id.rlDxzfStateAmountSelf, "field 'rlDxzfStateAmountSelf'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountTotal, "field 'tvDxzfstateAmountTotal'");
    target.tvDxzfstateAmountTotal = finder.castView(view, R.id.tvDxzfstateAmountTotal, "field 'tvDxzfstateAmountTotal'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmountTotal, "field 'rlDxzfstateAmountTotal'");
    target.rlDxzfstateAmountTotal = finder.castView(view, R.id.rlDxzfstateAmountTotal, "field 'rlDxzfstateAmountTotal'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateAmountTd, "field 'tvDxzfstateAmountTd'");
    target.tvDxzfstateAmountTd = finder.castView(view, R.id.tvDxzfstateAmountTd, "field 'tvDxzfstateAmountTd'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateAmountTd, "field 'rlDxzfstateAmountTd'");
    target.rlDxzfstateAmountTd = finder.castView(view, R.id.rlDxzfstateAmountTd, "field 'rlDxzfstateAmountTd'");
    // The remark row is bound here. The activity also reads this row's height when it measures the
    // layout for its animations.
    view = finder.findRequiredView(source, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    target.tvDxzfstateRemark = finder.castView(view, R.id.tvDxzfstateRemark, "field 'tvDxzfstateRemark'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    target.rlDxzfstateRemark = finder.castView(view, R.id.rlDxzfstateRemark, "field 'rlDxzfstateRemark'");
    // This is the lower panel that the activity moves by its y property during both transitions.
    // Its measured height, less the coupon image and bottom bar heights, gives the scroll offset.
    view = finder.findRequiredView(source, R.id.rlBottomPin, "field 'rlBottomPin'");
    target.rlBottomPin = finder.castView(view, R.id.rlBottomPin, "field 'rlBottomPin'");
    // This is the tip text, the arrow image and the company-name and code texts. The company row
    // is a click target that opens the detail screen.
    view = finder.findRequiredView(source, R.id.tvStateTip, "field 'tvStateTip'");
    target.tvStateTip = finder.castView(view, R.id.tvStateTip, "field 'tvStateTip'");
    view = finder.findRequiredView(source, R.id.ivDxzfstateCompanyRight, "field 'ivDxzfstateCompanyRight'");
    target.ivDxzfstateCompanyRight = finder.castView(view, R.id.ivDxzfstateCompanyRight, "field 'ivDxzfstateCompanyRight'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCcode, "field 'tvDxzfstateCcode'");
    target.tvDxzfstateCcode = finder.castView(view, R.id.tvDxzfstateCcode, "field 'tvDxzfstateCcode'");
    view = finder.findRequiredView(source, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    target.tvDxzfstateCompany = finder.castView(view, R.id.tvDxzfstateCompany, "field 'tvDxzfstateCompany'");
    view = finder.findRequiredView(source, R.id.rlDxzfstateCompany, "field 'rlDxzfstateCompany'");
    target.rlDxzfstateCompany = finder.castView(view, R.id.rlDxzfstateCompany, "field 'rlDxzfstateCompany'");
    // The three agency rows follow: the mezzanine (Jc), priority (Yx) and channel (Td) rows, each
    // with a tip, an arrow, a name and a container. The activity shows or hides each whole group
    // together according to that agency's id.
    view = finder.findRequiredView(source, R.id.tvJcTip, "field 'tvJcTip'");
    target.tvJcTip = finder.castView(view, R.id.tvJcTip, "field 'tvJcTip'");
    view = finder.findRequiredView(source, R.id.ivJcRight, "field 'ivJcRight'");
    target.ivJcRight = finder.castView(view, R.id.ivJcRight, "field 'ivJcRight'");
    view = finder.findRequiredView(source, R.id.tvJc, "field 'tvJc'");
    target.tvJc = finder.castView(view, R.id.tvJc, "field 'tvJc'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfJC, "field 'rlStateDxzfJC'");
    target.rlStateDxzfJC = finder.castView(view, R.id.rlStateDxzfJC, "field 'rlStateDxzfJC'");
    view = finder.findRequiredView(source, R.id.tvYxTip, "field 'tvYxTip'");
    target.tvYxTip = finder.castView(view, R.id.tvYxTip, "field 'tvYxTip'");
    view = finder.findRequiredView(source, R.id.ivYxRight, "field 'ivYxRight'");
    target.ivYxRight = finder.castView(view, R.id.ivYxRight, "field 'ivYxRight'");
    view = finder.findRequiredView(source, R.id.tvYx, "field 'tvYx'");
    target.tvYx = finder.castView(view, R.id.tvYx, "field 'tvYx'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfYX, "field 'rlStateDxzfYX'");
    target.rlStateDxzfYX = finder.castView(view, R.id.rlStateDxzfYX, "field 'rlStateDxzfYX'");
    view = finder.findRequiredView(source, R.id.tvTdTip, "field 'tvTdTip'");
    target.tvTdTip = finder.castView(view, R.id.tvTdTip, "field 'tvTdTip'");
    view = finder.findRequiredView(source, R.id.ivTdRight, "field 'ivTdRight'");
    target.ivTdRight = finder.castView(view, R.id.ivTdRight, "field 'ivTdRight'");
    view = finder.findRequiredView(source, R.id.tvTd, "field 'tvTd'");
    target.tvTd = finder.castView(view, R.id.tvTd, "field 'tvTd'");
    view = finder.findRequiredView(source, R.id.rlStateDxzfTD, "field 'rlStateDxzfTD'");
    target.rlStateDxzfTD = finder.castView(view, R.id.rlStateDxzfTD, "field 'rlStateDxzfTD'");
    // This is the pinned header that slides in from below the top block. Its height sets both the
    // lever row's margin and where the sliding panel stops.
    view = finder.findRequiredView(source, R.id.rlPinTop, "field 'rlPinTop'");
    target.rlPinTop = finder.castView(view, R.id.rlPinTop, "field 'rlPinTop'");
    // The coupon image's height is subtracted when the activity computes how far the lower panel
    // scrolls.
    view = finder.findRequiredView(source, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    target.ivDxzfstateCoupon = finder.castView(view, R.id.ivDxzfstateCoupon, "field 'ivDxzfstateCoupon'");
    // These are the views of the evaluation section. The title text is rewritten once the
    // submitted ratings shrink into place.
    view = finder.findRequiredView(source, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    target.tvEvaluateStateName = finder.castView(view, R.id.tvEvaluateStateName, "field 'tvEvaluateStateName'");
    view = finder.findRequiredView(source, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    target.rlEvaluatePeople = finder.castView(view, R.id.rlEvaluatePeople, "field 'rlEvaluatePeople'");
    view = finder.findRequiredView(source, R.id.llJcEvaluate, "field 'llJcEvaluate'");
    target.llJcEvaluate = finder.castView(view, R.id.llJcEvaluate, "field 'llJcEvaluate'");
    view = finder.findRequiredView(source, R.id.llYxEvaluate, "field 'llYxEvaluate'");
    target.llYxEvaluate = finder.castView(view, R.id.llYxEvaluate, "field 'llYxEvaluate'");
    view = finder.findRequiredView(source, R.id.llTdEvaluate, "field 'llTdEvaluate'");
    target.llTdEvaluate = finder.castView(view, R.id.llTdEvaluate, "field 'llTdEvaluate'");
    // These are the already-evaluated views. The done rating bars inside them are filled from the
    // stored star counts.
    view = finder.findRequiredView(source, R.id.tvEvaluateStateDone, "field 'tvEvaluateStateDone'");
    target.tvEvaluateStateDone = finder.castView(view, R.id.tvEvaluateStateDone, "field 'tvEvaluateStateDone'");
    view = finder.findRequiredView(source, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    target.rlEvaluateStateDone = finder.castView(view, R.id.rlEvaluateStateDone, "field 'rlEvaluateStateDone'");
    view = finder.findRequiredView(source, R.id.llJcEvaluateDone, "field 'llJcEvaluateDone'");
    target.llJcEvaluateDone = finder.castView(view, R.id.llJcEvaluateDone, "field 'llJcEvaluateDone'");
    view = finder.findRequiredView(source, R.id.llYxEvaluateDone, "field 'llYxEvaluateDone'");
    target.llYxEvaluateDone = finder.castView(view, R.id.llYxEvaluateDone, "field 'llYxEvaluateDone'");
    view = finder.findRequiredView(source, R.id.llTdEvaluateDone, "field 'llTdEvaluateDone'");
    target.llTdEvaluateDone = finder.castView(view, R.id.llTdEvaluateDone, "field 'llTdEvaluateDone'");
    // This is the agency container and the first commit button together with its panel. A click on
    // the button starts the slide into rating mode, and the panel fades out during that slide.
    view = finder.findRequiredView(source, R.id.rlAgencyContainer, "field 'rlAgencyContainer'");
    target.rlAgencyContainer = finder.castView(view, R.id.rlAgencyContainer, "field 'rlAgencyContainer'");
    view = finder.findRequiredView(source, R.id.btnFirstCommitEvaluate, "field 'btnFirstCommitEvaluate'");
    target.btnFirstCommitEvaluate = finder.castView(view, R.id.btnFirstCommitEvaluate, "field 'btnFirstCommitEvaluate'");
    view = finder.findRequiredView(source, R.id.rlDxzfStateCommitEvaluation, "field 'rlDxzfStateCommitEvaluation'");
    target.rlDxzfStateCommitEvaluation = finder.castView(view, R.id.rlDxzfStateCommitEvaluation, "field 'rlDxzfStateCommitEvaluation'");
    // These are the three editable rating bars, one per agency. Their change listeners update the
    // activity's star counters.
    view = finder.findRequiredView(source, R.id.rbJcEvaluate, "field 'rbJcEvaluate'");
    target.rbJcEvaluate = finder.castView(view, R.id.rbJcEvaluate, "field 'rbJcEvaluate'");
    view = finder.findRequiredView(source, R.id.rbYxEvaluate, "field 'rbYxEvaluate'");
    target.rbYxEvaluate = finder.castView(view, R.id.rbYxEvaluate, "field 'rbYxEvaluate'");
    view = finder.findRequiredView(source, R.id.rbTdEvaluate, "field 'rbTdEvaluate'");
    target.rbTdEvaluate = finder.castView(view, R.id.rbTdEvaluate, "field 'rbTdEvaluate'");
    view = finder.findRequiredView(source, R.id.llEvaluate, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.llEvaluate, "field 'llEvaluate'");
    // This is the second commit button, which sends the ratings, together with the panel that
    // holds the stars and that button. The panel fades in when rating mode opens.
    view = finder.findRequiredView(source, R.id.btnSecondCommitEvaluate, "field 'btnSecondCommitEvaluate'");
    target.btnSecondCommitEvaluate = finder.castView(view, R.id.btnSecondCommitEvaluate, "field 'btnSecondCommitEvaluate'");
    view = finder.findRequiredView(source, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    target.rlEvaluatePeopleStarAndCommit = finder.castView(view, R.id.rlEvaluatePeopleStarAndCommit, "field 'rlEvaluatePeopleStarAndCommit'");
    // These are the read-only rating bars that show the submitted or previously stored stars.
    view = finder.findRequiredView(source, R.id.rbJcEvaluateDone, "field 'rbJcEvaluateDone'");
    target.rbJcEvaluateDone = finder.castView(view, R.id.rbJcEvaluateDone, "field 'rbJcEvaluateDone'");
    view = finder.findRequiredView(source, R.id.rbYxEvaluateDone, "field 'rbYxEvaluateDone'");
    target.rbYxEvaluateDone = finder.castView(view, R.id.rbYxEvaluateDone, "field 'rbYxEvaluateDone'");
    view = finder.findRequiredView(source, R.id.rbTdEvaluateDone, "field 'rbTdEvaluateDone'");
    target.rbTdEvaluateDone = finder.castView(view, R.id.rbTdEvaluateDone, "field 'rbTdEvaluateDone'");
    view = finder.findRequiredView(source, R.id.llEvaluateDone, "field 'llEvaluateDone'");
    target.llEvaluateDone = finder.castView(view, R.id.llEvaluateDone, "field 'llEvaluateDone'");
    view = finder.findRequiredView(source, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    target.rlEvaluateDone = finder.castView(view, R.id.rlEvaluateDone, "field 'rlEvaluateDone'");
    // The evaluation container is scaled down, around its top centre, after a successful submit.
    view = finder.findRequiredView(source, R.id.llEvaluateContainer, "field 'llEvaluateContainer'");
    target.llEvaluateContainer = finder.castView(view, R.id.llEvaluateContainer, "field 'llEvaluateContainer'");
    view = finder.findRequiredView(source, R.id.llEvaluateDoneContainer, "field 'llEvaluateDoneContainer'");
    target.llEvaluateDoneContainer = finder.castView(view, R.id.llEvaluateDoneContainer, "field 'llEvaluateDoneContainer'");
    // These are the per-agency tip labels, whose text is set after the shrink animation ends.
    view = finder.findRequiredView(source, R.id.tvEvaluateJcTip, "field 'tvEvaluateJcTip'");
    target.tvEvaluateJcTip = finder.castView(view, R.id.tvEvaluateJcTip, "field 'tvEvaluateJcTip'");
    view = finder.findRequiredView(source, R.id.tvEvaluateYxTip, "field 'tvEvaluateYxTip'");
    target.tvEvaluateYxTip = finder.castView(view, R.id.tvEvaluateYxTip, "field 'tvEvaluateYxTip'");
    view = finder.findRequiredView(source, R.id.tvEvaluateTdTip, "field 'tvEvaluateTdTip'");
    target.tvEvaluateTdTip = finder.castView(view, R.id.tvEvaluateTdTip, "field 'tvEvaluateTdTip'");
    // This bar's height is subtracted from the lower panel's height when the scroll offset is
    // computed.
    view = finder.findRequiredView(source, R.id.rlBottomButtonAndRatingBar, "field 'rlBottomButtonAndRatingBar'");
    target.rlBottomButtonAndRatingBar = finder.castView(view, R.id.rlBottomButtonAndRatingBar, "field 'rlBottomButtonAndRatingBar'");
  }

  /**
   * Clears the same fields that bind assigned, in the same order, so the activity no longer refers
   * to its views after unbinding. A field added to bind must be added here as well, or it keeps
   * its view reference.
   */
  @Override public void unbind(T target) {
    target.ivStateStep2 = null;
    target.ivStateStep1 = null;
    target.ivStateStep3 = null;
    target.ivStateStep4 = null;
    target.tvStateStep1 = null;
    target.tvStateStep2 = null;
    target.tvStateStep3 = null;
    target.tvStateStep4 = null;
    target.rlDxzfstateTop = null;
    target.tvGG = null;
    target.rlStateDxzfGG = null;
    target.tvDxzfstateAmountSelf = null;
    target.rlDxzfStateAmountSelf = null;
    target.tvDxzfstateAmountTotal = null;
    target.rlDxzfstateAmountTotal = null;
    target.tvDxzfstateAmountTd = null;
    target.rlDxzfstateAmountTd = null;
    target.tvDxzfstateRemark = null;
    target.rlDxzfstateRemark = null;
    target.rlBottomPin = null;
    target.tvStateTip = null;
    target.ivDxzfstateCompanyRight = null;
    target.tvDxzfstateCcode = null;
    target.tvDxzfstateCompany = null;
    target.rlDxzfstateCompany = null;
    target.tvJcTip = null;
    target.ivJcRight = null;
    target.tvJc = null;
    target.rlStateDxzfJC = null;
    target.tvYxTip = null;
    target.ivYxRight = null;
    target.tvYx = null;
    target.rlStateDxzfYX = null;
    target.tvTdTip = null;
    target.ivTdRight = null;
    target.tvTd = null;
    target.rlStateDxzfTD = null;
    target.rlPinTop = null;
    target.ivDxzfstateCoupon = null;
    target.tvEvaluateStateName = null;
    target.rlEvaluatePeople = null;
    target.llJcEvaluate = null;
    target.llYxEvaluate = null;
    target.llTdEvaluate = null;
    target.tvEvaluateStateDone = null;
    target.rlEvaluateStateDone = null;
    target.llJcEvaluateDone = null;
    target.llYxEvaluateDone = null;
    target.llTdEvaluateDone = null;
    target.rlAgencyContainer = null;
    target.btnFirstCommitEvaluate = null;
    target.rlDxzfStateCommitEvaluation = null;
    target.rbJcEvaluate = null;
    target.rbYxEvaluate = null;
    target.rbTdEvaluate = null;
    target.llEvaluate = null;
    target.btnSecondCommitEvaluate = null;
    target.rlEvaluatePeopleStarAndCommit = null;
    target.rbJcEvaluateDone = null;
    target.rbYxEvaluateDone = null;
    target.rbTdEvaluateDone = null;
    target.llEvaluateDone = null;
    target.rlEvaluateDone = null;
    target.llEvaluateContainer = null;
    target.llEvaluateDoneContainer = null;
    target.tvEvaluateJcTip = null;
    target.tvEvaluateYxTip = null;
    target.tvEvaluateTdTip = null;
    target.rlBottomButtonAndRatingBar = null;
  }
}
