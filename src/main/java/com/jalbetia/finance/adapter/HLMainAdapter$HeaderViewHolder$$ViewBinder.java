/*
 * Connects each field of HLMainAdapter.HeaderViewHolder to its view in the inflated header layout,
 * and clears those fields again. bind runs when the holder's constructor calls ButterKnife.bind.
 * It looks up each id inside source and stores the cast view in the matching field. unbind sets
 * the same twelve fields back to null. The two methods must name the same fields, so a field added
 * to the holder needs a lookup in bind and a reset in unbind.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

public class HLMainAdapter$HeaderViewHolder$$ViewBinder<T extends HLMainAdapter.HeaderViewHolder>
	 implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind( ButterKnife.Finder finder, final T target, Object source )
	{
		View view;
		// findRequiredView throws an exception carrying the quoted description when the id is not
		// in source, so a layout missing any of these views cannot yield a half-bound holder.
		view = finder.findRequiredView( source, R.id.tvProfitIndex, "field 'tvProfitIndex'" );
		// castView converts the view to the field's declared type: TextView here, LinearLayout or
		// ImageView below. A type mismatch is reported with the same description.
		target.tvProfitIndex = finder.castView( view, R.id.tvProfitIndex, "field 'tvProfitIndex'" );
		view = finder.findRequiredView( source, R.id.llFirst, "field 'llFirst'" );
		target.llFirst = finder.castView( view, R.id.llFirst, "field 'llFirst'" );
		view = finder.findRequiredView( source, R.id.llProfitHelp, "field 'llProfitHelp'" );
		target.llProfitHelp = finder.castView( view, R.id.llProfitHelp, "field 'llProfitHelp'" );
		view = finder.findRequiredView( source, R.id.ivProfitIndex, "field 'ivProfitIndex'" );
		target.ivProfitIndex = finder.castView( view, R.id.ivProfitIndex, "field 'ivProfitIndex'" );
		view = finder.findRequiredView( source, R.id.llLineProfit, "field 'llLineProfit'" );
		target.llLineProfit = finder.castView( view, R.id.llLineProfit, "field 'llLineProfit'" );
		view = finder.findRequiredView( source, R.id.llSyContainer, "field 'llSyContainer'" );
		target.llSyContainer = finder.castView( view, R.id.llSyContainer, "field 'llSyContainer'" );
		view = finder.findRequiredView( source, R.id.tvRiskIndex, "field 'tvRiskIndex'" );
		target.tvRiskIndex = finder.castView( view, R.id.tvRiskIndex, "field 'tvRiskIndex'" );
		view = finder.findRequiredView( source, R.id.llSecond, "field 'llSecond'" );
		target.llSecond = finder.castView( view, R.id.llSecond, "field 'llSecond'" );
		view = finder.findRequiredView( source, R.id.llRiskHelp, "field 'llRiskHelp'" );
		target.llRiskHelp = finder.castView( view, R.id.llRiskHelp, "field 'llRiskHelp'" );
		view = finder.findRequiredView( source, R.id.ivRiskIndex, "field 'ivRiskIndex'" );
		target.ivRiskIndex = finder.castView( view, R.id.ivRiskIndex, "field 'ivRiskIndex'" );
		view = finder.findRequiredView( source, R.id.llLineRisk, "field 'llLineRisk'" );
		target.llLineRisk = finder.castView( view, R.id.llLineRisk, "field 'llLineRisk'" );
		view = finder.findRequiredView( source, R.id.llFxContainer, "field 'llFxContainer'" );
		target.llFxContainer = finder.castView( view, R.id.llFxContainer, "field 'llFxContainer'" );
	}

	@Override
	public void unbind( T target )
	{
		// Dropping these references lets the views be released while the holder object itself is
		// still reachable.
		target.tvProfitIndex = null;
		target.llFirst = null;
		target.llProfitHelp = null;
		target.ivProfitIndex = null;
		target.llLineProfit = null;
		target.llSyContainer = null;
		target.tvRiskIndex = null;
		target.llSecond = null;
		target.llRiskHelp = null;
		target.ivRiskIndex = null;
		target.llLineRisk = null;
		target.llFxContainer = null;
	}
}
