/*
 * Connects each view field of a row holder to its view in the inflated row, then clears those
 * fields again. bind looks up every id in the source row with findRequiredView and converts it
 * with castView. A row layout that lacks one of these ids, or has the wrong widget type under it,
 * fails at bind time, and the quoted field name appears in the error. unbind sets the same fields
 * back to null, so the holder keeps no view references afterwards. The history row binder extends
 * this one and adds its own icon.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * Generic in T so that subclasses such as the history binder can reuse bind and unbind for holders
 * that add fields.
 */
public class DzStatisticsAdapter$ViewHolder$$ViewBinder<T extends DzStatisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The assignments run one at a time in this order, so a throw leaves the fields bound before
     * it set and the fields after it unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local view reference is reused for every lookup; each pair of lines finds a view by
        // id, then casts it into the field's declared type.
        View view;
        // The third argument is only text that names the field if the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
        target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tvItemCode, "field 'tvItemCode'");
        target.tvItemCode = finder.castView(view, R.id.tvItemCode, "field 'tvItemCode'");
        view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
        target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
        view = finder.findRequiredView(source, R.id.llNameCodeTags, "field 'llNameCodeTags'");
        target.llNameCodeTags = finder.castView(view, R.id.llNameCodeTags, "field 'llNameCodeTags'");
        // The next ten lookups bind the industry label, then the value, unit and caption label of
        // each of the three columns that the adapter fills from an item's col1 to col3 fields.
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
        // The remaining lookups cover the bottom labels, the follow controls, the my-project and
        // no-more-data labels, and llRect, which the adapter shows or hides per item.
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.viewBottomTopLine, "field 'viewBottomTopLine'");
        // This field is a plain View, so the found view is assigned as is, with no cast.
        target.viewBottomTopLine = view;
        view = finder.findRequiredView(source, R.id.ivProjProgress, "field 'ivProjProgress'");
        target.ivProjProgress = finder.castView(view, R.id.ivProjProgress, "field 'ivProjProgress'");
        view = finder.findRequiredView(source, R.id.tvProjProgress, "field 'tvProjProgress'");
        target.tvProjProgress = finder.castView(view, R.id.tvProjProgress, "field 'tvProjProgress'");
        view = finder.findRequiredView(source, R.id.ivSaleAgency, "field 'ivSaleAgency'");
        target.ivSaleAgency = finder.castView(view, R.id.ivSaleAgency, "field 'ivSaleAgency'");
        view = finder.findRequiredView(source, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
        target.tvProjSaleAgency = finder.castView(view, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
        view = finder.findRequiredView(source, R.id.llBottomContainer, "field 'llBottomContainer'");
        target.llBottomContainer = finder.castView(view, R.id.llBottomContainer, "field 'llBottomContainer'");
        view = finder.findRequiredView(source, R.id.llItemBottom, "field 'llItemBottom'");
        target.llItemBottom = finder.castView(view, R.id.llItemBottom, "field 'llItemBottom'");
        // The ids progressbar_follow and progressBar_follow differ only in case and are separate
        // ids, each bound to its own ProgressBar field, so the layout must contain both.
        view = finder.findRequiredView(source, R.id.progressbar_follow, "field 'progressbarFollow'");
        target.progressbarFollow = finder.castView(view, R.id.progressbar_follow, "field 'progressbarFollow'");
        view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
        view = finder.findRequiredView(source, R.id.progressBar_follow, "field 'progressBarFollow'");
        target.progressBarFollow = finder.castView(view, R.id.progressBar_follow, "field 'progressBarFollow'");
        view = finder.findRequiredView(source, R.id.rl_transfer_detail_follow, "field 'rlTransferDetailFollow'");
        target.rlTransferDetailFollow = finder.castView(view, R.id.rl_transfer_detail_follow, "field 'rlTransferDetailFollow'");
        view = finder.findRequiredView(source, R.id.tv_my_project, "field 'tvMyProject'");
        target.tvMyProject = finder.castView(view, R.id.tv_my_project, "field 'tvMyProject'");
        view = finder.findRequiredView(source, R.id.tvDxzfState, "field 'tvDxzfState'");
        target.tvDxzfState = finder.castView(view, R.id.tvDxzfState, "field 'tvDxzfState'");
        view = finder.findRequiredView(source, R.id.rlFollow, "field 'rlFollow'");
        target.rlFollow = finder.castView(view, R.id.rlFollow, "field 'rlFollow'");
        view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
        target.tvNoMoreData = finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
        view = finder.findRequiredView(source, R.id.llRect, "field 'llRect'");
        target.llRect = finder.castView(view, R.id.llRect, "field 'llRect'");
    }

    /**
     * Nulls every field bound above so the holder no longer refers to the row's views; the history
     * subclass calls this first, then clears its own field.
     */
    @Override
    public void unbind(T target) {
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
        target.viewBottomTopLine = null;
        target.ivProjProgress = null;
        target.tvProjProgress = null;
        target.ivSaleAgency = null;
        target.tvProjSaleAgency = null;
        target.llBottomContainer = null;
        target.llItemBottom = null;
        target.progressbarFollow = null;
        target.ivFollow = null;
        target.progressBarFollow = null;
        target.rlTransferDetailFollow = null;
        target.tvMyProject = null;
        target.tvDxzfState = null;
        target.rlFollow = null;
        target.tvNoMoreData = null;
        target.llRect = null;
    }
}
