/*
 * Binds the twelve views of an AgencyDzRelativeAdapter row holder to its fields by resource id,
 * and clears them again. bind looks up each required view in the source and casts it to its
 * field's type. unbind sets every one of those fields back to null, so the holder no longer
 * references the row's views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class AgencyDzRelativeAdapter$ViewHolder$$ViewBinder<T extends AgencyDzRelativeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup; findRequiredView fails when an id is absent from
        // the source, and the quoted field description goes into the error message.
        View view;
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        // castView checks the found view against the field type; a mismatch raises an error naming
        // the id and the field.
        target.tvListcoName = (TextView) finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = (TextView) finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.llListcoCode, "field 'llListcoCode'");
        target.llListcoCode = (LinearLayout) finder.castView(view, R.id.llListcoCode, "field 'llListcoCode'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.llDate, "field 'llDate'");
        target.llDate = (LinearLayout) finder.castView(view, R.id.llDate, "field 'llDate'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
        target.llPrice = (LinearLayout) finder.castView(view, R.id.llPrice, "field 'llPrice'");
        view = finder.findRequiredView(source, R.id.tvInterest, "field 'tvInterest'");
        target.tvInterest = (TextView) finder.castView(view, R.id.tvInterest, "field 'tvInterest'");
        view = finder.findRequiredView(source, R.id.llInterest, "field 'llInterest'");
        target.llInterest = (LinearLayout) finder.castView(view, R.id.llInterest, "field 'llInterest'");
        view = finder.findRequiredView(source, R.id.llAgencyDzItem, "field 'llAgencyDzItem'");
        target.llAgencyDzItem = (LinearLayout) finder.castView(view, R.id.llAgencyDzItem, "field 'llAgencyDzItem'");
        view = finder.findRequiredView(source, R.id.tvFifth, "field 'tvFifth'");
        target.tvFifth = (TextView) finder.castView(view, R.id.tvFifth, "field 'tvFifth'");
        view = finder.findRequiredView(source, R.id.llFifth, "field 'llFifth'");
        target.llFifth = (LinearLayout) finder.castView(view, R.id.llFifth, "field 'llFifth'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so the two lists of fields must be kept in
        // step when a field is added or removed.
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.llListcoCode = null;
        target.tvDate = null;
        target.llDate = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvInterest = null;
        target.llInterest = null;
        target.llAgencyDzItem = null;
        target.tvFifth = null;
        target.llFifth = null;
    }
}
