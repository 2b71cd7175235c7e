/*
 * Binds the seven views of the feedback screen into the target's fields, looking each one up by
 * resource id and casting it to the field's declared type. unbind sets the same seven fields back
 * to null, which drops the references to the bound views.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class MeFeedbackActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.MeFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view has this id. The quoted field text is used only to name
    // the field in that error, so a layout missing any of these ids fails inside bind.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'");
    target.tvFeedbackNum = finder.castView(view, R.id.tv_feedback_num, "field 'tvFeedbackNum'");
    view = finder.findRequiredView(source, R.id.et_feedback_contact, "field 'etFeedbackContact'");
    target.etFeedbackContact = finder.castView(view, R.id.et_feedback_contact, "field 'etFeedbackContact'");
    view = finder.findRequiredView(source, R.id.iv_feedback_contact_clear, "field 'iv_feedback_contact_clear'");
    target.iv_feedback_contact_clear = finder.castView(view, R.id.iv_feedback_contact_clear, "field 'iv_feedback_contact_clear'");
    view = finder.findRequiredView(source, R.id.llUploadImageContainer, "field 'llUploadImageContainer'");
    target.llUploadImageContainer = finder.castView(view, R.id.llUploadImageContainer, "field 'llUploadImageContainer'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.tvContactUs, "field 'tvContactUs'");
    target.tvContactUs = finder.castView(view, R.id.tvContactUs, "field 'tvContactUs'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind assigns. After this call, any use of them will find null
    // until bind runs again.
    target.etFeedback = null;
    target.tvFeedbackNum = null;
    target.etFeedbackContact = null;
    target.iv_feedback_contact_clear = null;
    target.llUploadImageContainer = null;
    target.tvCommit = null;
    target.tvContactUs = null;
  }
}
