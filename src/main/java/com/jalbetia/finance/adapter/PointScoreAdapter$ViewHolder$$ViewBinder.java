/*
 * Fills and clears the five view fields of a PointScoreAdapter.ViewHolder. bind looks each id up
 * in the inflated row and casts the view to the field's type, and unbind sets every field back to
 * null.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PointScoreAdapter$ViewHolder$$ViewBinder<T extends PointScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a row layout that lacks one of these ids fails here
     * with the quoted field name instead of leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCommodity, "field 'ivCommodity'");
        target.ivCommodity = finder.castView(view, R.id.ivCommodity, "field 'ivCommodity'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvScoreCost, "field 'tvScoreCost'");
        target.tvScoreCost = finder.castView(view, R.id.tvScoreCost, "field 'tvScoreCost'");
        view = finder.findRequiredView(source, R.id.ivAddToBucket, "field 'ivAddToBucket'");
        target.ivAddToBucket = finder.castView(view, R.id.ivAddToBucket, "field 'ivAddToBucket'");
    }

    /**
     * Clearing the fields drops the holder's references to its row views.
     */
    @Override
    public void unbind(T target) {
        target.ivCommodity = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvScoreCost = null;
        target.ivAddToBucket = null;
    }
}
