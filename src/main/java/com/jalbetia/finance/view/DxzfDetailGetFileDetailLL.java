/*
 * Builds a fixed, light-blue vertical block from a DxzfDetail's allocation list. It adds a
 * divider, then one group view. The group renders each entry as three label/value rows
 * (institution name, allocated quantity, lock-up period) and puts a divider after each entry. The
 * constructors build every child view at once, so later changes to detail or to the list do not
 * show. Cells receive the outer block as owner, but nothing in this code reads that reference.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;
import com.jalbetia.finance.util.Util;

import java.util.List;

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

        // The method returns before any params, background or orientation are set. A missing
        // detail, data or list therefore leaves an empty LinearLayout that has only default
        // settings.
        if (detail == null || detail.data == null || detail.data.dxzfHistoryAllocatesList == null)
            return;

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the divider layout's own root layout params are dropped. addView then
        // gives the divider default LinearLayout params.
        addView(inflater.inflate(R.layout.divider_line, null));


        addView(new DxzfDetailCompanyGroupLL(this, context, detail.data.dxzfHistoryAllocatesList));
    }

    public static class DxzfDetailCompanyGroupLL extends LinearLayout {

        /**
         * This field is kept only to be handed to each cell. The group itself never reads it.
         */
        final DxzfDetailGetFileDetailLL owner;

        private List<AllocateListCellEntity> entities;

        private Context context;

        /**
         * The raw List is stored unchecked; an element that is not an AllocateListCellEntity
         * throws ClassCastException at get(i).
         */
        public DxzfDetailCompanyGroupLL(DxzfDetailGetFileDetailLL owner, Context context, List entities) {
            super(context);

            this.owner = owner;
            this.entities = entities;
            this.context = context;

            buildGroupLayout();
        }

        private void buildGroupLayout() {

            // An empty list adds no rows and skips the params and background below, just as a null
            // list does.
            if (entities == null || entities.size() == 0)
                return;

            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(context.getResources().getColor(R.color.lineColor));

            for (int i = 0; i < entities.size(); i++) {

                AllocateListCellEntity entity = entities.get(i);

                // A null entry is skipped completely, including its trailing divider, so no gap
                // appears for it.
                if (entity == null)
                    continue;

                // j takes the values 0, 1 and 2, giving exactly three rows per entry; the switch
                // picks each row's label and entity field. Example: two non-null entries give six
                // cells plus two dividers, eight children in all.
                for (int j = 0; j < 3; j++) {

                    String label = "";
                    String value = "";

                    switch (j) {

                        case 0:

                            label = "机构名称";
                            // Field values are passed through unchanged. A null value reaches
                            // TextView.setText, which shows it as empty text.
                            value = entity.organizationName;

                            break;
                        case 1:

                            label = "获配数量";
                            value = entity.allocateNum;

                            break;
                        case 2:

                            label = "限售期";
                            value = entity.limitMonth;

                            break;
                    }

                    addView(new DxzfDetailCompanyCellLL(owner, context, label, value));
                }

                LayoutInflater inflater = LayoutInflater.from(context);
                // The divider after each entry separates one institution's three rows from the
                // next.
                addView(inflater.inflate(R.layout.divider_line, null));
            }
        }

    }

    /**
     * One horizontal row: a right-aligned label of fixed width, then a left-aligned value that
     * fills the rest of the row.
     */
    public static class DxzfDetailCompanyCellLL extends LinearLayout {

        final DxzfDetailGetFileDetailLL owner;

        String label = "";
        String value = "";

        private Context context;

        public DxzfDetailCompanyCellLL(DxzfDetailGetFileDetailLL owner, Context context, String label, String value) {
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
            // The padding is 16dp on the left, 8dp on top and bottom, and none on the right. The
            // white background covers the group's lineColor behind it.
            setPadding(Util.dp2px(16), Util.dp2px(8), 0, Util.dp2px(8));
            setBackgroundColor(Color.parseColor("#ffffff"));


            // The fixed 84dp label width keeps every value column aligned, whatever the length of
            // each label.
            LayoutParams labelParam = new LayoutParams(Util.dp2px(84), LayoutParams.WRAP_CONTENT);

            TextView labelTextView = new TextView(context);
            labelTextView.setLayoutParams(labelParam);
            labelTextView.setGravity(Gravity.RIGHT);
            labelTextView.setText(label);
            labelTextView.setTextColor(Color.parseColor("#7c8594"));
            addView(labelTextView);


            LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 10dp left margin is the gap between the label column and the value.
            valueParams.setMargins(Util.dp2px(10), 0, 0, 0);

            TextView valueTextView = new TextView(context);
            valueTextView.setLayoutParams(valueParams);
            valueTextView.setGravity(Gravity.LEFT);
            valueTextView.setText(value);
            valueTextView.setTextColor(Color.parseColor("#4d5561"));
            addView(valueTextView);

        }

    }

}
