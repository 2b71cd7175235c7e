/*
 * Binds the image and name views of RecommendAdapter.ViewHolder by id and nulls them in unbind.
 * findRequiredView throws if either id is missing, and castView fails if the view class does not
 * match the field type.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends com.jalbetia.finance.adapter.RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivbg, "field 'ivbg'");
        target.ivbg = finder.castView(view, R.id.ivbg, "field 'ivbg'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override public void unbind(T target) {
        target.ivbg = null;
        target.tvName = null;
    }
}
