/*
 * Fills the fourteen view fields of a StockPledgeRequirementListAdapter.ViewHolder from its
 * inflated row, and clears them again. bind resolves each id against source through the finder,
 * which requires the view to exist, then casts it to the field's declared type. unbind sets every
 * one of those fields back to null. The holder's constructor reaches this class through
 * ButterKnife.bind, so the fields can be used only after that call and until unbind runs.
 */
package com.jalbetia.finance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class StockPledgeRequirementListAdapter$ViewHolder$$ViewBinder<T extends StockPledgeRequirementListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the row view handed over by the holder. The quoted string only names the field in
	 * the error raised when an id is absent, so a layout missing any of these ids fails here, at
	 * holder creation, rather than at first use.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvWaitProj, "field 'tvWaitProj'");
		target.tvWaitProj = finder.castView(view, R.id.tvWaitProj, "field 'tvWaitProj'");
		view = finder.findRequiredView(source, R.id.llWaitProj, "field 'llWaitProj'");
		target.llWaitProj = finder.castView(view, R.id.llWaitProj, "field 'llWaitProj'");
		view = finder.findRequiredView(source, R.id.llOverProj, "field 'llOverProj'");
		target.llOverProj = finder.castView(view, R.id.llOverProj, "field 'llOverProj'");
		view = finder.findRequiredView(source, R.id.rlRemainDays, "field 'rlRemainDays'");
		target.rlRemainDays = finder.castView(view, R.id.rlRemainDays, "field 'rlRemainDays'");
		view = finder.findRequiredView(source, R.id.tvListcoName, "field 'tvListcoName'");
		target.tvListcoName = finder.castView(view, R.id.tvListcoName, "field 'tvListcoName'");
		view = finder.findRequiredView(source, R.id.tvListcoCode, "field 'tvListcoCode'");
		target.tvListcoCode = finder.castView(view, R.id.tvListcoCode, "field 'tvListcoCode'");
		view = finder.findRequiredView(source, R.id.rtProjStatusText, "field 'rtProjStatusText'");
		target.rtProjStatusText = finder.castView(view, R.id.rtProjStatusText, "field 'rtProjStatusText'");
		view = finder.findRequiredView(source, R.id.llStockPledgeContainer, "field 'llStockPledgeContainer'");
		target.llStockPledgeContainer = finder.castView(view, R.id.llStockPledgeContainer, "field 'llStockPledgeContainer'");
		// vLastLine and vNoMoreProj are plain View fields, so the found view is assigned as is,
		// without a cast.
		view = finder.findRequiredView(source, R.id.vLastLine, "field 'vLastLine'");
		target.vLastLine = view;
		// The id is v_nomoreproj while the field is vNoMoreProj; the layout and the holder's @Bind
		// annotation must both keep this exact id.
		view = finder.findRequiredView(source, R.id.v_nomoreproj, "field 'vNoMoreProj'");
		target.vNoMoreProj = view;
		view = finder.findRequiredView(source, R.id.tvPledgePriority, "field 'tvPledgePriority'");
		target.tvPledgePriority = finder.castView(view, R.id.tvPledgePriority, "field 'tvPledgePriority'");
		view = finder.findRequiredView(source, R.id.llPriorityInfoOfJc, "field 'llPriorityInfoOfJc'");
		target.llPriorityInfoOfJc = finder.castView(view, R.id.llPriorityInfoOfJc, "field 'llPriorityInfoOfJc'");
		view = finder.findRequiredView(source, R.id.tvPriorityHasRate, "field 'tvPriorityHasRate'");
		target.tvPriorityHasRate = finder.castView(view, R.id.tvPriorityHasRate, "field 'tvPriorityHasRate'");
		view = finder.findRequiredView(source, R.id.tvPriorityRemainRate, "field 'tvPriorityRemainRate'");
		target.tvPriorityRemainRate = finder.castView(view, R.id.tvPriorityRemainRate, "field 'tvPriorityRemainRate'");
	}

	/**
	 * Only the holder's references are dropped; the views themselves are left unchanged.
	 */
	@Override public void unbind(T target) {
		target.tvWaitProj = null;
		target.llWaitProj = null;
		target.llOverProj = null;
		target.rlRemainDays = null;
		target.tvListcoName = null;
		target.tvListcoCode = null;
		target.rtProjStatusText = null;
		target.llStockPledgeContainer = null;
		target.vLastLine = null;
		target.vNoMoreProj = null;
		target.tvPledgePriority = null;
		target.llPriorityInfoOfJc = null;
		target.tvPriorityHasRate = null;
		target.tvPriorityRemainRate = null;
	}
}
