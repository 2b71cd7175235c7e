/*
 * Fills the view fields of DxzfSimilarDealAdapter.ViewHolder from one inflated row and later
 * clears them. ButterKnife finds this class by its name when the holder's constructor calls
 * ButterKnife.bind, and calls bind with the row view as the source. Each field is found by
 * resource id and, where the field is typed, cast to that type. unbind nulls the same eighteen
 * fields that bind sets, so both must change together when the holder's @Bind fields change.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The bound on T lets this binder serve the holder or a subclass, reaching its package-private
 * fields from the same package.
 */
public class DxzfSimilarDealAdapter$ViewHolder$$ViewBinder<T extends DxzfSimilarDealAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewItemTopBorder, viewBottomBottomLine and vLastMargin are plain Views, so they skip
        // castView.
        view = finder.findRequiredView(source, R.id.viewItemTopBorder, "field 'viewItemTopBorder'");
        target.viewItemTopBorder = view;
        view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tvItemCode, "field 'tvItemCode'");
        target.tvItemCode = finder.castView(view, R.id.tvItemCode, "field 'tvItemCode'");
        // llTags, llNameCodeTags and llContent are cast to LinearLayout, so the layout must use
        // that class at these ids.
        view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
        target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
        view = finder.findRequiredView(source, R.id.llNameCodeTags, "field 'llNameCodeTags'");
        target.llNameCodeTags = finder.castView(view, R.id.llNameCodeTags, "field 'llNameCodeTags'");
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
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.viewBottomBottomLine, "field 'viewBottomBottomLine'");
        target.viewBottomBottomLine = view;
        view = finder.findRequiredView(source, R.id.vLastMargin, "field 'vLastMargin'");
        target.vLastMargin = view;
    }

    @Override
    public void unbind(T target) {
        target.viewItemTopBorder = null;
        target.tvItemName = null;
        target.tvItemCode = null;
        target.llTags = null;
        target.llNameCodeTags = null;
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
        target.llContent = null;
        target.viewBottomBottomLine = null;
        target.vLastMargin = null;
    }
}
