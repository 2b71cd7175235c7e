/*
 * Connects seven views of the MainPointActivity layout to its fields in bind, and sets those seven
 * fields back to null in unbind.
 */
package com.jalbetia.finance.activity.point;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.roundedImageView.RoundedImageView;

/**
 * Each required view is looked up by id in the source and cast to the field's declared type, so a
 * missing id or a mismatched view class fails at that field.
 */
public class MainPointActivity$$ViewBinder<T extends MainPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvPoint, "field 'rvPoint'");
    target.rvPoint = finder.castView(view, R.id.rvPoint, "field 'rvPoint'");
    // The view_stub_no_net id is bound to the viewStubNoNet field, which the activity declares as
    // a LinearLayout, so that id must resolve to a LinearLayout.
    view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.srlPoint, "field 'srlPoint'");
    target.srlPoint = finder.castView(view, R.id.srlPoint, "field 'srlPoint'");
  }

  @Override public void unbind(T target) {
    target.rvPoint = null;
    target.viewStubNoNet = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvScore = null;
    target.llScore = null;
    target.srlPoint = null;
  }
}
