/*
 * Connects HomePublishPopAdapter.ViewHolder fields to views through ButterKnife: bind looks up
 * each id under the source view, requiring it to exist and casting it to the field's type, and
 * assigns it to the holder; unbind nulls both fields so the holder drops its view references.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class HomePublishPopAdapter$ViewHolder$$ViewBinder<T extends HomePublishPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivPublishIcon, "field 'ivPublishIcon'");
        target.ivPublishIcon = finder.castView(view, R.id.ivPublishIcon, "field 'ivPublishIcon'");
        view = finder.findRequiredView(source, R.id.tvPublishText, "field 'tvPublishText'");
        target.tvPublishText = finder.castView(view, R.id.tvPublishText, "field 'tvPublishText'");
    }

    @Override public void unbind(T target) {
        target.ivPublishIcon = null;
        target.tvPublishText = null;
    }
}
