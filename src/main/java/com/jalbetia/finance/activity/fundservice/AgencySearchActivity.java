/*
 * Lets the user search fund agencies by name and keeps a history of the names they pick. initViews
 * loads the saved history from shared preferences into historyList and builds two
 * AgencySearchAdapter lists, one over that history and one over resultList. Text typed into
 * etEnterListco either shows the history panel or sends a fundCompanySuggestion.cmd request
 * through HttpApi, and the reply fills resultList. Picking an entry from either list moves it into
 * the history, saves the history as a comma-joined string and opens AgencyDetailActivity.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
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
import com.jalbetia.finance.adapter.AgencySearchAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.fundservice.AgencySearch;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 机构查询-机构查询名
 */
public class AgencySearchActivity extends BaseActivity {

    @Bind(R.id.etEnterListco)
    EditText etEnterListco;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.rvHistorySearch)
    RecyclerView rvHistorySearch;
    @Bind(R.id.tvClear)
    TextView tvClear;
    @Bind(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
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
    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.lNodata)
    View lNodata;
    @Bind(R.id.llClear)
    LinearLayout llClear;
    /**
     * When true, new or repeated picks go to index 0 and the oldest entry is trimmed from the end.
     * When false, they go to the end and trimming takes index 0.
     */
    private boolean insertAtTop = true;
    @Bind(R.id.ivClear)
    ImageView ivClear;

    /**
     * Each adapter keeps a reference to its list, resultList or historyList. Those lists are
     * therefore changed in place and the adapter notified, rather than replaced.
     */
    private AgencySearchAdapter resultAdapter;
    private AgencySearchAdapter historyAdapter;

    private ArrayList<String> resultList;
    private UtilSP spUtil;
    private ArrayList<String> historyList;
    private SharedPreferences sharedPreferences;
    /**
     * Comma-joined form of historyList as last loaded or saved, with each entry followed by a
     * comma.
     */
    private String historyString;
    private LinearLayoutManager resultLayoutManager;
    private LinearLayoutManager historyLayoutManager;

    /**
     * Fills historyList before the history adapter is built, so the adapter starts with the saved
     * entries.
     */
    private void initViews() {
        spUtil = new UtilSP(mContext);
        // This file name and the key read in loadHistory are the same
        // strings saveHistory and clearHistory pass on, so they must change together.
        sharedPreferences = getSharedPreferences("sp_agency_search_filter", MODE_PRIVATE);
        historyList = new ArrayList<>();
        loadHistory();
        resultList = new ArrayList<>();

        historyAdapter = new AgencySearchAdapter(mContext, true, historyList);
        resultAdapter = new AgencySearchAdapter(mContext, false, resultList);

        historyLayoutManager = new LinearLayoutManager(mContext);
        resultLayoutManager = new LinearLayoutManager(mContext);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvSearchResult.setLayoutManager(resultLayoutManager);
        rvSearchResult.setAdapter(resultAdapter);
        rvHistorySearch.setLayoutManager(historyLayoutManager);
        rvHistorySearch.setAdapter(historyAdapter);
    }

    /**
     * Add history.
     */
    private void addHistory(String historyString) {
        // Moves an existing entry instead of duplicating it. With insertAtTop true, [A, B, C] plus
        // B gives [B, A, C], and [A, B, C] plus D gives [D, A, B, C].
        if (historyList != null && historyList.size() > 0) {
            boolean isContain = false;
            Iterator<String> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                if (UtilString.isEqual(iterator.next(), historyString)) {
                    iterator.remove();
                    int location = insertAtTop ? 0 : historyList.size();
                    historyList.add(location, historyString);
                    isContain = true;
                    // The break is required: the list was just changed by add outside the
                    // iterator, so another next() call would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            if (!isContain) {
                historyList.add(insertAtTop ? 0 : historyList.size(), historyString);
            }
            // Keeps at most 15 entries; adding a sixteenth pushes out the entry at the end
            // opposite the insertion point.
            if (historyList.size() > 15) {
                historyList.remove(insertAtTop ? historyList.size() - 1 : 0);
            }
        } else {
            // An empty list simply takes the entry, since there is nothing to deduplicate or trim.
            historyList.add(historyString);
        }
        // Joins with a trailing comma, so [D, A] becomes "D,A,". splitHistory reads this format
        // back on the next load.
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : historyList) {
            stringBuilder.append(s + ",");
        }
        this.historyString = stringBuilder.toString();
        saveHistory(this.historyString);
        refreshHistory();
    }

    /**
     * Load history.
     */
    private void loadHistory() {
        // historyList is appended to rather than replaced, so this runs once, on the fresh list
        // created in initViews.
        historyString = sharedPreferences.getString("sp_agency_search", "");
        splitHistory();
    }

    /**
     * Save history.
     *
     * @param agencySearchHistory the agency search history
     */
    private void saveHistory(String agencySearchHistory) {
        spUtil.putString("sp_agency_search_filter", "sp_agency_search", agencySearchHistory);
    }

    private void splitHistory() {
        historyList.addAll(UtilMethod.splitNonEmpty(historyString, ","));
    }

    private void searchAgency(final String agencyName) {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundCompanySuggestion.cmd");
        params.put("keyword", agencyName);
        MySuccessListener success = new MySuccessListener<AgencySearch>(params, AgencySearch.class) {
            @Override
            public void handleResult(AgencySearch agencySearch) {
                // Drops a reply whose keyword no longer matches the field. For example, a late
                // reply for "Fund" arriving after the field reads "Fund A" is ignored, so an older
                // request cannot overwrite newer results.
                if (!agencyName.equals(etEnterListco.getText().toString())) {
                    return;
                }
                handleSearchResult(agencySearch);
            }

            public void handleSearchResult(AgencySearch agencySearch) {
                if (null != agencySearch && agencySearch.data != null) {
                    // The reply list is copied into resultList rather than assigned to it, so
                    // resultAdapter, which holds resultList, sees the new items.
                    ArrayList<String> list = (ArrayList<String>) agencySearch.data.list;
                    if (resultList != null) {
                        resultList.clear();
                        resultList.addAll(list);
                    } else {
                        resultList = list;
                    }
                    // A reply with an empty list shows the no-data panel instead of an empty
                    // result list.
                    if (resultList != null && resultList.size() > 0) {
                        showResults();
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Applies the same staleness check as the success path, so a failed older request
                // cannot replace the current view with the no-data panel.
                if (!agencyName.equals(etEnterListco.getText().toString())) {
                    return;
                }
                showNoData();
            }
        };
        HttpApi.requestWithoutCache(params, success, errorListener);
    }

    /**
     * Clears the preference store named by the same file name initViews opens, then empties the
     * list in place so historyAdapter reflects the change.
     */
    private void clearHistory() {
        spUtil.clearPreferences("sp_agency_search_filter");
        if (historyList != null && historyList.size() > 0) {
            historyList.clear();
        }
        showHistory();
    }

    private void openAgencyDetail(String agencyName) {
        MobEvent.trackUmengEvent(mContext, "jgcxym_jgmc_click");
        Util.hideKeyboard(this);
        Intent intent = new Intent(mContext, AgencyDetailActivity.class);
        intent.putExtra("agencyName", agencyName);
        startActivityForAnima(intent);
    }

    /**
     * showHistory, showNoData and showResults each switch rlSearchHistory, rvSearchResult and
     * lNodata so that exactly one of the three panels is visible.
     */
    private void showHistory() {
        Util.setVisible(rlSearchHistory);
        Util.setGone(lNodata, rvSearchResult);
        refreshHistory();
    }

    private void refreshHistory() {
        if (historyList != null && historyList.size() > 0) {
            if (historyAdapter == null) {
                historyAdapter = new AgencySearchAdapter(mContext, true, historyList);
                rvHistorySearch.setLayoutManager(historyLayoutManager);
                rvHistorySearch.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
            // The clear-history row is shown only while there is something to clear.
            Util.setVisible(llClear);
        } else {
            // This branch calls historyAdapter without a null check, so it relies on initViews
            // having created the adapter.
            historyAdapter.notifyDataSetChanged();
            Util.setGone(llClear);
        }
    }

    private void showNoData() {
        tvNoData.setText("很抱歉，无法识别您输入的公司名称");
        Util.setVisible(lNodata);
        Util.setGone(rlSearchHistory, rvSearchResult);
    }

    private void showResults() {
        Util.setVisible(rvSearchResult);
        Util.setGone(rlSearchHistory, lNodata);
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        } else {
            resultAdapter = new AgencySearchAdapter(mContext, false, resultList);
            rvSearchResult.setLayoutManager(resultLayoutManager);
            rvSearchResult.setAdapter(resultAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvClear:
                MobEvent.trackUmengEvent(mContext, "jgcxym_qclsjl_click");
                // Tapping clear on an already empty history only records the event.
                if (historyList != null && historyList.size() > 0) {
                    clearHistory();
                }
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClear:
                MobEvent.trackUmengEvent(mContext, "jgcxym_qclsjl_click");
                // Empties the search field and returns to the history panel.
                etEnterListco.setText("");
                showHistory();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views. initViews must run before
        // showHistory and setListen, because both use the lists and adapters it creates.
        setView(R.layout.a_agency_search, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        initViews();
        showHistory();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        etEnterListco.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the history and hides the clear icon; any other text starts
                // a search for exactly that text.
                if (UtilString.isEmpty(s.toString())) {
                    showHistory();
                    Util.setGone(ivClear);
                } else {
                    searchAgency(s.toString());
                    Util.setVisible(ivClear);
                }
            }
        });
        historyAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (historyList != null) {
                    // Both get calls run before addHistory reorders historyList, so the detail
                    // screen and the history both use the tapped entry.
                    openAgencyDetail(historyList.get(position));
                    addHistory(historyList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        resultAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MobEvent.trackUmengEvent(mContext, "jgcxym_jgmc_click");
                if (resultList != null) {
                    // addHistory does not change resultList, so reading the same position twice
                    // gives the same name.
                    addHistory(resultList.get(position));
                    openAgencyDetail(resultList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // Routes taps on these three views to onClick above.
        Util.setOnClickListeners(this, tvClear, tvCancel, ivClear);
    }
}
