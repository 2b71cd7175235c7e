/*
 * Connects the view fields of BigDealListActivity to the views in its layout and later releases
 * them. bind finds each required view by resource id in the source through the ButterKnife finder
 * and casts it to the field's type. unbind sets all seven fields back to null so the activity
 * stops holding the views.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class BigDealListActivity$$ViewBinder<T extends BigDealListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the given field description, when the id is missing from the
    // source.
    target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // These two fields are declared as plain View, so they are assigned without castView.
    target.viewStubNoNet = (View) finder.findRequiredView(source, R.id.vStubNoNet, "field 'viewStubNoNet'");
    target.vNoData = (View) finder.findRequiredView(source, R.id.vNoData, "field 'vNoData'");
    target.ivNoData = finder.castView((View) finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'"), R.id.ivNoData, "field 'ivNoData'");
    target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    target.tvNodataTipFirstLine = finder.castView((View) finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'"), R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.refreshLayout = null;
    target.viewStubNoNet = null;
    target.vNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvNodataTipFirstLine = null;
  }
}
