/*
 * Assigns the views of ChannelPublishActivity's layout to the activity's fields and releases them
 * again. For each view, bind calls findRequiredView to look up the id in the source and castView
 * to convert it to the field's declared type, then writes the result straight into the target's
 * field, which is why those fields are not private. unbind sets the same twelve fields to null so
 * the activity no longer holds the views.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class ChannelPublishActivity$$ViewBinder<T extends ChannelPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in the activity's onCreate, after the layout is set, so every id
   * below must already exist in the inflated content. The quoted text names the field in the error
   * ButterKnife reports when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; each pair of lines handles a single field,
    // and the pairs do not depend on each other's order.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'");
    target.fivAgencyName = finder.castView(view, R.id.fivAgencyName, "field 'fivAgencyName'");
    view = finder.findRequiredView(source, R.id.fivChannelApproval, "field 'fivChannelApproval'");
    target.fivChannelApproval = finder.castView(view, R.id.fivChannelApproval, "field 'fivChannelApproval'");
    view = finder.findRequiredView(source, R.id.fivChannelRate, "field 'fivChannelRate'");
    target.fivChannelRate = finder.castView(view, R.id.fivChannelRate, "field 'fivChannelRate'");
    view = finder.findRequiredView(source, R.id.fivTel, "field 'fivTel'");
    target.fivTel = finder.castView(view, R.id.fivTel, "field 'fivTel'");
    view = finder.findRequiredView(source, R.id.fivFilesNeed, "field 'fivFilesNeed'");
    target.fivFilesNeed = finder.castView(view, R.id.fivFilesNeed, "field 'fivFilesNeed'");
    view = finder.findRequiredView(source, R.id.fivCorAgency, "field 'fivCorAgency'");
    target.fivCorAgency = finder.castView(view, R.id.fivCorAgency, "field 'fivCorAgency'");
    view = finder.findRequiredView(source, R.id.fivRemark, "field 'fivRemark'");
    target.fivRemark = finder.castView(view, R.id.fivRemark, "field 'fivRemark'");
    view = finder.findRequiredView(source, R.id.tvChannelCommit, "field 'tvChannelCommit'");
    target.tvChannelCommit = finder.castView(view, R.id.tvChannelCommit, "field 'tvChannelCommit'");
    view = finder.findRequiredView(source, R.id.rlChannelCommit, "field 'rlChannelCommit'");
    target.rlChannelCommit = finder.castView(view, R.id.rlChannelCommit, "field 'rlChannelCommit'");
    view = finder.findRequiredView(source, R.id.rlPage, "field 'rlPage'");
    target.rlPage = finder.castView(view, R.id.rlPage, "field 'rlPage'");
  }

  /**
   * Clears exactly the fields set in bind, so a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.rlHeader = null;
    target.fivAgencyName = null;
    target.fivChannelApproval = null;
    target.fivChannelRate = null;
    target.fivTel = null;
    target.fivFilesNeed = null;
    target.fivCorAgency = null;
    target.fivRemark = null;
    target.tvChannelCommit = null;
    target.rlChannelCommit = null;
    target.rlPage = null;
  }
}
