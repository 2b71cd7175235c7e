/*
 * Connects the five views of one project-progress message row to the fields of a
 * NewProjProgressMsgListAdapter.ViewHolder through ButterKnife's ViewBinder contract. bind looks
 * each id up in the source, casts it to the field's declared type and stores it, and unbind clears
 * those same fields.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewProjProgressMsgListAdapter$ViewHolder$$ViewBinder<T extends NewProjProgressMsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent, so the inflated row layout must contain all
     * five ids. vBottom is stored as a plain View, so it needs no cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.llCheckDetail, "field 'llCheckDetail'");
        target.llCheckDetail = finder.<LinearLayout>castView(view, R.id.llCheckDetail, "field 'llCheckDetail'");
        view = finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
        target.vBottom = view;
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.llCheckDetail = null;
        target.vBottom = null;
    }
}
