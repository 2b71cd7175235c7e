/*
 * Binds the eight view fields of BestBigDealListActivity to views in its layout through
 * ButterKnife, and clears them again. bind can only run once the layout is set, because every
 * lookup searches the source for a view id. unbind undoes each assignment made in bind, so both
 * lists of fields must match the activity's @Bind fields.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BestBigDealListActivity$$ViewBinder<T extends com.jalbetia.finance.activity.bigdeal.BestBigDealListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through findRequiredView, which fails with the quoted field description if the
   * id is absent. castView then checks the view's type. viewStubNoNet and vNoData stay plain View
   * fields, so they skip the cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.viewStubNoNet = (View) finder.findRequiredView(source, R.id.vStubNoNet, "field 'viewStubNoNet'");
    target.vNoData = (View) finder.findRequiredView(source, R.id.vNoData, "field 'vNoData'");
    target.ivNoData = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'"), R.id.ivNoData, "field 'ivNoData'");
    target.tvNoData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    target.tvNodataTipFirstLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'"), R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
    target.tvDial = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDial, "field 'tvDial'"), R.id.tvDial, "field 'tvDial'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
    target.vNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
    target.tvDial = null;
  }
}
