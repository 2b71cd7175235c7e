/*
 * Binds the fourteen view fields of PriorityServiceMeOrderedActivity to views in its layout and
 * nulls them on unbind. Each id is looked up with findRequiredView, which throws when the view is
 * missing, and cast to the field's type. The activity binds after setView and before
 * readIntentData, which writes into these fields straight away.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.FormItemView;

public class PriorityServiceMeOrderedActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.PriorityServiceMeOrderedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the activity passed to ButterKnife.bind, so each id is searched in its content view.
   * A layout lacking any of these ids fails here, before readIntentData can run. The quoted text
   * names the field in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.fivAgencyName = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivAgencyName, "field 'fivAgencyName'"), R.id.fivAgencyName, "field 'fivAgencyName'");
    target.fivServiceType = (FormItemView) finder.castView((View) finder.findRequiredView(source, R.id.fivServiceType, "field 'fivServiceType'"), R.id.fivServiceType, "field 'fivServiceType'");
    target.llServiceDetailContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llServiceDetailContainer, "field 'llServiceDetailContainer'"), R.id.llServiceDetailContainer, "field 'llServiceDetailContainer'");
    target.tvFileNeed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFileNeed, "field 'tvFileNeed'"), R.id.tvFileNeed, "field 'tvFileNeed'");
    target.tvCorAgency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCorAgency, "field 'tvCorAgency'"), R.id.tvCorAgency, "field 'tvCorAgency'");
    target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'"), R.id.llContainer, "field 'llContainer'");
    target.tvCannotClick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCannotClick, "field 'tvCannotClick'"), R.id.tvCannotClick, "field 'tvCannotClick'");
    target.tvContact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'"), R.id.tvContact, "field 'tvContact'");
    target.tvRepublish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRepublish, "field 'tvRepublish'"), R.id.tvRepublish, "field 'tvRepublish'");
    target.llRepublish = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRepublish, "field 'llRepublish'"), R.id.llRepublish, "field 'llRepublish'");
    // rlBottom is cast to RelativeLayout, unlike the other containers, so the layout element with
    // this id must be a RelativeLayout or the cast fails.
    target.rlBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
    target.llStatusContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStatusContainer, "field 'llStatusContainer'"), R.id.llStatusContainer, "field 'llStatusContainer'");
  }

  /**
   * Clears exactly the fourteen fields set in bind. Adding a bound field means adding it to both
   * lists.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.fivAgencyName = null;
    target.fivServiceType = null;
    target.llServiceDetailContainer = null;
    target.tvFileNeed = null;
    target.tvCorAgency = null;
    target.tvRemark = null;
    target.llContainer = null;
    target.tvCannotClick = null;
    target.tvContact = null;
    target.tvRepublish = null;
    target.llRepublish = null;
    target.rlBottom = null;
    target.llStatusContainer = null;
  }
}
