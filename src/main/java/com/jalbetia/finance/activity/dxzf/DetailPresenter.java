/*
 * Builds and binds the views of a detail screen owned by DetailActivity: label rows, profit
 * sections, content groups, tags, a ratio chart, an allocation list and button click wiring.
 * setActivity must run before any method that touches the activity, because those methods call it
 * or build views with it. bindHeader stores name and code, and bindGroups stores productId.
 * Later-built views such as groups, the shareholder list and the profit-row click read those
 * fields, so those two calls should come first. Scroll position decides which section tab is
 * highlighted, and index selection in the ratio chart fills three percentage views.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.fundservice.AgencyDetailActivity;
import com.jalbetia.finance.adapter.holder.DxzfHistoryHuopeiHolder;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.fragment.shareholder.SeasonProfit;
import com.jalbetia.finance.model.dxzf.AllocateListCellEntity;
import com.jalbetia.finance.model.dxzf.ExtraCellListEntity;
import com.jalbetia.finance.model.dxzf.shareholder.LabelEntity;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.DxzfDetailBaseListLL;
import com.jalbetia.finance.view.DxzfDetailCompanyListLL;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;
import com.jalbetia.finance.view.ratio.RatioPoint;
import com.jalbetia.finance.view.ratio.RatioView;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailPresenter {


    private Context context;
    /**
     * Set only by bindHeader; null until then. The stored value is the raw code, without added
     * brackets.
     */
    private String name;
    private String code;
    private DetailActivity activity;
    private LinearLayout bottomLayout;
    /**
     * These three point views are stored by bindRatioView and read later by its index listener.
     */
    private TextView floatPointView;
    private TextView industryPointView;
    private TextView hsPointView;
    /**
     * Set by bindGroups. It is read by addGroup, by the profit-row click and by
     * addShareholderList.
     */
    private int productId;

    public DetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds a 30dp horizontal row: the grey label takes the free width through weight 1, which
     * pushes the dark value to the right end.
     */
    private View createLabelRow(LabelEntity profitDataEntity) {
        LinearLayout rootView = new LinearLayout(context);

        rootView.setLayoutParams(ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(30)));
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(Util.dp2px(16), 0, Util.dp2px(12), 0);

        rootView.addView(createTextView("#8a8f99", 14, profitDataEntity.lable, false, true));
        rootView.addView(createTextView("#222845", 14, profitDataEntity.lableValue,false, false));

        return rootView;
    }

    private View createRow(String title, String season) {
        return createArrowRow(title, season, true);
    }

    /**
     * Builds a 40dp row with a 25dp top margin. A bold 16sp title fills the width, the season text
     * sits at the right, and a grey right arrow follows it when hasArrow is true.
     */
    private View createArrowRow(String title, String season, boolean hasArrow) {
        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(40));
        params.topMargin = Util.dp2px(25);

        rootView.setLayoutParams(params);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(Util.dp2px(16), 0, Util.dp2px(12), 0);

        rootView.addView(createTextView("#222845", 16, title,true, true));
        rootView.addView(createTextView("#222845", 16, season, true,false));
        if (hasArrow){
            rootView.addView(UtilMethod.createIconView(context,R.mipmap.icon_right_grey_arrow));
        }

        return rootView;
    }


    /**
     * fillsWidth=true gives weight 1 so the view fills the free width in the row. color must be a
     * format Color.parseColor accepts, or it throws. size is in sp.
     */
    private TextView createTextView(String color, int size, String text,boolean isBold, boolean fillsWidth) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams textparams;
        if (fillsWidth) {
            textparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, 1);
        } else {
            textparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        }
        if (isBold){
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        textView.setLayoutParams(textparams);
        return textView;
    }

    /**
     * Shows the compact header and the tab strip, then restyles each tab. Every child must be a
     * RelativeLayout with the title TextView at index 0 and the underline at index 1, or the casts
     * fail. The chosen tab turns blue with its underline shown. The others turn grey with
     * INVISIBLE underlines, which keeps their space so the titles do not shift. An index past the
     * child count leaves every tab grey.
     */
    private void selectTab(LinearLayout rootLayout, int index) {
        activity.showCompactHeader(true);
        Util.setVisible(rootLayout);

        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout tab = (RelativeLayout) rootLayout.getChildAt(i);
            TextView title = (TextView) tab.getChildAt(0);
            View line = tab.getChildAt(1);
            if (index == i) {
                title.setTextColor(Color.parseColor("#1a6eff"));
                line.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(Color.parseColor("#8a8f99"));
                line.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Adds a group view only when bindGroups collected a group under this exact title.
     */
    private void addGroup(String title, HashMap<String, GroupEntity> map, LinearLayout parent) {
        if (map.get(title) != null) {
            DetailPageGroupView groupView = new DetailPageGroupView(context, productId, map.get(title), code, name,activity.getSupportFragmentManager());
            parent.addView(groupView);
        }
    }

    /**
     * Clears the parent and indexes the groups by title. A later group with the same title
     * replaces an earlier one. An untitled group with displayType 0 is stored under the base key,
     * and any other untitled group is dropped. Groups are then added in the fixed order below, not
     * list order, and titles outside these seven keys are never shown.
     */
    public void bindGroups(int productId, LinearLayout parent, ArrayList<GroupEntity> groupList) {
        this.productId = productId;
        UtilMethod.clearLayouts(parent);
        HashMap<String, GroupEntity> map = new HashMap<>();
        for (GroupEntity group : groupList) {
            if (!UtilString.isEmpty(group.title)) {
                map.put(group.title, group);
            }else if (group.displayType == 0){
                map.put("基础",group);
            }
        }
        addGroup("基础", map, parent);
        addGroup("推介材料", map, parent);
        addGroup("项目进度", map, parent);
        addGroup("投资亮点", map, parent);
        addGroup("大股东及战略投资者", map, parent);
        addGroup("增发公告", map, parent);
        addGroup("相似交易", map, parent);
    }

    /**
     * Passes the activity and the three buttons to Util.setOnClickListeners, so clicks are handled
     * by the activity.
     */
    public void setupDialButtons(View rootView) {
        Button dialSalesManager = (Button) rootView.findViewById(R.id.btnDialSaleManager);
        Button dialTouhang = (Button) rootView.findViewById(R.id.btnDialTouhang);
        Button cancel = (Button) rootView.findViewById(R.id.btnCancel);
        Util.setOnClickListeners(activity, dialSalesManager, dialTouhang, cancel);
    }

    /**
     * Adds a header row with an arrow, then one label row per entry of seasonProfit.dataList.
     * Clicking the header opens ProfitActivity.
     */
    public void addProfitRow(LinearLayout profitLayout, SeasonProfit seasonProfit, String method, String protocolName) {
        View rowView = createRow(seasonProfit.title, seasonProfit.seasonName);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name, code and productId are read when the row is clicked, not when it is built,
                // so they carry the values current at that moment.
                Intent profitList = new Intent(context, ProfitActivity.class);
                profitList.putExtra("method", method);
                profitList.putExtra("title", protocolName);
                profitList.putExtra("name", name);
                profitList.putExtra("code", code);
                profitList.putExtra("id", productId);
                context.startActivity(profitList);
            }
        });
        profitLayout.addView(rowView);
        for (LabelEntity profitData : seasonProfit.dataList) {
            profitLayout.addView(createLabelRow(profitData));
        }
    }

    /**
     * Maps the scroll offset onto section tabs. tabs must hold at least four layouts, because
     * indexes 0 to 3 are read on every scroll. A fifth layout only enables tab 3; its own height
     * is never used.
     */
    public void bindScrollTabs(final LinearLayout tabLayout, ModifyCollipseScrollView scrollView, final LinearLayout... tabs) {
        scrollView.setOnScrolledListener(new ModifyCollipseScrollView.OnScrolledListener() {

            @Override
            public void onScrolled(int scrollY, int diffY) {
                // Any non-zero diffY refreshes the ratio view registered through bindRatioView.
                if (Math.abs(diffY) > 0) {
                    activity.refreshRatioView();
                }
                // Thresholds are recomputed on each scroll from the current heights and accumulate
                // section by section. Example: with heights 500, 300, 400 and 200 px and 40dp
                // equal to 120 px, first is 380, second 680, third 1080 and fourth 1280, so
                // scrollY 700 selects tab 1.
                int first = tabs[0].getHeight() - Util.dp2px(40);
                int second = first + tabs[1].getHeight();
                int third = second + tabs[2].getHeight();
                int fourth = third + tabs[3].getHeight();
                // Above the first section the tab strip is hidden and the full header returns.
                if (scrollY < first) {
                    Util.setGone(tabLayout);
                    activity.showCompactHeader(false);
                }
                if (scrollY >= first && scrollY < second) {
                    selectTab(tabLayout, 0);
                }
                if (scrollY >= second && scrollY < third) {
                    selectTab(tabLayout, 1);
                }
                if (scrollY >= third && scrollY < fourth) {
                    selectTab(tabLayout, 2);
                }
                // Tab 3 exists only with five sections. With four, scrollY at or past fourth changes
                // nothing, so the last selection stays.
                if (tabs.length == 5) {
                    if (scrollY >= fourth) {
                        selectTab(tabLayout, 3);
                    }
                }
            }
        });
    }

    /**
     * For a non-empty list, it clears the layout and adds one white 10sp chip per string. Each
     * chip is 16dp tall with 10dp side padding and a 10dp right margin. A null or empty list makes
     * the layout INVISIBLE, keeping its space, and leaves its old children in place.
     */
    public void addTags(LinearLayout tags, ArrayList<String> tagStrings) {
        if (tagStrings != null && tagStrings.size() > 0) {
            Util.setVisible(tags);
            UtilMethod.clearLayouts(tags);

            for (String s : tagStrings) {
                TextView tag = new TextView(context);
                tag.setText(s);
                tag.setBackgroundResource(R.drawable.bg_yellow_smalltag);
                tag.setGravity(Gravity.CENTER);
                tag.setPadding(Util.dp2px(10), 0, Util.dp2px(10), 0);
                LinearLayout.LayoutParams params = ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(16));
                params.rightMargin = Util.dp2px(10);
                tag.setLayoutParams(params);
                tag.setTextColor(Color.parseColor("#ffffff"));
                tag.setTextSize(10);

                tags.addView(tag);
            }
        } else {
            Util.setInvisible(tags);
        }
    }

    /**
     * Stores the three point views, replaces the container's children with a new RatioView, and
     * registers the chart with the activity so scrolling refreshes it. The date labels are set
     * from the first and last points only when the list is non-empty; otherwise they keep their
     * text.
     */
    public void bindRatioView(LinearLayout container, final ArrayList<RatioPoint> dataList, TextView beginDate, TextView endDate, TextView floatPoint, TextView industryPoint, TextView hsPoint, LinearLayout bottomLayout) {
        floatPointView = floatPoint;
        industryPointView = industryPoint;
        hsPointView = hsPoint;
        this.bottomLayout = bottomLayout;

        // The chart is built with the activity, so setActivity must have run first.
        RatioView ratioView = new RatioView(activity);

        UtilMethod.clearLayouts(container);
        container.addView(ratioView);
        ratioView.setList(dataList);
        if (dataList != null && dataList.size() > 0) {
            String begin = dataList.get(0).date;
            String end = dataList.get(dataList.size() - 1).date;
            beginDate.setText(begin);
            endDate.setText(end);
        }
        activity.setRatioView(ratioView);
        ratioView.setOnIndexListener(new RatioView.OnIndexListener() {
            @Override
            public void onIndexCleared() {
                Util.setGone(floatPointView, industryPointView, hsPointView);
            }

            @Override
            public void onIndexSelected(int i) {
                MobEvent.trackEventById(417);
                Util.setVisible(floatPointView, industryPointView, hsPointView);
                floatPointView.setText(dataList.get(i).floatPoint + "%");
                industryPointView.setText(dataList.get(i).industryIndexPoint + "%");
                hsPointView.setText(dataList.get(i).hsPoint + "%");
            }
        });

    }

    /**
     * One range heading per range tab, indexed by the same index selectRangeTab receives.
     */
    String[] rangeTitles = new String[]{"近一月涨幅比", "近一季涨幅比", "近半年涨幅比", "近一年涨幅比"};

    /**
     * Resets every range tab to dark first, so only one stays highlighted. When index is not below
     * tvs.length, no tab is highlighted and the heading keeps its text.
     */
    public void selectRangeTab(TextView tvRange, int index, TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(Color.parseColor("#222845"));
        }
        if (index < tvs.length) {
            tvs[index].setTextColor(Color.parseColor("#1a6eff"));
            tvRange.setText(rangeTitles[index]);
        }
    }

    public void setActivity(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps the code in brackets unless it already contains "[". For example, "600000" is shown as
     * "[600000]", and "[600000]" is shown unchanged.
     */
    public void bindHeader(String name, String code, TextView tvName, TextView tvCode) {
        tvName.setText(name);
        if (code.contains("[")) {
            tvCode.setText(code);
        } else {
            tvCode.setText("[" + code + "]");
        }
        this.name = name;
        this.code = code;

    }

    public void setFollowIcon(boolean isFollowed, ImageView followIcon) {
        followIcon.setImageResource(isFollowed ? R.mipmap.icon_dz_has_followed : R.mipmap.icon_dz_unfollowed);
    }

    public void setBookButtonText(boolean bookTransfer, TextView bookTv) {
        if (bookTransfer) {
            bookTv.setText("报名路演");
        } else {
            bookTv.setText("预约路演");
        }
    }

    /**
     * Appends a company list view without clearing llList, so a second call adds a second list.
     */
    public void addCompanyList(int dxzfId, LinearLayout llList, ArrayList<GroupEntity> data) {
            DxzfDetailCompanyListLL moreCoList = new DxzfDetailCompanyListLL(activity,
                    data, activity.getSupportFragmentManager());

            llList.addView(moreCoList);
    }

    public void setupPartButtons(View rootView) {
        Button peizi = (Button) rootView.findViewById(R.id.btnPartPeizi);
        Button baodan = (Button) rootView.findViewById(R.id.btnPartDz);
        Button cancel = (Button) rootView.findViewById(R.id.btnPartCancel);
        Util.setOnClickListeners(activity, peizi, baodan, cancel);
    }



    /**
     * Adds a title row without an arrow, then the base list view. The view is built with the
     * productId, name and code current at this call. Nothing is cleared first.
     */
    public void addShareholderList(LinearLayout container,ArrayList<GroupEntity> data) {
        View top = createArrowRow("股东情况", "", false);
        container.addView(top);
        DxzfDetailBaseListLL groupView = new DxzfDetailBaseListLL(activity,productId, data, activity
                .getSupportFragmentManager(),name,code);
        container.addView(groupView);
    }

    public void setupShareButtons(View rootView) {
        TextView wechat = (TextView) rootView.findViewById(R.id.tv_share_wechat);
        TextView friends = (TextView) rootView.findViewById(R.id.tv_share_wechatfriend);
        TextView link = (TextView) rootView.findViewById(R.id.tv_share_link);
        Util.setOnClickListeners(activity,wechat,friends,link);
    }

    /**
     * The title row is always added, even when data is null or empty. The rows come from the JSON
     * extra of the first cell of the first group. Each parsed cell becomes a label row mapping
     * label to lable and value to lableValue.
     */
    public void addFinanceRatios(LinearLayout container,ArrayList<GroupEntity> data) {
        View top = createArrowRow("财务比率","",false);
        container.addView(top);
        if (data == null || data.size()<=0){
            return;
        }
        String extra = data.get(0).cellList.get(0).extra;
        Gson gson = new Gson();
        ExtraCellListEntity detail =
                gson.fromJson(extra, ExtraCellListEntity.class);
        if (detail != null){
            if (detail.cellList != null && detail.cellList.size()>0){
                for (CellEntity cellEntity:detail.cellList){
                    View row = createLabelRow(new LabelEntity(cellEntity.label,cellEntity.value));
                    container.addView(row);
                }
            }
        }


    }

    /**
     * Clears the container and adds a title row. With entries, it then adds a column header and
     * one row per entry. With none, it adds a no-data view padded 40dp above and below.
     */
    public void addAllocateList(LinearLayout container,
                                ArrayList<AllocateListCellEntity> allocate) {
        UtilMethod.clearLayouts(container);
        View top = createArrowRow("获配明细", "", false);
        container.addView(top);
        if (allocate != null && allocate.size()>0){
            View topView = View.inflate(context,R.layout.l_huopei_top,null);
            container.addView(topView);
            // i counts rows from 0 and is passed to the holder as the row position. The click
            // handler ignores pos and uses the entity captured for its own row.
            int i = 0 ;
            for (final AllocateListCellEntity allocateEntity : allocate){
                View rowView = View.inflate(context,R.layout.item_dxzfdetail_getdetail,null);
                DxzfHistoryHuopeiHolder holder = new DxzfHistoryHuopeiHolder(rowView);
                holder.bindAllocate(allocateEntity, new InterfaceOnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // An entry with an empty fund company shows a toast instead of opening
                        // AgencyDetailActivity, which receives the name as "agencyName".
                        if (!UtilString.isEmpty(allocateEntity.fundCompany)){
                            Intent agency = new Intent(activity, AgencyDetailActivity.class);
                            agency.putExtra("agencyName", allocateEntity.fundCompany);
                            activity.startActivity(agency);
                        }else{
                            Util.showToast(activity, "暂无相关内容");
                        }
                    }

                    @Override
                    public void onItemLongClick(View v, int pos) {

                    }
                },i);
                i++;
                container.addView(rowView);
            }
        }else{
            View topView = LayoutInflater.from(context).inflate(R.layout.l_nodata, null);
            LinearLayout llNoData = (LinearLayout) topView.findViewById(R.id.llNoData);
            llNoData.setPadding(0, Util.dp2px(40), 0, Util.dp2px(40));
            container.addView(topView);
        }

    }
}
