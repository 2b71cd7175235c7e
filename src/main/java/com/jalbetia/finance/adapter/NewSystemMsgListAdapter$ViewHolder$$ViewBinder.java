/*
 * Connects the four views of one system-message row to the fields of a
 * NewSystemMsgListAdapter.ViewHolder. bind finds each required id in the source and casts it to
 * the field's type, throwing if an id is missing. unbind sets the same four fields back to null so
 * the holder no longer references the row's views.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewSystemMsgListAdapter$ViewHolder$$ViewBinder<T extends NewSystemMsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.<TextView>castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
        target.vBottomLine = view;
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.tvTime = null;
        target.vBottomLine = null;
    }
}
