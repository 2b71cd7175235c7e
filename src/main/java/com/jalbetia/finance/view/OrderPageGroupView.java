/*
 * Builds a vertical block of views for one group of an order page from a GroupEntity, all inside
 * the constructor. The block holds an optional title row with a divider, one KeyValueItemView per
 * cell, and a trailing section. When the group carries an extra JSON string, the trailing section
 * adds a details button that opens one of three detail screens and, if the JSON has a positive
 * star value, a row of rating stars. Otherwise the group ends with a divider unless the caller
 * turned that off. The editable flag and the button listener are only passed on to the cell views.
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
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.keyvalue.KeyValueItem;
import com.jalbetia.finance.view.keyvalue.KeyValueItemView;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 订单页面中显示一组单元格的view
 */
public class OrderPageGroupView extends LinearLayout {

    /**
     * Only the four-argument constructor sets this; every other constructor leaves it false.
     */
    private boolean isEditable;
    private Context context;
    private GroupEntity groupEntity;
    private boolean showBottomLine;
    private OnButtonClickedListener buttonClickListener;

    public OrderPageGroupView(Context context, AttributeSet attrs) {
        // Leaves the view empty: only the constructors that take a GroupEntity build children, and
        // this one does not store context.
        super(context, attrs);
    }

    public OrderPageGroupView(Context context, GroupEntity groupEntity) {
        super(context);
        this.context = context;
        this.groupEntity = groupEntity;
        showBottomLine = true;
        initView();
    }

    public OrderPageGroupView(Context context, GroupEntity groupEntity, OnButtonClickedListener listener) {
        super(context);
        this.context = context;
        this.groupEntity = groupEntity;
        showBottomLine = true;
        buttonClickListener = listener;
        initView();
    }

    /**
     * 最后一个group需要的line由调用端来决定时使用此构造函数 为true显示line false不显示line
     *
     * @param context
     * @param groupEntity
     * @param showLine
     */
    public OrderPageGroupView(Context context, GroupEntity groupEntity, boolean showLine, boolean editable) {
        super(context);
        this.context = context;
        this.groupEntity = groupEntity;
        showBottomLine = showLine;
        isEditable = editable;
        initView();
    }

    /**
     * Builds the rating row: a grey 25 dp strip holding the label text and a RatingBar, laid out
     * side by side and centred.
     */
    private View createRatingView(int rating) {
        //布局view
        LinearLayout ratingLinearLayout = new LinearLayout(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(25));
        ratingLinearLayout.setLayoutParams(p);
        ratingLinearLayout.setBackgroundColor(Color.parseColor("#f0f2f5"));
        ratingLinearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
        ratingLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(context);
        LayoutParams p2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textView.setPadding(0, 0, Util.dp2px(5), 0);
        textView.setLayoutParams(p2);
        textView.setText("已评价");
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#7c8594"));
        //星星view
        RatingBar ratingBar = new RatingBar(context, rating, LayoutParams.WRAP_CONTENT);

        LayoutParams pRating = new LayoutParams(LayoutParams.WRAP_CONTENT, Util.dp2px(15));
        ratingBar.setLayoutParams(pRating);
        ratingLinearLayout.addView(textView);
        ratingLinearLayout.addView(ratingBar);

        return ratingLinearLayout;

    }

    private View createCellView(CellEntity cell) {
        // Maps the cell's type string to a numeric KeyValueItem type. A cellType outside the
        // listed values keeps whatever type the item was constructed with.
        KeyValueItem item = new KeyValueItem(cell.label, cell.value, cell.valueColor);
        item.height = cell.height;

        // Without a cellType, the type depends on the data: 2 when there is no label, 1 otherwise.
        // A non-empty extra then overrides this with 4, or with 7 when the extra text does not
        // contain requirementType. For example, a labelled cell with extra {"id":3} ends up as
        // type 7.
        if (UtilString.isEmpty(cell.cellType)) {
            if (UtilString.isEmpty(cell.label)) {
                item.setType(2);
            } else {
                item.setType(1);
            }
            if (!UtilString.isEmpty(cell.extra)) {
                item.setType(4);
                item.jsonValue = cell.extra;
                if (!cell.extra.contains("requirementType")) {
                    item.setType(7);
                }
            }
        } else if ("BLANK".equals(cell.cellType)) {
            item.setType(3);
        } else if ("LINE".equals(cell.cellType)) {
            item.setType(5);
        } else if ("UNDER".equals(cell.cellType)) {
            item.setType(6);
            item.jsonValue = cell.extra;
        } else if ("VIEW".equals(cell.cellType)) {
            item.setType(8);
            item.jsonValue = cell.extra;
        }

        KeyValueItemView itemView = new KeyValueItemView(context, item, isEditable);
        //添加按钮点击listener
        if (item.type == 8) {
            itemView.setOnButtonClickListener(buttonClickListener);
        }
        return itemView;
    }

    private View createColorLineView(String color) {
        View view = new View(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(p);
        view.setBackgroundColor(Color.parseColor(color));
        return view;
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(p);
        // A null group produces an empty vertical layout. The title section is only added for a
        // non-empty title, while the cells and the trailing section are always added.
        if (groupEntity != null) {
            if (!UtilString.isEmpty(groupEntity.title)) {
                addTitleSection();
            }
            addCells();
            addExtraSection();
        }
    }

    private TextView createDetailButton(final String json) {
        TextView textView = new TextView(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(p);
        textView.setText("查看详情");
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#389cff"));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The JSON is parsed on each click, not when the button is built. Gson turns JSON
                // numbers in an Object-valued map into Double, which is why type and id are cast
                // to Double and then to int.
                Type stringObjectMapType = new TypeToken<HashMap<String, Object>>() {
                }.getType();
                final HashMap<String, Object> extraMap = gson.fromJson(json, stringObjectMapType);
                if (extraMap != null && extraMap.size() > 0) {
                    try {
                        // A missing type or id unboxes null, and the resulting
                        // NullPointerException is caught below, so the click does nothing.
                        double type = (Double) extraMap.get("type");
                        double id = (Double) extraMap.get("id");
                        if (!UtilString.isEmpty(String.valueOf((int) type)) && !UtilString.isEmpty(String.valueOf((int) id))) {
                            // The type picks the screen. Type 0 opens the requirement details,
                            // passing the id as a string plus fixed from and title extras. Types 1
                            // and 2 open the priority and channel service details, passing the id
                            // as an int orderId. For {"type":1,"id":42} the priority screen gets
                            // orderId 42; any other type does nothing.
                            if (String.valueOf((int) type).equals("0")) {
                                Intent intent = new Intent(context,
                                        PzRequirementDetailActivity.class);
                                intent.putExtra("id", String.valueOf((int) id));
                                intent.putExtra("from", "checkDetail");
                                intent.putExtra("title", "原始需求细则");
                                context.startActivity(intent);
                            } else if (String.valueOf((int) type).equals("1")) {

                                Intent intent = new Intent(context,
                                        PriorityServiceDetailActivity.class);
                                intent.putExtra("orderId", (int) id);
                                context.startActivity(intent);
                            } else if (String.valueOf((int) type).equals("2")) {
                                Intent intent = new Intent(context,
                                        ChannelServiceDetailActivity.class);
                                intent.putExtra("orderId", (int) id);
                                context.startActivity(intent);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return textView;
    }

    private void addTitleSection() {
        this.addView(getTitleView());
        this.addView(getLineView());
    }

    private void addCells() {
        //添加子view
        if (groupEntity.cellList != null && groupEntity.cellList.size() > 0) {
            for (CellEntity cell : groupEntity.cellList) {
                this.addView(createCellView(cell));
            }
        }
    }

    private void addExtraSection() {
        String json = groupEntity.extra;

        //隐藏详情
        if (UtilString.isEmpty(json)) {
            if (showBottomLine) {
                addView(getLineView());
            }
            return;
        }
        //添加浅色分割线
        addView(createColorLineView("#f0f2f5"));

        //添加详情按钮
        addView(createDetailButton(json));

        //添加分割线
        addView(getLineView());

        //添加星星view
        Gson gson = new Gson();
        Type stringObjectMapType = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // The extra is parsed again here to read the star value. A positive star such as 3.0 adds
        // a three-star row, while a missing, zero or non-numeric value adds nothing because any
        // exception is swallowed.
        HashMap<String, Object> extraMap = gson.fromJson(json, stringObjectMapType);
        if (extraMap != null && extraMap.size() > 0) {
            try {
                double star = (Double) extraMap.get("star");
                if (star > 0) {
                    addView(createRatingView((int) star));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A 1 px divider in a darker grey than the light separator added above the details button.
     */
    private View getLineView() {
        View view = new View(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(p);
        view.setBackgroundColor(Color.parseColor("#dbdfe6"));
        return view;
    }

    private TextView getTitleView() {
        TextView tv = new TextView(context);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(40));
        tv.setGravity(Gravity.BOTTOM);
        tv.setPadding(Util.dp2px(16), 0, 0, Util.dp2px(6));
        tv.setLayoutParams(p);
        tv.setText(groupEntity.title);
        tv.setTextSize(14);
        // titleColor must be a colour string that Color.parseColor accepts, otherwise building the
        // title throws.
        tv.setTextColor(Color.parseColor(groupEntity.titleColor));
        tv.setBackgroundColor(Color.parseColor("#f0f2f5"));
        return tv;
    }


}
