/*
 * Lets the user pick an agency name. Empty input shows the saved history; any other input sends a
 * keyword search and shows either the returned names or a no-data message. Picking a history entry
 * or a result moves it to the front of the history, saves the history to SharedPreferences as one
 * comma-joined string, and finishes with the name in an "agencyName" result extra. Each show
 * method makes one of the three panels visible and hides the other two. onCreate builds the lists
 * and adapters before the first refresh and before attaching listeners.
 */
package com.jalbetia.finance.activity.stockpledge;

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
import com.jalbetia.finance.model.dxzf.MainBusinessSugesstion;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MainAgencyInputActivity extends BaseActivity {

    @Bind({R.id.rvHistorySearch})
    RecyclerView rvHistorySearch;
    @Bind({R.id.etEnterListco})
    EditText etEnterListco;
    @Bind({R.id.tvCancel})
    TextView tvCancel;
    @Bind({R.id.tvClear})
    TextView tvClear;
    @Bind({R.id.rlSearchHistory})
    RelativeLayout rlSearchHistory;

    @Bind({R.id.ivNoData})
    ImageView ivNoData;
    @Bind({R.id.tvNoData})
    TextView tvNoData;
    @Bind({R.id.tvNodataTipFirstLine})
    TextView tvNodataTipFirstLine;
    @Bind({R.id.tvNodataTipSecondLine})
    TextView tvNodataTipSecondLine;
    @Bind({R.id.llNoData})
    LinearLayout llNoData;
    @Bind({R.id.rvSearchResult})
    RecyclerView rvSearchResult;
    @Bind({R.id.lNodata})
    View lNodata;
    @Bind({R.id.llClear})
    LinearLayout llClear;

    /**
     * 搜索历史记录
     */
    private ArrayList<String> historyList;
    /**
     * 搜索建议列表
     */
    private ArrayList<String> searchResults;


    private AgencySearchAdapter historyAdapter;
    private AgencySearchAdapter resultAdapter;
    private LinearLayoutManager historyLayoutManager;
    private LinearLayoutManager resultLayoutManager;
    private UtilSP spUtil;
    private SharedPreferences sharedPreferences;
    /**
     * Holds the comma-joined form of historyList, with a comma after every name: ["A","B"] becomes
     * "A,B,". This is the value that is loaded and saved.
     */
    private String historyString;
    /**
     * 新条目添加在前面
     */
    private boolean addToFront = true;


    @Bind({R.id.ivClear})
    ImageView ivClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_agency_search, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        initAdapters();
        showHistoryPanel();
        setListen();
    }


    @Override
    protected void setListen() {
        super.setListen();
        etEnterListco.addTextChangedListener(new LazyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns to the history panel and hides the clear icon. Any other text
                // starts a new search, and searchAgencies throws away replies for text that is no
                // longer current.
                if (UtilString.isEmpty(s.toString())) {
                    showHistoryPanel();
                    Util.setGone(ivClear);
                } else {
                    searchAgencies(s.toString());
                    Util.setVisible(ivClear);
                }
            }
        });

        historyAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // finish() inside returnAgencyName only schedules the close, so addHistory still
                // runs and moves the picked entry to the front and saves it.
                if (historyList != null) {
                    returnAgencyName(historyList.get(position));

                    //把选中的记录提前
                    addHistory(historyList.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        resultAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (searchResults != null) {
                    // The result is recorded in history before returning, so it is listed first on
                    // the next visit.
                    addHistory(searchResults.get(position));
                    returnAgencyName(searchResults.get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        Util.setOnClickListeners(this, tvClear, tvCancel, ivClear);
    }

    private ArrayList<String> extractNames(MainBusinessSugesstion suggestion) {
        // The result is null when suggestion or suggestion.data is null, and an empty list when
        // data has no entries.
        ArrayList<String> names =null;
        if (suggestion != null && suggestion.data != null) {
            names = new ArrayList<>();
            // Names keep the response's order, one per entry.
            for (MainBusinessSugesstion.DataEntity entity : suggestion.data) {
                names.add(entity.name);
            }
        }
        return names;
    }

    private void initAdapters() {
        spUtil = new UtilSP(mContext);
        //获取SharedPreferences对象
        sharedPreferences = getSharedPreferences("sp_sp_mainagency", MODE_PRIVATE);

        // historyList must exist before loadHistory, because parseHistory appends into it rather
        // than assigning a new list.
        historyList = new ArrayList<>();
        loadHistory();

        searchResults = new ArrayList<>();

        // Each adapter keeps the list passed here. Later code therefore changes these same lists
        // in place and calls notifyDataSetChanged instead of assigning new lists.
        historyAdapter = new AgencySearchAdapter(mContext, true, historyList);
        resultAdapter = new AgencySearchAdapter(mContext, false, searchResults);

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
     * 更新历史记录
     */
    private void addHistory(String s) {

        // An empty history takes the name directly. Otherwise a name already present is moved
        // rather than added twice, and the list is then cut back to 15 entries.
        if (historyList != null && historyList.size() > 0) {
            boolean isExist = false;
            Iterator<String> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                //如果已经存过，先删后加
                if (UtilString.isEqual(name, s)) {
                    // The loop breaks right after the add, because the iterator would throw
                    // ConcurrentModificationException on its next call once the list had been
                    // changed outside it.
                    iterator.remove();
                    isExist = true;
                    int i = addToFront ? 0 : historyList.size();
                    historyList.add(i, s);
                    break;
                }
            }
            if (!isExist) {
                historyList.add(addToFront ? 0 : historyList.size(), s);
            }
            // Caps history at 15 entries. With addToFront true and 15 saved names, adding a new
            // one makes 16, and the oldest, at index 15, is removed. Moving a name that is already
            // present never grows the list.
            if (historyList.size() > 15) {
                historyList.remove(addToFront ? historyList.size() - 1 : 0);
            }
        } else {
            historyList.add(s);
        }
        // Rebuilds the stored string from scratch, so the saved value always follows the current
        // list order.
        StringBuilder builder = new StringBuilder();
        for (String name : historyList) {
            builder.append(name).append(",");
        }
        historyString = builder.toString();
        saveHistory(historyString);
        refreshHistory();
    }

    private void loadHistory() {
        // Reads from the preferences file opened in initAdapters, so sharedPreferences must be set
        // before this runs.
        historyString = sharedPreferences.getString("sp_sp_mainagency", "");
        parseHistory();
    }

    private void saveHistory(String str) {
        spUtil.putString("sp_sp_mainagency", "sp_sp_mainagency", str);
    }

    /**
     * 根据字符串解析历史记录
     */
    private void parseHistory() {
        // Splits the comma-joined string and appends the pieces in saved order, so the first saved
        // name becomes index 0.
        historyList.addAll(UtilMethod.splitNonEmpty(historyString, ","));
    }

    /**
     * 接口模糊搜索机构
     */
    private void searchAgencies(final String s) {

        // Sends the command name under HttpApi.commandKey and the typed text under Keywords. The
        // request skips the cache, so each search gets a fresh reply.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "mainUnderwriterLink.cmd");
        params.put("Keywords", s);
        HttpApi.requestWithoutCache(params, new MySuccessListener<MainBusinessSugesstion>
                (params, MainBusinessSugesstion.class) {

            @Override
            public void handleResult(MainBusinessSugesstion response) {
                // Drops a reply whose keyword no longer matches the field. If the request for "ab"
                // returns after the text has become "abc", its names would otherwise replace the
                // newer results.
                if (!s.equals(etEnterListco.getText().toString())) {
                    return;
                }
                // A null response or null data shows the no-data view. A non-empty name list shows
                // the results, and an empty list also ends in the no-data view.
                if (response != null && response.data != null) {
                    ArrayList<String> names = extractNames(response);

                    searchResults.addAll(names);

                    if (searchResults != null) {
                        // searchResults is cleared and refilled rather than replaced, because
                        // resultAdapter holds this same list object.
                        searchResults.clear();
                        searchResults.addAll(names);
                    } else {
                        searchResults = names;
                    }

                    if (searchResults != null && searchResults.size() > 0) {
                        showSearchResults();
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Uses the same keyword check as the success path, so an error for old text cannot
                // hide results for the current text.
                if (!s.equals(etEnterListco.getText().toString())) {
                    return;
                }

                showNoData();
            }
        });
    }

    private void clearHistory() {
        // Clears the saved history first, then the in-memory list. showHistoryPanel then refreshes
        // the adapter and hides the clear row, because the list is now empty.
        spUtil.clearPreferences("sp_sp_mainagency");

        if (historyList != null && historyList.size() > 0) {
            historyList.clear();
        }
        showHistoryPanel();
    }

    /**
     * 点击历史记录或搜索结果项，返回选中的机构名称
     *
     * @param agencyName
     */
    private void returnAgencyName(String agencyName) {
        // Closes the keyboard, returns the name under the "agencyName" extra with RESULT_OK, and
        // ends the activity.
        Util.hideKeyboard(this);//关闭软键盘
        Intent intent = new Intent();
        intent.putExtra("agencyName", agencyName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showHistoryPanel() {
        // Shows only the history panel, hiding the no-data view and the result list, then redraws
        // the history.
        Util.setVisible(rlSearchHistory);
        Util.setGone(lNodata, rvSearchResult);
        refreshHistory();
    }

    private void refreshHistory() {
        // The clear row is shown only when there is history to clear.
        if (historyList != null && historyList.size() > 0) {
            if (historyAdapter == null) {
                historyAdapter = new AgencySearchAdapter(mContext, true, historyList);
                rvHistorySearch.setLayoutManager(historyLayoutManager);
                rvHistorySearch.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
            Util.setVisible(llClear);
        } else {
            historyAdapter.notifyDataSetChanged();
            Util.setGone(llClear);
        }
    }


    private void showNoData() {
        // Sets the message each time and shows the no-data view on its own.
        tvNoData.setText("很抱歉，无法识别您输入的公司名称");
        Util.setVisible(lNodata);
        Util.setGone(rlSearchHistory, rvSearchResult);
    }

    private void showSearchResults() {

        // Shows only the result list. The adapter is built here only if it was never created;
        // otherwise it just redraws the already filled searchResults.
        Util.setVisible(rvSearchResult);
        Util.setGone(rlSearchHistory, lNodata);
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        } else {
            resultAdapter = new AgencySearchAdapter(mContext, false, searchResults);
            rvSearchResult.setLayoutManager(resultLayoutManager);
            rvSearchResult.setAdapter(resultAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvClear:
                // Clearing is skipped when the history is already empty, which leaves the current
                // panel unchanged.
                if (historyList != null && historyList.size() > 0) {
                    clearHistory();
                }
                break;
            //点击取消退出搜索页
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClear:
                // showHistoryPanel is called directly instead of relying on the text watcher to
                // react to the empty text.
                etEnterListco.setText("");
                showHistoryPanel();
                break;
        }
    }
}
