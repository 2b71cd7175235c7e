/*
 * ButterKnife view binder for PersonalRecommendHolder. bind looks up each of the seven row views
 * by id in the source and stores it, cast to its declared type, in the matching holder field.
 * unbind clears exactly those fields, so the two methods work as a pair.
 */
package com.jalbetia.finance.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PersonalRecommendHolder$$ViewBinder<T extends PersonalRecommendHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, if the id is missing from the source, and
        // castView throws if the view is not of the field's type, so a row layout lacking any of
        // these ids cannot be bound.
        view = (View) finder.findRequiredView(source, R.id.tvTop, "field 'tvTop'");
        target.tvTop = (TextView) finder.castView(view, R.id.tvTop, "field 'tvTop'");
        view = (View) finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
        target.llTags = (LinearLayout) finder.castView(view, R.id.llTags, "field 'llTags'");
        view = (View) finder.findRequiredView(source, R.id.tvBottom, "field 'tvBottom'");
        target.tvBottom = (TextView) finder.castView(view, R.id.tvBottom, "field 'tvBottom'");
        view = (View) finder.findRequiredView(source, R.id.llLeft, "field 'llLeft'");
        target.llLeft = (LinearLayout) finder.castView(view, R.id.llLeft, "field 'llLeft'");
        view = (View) finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle'");
        target.tvMiddle = (TextView) finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
        view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id.llRootContainer, "field 'llRootContainer'");
        target.llRootContainer = (LinearLayout) finder.castView(view, R.id.llRootContainer, "field 'llRootContainer'");
    }

    @Override public void unbind(T target) {
        target.tvTop = null;
        target.llTags = null;
        target.tvBottom = null;
        target.llLeft = null;
        target.tvMiddle = null;
        target.tvRight = null;
        target.llRootContainer = null;
    }
}
