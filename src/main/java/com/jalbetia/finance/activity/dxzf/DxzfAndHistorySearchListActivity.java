/*
 * Lets the user pick a listed company by code, through typed suggestions, hot-search tags or a
 * saved history. It then shows search results for that code, or, when opened with isFromQuote,
 * checks the code and returns it with its name to the caller. onCreate binds views, builds lists
 * and adapters in initViews, attaches listeners in setListen and loads hot tags; each pick sets
 * selectedCode and calls request, whose response fills one combined result list. showSectionOnly
 * and toggleSection decide which of several panels is visible. The history is kept as one
 * comma-delimited string in SharedPreferences, capped at six entries, while row clicks open detail
 * pages, long clicks toggle following and a button on history rows adds or removes an investment
 * record.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.bigdeal.BDDealLastListActivity;
import com.jalbetia.finance.activity.bigdeal.BDDetailActivity;
import com.jalbetia.finance.adapter.DxzfListAdapter;
import com.jalbetia.finance.adapter.DxzfSingleDesListcoAdapter;
import com.jalbetia.finance.adapter.HomeSearchGridListcoAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.NewsListItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.dxzf.DxzfHistorySearch;
import com.jalbetia.finance.model.dxzf.HotSearch;
import com.jalbetia.finance.model.dxzf.HotSearchItem;
import com.jalbetia.finance.model.dxzf.ListcoAndName;
import com.jalbetia.finance.model.dxzf.QuotePriceInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.net.UtilNet;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.CustomGridLayoutManager;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A swipe on refreshLayout calls onRefresh, which re-runs request() for the current selectedCode.
 */
public class DxzfAndHistorySearchListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.llTipsContainer)
    LinearLayout llTipsContainer;
    @Bind(R.id.rvListcoSuggest)
    RecyclerView rvListcoSuggest;
    @Bind(R.id.rvDxzfHistoryAndWait)
    RecyclerView rvDxzfHistoryAndWait;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.etEnterListco)
    EditText etEnterListco;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    //无记录
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    //无企业代码数据
    @Bind(R.id.llNoCode)
    LinearLayout llNoCode;
    @Bind(R.id.tvNoCodeData)
    TextView tvNoCodeData;
    //搜索历史
    @Bind(R.id.rlSearchHistory)
    RelativeLayout rlSearchHistory;
    @Bind(R.id.rvHistorySearch)
    RecyclerView rvHistorySearch;
    @Bind(R.id.llClear)
    LinearLayout llClear;
    //热门搜索
    @Bind(R.id.hsvHotSearch)
    HorizontalScrollView hsvHotSearch;
    @Bind(R.id.llHotSearchContainer)
    LinearLayout llHotSearchContainer;
    @Bind(R.id.llHotSearch)
    LinearLayout llHotSearch;
    @Bind(R.id.tvClear)
    TextView tvClear;
    //包含热门搜索和历史搜索
    @Bind(R.id.llHotAndHistory)
    LinearLayout llHotAndHistory;
    //清除文本
    @Bind(R.id.ivClear)
    ImageView ivClear;

    /**
     * Read once from the intent. When true, a picked suggestion is validated and returned to the
     * caller instead of being searched here, and the tips panel is hidden at start.
     */
    private boolean fromQuote;
    /**
     * selectedCode is the code that request() sends and that the big-deal list row passes on.
     * selectedName is set only on the quote path and is returned together with the code.
     */
    private String selectedCode, selectedName;
    /**
     * Set to true after a suggestion request for a 1 to 5 character text. A six-character text
     * triggers a suggestion only while it is true, and every pick clears it before writing the
     * chosen code into the field.
     */
    private boolean suggestPending = false;

    /**
     * Replaced by each non-empty suggestion response; the suggestion click handler reads the
     * picked entry from whatever list is current at click time.
     */
    private ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoSuggestList;
    /**
     * dxzfList and dxzfHistoryList are swapped for new list objects by each search response, and
     * newsList stays null until the first response. The adapter only sees the new objects once
     * fillData passes them on.
     */
    private ArrayList<DxzfListItem> dxzfList;
    private ArrayList<DxzfListItem> dxzfHistoryList;
    private ArrayList<NewsListItem> newsList;

    /**
     * Holds the last non-empty hot-search result. showSectionOnly checks its size to decide
     * whether hot tags stay visible next to the history.
     */
    private ArrayList<HotSearchItem> hotSearchList;
    // 大宗喜报情况
    private ArrayList<String> bigdealHistoryFlags = new ArrayList<>();

    private LinearLayoutManager suggestLayoutManager, waitLayoutManager;
    private LinearLayoutManager historyLayoutManager;
    /**
     * The history grid has two columns with scrolling turned off, so setRecyclerHeight gives it a
     * fixed height that fits every row.
     */
    private CustomGridLayoutManager historyGridLayoutManager;

    private DxzfSingleDesListcoAdapter listcoSuggestAdapter;
    private DxzfListAdapter dxzfListAdapter;
    /**
     * Holds searchHistoryList by reference, so edits to that list only need notifyDataSetChanged
     * to appear.
     */
    private HomeSearchGridListcoAdapter historyAdapter;
    private SharedPreferences searchPrefs;
    private UtilSP searchFilterSp;
    /**
     * Serialized history: each entry is its toString() followed by a comma, in list order.
     */
    private String searchHistoryText;
    /**
     * With true, a new or repeated entry goes to index 0 and the last entry is dropped when the
     * list grows past six. With false, entries are appended and the first one is dropped.
     */
    private boolean insertAtFront = true;

    /**
     * Maps each suggestion keyword to its signed request parameters, so all suggestion requests
     * can be cancelled together when the field is emptied.
     */
    private HashMap<String, Map<String, String>> suggestCache;
    /**
     * Shared by the history adapter, addSearchHistory and the history click handler. It is created
     * before loadSearchHistory fills it.
     */
    private ArrayList<ListcoAndName> searchHistoryList;
    // 项目列表的大宗喜报列表
    private ArrayList<BigDealListItem> bigDealList=new ArrayList<>();

    /**
     * Uses a bound view, so it must run after ButterKnife.bind. The extra defaults to false, which
     * gives the normal search mode.
     */
    private void readQuoteFlag() {
        fromQuote = getIntent().getBooleanExtra("isFromQuote", false);
        if (fromQuote) {
            Util.setGone(llTipsContainer);
        }
    }

    /**
     * The grid cannot scroll, so it is sized to fit all rows: two items per row at 50dp each,
     * rounding up. For example, 5 entries give (5+1)/2 = 3 rows = 150dp, and 0 entries give a
     * height of 0.
     */
    private void setRecyclerHeight(RecyclerView rv, int num) {
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        params = (RelativeLayout.LayoutParams) params;
        //如果是单数，则加1；
        int rowCount = (num + 1) / 2;
        params.height = Util.dp2px(50) * rowCount;
        rv.setLayoutParams(params);
    }

    /**
     * 只显示指定的可见组件，其他均设置为不可见。
     *
     * @param view 指定的可见组件
     */
    private void showSectionOnly(View view) {
        // Hot search and history both sit inside llHotAndHistory, so that container is shown and
        // the other panels are hidden. rlSearchHistory is left as it is when llHotSearch is
        // requested, which lets both panels show together.
        if (view == llHotSearch || view == rlSearchHistory) {
            Util.setVisible(new View[]{llHotAndHistory});
            Util.setGone(refreshLayout, rvListcoSuggest, llTipsContainer,
                    llNoData, llNoCode);
            //但是，在上面两个都存在的情况下，不能隐藏热搜词。
            if (view == rlSearchHistory && hotSearchList.size() > 0) {
                Util.setVisible(new View[]{llHotSearch});
            }
        } else {
            // Any other panel is shown alone: every panel, the shared container included, is
            // hidden first.
            Util.setGone(refreshLayout, rvListcoSuggest, llTipsContainer,
                    llNoData, llNoCode, rlSearchHistory, llHotAndHistory, llHotSearch);
        }
        // Runs last so the requested view ends up visible even if a branch above hid it.
        Util.setVisible(new View[]{view});
    }

    /**
     * 切换指定组件的可见状态。
     *
     * @param view     一个组件
     * @param visiable 是否可见
     */
    private void toggleSection(View view, boolean visiable) {
        // Showing delegates to showSectionOnly. Hiding always falls back to another panel: hot
        // search falls back to history or tips, and history falls back to hot search or tips. Any
        // other view passed with false is ignored.
        if (visiable) {
            showSectionOnly(view);
        } else {
            // Hot search has nothing to show. If history is hidden too, quote mode just hides the
            // hot panel, because tips are not used there; otherwise tips are shown.
            if (view == llHotSearch) {
                if (rlSearchHistory.getVisibility() == View.GONE) {
                    if (fromQuote) {
                        Util.setGone(llHotSearch);
                    } else {
                        showSectionOnly(llTipsContainer);
                    }
                } else {
                    // showSectionOnly(rlSearchHistory) re-shows hot tags only if hotSearchList is
                    // non-empty, so an empty hot result leaves the history alone.
                    showSectionOnly(rlSearchHistory);
                }

            }
            if (view == rlSearchHistory) {
                if (llHotSearch.getVisibility() == View.GONE) {
                    showSectionOnly(llTipsContainer);
                } else {
                    showSectionOnly(llHotSearch);
                }
            }
        }
    }

    /**
     * 显示获配金额的对话框
     */
    private void showAddInvestDialog(final DxzfListItem selectedItem) {
        // The dialog stays open until a valid amount is entered, so the user can correct the
        // input.
        showMyDialogSuccess(R.layout.dialog_addinvest, "加入组合", "",
                "确定", "取消", new InterfaceDialogClickListener() {
                    // Assigned only in onNeutralClick, which finds the amount field in the dialog
                    // view and attaches the text-size and decimal watchers. onPositiveClick reads
                    // it, so it relies on that callback having run first.
                    EditText amountEdit;

                    @Override
                    public void onNeutralClick(View view, MyDialogFragment dialog) {
                        amountEdit = (EditText) view.findViewById(R.id.etNumber);
                        UtilMethod.bindTextSizeWatcher(mContext, amountEdit, "", 15, 15);
                        UtilMethod.addDecimalLimitWatcher(amountEdit, 5, 2);
                    }

                    @Override
                    public void onPositiveClick(View view, MyDialogFragment dialog) {
                        // Empty text is caught first, then a non-positive amount. Only a valid
                        // amount reaches updateInvestRecord and closes the dialog.
                        if (UtilString.isEmpty(amountEdit.getText().toString())) {
                            toast("获配金额不能为空");
                        } else if (UtilString.parseDouble(amountEdit.getText().toString(), 0) <= 0) {
                            toast("请输入一个大于 0 的数");
                        } else {
                            updateInvestRecord(selectedItem, amountEdit.getText().toString(), true);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeClick(View view, MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 将项目加入投资收益，或从投资收益中删除。
     */
    private void updateInvestRecord(final DxzfListItem dxzfListItem, String amount, boolean isAdd) {
        // The loading dialog is shown before either request, and each handler calls
        // postDialogUpdate before looking at the response. Adding sends the item id as
        // dxzfHistoryId together with the amount. Removing sends the same id as historyDxzfId and
        // never reads amount, which is why the cancel dialog passes null.
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        if (isAdd) {
            Map<String, String> params = new TreeMap<>();
            params.put("dxzfHistoryId", String.valueOf(dxzfListItem.id));
            params.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            params.put("amountMoney", amount);
            HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
                @Override
                public void handleResult(Result response) {
                    Util.postDialogUpdate();
                    if (response != null) {
                        if (response.result == 1) {
                            showMyDialogSuccess(R.layout.dialog_commit_success, "添加成功",
                                    "可以到[我-投资收益]页面查看", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                                        @Override
                                        public void onPositiveAction(View view, MyDialogFragment dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegativeAction(View view, MyDialogFragment dialog) {

                                        }
                                    });
                            // 需要立即改变本页面的状态
                            dxzfListItem.joinedInvest = true;
                            dxzfListAdapter.notifyDataSetChanged();
                        } else {
                            Util.showToast(mContext, response.message);
                        }
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        } else {
            Map<String, String> params = new TreeMap<>();
            params.put("historyDxzfId", String.valueOf(dxzfListItem.id));
            params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
                @Override
                public void handleResult(Result response) {
                    Util.postDialogUpdate();
                    if (response != null) {
                        // The row changes only on result 1. Any other result leaves it as it was,
                        // with no message from this handler.
                        if (response.result == 1) {
                            toast("取消成功");
                            dxzfListItem.joinedInvest = false;
                            dxzfListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        }
    }

    /**
     * isDxzf is true for rows from dxzfList, which send id with followDxzfHistory.cmd. It is false
     * for dxzfHistoryList rows, which send dxzfId with followDxzf.cmd. mode is "0" when the item
     * is currently followed, which unfollows it, and "1" otherwise.
     */
    private void toggleFollow(final DxzfListItem clickedItem, final boolean isDxzf) {
        // Captured before the request so the handler flips the state the user saw when clicking:
        // followed true becomes false on success, and the reverse.
        final boolean followed = clickedItem.followed;

        final Map<String, String> followParams = new TreeMap<>();
        if (isDxzf) {
            followParams.put("id", String.valueOf(clickedItem.id));
        } else {
            followParams.put("dxzfId", String.valueOf(clickedItem.id));
        }
        followParams.put("mode", followed ? "0" : "1");
        followParams.put(HttpApi.commandKey, isDxzf ? "followDxzfHistory.cmd" : "followDxzf.cmd");

        // Built once and shared by both paths below, so the confirmed unfollow and the direct
        // follow are handled the same way.
        final MySuccessListener<Result> listener = new MySuccessListener<Result>(followParams, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                if (result != null) {
                    if (result.result == 1) {
                        clickedItem.followed = !followed;
                        dxzfListAdapter.notifyDataSetChanged();
                    }
                }
                // For rows from the second list, reward points are shown once the item ends up
                // followed.
                if (!isDxzf) {
                    if (result != null && result.result == 1 && clickedItem.followed) {
                        UtilIntent.showRewardPoint("1220", String.valueOf(clickedItem.id), getSupportFragmentManager());
                    }
                }
            }
        };
        // Unfollowing asks for confirmation first, while following is sent at once. The loading
        // indicator is shown just before the request is sent.
        if (followed) {
            showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？",
                    new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View view, MyDialogFragment dialog) {
                            MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_sure_click");
                            Util.showLoadingDialog(getSupportFragmentManager(), false);
                            HttpApi.requestWithoutCache(followParams, listener,
                                    new MyDefaultErrorListener(mContext));
                            dialog.dismiss();
                        }
                    });
        } else {
            Util.showLoadingDialog(getSupportFragmentManager(), false);
            HttpApi.requestWithoutCache(followParams, listener, new MyDefaultErrorListener(mContext));
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchFilter(String textcontent) {
        // Writes to the same preferences file and key that loadSearchHistory reads through
        // searchPrefs, so the saved text is what the next launch parses.
        searchFilterSp.putString("sp_dxzf_home_searchfilter",
                "sp_dxzf_home_search", textcontent);
    }

    /**
     * Used on the quote path only. On result 1 it returns the selectedCode and selectedName
     * fields, which the caller sets just before, with RESULT_OK and finishes. Otherwise it shows
     * llNoCode with the server's message and stays open.
     */
    private void checkQuoteAndReturn(String code, final String name) {
        Map<String, String> params = new TreeMap<>();
        params.put("listcoCode", code);
        params.put(HttpApi.commandKey, "dxzfPriceInfo.cmd");
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HttpApi.requestWithoutCache(params, new MySuccessListener<QuotePriceInfo>(params, QuotePriceInfo.class) {
            @Override
            public void handleResult(QuotePriceInfo response) {
                Util.postDialogUpdate();
                if (response.result == 1) {
                    Intent i = new Intent();
                    i.putExtra("listcoCode", selectedCode);
                    i.putExtra("listcoName", selectedName);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    showSectionOnly(llNoCode);
                    tvNoCodeData.setText(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * Rebuilds the tag row from scratch. Old tags are removed, then one centred TextView, 85dp
     * wide with a 12dp right margin, is added per item to the horizontal container.
     */
    private void showHotSearchTags(ArrayList<HotSearchItem> dataList) {
        if (llHotSearchContainer != null) {
            llHotSearchContainer.removeAllViews();
        }
        for (final HotSearchItem itemData : dataList) {
            TextView tvHotSearchItem = new TextView(mContext);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    Util.dp2px(85),//宽度
                    ViewGroup.LayoutParams.MATCH_PARENT);//高度
            lp.rightMargin = Util.dp2px(12);
            tvHotSearchItem.setLayoutParams(lp);
            tvHotSearchItem.setGravity(Gravity.CENTER);
            tvHotSearchItem.setText(itemData.listcoName);
            tvHotSearchItem.setTextColor(Color.parseColor("#4d5561"));
            tvHotSearchItem.setTextSize(12);
            tvHotSearchItem.setBackground(getResources().getDrawable(R.drawable.sele_btn_transfer_buy_bg));
            llHotSearchContainer.addView(tvHotSearchItem);

            tvHotSearchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobEvent.trackUmengEvent(mContext, "ss_rmss_click");
                    MobEvent.trackEventWithValue("", itemData.listcoCode, 134);

                    // Follows the same order as the other picks. The code is set and searched, and
                    // suggestPending is cleared before setText, so a six-character code written
                    // into the field does not start a suggestion request. The pick then moves to
                    // the front of the history.
                    selectedCode = itemData.listcoCode;
                    request();
                    suggestPending = false;
                    etEnterListco.setText(selectedCode);
                    etEnterListco.setSelection(etEnterListco.getText().toString().length());
                    addSearchHistory(itemData.listcoName, itemData.listcoCode);
                }
            });
        }
    }

    /**
     * Order matters here. hotSearchList must exist before showSectionOnly below reads it, and
     * searchPrefs and searchHistoryList must exist before loadSearchHistory fills the list.
     */
    private void initViews() {
        suggestCache = new HashMap<>();
        hotSearchList = new ArrayList<>();
        //建议表、搜索历史表。
        searchFilterSp = new UtilSP(mContext);
        searchPrefs = getSharedPreferences("sp_dxzf_home_searchfilter", MODE_PRIVATE);

        searchHistoryList = new ArrayList<>();
        loadSearchHistory();

        historyLayoutManager = new LinearLayoutManager(this);
        historyGridLayoutManager = new CustomGridLayoutManager(this, 2);
        historyGridLayoutManager.setScrollEnabled(false);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyAdapter = new HomeSearchGridListcoAdapter(mContext, searchHistoryList);
        rvHistorySearch.setLayoutManager(historyGridLayoutManager);
        rvHistorySearch.setAdapter(historyAdapter);
        //在adapter设定了之后，设置组件大小。
        setRecyclerHeight(rvHistorySearch, searchHistoryList.size());
        // Saved history shows the history panel at once. Without it, the panels stay as the layout
        // defines them until the hot search or typing changes them.
        if (searchHistoryList.size() > 0) {
            showSectionOnly(rlSearchHistory);
        }

        suggestLayoutManager = new LinearLayoutManager(this);
        suggestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        waitLayoutManager = new LinearLayoutManager(this);
        waitLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListcoSuggest.setLayoutManager(suggestLayoutManager);
        rvDxzfHistoryAndWait.setLayoutManager(waitLayoutManager);
        // Adapters
        listcoSuggestList = new ArrayList<>();
        dxzfList = new ArrayList<>();
        dxzfHistoryList = new ArrayList<>();
        listcoSuggestAdapter = new DxzfSingleDesListcoAdapter(mContext, listcoSuggestList);
        rvListcoSuggest.setAdapter(listcoSuggestAdapter);

        // newsList is still null at this point. bigDealList and bigdealHistoryFlags are the same
        // objects that request() later clears and refills in place. The other lists are replaced
        // by request() and reach the adapter through fillData.
        dxzfListAdapter = new DxzfListAdapter(mContext, dxzfList, dxzfHistoryList,
                newsList,bigDealList,bigdealHistoryFlags);
        rvDxzfHistoryAndWait.setAdapter(dxzfListAdapter);
    }

    /**
     * 展示取消投资数据的询问对话框。
     */
    private void showCancelInvestDialog(final DxzfListItem dxzfListItem) {
        // The positive button sends the removal with no amount and isAdd false. The neutral
        // callback only swaps the dialog icon.
        showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资收益页面删除", "确定", "取消",
                new InterfaceDialogClickListener() {
                    ImageView okIcon;

                    @Override
                    public void onNeutralClick(View view, MyDialogFragment dialog) {
                        okIcon = (ImageView) view.findViewById(R.id.iv_dialog_commitsuccess_ok);
                        okIcon.setImageResource(R.mipmap.icon_quote_hascommit);
                    }

                    @Override
                    public void onPositiveClick(View view, MyDialogFragment dialog) {
                        updateInvestRecord(dxzfListItem, null, false);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(View view, MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Keeps at most six distinct entries, most recent first while insertAtFront is true. An
     * existing entry is found by comparing item.toString() with name##code, then removed and
     * re-inserted. For example, with A to F stored, adding C gives C,A,B,D,E,F; adding a new G
     * gives G,A to F and then drops F. The list is then serialized, saved and shown.
     */
    private void addSearchHistory(String newItemName, String newItemCode) {
        if (searchHistoryList == null || searchHistoryList.size() <= 0) {
            searchHistoryList.add(new ListcoAndName(newItemName, newItemCode));
        } else {
            boolean exists = false;
            for (ListcoAndName item : searchHistoryList) {
                if (UtilString.isEqual(item.toString(),
                        newItemName + "##" + newItemCode)) {
                    // The list is changed during the for-each loop, so the break right after the
                    // insert ends the loop before its iterator is used again.
                    searchHistoryList.remove(item);
                    searchHistoryList.add(insertAtFront ? 0 : searchHistoryList.size(),
                            new ListcoAndName(newItemName, newItemCode));
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                searchHistoryList.add(insertAtFront ? 0 : searchHistoryList.size(),
                        new ListcoAndName(newItemName, newItemCode));
            }
            // Only a new entry can push the size past six, because a repeated entry is removed
            // before it is re-inserted.
            if (searchHistoryList.size() > 6) {
                searchHistoryList.remove(insertAtFront ? searchHistoryList.size() - 1 : 0);
            }
        }
        // Each entry is written as item.toString() plus a comma, the separator parseSearchHistory
        // splits on.
        StringBuilder sb = new StringBuilder();
        for (ListcoAndName item : searchHistoryList) {
            sb.append(item.toString() + ",");
        }
        searchHistoryText = sb.toString();
        saveSearchFilter(searchHistoryText);
        refreshHistoryView();
    }

    private void loadSearchHistory() {
        searchHistoryText = searchPrefs.getString("sp_dxzf_home_search", "");
        parseSearchHistory();
    }

    /**
     * The cached request stops the refresh spinner and, on a non-empty list, replaces
     * hotSearchList and renders its tags. Every other outcome falls back through
     * toggleSection(llHotSearch, false).
     */
    private void loadHotSearch() {
        Map<String, String> hotSearchParam = new TreeMap<>();
        hotSearchParam.put(HttpApi.commandKey, "dxzfHotSearch.cmd");
        HttpApi.requestWithCache(hotSearchParam, new MySuccessListener<HotSearch>(hotSearchParam, HotSearch.class, true) {
            @Override
            public void handleResult(HotSearch response) {
                refreshLayout.setRefreshing(false);
                if (response != null && response.result == 1) {
                    if (response.data != null) {
                        ArrayList<HotSearchItem> hotItems = response.data.list;
                        if (hotItems != null && hotItems.size() > 0) {
                            hotSearchList.clear();
                            hotSearchList.addAll(hotItems);
                            showHotSearchTags(hotItems);
                            // showSectionOnly(llHotSearch) does not hide rlSearchHistory, so
                            // history shown during initViews stays visible under the hot tags.
                            showSectionOnly(llHotSearch);
                        } else {
                            toggleSection(llHotSearch, false);
                        }
                    } else {
                        toggleSection(llHotSearch, false);
                    }
                } else {
                    toggleSection(llHotSearch, false);
                }
            }

        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Appends rather than replaces, so it relies on being called on the freshly created, empty
     * list.
     */
    private void parseSearchHistory() {
        searchHistoryList.addAll(UtilMethod.parseListcoAndNames(searchHistoryText, ","));
    }

    /**
     * Wipes the saved preferences file and the in-memory list, and shrinks the grid to height 0.
     * It then shows the now-empty history panel, and onClick decides afterwards whether that panel
     * stays.
     */
    private void clearSearchHistory() {
        searchFilterSp.clearPreferences("sp_dxzf_home_searchfilter");
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            searchHistoryList.clear();
            historyAdapter.notifyDataSetChanged();
            setRecyclerHeight(rvHistorySearch, 0);
        }
        showSectionOnly(rlSearchHistory);
    }

    /**
     * The clear button is shown only while entries exist. An empty list just notifies the adapter
     * and hides the button.
     */
    private void refreshHistoryView() {
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            if (historyAdapter == null) {
                historyAdapter = new HomeSearchGridListcoAdapter(mContext, searchHistoryList);
                rvHistorySearch.setLayoutManager(historyGridLayoutManager);
                rvHistorySearch.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
            setRecyclerHeight(rvHistorySearch, searchHistoryList.size());
            Util.setVisible(new View[]{llClear});
        } else {
            historyAdapter.notifyDataSetChanged();
            Util.setGone(llClear);
        }
    }

    /**
     * request() swaps the list objects, so all five lists are handed to the adapter again each
     * time results are shown.
     */
    @Override
    protected void fillData() {
        showSectionOnly(refreshLayout);
        dxzfListAdapter.updateData(dxzfList, dxzfHistoryList, newsList,bigDealList,bigdealHistoryFlags);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Emptying the text triggers the watcher's empty-text branch, which cancels suggestion
            // requests and shows the history or the tips.
            case R.id.ivClear:
                MobEvent.trackUmengEvent(mContext, "ss_qcnr_click");
                etEnterListco.setText("");
                break;
            case R.id.tvCancel:
                Util.hideKeyboard(this);
                MobEvent.trackUmengEvent(mContext, "ss_qx_click");
                finish();
                break;
            case R.id.llClear:
                MobEvent.trackUmengEvent(mContext, "ss_qkls_click");
                // Outside quote mode, tips replace the empty history when no hot tags are showing.
                // Otherwise the history panel is hidden and the hot tags remain.
                if (searchHistoryList != null) clearSearchHistory();
                if (!fromQuote) {
                    if (llHotSearch.getVisibility() == View.GONE) {
                        showSectionOnly(llTipsContainer);
                    } else {
                        Util.setGone(rlSearchHistory);
                    }
                }
                break;
        }
    }

    /**
     * Views are bound before readQuoteFlag and initViews use them. initViews creates the adapters
     * that setListen attaches listeners to, and the hot-search load comes last because its handler
     * changes the panels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_history_searchlist, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);
        readQuoteFlag();
        initViews();
        Util.setOnClickListeners(this, new View[]{tvCancel, llClear, ivClear});
        setListen();
        loadHotSearch();
    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search is re-run only while the result list is showing, so results are refreshed on
        // returning to them. When another panel is up, no request is made.
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            onRefresh();
        }
    }

    /**
     * Searches by selectedCode, which a pick must set first. Each response stops the refresh
     * spinner. A missing data block, a failed result or all-empty lists show llNoData.
     */
    @Override
    protected void request() {
        super.request();
        Map<String, String> params = new TreeMap<>();
        params.put("listcoCode", selectedCode);
        params.put(HttpApi.commandKey, "searchHome.cmd");
        HttpApi.requestWithCache(params, new MySuccessListener<DxzfHistorySearch>(params, DxzfHistorySearch.class, true) {
            @Override
            public void handleResult(DxzfHistorySearch response) {
                refreshLayout.setRefreshing(false);
                if (response != null && response.result == 1) {
                    if (response.data != null) {
                        dxzfList = (ArrayList<DxzfListItem>) response.data.dxzfList;
                        dxzfHistoryList = (ArrayList<DxzfListItem>) response.data.dxzfHistoryList;
                        newsList = (ArrayList<NewsListItem>) response.data.newsList;
                        if (dxzfList == null) dxzfList = new ArrayList<>();
                        if (dxzfHistoryList == null) dxzfHistoryList = new ArrayList<>();
                        // Holds the marker "has" only when the server reports past big deals. Its
                        // size, 0 or 1, is the row count that the click handlers reserve for the
                        // past-big-deals entry.
                        if (response.data.bigdealHistroyListExist) {
                            bigdealHistoryFlags.clear();
                            bigdealHistoryFlags.add(new String("has"));
                        } else {
                            bigdealHistoryFlags.clear();
                        }
                        bigDealList.clear();
                        bigDealList.addAll(response.data.bigdealList);
                        // Any non-empty list shows results. For example, a response with only the
                        // marker set still calls fillData, which shows that single row.
                        if ((dxzfList != null && dxzfList.size() > 0)
                                || (dxzfHistoryList != null && dxzfHistoryList.size() > 0)
                                || (newsList != null && newsList.size() > 0)
                                || (bigDealList != null && bigDealList.size() > 0)
                                || (bigdealHistoryFlags != null && bigdealHistoryFlags.size() > 0)
                                ) {
                            fillData();
                        } else {
                            showSectionOnly(llNoData);
                        }
                    } else {
                        showSectionOnly(llNoData);
                    }
                } else {
                    showSectionOnly(llNoData);
                }
            }

        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Relies on dxzfListAdapter and historyAdapter having been created in initViews.
     */
    @Override
    protected void setListen() {
        refreshLayout.setOnRefreshListener(this);
        // The handlers assume rows are ordered as big deals, optional marker, dxzfList,
        // dxzfHistoryList, then newsList, with offsets taken from current sizes. With sizes 2, 1,
        // 3, 2 and 4: positions 0-1 open big-deal details, 2 opens the past big deals for
        // selectedCode, 3-5 open dxzfList item position-3, 6-7 open history item position-6 with
        // from=historySearch, and 8-11 open news link position-8.
        dxzfListAdapter.setItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进入详情页面。当查询的是大宗喜报的报价信息的时候，进入喜报列表页面。
                if (position < bigDealList.size()) {//一次大宗喜报
                    Intent intent = new Intent(mContext, BDDetailActivity.class);
                    intent.putExtra("id", bigDealList.get(position).id);
                    startActivityForAnima(intent);
                } else if (position < bigDealList.size() + bigdealHistoryFlags.size()) {
                    Intent intent = new Intent(mContext, BDDealLastListActivity.class);
                    intent.putExtra("code", selectedCode);//当前选中的listco代码。
                    startActivityForAnima(intent);
                } else if (position < bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size() + dxzfHistoryList.size()) {

                    if (position < bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size()) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        DxzfListItem item = dxzfList.get(position - bigDealList.size() - bigdealHistoryFlags.size());
                        MobEvent.trackEventWithValue(String.valueOf(item.id), item.listcoName, 11);
                        intent.putExtra("id", String.valueOf(item.id));
                        startActivityForAnima(intent);
                    } else {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("from", "historySearch");
                        DxzfListItem item = dxzfHistoryList.get(position - bigDealList.size() - bigdealHistoryFlags.size() - dxzfList.size());
                        intent.putExtra("id", String.valueOf(item.id));
                        MobEvent.trackEventWithValue(String.valueOf(item.id), item.listcoName, 57);
                        startActivityForAnima(intent);
                    }
                } else {
                    NewsListItem item = newsList.get(position - bigDealList.size() - bigdealHistoryFlags.size() - dxzfList.size() - dxzfHistoryList.size());
                    IntentUtil.openUrl(mContext, item.url, "", getSupportFragmentManager());
                    MobEvent.trackEventById(213);
                }
            }

            // Only dxzfList and dxzfHistoryList rows respond. With sizes 2, 1, 3, 2, positions 3-5
            // follow with isDxzf true and 6-7 with isDxzf false; other rows are ignored.
            @Override
            public void onItemLongClick(final View view, int position) {
                //长按项目列表中的项目，切换关注状态。
                if (position >= bigDealList.size() + bigdealHistoryFlags.size()
                        && position < bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size() + dxzfHistoryList.size()) {
                    if (position < bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size()) {
                        DxzfListItem clickedItem = dxzfList.get(position - bigDealList.size() - bigdealHistoryFlags.size());
                        toggleFollow(clickedItem, true);
                    } else {
                        DxzfListItem clickedItem = dxzfHistoryList.get(position - bigDealList.size() - bigdealHistoryFlags.size() - dxzfList.size());
                        toggleFollow(clickedItem, false);
                    }
                }
            }
        });
        dxzfListAdapter.setOtherButtonClickListener(new OnOtherButtonClickListener() {
            // Only dxzfHistoryList rows pass these checks, for example positions 6 and 7 with
            // sizes 2, 1, 3, 2. joinedInvest chooses between the cancel dialog and the add dialog.
            @Override
            public void onOtherButtonClick(int buttonType, int position, Object object) {
                //如果小于某个数值，则表示点击的是大宗喜报，禁用点击事件。
                if (position >= bigDealList.size() + bigdealHistoryFlags.size()
                        && position < bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size() + dxzfHistoryList.size()
                        && (position >= bigDealList.size() + bigdealHistoryFlags.size() + dxzfList.size())) {
                    DxzfListItem dxzfListItem = dxzfHistoryList.get(position - bigDealList.size() - bigdealHistoryFlags.size() - dxzfList.size());
                    MobEvent.trackEventWithValue(dxzfListItem.dxzfId, dxzfListItem.listcoName, 245);
                    if (dxzfListItem.joinedInvest) {
                        showCancelInvestDialog(dxzfListItem);
                    } else {
                        showAddInvestDialog(dxzfListItem);
                    }
                }
            }
        });
        etEnterListco.addTextChangedListener(new LazyTextWatcher() {

            // onFailure does nothing, so a failed suggestion request leaves the screen unchanged.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {
                }
            };

            // Texts of 1 to 5 characters always request suggestions. Exactly 6 characters request
            // only while suggestPending is true, and longer texts never request. For example,
            // typing 12345 then 123456 requests twice, while a picked six-character code written
            // after clearing the flag requests nothing.
            @Override
            public void afterTextChanged(final Editable s) {
                Map<String, String> params = new TreeMap<String, String>();
                params.put("keyword", s.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener<ListCodeSuggestion> listener = new MySuccessListener<ListCodeSuggestion>(params,
                        ListCodeSuggestion.class, true) {
                    @Override
                    public void handleResult(ListCodeSuggestion response) {
                        // The length is checked when the response arrives, so a response that
                        // arrives after the field was emptied does not replace the history or tips
                        // panel.
                        if (s.length() > 0) {
                            showSectionOnly(rvListcoSuggest);
                            if (response != null && 1 == response.result) {
                                if (response.data != null) {
                                    List<ListCodeSuggestion.DataEntity.ListcoListEntity> list = response.data.listcoList;
                                    if (list != null && list.size() > 0) {
                                        // Each non-empty response replaces the list and builds a
                                        // new adapter with its own click listener.
                                        listcoSuggestList = (ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity>) list;
                                        listcoSuggestAdapter = new DxzfSingleDesListcoAdapter(mContext, listcoSuggestList);
                                        rvListcoSuggest.setAdapter(listcoSuggestAdapter);
                                        listcoSuggestAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                MobEvent.trackUmengEvent(mContext, "ss_qymc_click");
                                                // Outside quote mode the pick runs the search here.
                                                // In quote mode the pick is validated by
                                                // checkQuoteAndReturn, which may finish the
                                                // activity. Both paths add the pick to the history.
                                                if (!fromQuote) {
                                                    Util.hideKeyboard(DxzfAndHistorySearchListActivity.this);
                                                    selectedCode = listcoSuggestList.get(position).code;
                                                    request();
                                                    suggestPending = false;
                                                    etEnterListco.setText(selectedCode);
                                                    etEnterListco.setSelection(etEnterListco.getText().toString().length());
                                                } else {
                                                    Util.hideKeyboard(DxzfAndHistorySearchListActivity.this);
                                                    selectedCode = listcoSuggestList.get(position).code;
                                                    selectedName = listcoSuggestList.get(position).shortName;
                                                    //这里转出一次请求，当请求没有金额的时候，不能返回数据。
                                                    checkQuoteAndReturn(selectedCode, selectedName);
                                                }
                                                addSearchHistory(listcoSuggestList.get(position).shortName,
                                                        listcoSuggestList.get(position).code);
                                            }

                                            @Override
                                            public void onItemLongClick(View view, int position) {

                                            }
                                        });
                                    } else {
                                        showSectionOnly(llNoCode);
                                        tvNoCodeData.setText("很抱歉，无法识别您输入的公司代码");
                                    }
                                } else {
                                    showSectionOnly(llNoCode);
                                    tvNoCodeData.setText("很抱歉，无法识别您输入的公司代码");
                                }
                            } else {
                                showSectionOnly(llNoCode);
                                tvNoCodeData.setText("很抱歉，无法识别您输入的公司代码");
                            }
                        }
                    }
                };

                if (s.length() > 0 && s.length() < 6) {
                    HttpApi.requestWithCache(params, listener, errorListener);
                    suggestPending = true;
                    // Stores the signed parameters under the keyword, so cancelSearchRequests can
                    // cancel this request if the field is emptied.
                    suggestCache.put(params.get("keyword"), UtilNet.buildSignedParams(params));
                    Util.setVisible(new View[]{ivClear});
                } else if (s.length() > 0 && s.length() == 6) {
                    if (suggestPending) {//当停留在输满六位的情况下时，进行一次联想请求。
                        HttpApi.requestWithCache(params, listener, errorListener);
                        suggestCache.put(params.get("keyword"), params);
                        suggestCache.put(params.get("keyword"), UtilNet.buildSignedParams(params));
                        Util.setVisible(new View[]{ivClear});
                    }
                }
                // An empty field cancels pending suggestions and hides the clear icon. It then
                // shows the history if there is any, else the tips outside quote mode.
                if (s.length() <= 0) {
                    HttpApi.cancelSearchRequests(suggestCache);
                    Util.setGone(ivClear);
                    if (searchHistoryList != null && searchHistoryList.size() > 0) {
                        showSectionOnly(rlSearchHistory);
                    } else {
                        if (!fromQuote) showSectionOnly(llTipsContainer);
                    }
                }
            }
        });

        // Reads the code and name from the clicked entry before addSearchHistory moves that entry
        // to the front. The arguments are evaluated before the list changes.
        historyAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobEvent.trackUmengEvent(mContext, "ss_lsss_click");
                Util.hideKeyboard(DxzfAndHistorySearchListActivity.this);
                selectedCode = searchHistoryList.get(position).code;
                request();
                suggestPending = false;
                etEnterListco.setText(selectedCode);
                etEnterListco.setSelection(etEnterListco.getText().toString().length());
                addSearchHistory(searchHistoryList.get(position).name,
                        searchHistoryList.get(position).code);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
