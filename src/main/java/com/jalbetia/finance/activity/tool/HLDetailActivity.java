/*
 * Shows a paged history chart of amounts and counts for the "progress" value passed in the intent,
 * with a summary row for the checked point and six axis labels on each side. onCreate wires the
 * chart's listeners and requests page 1. When the chart is scrolled to its left edge it asks for
 * more, and loadPage fetches the page number stored from the previous response until a response
 * marks the last page. Page 1 replaces the chart's point list and later pages are appended, each
 * converted by toPoints into reverse server order.
 */
package com.jalbetia.finance.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.news.HLDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.hlview.HLPoint;
import com.jalbetia.finance.view.hlview.HistogramAndLineView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class HLDetailActivity extends BaseActivity {
    HistogramAndLineView chartView;
    LinearLayout hlArea;
    TextView amountView;
    TextView numView;
    TextView timeView;

    TextView leftLabel1, leftLabel2, leftLabel3, leftLabel4, leftLabel5, leftLabel6;
    TextView rightLabel1, rightLabel2, rightLabel3, rightLabel4, rightLabel5, rightLabel6;

    /**
     * Ordered top to bottom: in onMaxValueChanged index 0 gets the axis maximum and the last index
     * gets 0.
     */
    ArrayList<TextView> leftLabels;
    ArrayList<TextView> rightLabels;

    ImageView closeButton;

    private String progress;

    /**
     * Taken from each response's nextPageNo; a value of -1 there sets lastPageLoaded instead,
     * after which no more pages are requested.
     */
    int nextPageNo;
    boolean lastPageLoaded;

    /**
     * Holds only the page 1 points; later pages go straight to the chart through appendPoints.
     */
    ArrayList<HLPoint> points = new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_hl_detail, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        progress = getIntent().getStringExtra("progress");

        chartView = (HistogramAndLineView) findViewById(R.id.hlvView);

        hlArea = (LinearLayout)findViewById(R.id.llHLArea);
        amountView = (TextView)findViewById(R.id.tvAmount);
        numView = (TextView)findViewById(R.id.tvNum);
        timeView = (TextView)findViewById(R.id.tvTime);
        leftLabel1 = (TextView)findViewById(R.id.tvLeft1);
        leftLabel2 = (TextView)findViewById(R.id.tvLeft2);
        leftLabel3 = (TextView)findViewById(R.id.tvLeft3);
        leftLabel4 = (TextView)findViewById(R.id.tvLeft4);
        leftLabel5 = (TextView)findViewById(R.id.tvLeft5);
        leftLabel6 = (TextView)findViewById(R.id.tvLeft6);
        rightLabel1 = (TextView)findViewById(R.id.tvRight1);
        rightLabel2 = (TextView)findViewById(R.id.tvRight2);
        rightLabel3 = (TextView)findViewById(R.id.tvRight3);
        rightLabel4 = (TextView)findViewById(R.id.tvRight4);
        rightLabel5 = (TextView)findViewById(R.id.tvRight5);
        rightLabel6 = (TextView)findViewById(R.id.tvRight6);

        leftLabels = new ArrayList<>();
        leftLabels.add(leftLabel1);
        leftLabels.add(leftLabel2);
        leftLabels.add(leftLabel3);
        leftLabels.add(leftLabel4);
        leftLabels.add(leftLabel5);
        leftLabels.add(leftLabel6);

        rightLabels = new ArrayList<>();
        rightLabels.add(rightLabel1);
        rightLabels.add(rightLabel2);
        rightLabels.add(rightLabel3);
        rightLabels.add(rightLabel4);
        rightLabels.add(rightLabel5);
        rightLabels.add(rightLabel6);

        closeButton = (ImageView)findViewById(R.id.ivClose);

        chartView.setOnLeftLoadListener(new HistogramAndLineView.OnLeftLoadListener() {
            @Override
            public void onLeftLoad(int leftPointCount) {
                // Once the last page has arrived, the chart is told no more data exists instead of
                // another request being made.
                if (lastPageLoaded)
                    chartView.setDataIsLoadOver(true);
                else
                    loadPage(nextPageNo);
            }
        });

        chartView.setOnCheckListener(new HistogramAndLineView.OnCheckListener() {
            @Override
            public void onCheck(HLPoint point) {
                amountView.setText(String.valueOf(point.hValue));
                // The line value is shown truncated to a whole count, e.g. 12.8 displays as 12.
                numView.setText(String.valueOf((int)point.lValue));
                timeView.setText(point.xString);
            }
        });

        chartView.setOnMaxValueChangedListener(new HistogramAndLineView.OnMaxValueChangedListener() {
            @Override
            public void onMaxValueChanged(int hMax, float lMax) {
                // hMax is divided as an int across the five gaps between six labels, so 1003 gives
                // a step of 200 and labels 1000, 800, 600, 400, 200, 0.
                float dis = hMax / (leftLabels.size() - 1);
                for (int i = 0; i < leftLabels.size(); i++) {
                    leftLabels.get(i).setText(String.valueOf((int)(((leftLabels.size() - i - 1)) * dis)));
                }
                // lMax stays a float, so 52.5 gives a step of 10.5 and labels 52, 42, 31, 21, 10,
                // 0 after truncation.
                dis = lMax / (rightLabels.size() - 1);
                for (int i = 0; i < rightLabels.size(); i++) {
                    rightLabels.get(i).setText(String.valueOf((int)(((rightLabels.size() - i - 1)) * dis)));
                }

            }
        });

        chartView.setOnChangedListener(new HistogramAndLineView.OnChangedListener() {
            @Override
            public void onChanged(boolean left) {
                // The direction flag selects between two event codes; the parameterless overload
                // reports a third.
                MobEvent.trackEventConcat("", progress, "", left ? 365 : 366);
            }
            @Override
            public void onChanged() {
                MobEvent.trackEventConcat("", progress, "", 364);
            }
        });

        Util.setOnClickListeners(HLDetailActivity.this, new View[]{closeButton});

        // Starts paging at 1; nextPageNo is only set once this first response returns.
        loadPage(1);
    }


    private void loadPage(final int pageNo) {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "dxzfTongjiChart.cmd");
        params.put("progress", progress);
        params.put("pageNo", String.valueOf(pageNo));
        // Each page asks for at most 50 entries.
        params.put("pageSize", String.valueOf(50));

        MySuccessListener listener = new MySuccessListener(params, HLDetail.class) {
            public void handleDetail(HLDetail bean) {
                if (bean.result == 1) {
                    if (bean.data != null && bean.data.list != null) {
                        // Page 1 fills the summary row from the server's first entry, which
                        // becomes the last point in the list once toPoints reverses it.
                        if (bean.data.currentPageNo == 1) {
                            if (bean.data.list != null && bean.data.list.size() > 0) {
                                HLDetail.DataBean.ListBean point = bean.data.list.get(0);
                                amountView.setText(String.valueOf(point.amount));
                                numView.setText(String.valueOf(point.num));
                                timeView.setText(point.time);
                            }
                            points.addAll(toPoints(bean));
                            chartView.setPointList(points);
                        } else {
                            // Later pages go to the chart together with their page number instead
                            // of replacing the list.
                            chartView.appendPoints(toPoints(bean), bean.data.currentPageNo);
                        }

                        if (bean.data.nextPageNo == -1) {
                            lastPageLoaded = true;
                        } else {
                            nextPageNo = bean.data.nextPageNo;
                        }

                    }
                } else {
                    // A result other than 1 shows the server's message and leaves the paging state
                    // unchanged.
                    toast(bean.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                // The listener was created with HLDetail.class, and the response is cast to that
                // type here.
                handleDetail((HLDetail) response);
            }
        };
        Response.ErrorListener errListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only shows a toast; nextPageNo and lastPageLoaded keep their
                // values, so a later left load asks for the same page again.
                toast("网络异常，请稍后再试!");
            }
        };
        HttpApi.requestWithoutCache(params, listener, errListener);
    }

    // Points are inserted in reverse order of the server list
    private ArrayList<HLPoint> toPoints(HLDetail bean) {
        // Returns null when data or its list is missing; handleDetail checks both before calling,
        // so it always receives a list there.
        ArrayList<HLPoint> points = null;
        if (bean.data != null && bean.data.list != null) {
            points = new ArrayList<>();
            for (HLDetail.DataBean.ListBean point : bean.data.list) {
                // Inserting each entry at index 0 turns server entries A, B, C into points C, B,
                // A.
                points.add(0, new HLPoint(point.time, (float)point.amount, point.num));
            }
        }
        return points;
    }

}
