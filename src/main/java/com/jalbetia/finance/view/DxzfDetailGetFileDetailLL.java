package com.jalbetia.finance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfDetail;

/**
 * Vertical block that lists historical allocations, with one group of label rows per entry.
 */
public class DxzfDetailGetFileDetailLL extends LinearLayout {

    private DxzfDetail detail;

    private Context context;

    public DxzfDetailGetFileDetailLL(Context context, DxzfDetail detail) {
        super(context);

        this.context = context;
        this.detail = detail;

        buildLayout();
    }

    private void buildLayout() {

        // With no detail, data or allocation list, nothing is added and layout params, background
        // and orientation stay unset.
        if (detail == null || detail.data == null || detail.data.dxzfHistoryAllocatesList == null)
            return;

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The divider is added first so the block opens with a line above the group.
        addView(inflater.inflate(R.layout.divider_line, null));


        addView(new DxzfDetailGetFileDetailLL$DxzfDetailCompanyGroupLL(this, context, detail.data.dxzfHistoryAllocatesList));
    }

}
