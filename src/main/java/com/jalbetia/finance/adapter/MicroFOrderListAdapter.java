/*
 * Renders order list items. Each row shows the company name, an optional bracketed code, a
 * trade-status tag, and a horizontal strip with one three-column block per display group,
 * separated by thin dividers. The item flagged isLast also shows a closing line and a no-more
 * view. Views are found through ButterKnife via the holder's annotated fields. Taps go to the item
 * listener with the adapter position read at click time.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.microfinance.OrderListItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.RoadshowTag;

import java.util.ArrayList;

public class MicroFOrderListAdapter extends RecyclerView.Adapter {
	
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tvListcoName)
		TextView tvListcoName;
		@Bind(R.id.tvListcoCode)
		TextView tvListcoCode;
		@Bind(R.id.rtProjStatusText)
		RoadshowTag rtProjStatusText;
		@Bind(R.id.vLastLine)
		View vLastLine;
		@Bind(R.id.v_nomoreproj)
		View vNoMoreProj;
		@Bind(R.id.llFundContainer)
		LinearLayout llFundContainer;

		public ViewHolder(View view) {
			super(view);
			// Fills the @Bind fields through the matching ViewBinder, which fails if any id is
			// missing from item_microf_order_list.
			ButterKnife.bind(this, view);
		}
	}

	private Context context;
	private ArrayList<OrderListItem> orderItems;
	private InterfaceOnItemClickListener itemClickListener;

	public MicroFOrderListAdapter(Context context, ArrayList<OrderListItem> orderItems) {
		this.context = context;
		this.orderItems = orderItems;
	}

	@Override
	public int getItemCount() {
		return orderItems == null ? 0 : orderItems.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_microf_order_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindOrder((ViewHolder) holder, position);
	}

	public void bindOrder(final ViewHolder holder, final int position) {
		final OrderListItem item = orderItems.get(position);
		// Both branches set the two views because a recycled holder may have shown them for an
		// earlier last item.
		if(item.isLast) {
			Util.setVisible(new View[]{holder.vLastLine, holder.vNoMoreProj});
		}
		else {
			Util.setGone(holder.vLastLine, holder.vNoMoreProj);
		}
		if(UtilString.isEmpty(item.listcoCode)) {
			Util.setGone(holder.tvListcoCode);
		} else {
			Util.setVisible(new View[]{holder.tvListcoCode});
			// A code of 600000 shows as "[600000]"; an empty code hides the view instead.
			holder.tvListcoCode.setText("[" + item.listcoCode + "]");
		}
		holder.tvListcoName.setText(item.listcoName);
		UtilMethod.setTradeStatusTag(holder.rtProjStatusText, item.status, item.statusDescription);
		// The recycled container still holds the previous item's blocks, so it is emptied before
		// rebuilding.
		UtilMethod.clearLayouts(new LinearLayout[]{holder.llFundContainer});
		// The cast requires displayGroups to be an ArrayList at run time. A null or empty list
		// leaves the strip empty.
		ArrayList<ColumnDisplayGroupEntity> list= (ArrayList<ColumnDisplayGroupEntity>) item.displayGroups;
		if(list != null && list.size() > 0){
			for (int i = 0; i <list.size() ; i++) {
				ColumnDisplayGroupEntity columnDisplayGroupEntity=list.get(i);
				View topView= View.inflate(context, R.layout.item_requirement_orderproj_top,null);
				// Zero width with weight 1 splits the container width equally among the groups.
				topView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				TextView tvTopCol1= (TextView) topView.findViewById(R.id.tvTopCol1);
				TextView tvTopCol2= (TextView) topView.findViewById(R.id.tvTopCol2);
				TextView tvTopCol3= (TextView) topView.findViewById(R.id.tvTopCol3);
				RelativeLayout rlTop=(RelativeLayout) topView.findViewById(R.id.rlTop);
				UtilMethod.bindThreeColumnTexts(tvTopCol1,tvTopCol2,tvTopCol3, columnDisplayGroupEntity);
				// vertical divider between display groups
				if (i>0) {
					// The divider is one pixel wide at full height and starts 20 dp down. Because
					// it is added only before groups after the first, three groups give five
					// children: group, divider, group, divider, group.
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
					lineParams.setMargins(0, Util.dp2px(20),0,0);
					View lineView = ViewUtil.createColorDivider(context,"#f0f2f5");
					holder.llFundContainer.addView(lineView,lineParams);
				}
				holder.llFundContainer.addView(topView);
			}
		}

		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read at click time, so a row that moved since binding reports its current
					// position.
					itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
				}
			});
		}
	}

	public void setOnItemClickListener(InterfaceOnItemClickListener listener) {
		this.itemClickListener = listener;
	}

}
