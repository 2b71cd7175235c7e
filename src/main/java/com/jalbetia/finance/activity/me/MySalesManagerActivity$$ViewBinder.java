/*
 * Binds ten views of MySalesManagerActivity by resource id: the manager's photo, name, job and
 * phone labels, the dial, WeChat and QQ rows, the manager container, the no-data panel and the
 * social row. bind looks up each view as required in source, casts it to the field's type and
 * assigns it to target. unbind sets all ten fields back to null.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

public class MySalesManagerActivity$$ViewBinder<T extends MySalesManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the field name as the description for a missing view. The photo is cast to
   * RoundedImageView and the others to TextView or LinearLayout, following the field declarations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rivPhoto, "field 'rivPhoto'");
    target.rivPhoto = finder.castView(view, R.id.rivPhoto, "field 'rivPhoto'");
    view = finder.findRequiredView(source, R.id.tvManagerName, "field 'tvManagerName'");
    target.tvManagerName = finder.castView(view, R.id.tvManagerName, "field 'tvManagerName'");
    view = finder.findRequiredView(source, R.id.tvManagerJob, "field 'tvManagerJob'");
    target.tvManagerJob = finder.castView(view, R.id.tvManagerJob, "field 'tvManagerJob'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.llDial, "field 'llDial'");
    target.llDial = finder.castView(view, R.id.llDial, "field 'llDial'");
    view = finder.findRequiredView(source, R.id.llWeichat, "field 'llWeichat'");
    target.llWeichat = finder.castView(view, R.id.llWeichat, "field 'llWeichat'");
    view = finder.findRequiredView(source, R.id.llQQ, "field 'llQQ'");
    target.llQQ = finder.castView(view, R.id.llQQ, "field 'llQQ'");
    view = finder.findRequiredView(source, R.id.llManagerContainer, "field 'llManagerContainer'");
    target.llManagerContainer = finder.castView(view, R.id.llManagerContainer, "field 'llManagerContainer'");
    view = finder.findRequiredView(source, R.id.llManagerNoData, "field 'llManagerNoData'");
    target.llManagerNoData = finder.castView(view, R.id.llManagerNoData, "field 'llManagerNoData'");
    view = finder.findRequiredView(source, R.id.llSocial, "field 'llSocial'");
    target.llSocial = finder.castView(view, R.id.llSocial, "field 'llSocial'");
  }

  /**
   * Clears the same ten fields that bind assigned, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.rivPhoto = null;
    target.tvManagerName = null;
    target.tvManagerJob = null;
    target.tvTel = null;
    target.llDial = null;
    target.llWeichat = null;
    target.llQQ = null;
    target.llManagerContainer = null;
    target.llManagerNoData = null;
    target.llSocial = null;
  }
}
