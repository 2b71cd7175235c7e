/*
 * Attaches the six views of the follow-recommendation screen to a FollowRecommendActivity's fields
 * and clears them again. bind must run after the layout is set, because every lookup is by id.
 */
package com.jalbetia.finance.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class FollowRecommendActivity$$ViewBinder<T extends com.jalbetia.finance.activity.me.FollowRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is missing, so none of these
    // fields is left null after bind.
    view = finder.findRequiredView(source, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    target.tvTipsTitle = finder.castView(view, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    view = finder.findRequiredView(source, R.id.rvRecommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rvRecommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tvIngnore, "field 'tvIngnore'");
    target.tvIngnore = finder.castView(view, R.id.tvIngnore, "field 'tvIngnore'");
    view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'");
    // vStubNoNet is declared as a plain View, so the found view is assigned without castView.
    target.vStubNoNet = view;
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the target holds no views afterwards.
    target.tvTipsTitle = null;
    target.rvRecommend = null;
    target.tvFollow = null;
    target.tvIngnore = null;
    target.vStubNoNet = null;
    target.progressViewDetailList = null;
  }
}
