/*
 * Shows a quote chart and a revenue chart for one listed company and keeps the labels in step with
 * the point selected on each chart. onCreate reads the Intent extras and requests the quote model.
 * When priceReverse is false, the reply plots the quote line; when it is true, the reply shows
 * only the base point and then requests revenue. Dragging the quote point updates priceDiscount
 * and the labels and re-requests revenue, unless the discount is unchanged. The zoom buttons step
 * each chart's width type between -1 and 1, and tvGoPeizi opens DxzfPeiziNewActivity with the
 * saved dxzfId.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity;
import com.jalbetia.finance.model.dxzf.QuoteData;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;
import com.jalbetia.finance.view.quotelineview.NewLineView;
import com.jalbetia.finance.view.quotelineview.NewPoint;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class QuoteDetailActivity extends BaseActivity {
    @Bind(R.id.nlvQuote)
    NewLineView nlvQuote;
    @Bind(R.id.hsvQuote)
    HorizontalScrollViewX hsvQuote;
    @Bind(R.id.ivQuoteZoomIn)
    ImageView ivQuoteZoomIn;
    @Bind(R.id.ivQuoteZoomOut)
    ImageView ivQuoteZoomOut;
    @Bind(R.id.vPointCircle)
    View vPointCircle;
    @Bind(R.id.tvQuotePriceDiscount)
    TextView tvQuotePriceDiscount;// 报价折价率
    @Bind(R.id.tvGetPercentage)
    TextView tvGetPercentage;// 仓位百分比
    @Bind(R.id.tvEqualMarketPrice)
    TextView tvEqualMarketPrice;// 相当于市价
    @Bind(R.id.tvExpectRevenueCurrentDiscount)//当前折价预期收益
            TextView tvExpectRevenueCurrentDiscount;
    @Bind(R.id.nlvRevenue)
    NewLineView nlvRevenue;

    @Bind(R.id.hsvRevenue)
    HorizontalScrollViewX hsvRevenue;
    @Bind(R.id.ivRevenueZoomIn)
    ImageView ivRevenueZoomIn;
    @Bind(R.id.ivRevenueZoomOut)
    ImageView ivRevenueZoomOut;
    @Bind(R.id.vRevenuePointCircle)//收益点的圆圈标记
            View vRevenuePointCircle;
    @Bind(R.id.tvExpectRevenue)
    TextView tvExpectRevenue;// 预期收益
    @Bind(R.id.tvProbability)
    TextView tvProbability;// 概率

    @Bind(R.id.tvListcoName)
    TextView tvListcoName;// 发行公司名称
    @Bind(R.id.tvListcoCode)
    TextView tvListcoCode;// 发行公司代码
    @Bind(R.id.tvLeverRatio)
    TextView tvLeverRatio;// 推荐杠杆比率
    @Bind(R.id.vQuoteBg)//进度条的背景色
            View vQuoteBg;
    @Bind(R.id.vQuotePb)//进度条
            View vQuotePb;
    @Bind(R.id.tvPeiziMin)//配资成本最小值
            TextView tvPeiziMin;
    @Bind(R.id.tvPeiziMax)//配资成本最大值
            TextView tvPeiziMax;
    @Bind(R.id.tvGoPeizi)//去配资
            TextView tvGoPeizi;
    @Bind(R.id.ivBottomPriceLeft)
    ImageView ivBottomPriceLeft;
    @Bind(R.id.ivBottomPriceRight)
    ImageView ivBottomPriceRight;
    @Bind(R.id.llRevenuePercentageContainer)// 收益的百分比的容器
            LinearLayout llRevenuePercentageContainer;

    private String listcoCode;
    private String listcoName;
    /**
     * The discount sent with every request. It starts from the Intent and then follows the x of
     * the quote point being dragged.
     */
    private String priceDiscount;
    /**
     * Keeps the Intent value after priceDiscount starts to change; requestQuoteData uses it to
     * pick the point that is selected first.
     */
    private String initialPriceDiscount;
    private boolean priceReverse;//为true时只显示基准点, 不显示报价折线
    private double closePrice;


    /**
     * Quote points built from the latest quote reply. It becomes null when the reply's list is
     * null or empty.
     */
    private ArrayList<NewPoint> points;
    /**
     * Filled from each quote reply and handed on by tvGoPeizi; it is null until a reply with data
     * arrives.
     */
    private String dxzfId;
    /**
     * Discount of the last revenue request sent. requestRevenueData compares priceDiscount with it
     * to skip a repeat request for the same discount.
     */
    private String lastRequestedDiscount = "";

    /**
     * 报价模型点
     */
    private ArrayList<NewPoint> buildQuotePoints(ArrayList<QuoteData.DataEntity.BaoJiaPointListEntity> points) {
        // Returns null, not an empty list, when the input is null or empty. requestQuoteData
        // returns before plotting in that case.
        ArrayList<NewPoint> result = null;
        if (points != null && points.size() > 0) {
            result = new ArrayList<>();
            for (QuoteData.DataEntity.BaoJiaPointListEntity point : points) {
                // The server's y is divided by 100 both for plotting and for setPercent, so 65
                // becomes 0.65.
                NewPoint bean = new NewPoint(((float) point.y / 100), point.x, point.zhsj, point.qwsy, point.tjggbl);
                bean.setPercent((float) point.y / 100);
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Plots each revenue point on a 0..1 scale between yMin and yMax, while setPercent keeps the
     * raw y divided by 100. For example, with yMin 10 and yMax 30, a y of 20 is plotted at 0.5 and
     * its percent is 0.2.
     */
    private ArrayList<NewPoint> buildRevenuePoints(ArrayList<QuoteData.DataEntity.ShouYiPointListEntity> points,
                                                   double yMin, double yMax) {
        ArrayList<NewPoint> result = null;
        if (points != null && points.size() > 0) {
            result = new ArrayList<>();
            for (QuoteData.DataEntity.ShouYiPointListEntity point : points) {
                // The normalized form needs a positive minimum and a real spread. When every y is
                // equal, this test also keeps yMax - yMin out of the divisor.
                if (yMin > 0 && yMax > yMin) {
                    int x = point.x;
                    // 将y归一化到最小值与最大值之间
                    float y = (float) ((point.y - yMin) / (yMax - yMin));
                    NewPoint bean = new NewPoint(y, x);
                    bean.setPercent((float) point.y / 100);
                    result.add(bean);
                } else {
                    // The fallback plots the raw scale, so 45 becomes 0.45, and it sets no percent
                    // on the point.
                    result.add(new NewPoint(((float) point.y / 100), point.x));
                }
            }
        }
        return result;
    }

    /**
     * 拿到传递过来的intent的数据
     */
    private void readIntentExtras() {
        // A missing string extra leaves its field null. A missing closePrice defaults to 0 and a
        // missing priceReverse defaults to false.
        listcoCode = getIntent().getStringExtra("listcoCode");// 发行人代码
        listcoName = getIntent().getStringExtra("listcoName");// 发行人名称
        priceDiscount = initialPriceDiscount = getIntent().getStringExtra("priceDiscount");// 折价率
        closePrice = getIntent().getDoubleExtra("closePrice", 0);//最新收盘价
        priceReverse = getIntent().getBooleanExtra("priceReverse", false);

    }

    /**
     * 更新杠杆比率和杠杆比率的bar
     */
    private void updateLeverRatio(double ibrate) {
        // String.valueOf of a double always shows a decimal part, so a ratio of 3 reads 1:3.0.
        tvLeverRatio.setText("1:" + String.valueOf(ibrate));// 更新杠杆数值
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) vQuotePb.getLayoutParams();
        // For a ratio of 1:r the bar fills 1/(1.001 + r) of vQuoteBg's current width. With a 400
        // px background and r = 3, 400 / 4.001 is about 99.97, which the int cast turns into 99
        // px.
        barParams.width = (int) ((float) (1 * vQuoteBg.getWidth()) / (float) (1.001 + ibrate));
        vQuotePb.setLayoutParams(barParams);
    }

    /**
     * 显示基准点
     */
    private void applyBasePoint(QuoteData.DataEntity.DiJiaPointEntity diJiaPoint) {
        // Called only from the priceReverse branch of requestQuoteData. It marks the base point on
        // nlvQuote, shows the zoom buttons and copies the point's x and y into the two labels,
        // enlarged to size 36.
        nlvQuote.setHorizontalScrollViewX(hsvQuote);
        // This local priceDiscount shadows the field. The field still holds the Intent value, and
        // that is what requestRevenueData sends.
        double priceDiscount = diJiaPoint.x;
        nlvQuote.setPreset(priceDiscount, diJiaPoint.y);//显示基准点

        //turn on the zoom buttons
        Util.setVisible(ivQuoteZoomIn, ivQuoteZoomOut);

        tvGetPercentage.setText(String.valueOf(diJiaPoint.y));
        tvQuotePriceDiscount.setText(String.valueOf(priceDiscount));
        tvGetPercentage.setTextSize(36);
        tvQuotePriceDiscount.setTextSize(36);
        // In this mode no quote line is plotted, and onPointInfo ignores point info, so this call
        // is what loads the revenue chart for the base discount.
        requestRevenueData();
    }

    /**
     * 请求发行公司的报价模型
     */
    private void requestQuoteData() {
        // TreeMap keeps the parameters in key order. The same map is given to the request and to
        // MySuccessListener.
        Map<String, String> params = new TreeMap<>();
        params.put("listcoCode", listcoCode);
        // String.valueOf turns a null priceDiscount, from a missing extra, into the text "null".
        params.put("priceDiscount", String.valueOf(priceDiscount));
        // requestRevenueData uses the same command and the same QuoteData reply. This handler
        // reads the quote fields and the other handler reads shouYiPointList.
        params.put(HttpApi.commandKey, "dxzfPriceUtil.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<QuoteData>(params, QuoteData.class) {
            @Override
            public void handleResult(QuoteData responseT) {
                // A null reply or null data leaves the screen unchanged. Request failures go to
                // MyDefaultErrorListener instead.
                if (responseT != null && responseT.data != null) {
                    dxzfId = responseT.data.dxzfId;// 保存dxzfId, 点击"配资"会用到
                    if (priceReverse){//只显示基准点
                        // Without a base point there is nothing to show in this mode, so the
                        // labels and bar stay as they were.
                        if (responseT.data.diJiaPoint == null) return;
                        tvEqualMarketPrice.setText(String.valueOf(responseT.data.diJiaPoint.zhsj));
                        tvExpectRevenueCurrentDiscount.setText(String.valueOf(responseT.data.diJiaPoint.qwsy));
                        tvLeverRatio.setText("1:" + String.valueOf(responseT.data.diJiaPoint.tjggbl));
                        updateLeverRatio(responseT.data.diJiaPoint.tjggbl);

                        tvPeiziMin.setText(String.valueOf(responseT.data.pzcbMin));
                        tvPeiziMax.setText(String.valueOf(responseT.data.pzcbMax));

                        applyBasePoint(responseT.data.diJiaPoint);
                    }else{
                        ArrayList<QuoteData.DataEntity.BaoJiaPointListEntity> baoJiaPoints =
                                (ArrayList<QuoteData.DataEntity.BaoJiaPointListEntity>) responseT.data.baoJiaPointList;

                        // points is assigned before the empty check, so an empty reply clears it
                        // to null and nothing is plotted.
                        points = buildQuotePoints(baoJiaPoints);
                        if (baoJiaPoints == null || baoJiaPoints.isEmpty()) return;
                        int xMin = baoJiaPoints.get(0).x;// 获取报价折线最小折价率
                        // The first quote x is taken as the left edge of the line. For example, a
                        // base point at 42.5 with a first x of 40 gives an offset of 2.5.
                        double bottomXOffset = (responseT.data.diJiaPoint.x - xMin);// 底价点与折线左边缘相差多少
                        nlvQuote.setHorizontalScrollViewX(hsvQuote);
                        // A base point to the left of the line's first x cannot sit on the line,
                        // so its marker is hidden.
                        if (bottomXOffset >= 0) {
                            nlvQuote.setBottomPriceX(bottomXOffset);
                        } else {
                            nlvQuote.setBottomPriceVisible(false);
                        }
                        nlvQuote.setPointList(points, true);

                        // 折价率不小于40时默认选中对应的点
                        int discount = UtilString.parseInt(initialPriceDiscount, 0);
                        // The index is discount minus 40, so 45 selects index 5; this lines up
                        // only if the list starts at x 40 and steps by 1. An unparsable discount
                        // gives 0 and selects nothing.
                        if(discount >= 40){
                            int index = discount - 40;
                            nlvQuote.setPosition(index);
                        }
                        tvPeiziMin.setText(String.valueOf(responseT.data.pzcbMin));
                        tvPeiziMax.setText(String.valueOf(responseT.data.pzcbMax));
                    }

                }
            }

        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 请求收益数据
     */
    private void requestRevenueData() {
        // Skips the request when the discount equals the last one sent, so repeated position
        // changes at the same x cost no extra round trips.
        if (!lastRequestedDiscount.equals(priceDiscount)) {
            Map<String, String> params = new TreeMap<>();
            params.put("listcoCode", listcoCode);
            params.put("priceDiscount", String.valueOf(priceDiscount));
            // The discount is recorded when the request is sent, not when it succeeds, so the same
            // discount is not sent again even after a failure.
            lastRequestedDiscount = String.valueOf(priceDiscount);
            params.put(HttpApi.commandKey, "dxzfPriceUtil.cmd");
            UtilLog.logChunked("dxzfPriceUtil", "执行了一次请求");
            HttpApi.requestWithoutCache(params, new MySuccessListener<QuoteData>(params, QuoteData.class) {
                @Override
                public void handleResult(QuoteData responseT) {
                    if (responseT != null && responseT.data != null) {
                        ArrayList<QuoteData.DataEntity.ShouYiPointListEntity> points =
                                (ArrayList<QuoteData.DataEntity.ShouYiPointListEntity>) responseT.data.shouYiPointList;
                        // The min and max below come from this list, so an empty list leaves the
                        // revenue chart and its labels as they were.
                        if (points == null || points.isEmpty()) return;
                        // With ys of 12, 30 and 18, the loop ends with min 12 and max 30. The <=
                        // and >= only make a difference on ties.
                        double min = points.get(0).y, max = points.get(0).y;
                        // 第一次遍历，获取该组数据的y的最大最小值
                        for (QuoteData.DataEntity.ShouYiPointListEntity point : points) {
                            if (point.y <= min) {
                                min = point.y;
                            }
                            if (point.y >= max) {
                                max = point.y;
                            }
                        }
                        // 第二次遍历并转换点的y为归一化值
                        ArrayList<NewPoint> realPoints = buildRevenuePoints(points, min, max);
                        // The scroll view must be attached before setPointList, as in the quote
                        // branch.
                        nlvRevenue.setHorizontalScrollViewX(hsvRevenue);
                        nlvRevenue.setPointList(realPoints, false);
                        //默认选中当前折价预期收益对应的点
                        int currentDiscount = UtilString.toInt(UtilString.parseDouble(tvExpectRevenueCurrentDiscount.getText().toString(), 0.0));
                        // The expected revenue is read back from the text of
                        // tvExpectRevenueCurrentDiscount, which onPointInfo or the priceReverse
                        // branch filled; text that is not a number gives 0. For example, 12 with a
                        // first x of 5 selects index 7, and a value below the first x selects
                        // nothing.
                        int xMin = points.get(0).x;// 获取收益折线的最小x
                        if(currentDiscount >= xMin){
                            nlvRevenue.setPosition(currentDiscount - xMin);
                        }
                        //设置收益程度的百分比
                        double segWidth = (max - min ) / 5;
                        // The range is split into five equal steps for the labels, top to bottom.
                        // With min 12 and max 30 the step is 3.6, so the labels run 30, 26.4,
                        // 22.8, 19.2, 15.6, 12 before toInt, and the last of six labels shows min.
                        int count = llRevenuePercentageContainer.getChildCount();
                        int k = 0;
                        for (int i = 0; i < count; i++) {
                            View view = llRevenuePercentageContainer.getChildAt(i);
                            //跳过非TextView的子视图, 下标需要补偿
                            if(view instanceof TextView){
                                ((TextView) view).setText(String.valueOf(UtilString.toInt(max - (i-k) * segWidth)) + "%");
                            }else{
                                // k counts the non-TextView children seen so far, so i - k is the
                                // label's position among the TextViews. If child 1 is a divider,
                                // child 2 gets max - 1 step, not max - 2 steps.
                                k += 1;
                            }
                        }
                    }
                }

            }, new MyDefaultErrorListener(mContext));
        }


    }

    /**
     * Runs after readIntentExtras in onCreate, so the code and name fields are already set. A null
     * extra shows as empty text.
     */
    @Override
    protected void init() {
        super.init();
        tvListcoCode.setText(listcoCode);// 设置上市公司的代码
        tvListcoName.setText(listcoName);// 设置上市公司的名称
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both bottom-price arrows scroll the quote line back to the base point.
            case R.id.ivBottomPriceLeft:
            case R.id.ivBottomPriceRight:
                nlvQuote.scrollToBottomPrice();
                break;
            case R.id.ivQuoteZoomIn:// 报价放大
                // Width types run from -1 to 1. Zoom in steps 1 to 0, which turns zoom-out back
                // on, then 0 to -1, which greys out zoom-in; at -1 nothing happens.
                switch (nlvQuote.getWidthType()) {
                    case 0:
                        nlvQuote.setWidthType(-1);
                        ivQuoteZoomIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_quote_zoom_disable));
                        ivQuoteZoomIn.setImageResource(R.mipmap.icon_quote_zoomin_disable);
                        break;
                    case 1:
                        nlvQuote.setWidthType(0);
                        ivQuoteZoomOut.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sele_quote_zoom_bg));
                        ivQuoteZoomOut.setImageResource(R.mipmap.icon_quote_zoomout_enable);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ivQuoteZoomOut:// 报价缩小
                // This mirrors zoom in: -1 goes to 0 and turns zoom-in back on, 0 goes to 1 and
                // greys out zoom-out, and 1 does nothing.
                switch (nlvQuote.getWidthType()) {
                    case -1:
                        nlvQuote.setWidthType(0);
                        ivQuoteZoomIn.setBackgroundDrawable(
                                mContext.getResources().getDrawable(R.drawable.sele_quote_zoom_bg));
                        ivQuoteZoomIn.setImageResource(R.mipmap.icon_quote_zoomin_enable);
                        break;
                    case 0:
                        nlvQuote.setWidthType(1);
                        ivQuoteZoomOut.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_quote_zoom_disable));
                        ivQuoteZoomOut.setImageResource(R.mipmap.icon_quote_zoomout_disable);
                        break;
                    default:
                        break;
                }
                break;
            // The revenue chart uses the same three-step width cycle and the same button states as
            // the quote chart.
            case R.id.ivRevenueZoomIn:// 收益放大
                switch (nlvRevenue.getWidthType()) {
                    case 0:
                        nlvRevenue.setWidthType(-1);
                        ivRevenueZoomIn.setBackgroundDrawable(
                                mContext.getResources().getDrawable(R.drawable.shape_quote_zoom_disable));
                        ivRevenueZoomIn.setImageResource(R.mipmap.icon_quote_zoomin_disable);
                        break;
                    case 1:
                        nlvRevenue.setWidthType(0);
                        ivRevenueZoomOut.setBackgroundDrawable(
                                mContext.getResources().getDrawable(R.drawable.sele_quote_zoom_bg));
                        ivRevenueZoomOut.setImageResource(R.mipmap.icon_quote_zoomout_enable);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ivRevenueZoomOut:// 收益缩小
                switch (nlvRevenue.getWidthType()) {
                    case -1:
                        nlvRevenue.setWidthType(0);
                        ivRevenueZoomIn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sele_quote_zoom_bg));
                        ivRevenueZoomIn.setImageResource(R.mipmap.icon_quote_zoomin_enable);
                        break;
                    case 0:
                        nlvRevenue.setWidthType(1);
                        ivRevenueZoomOut.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_quote_zoom_disable));
                        ivRevenueZoomOut.setImageResource(R.mipmap.icon_quote_zoomout_disable);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tvGoPeizi:// 配资
                MobEvent.trackUmengEvent(mContext, "dxzfitem_bjgj_ksjs_qpz_click");
                MobEvent.trackUmengEvent(mContext, "bjgjym_qpz_click");
                // dxzfId comes from the latest quote reply, so it is null if the button is tapped
                // before any reply has arrived.
                startActivityForAnima(new Intent(mContext, DxzfPeiziNewActivity.class)
                        .putExtra("listcoName", listcoName)
                        .putExtra("listcoCode", listcoCode)
                        .putExtra("dxzfId", dxzfId)
                        .putExtra("dxzfPeiziType", 1));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must come before ButterKnife.bind, because bind finds the views in that layout.
        // readIntentExtras must precede init, which shows the code and name. setListen must
        // precede requestQuoteData, so the listeners are in place when the reply plots the chart.
        super.onCreate(savedInstanceState);
        setView(R.layout.quote_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);
        setHeaderBar("报价分析");
        readIntentExtras();// 读取Intent传递过来的值
        init();// 初始化控件值
        setListen();// 设置监听事件
        requestQuoteData();// 请求报价数据
    }

    @Override
    protected void setListen() {
        super.setListen();
        setClickListen(this, ivQuoteZoomIn, ivQuoteZoomOut, ivRevenueZoomIn, ivRevenueZoomOut, tvGoPeizi, tvQuotePriceDiscount);
        setClickListen(this, ivBottomPriceRight, ivBottomPriceLeft);
        // Scroll offsets from hsvQuote are passed to nlvQuote: setInScrolling while the view moves
        // and setScrollStoped once it stops.
        hsvQuote.setScrollViewListener(new HorizontalScrollViewX.ScrollViewListener() {

            @Override
            public void onScrollPositionChanged(HorizontalScrollViewX scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void onDrawScroll(int scrollX) {
                nlvQuote.setInScrolling(scrollX);
            }

            @Override
            public void onScrollStopped(int scrollX) {
                nlvQuote.setScrollStoped(scrollX);
            }

            @Override
            public void onReleaseAtEdge() {

            }
        });

        nlvQuote.setOnScrollListener(new NewLineView.OnScrollListener() {

            // Every change of the selected quote point calls requestRevenueData, which drops the
            // call when priceDiscount has not changed.
            @Override
            public void onPositionChanged(int position) {
                UtilLog.logChunked("requestRevenue","调用了一次");
                requestRevenueData(); // 当改变点的时候发起网络连接请求数据
            }

            @Override
            public void onPointInfo(int index, int x, float y, int yInPixels, double variable1, double variable2, double variable3) {
                // In priceReverse mode the labels keep the base point's values, so point info from
                // the chart is ignored.
                if(!priceReverse){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vPointCircle.getLayoutParams();
                    // Subtracting half the circle's height centres it on the point. For example, a
                    // point at 200 px with a 20 px circle gives a topMargin of 190.
                    params.topMargin = yInPixels - vPointCircle.getHeight() / 2;
                    vPointCircle.setLayoutParams(params);
                    vPointCircle.setVisibility(View.VISIBLE);

                    tvQuotePriceDiscount.setText(String.valueOf(x));
                    tvGetPercentage.setText(String.valueOf(UtilString.round(y, 2)));
                    // This is the value that requestRevenueData compares and sends next.
                    priceDiscount = String.valueOf(x);//报价点拖动的时候更新priceDiscount

                    tvEqualMarketPrice.setText(String.valueOf(UtilString.round(variable1, 2)));
                    tvExpectRevenueCurrentDiscount.setText(String.valueOf(UtilString.round(variable2, 2)));
                    updateLeverRatio(variable3);
                }

            }

            // Moves the quote circle to a new pixel height without touching the labels, and,
            // unlike onPointInfo, it is not gated by priceReverse.
            @Override
            public void onMarginTopChanged(int marginTop) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vPointCircle.getLayoutParams();
                params.topMargin = marginTop - vPointCircle.getHeight() / 2;
                UtilLog.logChunked("topMargin", "yInPixels: " + String.valueOf(marginTop)
                        + "topMargin: " + String.valueOf(params.topMargin));
                vPointCircle.setLayoutParams(params);
                vPointCircle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPointUnselected() {
            }
        });

        // Only the right arrow stays visible at the right end, only the left arrow at the left
        // end, and both in between.
        nlvQuote.setOnBottomPriceListener(new NewLineView.OnBottomPriceListener() {
            @Override
            public void onReachRight() {
                Util.setGone(ivBottomPriceLeft);
                Util.setVisible(ivBottomPriceRight);
            }

            @Override
            public void onInMiddle() {
                Util.setVisible(ivBottomPriceRight, ivBottomPriceLeft);
            }

            @Override
            public void onReachLeft() {
                Util.setGone(ivBottomPriceRight);
                Util.setVisible(ivBottomPriceLeft);
            }
        });

        // Scroll offsets from hsvRevenue are passed to nlvRevenue in the same way as for the quote
        // chart.
        hsvRevenue.setScrollViewListener(new HorizontalScrollViewX.ScrollViewListener() {

            @Override
            public void onScrollPositionChanged(HorizontalScrollViewX scrollView, int x, int y, int oldx, int oldy) {
            }

            @Override
            public void onDrawScroll(int scrollX) {
                nlvRevenue.setInScrolling(scrollX);
            }

            @Override
            public void onScrollStopped(int scrollX) {
                nlvRevenue.setScrollStoped(scrollX);
            }

            @Override
            public void onReleaseAtEdge() {

            }
        });

        // A revenue selection moves only its own circle and the two labels below; it sends no
        // request.
        nlvRevenue.setOnScrollListener(new NewLineView.OnScrollListener() {

            @Override
            public void onPositionChanged(int position) {
            }

            @Override
            public void onPointInfo(int index, int x, float y, int yInPixels, double variable1, double variable2, double variable3) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vRevenuePointCircle.getLayoutParams();
                params.topMargin = yInPixels - vRevenuePointCircle.getHeight() / 2;
                vRevenuePointCircle.setLayoutParams(params);
                vRevenuePointCircle.setVisibility(View.VISIBLE);

                // The point's x is shown as the expected revenue, and its y, rounded to two
                // places, as the probability.
                tvExpectRevenue.setText(String.valueOf(x));// 显示预期收益
                tvProbability.setText(String.valueOf(UtilString.round(y, 2)));// 显示收益概率

            }

            @Override
            public void onMarginTopChanged(int marginTop) {
            }

            @Override
            public void onPointUnselected() {
            }
        });

    }


}
