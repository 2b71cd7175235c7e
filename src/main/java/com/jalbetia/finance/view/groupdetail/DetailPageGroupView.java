/*
 * Builds one section of a detail page as a vertical LinearLayout from a GroupEntity. Every
 * constructor chain ends in the seven-argument constructor. That constructor stores the context,
 * group, item id and type, then switches on the type to call a single builder; types 2 and 8 share
 * the progress-flow builder. Each builder calls addTitleBar before adding rows, which sets this
 * view's layout, orientation and background and adds the group title. It then appends rows built
 * from group.cellList, similarTradeList or ziliaoList. Clicks start activities directly, send
 * broadcasts, or go through handleExtraClick, which decodes a cell's JSON extra to pick the target
 * screen.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DescDetailActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.ProfitActivity;
import com.jalbetia.finance.activity.dxzf.ShareHolderActivity;
import com.jalbetia.finance.model.dxzf.DxzfHistoryListEntity;
import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.model.groupcell.FlowListEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.model.groupcell.Promotion;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.drawable.RoundRect;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses can reach the protected fields and addTitleBar, but the builders are private, so the
 * section content is fixed once construction finishes.
 */
public class DetailPageGroupView extends LinearLayout {

    /**
     * Used to create every child view, start activities and send broadcasts.
     */
    protected Context context;

    /**
     * Source data for the section. addTitleBar reads group.title, so each builder checks group for
     * null before calling it.
     */
    protected GroupEntity group;

    /**
     * Passed to the PDF cells and sent as the "id" extra to the share-holder and profit screens.
     * It is 0 through the constructors that take no id, and the index argument through the first
     * constructor.
     */
    protected int itemId;

    /*
     * 一个类型对应一个创建视图的方法
     * */
    protected int type;

    /**
     * Fold state of the PDF overflow list. Only the toggle built in addPdfCells reads or flips it.
     */
    private boolean collapsed;

    public DetailPageGroupView(Context context, int index, GroupEntity group, String code, String name,
            FragmentManager ft) {
        // group 的 displayType已经等价于type
        this(context, group, group.displayType, index, code, name, ft);
    }

    /**
     * 使用group的displayType作为类型
     * 
     * @param group
     */
    public DetailPageGroupView(Context context, GroupEntity group) {
        // Goes through the three-argument constructor, so code, name and the fragment manager end
        // up null and the item id ends up 0.
        this(context, group, group.displayType);
    }

    /**
     * 手动指定type
     * 
     * @param group
     */
    public DetailPageGroupView(Context context, GroupEntity group, int type) {
        // Resolves to the six-argument constructor with null code, name and fragment manager; that
        // constructor passes 0 as the item id.
        this(context, group, type, null, null, null);
    }

    /**
     * 根据GroupEntity的类型创建细节页的模块视图
     * 
     * @param type
     */
    public DetailPageGroupView(Context context, GroupEntity groupEntity, int type, int dxzfId, String code,
            String name, FragmentManager ft) {
        super(context);
        this.itemId = dxzfId;
        this.context = context;
        group = groupEntity;
        this.type = type;
        // Starts true to match the overflow list in addPdfCells, which is created with visibility
        // GONE.
        collapsed = true;

        UtilLog.logError("type", String.valueOf(type));

        // Picks exactly one builder per type. Type 4 passes code, name and the fragment manager to
        // the PDF cells, and type 6 passes name and code to the selectable items. Any unlisted
        // value, such as 10, leaves the view empty: no title bar, and LinearLayout's default
        // horizontal orientation.
        switch (type) {
            case 0:
                addBaseCells();
                break;
            case 1:
                addLabelAndValue();
                break;
            case 2:
                addProgressFlow();
                break;
            case 3:
                addCenteredCells();
                break;
            case 4:
                addPdfCells(code, name, ft);
                break;
            case 5:
                addStockCells();
                break;

            case 6:
                addSelectableItems(name, code);
                break;

            case 7:
                addJiachaChart();
                break;
            case 8:
                // Type 8 renders the same progress flow as type 2.
                addProgressFlow();
                break;
            case 9:
                addSimilarTrades();
                break;

            case 11:
                addFilesSection();
                break;

            default:
                break;
        }
    }

    public DetailPageGroupView(Context context, GroupEntity group, int type, String code, String name,
            FragmentManager ft) {
        // Passes 0 as the item id.
        this(context, group, type, 0, code, name, ft);
    }

    /**
     * Placeholder row, full width and 40dp tall, reading 暂无<name>相关数据 centred on the given
     * background.
     */
    private View createEmptyView(String name, String color) {
        TextView emptyTV = new TextView(context);
        emptyTV.setText("暂无" + name + "相关数据");
        emptyTV.setTextColor(Color.parseColor("#0b182f"));
        emptyTV.setLayoutParams(ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
        emptyTV.setGravity(Gravity.CENTER);
        // Any exception from parsing the supplied colour, such as a malformed string, falls back
        // to a white background instead of stopping the build.
        try {
            emptyTV.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            emptyTV.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return emptyTV;
    }

    /**
     * 相似项目卡片
     *
     * @param entity
     */
    private void addSimilarProjectRow(DxzfHistoryListEntity entity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout params declared on the layout's root are not applied, so
        // addView later gives the row this container's defaults.
        View row = inflater.inflate(R.layout.item_dxzf_similar_proj, null, false);

        TextView tvName = (TextView) row.findViewById(R.id.tvItemName);
        TextView tvSymbol = (TextView) row.findViewById(R.id.tvItemCode);
        TextView tvType = (TextView) row.findViewById(R.id.tvIndustry);
        TextView tvCol1Value = (TextView) row.findViewById(R.id.tvCol1Value);
        TextView tvCol1Unit = (TextView) row.findViewById(R.id.tvCol1Unit);
        TextView tvCol1Display = (TextView) row.findViewById(R.id.tvCol1Display);
        TextView tvCol2Value = (TextView) row.findViewById(R.id.tvCol2Value);
        TextView tvCol2Unit = (TextView) row.findViewById(R.id.tvCol2Unit);
        TextView tvCol2Display = (TextView) row.findViewById(R.id.tvCol2Display);
        TextView tvCol3Value = (TextView) row.findViewById(R.id.tvCol3Value);
        TextView tvCol3Display = (TextView) row.findViewById(R.id.tvCol3Display);
        View margin = row.findViewById(R.id.vLastMargin);
        View top = row.findViewById(R.id.viewItemTopBorder);
        View bottom = row.findViewById(R.id.viewBottomBottomLine);

        tvName.setText(entity.listcoName);
        tvSymbol.setText(entity.listcoCode);
        tvType.setText(entity.industry);
        tvCol1Display.setText(entity.col1Display);
        tvCol1Value.setText(entity.col1ValDisplay);
        tvCol1Unit.setText(entity.col1UnitDisplay);
        tvCol2Display.setText(entity.col2Display);
        tvCol2Value.setText(entity.col2ValDisplay);
        tvCol2Unit.setText(entity.col2UnitDisplay);
        tvCol3Display.setText(entity.col3Display);
        tvCol3Value.setText(entity.col3ValDisplay);

        // The row's top border, bottom line and trailing margin are hidden for every row in this
        // section.
        Util.setGone(margin, top, bottom);

        // A click records two analytics events, then opens DetailActivity with the entity id
        // converted to a String extra named "id".
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEvent.trackUmengEvent(context, "dxzfitem_kbjy_xmmc_click");
                MobEvent.trackEvent(null, 61);

                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", String.valueOf(entity.id));
                context.startActivity(intent);
            }
        });
        addView(row);
    }

    /**
     * Only addJiachaChart calls this. An empty caption adds nothing; otherwise it adds a divider,
     * then a grey 10sp caption inset 16dp with a 10dp top margin.
     */
    private void addCaption(String caption) {
        // 底边线
        if (!UtilString.isEmpty(caption)) {
            addDivider();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.topMargin = Util.dp2px(10);
            TextView tv = new TextView(context);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(Util.dp2px(16), 0, 0, 0);
            tv.setText(caption);
            tv.setTextSize(10);
            tv.setTextColor(Color.parseColor("#9499a1"));
            addView(tv);
        }
    }

    /**
     * With more than four cells, the first four are shown and the rest go into a hidden layout
     * under a tap-to-expand bar; seven cells give four visible rows and three hidden ones. Four or
     * fewer cells are all added directly with no toggle, and a null or empty list leaves just the
     * title.
     */
    private void addPdfCells(String code, String name, FragmentManager ft) {
        this.addTitleBar();
        if (group.cellList != null && group.cellList.size() > 0) {
            // 当PDF cell超过4个，拆出4个，其余折叠
            if (group.cellList.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    CellEntity cell = group.cellList.get(i);
                    addView(new DxzfPdfCellLL(context, cell, itemId, code, name, ft));
                }

                // Holds the cells from index 4 onward.
                final LinearLayout expendedLayout = new LinearLayout(context);
                expendedLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                expendedLayout.setOrientation(LinearLayout.VERTICAL);
                for (int i = 4; i < group.cellList.size(); i++) {
                    CellEntity cell = group.cellList.get(i);
                    expendedLayout.addView(new DxzfPdfCellLL(context, cell, itemId, code, name, ft));
                }

                expendedLayout.setVisibility(View.GONE);
                // Added before the divider and toggle bar, so expanded cells appear above the bar.
                addView(expendedLayout);

                // 分割线
                View divider = ViewUtil.createIndentedDivider(context, "#f0f2f5", 0);
                addView(divider);

                LinearLayout toggleLayout = new LinearLayout(context);
                toggleLayout
                        .setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(50)));
                toggleLayout.setGravity(Gravity.CENTER);
                toggleLayout.setBackgroundResource(R.drawable.sele_item_click_bg);
                final ImageView ivIndicator = new ImageView(context);
                ivIndicator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                ivIndicator.setImageResource(R.mipmap.icon_dxzfdetail_pdfs_unfold);
                toggleLayout.addView(ivIndicator);

                addView(toggleLayout);

                // Each tap flips collapsed, shows or hides the overflow list, and swaps the
                // indicator between the unfold and fold icons so it matches the state.
                toggleLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collapsed) {
                            expendedLayout.setVisibility(View.VISIBLE);
                            ivIndicator.setImageResource(R.mipmap.icon_dxzfdetail_pdfs_fold);
                            collapsed = false;
                        } else {
                            expendedLayout.setVisibility(View.GONE);
                            ivIndicator.setImageResource(R.mipmap.icon_dxzfdetail_pdfs_unfold);
                            collapsed = true;
                        }
                    }
                });
            } else {
                for (CellEntity cell : group.cellList) {
                    addView(new DxzfPdfCellLL(context, cell, itemId, code, name, ft));
                    UtilLog.logError("dxzfId", String.valueOf(itemId) + "hahae");
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleExtraClick(String extra, String label, String name, String code) {
        UtilLog.logError("extra", extra);
        Gson gson = new Gson();
        HashMap<String, Object> map;

        // Gson stores JSON numbers as Double in an Object-valued map. That is why clickType and
        // type are cast to double, and type is then narrowed to int for the intent.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        map = gson.fromJson(extra, type);
        // A null result or an empty JSON object does nothing.
        if (map != null && map.size() > 0) {
            UtilLog.logError("extra", String.valueOf(map.size()));
            // Any of these throws inside this block, where the exception is only printed and the
            // click has no effect: a non-string method, a missing or non-numeric clickType, or a
            // missing type when clickType is 1.
            try {
                String method = (String) map.get("method");

                double clickType = (double) map.get("clickType");

                // clickType 1 sends type, method, name, code and itemId to ShareHolderActivity.
                // clickType 2 sends method, the label as title, name, code and itemId to
                // ProfitActivity. Any value of 3 or more hands the raw extra string to
                // DescDetailActivity. Values below 1, or between 1 and 3 other than exactly 1 and
                // 2, open nothing.
                if (clickType == 1) {// 跳股权结构
                    double typeDouble = (double) map.get("type");
                    Intent intent = new Intent(context, ShareHolderActivity.class);
                    intent.putExtra("type", (int) typeDouble);
                    intent.putExtra("method", method);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    intent.putExtra("id", itemId);
                    context.startActivity(intent);
                } else if (clickType == 2) { // 利润分配
                    Intent intent = new Intent(context, ProfitActivity.class);
                    intent.putExtra("method", method);
                    intent.putExtra("title", label);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    intent.putExtra("id", itemId);
                    context.startActivity(intent);
                } else if (clickType >= 3) {
                    // 跳公司简介 收入分类 or 主营业务
                    MobEvent.trackUmengEvent(context, "dxzfitem_gsjj_cwbl_click");
                    Intent intent = new Intent(context, DescDetailActivity.class);
                    intent.putExtra("title", label);
                    intent.putExtra("extra", extra);
                    intent.putExtra("name", name);
                    intent.putExtra("code", code);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 一行等宽的label item
     *
     * @param list
     * @param colored 是否染色
     */
    private void addLabelRow(ArrayList<LabelEntity> list, boolean colored) {
        LinearLayout row = new LinearLayout(context);
        // Full-width row, fixed at 40dp. colored selects the grey background with lighter text;
        // otherwise the row is white with dark text.
        row.setLayoutParams(ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40)));
        row.setBackgroundColor(Color.parseColor(colored ? "#f7f7f7" : "#ffffff"));
        row.setOrientation(LinearLayout.HORIZONTAL);

        // A null or empty list still adds the blank 40dp row.
        if (list == null || list.size() <= 0) {
            addView(row);
            return;
        }

        int i = 0;
        // Each label gets zero width and weight 1, so the labels share the row in equal columns;
        // three labels each take a third.
        for (LabelEntity entity : list) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            tv.setLayoutParams(params);
            tv.setText(entity.lable);
            tv.setTextColor(Color.parseColor(colored ? "#8a8f99" : "#222845"));
            tv.setTextSize(14f);
            tv.setGravity(Gravity.CENTER);
            row.addView(tv);
            i++;
        }
        addView(row);
    }

    /**
     * 添加分割线
     */
    private void addDivider() {
        View view = new View(context);
        // One pixel high rather than one dp, inset 16dp from the left.
        LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);

        params.leftMargin = Util.dp2px(16);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.color_item_line));
        addView(view);
    }

    /**
     * 可点击Item
     *
     * @param name
     * @param code
     */
    private void addSelectableItems(final String name, final String code) {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        // cellList must be a non-null ArrayList, since it is cast and iterated directly. Each cell
        // becomes a selectable FormItemView inside a white vertical container, which is added
        // after the title.
        ArrayList<CellEntity> list = (ArrayList<CellEntity>) group.cellList;
        int i = 0;
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(ViewUtil.createLayoutParams(3));
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final CellEntity cell : list) {
            FormItemView item = new FormItemView(context, cell.label, "", 32f);
            item.setItemType(FormItemView.ItemType.SELECTABLE.index);
            // 背景染色
            ViewUtil.setBackgroundColorSafe(item, cell.cellBgColor, "#ffffff");
            // label染色
            ViewUtil.setTextColorSafe(item.getKeyTextView(), cell.labelColor, "#5876a8");
            layout.addView(item);
            i++;
            // The click passes the cell's extra and label, plus the name and code given to the
            // constructor, to handleExtraClick, which picks the target screen.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleExtraClick(cell.extra, cell.label, name, code);
                }
            });

        }
        addView(layout);
    }

    /**
     * Adds one BaseCellLL per cell, in list order; a null cellList leaves just the title.
     */
    private void addBaseCells() {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        if (group.cellList != null) {
            for (int index = 0; index < group.cellList.size(); index++) {
                BaseCellLL baseCell;
                baseCell = new BaseCellLL(context, group.cellList.get(index));
                addView(baseCell);
            }
        }
    }

    /**
     * label与value上下排列
     */
    @SuppressWarnings("deprecation")
    private void addLabelAndValue() {
        // Uses only the first cell. Its label and its value each become a separate text row
        // preceded by a divider, and either row is skipped when its text is empty.
        if (group == null) {
            return;
        }
        this.addTitleBar();

        CellEntity cellEntity;
        if (group.cellList != null && group.cellList.size() > 0) {
            cellEntity = group.cellList.get(0);
            if (cellEntity != null && !UtilString.isEmpty(cellEntity.label)) {
                addDivider();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = Util.dp2px(10);

                TextView tv = new TextView(context);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(Util.dp2px(16), 0, 0, 0);
                tv.setText(cellEntity.label);
                // A non-empty labelColor goes straight to Color.parseColor, which throws on a
                // string it cannot parse. An empty one gives #9499a1.
                if (!UtilString.isEmpty(cellEntity.labelColor)) {
                    tv.setTextColor(Color.parseColor(cellEntity.labelColor));
                } else {
                    tv.setTextColor(Color.parseColor("#9499a1"));
                }
                // The theme grey background is applied only when the cell gives no background
                // colour; a non-empty cellBgColor leaves the row's background unset.
                if (UtilString.isEmpty(cellEntity.cellBgColor)) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));
                }
                addView(tv);
            }
        }

        if (group.cellList != null && group.cellList.size() > 0) {
            cellEntity = group.cellList.get(0);
            if (cellEntity != null && !UtilString.isEmpty(cellEntity.value)) {
                addDivider();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = Util.dp2px(10);
                params.bottomMargin = Util.dp2px(10);

                TextView tv = new TextView(context);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(Util.dp2px(16), 0, Util.dp2px(16), 0);
                tv.setText(cellEntity.value);
                if (!UtilString.isEmpty(cellEntity.valueColor)) {
                    tv.setTextColor(Color.parseColor(cellEntity.valueColor));
                } else {
                    tv.setTextColor(Color.parseColor("#4d5561"));
                }
                if (UtilString.isEmpty(cellEntity.cellBgColor)) {
                    tv.setBackgroundColor(context.getResources().getColor(R.color.c_bg_theme_grey));
                }
                addView(tv);
            }
        }
    }

    /**
     * Same as addBaseCells, but each cell is rendered with BaseCellCenterLL.
     */
    private void addCenteredCells() {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        if (group.cellList != null) {
            for (int i = 0; i < group.cellList.size(); i++) {
                BaseCellCenterLL item = new BaseCellCenterLL(context, group.cellList.get(i));
                addView(item);
            }
        }
    }

    /**
     * 股本信息模块
     */
    private void addStockCells() {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        // cellList must be a non-null ArrayList, since it is cast and iterated without a check.
        ArrayList<CellEntity> cellList = (ArrayList<CellEntity>) group.cellList;
        for (CellEntity cell : cellList) {
            addView(new BaseCellLL(context, cell));
            // 存在子表
            ArrayList<ArrayList<LabelEntity>> subList = cell.stockCommonCell;


            // The cell's sub-table rows follow it, and the first row gets the grey colored style.
            if (subList != null && subList.size() > 0) {

                int i = 0;
                for (ArrayList<LabelEntity> item : subList) {
                    addLabelRow(item, i == 0);
                    i++;
                }

                // A sub-table with only one row also gets the empty placeholder, titled by the
                // cell label and using the cell's background colour. For example, label X yields
                // 暂无X相关数据.
                if (subList.size() == 1) {
                    addView(createEmptyView(cell.label, cell.cellBgColor));
                }
            }
        }
    }

    /**
     * 渲染上市过程
     */
    private void addProgressFlow() {
        if (group == null) {
            return;
        }
        this.addTitleBar();

        // Only the first cell's flowList is drawn. With no cells or an empty flow list, the
        // section shows just the title.
        if (group.cellList == null || group.cellList.size() <= 0 || group.cellList.get(0).flowList == null
                || group.cellList.get(0).flowList.size() <= 0) {
            return;
        }

        final List<FlowListEntity> flowList = group.cellList.get(0).flowList;

        LayoutInflater inflater = LayoutInflater.from(context);
        final View progressLayout = inflater.inflate(R.layout.l_proj_progress, null);

        final View progress = progressLayout.findViewById(R.id.vProgress);
        RelativeLayout container = (RelativeLayout) progressLayout
                .findViewById(R.id.rlIvProgressContainer);
        final View background = progressLayout.findViewById(R.id.vBackground);

        background.setBackgroundDrawable(new RoundRect("#f0f2f5", ""));
        progress.setBackgroundDrawable(new RoundRect("#1a6eff", ""));

        // Number of reached steps, capped at the five slots: 3 flows give 3, 7 flows give 5.
        final int count = flowList.size() > 4 ? 5 : flowList.size();

        // The bar width depends on the measured background width, so it is set after the first
        // layout pass. The listener removes itself so this runs once.
        progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = background.getWidth();
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) progress.getLayoutParams();
                // Fills the bar to the last reached step across four gaps. For example, 3 steps
                // give width*2/4 (half the track), 5 give the full width, and 1 gives zero.
                param.width = width * (count - 1) / 4;
                progress.setLayoutParams(param);
            }
        });

        addView(progressLayout);

        ArrayList<TextView> nameList = new ArrayList<>();
        nameList.add((TextView) progressLayout.findViewById(R.id.tvNameFirst));
        nameList.add((TextView) progressLayout.findViewById(R.id.tvNameSecond));
        nameList.add((TextView) progressLayout.findViewById(R.id.tvNameThird));
        nameList.add((TextView) progressLayout.findViewById(R.id.tvNameForth));
        nameList.add((TextView) progressLayout.findViewById(R.id.tvNameFifth));

        ArrayList<TextView> dateList = new ArrayList<>();
        dateList.add((TextView) progressLayout.findViewById(R.id.tvDateFirst));
        dateList.add((TextView) progressLayout.findViewById(R.id.tvDateSecond));
        dateList.add((TextView) progressLayout.findViewById(R.id.tvDateThird));
        dateList.add((TextView) progressLayout.findViewById(R.id.tvDateForth));
        dateList.add((TextView) progressLayout.findViewById(R.id.tvDateFifth));

        ArrayList<ImageView> ivList = new ArrayList<>();
        ivList.add((ImageView) progressLayout.findViewById(R.id.ivProgressFirst));
        ivList.add((ImageView) progressLayout.findViewById(R.id.ivProgressSecond));
        ivList.add((ImageView) progressLayout.findViewById(R.id.ivProgressThird));
        ivList.add((ImageView) progressLayout.findViewById(R.id.ivProgressForth));
        ivList.add((ImageView) progressLayout.findViewById(R.id.ivProgressFifth));

        /*
         * 填充数据并渲染
         */
        int sum = flowList.size() > nameList.size() ? nameList.size() : flowList.size();
        // Fills the first min(flows, 5) slots with name and date in grey and the done icon.
        for (int i = 0; i < sum; i++) {
            nameList.get(i).setText(flowList.get(i).flowName);
            dateList.get(i).setText(flowList.get(i).flowDate);
            Util.setVisible(new View[]{nameList.get(i), dateList.get(i)});
            nameList.get(i).setTextColor(Color.parseColor("#8a8f99"));
            dateList.get(i).setTextColor(Color.parseColor("#8a8f99"));
            ivList.get(i).setImageResource(R.mipmap.icon_dz_hasdone);
        }

        // Remaining slots hide the date, darken the name and show the blue circle. With five or
        // more flows this loop does not run.
        for (int j = flowList.size(); j < nameList.size(); j++) {
            Util.setGone(dateList.get(j));
            nameList.get(j).setTextColor(Color.parseColor("#525566"));
            ivList.get(j).setImageResource(R.drawable.blue_circle);
        }
    }


    /**
     * Adds the title, the fixed 价差率 caption, then a JiachaView given the whole cellList with a
     * 16dp left margin. With no cells, only the title and caption remain.
     */
    private void addJiachaChart() {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        addCaption("价差率");

        if (group.cellList != null && group.cellList.size() > 0) {
            JiachaView v = new JiachaView(context, group.cellList);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = Util.dp2px(16);
            v.setLayoutParams(params);
            addView(v);
        }
    }

    /**
     * Adds one similar-project row per entry of similarTradeList; null or empty leaves just the
     * title.
     */
    private void addSimilarTrades() {
        if (group == null) {
            return;
        }
        this.addTitleBar();
        List<DxzfHistoryListEntity> list = group.similarTradeList;
        if (list != null && list.size() > 0) {
            for (DxzfHistoryListEntity entity : list) {
                addSimilarProjectRow(entity);
            }
        }
    }

    private void addFilesSection() {
        // With no files, nothing at all is added, not even the title.
        if (group == null || group.ziliaoList == null || group.ziliaoList.size() == 0) {
            return;
        }
        addTitleBar();
        addDivider();

        int checkStatus;

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // group.extra must decode to a JSON object whose rgyxBook and hasZiliao values are
        // strings, since both are compared with "true" directly. rgyxBookAuditStatus goes through
        // UtilString.parseInt with 0 as the second argument.
        HashMap<String, String> extraMap = gson.fromJson(group.extra, type);

        String rgyxBook = extraMap.get("rgyxBook");
        String hasZiliao = extraMap.get("hasZiliao");
        String rgyxBookAuditStatus = extraMap.get("rgyxBookAuditStatus");
        int rgyxBookFlag = rgyxBook.equals("true") ? 1 : 0;
        boolean hasFiles = hasZiliao.equals("true");
        checkStatus = UtilString.parseInt(rgyxBookAuditStatus, 0);
        // Final userStatus after the overrides below: no files and checkStatus 0 gives 1; no files
        // with any nonzero checkStatus gives 2; files with checkStatus 1 gives 2; files with any
        // other checkStatus gives 3. For example, hasZiliao "true" with audit status 0 lands on 3.
        int userStatus = hasFiles || checkStatus != 0 ? (hasFiles && checkStatus == 1 ? 2 : 3) : 1;
        if (!hasFiles && checkStatus != 0) {
            userStatus = 2;
        }
        if (hasFiles && checkStatus == 1) {
            userStatus = 2;
        }
        if (hasFiles && checkStatus != 1) {
            userStatus = 3;
        }


        ArrayList<Promotion> items = (ArrayList<Promotion>) group.ziliaoList;
        // One inflated layout holds both the upload panel and the file list, and userStatus
        // decides which of the two is shown.
        View contain = View.inflate(context, R.layout.l_no_files, null);
        LinearLayout linearLayout = (LinearLayout) contain.findViewById(R.id.llContainer);
        LinearLayout promotionContainer = (LinearLayout) contain.findViewById(R.id.llScrollContainer);
        HorizontalScrollView promotionCon = (HorizontalScrollView) contain.findViewById(R.id.hsvContainer);

        // Statuses 1 and 2 show the panel. Status 2 shows the success icon with the submitted text
        // and tip; status 1 shows the upload icon with the upload prompt.
        if (userStatus < 3) {// 不显示文件列表

            Util.setGone(promotionContainer, promotionCon);
            Util.setVisible(new View[]{linearLayout});
            ImageView ivTop = (ImageView) contain.findViewById(R.id.ivTop);
            TextView tvTitle = (TextView) contain.findViewById(R.id.tvTitle);
            TextView tvTip = (TextView) contain.findViewById(R.id.tvTip);
            int top = (userStatus == 2 ? R.mipmap.icon_dialog_success : R.mipmap.btn_upload_normal);
            ivTop.setImageResource(top);
            String title = userStatus == 2 ? "认购意向书已经提交" : "上传认购意向书";
            tvTitle.setText(title);
            String tip = userStatus == 2 ? "我们会尽快取得推介材料，请耐心等待" : "我们帮您获取更多项目资料";
            tvTip.setText(tip);

            // Tapping the panel sends a broadcast through context.sendBroadcast, whereas file taps
            // use LocalBroadcastManager.
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.dxzfdetail.requestupload"));
                }
            });
        } else {
            // Status 3 shows the horizontal file list. The container goes through
            // UtilMethod.clearLayouts before one inflated item per Promotion is added.
            Util.setVisible(new View[]{promotionContainer, promotionCon});
            Util.setGone(linearLayout);
            UtilMethod.clearLayouts(new LinearLayout[]{promotionContainer});
            if (items != null && items.size() > 0) {
                for (final Promotion promotion : items) {
                    View item = View.inflate(context, R.layout.item_promotion_files, null);
                    TextView tvName = (TextView) item.findViewById(R.id.tvName);
                    ImageView ivLabel = (ImageView) item.findViewById(R.id.ivPreview);

                    // 设置文件名
                    tvName.setText(promotion.name);

                    promotionContainer.addView(item);

                    // The userStatus extra carries rgyxBookFlag (1 when rgyxBook is "true",
                    // otherwise 0), not the userStatus computed above.
                    final int userStatusExtra = rgyxBookFlag;
                    item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap sends a local broadcast with the file's preview flag, its
                            // name as title, its url and both status values. Only receivers
                            // registered with LocalBroadcastManager get it.
                            Intent intent = new Intent("com.jalbetia.finance.intent.action.dxzfdetail.readpromotion")
                                    .putExtra("isPreview", promotion.isPreview)
                                    .putExtra("title", promotion.name)
                                    .putExtra("userStatus", userStatusExtra)
                                    .putExtra("checkStatus", checkStatus)
                                    .putExtra("pdfUrl", promotion.url);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    });
                }
            }
        }
        addView(contain);

    }

    /**
     * 在每个模块的头部添加标题
     */
    protected void addTitleBar() {
        // Sets this view's own layout params, vertical orientation and white background, so a
        // builder must call it before adding rows. The title row is skipped when the title is
        // empty or equals 基础信息.
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));

        if (!UtilString.isEmpty(group.title) && !group.title.equals("基础信息")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40));

            // The title row is 40dp tall with a 25dp top margin, bold 16sp, inset 16dp on a white
            // background.
            params.topMargin = Util.dp2px(25);
            TextView tv = new TextView(context);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(Util.dp2px(16), 0, 0, 0);
            tv.setText(group.title);
            tv.setTextSize(16);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(Color.parseColor("#222845"));
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            addView(tv);
        }
    }
}
