/*
 * Connects the five views of one search-history row to a NewsHistorySearchAdapter.ViewHolder. bind
 * finds each id with findRequiredView, which throws when the row layout lacks it. It then casts
 * the image, text and layout views to their field types and stores vLine as a plain View. unbind
 * nulls the same five fields so the holder releases the row views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewsHistorySearchAdapter$ViewHolder$$ViewBinder<T extends NewsHistorySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {        View view;
        view = finder.findRequiredView(source, R.id.ivImageHistory, "field 'ivImageHistory'");
        target.ivImageHistory = finder.<ImageView>castView(view, R.id.ivImageHistory, "field 'ivImageHistory'");
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        target.tvListcoName = finder.<TextView>castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
        target.ivDelete = finder.<ImageView>castView(view, R.id.ivDelete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.llListco, "field 'llListco'");
        target.llListco = finder.<LinearLayout>castView(view, R.id.llListco, "field 'llListco'");
        view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.vLine = view;
    }

    /**
     * Clears every field that bind set.
     */
    @Override public void unbind(T target) {
        target.ivImageHistory = null;
        target.tvListcoName = null;
        target.ivDelete = null;
        target.llListco = null;
        target.vLine = null;
    }
}
