/*
 * Fills and clears the ivAddTo image of a history row holder, on top of the base row binder, so
 * the shared row views are bound first and cleared first.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class DzStatisticsAdapter$HistoryViewHolder$$ViewBinder<T extends DzStatisticsAdapter.HistoryViewHolder> extends DzStatisticsAdapter$ViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Binds every shared row view before the extra add-to icon.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ivAddTo, "field 'ivAddTo'");
        target.ivAddTo = finder.castView(view, R.id.ivAddTo, "field 'ivAddTo'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivAddTo = null;
    }
}
