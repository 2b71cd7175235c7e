/*
 * Fills each view field of MyDzpzOrderListAdapter.ViewHolder from its layout by resource id, and
 * clears those fields again on unbind. ButterKnife.bind in the holder's constructor drives bind.
 * Each field is looked up with findRequiredView and then cast to the field's declared type. The
 * quoted text names the field in the error that ButterKnife raises when the view is missing or has
 * the wrong type.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.RoadshowTag;

public class MyDzpzOrderListAdapter$ViewHolder$$ViewBinder<T extends MyDzpzOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the holder's item view. Every lookup is required, so the row layout must contain
     * all twelve ids or binding fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for each lookup and is only a temporary handle between
        // finding and casting.
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        target.tvListcoName = (TextView) finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = (TextView) finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.tvStar, "field 'tvStar'");
        target.tvStar = (TextView) finder.castView(view, R.id.tvStar, "field 'tvStar'");
        view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
        // RoadshowTag is an app view class, so the row layout must declare that exact view type
        // under this id.
        target.rtProjStatusText = (RoadshowTag) finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
        view = finder.findRequiredView(source, R.id.llProjValue, "field 'llProjValue'");
        target.llProjValue = (LinearLayout) finder.castView(view, R.id.llProjValue, "field 'llProjValue'");
        view = finder.findRequiredView(source, R.id.llProjTop, "field 'llProjTop'");
        target.llProjTop = (LinearLayout) finder.castView(view, R.id.llProjTop, "field 'llProjTop'");
        view = finder.findRequiredView(source, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
        target.llMiddleProjContainer = (LinearLayout) finder.castView(view, R.id.llMiddleProjContainer, "field 'llMiddleProjContainer'");
        view = finder.findRequiredView(source, R.id.llMiddleProj, "field 'llMiddleProj'");
        target.llMiddleProj = (LinearLayout) finder.castView(view, R.id.llMiddleProj, "field 'llMiddleProj'");
        view = finder.findRequiredView(source, R.id.llBottomContainer, "field 'llBottomContainer'");
        target.llBottomContainer = (LinearLayout) finder.castView(view, R.id.llBottomContainer, "field 'llBottomContainer'");
        view = finder.findRequiredView(source, R.id.tvProjOrderName, "field 'tvProjOrderName'");
        target.tvProjOrderName = (TextView) finder.castView(view, R.id.tvProjOrderName, "field 'tvProjOrderName'");
        // The id v_nomoreproj maps to the differently spelled field vNoMoreProj. The string only
        // labels error messages.
        view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMoreProj'");
        // The two plain View fields are stored without castView, because no narrower type is
        // needed.
        target.vNoMoreProj = view;
        view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
        target.vLastLine = view;
    }

    /**
     * Sets every bound field to null so the holder no longer references its views. Fields must not
     * be used after this call.
     */
    @Override public void unbind(T target) {
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.tvStar = null;
        target.rtProjStatusText = null;
        target.llProjValue = null;
        target.llProjTop = null;
        target.llMiddleProjContainer = null;
        target.llMiddleProj = null;
        target.llBottomContainer = null;
        target.tvProjOrderName = null;
        target.vNoMoreProj = null;
        target.vLastLine = null;
    }
}
