/*
 * Connects the layout views of DzChosenListActivity to its fields and releases them again,
 * following the ButterKnife ViewBinder contract. bind looks up each view id in the source, casts
 * it to the type of the matching field and assigns it. unbind sets the same nine fields back to
 * null, so the two methods must always cover the same set of fields.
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

public class DzChosenListActivity$$ViewBinder<T extends DzChosenListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a required view by id and
        // then casts it to the field's declared type. The quoted text names the field in the error
        // ButterKnife raises when that view is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.rvView, "field 'rvView'");
        target.rvView = finder.castView(view, R.id.rvView, "field 'rvView'");
        view = finder.findRequiredView(source, R.id.srlView, "field 'srlView'");
        target.srlView = finder.castView(view, R.id.srlView, "field 'srlView'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'");
        target.vStubNoNet = finder.castView(view, R.id.vStubNoNet, "field 'vStubNoNet'");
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
    }

    @Override
    public void unbind(T target) {
        // After every view reference is cleared, the views can be released once the activity is
        // gone. Any field read after unbind will be null.
        target.rvView = null;
        target.srlView = null;
        target.llContent = null;
        target.vStubNoNet = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.tvNodataTipFirstLine = null;
        target.tvNodataTipSecondLine = null;
        target.llNoData = null;
    }
}
