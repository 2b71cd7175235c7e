/*
 * Looks up fourteen views by resource id in the given source and assigns each one to the matching
 * field of a MainAgencyInputActivity. unbind later nulls the same fourteen fields. Most lookups
 * pass through findRequiredView and castView, so a missing id or a view of the wrong type fails
 * when bind runs.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import com.jalbetia.finance.R;

public class MainAgencyInputActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.MainAgencyInputActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if any of the fourteen ids is missing from the layout, binding
     * throws with the quoted field description instead of leaving the field null.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etEnterListco, "field 'etEnterListco'");
        target.etEnterListco = finder.castView(view, R.id.etEnterListco, "field 'etEnterListco'");
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        // The history list and the search-result list are separate RecyclerViews with their own
        // ids, and the activity switches which one is visible.
        view = finder.findRequiredView(source, R.id.rvHistorySearch, "field 'rvHistorySearch'");
        target.rvHistorySearch = finder.castView(view, R.id.rvHistorySearch, "field 'rvHistorySearch'");
        view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
        target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
        view = finder.findRequiredView(source, R.id.rlSearchHistory, "field 'rlSearchHistory'");
        target.rlSearchHistory = finder.castView(view, R.id.rlSearchHistory, "field 'rlSearchHistory'");
        view = finder.findRequiredView(source, R.id.ivNoData, "field 'ivNoData'");
        target.ivNoData = finder.castView(view, R.id.ivNoData, "field 'ivNoData'");
        view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tvNoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
        target.tvNodataTipFirstLine = finder.castView(view, R.id.tvNodataTipFirstLine, "field 'tvNodataTipFirstLine'");
        view = finder.findRequiredView(source, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        target.tvNodataTipSecondLine = finder.castView(view, R.id.tvNodataTipSecondLine, "field 'tvNodataTipSecondLine'");
        view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
        target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
        view = finder.findRequiredView(source, R.id.lNodata, "field 'lNodata'");
        // lNodata is declared as a plain View, so the found view is stored directly without
        // castView, and a view of any type with this id is accepted.
        target.lNodata = view;
        view = finder.findRequiredView(source, R.id.llClear, "field 'llClear'");
        target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
        view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    }

    /**
     * Clears every field that bind set, releasing the activity's references to its views; the text
     * field, both lists and the no-data views must be bound again before reuse.
     */
    @Override public void unbind(T target) {
        target.etEnterListco = null;
        target.tvCancel = null;
        target.rvHistorySearch = null;
        target.tvClear = null;
        target.rlSearchHistory = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.tvNodataTipFirstLine = null;
        target.tvNodataTipSecondLine = null;
        target.llNoData = null;
        target.rvSearchResult = null;
        target.lNodata = null;
        target.llClear = null;
        target.ivClear = null;
    }
}
