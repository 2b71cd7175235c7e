/*
 * Wires each field of HLMainAdapter.NormalViewHolder to its view in the statistics row layout, and
 * resets the fields on unbind. bind is reached from ButterKnife.bind in the holder's constructor.
 * It resolves fourteen ids inside source in turn, and each lookup reuses the single local view
 * variable. unbind nulls exactly those fourteen fields, so the two lists must change together.
 */
package com.jalbetia.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.hlview.TinyHLView;

public class HLMainAdapter$NormalViewHolder$$ViewBinder<T extends HLMainAdapter.NormalViewHolder>
	 implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind( ButterKnife.Finder finder, final T target, Object source )
	{
		View view;
		// A missing id throws with the quoted field description. The row layout must therefore
		// contain every view listed here, including llType and llHLMain, which the adapter never
		// reads.
		view = finder.findRequiredView( source, R.id.tvTitle, "field 'tvTitle'" );
		target.tvTitle = finder.castView( view, R.id.tvTitle, "field 'tvTitle'" );
		view = finder.findRequiredView( source, R.id.llTitle, "field 'llTitle'" );
		target.llTitle = finder.castView( view, R.id.llTitle, "field 'llTitle'" );
		view = finder.findRequiredView( source, R.id.tvType, "field 'tvType'" );
		target.tvType = finder.castView( view, R.id.tvType, "field 'tvType'" );
		view = finder.findRequiredView( source, R.id.tvNumber, "field 'tvNumber'" );
		target.tvNumber = finder.castView( view, R.id.tvNumber, "field 'tvNumber'" );
		view = finder.findRequiredView( source, R.id.llType, "field 'llType'" );
		target.llType = finder.castView( view, R.id.llType, "field 'llType'" );
		view = finder.findRequiredView( source, R.id.tvAmount, "field 'tvAmount'" );
		target.tvAmount = finder.castView( view, R.id.tvAmount, "field 'tvAmount'" );
		view = finder.findRequiredView( source, R.id.tvNum, "field 'tvNum'" );
		target.tvNum = finder.castView( view, R.id.tvNum, "field 'tvNum'" );
		view = finder.findRequiredView( source, R.id.llHLMain, "field 'llHLMain'" );
		target.llHLMain = finder.castView( view, R.id.llHLMain, "field 'llHLMain'" );
		view = finder.findRequiredView( source, R.id.thlvView, "field 'thlvView'" );
		// thlvView is the only custom view type bound here. The adapter passes it HLPoint lists
		// through setPoints, and the explicit cast pins the result to TinyHLView.
		target.thlvView = ( TinyHLView ) finder.castView( view, R.id.thlvView, "field 'thlvView'" );
		view = finder.findRequiredView( source, R.id.tvAmountUnit, "field 'tvAmountUnit'" );
		target.tvAmountUnit = finder.castView( view, R.id.tvAmountUnit, "field 'tvAmountUnit'" );
		view = finder.findRequiredView( source, R.id.tvAmountTip, "field 'tvAmountTip'" );
		target.tvAmountTip = finder.castView( view, R.id.tvAmountTip, "field 'tvAmountTip'" );
		view = finder.findRequiredView( source, R.id.tvNumUnit, "field 'tvNumUnit'" );
		target.tvNumUnit = finder.castView( view, R.id.tvNumUnit, "field 'tvNumUnit'" );
		view = finder.findRequiredView( source, R.id.tvNumTip, "field 'tvNumTip'" );
		target.tvNumTip = finder.castView( view, R.id.tvNumTip, "field 'tvNumTip'" );
		view = finder.findRequiredView( source, R.id.llTypeContainer, "field 'llTypeContainer'" );
		target.llTypeContainer = finder.castView( view, R.id.llTypeContainer, "field 'llTypeContainer'" );
	}

	@Override
	public void unbind( T target )
	{
		// After this call any code touching the holder's views would hit null, so unbind belongs
		// only at the end of the holder's use.
		target.tvTitle = null;
		target.llTitle = null;
		target.tvType = null;
		target.tvNumber = null;
		target.llType = null;
		target.tvAmount = null;
		target.tvNum = null;
		target.llHLMain = null;
		target.thlvView = null;
		target.tvAmountUnit = null;
		target.tvAmountTip = null;
		target.tvNumUnit = null;
		target.tvNumTip = null;
		target.llTypeContainer = null;
	}
}
