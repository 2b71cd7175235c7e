/*
 * Fills each view field of NewOrderMsgListAdapter.ViewHolder from its layout by resource id, and
 * clears those fields on unbind. It runs from ButterKnife.bind in the holder's constructor.
 * findRequiredView makes every id mandatory, and castView checks that each view matches its
 * field's type. The quoted field name appears in any error raised.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class NewOrderMsgListAdapter$ViewHolder$$ViewBinder<T extends NewOrderMsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.llCheckDetail, "field 'llCheckDetail'");
        target.llCheckDetail = (LinearLayout) finder.castView(view, R.id.llCheckDetail, "field 'llCheckDetail'");
        view = finder.findRequiredView(source, R.id.llGroupContainer, "field 'llGroupContainer'");
        target.llGroupContainer = (LinearLayout) finder.castView(view, R.id.llGroupContainer, "field 'llGroupContainer'");
        view = finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
        // vBottom is stored as a plain View, without a cast.
        target.vBottom = view;
        view = finder.findRequiredView(source, R.id.tvContentBottom, "field 'tvContentBottom'");
        target.tvContentBottom = (TextView) finder.castView(view, R.id.tvContentBottom, "field 'tvContentBottom'");
    }

    /**
     * Sets every bound field to null. The holder must not touch these fields afterwards.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.llCheckDetail = null;
        target.llGroupContainer = null;
        target.vBottom = null;
        target.tvContentBottom = null;
    }
}
