/*
 * Implements ButterKnife's ViewBinder for DzLuyanAdapter.ViewHolder. bind resolves seven required
 * child views by resource id from source and stores each in the holder field of the same name.
 * unbind nulls all seven.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DzLuyanAdapter$ViewHolder$$ViewBinder<T extends DzLuyanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvLuyanSignUp, "field 'tvLuyanSignUp'");
    target.tvLuyanSignUp = finder.castView(view, R.id.tvLuyanSignUp, "field 'tvLuyanSignUp'");
    view = finder.findRequiredView(source, R.id.tvDisclaimer, "field 'tvDisclaimer'");
    target.tvDisclaimer = finder.castView(view, R.id.tvDisclaimer, "field 'tvDisclaimer'");
    // vTopMargin is a plain View field, so this view is assigned without castView.
    view = finder.findRequiredView(source, R.id.vTopMargin, "field 'vTopMargin'");
    target.vTopMargin = view;
    view = finder.findRequiredView(source, R.id.llHasSignedUp, "field 'llHasSignedUp'");
    target.llHasSignedUp = finder.castView(view, R.id.llHasSignedUp, "field 'llHasSignedUp'");
  }

  /**
   * Clears every field set in bind so the holder no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvLocation = null;
    target.tvDate = null;
    target.tvLuyanSignUp = null;
    target.tvDisclaimer = null;
    target.vTopMargin = null;
    target.llHasSignedUp = null;
  }
}
