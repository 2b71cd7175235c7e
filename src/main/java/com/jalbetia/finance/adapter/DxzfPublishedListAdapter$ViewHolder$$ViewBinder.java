/*
 * Fills the view fields of DxzfPublishedListAdapter.ViewHolder from one inflated row and later
 * clears them. ButterKnife finds this class by its name when the holder's constructor calls
 * ButterKnife.bind, then calls bind with a Finder and the row view as the source. Each field is
 * looked up by its resource id and, for typed fields, cast to the field's declared type. unbind
 * sets the same nineteen fields back to null, so both methods must be kept in step whenever a
 * @Bind field in the holder is added, renamed or removed.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The bound on T lets this binder serve the holder or any subclass of it, and it reaches the
 * holder's package-private fields because both sit in the same package.
 */
public class DxzfPublishedListAdapter$ViewHolder$$ViewBinder<T extends DxzfPublishedListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewItemTopBorder is declared as a plain View, so it is assigned straight from the
        // lookup without castView.
        view = finder.findRequiredView(source, R.id.viewItemTopBorder, "field 'viewItemTopBorder'");
        target.viewItemTopBorder = view;
        view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tvItemCode, "field 'tvItemCode'");
        target.tvItemCode = finder.castView(view, R.id.tvItemCode, "field 'tvItemCode'");
        view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
        target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
        view = finder.findRequiredView(source, R.id.tvCol1Value, "field 'tvCol1Value'");
        target.tvCol1Value = finder.castView(view, R.id.tvCol1Value, "field 'tvCol1Value'");
        view = finder.findRequiredView(source, R.id.tvCol1Unit, "field 'tvCol1Unit'");
        target.tvCol1Unit = finder.castView(view, R.id.tvCol1Unit, "field 'tvCol1Unit'");
        view = finder.findRequiredView(source, R.id.tvCol1Display, "field 'tvCol1Display'");
        target.tvCol1Display = finder.castView(view, R.id.tvCol1Display, "field 'tvCol1Display'");
        view = finder.findRequiredView(source, R.id.tvCol2Value, "field 'tvCol2Value'");
        target.tvCol2Value = finder.castView(view, R.id.tvCol2Value, "field 'tvCol2Value'");
        view = finder.findRequiredView(source, R.id.tvCol2Unit, "field 'tvCol2Unit'");
        target.tvCol2Unit = finder.castView(view, R.id.tvCol2Unit, "field 'tvCol2Unit'");
        view = finder.findRequiredView(source, R.id.tvCol2Display, "field 'tvCol2Display'");
        target.tvCol2Display = finder.castView(view, R.id.tvCol2Display, "field 'tvCol2Display'");
        view = finder.findRequiredView(source, R.id.tvCol3Value, "field 'tvCol3Value'");
        target.tvCol3Value = finder.castView(view, R.id.tvCol3Value, "field 'tvCol3Value'");
        view = finder.findRequiredView(source, R.id.tvCol3Unit, "field 'tvCol3Unit'");
        target.tvCol3Unit = finder.castView(view, R.id.tvCol3Unit, "field 'tvCol3Unit'");
        view = finder.findRequiredView(source, R.id.tvCol3Display, "field 'tvCol3Display'");
        target.tvCol3Display = finder.castView(view, R.id.tvCol3Display, "field 'tvCol3Display'");
        // The layout id is tv_status while the field is tvStatus; the quoted text follows the Java
        // field name, so an error points at the field rather than the id.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        // rtlTags and rtStatusTag are custom view types, so the views at these ids must really be
        // RoadshowTagsLL and RoadshowTag or the cast fails during binding.
        view = finder.findRequiredView(source, R.id.rtlTags, "field 'rtlTags'");
        target.rtlTags = finder.castView(view, R.id.rtlTags, "field 'rtlTags'");
        view = finder.findRequiredView(source, R.id.rtStatusTag, "field 'rtStatusTag'");
        target.rtStatusTag = finder.castView(view, R.id.rtStatusTag, "field 'rtStatusTag'");
        view = finder.findRequiredView(source, R.id.tvProjProgress, "field 'tvProjProgress'");
        target.tvProjProgress = finder.castView(view, R.id.tvProjProgress, "field 'tvProjProgress'");
        view = finder.findRequiredView(source, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
        target.tvProjSaleAgency = finder.castView(view, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
        view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
        target.tvNoMoreData = finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    }

    @Override
    public void unbind(T target) {
        target.viewItemTopBorder = null;
        target.tvItemName = null;
        target.tvItemCode = null;
        target.tvIndustry = null;
        target.tvCol1Value = null;
        target.tvCol1Unit = null;
        target.tvCol1Display = null;
        target.tvCol2Value = null;
        target.tvCol2Unit = null;
        target.tvCol2Display = null;
        target.tvCol3Value = null;
        target.tvCol3Unit = null;
        target.tvCol3Display = null;
        target.tvStatus = null;
        target.rtlTags = null;
        target.rtStatusTag = null;
        target.tvProjProgress = null;
        target.tvProjSaleAgency = null;
        target.tvNoMoreData = null;
    }
}
