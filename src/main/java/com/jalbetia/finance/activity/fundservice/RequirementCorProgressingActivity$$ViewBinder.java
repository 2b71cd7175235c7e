/*
 * Looks up ten views in the activity's layout and stores each one in the matching field of the
 * target activity, then clears those fields again on unbind. Binding must run after the activity's
 * content view is set, so that every id can be found. Between bind and unbind, the target's view
 * fields are non-null.
 */
package com.jalbetia.finance.activity.fundservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

// Generated code from Butter Knife. Do not modify!
public class RequirementCorProgressingActivity$$ViewBinder<T extends com.jalbetia.finance.activity.fundservice.RequirementCorProgressingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view by id and then casts it to the field's type. The quoted field
   * name is only used in Butter Knife's error message, which is thrown if a view is missing.
   * Binding stops at the first id that isn't found, so later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.llTopContainer, "field 'llTopContainer'");
    target.llTopContainer = finder.castView(view, R.id.llTopContainer, "field 'llTopContainer'");
    view = finder.findRequiredView(source, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    target.ivArrowDetail = finder.castView(view, R.id.ivArrowDetail, "field 'ivArrowDetail'");
    view = finder.findRequiredView(source, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    target.llToRequirementDetail = finder.castView(view, R.id.llToRequirementDetail, "field 'llToRequirementDetail'");
    view = finder.findRequiredView(source, R.id.llProjContainer, "field 'llProjContainer'");
    target.llProjContainer = finder.castView(view, R.id.llProjContainer, "field 'llProjContainer'");
    view = finder.findRequiredView(source, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    target.llAgencyListContainer = finder.castView(view, R.id.llAgencyListContainer, "field 'llAgencyListContainer'");
    view = finder.findRequiredView(source, R.id.tvBottomTitle, "field 'tvBottomTitle'");
    target.tvBottomTitle = finder.castView(view, R.id.tvBottomTitle, "field 'tvBottomTitle'");
    view = finder.findRequiredView(source, R.id.tvBottomContent, "field 'tvBottomContent'");
    target.tvBottomContent = finder.castView(view, R.id.tvBottomContent, "field 'tvBottomContent'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.llBottomEmailContainer, "field 'llBottomEmailContainer'");
    target.llBottomEmailContainer = finder.castView(view, R.id.llBottomEmailContainer, "field 'llBottomEmailContainer'");
  }

  /**
   * Sets every field assigned in bind back to null, so the target no longer holds references to
   * its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.llTopContainer = null;
    target.ivArrowDetail = null;
    target.llToRequirementDetail = null;
    target.llProjContainer = null;
    target.llAgencyListContainer = null;
    target.tvBottomTitle = null;
    target.tvBottomContent = null;
    target.tvEmail = null;
    target.llBottomEmailContainer = null;
  }
}
