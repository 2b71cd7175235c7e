/*
 * Shows one latest-deal row from a LastedDzItem: three value and description columns, the company
 * name with its bracketed code, and a date in the top right. The constructor binds the view
 * fields, and bindLastedDz fills them and installs a click listener.
 */
package com.jalbetia.finance.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.homeindex.LastedDzItem;

public class DzLastedHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.vTopLine)
    View vTopLine;
    @Bind(R.id.vTopRect)
    View vTopRect;
    @Bind(R.id.tvItemName)
    TextView tvItemName;
    @Bind(R.id.tvItemCode)
    TextView tvItemCode;
    @Bind(R.id.tvRightTop)
    TextView tvRightTop;
    @Bind(R.id.llNameCodeTags)
    LinearLayout llNameCodeTags;
    @Bind(R.id.tvCol1Value)
    TextView tvCol1Value;
    @Bind(R.id.tvCol1Unit)
    TextView tvCol1Unit;
    @Bind(R.id.tvCol1Display)
    TextView tvCol1Display;
    @Bind(R.id.tvCol2Value)
    TextView tvCol2Value;
    @Bind(R.id.tvCol2Unit)
    TextView tvCol2Unit;
    @Bind(R.id.tvCol2Display)
    TextView tvCol2Display;
    @Bind(R.id.tvCol3Value)
    TextView tvCol3Value;
    @Bind(R.id.tvCol3Unit)
    TextView tvCol3Unit;
    @Bind(R.id.tvCol3Display)
    TextView tvCol3Display;
    @Bind(R.id.llContent)
    LinearLayout llContent;

    public DzLastedHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The click listener is installed even when listener is null, because the null check runs at
     * tap time. The position reported is the one passed in at bind time, so it does not follow
     * later moves of the row.
     */
    public void bindLastedDz(LastedDzItem item, final InterfaceOnItemClickListener listener, final int position) {

        tvCol1Value.setText(item.part1Value);
        tvCol2Value.setText(item.part2Value);
        tvCol3Value.setText(item.part3Value);
        tvCol1Display.setText(item.part1Desc);
        tvCol2Display.setText(item.part2Desc);
        tvCol3Display.setText(item.part3Desc);
        tvItemName.setText(item.listCoName);
        // A code such as 000001 shows as [000001], and a null code shows as [null].
        tvItemCode.setText("["+item.listCoCode+"]");
        tvRightTop.setText(item.noticeDate);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemView, position);
                }
            }
        });


    }



}
