/*
 * Renders one detail cell from a CellEntity in one of two shapes chosen at construction: a padded
 * cell with a label, an optional help icon and a value, or a 40dp wide row. In the padded cell a
 * weighted container holds the label and help icon, and the entity's extra JSON decides whether
 * the value sits to the right in a fixed-width column or below as a full-width remark. Tapping the
 * help icon shows the label description through FeedContextMenuManager. All building happens in
 * the constructor, and a null entity yields an empty layout.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.manager.FeedContextMenuManager;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 通用Cell的内部LinearLayout
 * 包括普通的group cell
 */
public class BaseCellLL extends LinearLayout{

    private Context context;
    private CellEntity cellEntity;

    /**
     * Always builds the padded cell shape.
     */
    public BaseCellLL(Context context, CellEntity cellEntity) {
        super(context);
        this.context = context;
        this.cellEntity = cellEntity;
        buildCell();
    }

    /**
     * isBottom true builds the 40dp wide row instead of the padded cell.
     */
    public BaseCellLL(Context context, CellEntity cellEntity,boolean isBottom) {
        super(context);
        this.context = context;
        this.cellEntity = cellEntity;
        if (isBottom) {
            buildWideRow();
        }else{
            buildCell();
        }
    }

    /**
     * The label goes into the given container rather than into this layout, so it stays beside the
     * help icon; it is returned so the icon's popup can anchor to it.
     */
    private TextView createLabelView(final LinearLayout container){
        TextView label = new TextView(context);
        label.setLayoutParams(ViewUtil.createLayoutParams(1));
        label.setText(cellEntity.label);
        label.setTextColor(Color.parseColor(cellEntity.labelColor));
        container.addView(label);
        return label;
    }

    private void buildCell() {
        if (cellEntity != null) {
            setOrientation(HORIZONTAL);

            // The container is added as the first child, so in both orientations the label and
            // icon come before the value or remark.
            final LinearLayout container = createContainer();

            final TextView label = createLabelView(container);

            addHelpIcon(container, label);

            // A non-empty extra is parsed as a JSON object of strings; only the exact string
            // "true" under "isRemark" picks the remark layout, and any other value, or no extra,
            // gives the right-hand value column.
            if(!UtilString.isEmpty(cellEntity.extra)){
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, String>>(){}.getType();
                HashMap<String, String> map = gson.fromJson(cellEntity.extra,type);
                if(UtilString.isEqual(map.get("isRemark"), "true")){
                    // Switching this layout to vertical stacks the remark under the label
                    // container instead of beside it.
                    setOrientation(VERTICAL);
                    addRemarkView();
                }else{
                    addValueView();
                }
            }else{
                addValueView();
            }

        }
    }

    /**
     * The click listener is set up every time, but the icon is added only when labelDesc is
     * non-empty, so a cell without a description shows no icon.
     */
    private void addHelpIcon(final LinearLayout container, final TextView label) {
        //if label has description, add help-icon
        ImageView help = new ImageView(context);
        help.setLayoutParams(ViewUtil.createLayoutParams(1));
        help.setImageDrawable(context.getResources().getDrawable(R.drawable.sele_help_transfer_detail));
        help.setScaleType(ImageView.ScaleType.CENTER);
        help.setPadding(Util.dp2px(6), 0, Util.dp2px(6), 0);
        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the manager already holds a menu it is dismissed first; a new one is then
                // shown, anchored to the label, with the label text and its description.
                if (FeedContextMenuManager.getInstance().menu != null) {
                    FeedContextMenuManager.getInstance().dismiss();
                }
                FeedContextMenuManager.getInstance().show(label, cellEntity.label, cellEntity.labelDesc);
            }
        });
        if (!UtilString.isEmpty(cellEntity.labelDesc)) {
            container.addView(help);
        }
    }

    /**
     * Also styles this outer layout: full width, 16dp side and 10dp vertical padding, and the
     * entity's cellBgColor. The returned container has weight 1, so in the horizontal layout it
     * takes the width left after the 225dp value view.
     */
    private LinearLayout createContainer() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(Util.dp2px(16), Util.dp2px(10), Util.dp2px(16), Util.dp2px(10));
        setBackgroundColor(Color.parseColor(cellEntity.cellBgColor));

        final LinearLayout container = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        container.setLayoutParams(layoutParams);
        container.setOrientation(HORIZONTAL);

        addView(container);
        return container;
    }

    /**
     * A fixed 225dp width with right gravity keeps values right-aligned in a column of the same
     * width in every padded cell.
     */
    private void addValueView() {
        LayoutParams layoutParams = new LayoutParams(Util.dp2px(225), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView value = new TextView(context);
        value.setLineSpacing(5,1);
        value.setLayoutParams(layoutParams);
        value.setGravity(Gravity.RIGHT);
        value.setText(cellEntity.value);
        value.setTextColor(Color.parseColor(cellEntity.valueColor));
        addView(value);
    }

    /**
     * Full-width text with 18dp top padding, placed below the label; nothing is added when value
     * is empty, so a remark cell with no text shows only the label.
     */
    private void addRemarkView() {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView value = new TextView(context);
        value.setLineSpacing(5, 1);
        value.setPadding(0, Util.dp2px(18), 0, 0);
        value.setLayoutParams(layoutParams);
        value.setText(cellEntity.value);
        value.setTextColor(Color.parseColor(cellEntity.valueColor));
        if (!UtilString.isEmpty(cellEntity.value)) {
            addView(value);
        }
    }

    /**
     * The label, the optional help icon and the value are direct children of this 40dp-high row,
     * with the value filling the remaining width, aligned right and centered vertically.
     */
    private void buildWideRow() {
        if (cellEntity != null) {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
            setOrientation(LinearLayout.HORIZONTAL);
            setPadding(Util.dp2px(16), 0, Util.dp2px(16), 0);
            setBackgroundColor(Color.parseColor(cellEntity.cellBgColor));

            final TextView label = new TextView(context);
            label.setLayoutParams(ViewUtil.createLayoutParams(1));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setText(cellEntity.label);
            label.setTextColor(Color.parseColor(cellEntity.labelColor));
            addView(label);

            //if label has description, add help-icon
            ImageView help = new ImageView(context);
            help.setLayoutParams(ViewUtil.createLayoutParams(1));
            help.setImageDrawable(context.getResources().getDrawable(R.drawable.sele_help_transfer_detail));
            help.setScaleType(ImageView.ScaleType.CENTER);
            help.setPadding(Util.dp2px(6), 0, Util.dp2px(6), 0);
            help.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeedContextMenuManager.getInstance().menu != null) {
                        FeedContextMenuManager.getInstance().dismiss();
                    }
                    FeedContextMenuManager.getInstance().show(label, cellEntity.label, cellEntity.labelDesc);
                }
            });
            if (!UtilString.isEmpty(cellEntity.labelDesc)) {
                addView(help);
            }

            LayoutParams valueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView value = new TextView(context);
            value.setLayoutParams(valueParams);
            value.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            value.setText(cellEntity.value);
            value.setTextColor(Color.parseColor(cellEntity.valueColor));
            addView(value);
        }
    }
}
