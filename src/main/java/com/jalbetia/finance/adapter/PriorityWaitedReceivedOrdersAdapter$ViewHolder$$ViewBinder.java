/*
 * Fills and clears the sixteen view fields of a PriorityWaitedReceivedOrdersAdapter.ViewHolder.
 * bind finds each id in the inflated row and casts the view to the field's type. unbind sets every
 * field back to null, walking the fields in the same order as bind.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class PriorityWaitedReceivedOrdersAdapter$ViewHolder$$ViewBinder<T extends PriorityWaitedReceivedOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is looked up with findRequiredView, so a row layout missing any of them fails at
     * bind time with the quoted field name rather than leaving a null field for bindItem to hit.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
        target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
        view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
        target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
        view = finder.findRequiredView(source, R.id.tvStar, "field 'tvStar'");
        target.tvStar = finder.castView(view, R.id.tvStar, "field 'tvStar'");
        // The status view is cast to the custom RoadshowTag type. The view in the layout with this
        // id must be of that type, or the cast fails when the holder is created.
        view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
        target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
        view = finder.findRequiredView(source, R.id.tvOwnerType, "field 'tvOwnerType'");
        target.tvOwnerType = finder.castView(view, R.id.tvOwnerType, "field 'tvOwnerType'");
        view = finder.findRequiredView(source, R.id.tvAgencyName, "field 'tvAgencyName'");
        target.tvAgencyName = finder.castView(view, R.id.tvAgencyName, "field 'tvAgencyName'");
        view = finder.findRequiredView(source, R.id.tvFundAmount, "field 'tvFundAmount'");
        target.tvFundAmount = finder.castView(view, R.id.tvFundAmount, "field 'tvFundAmount'");
        view = finder.findRequiredView(source, R.id.tvFundAmountTip, "field 'tvFundAmountTip'");
        target.tvFundAmountTip = finder.castView(view, R.id.tvFundAmountTip, "field 'tvFundAmountTip'");
        view = finder.findRequiredView(source, R.id.tvLoanAmount, "field 'tvLoanAmount'");
        target.tvLoanAmount = finder.castView(view, R.id.tvLoanAmount, "field 'tvLoanAmount'");
        view = finder.findRequiredView(source, R.id.tvLoanAmountTip, "field 'tvLoanAmountTip'");
        target.tvLoanAmountTip = finder.castView(view, R.id.tvLoanAmountTip, "field 'tvLoanAmountTip'");
        view = finder.findRequiredView(source, R.id.tvWaitProj, "field 'tvWaitProj'");
        target.tvWaitProj = finder.castView(view, R.id.tvWaitProj, "field 'tvWaitProj'");
        view = finder.findRequiredView(source, R.id.llWaitProj, "field 'llWaitProj'");
        target.llWaitProj = finder.castView(view, R.id.llWaitProj, "field 'llWaitProj'");
        view = finder.findRequiredView(source, R.id.llOverProj, "field 'llOverProj'");
        target.llOverProj = finder.castView(view, R.id.llOverProj, "field 'llOverProj'");
        view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
        // vLastLine and vNoMorePorj are plain View fields, so the found view is stored without a
        // cast.
        view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
        target.vLastLine = view;
        // The id v_nomoreproj maps to the field spelled vNoMorePorj, so renaming either one means
        // changing both this lookup and the field together.
        view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMorePorj'");
        target.vNoMorePorj = view;
    }

    /**
     * Nulling the fields drops the holder's references to its row views; any field read after this
     * is null.
     */
    @Override
    public void unbind(T target) {
        target.tvListcoName = null;
        target.tvListcoCode = null;
        target.tvStar = null;
        target.rtProjStatusText = null;
        target.tvOwnerType = null;
        target.tvAgencyName = null;
        target.tvFundAmount = null;
        target.tvFundAmountTip = null;
        target.tvLoanAmount = null;
        target.tvLoanAmountTip = null;
        target.tvWaitProj = null;
        target.llWaitProj = null;
        target.llOverProj = null;
        target.rlBottom = null;
        target.vLastLine = null;
        target.vNoMorePorj = null;
    }
}
