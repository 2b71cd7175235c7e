/*
 * Connects the fourteen view fields of the offered-channel screen to views in an inflated layout
 * and releases them. bind looks up every id, casts the found view to the field's type and stores
 * it on the target, and unbind clears those same fields. The target's readIntent and setListen use
 * these fields, so bind has to run before them.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class ChannelServiceMeOrderedActivity$$ViewBinder<T extends ChannelServiceMeOrderedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if the layout has no view with one of these ids, bind fails, and the
   * message names that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'");
    target.fivAgencyName = finder.castView(view, R.id.fivAgencyName, "field 'fivAgencyName'");
    view = finder.findRequiredView(source, R.id.fivChannelApproval, "field 'fivChannelApproval'");
    target.fivChannelApproval = finder.castView(view, R.id.fivChannelApproval, "field 'fivChannelApproval'");
    view = finder.findRequiredView(source, R.id.fivChannelRate, "field 'fivChannelRate'");
    target.fivChannelRate = finder.castView(view, R.id.fivChannelRate, "field 'fivChannelRate'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvFileNeed, "field 'tvFileNeed'");
    target.tvFileNeed = finder.castView(view, R.id.tvFileNeed, "field 'tvFileNeed'");
    view = finder.findRequiredView(source, R.id.tvCorAgency, "field 'tvCorAgency'");
    target.tvCorAgency = finder.castView(view, R.id.tvCorAgency, "field 'tvCorAgency'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    // rlBottom, tvCannotClick and llRepublish are the parts that the activity shows or hides
    // according to channel status.
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvCannotClick = finder.castView(view, R.id.tvCannotClick, "field 'tvCannotClick'");
    // tvContact and tvRepublish are the two views that the activity registers for clicks.
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tvRepublish, "field 'tvRepublish'");
    target.tvRepublish = finder.castView(view, R.id.tvRepublish, "field 'tvRepublish'");
    view = finder.findRequiredView(source, R.id.llRepublish, "field 'llRepublish'");
    target.llRepublish = finder.castView(view, R.id.llRepublish, "field 'llRepublish'");
    // tvStatus and llStatus hold the status line, which is hidden as a whole when the screen is
    // opened with type "check".
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.llStatus, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.llStatus, "field 'llStatus'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.fivAgencyName = null;
    target.fivChannelApproval = null;
    target.fivChannelRate = null;
    target.tvRemark = null;
    target.tvFileNeed = null;
    target.tvCorAgency = null;
    target.llContainer = null;
    target.rlBottom = null;
    target.tvCannotClick = null;
    target.tvContact = null;
    target.tvRepublish = null;
    target.llRepublish = null;
    target.tvStatus = null;
    target.llStatus = null;
  }
}
