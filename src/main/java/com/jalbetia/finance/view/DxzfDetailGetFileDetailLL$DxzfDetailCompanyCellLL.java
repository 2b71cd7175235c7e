package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.util.Util;

/**
 * One label and value row. The label column is fixed at 84dp and right aligned, so the values line
 * up across rows.
 */
public class DxzfDetailGetFileDetailLL$DxzfDetailCompanyCellLL extends LinearLayout {

    final DxzfDetailGetFileDetailLL owner;

    String label = "";
    String value = "";

    private Context context;

    public DxzfDetailGetFileDetailLL$DxzfDetailCompanyCellLL(DxzfDetailGetFileDetailLL owner, Context context, String label, String value) {
        super(context);

        this.owner = owner;
        this.context = context;
        this.label = label;
        this.value = value;

        buildCellLayout();
    }

    private void buildCellLayout() {

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        // No right padding, so the value can run to the row's edge.
        setPadding(Util.dp2px(16), Util.dp2px(8), 0, Util.dp2px(8));
        setBackgroundColor(Color.parseColor("#ffffff"));


        LayoutParams labelParam = new LayoutParams(Util.dp2px(84), LayoutParams.WRAP_CONTENT);

        TextView labelTextView = new TextView(context);
        labelTextView.setLayoutParams(labelParam);
        labelTextView.setGravity(Gravity.RIGHT);
        labelTextView.setText(label);
        labelTextView.setTextColor(Color.parseColor("#7c8594"));
        addView(labelTextView);


        LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10dp gap between the right-aligned label and the value.
        valueParams.setMargins(Util.dp2px(10), 0, 0, 0);

        TextView valueTextView = new TextView(context);
        valueTextView.setLayoutParams(valueParams);
        valueTextView.setGravity(Gravity.LEFT);
        valueTextView.setText(value);
        valueTextView.setTextColor(Color.parseColor("#4d5561"));
        addView(valueTextView);

    }

}
