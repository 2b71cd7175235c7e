/*
 * Fills the three fields of an AgencyProductAdapter row holder from the row view by id, and unbind
 * clears all three.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencyProductAdapter$ViewHolder$$ViewBinder<T extends AgencyProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHistory, "field 'ivHistory'");
        target.ivHistory = (ImageView) finder.castView(view, R.id.ivHistory, "field 'ivHistory'");
        view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
        target.tvAgencyName = (TextView) finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
        view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
        // The field is a plain View, so the found view is assigned without castView.
        target.vLine = view;
    }

    @Override
    public void unbind(T target) {
        target.ivHistory = null;
        target.tvAgencyName = null;
        target.vLine = null;
    }
}
