/*
 * Screen that searches the dxzf list by a listco code. Typing fetches code suggestions into the
 * AutoCompleteTextView. Choosing a suggestion or a saved history entry sets listcoCode, requests
 * page 1 of dxzfFilterSearch.cmd and records the choice in a history list, which is stored as a
 * comma-joined string in shared preferences. Each reply fills two lists, current items and history
 * items, which one adapter shows and the click handlers address by position. A broadcast receiver
 * flags follow changes made on the detail screen, and onResume applies that flag to the clicked
 * row.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.jalbetia.finance.adapter.DxzfListAdapter;
import com.jalbetia.finance.adapter.DxzfSingleDesListcoAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.DividerItemDecoration;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfListHome;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.ListcoAndName;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements OnRefreshListener so the swipe gesture on refreshLayout reloads page 1 for the
 * current listcoCode.
 */
public class DxzfSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener
{

    private TextView cancelView;
    private ImageView clearView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;

    private DxzfListHome homeData;
    private DxzfListAdapter adapter;
    /**
     * Sent with every dxzfFilterSearch request. It starts empty and is set only when a suggestion
     * or a history entry is chosen, so a pull to refresh before that sends an empty code.
     */
    private String listcoCode = "";
    private AutoCompleteTextView searchInput;

    /**
     * Parallel arrays, rebuilt on each non-empty suggestion reply. Index i of nameArray is the
     * dropdown label, and index i of codeArray is the code written into the input when that row is
     * picked.
     */
    private String[] nameArray;
    private String[] codeArray;

    private List<DxzfListItem> dxzfList;
    private LinearLayoutManager historyLayoutManager;     //历史layoutManager
    private DxzfSingleDesListcoAdapter historyAdapter;         //历史adapter

    private UtilSP utilSP;
    private SharedPreferences prefs;
    /**
     * Serialized history: each entry's toString followed by a comma, as addHistory writes it and
     * parseHistory reads it back.
     */
    private String historyText;
    /**
     * Backs historyAdapter. addHistory keeps it at 15 entries or fewer, and clearHistory empties
     * it.
     */
    private ArrayList<ListcoAndName> historyList;

    @Bind(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @Bind(R.id.rvHistorySearch)
    RecyclerView rvHistorySearch;
    @Bind(R.id.llClear)
    LinearLayout llClear;

    private DxzfListItem selectedItem;
    /**
     * Row index captured on long click and read by toggleFollow after the confirm dialog. For a
     * history row it keeps the raw adapter position, including the offset of the current items.
     */
    private int selectedPosition;
    /**
     * Index in dxzfItems of the result row whose detail was last opened, or -1 when a history row
     * was opened instead.
     */
    private int clickedPosition = -1;
    /**
     * Set by followReceiver and consumed once in onResume. It applies to the row stored in
     * clickedPosition, or to no row while that is -1 (a history row's detail was opened).
     */
    private boolean followChanged = false;
    /**
     * Paging state copied from each successful reply in fillData. currentPageNo 1 means the reply
     * replaces the shown items instead of appending to them.
     */
    private int nextPageNo = -1;
    private int currentPageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_main_search, LAYOUT_TYPE_HEADER_SEARCH);
        // Must run before init, which uses rvHistorySearch, rlSearchHistory and llClear through
        // the bound fields.
        ButterKnife.bind(this);
        init();
        // The keyboard comes up with the screen so typing can start at once.
        Util.showKeyboardDelayed(this, searchInput);
    }

    @Override
    protected void onResume() {
        // Raised before super.onResume. The suggestion reply opens the dropdown only while active
        // is true, so a reply that arrives while the screen is paused does not open it.
        active = true;
        // 详情页改变了关注状态时同步对应的列表项
        if (followChanged && clickedPosition < 0)
            followChanged = false;
        // Example: row 3 shows followed=false and followAmount=10. After a broadcast, it becomes
        // followed=true and followAmount=11 on return, with followedLoading cleared and
        // followedChanged set. Unfollowing never takes the count below 0.
        if (followChanged) {
            dxzfItems.get(clickedPosition).followed = !dxzfItems.get(clickedPosition).followed;
            dxzfItems.get(clickedPosition).followedLoading = false;
            dxzfItems.get(clickedPosition).followedChanged = true;
            if (dxzfItems.get(clickedPosition).followed) {
                dxzfItems.get(clickedPosition).followAmount++;
            } else {
                if (dxzfItems.get(clickedPosition).followAmount > 0)
                    dxzfItems.get(clickedPosition).followAmount--;
            }
            adapter.notifyDataSetChanged();
            // Consumed here so that one broadcast flips the row only once, even if the screen
            // resumes again.
            followChanged = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Lowered on pause, stop and destroy alike, so the dropdown stays closed whenever the
        // screen is not in front.
        active = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        active = false;
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        setFlingFinishEnabled(false);

        cancelView = (TextView) findViewById(R.id.tv_searchbar_cancel);
        clearView = (ImageView) findViewById(R.id.ivClear);
        emptyView = (LinearLayout) findViewById(R.id.llNoData);
        searchInput = (AutoCompleteTextView) findViewById(R.id.tvauto_searchbar_code);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c_base_theme_blue);
        // Pull to refresh goes to onRefresh, which always asks for page 1.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.root_recycler_view);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        adapter = new DxzfListAdapter(mContext, dxzfItems, null);
        recyclerView.setAdapter(adapter);
        // The empty view stays hidden until a search comes back with no rows.
        Util.setGone(emptyView);

        utilSP = new UtilSP(mContext);
        // Uses the same file name that saveHistory passes to utilSP and that clearHistory clears,
        // so loadHistory sees what the other two write.
        prefs = getSharedPreferences("sp_dxzf_list_searchfilter", MODE_PRIVATE);
        // Must exist before loadHistory, because parseHistory appends into it.
        historyList = new ArrayList<ListcoAndName>();
        loadHistory();

        historyLayoutManager = new LinearLayoutManager(this);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyAdapter = new DxzfSingleDesListcoAdapter(mContext, historyList, true);
        rvHistorySearch.setLayoutManager(historyLayoutManager);
        rvHistorySearch.setAdapter(historyAdapter);

        // With saved entries, the history pane becomes the only visible pane. With none, the panes
        // stay as the layout left them, apart from emptyView, which was hidden above.
        if (historyList.size() > 0)
            showView(rlSearchHistory);

        // Runs after both adapters exist, because it attaches listeners to adapter and
        // historyAdapter.
        setListen();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalbetia.finance.intent.action.CHANGE_FOLLOW");
        // From here on, a CHANGE_FOLLOW broadcast only raises followChanged. The row itself is
        // updated later, in onResume.
        registerReceiver(followReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivClear:
                // Setting empty text fires afterTextChanged, which then shows the history pane.
                searchInput.setText("");
                break;
            case R.id.llClear:
                if (historyList != null)
                    clearHistory();
                break;
            case R.id.tv_searchbar_cancel:
                // The cancel button leaves the screen.
                exit();
                break;
            default:
                break;
        }
    }

    private void loadHistory() {
        // Reads the key that saveHistory writes. parseHistory then appends the parsed entries to
        // historyList.
        historyText = prefs.getString("sp_dxzf_list_search", "");
        parseHistory();
    }

    private void saveHistory(String historyText) {
        // Writes the whole serialized string under one key, replacing the previous history.
        utilSP.putString("sp_dxzf_list_searchfilter", "sp_dxzf_list_search", historyText);
    }

    /**
     * Move-to-front insertion. With insertAtTop true and history [A, B, C], adding B removes it
     * and reinserts it at index 0, giving [B, A, C]. Adding a new D gives [D, B, A, C]. Once the
     * size passes 15, the entry at the far end is dropped, so the list stays at 15.
     */
    private void addHistory(String listcoName, String listcoCode) {
        if (historyList != null && historyList.size() > 0) {
            boolean duplicated = false;
            for (Iterator<ListcoAndName> iterator = historyList.iterator(); iterator.hasNext(); ) {
                // A duplicate is an entry whose toString equals name##code. The loop breaks right
                // after moving it, because calling next on this iterator after the list has been
                // changed would throw ConcurrentModificationException.
                if (UtilString.isEqual(iterator.next().toString(), listcoName + "##" + listcoCode)) {
                    iterator.remove();
                    historyList.add(insertAtTop ? 0 : historyList.size(), new ListcoAndName(listcoName, listcoCode));
                    duplicated = true;
                    break;
                }
            }
            if (!duplicated) {
                historyList.add(insertAtTop ? 0 : historyList.size(), new ListcoAndName(listcoName, listcoCode));
            }
            if (historyList.size() > 15) {
                historyList.remove(insertAtTop ? historyList.size() - 1 : 0);
            }
        } else {
            // An empty list needs no duplicate search and no trimming.
            historyList.add(new ListcoAndName(listcoName, listcoCode));
        }
        // The full list is rewritten every time, and each entry is followed by a comma, including
        // the last.
        StringBuilder sb = new StringBuilder();
        for (ListcoAndName item : historyList) {
            sb.append(item.toString() + ",");
        }
        historyText = sb.toString();
        saveHistory(historyText);
        refreshHistoryView();
    }

    private void parseHistory() {
        // Splits historyText on commas and appends the entries. init calls this only once, while
        // the list is still empty.
        List<ListcoAndName> nameAndCodes = UtilMethod.parseListcoAndNames(historyText, ",");
        historyList.addAll(nameAndCodes);
    }

    private void refreshHistoryView() {
        // The clear-history button shows only while there are entries to clear.
        if (historyList != null && historyList.size() > 0) {
            // Rebuilds and reattaches the adapter if it is missing. Otherwise the existing adapter
            // just redraws the shared historyList.
            if (historyAdapter == null) {
                historyAdapter = new DxzfSingleDesListcoAdapter(mContext, historyList, true);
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

    private BroadcastReceiver followReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action counts. The row to update is chosen later, from clickedPosition.
            if ("com.jalbetia.finance.intent.action.CHANGE_FOLLOW".equals(intent.getAction())) {
                followChanged = true;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Shows the spinner even when the refresh is started from code, and both response paths
        // turn it off.
        refreshLayout.setRefreshing(true);
        request(1);
    }

    @Override
    protected void request(int pageNo) {
        // Parameters go in a TreeMap, so they are kept in key order. The page size asked for is
        // twice UtilVars.pageSize.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("pageNo", "" + pageNo);
        map.put("listcoCode", listcoCode);
        map.put("pageSize", "" + UtilVars.pageSize * 2);
        map.put(HttpApi.commandKey, "dxzfFilterSearch.cmd");
        HttpApi.requestWithCache(map, new MySuccessListener<DxzfListHome>(map, DxzfListHome.class, true) {

            @Override
            public void handleResult(final DxzfListHome result) {
                refreshLayout.setRefreshing(false);
                homeData = result;
                // Only result 1 counts as success. Any other value shows the server's message, and
                // the rows are left as they were.
                if (homeData.result == 1) {
                    UtilLog.logChunked(TAG, " handleResult result = 1");
                    fillData();
                } else {
                    toast(result.message);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (null != error) {
                    error.printStackTrace();
                }
                // A failed request leaves the shown rows untouched and only shows a toast.
                toast("网络异常，请稍后再试!");
            }
        });
    }

    @Override
    protected void fillData() {
        super.fillData();
        // Counts as empty when there is no data or both lists are empty. emptyView replaces the
        // panes only on page 1 or when no rows are shown yet, so an empty later page leaves
        // earlier rows in view.
        if (homeData == null || homeData.data == null
                || ((homeData.data.dxzfList == null || homeData.data.dxzfList.size() == 0)
                && (homeData.data.dxzfHistoryList == null || homeData.data.dxzfHistoryList.size() <= 0))) {
            if (dxzfItems.size() == 0 || currentPageNo == 1)
                showView(emptyView);
            return;
        }
        dxzfList = homeData.data.dxzfList;
        currentPageNo = homeData.data.currentPageNo;
        nextPageNo = homeData.data.nextPageNo;
        // Page 1 replaces the current rows, and later pages append to them. For example, 20 rows
        // on page 1 plus 20 on page 2 give 40.
        if (currentPageNo == 1)
            dxzfItems.clear();
        if (null != dxzfList)
            dxzfItems.addAll(dxzfList);
        // History rows are not paged. Each reply replaces them wholesale.
        historyItems.clear();
        if (null != homeData.data.dxzfHistoryList)
            historyItems.addAll(homeData.data.dxzfHistoryList);
        // The click handlers below treat positions from dxzfItems.size() onward as history rows,
        // indexed from 0 after subtracting that size.
        adapter.updateData(dxzfItems, historyItems, null, null, null);
        showView(refreshLayout);
        // Once results show, the keyboard is put away.
        Util.hideKeyboard(this);
    }

    @Override
    protected void setListen() {
        super.setListen();
        // The cancel button, the clear icon and the clear-history button all go to onClick.
        Util.setOnClickListeners(this, cancelView, clearView, llClear);
        searchInput.setDropDownWidth(getScreenWith());
        searchInput.addTextChangedListener(new LazyTextWatcher() {

            // Shared by every request from this watcher. On failure it only stops the search
            // spinner.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                    dismissSearchLoading();
                }

            };

            @Override
            public void afterTextChanged(Editable s) {
                UtilLog.logChunked(TAG, "after ---s:" + s);
                // The clear icon shows only while there is text and the field has focus.
                if (s.length() != 0 && searchInput.isFocused()) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
                Map<String, String> map = new TreeMap<String, String>();
                map.put("keyword", s.toString());
                map.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                // A new listener is built for each change, bound to the map of that keyword.
                MySuccessListener listener = new MySuccessListener<ListCodeSuggestion>(map, ListCodeSuggestion.class, true) {

                    @Override
                    public void handleResult(ListCodeSuggestion result) {
                        dismissSearchLoading();
                        if (null != result && 1 == result.result && null != result.data) {
                            // Replaced only by a successful, non-empty reply. onItemClick indexes
                            // into it by dropdown position, which follows the same order as
                            // nameArray and codeArray.
                            listcoList = result.data.listcoList;
                            if (null != listcoList && listcoList.size() > 0) {
                                nameArray = new String[listcoList.size()];
                                codeArray = new String[listcoList.size()];
                                for (int i = 0; i < listcoList.size(); i++) {
                                    ListCodeSuggestion.DataEntity.ListcoListEntity entity = listcoList.get(i);
                                    // Labels take the form shortName [code]. codeArray keeps the
                                    // bare code for the input and the request.
                                    nameArray[i] = entity.shortName + " [" + entity.code + "]";
                                    codeArray[i] = entity.code;

                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.view_autocomplete_textview, nameArray);
                                searchInput.setAdapter(adapter);
                                if (active)
                                    searchInput.showDropDown();
                                // Hides all three panes, so only the dropdown is left over the
                                // screen.
                                showView(null);
                            }
                        }

                    }
                };
                // 1–5 characters always fetch suggestions and re-arm suggestArmed. Exactly 6
                // characters fetch only while it is armed. Choosing a suggestion or a history
                // entry disarms it before writing the 6-character code, so that programmatic text
                // does not trigger another fetch. Longer input does nothing. Empty input shows the
                // history pane.
                if (s.length() > 0 && s.length() < 6) {
                    showSearchLoading();
                    HttpApi.requestWithCache(map, listener, errorListener);
                    suggestArmed = true;
                } else if (s.length() > 0 && s.length() == 6 && suggestArmed) {
                    showSearchLoading();
                    HttpApi.requestWithCache(map, listener, errorListener);
                } else if (s.length() <= 0) {
                    showView(rlSearchHistory);
                }

            }
        });

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilLog.logChunked(TAG, "position = " + position);
                dismissSearchLoading();
                // Disarmed before setText, so writing the 6-character code does not start a new
                // suggestion fetch.
                suggestArmed = false;
                if (codeArray != null && codeArray.length > position) {
                    searchInput.setText(codeArray[position]);
                    searchInput.setSelection(6);
                    // The chosen code becomes the search key for this request and for later
                    // pull-to-refresh.
                    listcoCode = codeArray[position];
                    showView(refreshLayout);
                    MobEvent.trackEventWithValue("", listcoCode, 135);
                    request(1);
                }
                // History is recorded only when a suggestion list is held. position indexes
                // listcoList in the same order as codeArray.
                if (listcoList == null || listcoList.size() <= 0) {
                    return;
                }
                ListCodeSuggestion.DataEntity.ListcoListEntity entity = listcoList.get(position);
                addHistory(entity.shortName, entity.code);
            }
        });

        UtilLog.logChunked(TAG, " setListen();");
        adapter.setItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below dxzfItems.size() are result rows. Their detail is opened for a
                // result, so clickedPosition can be used later by onResume.
                if (position < dxzfItems.size()) {
                    Intent detailIntent = new Intent(mContext, DetailActivity.class);
                    detailIntent.putExtra("id", String.valueOf(dxzfItems.get(position).id));
                    MobEvent.trackEvent(String.valueOf(dxzfItems.get(position).id), 20);
                    clickedPosition = position;
                    detailIntent.putExtra("data_intent", (Serializable) dxzfItems.get(position));
                    startActivityForResultAndAnima(detailIntent, 104, getParent());
                } else {
                    // Converts the adapter position to a history index. For example, with 5 result
                    // rows, position 7 is historyItems index 2.
                    position = position - dxzfItems.size();
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    DxzfListItem item = historyItems.get(position);
                    // No result row is open, so a follow change broadcast flips none.
                    clickedPosition = -1;
                    intent.putExtra("from", "historySearch");
                    intent.putExtra("id", String.valueOf(item.id));
                    MobEvent.trackEventWithValue(String.valueOf(item.id), item.listcoName, 57);
                    startActivityForAnima(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Unfollowing a followed row asks for confirmation first. Following an unfollowed
                // row starts the request at once.
                if (position < dxzfItems.size()) {
                    DxzfListItem item = dxzfItems.get(position);
                    // toggleFollow reads selectedItem for the id and the mode, so it must be set
                    // before either call.
                    selectedItem = item;
                    selectedPosition = position;
                    if (selectedItem.followed) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                toggleFollow(selectedPosition);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        toggleFollow(position);
                    }
                } else {
                    // History rows go through toggleFollowHistory instead, which works on the item
                    // itself rather than on a position.
                    int historyPosition = position - dxzfItems.size();
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    final DxzfListItem item = historyItems.get(historyPosition);
                    selectedItem = item;
                    selectedPosition = position;
                    if (selectedItem.followed) {
                        showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View v, MyDialogFragment dialog) {
                                toggleFollowHistory(item);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        toggleFollowHistory(item);
                    }
                }
            }
        });

        historyAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no history, a click is ignored.
                if(historyList == null || historyList.size() <=0)
                    return;
                ListcoAndName lc = historyList.get(position);
                // Disarmed before the 6-character code is written, so this does not trigger a
                // suggestion fetch.
                suggestArmed = false;
                searchInput.setText(lc.code);
                searchInput.setSelection(6);
                listcoCode = lc.code;
                showView(refreshLayout);
                request(1);
                // The entry is moved to the top only while a suggestion list from an earlier
                // lookup is held.
                if (listcoList == null || listcoList.size() <= 0) {
                    return;
                }
                addHistory(lc.name, lc.code);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        adapter.setOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int buttonType, int position, Object data) {
                // Only history rows react. A result row gives a negative index here and is
                // ignored.
                position = position - dxzfItems.size();
                if (position >= 0) {
                    DxzfListItem item = historyItems.get(position);
                    // joinedInvest chooses between the remove confirmation and the add-amount
                    // dialog.
                    if (item.joinedInvest) {
                        confirmRemoveInvest(item);
                    } else {
                        showAddInvestDialog(item);
                    }
                }
            }
        });
    }

    /**
     * 隐藏空视图、搜索历史和列表，只显示传入的视图
     *
     * @param view
     */
    private void showView(View view) {
        // showView(null) is used where none of the three panes should show.
        Util.setGone(emptyView, rlSearchHistory, refreshLayout);
        Util.setVisible(view);
    }

    private void showAddInvestDialog(final DxzfListItem item) {
        showMyDialogSuccess(R.layout.dialog_addinvest, "加入组合", "", "确定", "取消", new InterfaceDialogClickListener() {
            // Assigned only in onNeutralClick, so onPositiveClick depends on that having run with
            // the dialog's view first.
            EditText amountInput;

            @Override
            public void onNeutralClick(View v, MyDialogFragment dialog) {
                amountInput = (EditText) v.findViewById(R.id.etNumber);
                UtilMethod.bindTextSizeWatcher(mContext, amountInput, "", 15, 15);
                UtilMethod.addDecimalLimitWatcher(amountInput, 5, 2);
            }

            @Override
            public void onPositiveClick(View v, MyDialogFragment dialog) {
                // Empty text is refused. So is text that parses to 0.0 or less, and this includes
                // text for which parseDouble returns its 0.0 default.
                if (UtilString.isEmpty(amountInput.getText().toString())) {
                    toast("获配金额不能为空");
                } else if (UtilString.parseDouble(amountInput.getText().toString(), 0.0) <= 0.0) {
                    toast("请输入一个大于 0 的数");
                } else {
                    updateInvest(item, amountInput.getText().toString(), true);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 增加 / 删除组合
     *
     * @param item
     * @param amount
     * @param add    是/否加入组合
     */
    private void updateInvest(final DxzfListItem item, String amount, boolean add) {
        // The loading dialog is shown before either request. Each success handler then calls
        // postDialogUpdate.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        if (add) {
            Map<String, String> map = new TreeMap<String, String>();
            // The add request names the id dxzfHistoryId and sends the amount, while the delete
            // request below names it historyDxzfId and sends no amount.
            map.put("dxzfHistoryId", String.valueOf(item.id));
            map.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            map.put("amountMoney", amount);
            HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {

                @Override
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    if (result != null) {
                        if (result.result == 1) {
                            showMyDialogSuccess(R.layout.dialog_commit_success, "添加成功", "可以到[我-投资收益]页面查看", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeAction(View v, MyDialogFragment dialog) {

                                }
                            });
                            // The flag changes only after the server confirms, so the next click
                            // on that row's button opens the opposite dialog.
                            item.joinedInvest = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            Util.showToast(mContext, result.message);
                        }
                    }
                }

            }, new MyDefaultErrorListener(mContext));
        } else {
            Map<String, String> map = new TreeMap<String, String>();
            map.put("historyDxzfId", String.valueOf(item.id));
            map.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {

                @Override
                public void handleResult(Result result) {
                    Util.postDialogUpdate();
                    // A failed delete changes nothing and shows no message.
                    if (result != null && result.result == 1) {
                        toast("取消成功");
                        item.joinedInvest = false;
                        adapter.notifyDataSetChanged();
                    }
                }

            }, new MyDefaultErrorListener(mContext));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 102 with result 152 leads to a follow toggle, applied to the row saved
        // in selectedPosition.
        if (requestCode == 102 && resultCode == 152)
            toggleFollow(selectedPosition);
    }

    private void toggleFollow(final int position) {
        // Marks the row as loading while the request is out, and both response paths clear the
        // mark.
        if (position < dxzfList.size())
            dxzfItems.get(position).followedLoading = true;
        adapter.notifyDataSetChanged();
        //添加或取消关注
        Map<String, String> map = new TreeMap<String, String>();
        map.put("dxzfId", "" + selectedItem.id);
        // The mode follows selectedItem's current state: 0 when it is already followed, 1 when it
        // is not.
        if (selectedItem.followed) {
            map.put("mode", "0");
        } else {
            map.put("mode", "1");
        }
        map.put(HttpApi.commandKey, "followDxzf.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {

            @Override
            public void handleResult(Result result) {
                // On success the count is adjusted before the flag flips. For example,
                // followed=true with followAmount=4 becomes false with 3, and a count of 0 is not
                // lowered further.
                if (result.result == 1) {
                    if (position < dxzfList.size()) {
                        if (!dxzfItems.get(position).followed)
                            dxzfItems.get(position).followAmount++;
                        else {
                            if (dxzfItems.get(position).followAmount >= 1)
                                dxzfItems.get(position).followAmount--;
                        }
                        dxzfItems.get(position).followed = !dxzfItems.get(position).followed;
                    }
                } else {
                    Util.showToast(mContext, result.message);
                }
                if (position < dxzfList.size()) {
                    dxzfItems.get(position).followedLoading = false;
                    dxzfItems.get(position).followedChanged = true;
                }
                adapter.notifyDataSetChanged();
                // The reward-point dialog shows only after a successful follow, not after an
                // unfollow.
                if (result.result == 1 && dxzfItems.get(position).followed)
                    UtilIntent.showRewardPoint("1220", String.valueOf(dxzfItems.get(position).id), getSupportFragmentManager());
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the row keeps its follow state, and only the loading mark is
                // cleared.
                if (position < dxzfList.size())
                    dxzfItems.get(position).followedLoading = false;
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void toggleFollowHistory(final DxzfListItem item) {
        // The state is captured before the request, so the flip applies to the state at send time
        // even if the item changes in between.
        final boolean followed = item.followed;
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        Map<String, String> map = new TreeMap<String, String>();
        map.put("id", String.valueOf(item.id));
        // Uses the same mode convention as toggleFollow: 0 unfollows and 1 follows.
        map.put("mode", followed ? "0" : "1");
        map.put(HttpApi.commandKey, "followDxzfHistory.cmd");
        HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {

                    @Override
                    public void handleResult(Result result) {
                        Util.postDialogUpdate();
                        if (result == null) {
                            return;
                        }
                        // Without result 1, the item is left as it was and nothing is redrawn.
                        if (result.result == 1) {
                            item.followed = !followed;
                        } else {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }

                }

                , new MyDefaultErrorListener(mContext));
    }

    /**
     * 取消加入组合询问
     *
     * @param item
     */
    private void confirmRemoveInvest(final DxzfListItem item) {
        showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资页面删除", "确定", "取消", new InterfaceDialogClickListener() {

            ImageView iconView;

            @Override
            public void onNeutralClick(View v, MyDialogFragment dialog) {
                // Swaps the dialog's icon as soon as its view is available.
                iconView = (ImageView) v.findViewById(R.id.iv_dialog_commitsuccess_ok);
                iconView.setImageResource(R.mipmap.icon_quote_hascommit);
            }

            @Override
            public void onPositiveClick(View v, MyDialogFragment dialog) {
                // Removal needs no amount, so null is passed, and the delete branch of
                // updateInvest does not read it.
                updateInvest(item, null, false);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(View v, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    //清除历史记录
    private void clearHistory() {
        // Clears both the stored history file and the in-memory list, redraws the emptied history
        // and hides its clear button, then hides every pane.
        utilSP.clearPreferences("sp_dxzf_list_searchfilter");
        if (historyList != null && historyList.size() > 0)
            historyList.clear();
        refreshHistoryView();
        showView(null);
    }

    /**
     * DxzfListAdapter keeps its own copy of this list and historyItems, so fillData hands both on
     * with updateData after changing them. Field initializers run before onCreate, so it exists
     * when init uses it.
     */
    private ArrayList<DxzfListItem> dxzfItems = new ArrayList<DxzfListItem>();
    /**
     * History rows from the latest reply. fillData replaces them wholesale, and they are indexed
     * by adapter position minus dxzfItems.size().
     */
    private ArrayList<DxzfListItem> historyItems = new ArrayList<DxzfListItem>();
    /**
     * Suggestion entries from the latest successful, non-empty reply, or null until one arrives.
     */
    List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList;
    /**
     * Starts true, so a 6-character code entered before any shorter text still fetches
     * suggestions.
     */
    private boolean suggestArmed = true;
    /**
     * Lifecycle callbacks raise and lower it. The suggestion reply checks it before opening the
     * dropdown.
     */
    protected boolean active = true;
    /**
     * With true, addHistory puts the newest entries first and trims from the end.
     */
    private boolean insertAtTop = true;
}
