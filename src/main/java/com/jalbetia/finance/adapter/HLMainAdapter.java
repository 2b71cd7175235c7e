/*
 * Feeds a RecyclerView list made of an optional index header followed by one row per statistics
 * item, all read from a single HLMain.DataBean. getItemCount and getItemViewType both base the
 * layout on whether tonglianRateData is present, and bindHolder subtracts the same one-row offset
 * to reach the list index. The header shows two index values with trend icons and line charts, and
 * opens a web page when either container is tapped. Each row fills text fields and a small chart,
 * and forwards taps to an optional OnOtherButtonClickListener. The RecyclerView overrides delegate
 * to createHolder and bindHolder.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.homeindex.TonglianRateDataEntity;
import com.jalbetia.finance.model.news.HLMain;
import com.jalbetia.finance.model.news.HLMainItem;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.LineWithBgView;
import com.jalbetia.finance.view.hlview.HLPoint;
import com.jalbetia.finance.view.hlview.TinyHLView;

import java.util.ArrayList;

public class HLMainAdapter
	   extends RecyclerView.Adapter
{

	/**
	 * Must be a BaseActivity when header taps open URLs, because openProfitIndex and openRiskIndex
	 * cast it to reach its fragment manager.
	 */
	Context context;
	OnOtherButtonClickListener listener;
	/**
	 * May be null; getItemCount then reports zero rows and no other method reads it.
	 */
	HLMain.DataBean data;
	private Handler handler;

	public HLMainAdapter( HLMain.DataBean data,
						  Context context )
	{
		this.data = data;
		this.context = context;
		this.handler = new Handler( );
	}

	// 1: index header (only at position 0 when rate data exists), 3: statistics row
	@Override
	public int getItemViewType( int position )
	{
		// Reached only when getItemCount is positive, so data is non-null here.
		if ( position == 0 && data.tonglianRateData != null )
		{
			return 1;
		}
		return 3;
	}

	/**
	 * Maps a status code to the trend arrow: 1 shows the up icon, -1 the down icon, and 0 or -2
	 * hide the view. Any other value leaves the view's visibility and image as they were.
	 */
	private void setIndicatorIcon( int syZhishuStatus, ImageView iv )
	{
		switch ( syZhishuStatus )
		{
			case 1:
				Util.setVisible( iv );
				iv.setImageResource( R.mipmap.icon_home_dxzfindex_valueup );
				break;
			case -1:
				Util.setVisible( iv );
				iv.setImageResource( R.mipmap.icon_home_dxzfindex_valuedown );
				break;
			case 0:
			case -2:
				Util.setGone( iv );
				break;
		}
	}

	public void bindHolder( final ViewHolder holder, int position )
	{
		if ( getItemViewType( position ) == 1 )
		{
			TonglianRateDataEntity trd = data.tonglianRateData;

			// One shared listener serves both containers and dispatches on the tapped view's id.
			Util.setOnClickListeners( clickListener, ( ( HeaderViewHolder ) holder ).llSyContainer,
						   ( ( HeaderViewHolder ) holder ).llFxContainer );
			( ( HeaderViewHolder ) holder ).tvProfitIndex.setText( String.valueOf( trd.syZhishu ) );
			( ( HeaderViewHolder ) holder ).tvRiskIndex.setText( String.valueOf( trd.fxZhishu ) );
			setIndicatorIcon( trd.syZhishuStatus, ( ( HeaderViewHolder ) holder ).ivProfitIndex );
			setIndicatorIcon( trd.fxZhishuStatus, ( ( HeaderViewHolder ) holder ).ivRiskIndex );

			// When the list is null or empty the block is skipped, so a chart from an earlier bind
			// stays in place.
			if ( trd.syZhiShuList != null && trd.syZhiShuList.size( ) > 0 )
			{
				double[] points = new double[trd.syZhiShuList.size( )];
				for ( int i = 0; i < trd.syZhiShuList.size( ); i++ )
				{
					points[i] = trd.syZhiShuList.get( i ).doubleValue( );
				}
				// Clearing first keeps a rebound header at one chart instead of adding another on
				// each bind.
				UtilMethod.clearLayouts( ( ( HeaderViewHolder ) holder ).llLineProfit );
				( ( HeaderViewHolder ) holder ).llLineProfit.addView(
							   new LineWithBgView( context, points ) );
			}
			if ( trd.fxZhiShuList != null && trd.fxZhiShuList.size( ) > 0 )
			{
				double[] points = new double[trd.fxZhiShuList.size( )];
				for ( int i = 0; i < trd.fxZhiShuList.size( ); i++ )
				{
					points[i] = trd.fxZhiShuList.get( i ).doubleValue( );
				}
				UtilMethod.clearLayouts( ( ( HeaderViewHolder ) holder ).llLineRisk );
				( ( HeaderViewHolder ) holder ).llLineRisk.addView(
							   new LineWithBgView( context, points ) );
			}
		}
		else
		{
			// Skips past the header when it exists. With rate data, position 3 maps to list index
			// 2; without it, position 3 is index 3.
			final int realPosition = position - ( data.tonglianRateData == null ? 0 : 1 );
			// Returns without touching the holder when the list is absent or the index is past its
			// end, leaving earlier content in the views.
			if ( data.tongji == null || data.tongji.list == null || realPosition >= data.tongji.list.size( ) )
			{
				return;
			}
			final HLMainItem item = data.tongji.list.get( realPosition );
			( ( NormalViewHolder ) holder ).tvType.setText( item.progress );
			( ( NormalViewHolder ) holder ).tvNumber.setText( item.num2 );
			( ( NormalViewHolder ) holder ).tvAmount.setText( item.amount );
			( ( NormalViewHolder ) holder ).tvAmountUnit.setText( item.amountUnit );
			( ( NormalViewHolder ) holder ).tvAmountTip.setText( item.amountType );
			( ( NormalViewHolder ) holder ).tvNum.setText( item.num1 );
			( ( NormalViewHolder ) holder ).tvNumUnit.setText( item.num1Unit );
			( ( NormalViewHolder ) holder ).tvNumTip.setText( item.num1Type );
			// Only the first statistics row shows the section title.
			if ( realPosition == 0 )
			{
				Util.setVisible( ( ( NormalViewHolder ) holder ).llTitle );
				( ( NormalViewHolder ) holder ).tvTitle.setText( data.tongji.title );
			}
			else
			{
				Util.setGone( ( ( NormalViewHolder ) holder ).llTitle );
			}
			ArrayList< HLPoint > points = new ArrayList<>( );
			// If either list is null, setPoints is not called and the chart keeps its previous
			// points.
			if ( item.numList != null && item.amountList != null )
			{
				// Pairs only as many entries as the shorter list holds.
				int size = Math.min( item.numList.size( ), item.amountList.size( ) );
				for ( int i = 0; i < size; i++ )
				{
					// Inserting at index 0 reverses the order: amountList [a0, a1, a2] with
					// numList [n0, n1] gives points [(a1, n1), (a0, n0)].
					points.add( 0, new HLPoint( "", item.amountList.get( i ).floatValue( ), item.numList.get( i ).intValue( ) ) );
				}
				( ( NormalViewHolder ) holder ).thlvView.setPoints( points, 0, 0 );
			}
			// Without a listener, no click handlers are attached on this bind.
			if ( listener != null )
			{
				( ( NormalViewHolder ) holder ).llTypeContainer.setOnClickListener( new View.OnClickListener ( )
				{
					@Override
					public void onClick( View v )
					{
						// Code 2 marks a tap on the type container and code 1 below marks a tap on
						// the row view. Both pass the list index, not the adapter position.
						listener.onOtherButtonClick( 2, realPosition, item );
					}
				} );
				( ( NormalViewHolder ) holder ).itemView.setOnClickListener( new View.OnClickListener ( )
				{
					@Override
					public void onClick( View v )
					{
						listener.onOtherButtonClick( 1, realPosition, item );
					}
				} );
			}
		}
	}

	/**
	 * Does nothing without rate data or when the risk URL is empty.
	 */
	private void openRiskIndex( )
	{
		if ( data.tonglianRateData != null )
		{
			String url = data.tonglianRateData.fxZhishuURL;
			if ( !UtilString.isEmpty( url ) )
			{
				IntentUtil.openUrl( context, url,
							   "", ( ( BaseActivity ) context ).getSupportFragmentManager( ) );
			}
		}
	}

	/**
	 * Same flow as openRiskIndex, using syZhishuURL.
	 */
	private void openProfitIndex( )
	{
		if ( data.tonglianRateData != null )
		{
			String url = data.tonglianRateData.syZhishuURL;
			if ( !UtilString.isEmpty( url ) )
			{
				IntentUtil.openUrl( context, url, "", ( ( BaseActivity ) context ).getSupportFragmentManager( ) );
			}
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener ( )
	{
		@Override
		public void onClick( View v )
		{
			// Only the two header container ids are handled; taps on other views are ignored.
			switch ( v.getId( ) )
			{
				case R.id.llSyContainer:
					openProfitIndex( );
					break;
				case R.id.llFxContainer:
					openRiskIndex( );
					break;
			}
		}
	};

	/**
	 * Must be set before rows are bound, since bindHolder attaches row click handlers only when a
	 * listener exists at bind time.
	 */
	public void setOnOtherButtonClickListener( OnOtherButtonClickListener li )
	{
		this.listener = li;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		return createHolder( parent, viewType );
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
	{
		bindHolder( ( ViewHolder ) holder, position );
	}

	@Override
	public int getItemCount( )
	{
		// Example: rate data plus four statistics items gives 5.
		int count = 0;
		if ( data != null )
		{
			if ( data.tonglianRateData != null )
			{
				count += 1;
			}
			if ( data.tongji != null && data.tongji.list != null )
			{
				count += data.tongji.list.size( );
			}
		}

		return count;
	}

	public ViewHolder createHolder( ViewGroup parent, int viewType )
	{
		// Any type other than 1, which is 3 in practice, inflates the statistics row.
		if ( viewType == 1 )
		{
			View view = LayoutInflater.from( context ).inflate( R.layout.l_home_index, parent, false );
			HeaderViewHolder holder = new HeaderViewHolder( view );
			return holder;
		}
		else
		{
			View view = LayoutInflater.from( context ).inflate( R.layout.item_hlmain, parent, false );
			NormalViewHolder holder = new NormalViewHolder( view );
			return holder;
		}
	}

	/**
	 * Common base type lets createHolder return and bindHolder accept both kinds, with bindHolder
	 * casting according to the view type.
	 */
	static public class ViewHolder
		   extends RecyclerView.ViewHolder
	{
		public ViewHolder( View itemView )
		{
			super( itemView );
		}
	}

	static public class NormalViewHolder
		   extends ViewHolder
	{
		@Bind( R.id.tvTitle )
		TextView tvTitle;
		@Bind( R.id.llTitle )
		LinearLayout llTitle;
		@Bind( R.id.tvType )
		TextView tvType;
		@Bind( R.id.tvNumber )
		TextView tvNumber;
		@Bind( R.id.llType )
		LinearLayout llType;
		@Bind( R.id.tvAmount )
		TextView tvAmount;
		@Bind( R.id.tvNum )
		TextView tvNum;
		@Bind( R.id.llHLMain )
		LinearLayout llHLMain;
		@Bind( R.id.thlvView )
		TinyHLView thlvView;
		@Bind( R.id.tvAmountUnit )
		TextView tvAmountUnit;
		@Bind( R.id.tvAmountTip )
		TextView tvAmountTip;
		@Bind( R.id.tvNumUnit )
		TextView tvNumUnit;
		@Bind( R.id.tvNumTip )
		TextView tvNumTip;
		@Bind( R.id.llTypeContainer )
		LinearLayout llTypeContainer;


		public NormalViewHolder( View itemView )
		{
			super( itemView );
			ButterKnife.bind( this, itemView );
		}
	}

	static public class HeaderViewHolder
		   extends ViewHolder
	{
		public HeaderViewHolder( View itemView )
		{
			super( itemView );
			ButterKnife.bind( this, itemView );
		}

		@Bind( R.id.tvProfitIndex )
		TextView tvProfitIndex;
		@Bind( R.id.llFirst )
		LinearLayout llFirst;
		@Bind( R.id.llProfitHelp )
		LinearLayout llProfitHelp;
		@Bind( R.id.ivProfitIndex )
		ImageView ivProfitIndex;
		@Bind( R.id.llLineProfit )
		LinearLayout llLineProfit;
		@Bind( R.id.llSyContainer )
		LinearLayout llSyContainer;
		@Bind( R.id.tvRiskIndex )
		TextView tvRiskIndex;
		@Bind( R.id.llSecond )
		LinearLayout llSecond;
		@Bind( R.id.llRiskHelp )
		LinearLayout llRiskHelp;
		@Bind( R.id.ivRiskIndex )
		ImageView ivRiskIndex;
		@Bind( R.id.llLineRisk )
		LinearLayout llLineRisk;
		@Bind( R.id.llFxContainer )
		LinearLayout llFxContainer;

	}
}
