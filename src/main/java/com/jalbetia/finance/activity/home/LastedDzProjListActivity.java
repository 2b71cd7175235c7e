/*
 * Shows a list of recently completed items fetched with the recentCompletHistoryDxzf.cmd command,
 * with two sort headers and separate no-network and no-data panels. onCreate attaches the adapter
 * to the shared items list and then either loads data or shows the no-network panel. loadData
 * refills items in place and switches panels according to the result. Header clicks cycle sortType
 * and call applySortOrder, which restyles the headers and starts a SortTask; the sorting flag
 * blocks a second sort while one is pending.
 */
package com.jalbetia.finance.activity.home;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DxzfLastedAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.homeindex.LastedDzItem;
import com.jalbetia.finance.model.homeindex.LastedDzList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.InterfaceUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * 近期完成的定增项目页面
 */
public class LastedDzProjListActivity extends BaseActivity {


    @Bind(R.id.tvDefault)
    TextView tvDefault;
    @Bind(R.id.llDefault)
    LinearLayout llDefault;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.ivSecond)
    ImageView ivSecond;
    @Bind(R.id.llSecond)
    LinearLayout llSecond;
    @Bind(R.id.tvThird)
    TextView tvThird;
    @Bind(R.id.ivThird)
    ImageView ivThird;
    @Bind(R.id.llThird)
    LinearLayout llThird;
    @Bind(R.id.llSortContainer)
    LinearLayout llSortContainer;
    @Bind(R.id.rvLastedDz)
    RecyclerView rvLastedDz;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.view_stub_no_net)
    LinearLayout viewStubNoNet;
    @Bind(R.id.ivNoData)
    ImageView ivNoData;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.tvNodataTipFirstLine)
    TextView tvNodataTipFirstLine;
    @Bind(R.id.tvNodataTipSecondLine)
    TextView tvNodataTipSecondLine;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * Shared by the adapter, the item click handler and SortTask. It is assigned only in onCreate
     * and afterwards cleared and refilled in place, so the object passed to the adapter's
     * constructor stays the one being updated.
     */
    private ArrayList<LastedDzItem> items;
    DxzfLastedAdapter adapter;

    /**
     * Holds 0 until a sort header is clicked; 101 and 102 belong to the second header, 103 and 104
     * to the third, and each click on a header flips between that header's two codes.
     */
    private int sortType;
    /**
     * Set in a SortTask's onPreExecute and cleared in its onPostExecute, both on the main thread;
     * startSort and applySortOrder check it so that a second sort is not started.
     */
    private boolean sorting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_lasted_dzprojlist, LAYOUT_TYPE_HEADER);

        ButterKnife.bind(this);

        setHeaderBar("近期完成的定增项目");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLastedDz.setLayoutManager(manager);

        items = new ArrayList<>();
        // The adapter must exist before setListen runs, because setListen registers the item click
        // listener on it.
        adapter = new DxzfLastedAdapter(mContext, items);
        rvLastedDz.setAdapter(adapter);
        setListen();

        if (Util.isNetConn(mContext)) {
            loadData();
        } else {
            showNoNetwork();
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, llDefault, llSecond, llThird, viewStubNoNet);

        adapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Uses pos as an index into items, which relies on the adapter rows following the
                // order of items; loadData and SortTask keep them in step by notifying the adapter
                // after each change.
                IntentUtil.openDetailFromHistory(mContext, items.get(pos).id, LastedDzProjListActivity.this);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }

    private void loadData() {
        Util.showLoadingDialog(this,true);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "recentCompletHistoryDxzf.cmd");
        // params goes to both the request and the listener. The listener's handleResult casts the
        // parsed response to LastedDzList and forwards it to onDataLoaded.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, LastedDzList.class) {
            public void onDataLoaded(LastedDzList response) {
                Util.postDialogUpdate();
                // The content panel is shown before the result is checked, and showNoData hides it
                // again when result is not 1 or when data or its list is null. A non-null but
                // empty list leaves the content panel showing with no rows.
                Util.setGone(llNoData, viewStubNoNet);
                Util.setVisible(llContent);
                if (response.result == 1 && response.data != null) {
                    if (response.data.dxzfHistoryList != null) {
                        items.clear();
                        items.addAll(response.data.dxzfHistoryList);
                        adapter.notifyDataSetChanged();
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }

            @Override
            public void handleResult(Object response) {
                onDataLoaded((LastedDzList) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Both the success path and this error path call postDialogUpdate first, pairing
                // with the showLoadingDialog call at the start of loadData.
                Util.postDialogUpdate();
                showNoNetwork();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llThird:
                MobEvent.trackEventById(255);
                // Example: with sortType 0, a click here gives 103, a second click gives 104 and a
                // third gives 103 again; coming from 101 or 102, the first click also gives 103.
                if (sortType == 103)
                    sortType = 104;
                else
                    sortType = 103;
                applySortOrder(sortType);
                break;
            case R.id.llSecond:
                MobEvent.trackEventById(254);
                if (sortType == 101)
                    sortType = 102;
                else
                    sortType = 101;
                applySortOrder(sortType);
                break;
            case R.id.view_stub_no_net:
                if (Util.isNetConn(mContext)) {
                    // Passing 0 resets both headers to their default look and matches no case, so
                    // no sort runs; the sortType field keeps its old value, and the next header
                    // click toggles from it.
                    applySortOrder(0);
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 先把两个排序按钮恢复为默认样式，再高亮所选的排序并执行排序
     *
     * @param sortType 排序方式
     */
    private void applySortOrder(int sortType) {
        ivSecond.setImageResource(R.mipmap.img_sort_default);
        ivThird.setImageResource(R.mipmap.img_sort_default);
        tvSecond.setTextColor(Color.parseColor("#7c8594"));
        tvThird.setTextColor(Color.parseColor("#7c8594"));
        // Styles are reset before this check, so a call made while a sort is pending leaves both
        // headers in their default look and starts nothing.
        if (items == null || sorting)
            return;
        switch (sortType) {
            case 101:
                ivSecond.setImageResource(R.mipmap.img_sort_up);
                tvSecond.setTextColor(Color.parseColor("#389cff"));
                startSort(101);
                break;
            case 102:
                ivSecond.setImageResource(R.mipmap.img_sort_down);
                tvSecond.setTextColor(Color.parseColor("#389cff"));
                startSort(102);
                break;
            case 103:
                ivThird.setImageResource(R.mipmap.img_sort_up);
                tvThird.setTextColor(Color.parseColor("#389cff"));
                startSort(103);
                break;
            case 104:
                ivThird.setImageResource(R.mipmap.img_sort_down);
                tvThird.setTextColor(Color.parseColor("#389cff"));
                startSort(104);
                break;
            default:
                break;
        }
    }

    private void startSort(int sortType) {
        // execute runs onPreExecute at once on the calling thread, which sets sorting before any
        // later click is handled, so a second SortTask is not started until this one finishes.
        if (!sorting)
            new SortTask().execute(sortType);
    }


    private void showNoNetwork() {
        Util.setVisible(viewStubNoNet);
        Util.setGone(llContent, llNoData);
    }


    private void showNoData() {
        Util.setGone(llContent, viewStubNoNet);
        Util.setVisible(llNoData);
    }


    private class SortTask extends AsyncTask<Integer, Void, Void> {

        private int type;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sorting = true;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // Only records the requested order. The shared list is sorted in onPostExecute on the
            // main thread, and the adapter is told right after.
            type = integers[0];
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The comparator receives both the code this task was started with and the activity's
            // current sortType. Sorting here on the main thread keeps it from overlapping with
            // loadData's refill, and sorting is cleared only after the adapter has been notified.
            Collections.sort(items, InterfaceUtil.createLastedDzComparator(type, sortType));
            adapter.notifyDataSetChanged();
            sorting = false;
        }
    }
}
