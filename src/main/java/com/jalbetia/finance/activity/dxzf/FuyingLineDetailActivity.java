/*
 * Draws two series of points, built from floatPoint and hsPoint values, for one history id in
 * FuyingPointsView and loads older pages when the view reports its left edge. onCreate reads the
 * "id" and "name" extras and calls loadLine with today's date. Each response becomes PointC lists
 * that are prepended to floatPoints and hsPoints, and currentDate moves to the earliest loaded
 * date, which the next page request sends. isLoading and noMoreData gate onLeft, so only one
 * request runs at a time and paging stops after an empty page. Tapping ivChange closes the screen.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.fuyingline.FuyingLine;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;
import com.jalbetia.finance.view.fuyingpoints.PointC;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class FuyingLineDetailActivity extends BaseActivity {

    private FuyingPointsView pointsView;
    private ImageView changeView;

    /**
     * Both lists are kept oldest-first and stay the same length, because each page adds one point
     * to each list per item.
     */
    ArrayList<PointC> floatPoints = new ArrayList<>();
    ArrayList<PointC> hsPoints = new ArrayList<>();
    private String historyId;
    private String stockName;
    /**
     * Set once a page comes back empty or null and never cleared, so no further pages are
     * requested.
     */
    private boolean noMoreData;
    /**
     * Starts as today in yyyy-MM-dd form; after each non-empty page it holds the date of the
     * earliest point and is sent as stockDate.
     */
    String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_fuyingline_detail, LAYOUT_TYPE_NORMAL);
        setFlingFinishEnabled(false);
        pointsView = (FuyingPointsView) findViewById(R.id.fpvFuying);
        changeView = (ImageView) findViewById(R.id.ivChange);
        historyId = getIntent().getStringExtra("id");
        stockName = getIntent().getStringExtra("name");
        currentDate = UtilTime.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        loadLine(currentDate, false);

        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();

        pointsView.setOnLeftListener(new FuyingPointsView.OnLeftListener() {
            @Override
            public void onLeft() {
                // load older points when scrolled to the left edge
                if (!isLoading && !noMoreData) {
                    loadLine(currentDate, true);
                }
            }

            @Override
            public void onRight() {

            }
        });

        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadLine(String time, final boolean isLoadMore) {
        // Set before the request and cleared in both listeners, so onLeft skips calls while a page
        // is in flight.
        isLoading = true;
        Map<String, String> params = new TreeMap<>();
        params.put("dxzfHistoryId", historyId);
        params.put(HttpApi.commandKey, "floatingProfitHistory.cmd");
        params.put("pageSize", "70");
        params.put("stockDate", time);
        HttpApi.requestWithoutCache(
                params,
                new MySuccessListener<FuyingLine>(params, FuyingLine.class) {
                    @Override
                    public void handleResult(FuyingLine fuyingLine) {
                        // A result other than 1 leaves the points and noMoreData unchanged, but
                        // still clears isLoading below.
                        if (fuyingLine.result == 1) {
                            ArrayList<FuyingLineItem> fyList = (ArrayList<FuyingLineItem>) fuyingLine.data.fyList;
                            ArrayList<PointC> olderFloatPoints = new ArrayList<>();
                            ArrayList<PointC> olderHsPoints = new ArrayList<>();
                            if (fyList != null && fyList.size() > 0) {
                                for (FuyingLineItem item : fyList) {
                                    olderFloatPoints.add(new PointC(item.date, UtilString.parseFloat(item.floatPoint, 0)));
                                    olderHsPoints.add(new PointC(item.date, UtilString.parseFloat(item.hsPoint, 0)));
                                }
                                // Prepends the page. For example, with 70 points loaded and 70
                                // older ones arriving, the list grows to 140, the new points fill
                                // indexes 0 to 69, and the previous first point moves to index 70.
                                floatPoints.addAll(0, olderFloatPoints);
                                hsPoints.addAll(0, olderHsPoints);
                                if (floatPoints != null && floatPoints.size() > 0) {
                                    currentDate = floatPoints.get(0).date;
                                }

                                pointsView.setPoints(floatPoints, hsPoints, stockName, "沪 深 300");

                                if (isLoadMore) {
                                    // After a load-more, setStartIndex gets the page size, which
                                    // is the index where the previously first point now sits. The
                                    // first load calls refresh instead.
                                    pointsView.setStartIndex(fyList.size());
                                } else {
                                    pointsView.refresh();
                                }
                            }else {
                                noMoreData = true;
                            }
                        }
                        isLoading = false;
                    }
                },
                new MyErrorListener() {
                    @Override
                    protected void onFailure() {
                        isLoading = false;
                    }
                });
    }


}
