/*
 * Renders one GroupEntity as a vertical block. The block holds an optional title with a line, then
 * one KeyValueItemView per cell, then a closing part. When the group has no extra string, the
 * closing part is just an optional line. When it has one, it is a "view details" button, a line
 * and an optional star-rating row. The extra string is parsed with Gson into a map. Its star value
 * drives the rating row, and on click its type and id choose which detail activity to start. Only
 * the entity constructors build content. The AttributeSet constructor builds nothing and leaves
 * context and entity null.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.activity.fundservice.ChannelServiceDetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceDetailActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.keyvalue.KeyValueItem;
import com.jalbetia.finance.view.keyvalue.KeyValueItemView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class GroupDetailView extends LinearLayout {

    private GroupEntity entity;
    private boolean showBottomLine;
    Context context;
    private boolean compact;

    public GroupDetailView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public GroupDetailView(Context context, GroupEntity entity) {

        super(context);

        this.context = context;
        this.entity = entity;
        // The two-argument form always draws the closing line and, since compact stays false, uses
        // non-compact cells.
        showBottomLine = true;

        initView();
    }

    public GroupDetailView(Context context, GroupEntity entity, boolean showBottomLine, boolean compact) {

        super(context);

        this.context = context;
        this.entity = entity;
        this.showBottomLine = showBottomLine;
        this.compact = compact;

        initView();
    }

    private void initView() {

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (entity == null)
            return;

        // A header is added only when the title is non-empty. In that case titleColor must be a
        // string that Color.parseColor accepts, or building the header throws.
        if (!UtilString.isEmpty(entity.title))
            addHeader();

        addCells();

        addExtraSection();
    }

    /**
     * Maps a cell to a KeyValueItem type code. With no cellType, the code is 2 when the label is
     * empty and 1 otherwise. BLANK gives 3 and LINE gives 5. Any other cellType keeps
     * KeyValueItem's own default. A non-empty extra then overrides everything with 4 and carries
     * the JSON along. Example: cellType LINE with extra set ends as type 4.
     */
    private View createCellView(CellEntity cell) {

        KeyValueItem keyValueItem = new KeyValueItem(cell.label, cell.value, cell.valueColor);
        keyValueItem.height = cell.height;

        if (UtilString.isEmpty(cell.cellType)) {
            if (UtilString.isEmpty(cell.label)) {
                keyValueItem.setType(2);
            } else {
                keyValueItem.setType(1);
            }
        } else if ("BLANK".equals(cell.cellType)) {
            keyValueItem.setType(3);
        } else if ("LINE".equals(cell.cellType)) {
            keyValueItem.setType(5);
        }

        if (!UtilString.isEmpty(cell.extra)) {
            keyValueItem.setType(4);
            keyValueItem.jsonValue = cell.extra;
        }

        return new KeyValueItemView(context, keyValueItem, compact);
    }

    private View createDividerView(String color) {

        View view = new View(context);
        // The divider is 1 pixel tall, not 1dp, so it stays a hairline at every screen density.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.parseColor(color));
        return view;
    }


    private void addHeader() {

        addView(getTitleView());
        addView(getLineView());
    }

    private void addCells() {

        if (entity.cellList != null && entity.cellList.size() > 0) {
            for (CellEntity cell : entity.cellList) {
                addView(createCellView(cell));
            }
        }
    }

    private void addExtraSection() {

        String extra = entity.extra;
        if (UtilString.isEmpty(extra)) {

            // Without extra nothing is parsed, and showBottomLine alone decides whether the block
            // ends with a line.
            if (showBottomLine)
                addView(getLineView());
            return;
        }

        addView(createDividerView("#f0f2f5"));
        addView(createDetailButton(extra));
        addView(getLineView());

        // Gson reads JSON numbers into an Object-valued map as Double, which is why star is cast
        // to Double and not Integer.
        Gson gson = new Gson();
        Type type = new ExtraMapType(this).getType();
        HashMap<String, Object> hashMap = gson.fromJson(extra, type);

        if (hashMap != null && hashMap.size() > 0) {
            try {
                // A missing star gives null, and unboxing it throws; the catch below absorbs that.
                // A star of 3.7 truncates to 3. Zero or a negative value adds no row.
                double starDouble = (Double) hashMap.get("star");
                if (starDouble > 0)
                    addView(createRatingRow((int) starDouble));

            } catch (Exception e) {
                // a missing or non-numeric rating simply shows no rating row
            }
        }

    }

    /**
     * A 25dp grey row that centers the rated label beside a RatingBar. With no import, RatingBar
     * resolves to the class in this package, which is given the star count and WRAP_CONTENT.
     */
    private View createRatingRow(int rating) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(25));
        row.setLayoutParams(rowParams);
        row.setBackgroundColor(Color.parseColor("#f0f2f5"));
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setPadding(0, 0, Util.dp2px(5), 0);
        textView.setLayoutParams(textParams);
        textView.setText("已评价");
        textView.setTextSize(12f);
        textView.setTextColor(Color.parseColor("#7c8594"));
        row.addView(textView);

        RatingBar ratingBar = new RatingBar(context, rating, LayoutParams.WRAP_CONTENT);
        LayoutParams paramBar = new LayoutParams(LayoutParams.WRAP_CONTENT, Util.dp2px(15));
        ratingBar.setLayoutParams(paramBar);
        row.addView(ratingBar);
        return row;
    }

    private TextView createDetailButton(final String extra) {

        TextView button = new TextView(context);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50));
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(buttonParams);
        button.setText("查看详情");
        button.setBackgroundColor(Color.parseColor("#ffffff"));
        button.setTextSize(16f);
        button.setTextColor(Color.parseColor("#389cff"));
        // The listener captures the same extra string and parses it again on every click. It does
        // not reuse the map built in addExtraSection.
        button.setOnClickListener(new OpenDetailListener(this, extra));

        return button;
    }


    private View getLineView() {

        View view = new View(context);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.parseColor("#dbdfe6"));

        return view;
    }

    private TextView getTitleView() {

        TextView titleView = new TextView(context);
        LayoutParams titleViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(40));
        // Bottom gravity with 6dp of bottom padding puts the title text low in its 40dp band, next
        // to the line added after it.
        titleView.setGravity(Gravity.BOTTOM);
        titleView.setPadding(Util.dp2px(16), 0, 0, Util.dp2px(6));
        titleView.setLayoutParams(titleViewParams);
        titleView.setText(entity.title);
        titleView.setTextSize(14f);
        titleView.setTextColor(Color.parseColor(entity.titleColor));
        titleView.setBackgroundColor(Color.parseColor("#f0f2f5"));

        return titleView;
    }

    /**
     * The subclass lets Gson read the full generic type HashMap<String, Object>, because
     * TypeToken's constructor captures its superclass's type argument. The view field is never
     * read.
     */
    static class ExtraMapType extends TypeToken<HashMap<String, Object>> {
        final GroupDetailView view;

        ExtraMapType(GroupDetailView view) {
            super();
            this.view = view;
        }
    }

    static class OpenDetailListener implements View.OnClickListener {
        final GroupDetailView view;
        final String extra;

        OpenDetailListener(GroupDetailView view, String extra) {
            this.view = view;
            this.extra = extra;
        }

        /**
         * Reads type and id as Doubles and truncates each to int. Type 0 opens the requirement
         * detail, passing id as a String plus fixed from and title extras. Type 1 opens the
         * priority service detail and type 2 the channel service detail, each with id as an int
         * orderId. Any other type does nothing. Example: {"type":2,"id":57} starts
         * ChannelServiceDetailActivity with orderId 57.
         */
        @Override
        public void onClick(View clickedView) {
            Gson gson = new Gson();
            Type type = new ClickExtraMapType(this).getType();
            HashMap hashMap = gson.fromJson(this.extra, type);
            if (hashMap != null && hashMap.size() > 0) {
                try {
                    double typeValue = (Double) hashMap.get("type");
                    double idValue = (Double) hashMap.get("id");
                    if (UtilString.isEmpty(String.valueOf((int) typeValue)) || UtilString.isEmpty(String.valueOf((int) idValue))) {
                        return;
                    }

                    if (String.valueOf((int) typeValue).equals("0")) {
                        Intent intent = new Intent(this.view.context, PzRequirementDetailActivity.class);
                        intent.putExtra("id", String.valueOf((int) idValue));
                        intent.putExtra("from", "checkDetail");
                        intent.putExtra("title", "原始需求细则");
                        this.view.context.startActivity(intent);
                    } else if (String.valueOf((int) typeValue).equals("1")) {
                        // 优先服务
                        Intent intent = new Intent(this.view.context, PriorityServiceDetailActivity.class);
                        intent.putExtra("orderId", (int) ((Double) hashMap.get("id")).doubleValue());
                        this.view.context.startActivity(intent);
                    } else if (String.valueOf((int) typeValue).equals("2")) {
                        // 渠道服务
                        Intent intent = new Intent(this.view.context, ChannelServiceDetailActivity.class);
                        intent.putExtra("orderId", (int) ((Double) hashMap.get("id")).doubleValue());
                        this.view.context.startActivity(intent);
                    }
                } catch (NullPointerException npe) {
                    // This catches the NullPointerException from unboxing a missing type or id.
                    // Such a click only prints the stack trace and starts nothing.
                    npe.printStackTrace();
                }
            }
        }

        /**
         * This type plays the same generic-type-capturing role as ExtraMapType, and its owner
         * field is likewise never read.
         */
        static class ClickExtraMapType extends TypeToken<HashMap<String, Object>> {
            final OpenDetailListener owner;

            ClickExtraMapType(OpenDetailListener owner) {
                super();
                this.owner = owner;
            }
        }
    }

}
