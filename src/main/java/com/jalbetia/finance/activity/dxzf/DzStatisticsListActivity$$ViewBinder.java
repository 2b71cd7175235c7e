/*
 * Copies the views in DzStatisticsListActivity's layout into seven of the activity's fields and
 * clears them again. bind looks up each id through the finder and casts the found view to the
 * field's type. unbind sets the same seven fields to null. The two methods must stay in step
 * whenever a bound field is added or removed.
 */
package com.jalbetia.finance.activity.dxzf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DzStatisticsListActivity$$ViewBinder<T extends DzStatisticsListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.rvDxzf, "field 'rvDxzf'");
        target.rvDxzf = (RecyclerView) finder.castView(view, R.id.rvDxzf, "field 'rvDxzf'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
        target.ivNoData = (ImageView) finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
        view = (View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
        view = (View) finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        target.tvNodataTipSecondLine = (TextView) finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        view = (View) finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.llNoData, "field 'llNoData'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.rvDxzf = null;
        target.refreshLayout = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.tvNodataTipSecondLine = null;
        target.llNoData = null;
    }
}
