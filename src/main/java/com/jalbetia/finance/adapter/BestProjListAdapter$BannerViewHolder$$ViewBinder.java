/*
 * Looks up the banner row's pager, title text and dots container by resource id into a
 * BestProjListAdapter.BannerViewHolder, each through findRequiredView, and on unbind sets those
 * three fields back to null so the holder stops referencing the row's views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BestProjListAdapter$BannerViewHolder$$ViewBinder<T extends BestProjListAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpBanner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vpBanner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llPoints, "field 'llPoints'");
    target.llPoints = finder.castView(view, R.id.llPoints, "field 'llPoints'");
  }

  @Override
  public void unbind(T target) {
    target.vpBanner = null;
    target.tvTitle = null;
    target.llPoints = null;
  }
}
