/*
 * Binds the five header and container fields of an SPToDxzfDetailActivity to views found by
 * resource id. unbind sets the same five fields back to null. findRequiredView fails with the
 * quoted field name when a view is missing, and castView does the same when the view has the wrong
 * type.
 */
package com.jalbetia.finance.activity.dxzf;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SPToDxzfDetailActivity$$ViewBinder<T extends com.jalbetia.finance.activity.dxzf.SPToDxzfDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    target.tvHeadBottom = finder.castView(view, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
  }

  /**
   * Drops the references to views in the same set of fields that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvHead = null;
    target.tvHeadBottom = null;
    target.rlHeaderBar = null;
    target.llContainer = null;
  }
}
