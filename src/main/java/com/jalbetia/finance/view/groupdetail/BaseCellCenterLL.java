/*
 * Builds one horizontal row from a CellEntity: a fixed 84dp-wide label on the left and a value
 * text to its right, both left-aligned and colored from the entity. All building happens once in
 * the constructor, and a null entity leaves an empty layout.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.Util;

/**
 * 通用Cell的内部LinearLayout
 */
public class BaseCellCenterLL extends LinearLayout{

    private Context context;
    private CellEntity cellEntity;

    public BaseCellCenterLL(Context context, CellEntity cellEntity) {
        super(context);
        this.cellEntity = cellEntity;
        this.context = context;
        populate();
    }

    /**
     * Runs only for a non-null entity. labelColor and valueColor go through Color.parseColor,
     * which throws on a string it cannot parse, so both must hold valid color strings.
     */
    private void populate() {
        if (cellEntity != null) {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.HORIZONTAL);
            setPadding(Util.dp2px(16), Util.dp2px(8), 0, Util.dp2px(8));

            LayoutParams textParams = new LinearLayout.LayoutParams(Util.dp2px(84), ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView label = new TextView(context);
            label.setLayoutParams(textParams);
            label.setGravity(Gravity.LEFT);
            label.setText(cellEntity.label);
            label.setTextColor(Color.parseColor(cellEntity.labelColor));
            addView(label);

            LayoutParams valueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10dp left margin keeps the value clear of the fixed-width label, and
            // MATCH_PARENT lets it take the width left after the label.
            valueParams.setMargins(Util.dp2px(10),0,0,0);
            TextView value = new TextView(context);
            value.setLayoutParams(valueParams);

            value.setGravity(Gravity.LEFT);
            value.setText(cellEntity.value);
            value.setTextColor(Color.parseColor(cellEntity.valueColor));
            addView(value);
        }
    }
}
