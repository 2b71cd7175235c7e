/*
 * Builds a vertical list from the transfer detail's info cell list, one DetailPageGroupView per
 * cell. The first cell is built with display type 0 and every later cell with type 1. Inflated
 * dividers go above the first cell and between cells, and a 1 px coloured line closes the list.
 * For two cells: top line, cell 0, line, cell 1, 1 px line.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.transfer.TransferDetail;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

public class TransferDetailCompanyListLL extends LinearLayout{

	private TransferDetail transferDetail;
	private Context context;


	public TransferDetailCompanyListLL(Context context,TransferDetail transferDetail)
	{
		super(context);

		this.transferDetail = transferDetail;
		this.context = context;

		buildContent();
	}


	private void buildContent()
	{
		// If any link in the chain is null, the layout is left empty.
		if (transferDetail != null)
			if(transferDetail.data != null)
				if(transferDetail.data.listoInfoCellList != null){
					this.setLayoutParams(new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT));
					
					this.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));

					this.setOrientation(VERTICAL);

					int count = transferDetail.data.listoInfoCellList.size();

					if(count > 0){
						View topLine = LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null);
						this.addView(topLine);
					}


					for (int i = 0; i < count; i++) {
						if(i == 0){
							DetailPageGroupView detailPageGroupView = new DetailPageGroupView(context, transferDetail.data.listoInfoCellList.get(i), 0);
							this.addView(detailPageGroupView);
						}else {
							DetailPageGroupView detailPageGroupView = new DetailPageGroupView(context, transferDetail.data.listoInfoCellList.get(i), 1);
							this.addView(detailPageGroupView);
						}

						// The last cell gets a plain 1 px line instead of the inflated divider.
						if(i == count - 1){
							ImageView view = new ImageView(context);

							LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

							view.setBackgroundColor(context.getResources().getColor(R.color.color_item_line));

							view.setLayoutParams(params);

							this.addView(view);
						}else {
							View line = LayoutInflater.from(context).inflate(R.layout.view_transferdetail_list_line, null);
							this.addView(line);
						}
					}
				}
	}

}
