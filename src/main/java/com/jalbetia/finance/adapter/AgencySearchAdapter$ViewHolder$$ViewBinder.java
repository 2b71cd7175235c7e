/*
 * Assigns an AgencySearchAdapter row holder's icon and name views by id, casting each to its field
 * type, and unbind nulls both fields.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencySearchAdapter$ViewHolder$$ViewBinder<T extends AgencySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHistory, "field 'ivHistory'");
        target.ivHistory = (ImageView) finder.castView(view, R.id.ivHistory, "field 'ivHistory'");
        view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
        target.tvAgencyName = (TextView) finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
    }

    @Override
    public void unbind(T target) {
        target.ivHistory = null;
        target.tvAgencyName = null;
    }
}
