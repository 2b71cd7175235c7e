/*
 * Builds a vertical list from a transfer detail: one DetailPageGroupView per entry of its group
 * cell list, with inflated divider lines, followed by a remark row that shows the transfer's memo.
 * The content is built once, in the constructor, and there is no way to rebind new data.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

public class TransferDetailBaseListLL extends LinearLayout{

	private TransferDetail transferDetail;
	private Context context;


	/**
	 * Number of entries in the group cell list, stored when the content is built.
	 */
	private int groupCount;

	public TransferDetailBaseListLL(Context context,TransferDetail transferDetail)
	{
		super(context);

		this.transferDetail = transferDetail;
		this.context = context;

		buildContent();
	}


	private void buildContent()
	{
		// If the detail, its data or the list is null, nothing is added and the layout keeps its
		// default parameters.
		if (transferDetail != null)
			if(transferDetail.data != null)
				if(transferDetail.data.groupCellList != null){
					// RelativeLayout parameters, so the parent this is added to is expected to be
					// a RelativeLayout.
					this.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT));
					this.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));

					this.setOrientation(VERTICAL);

					groupCount = transferDetail.data.groupCellList.size();



					// A top divider is added only when there is at least one group, but the remark
					// row is still added for an empty list.
					if(groupCount > 0){
						View topLine = LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null);
						this.addView(topLine);
					}


					// Each group is followed by a divider. For 3 groups the order is line, group,
					// line, group, line, group, line, then the remark row.
					for (int i = 0; i < groupCount; i++) {

						// Each cell's own displayType selects how its group view is drawn.
						DetailPageGroupView detailPageGroupView = new DetailPageGroupView(context, transferDetail.data.groupCellList.get(i), transferDetail.data.groupCellList.get(i).displayType);

						this.addView(detailPageGroupView);

						View line = LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null);
						this.addView(line);
					}

					TransferDetailBaseRemarkRL transferDetailBaseRemarkRL = new TransferDetailBaseRemarkRL(context,transferDetail.data.transfer);
					this.addView(transferDetailBaseRemarkRL);
				}

	}

	/**
	 * 备注
	 */
	public class TransferDetailBaseRemarkRL extends RelativeLayout{
		private TransferDetail.DataEntity.TransferEntity transferEntity;
		private Context context;

		public TransferDetailBaseRemarkRL(Context context,TransferDetail.DataEntity.TransferEntity transferEntity){
			super(context);
			this.transferEntity = transferEntity;
			this.context = context;
			buildContent();
		}

		/**
		 * If the transfer entity is null, the row stays empty. Otherwise it holds a fixed "remark"
		 * label on the left and the memo on the right. The memo is capped at 260 dp wide, so long
		 * text wraps and makes the row taller. A 1 px line is pinned to the bottom.
		 */
		private void buildContent(){
			if(transferEntity != null){
				this.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
		                LinearLayout.LayoutParams.WRAP_CONTENT));
				this.setBackgroundColor(context.getResources().getColor(R.color.white));
				RelativeLayout.LayoutParams itemLeftTVParam = new RelativeLayout.LayoutParams(
						 LinearLayout.LayoutParams.WRAP_CONTENT,
						 Util.dp2px(40));
				TextView itemLeftTV = new TextView(context);
				itemLeftTV.setLayoutParams(itemLeftTVParam);
				itemLeftTV.setPadding(Util.dp2px(16), Util.dp2px(10), 0, 0);
				itemLeftTV.setText(context.getResources().getString(R.string.string_remark));
				itemLeftTV.setTextColor(context.getResources().getColor(R.color.color_item_tip));

				this.addView(itemLeftTV);

				RelativeLayout.LayoutParams itemRightTVParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				itemRightTVParam.addRule(ALIGN_PARENT_RIGHT);
				TextView itemRightTV = new TextView(context);
				itemRightTV.setLayoutParams(itemRightTVParam);
				itemRightTV.setMaxWidth(Util.dp2px(260));
				itemRightTV.setPadding(Util.dp2px(16), Util.dp2px(10), Util.dp2px(16), Util.dp2px(10));
				itemRightTV.setGravity(Gravity.CENTER_VERTICAL);
				itemRightTV.setText(transferEntity.memo);
				itemRightTV.setTextColor(context.getResources().getColor(R.color.color_item_value));

				this.addView(itemRightTV);

				ImageView lineImageView = new ImageView(context);

				// LayoutParams here resolves to RelativeLayout's, which allows the
				// bottom-alignment rule.
				LayoutParams lineImageViewParam = new LayoutParams(
						LayoutParams.MATCH_PARENT,1);
				lineImageViewParam.addRule(ALIGN_PARENT_BOTTOM);

				lineImageView.setLayoutParams(lineImageViewParam);
				lineImageView.setBackgroundColor(context.getResources().getColor(R.color.color_item_line));

				this.addView(lineImageView);
			}
		}


	}
}
