/*
 * Binds the thirty-two views of a ViewHolderNormal row, inflated from item_dxzf_detail_home: bind
 * finds each required child of source by id and stores it on target, cast to the field's declared
 * type, and unbind sets every one of those fields back to null. The adapter's bindNormal and
 * bindHistoryItem read and change many of these fields on each bind without null checks, so bind
 * has to have run first; ViewHolderNormal's constructor calls ButterKnife.bind to make that so.
 * Each description string, such as "field 'tvItemName'", is what ButterKnife reports in its
 * exception when an id is missing or the view has another type.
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

public class DxzfListAdapter$ViewHolderNormal$$ViewBinder<T extends DxzfListAdapter.ViewHolderNormal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewItemTopBorder, "field 'viewItemTopBorder'");
    // viewItemTopBorder is declared as a plain View, so the found view is stored directly with no
    // castView; viewBottomBottomLine and vGreyRectangle are handled the same way.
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
    // progressbar_follow and progressBar_follow are two separate ids that differ only in letter
    // case and fill two separate fields; swapping them would bind the wrong ProgressBar.
    view = finder.findRequiredView(source, R.id.progressbar_follow, "field 'progressbarFollow'");
    target.progressbarFollow = finder.castView(view, R.id.progressbar_follow, "field 'progressbarFollow'");
    view = finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'");
    target.ivFollow = finder.castView(view, R.id.ivFollow, "field 'ivFollow'");
    // progressBarFollow, bound from the upper-case B id, is the bar bindNormal shows while
    // item.followedLoading is true and hides otherwise.
    view = finder.findRequiredView(source, R.id.progressBar_follow, "field 'progressBarFollow'");
    target.progressBarFollow = finder.castView(view, R.id.progressBar_follow, "field 'progressBarFollow'");
    // rl_transfer_detail_follow and tv_my_project are underscore ids bound to camel-case fields;
    // the description strings name the field, not the id.
    view = finder.findRequiredView(source, R.id.rl_transfer_detail_follow, "field 'rlTransferDetailFollow'");
    target.rlTransferDetailFollow = finder.castView(view, R.id.rl_transfer_detail_follow, "field 'rlTransferDetailFollow'");
    view = finder.findRequiredView(source, R.id.tv_my_project, "field 'tvMyProject'");
    target.tvMyProject = finder.castView(view, R.id.tv_my_project, "field 'tvMyProject'");
    view = finder.findRequiredView(source, R.id.tvDxzfState, "field 'tvDxzfState'");
    target.tvDxzfState = finder.castView(view, R.id.tvDxzfState, "field 'tvDxzfState'");
    view = finder.findRequiredView(source, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    target.tvNoMoreData = finder.castView(view, R.id.tvNoMoreData, "field 'tvNoMoreData'");
    view = finder.findRequiredView(source, R.id.tvProjProgress, "field 'tvProjProgress'");
    target.tvProjProgress = finder.castView(view, R.id.tvProjProgress, "field 'tvProjProgress'");
    view = finder.findRequiredView(source, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
    target.tvProjSaleAgency = finder.castView(view, R.id.tvProjSaleAgency, "field 'tvProjSaleAgency'");
    view = finder.findRequiredView(source, R.id.ivProjProgress, "field 'ivProjProgress'");
    target.ivProjProgress = finder.castView(view, R.id.ivProjProgress, "field 'ivProjProgress'");
    view = finder.findRequiredView(source, R.id.ivSaleAgency, "field 'ivSaleAgency'");
    target.ivSaleAgency = finder.castView(view, R.id.ivSaleAgency, "field 'ivSaleAgency'");
    view = finder.findRequiredView(source, R.id.tvHistoryLabel, "field 'tvHistoryLabel'");
    target.tvHistoryLabel = finder.castView(view, R.id.tvHistoryLabel, "field 'tvHistoryLabel'");
    view = finder.findRequiredView(source, R.id.llItemBottom, "field 'llItemBottom'");
    target.llItemBottom = finder.castView(view, R.id.llItemBottom, "field 'llItemBottom'");
    // The adapter casts rlFollow's layout params to RelativeLayout.LayoutParams to add and remove
    // right alignment, so in the layout its parent has to be a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rlFollow, "field 'rlFollow'");
    target.rlFollow = finder.castView(view, R.id.rlFollow, "field 'rlFollow'");
    view = finder.findRequiredView(source, R.id.llHistoryLabel, "field 'llHistoryLabel'");
    target.llHistoryLabel = finder.castView(view, R.id.llHistoryLabel, "field 'llHistoryLabel'");
    view = finder.findRequiredView(source, R.id.viewBottomBottomLine, "field 'viewBottomBottomLine'");
    target.viewBottomBottomLine = view;
    view = finder.findRequiredView(source, R.id.vGreyRectangle, "field 'vGreyRectangle'");
    target.vGreyRectangle = view;
    // llTags and ivAddTo are shown or hidden per row by the adapter, and for history rows
    // bindHistoryItem fills llTags with a status icon.
    view = finder.findRequiredView(source, R.id.llTags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.llTags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.ivAddTo, "field 'ivAddTo'");
    target.ivAddTo = finder.castView(view, R.id.ivAddTo, "field 'ivAddTo'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the holder no longer keeps the
   * row's views.
   */
  @Override public void unbind(T target) {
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
    target.progressbarFollow = null;
    target.ivFollow = null;
    target.progressBarFollow = null;
    target.rlTransferDetailFollow = null;
    target.tvMyProject = null;
    target.tvDxzfState = null;
    target.tvNoMoreData = null;
    target.tvProjProgress = null;
    target.tvProjSaleAgency = null;
    target.ivProjProgress = null;
    target.ivSaleAgency = null;
    target.tvHistoryLabel = null;
    target.llItemBottom = null;
    target.rlFollow = null;
    target.llHistoryLabel = null;
    target.viewBottomBottomLine = null;
    target.vGreyRectangle = null;
    target.llTags = null;
    target.ivAddTo = null;
  }
}
