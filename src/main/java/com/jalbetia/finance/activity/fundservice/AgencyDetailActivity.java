/*
 * Shows one fund company's profile, looked up by the name passed in the "agencyName" extra. The
 * data comes from a single "fundCompanyInfo.cmd" request, and bindAgencyDetail then fills summary
 * figures and investment-preference tags. It then appends, in order, the company detail block, the
 * product list, an activity histogram and two history sections of type 1 and type 2. The type-1
 * section sits behind the tvLastGet tab and the type-2 section behind the tvLastQuote tab. Column
 * sorting in those sections runs through SortTask, with the activity-wide sortState field shared
 * by both. If the network is down or the request fails, a view inflated once from a ViewStub
 * replaces the content, and tapping it retries when a connection exists.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.dxzf.AgencyHistoryDxzfListEntity;
import com.jalbetia.finance.model.fundservice.AgencyDetail;
import com.jalbetia.finance.model.fundservice.DateCount;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.InterfaceUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.AgencyCompanyDetailLL;
import com.jalbetia.finance.view.HistogramView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.RoadshowTag;
import com.jalbetia.finance.view.fuyingpoints.PointC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Also acts as the click listener for the tabs, the tag arrow, the "more" row and the no-network
 * view, all routed through onClick.
 */
public class AgencyDetailActivity extends BaseActivity {
    /**
     * Stays null until the first offline start or request failure, when it is inflated from
     * vStubNoNet. It is reused afterwards because a ViewStub can only be inflated once.
     */
    private View noNetView;
    /**
     * Read from the intent in onCreate. It is sent as the "fundCompanyName" request parameter and
     * forwarded to the product-list and project-list screens.
     */
    private String agencyName;
    @Bind(R.id.tvTotalScale)
    TextView tvTotalScale;
    @Bind(R.id.tvGetNumber)
    TextView tvGetNumber;
    @Bind(R.id.tvAverageProfit)
    TextView tvAverageProfit;
    @Bind(R.id.tvAverageDiscount)
    TextView tvAverageDiscount;
    @Bind(R.id.llTagContainer)
    LinearLayout llTagContainer;
    @Bind(R.id.llTags)
    LinearLayout llTags;
    @Bind(R.id.llFirstLineTags)
    LinearLayout llFirstLineTags;
    @Bind(R.id.ivTags)
    ImageView ivTags;
    @Bind(R.id.llOtherTags)
    LinearLayout llOtherTags;
    @Bind(R.id.tvLastGet)
    TextView tvLastGet;
    @Bind(R.id.tvLastQuote)
    TextView tvLastQuote;
    @Bind(R.id.llLastGetContainer)
    LinearLayout llLastGetContainer;
    @Bind(R.id.llLastQuoteContainer)
    LinearLayout llLastQuoteContainer;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.llLast)
    LinearLayout llLast;
    @Bind(R.id.llDetailGroup)
    LinearLayout llDetailGroup;
    @Bind(R.id.rlLastContainer)
    RelativeLayout rlLastContainer;

    /**
     * The current sort column and direction, shared by both history sections. 0 means unsorted.
     * 1/2 sort the date column, 3/4 the price column, 5/6 the third column and 7/8 the fourth. Odd
     * states show img_sort_up and even states show img_sort_down. Because the field is shared, a
     * click in one section continues from the state left by the other. For example, after date was
     * set to 2 in section 1, clicking date in section 2 gives 1.
     */
    private int sortState = 0;

    /**
     * Sorts a copy of a history list off the UI thread, then, back on the UI thread, writes the
     * new order into the original list and redraws its rows.
     */
    private class SortTask extends AsyncTask<Integer, Void, Void> {
        List<AgencyHistoryDxzfListEntity> entities;
        List<AgencyHistoryDxzfListEntity> source;
        LinearLayout container;
        /**
         * Holds the section type, 1 or 2, not the sort state. The sort state arrives as the
         * execute() argument.
         */
        int sortType;
        public SortTask(List<AgencyHistoryDxzfListEntity> entities, int sortType,LinearLayout container) {
            this.source = entities;
            // The copy keeps the background sort from reordering the list the UI thread may still
            // be reading. The original is only changed in onPostExecute.
            this.entities = new ArrayList<>(entities);
            this.sortType=sortType;
            this.container=container;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // params[0] is the sort state 1–8 from updateSortIndicators, combined with the section
            // type to choose the comparator.
            Collections.sort(entities, InterfaceUtil.createSortComparator(params[0],sortType));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Refilling the same list object matters because the header click listener in
            // addLastSection captured it. Each later sort therefore starts from the current order.
            source.clear();
            source.addAll(entities);
            // Redraws using the section type stored in sortType, so section 1 and section 2 keep
            // their own column layouts.
            addHistoryItems(sortType,entities,container);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Note the swap: sortType goes to execute() as params[0], while sectionType fills the task's
     * sortType field.
     */
    private void startHistorySort(int sortType, int sectionType,LinearLayout container,List<AgencyHistoryDxzfListEntity> entities) {
        new SortTask(entities,sectionType,container).execute(sortType);
    }

    /**
     * Resets every header icon to img_sort_default and every header text to the default grey, then
     * highlights only the column for sortState and starts its sort. The caller passes
     * ivInterest/ivFifth as ivSort3/ivSort4 and tvFifth/tvRequestAmount as tvSort3/tvSort4. That
     * is why states 5/6 pair ivSort3 with tvSort4, and 7/8 pair ivSort4 with tvSort3. tvSort4 is
     * only touched for section 2, where tvRequestAmount is visible.
     */
    private void updateSortIndicators(int sortState, ImageView ivSort1, ImageView ivSort2, ImageView ivSort3, TextView tvSort1, TextView tvSort2, TextView tvSort3, ImageView ivSort4, TextView tvSort4, List<AgencyHistoryDxzfListEntity> listEntities, LinearLayout container,int sectionType) {
        ivSort1.setImageResource(R.mipmap.img_sort_default);
        ivSort2.setImageResource(R.mipmap.img_sort_default);
        ivSort3.setImageResource(R.mipmap.img_sort_default);
        tvSort1.setTextColor(Color.parseColor("#7c8594"));
        tvSort2.setTextColor(Color.parseColor("#7c8594"));
        tvSort3.setTextColor(Color.parseColor("#7c8594"));
        ivSort4.setImageResource(R.mipmap.img_sort_default);
        if(sectionType==2)
            tvSort4.setTextColor(Color.parseColor("#7c8594"));
        // With no list, the headers are left reset and no sort task is started.
        if(listEntities==null)return;
        switch (sortState){
            case 1:
                ivSort1.setImageResource(R.mipmap.img_sort_up);
                tvSort1.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(1, sectionType,container,listEntities);
                break;
            case 2:
                ivSort1.setImageResource(R.mipmap.img_sort_down);
                tvSort1.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(2, sectionType,container,listEntities);
                break;
            case 3:
                ivSort2.setImageResource(R.mipmap.img_sort_up);
                tvSort2.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(3, sectionType,container,listEntities);
                break;
            case 4:
                ivSort2.setImageResource(R.mipmap.img_sort_down);
                tvSort2.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(4, sectionType,container,listEntities);
                break;
            case 5:
                ivSort3.setImageResource(R.mipmap.img_sort_up);
                startHistorySort(5, sectionType,container,listEntities);
                if(sectionType==2)
                    tvSort4.setTextColor(Color.parseColor("#389cff"));
                break;
            case 6:
                ivSort3.setImageResource(R.mipmap.img_sort_down);
                startHistorySort(6, sectionType,container,listEntities);
                if(sectionType==2)
                    tvSort4.setTextColor(Color.parseColor("#389cff"));
                break;
            case 7:
                ivSort4.setImageResource(R.mipmap.img_sort_up);
                tvSort3.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(7, sectionType,container,listEntities);
                break;
            case 8:
                ivSort4.setImageResource(R.mipmap.img_sort_down);
                tvSort3.setTextColor(Color.parseColor("#389cff"));
                startHistorySort(8, sectionType,container,listEntities);
                break;
        }
    }
    /**
     * Starts true to match fillInvestTags, which always leaves llOtherTags hidden. Only the ivTags
     * click in onClick flips it.
     */
    private boolean tagsCollapsed=true;
    /**
     * Clears the container, then inflates one item_agency_dzlist row per entity. A null or empty
     * list instead gets a single no-data view. Both the first bind and every finished SortTask
     * call this, so a redraw always replaces the rows rather than adding to them.
     */
    private void addHistoryItems(final int sectionType, List<AgencyHistoryDxzfListEntity> entities,LinearLayout container) {
        UtilMethod.clearLayouts(container);
        if (entities != null&&entities.size()>0)
            for (int m = 0; m < entities.size(); m++) {
                final AgencyHistoryDxzfListEntity entity = entities.get(m);
                View view = View.inflate(mContext, R.layout.item_agency_dzlist, null);
                TextView tvListcoName = (TextView) view.findViewById(R.id.tvListcoName);
                TextView tvListcoCode = (TextView) view.findViewById(R.id.tvListcoCode);
                LinearLayout llListcoCode = (LinearLayout) view.findViewById(R.id.llListcoCode);
                TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                LinearLayout llDate = (LinearLayout) view.findViewById(R.id.llDate);
                TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
                LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.llPrice);
                TextView tvInterest = (TextView) view.findViewById(R.id.tvInterest);
                LinearLayout llInterest = (LinearLayout) view.findViewById(R.id.llInterest);
                LinearLayout llAgencyDzItem = (LinearLayout) view.findViewById(R.id.llAgencyDzItem);
                TextView tvFifth = (TextView) view.findViewById(R.id.tvFifth);
                LinearLayout llFifth = (LinearLayout) view.findViewById(R.id.llFifth);

                tvListcoCode.setText("[" + entity.listcoCode + "]");
                tvListcoName.setText(entity.listcoName);

                // Section 1 shows the notice date, the discount rate as a percentage, the profit
                // rate and the amount in the fifth column. Section 2 shows subscription date,
                // price and amount, and hides the fifth column.
                if (sectionType == 1) {
                    tvDate.setText(entity.dateNotice);
                    // The rate is parsed from its string form, with 0.0D as the fallback, rounded
                    // by UtilString.round to 2 places and suffixed with "%".
                    tvPrice.setText(String.valueOf(UtilString.round(UtilString.parseDouble(String.valueOf(entity.dxzfPriceRate), 0.0D), 2)) + "%");
                    // An empty or "--" profit rate is shown literally as "--" in dark grey.
                    // Otherwise it is formatted like the discount rate and coloured one way for
                    // profitRateType 1 and another way for every other value.
                    if(UtilString.isEmpty(entity.profitRateLimitlessMonth)||"--".equals(entity.profitRateLimitlessMonth)){
                        tvInterest.setText("--");
                        tvInterest.setTextColor(Color.parseColor("#4d5561"));
                    }else {
                        tvInterest.setText(String.valueOf(UtilString.round(UtilString.parseDouble(String.valueOf(entity.profitRateLimitlessMonth), 0.0D), 2)) + "%");
                        if (entity.profitRateType == 1) {
                            tvInterest.setTextColor(Color.parseColor("#fe8d3a"));
                        } else {
                            tvInterest.setTextColor(Color.parseColor("#37ceb7"));
                        }
                    }
                    Util.setVisible(llFifth);
                    tvFifth.setText(entity.amountMoney);
                } else if (sectionType == 2) {
                    tvDate.setText(entity.dateSubscribe);
                    tvPrice.setText(entity.priceSubscribe);
                    tvInterest.setText(entity.amountMoneySubscribe);
                    Util.setGone(llFifth);
                }
                container.addView(view);
            }
        else{
            container.addView(ViewUtil.createNoDataView(mContext));
        }
    }

    /**
     * Fills the four summary text views and the tags, then appends to llDetailGroup in a fixed
     * order: company detail, product list, activity chart, history sections. Any block without
     * data gets a spacer, title, divider and no-data placeholder, so the layout order never
     * changes. The activity-chart branch reads result.data without a check, so callers must pass a
     * result whose data is non-null, as loadAgencyDetail does. Views are appended, not replaced,
     * so each call adds a full set.
     */
    private void bindAgencyDetail(AgencyDetail result) {
        if (result.data != null && result.data.fundCompanyDetail != null) {
            tvTotalScale.setText(result.data.fundCompanyDetail.amountMoney);
            tvGetNumber.setText(result.data.fundCompanyDetail.countDxzf);
            tvAverageProfit.setText(result.data.fundCompanyDetail.averageRate);
            tvAverageDiscount.setText(result.data.fundCompanyDetail.averagePirceRate);
            List<String> investPrefer = result.data.fundCompanyDetail.investPrefer;
            // The tag area is shown only when at least one preference exists. Otherwise the whole
            // container is hidden.
            if(investPrefer!=null&&investPrefer.size()>0){
                Util.setVisible(llTagContainer);
            fillInvestTags(investPrefer);
            }
            else
                Util.setGone(llTagContainer);
        }
//        the detail view
        if(result!=null&&result.data!=null&&result.data.fundCompanyDetail!=null&&result.data.fundCompanyDetail.detailGroup!=null)
            llDetailGroup.addView(new AgencyCompanyDetailLL(mContext, result));
        else{
            llDetailGroup.addView(ViewUtil.createEmptySpacer(mContext));
            llDetailGroup.addView(ViewUtil.createTitleText(mContext, "公司介绍"));
            llDetailGroup.addView(ViewUtil.createIndentedDivider(mContext,"#dbdfe6",0.0F));
            llDetailGroup.addView(ViewUtil.createNoDataView(mContext));
        }
//        the productList view
        llDetailGroup.addView(createProductListView(result));
//        the active chart view
        if (result.data.activeDataList != null&&result.data.activeDataList.size()>0) {
            // Each DateCount becomes one histogram point built from its date and count.
            ArrayList<PointC> pointCs = new ArrayList<>();
            for (DateCount item : result.data.activeDataList) {
                pointCs.add(new PointC(item.date,item.count));
            }
            llDetailGroup.addView(createActiveChartView(pointCs));
        }else{
            llDetailGroup.addView(ViewUtil.createEmptySpacer(mContext));
            llDetailGroup.addView(ViewUtil.createTitleText(mContext, "活跃曲线"));
            llDetailGroup.addView(ViewUtil.createIndentedDivider(mContext,"#dbdfe6",0.0F));
            llDetailGroup.addView(ViewUtil.createNoDataView(mContext));
        }
//        here to bind historyDxzfList1 and historyDxzfList2
        if(result.data!=null)
        addLastSections(result.data.historyDxzfList1,result.data.historyDxzfList2);
    }

    /**
     * Reuses the product-list layout as a frame. The item container is fixed at 170dp high for the
     * HistogramView, the bottom line is shown and the "more" link is hidden, since the chart has
     * no drill-down.
     */
    private View createActiveChartView(ArrayList<PointC> pointCs) {
        View allView = View.inflate(mContext, R.layout.l_agency_prolist, null);
        View vBottomLine = allView.findViewById(R.id.vBottomLine);
        LinearLayout llItemContainer = (LinearLayout) allView.findViewById(R.id.llItemContainer);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llItemContainer.getLayoutParams();
        layoutParams.height = Util.dp2px(170.0F);
        llItemContainer.setLayoutParams(layoutParams);
        Util.setVisible(vBottomLine);
        Util.setVisible(llItemContainer);
        TextView tvTitle = (TextView) allView.findViewById(R.id.tvTitle);
        TextView tvMore = (TextView) allView.findViewById(R.id.tvMore);
        Util.setGone(tvMore);
        tvTitle.setText("活跃曲线");
        HistogramView histogramView = new HistogramView(this, pointCs);
        llItemContainer.addView(histogramView);
        return allView;
    }

    //here to start the http request
    private void loadAgencyDetail() {
        // A loading dialog is shown first. Both the success and error listeners call
        // Util.postDialogUpdate before touching the views.
        Util.showLoadingDialog(this, true);
        // A TreeMap keeps the parameters ordered by key. The same map is also handed to
        // MySuccessListener.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundCompanyInfo.cmd");
        params.put("fundCompanyName", agencyName);
        HttpApi.requestWithoutCache(params, new MySuccessListener<AgencyDetail>(params, AgencyDetail.class) {
            @Override
            public void handleResult(AgencyDetail result) {
                Util.setGone(noNetView);
                Util.postDialogUpdate();
                // Results without data are ignored, leaving the screen empty but with the
                // no-network view hidden.
                if (result != null && result.data != null)
                    bindAgencyDetail(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.postDialogUpdate();
                // Inflation happens only once. After inflate() the stub leaves the hierarchy, so a
                // second findViewById(R.id.vStubNoNet) would return null.
                if (noNetView == null) {
                    noNetView = ((ViewStub) findViewById(R.id.vStubNoNet)).inflate();
                    noNetView.setOnClickListener(AgencyDetailActivity.this);
                }
                Util.setVisible(noNetView);
            }
        });
    }

    /**
     * Lays out up to 5 tags in llFirstLineTags. Only when there are more than 5 does it add extra
     * rows of up to 5 into llOtherTags and show the expand arrow. For 12 tags, row one holds
     * indexes 0–4. lineNum = 12/5 = 2, and leftNum = 2 raises it to 3, so rows i=1 and i=2 are
     * built. Row 1 holds indexes 5–9, and the last row holds 12 - 2*5 = 2 tags, indexes 10–11.
     * Exactly 5 tags takes the else branch with no arrow.
     */
    private void fillInvestTags(List<String> investPrefer) {
        int size = investPrefer.size();
        int num = 5;
        if(size > num){
            Util.setVisible(llOtherTags,ivTags);
        for (int i = 0; i < num; i++) {
            RoadshowTag roadshowTag;
            roadshowTag = new RoadshowTag(mContext);
            roadshowTag.setHasStroke(true);
            roadshowTag.setWidth(Util.dp2px(0.0F));
            roadshowTag.setTagData(new DxzfTagListEntity(investPrefer.get(i), "#7e8694", "#7e8694", "#ffffff"));
            llFirstLineTags.addView(roadshowTag);
        }
        int lineNum=size/num;
        int leftNum=size%num;
        int dividerLength=Util.dp2px(5.0F);
        // A partial last row still needs its own line. With 10 tags, leftNum is 0 and lineNum
        // stays 2, so the single extra row holds 10 - 5 = 5 tags.
        if(leftNum!=0)//not fill full
            lineNum=lineNum+1;
        for (int i = 1; i < lineNum; i++) {// added layout count
            LinearLayout linearLayout=new LinearLayout(mContext);
            LinearLayout.LayoutParams llParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every extra row after the first gets a 5dp top gap.
            llParams.topMargin=dividerLength;
            linearLayout.setLayoutParams(llParams);
            int smallLoopCount=0;
            if(i == lineNum-1){
                smallLoopCount = size-(i)*num;
            }
            else
                smallLoopCount=num;
            for (int j = 0; j < smallLoopCount; j++) {
                RoadshowTag roadshowTag;
                roadshowTag = new RoadshowTag(mContext);
                roadshowTag.setHasStroke(true);
                roadshowTag.setWidth(Util.dp2px(0.0F));
                roadshowTag.setTagData(new DxzfTagListEntity(investPrefer.get(i*num+j), "#7e8694", "#7e8694", "#ffffff"));
                linearLayout.addView(roadshowTag);
            }
            llOtherTags.addView(linearLayout);
        }
        }else {
            Util.setGone(llOtherTags,ivTags);
            for (int i = 0; i < size; i++) {
                RoadshowTag roadshowTag;
                roadshowTag = new RoadshowTag(mContext);
                roadshowTag.setHasStroke(true);
                roadshowTag.setWidth(Util.dp2px(0.0F));
                roadshowTag.setTagData(new DxzfTagListEntity(investPrefer.get(i), "#7e8694", "#7e8694", "#ffffff"));
                llFirstLineTags.addView(roadshowTag);
            }
        }
        // The extra rows always start collapsed, matching the initial tagsCollapsed value.
        Util.setGone(llOtherTags);
    }
    //here to bind the last project list
    private void addLastSection(final List<AgencyHistoryDxzfListEntity> entities, final int sectionType) {
        // Builds one history section, with headers, sort handlers and initial rows. It is attached
        // to the type-1 or the type-2 container depending on sectionType. The final TextView and
        // ImageView locals are captured by the click listener below, which passes them to
        // updateSortIndicators on every click.
        View lastSectionContainer = View.inflate(mContext, R.layout.l_lastdz_inagencydetail, null);

        TextView tvListcoCode = (TextView) lastSectionContainer.findViewById(R.id.tvListcoCode);
        LinearLayout llListcoCode = (LinearLayout) lastSectionContainer.findViewById(R.id.llListcoCode);
        final TextView tvDate = (TextView) lastSectionContainer.findViewById(R.id.tvDate);
        final ImageView ivDate = (ImageView) lastSectionContainer.findViewById(R.id.ivDate);
        LinearLayout llDate = (LinearLayout) lastSectionContainer.findViewById(R.id.llDate);
        final TextView tvPrice = (TextView) lastSectionContainer.findViewById(R.id.tvPrice);
        final ImageView ivPrice = (ImageView) lastSectionContainer.findViewById(R.id.ivPrice);
        LinearLayout llPrice = (LinearLayout) lastSectionContainer.findViewById(R.id.llPrice);
        final ImageView ivInterest = (ImageView) lastSectionContainer.findViewById(R.id.ivInterest);
        LinearLayout llInterest = (LinearLayout) lastSectionContainer.findViewById(R.id.llInterest);
        LinearLayout llFifth = (LinearLayout) lastSectionContainer.findViewById(R.id.llFifth);
        final ImageView ivFifth = (ImageView) lastSectionContainer.findViewById(R.id.ivFifth);
        final TextView tvFifth = (TextView) lastSectionContainer.findViewById(R.id.tvFifth);
        LinearLayout llProfitRate = (LinearLayout) lastSectionContainer.findViewById(R.id.llProfitRate);


        final TextView tvRequestAmount = (TextView) lastSectionContainer.findViewById(R.id.tvRequestAmount);
        final LinearLayout llContainer = (LinearLayout) lastSectionContainer.findViewById(R.id.llContainer);
        // Section 1 labels the columns as announcement date and issue discount rate and shows the
        // profit-rate and fifth columns. Section 2 labels them as quote date and declared price,
        // hides those two columns and shows the requested-amount header instead.
        if (sectionType == 1) {
            tvDate.setText("公告日期");
            tvPrice.setText("发行折价率");
            Util.setGone(tvRequestAmount);
            Util.setVisible(llProfitRate,llFifth);
        } else {
            tvDate.setText("报价日期");
            tvPrice.setText("申报价格");
            Util.setGone(llProfitRate,llFifth);
            Util.setVisible(tvRequestAmount);
        }
        // each header toggles between ascending and descending order for its column
        Util.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.llDate:
                        if (sortState == 2)
                            sortState = 1;
                        else
                            sortState = 2;
                        updateSortIndicators(sortState, ivDate, ivPrice, ivInterest, tvDate, tvPrice, tvFifth, ivFifth,tvRequestAmount,entities,llContainer,sectionType);
                        break;
                    case R.id.llPrice:
                        if (sortState == 4)
                            sortState = 3;
                        else
                            sortState = 4;
                        updateSortIndicators(sortState, ivDate, ivPrice, ivInterest, tvDate, tvPrice, tvFifth, ivFifth,tvRequestAmount,entities,llContainer,sectionType);
                        break;
                    case R.id.llInterest:
                        if (sortState == 6)
                            sortState = 5;
                        else
                            sortState = 6;
                        updateSortIndicators(sortState, ivDate, ivPrice, ivInterest, tvDate, tvPrice, tvFifth, ivFifth,tvRequestAmount,entities,llContainer,sectionType);
                        break;
                    case R.id.llFifth:
                        if(sortState== 8)
                            sortState= 7;
                        else
                            sortState= 8;
                        updateSortIndicators(sortState, ivDate, ivPrice, ivInterest, tvDate, tvPrice, tvFifth, ivFifth,tvRequestAmount,entities,llContainer,sectionType);
                        break;
                }
            }
        }, llDate, llPrice, llInterest,llFifth);
        // The first draw keeps the server's order. No sort runs until a header is clicked.
        addHistoryItems(sectionType,entities,llContainer);
        if (sectionType == 1)
            llLastGetContainer.addView(lastSectionContainer);
        else
            llLastQuoteContainer.addView(lastSectionContainer);
    }

    /**
     * Both sections are always built, even from null lists, which each show a no-data row. The
     * type-1 section starts visible and the type-2 section hidden, matching the tvLastGet tab as
     * the default.
     */
    private void addLastSections(List<AgencyHistoryDxzfListEntity> entities1, List<AgencyHistoryDxzfListEntity> entities2) {
        addLastSection(entities1, 1);
        addLastSection(entities2, 2);
        Util.setVisible(llLastGetContainer);
        Util.setGone(llLastQuoteContainer);
    }

    //    here to bind the fundProductionList
    private View createProductListView(AgencyDetail result) {
        // Tapping the title opens AgencyProductListActivity for this company. Each product name
        // becomes a row that opens AgencyProductActivity with that name, and the last row's
        // divider is hidden. An empty list shows a no-data view, while null data leaves the
        // container empty.
        View allView = View.inflate(mContext, R.layout.l_agency_prolist, null);

        LinearLayout llItemContainer = (LinearLayout) allView.findViewById(R.id.llItemContainer);
        LinearLayout llTitle = (LinearLayout) allView.findViewById(R.id.llTitle);
        Util.setVisible(llItemContainer);
        llTitle.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForAnima(new Intent(mContext, AgencyProductListActivity.class).putExtra("agencyName",agencyName));
                    }
                });
        if(result.data!=null){
            List<String> productList=result.data.fundProductionList;
            if(productList!=null&&productList.size()>0)
                for (int i = 0; i < productList.size(); i++) {
                    final String productName=productList.get(i);
                    View view = View.inflate(mContext, R.layout.item_agency_search, null);
                    ImageView ivHistory = (ImageView) view.findViewById(R.id.ivHistory);
                    TextView tvAgencyName = (TextView) view.findViewById(R.id.tvAgencyName);
                    ImageView ivRightArrow = (ImageView) view.findViewById(R.id.ivRightArrow);
                    View vLine =view.findViewById(R.id.vLine);
                    if(i==productList.size()-1)
                        Util.setGone(vLine);
                    ivHistory.setImageResource(R.mipmap.icon_agency_projlist);
                    Util.setVisible(ivRightArrow);
                    tvAgencyName.setText(productName);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForAnima(new Intent(mContext, AgencyProductActivity.class).putExtra("productName",productName));
                        }
                    });
                    llItemContainer.addView(view);
                }
            else {
                llItemContainer.addView(ViewUtil.createNoDataView(mContext));
            }
        }
        return allView;
    }

    /**
     * Shows a "contact customer service" dialog whose positive button dials the number displayed
     * in the dialog's message view.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "联系客服", "010-55550100", "立即拨打", "取消", new InterfaceDialogClickListener() {
            // Assigned only in onNeutralClick, where the message view is found and styled.
            // onPositiveClick reads it, so it relies on onNeutralClick having run with the
            // dialog's view before the positive button is pressed.
            TextView tvPhone;

            @Override
            public void onPositiveClick(View v, MyDialogFragment mFragment) {
                // Records event id 261 through MobEvent before dialling.
                MobEvent.trackEventById(261);
                UtilIntent.dialNumber(mContext, tvPhone.getText().toString());
                mFragment.dismiss();
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment mFragment) {
                mFragment.dismiss();
            }

            @Override
            public void onNeutralClick(View v, MyDialogFragment mFragment) {
//                设置信息
                tvPhone = (TextView) v.findViewById(R.id.tv_dialog_msg);
                tvPhone.setTextSize(19);
                tvPhone.setTextColor(Color.parseColor("#38a2ff"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The two tabs each show their own section container, hide the other and swap the
        // highlight colour between the tab texts. ivTags toggles the extra tag rows along with
        // tagsCollapsed. llLast opens the full project list for this company.
        switch (v.getId()) {
            case R.id.no_net:
                // A retry starts only when a connection is present. Otherwise the click does
                // nothing and the no-network view stays.
                if (Util.isNetConn(mContext))
                    loadAgencyDetail();
                break;
            case R.id.tvLastGet:
                Util.setVisible(llLastGetContainer);
                tvLastGet.setTextColor(Color.parseColor("#5977a8"));
                tvLastQuote.setTextColor(Color.parseColor("#7c8594"));
                Util.setGone(llLastQuoteContainer);
                break;
            case R.id.tvLastQuote:
                Util.setGone(llLastGetContainer);
                tvLastQuote.setTextColor(Color.parseColor("#5977a8"));
                tvLastGet.setTextColor(Color.parseColor("#7c8594"));
                Util.setVisible(llLastQuoteContainer);
                break;
            case R.id.ivTags:
                if(tagsCollapsed){
                    tagsCollapsed=false;
                    ivTags.setImageResource(R.mipmap.icon_intelligence_arrow_down);
                    Util.setVisible(llOtherTags);
                }else {
                    tagsCollapsed=true;
                    ivTags.setImageResource(R.mipmap.icon_intelligence_arrow_right);
                    Util.setGone(llOtherTags);
                }
                break;
            case R.id.llLast:
                startActivityForAnima(new Intent(mContext, AgencyPardDzProjListActivity.class).putExtra("agencyName",agencyName));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_agency_detail_new, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setNewHeaderBarStyle();
        Intent intent = getIntent();
        if (intent != null) {
            agencyName = intent.getStringExtra("agencyName");
            // The header title and its "纠错" action are set only for a non-empty name.
            if (!UtilString.isEmpty(agencyName)) {
                setHeaderBar(agencyName, "纠错");
            }
        }
        Util.setOnClickListeners(this, tvLastGet, tvLastQuote, llLast,ivTags);
        // Offline at start, no request is sent. The no-network view is inflated with the same
        // once-only guard used by the error listener, and its click leads back to loadAgencyDetail
        // through onClick.
        if (Util.isNetConn(mContext))
            loadAgencyDetail();
        else {
            if (noNetView == null) {
                noNetView = ((ViewStub) findViewById(R.id.vStubNoNet)).inflate();
                noNetView.setOnClickListener(this);
            }
            Util.setVisible(noNetView);
        }
    }
}
