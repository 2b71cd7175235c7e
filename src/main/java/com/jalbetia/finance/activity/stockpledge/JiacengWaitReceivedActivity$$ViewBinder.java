/*
 * Looks up nine views by resource id in the given source and stores each one in the matching field
 * of a JiacengWaitReceivedActivity. unbind later clears those same fields. bind must run after the
 * activity's layout is in place, and unbind undoes exactly what bind set, field for field.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.view.View;

import com.jalbetia.finance.R;

public class JiacengWaitReceivedActivity$$ViewBinder<T extends com.jalbetia.finance.activity.stockpledge.JiacengWaitReceivedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which throws with the quoted field description
     * if the id is absent, and castView then converts it to the field's declared type. A layout
     * missing any of these nine ids therefore fails when bind runs, not later on first use of the
     * field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvMyJiacengServiceName, "field 'tvMyJiacengServiceName'");
        target.tvMyJiacengServiceName = finder.castView(view, R.id.tvMyJiacengServiceName, "field 'tvMyJiacengServiceName'");
        view = finder.findRequiredView(source, R.id.llJiacengContainer, "field 'llJiacengContainer'");
        target.llJiacengContainer = finder.castView(view, R.id.llJiacengContainer, "field 'llJiacengContainer'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
        target.idStickynavlayoutIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
        target.idStickynavlayoutViewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
        view = finder.findRequiredView(source, R.id.view_stub_no_net, "field 'viewStubNoNet'");
        target.viewStubNoNet = finder.castView(view, R.id.view_stub_no_net, "field 'viewStubNoNet'");
        view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
        target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
        view = finder.findRequiredView(source, R.id.scrollView_detail, "field 'scrollViewDetail'");
        target.scrollViewDetail = finder.castView(view, R.id.scrollView_detail, "field 'scrollViewDetail'");
        view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
        target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    }

    /**
     * Nulls the nine fields that bind set, so the activity no longer holds references to its
     * views; they must be bound again before any later use.
     */
    @Override public void unbind(T target) {
        target.tvMyJiacengServiceName = null;
        target.llJiacengContainer = null;
        target.idStickynavlayoutTopview = null;
        target.idStickynavlayoutIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.viewStubNoNet = null;
        target.progressViewDetailList = null;
        target.scrollViewDetail = null;
        target.bottomSheet = null;
    }
}
