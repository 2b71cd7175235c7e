/*
 * Connects InvestPreferFragment's seven view fields to views in its inflated layout. bind looks up
 * each id in source through the finder, requiring that it exists, and casts it to the field's
 * type. unbind nulls the same seven fields so the fragment stops pointing at views after its view
 * is gone. The fragment triggers these through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.jalbetia.finance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.ProgressView;

public class InvestPreferFragment$$ViewBinder<T extends InvestPreferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports if the id is absent from the layout,
    // since every lookup here is required.
    view = finder.findRequiredView(source, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    target.tvTipsTitle = finder.castView(view, R.id.tvTipsTitle, "field 'tvTipsTitle'");
    view = finder.findRequiredView(source, R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    target.tvInvalidatePoint = finder.castView(view, R.id.tvInvalidatePoint, "field 'tvInvalidatePoint'");
    view = finder.findRequiredView(source, R.id.llTipsPoint, "field 'llTipsPoint'");
    target.llTipsPoint = finder.castView(view, R.id.llTipsPoint, "field 'llTipsPoint'");
    view = finder.findRequiredView(source, R.id.rvSelectInvestPrefer, "field 'rvSelectInvestPrefer'");
    target.rvSelectInvestPrefer = finder.castView(view, R.id.rvSelectInvestPrefer, "field 'rvSelectInvestPrefer'");
    view = finder.findRequiredView(source, R.id.tvDone, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tvDone, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.vStubNoNet, "field 'vStubNoNet'");
    // No cast is needed because the field is declared as a plain View.
    target.vStubNoNet = view;
    view = finder.findRequiredView(source, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
    target.progressViewDetailList = finder.castView(view, R.id.progress_view_detail_list, "field 'progressViewDetailList'");
  }

  @Override public void unbind(T target) {
    // Must clear exactly the fields that bind sets; a field left out would keep its old view after
    // onDestroyView.
    target.tvTipsTitle = null;
    target.tvInvalidatePoint = null;
    target.llTipsPoint = null;
    target.rvSelectInvestPrefer = null;
    target.tvDone = null;
    target.vStubNoNet = null;
    target.progressViewDetailList = null;
  }
}
