/*
 * Wires the search screen's nine view fields to the views of an inflated layout, and clears them
 * again. bind looks up each id through ButterKnife's Finder, casts the view to the field's type
 * and assigns it straight to the target's package-private field. unbind sets the same nine fields
 * back to null, so the two methods must list the same fields.
 */
package com.jalbetia.finance.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewsSearchActivity$$ViewBinder<T extends com.jalbetia.finance.activity.home.NewsSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is absent, and castView fails
     * when the view has the wrong type; both put the quoted field description in the error. Adding
     * a bound field means adding one lookup-and-cast pair here and one null assignment in unbind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
        target.ivNoData = (ImageView) finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
        view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
        target.tvNodataTipFirstLine = (TextView) finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
        view = finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        target.tvNodataTipSecondLine = (TextView) finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.llNoData, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
        target.rvSearchResult = (RecyclerView) finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
        view = finder.findRequiredView(source, R.id.rlLayout, "field 'rlLayout'");
        target.rlLayout = (SwipeRefreshLayout) finder.castView(view, R.id.rlLayout, "field 'rlLayout'");
        view = finder.findRequiredView(source, R.id.rvHistorySearch, "field 'rvHistorySearch'");
        target.rvHistorySearch = (RecyclerView) finder.castView(view, R.id.rvHistorySearch, "field 'rvHistorySearch'");
        view = finder.findRequiredView(source, R.id.rlSearchHistory, "field 'rlSearchHistory'");
        target.rlSearchHistory = (RelativeLayout) finder.castView(view, R.id.rlSearchHistory, "field 'rlSearchHistory'");
    }

    /**
     * After this call, any activity code that touches these fields sees null instead of a view.
     */
    @Override public void unbind(T target) {
        target.ivNoData = null;
        target.tvNoData = null;
        target.tvNodataTipFirstLine = null;
        target.tvNodataTipSecondLine = null;
        target.llNoData = null;
        target.rvSearchResult = null;
        target.rlLayout = null;
        target.rvHistorySearch = null;
        target.rlSearchHistory = null;
    }
}
