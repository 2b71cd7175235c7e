/*
 * Attaches the company detail screen's five views to that screen's fields by id. bind looks up
 * each required view in the source and casts it into the target's field. unbind nulls the same
 * five fields and must stay in step with bind when fields change.
 */
package com.jalbetia.finance.activity.proj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class CorDetailActivity$$ViewBinder<T extends CorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the field's name, so the screen can assume all
    // five are present.
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    target.tvHeadBottom = finder.castView(view, R.id.tvHeadBottom, "field 'tvHeadBottom'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    target.rlHeaderBar = finder.castView(view, R.id.rlHeaderBar, "field 'rlHeaderBar'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    target.tvHead = null;
    target.tvHeadBottom = null;
    target.llContainer = null;
    target.rlHeaderBar = null;
    target.ivBack = null;
  }
}
