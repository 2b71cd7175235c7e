/*
 * Connects the view fields of SelectItemActivity to the matching views in its inflated layout, and
 * later releases them. bind looks up each id as a required view, casts it to the field's declared
 * type and stores it in the activity. unbind sets the same eight fields back to null, so the
 * activity stops holding the views. bind must run before any of these fields is read, which is why
 * SelectItemActivity.onCreate calls ButterKnife.bind before building rows.
 */
package com.jalbetia.finance.activity.tool;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class SelectItemActivity$$ViewBinder<T extends SelectItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tvRemarkNum, "field 'tvRemarkNum'");
    target.tvRemarkNum = finder.castView(view, R.id.tvRemarkNum, "field 'tvRemarkNum'");
    view = finder.findRequiredView(source, R.id.llSelectItems, "field 'llSelectItems'");
    target.llSelectItems = finder.castView(view, R.id.llSelectItems, "field 'llSelectItems'");
    view = finder.findRequiredView(source, R.id.nsbIndex, "field 'nsbIndex'");
    target.nsbIndex = finder.castView(view, R.id.nsbIndex, "field 'nsbIndex'");
    view = finder.findRequiredView(source, R.id.svContainer, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.svContainer, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.llSearch, "field 'llSearch'");
    // vTopMargin is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.vTopMargin, "field 'vTopMargin'");
    target.vTopMargin = view;
  }

  /**
   * Clears exactly the fields that bind filled, so the two methods must change together when a
   * bound view is added or removed.
   */
  @Override public void unbind(T target) {
    target.etRemark = null;
    target.tvRemarkNum = null;
    target.llSelectItems = null;
    target.nsbIndex = null;
    target.svContainer = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.vTopMargin = null;
  }
}
