/*
 * Binds the row views of PublishedLuyanAdapter.ViewHolder by resource id and clears them again.
 * bind looks up each id under the row's root, casts it to the field's declared type and stores it
 * on the holder. unbind nulls the same fields so the holder stops referencing the views.
 * ButterKnife.bind in the holder constructor drives this class through bind; unbind is left to
 * ButterKnife's unbind path.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PublishedLuyanAdapter$ViewHolder$$ViewBinder<T extends com.jalbetia.finance.adapter.PublishedLuyanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is absent from the inflated layout, so a view
     * removed from the layout fails at holder creation rather than later at bind time. The quoted
     * string names the field in that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        // castView converts the found view to the field's type; if the layout holds a different
        // view class under this id, the cast fails here with the field named.
        target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.tvModifyStatus, "field 'tvModifyStatus'");
        target.tvModifyStatus = finder.castView(view, R.id.tvModifyStatus, "field 'tvModifyStatus'");
        view = finder.findRequiredView(source, R.id.rtStatusTag, "field 'rtStatusTag'");
        // The status tag is a RoadshowTag, so the view under rtStatusTag must be that class or a
        // subclass.
        target.rtStatusTag = finder.castView(view, R.id.rtStatusTag, "field 'rtStatusTag'");
        view = finder.findRequiredView(source, R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'");
        target.tvLuyanAddressTip = finder.castView(view, R.id.tvLuyanAddressTip, "field 'tvLuyanAddressTip'");
        view = finder.findRequiredView(source, R.id.tvLuyanAddress, "field 'tvLuyanAddress'");
        target.tvLuyanAddress = finder.castView(view, R.id.tvLuyanAddress, "field 'tvLuyanAddress'");
        view = finder.findRequiredView(source, R.id.tvLuyanTimeTip, "field 'tvLuyanTimeTip'");
        target.tvLuyanTimeTip = finder.castView(view, R.id.tvLuyanTimeTip, "field 'tvLuyanTimeTip'");
        view = finder.findRequiredView(source, R.id.tvLuyanTime, "field 'tvLuyanTime'");
        target.tvLuyanTime = finder.castView(view, R.id.tvLuyanTime, "field 'tvLuyanTime'");
        view = finder.findRequiredView(source, R.id.tvLuyanLastDate, "field 'tvLuyanLastDate'");
        target.tvLuyanLastDate = finder.castView(view, R.id.tvLuyanLastDate, "field 'tvLuyanLastDate'");
        view = finder.findRequiredView(source, R.id.tvCancelReason, "field 'tvCancelReason'");
        target.tvCancelReason = finder.castView(view, R.id.tvCancelReason, "field 'tvCancelReason'");
        view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
        target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.llNumberContainer, "field 'llNumberContainer'");
        // The two LinearLayout fields, llNumberContainer and llRemark, need LinearLayout views
        // under their ids, not just any View.
        target.llNumberContainer = finder.castView(view, R.id.llNumberContainer, "field 'llNumberContainer'");
        view = finder.findRequiredView(source, R.id.tvIsExpired, "field 'tvIsExpired'");
        target.tvIsExpired = finder.castView(view, R.id.tvIsExpired, "field 'tvIsExpired'");
        view = finder.findRequiredView(source, R.id.tvPublishDate, "field 'tvPublishDate'");
        target.tvPublishDate = finder.castView(view, R.id.tvPublishDate, "field 'tvPublishDate'");
        view = finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
        target.llRemark = finder.castView(view, R.id.llRemark, "field 'llRemark'");
        view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    }

    /**
     * Sets the same seventeen fields that bind assigned back to null, in the same order. Any field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.tvModifyStatus = null;
        target.rtStatusTag = null;
        target.tvLuyanAddressTip = null;
        target.tvLuyanAddress = null;
        target.tvLuyanTimeTip = null;
        target.tvLuyanTime = null;
        target.tvLuyanLastDate = null;
        target.tvCancelReason = null;
        target.tvCheck = null;
        target.tvNumber = null;
        target.llNumberContainer = null;
        target.tvIsExpired = null;
        target.tvPublishDate = null;
        target.llRemark = null;
        target.tvRemark = null;
    }
}
