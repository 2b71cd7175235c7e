/*
 * Shows one dxzf project's detail: when the view is created it rebuilds a DxzfDetailBaseListLL
 * from the serialized DxzfDetail argument inside a container. If setNeedsInit(true) was called
 * beforehand, onViewCreated also wires the list's name text, change icon and point chart, then
 * requests floating-profit and HS300 points starting from today's date. Left swipes on the chart
 * request older pages keyed by lastStockDate, and the loading and noMoreData flags keep those
 * requests from overlapping or repeating after an empty page. Both point lists are shared across
 * requests and grow at the front.
 */
package com.jalbetia.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.dxzf.DxzfDetailHistoryActivity;
import com.jalbetia.finance.activity.dxzf.FuyingLineDetailActivity;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.fuyingline.FuyingLine;
import com.jalbetia.finance.model.fuyingline.FuyingLineItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.view.DxzfDetailBaseListLL;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.fuyingpoints.FuyingPointsView;
import com.jalbetia.finance.view.fuyingpoints.PointC;

import java.util.ArrayList;
import java.util.TreeMap;

public class DxzfDetailProjectFragment extends Fragment {
    /**
     * Read only in onViewCreated, so it must be set before the view is created; otherwise the
     * chart fields stay null and no points are requested.
     */
    private boolean needsInit;
    DxzfDetailBaseListLL baseList;
    RelativeLayout projectContainer;
    ModifyCollipseScrollView scrollView;
    TextView projectNameView;
    TextView hushenView;
    FuyingPointsView fuyingView;
    /**
     * True from the start of a request until its success or failure callback runs.
     */
    public boolean loading;
    private String historyId;
    ImageView changeIcon;
    String listcoName;
    /**
     * Set when a page comes back with no items; blocks further swipe loads until onViewCreated
     * resets it.
     */
    private boolean noMoreData;
    ArrayList<PointC> floatPoints = new ArrayList<>();
    /**
     * Both lists get one point per response item in the same order, so index i in each refers to
     * the same date. lastStockDate holds the date of the front point and is sent as stockDate for
     * the next older page.
     */
    ArrayList<PointC> hsPoints = new ArrayList<>();String lastStockDate;

    /**
     * The detail travels in the arguments Bundle, where populateList reads it back.
     */
    public static DxzfDetailProjectFragment newInstance(DxzfDetail dxzfDetail) {
        DxzfDetailProjectFragment fragment = new DxzfDetailProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dxzfDetail", dxzfDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With prepend false (first load) the chart is refreshed; with prepend true (swipe) the
     * chart's start index is set to the number of new points.
     */
    private void loadFuyingHistory(final String stockDate, final boolean prepend) {
        loading = true;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("dxzfHistoryId", historyId);
        params.put(HttpApi.commandKey, "floatingProfitHistory.cmd");
        params.put("pageSize", "70");
        params.put("stockDate", stockDate);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FuyingLine.class) {
            @Override
            public void handleResult(Object o) {
                handleLine((FuyingLine) o);
            }

            public void handleLine(FuyingLine fuyingLine) {
                if (fuyingLine.data != null) {
                    ArrayList<FuyingLineItem> fyLines = (ArrayList<FuyingLineItem>) fuyingLine.data.fyList;
                    ArrayList<PointC> floatPointsTemp;
                    ArrayList<PointC> hsPointsTemp;

                    floatPointsTemp = new ArrayList<>();
                    hsPointsTemp = new ArrayList<>();
                    if (fyLines != null && fyLines.size() > 0) {
                        for (FuyingLineItem fyItem : fyLines) {
                            // Unparsable values fall back to 0.
                            floatPointsTemp.add(new PointC(fyItem.date, UtilString.parseFloat(fyItem.floatPoint, 0)));
                            hsPointsTemp.add(new PointC(fyItem.date, UtilString.parseFloat(fyItem.hsPoint, 0)));
                        }
                        // Older points go in front of those already loaded
                        floatPoints.addAll(0, floatPointsTemp);
                        hsPoints.addAll(0, hsPointsTemp);

                        if (floatPoints != null && floatPoints.size() > 0) {
                            // Example: if the front point of the page just inserted is dated
                            // 2-Jan, the next swipe requests with stockDate 2-Jan.
                            lastStockDate = floatPoints.get(0).date;
                        }

                        fuyingView.setPoints(floatPoints, hsPoints, listcoName, "沪 深 300");
                        if (prepend) {
                            fuyingView.setStartIndex(fyLines.size());
                        } else {
                            fuyingView.refresh();
                        }
                    } else {
                        // An empty page ends paging, but a response with null data leaves
                        // noMoreData false, so a later swipe tries again.
                        noMoreData = true;
                    }
                }
                // Cleared on every success path, including null data.
                loading = false;
            }

        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                // Only the flag is reset, so the next swipe retries the same stockDate.
                loading = false;
            }
        });
    }


    /**
     * When the detail or its nested data is missing, listId stays 0, the name, code and cells are
     * null, and historyId keeps its previous value.
     */
    public void populateList() {
        Bundle arguments = getArguments();
        DxzfDetail dxzfDetail = (DxzfDetail) arguments.getSerializable("dxzfDetail");
        int listId = 0;
        String listcoCode = null;
        String name = null;
        if (dxzfDetail != null && dxzfDetail.data != null && dxzfDetail.data.dxzf != null) {
            DxzfEntity dxzf = dxzfDetail.data.dxzf;
            listId = dxzf.id;
            historyId = String.valueOf(listId);
            listcoName = dxzf.listcoName;
            listcoCode = dxzf.listcoCode;
            name = dxzf.listcoName;
        }
        // Clearing first lets repeated calls replace the list instead of stacking a second one.
        projectContainer.removeAllViews();
        baseList = new DxzfDetailBaseListLL(getActivity(), listId, dxzfDetail != null && dxzfDetail.data != null ? dxzfDetail.data.groupCellList : null, getActivity().getSupportFragmentManager(), name, listcoCode);
        projectContainer.addView(baseList);
        new UtilMethod().setTouchDismissListener(projectContainer);
    }

    public void setNeedsInit(boolean needsInit) {
        this.needsInit = needsInit;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_dxzfdetail_project_modifysv, container, false);
        projectContainer = (RelativeLayout) view.findViewById(R.id.rlTransferDetailProject);
        scrollView = (ModifyCollipseScrollView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Runs after the container lookup because it fills that container, and before
        // onViewCreated, which reads its child views from baseList.
        populateList();
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needsInit) {
            projectNameView = baseList.getTvProj();
            hushenView = baseList.getTvHushen();
            fuyingView = baseList.getFuyingView();
            changeIcon = baseList.getIvChange();
            if (changeIcon != null) {
                changeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the history id and company name before opening the full chart
                        // screen.
                        MobEvent.trackEventWithValue(historyId, listcoName, 243);
                        ((DxzfDetailHistoryActivity) getActivity()).startActivityForAnima(new Intent(getActivity(), FuyingLineDetailActivity.class).putExtra("id", historyId).putExtra("name", listcoName));
                    }
                });
            }
            if (projectNameView != null) {
                projectNameView.setText(listcoName);
            }

            // Only left swipes load data; the chart view is used here without a null check.
            fuyingView.setOnLeftListener(new FuyingPointsView.OnLeftListener() {
                @Override
                public void onLeft() {
                    if (loading || noMoreData) {
                        return;
                    }
                    loadFuyingHistory(lastStockDate, true);
                }

                @Override
                public void onRight() {

                }
            });
            // Starts a fresh series from today's date with the points and the end-of-data flag
            // cleared.
            lastStockDate = UtilTime.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
            floatPoints.clear();
            hsPoints.clear();
            noMoreData = false;
            loadFuyingHistory(lastStockDate, false);
        }
    }

}
