/*
 * Shows a statistics list chosen by the "progress" extra and lets the user follow or unfollow
 * items, add them to or remove them from an investment list, and open a detail screen. onCreate
 * binds the views, hands one DataEntity to DzStatisticsAdapter and calls loadData. loadData, which
 * pull-to-refresh also runs, copies the server lists into that same object, so the adapter sees
 * them after notifyDataSetChanged. The adapter reports button clicks as an index plus an item.
 * Each successful follow or invest request flips a flag on the clicked item and redraws the list
 * instead of reloading it.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DzStatisticsAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.news.DzTongji;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DzStatisticsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.rvDxzf)
    RecyclerView rvDxzf;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.ivNoData)
    ImageView ivNoData;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.tvNodataTipSecondLine)
    TextView tvNodataTipSecondLine;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Taken from the Intent and sent unchanged as the "progress" request parameter and in tracked
     * events; it is null if the extra is absent.
     */
    String progress;
    String title;
    /**
     * Shared with the adapter by reference: loadData replaces the lists inside it, never the
     * object itself, so the adapter's reference stays valid.
     */
    DzTongji.DataEntity data;

    DzStatisticsAdapter adapter;

    /**
     * Adds nothing of its own; clicks go straight to BaseActivity's handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dz_statistics_list, LAYOUT_TYPE_HEADER);
        // ButterKnife.bind(this) searches the activity's content view, so it must run after
        // setView has installed the layout, or the required lookups find nothing.
        ButterKnife.bind(this);

        progress = getIntent().getStringExtra("progress");
        title = getIntent().getStringExtra("title");

        // The title extra is only a placeholder; loadData replaces it with the title from the
        // server.
        setHeaderBar(title);
        setNewHeaderBarStyle();

        // Created empty so the adapter has a non-null object before the first response arrives.
        data = new DzTongji.DataEntity();


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDxzf.setLayoutManager(mLayoutManager);
        adapter = new DzStatisticsAdapter(mContext, data);
        rvDxzf.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        // Button indices: 0 adds or removes the item from the investment list depending on
        // joinedInvest; 1 follows or unfollows a history item; 2 follows or unfollows a current
        // item; 3 and 4 open DetailActivity, and 3 also passes from=historySearch.
        adapter.setOnOtherButtonClickListener(new OnOtherButtonClickListener() {
            @Override
            public void onOtherButtonClick(int buttonIndex, int position, Object object) {
                // Assumes the adapter passes a DxzfListItem as the object for every index; any
                // other type would throw a ClassCastException here.
                final DxzfListItem item = (DxzfListItem) object;
                switch (buttonIndex) {
                    case 0: {
                        if (item.joinedInvest) {
                            showRemoveInvestDialog(item);
                        } else {
                            showAddInvestDialog(item);
                        }
                        break;
                    }
                    case 1:
                        toggleFollow(item, true);
                        break;
                    case 2:
                        toggleFollow(item, false);
                        break;
                    case 3: {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        MobEvent.trackEventConcat("", progress, "", 368);
                        intent.putExtra("id", String.valueOf(item.id));
                        intent.putExtra("from", "historySearch");
                        startActivityForAnima(intent);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        MobEvent.trackEventConcat("", progress, "", 368);
                        intent.putExtra("id", String.valueOf(item.id));
                        startActivityForAnima(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // First load happens at creation; later loads come only from onRefresh.
        loadData();
    }

    /**
     * Sends command dxzfTongjiList.cmd with the progress value. A result of 1 with data fills both
     * lists and updates the header and description; any other result shows the server message.
     * Network errors only stop the spinner and print the trace.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "dxzfTongjiList.cmd");
        params.put("progress", progress);
        HttpApi.requestWithoutCache(params, new MySuccessListener<DzTongji>(params, DzTongji.class) {
            @Override
            public void handleResult(DzTongji result) {
                // Stopped before any branch, so the spinner ends whatever the result is, even when
                // data is null.
                refreshLayout.setRefreshing(false);
                if (result.result == 1) {
                    if (result.data != null) {
                        data.dxzfList = result.data.dxzfList;
                        data.dxzfHistoryList = result.data.dxzfHistoryList;

                        // Marks only the final row of each list. For example, with three items
                        // index 2 gets isLast=true. Null or empty lists are skipped, so get(-1) is
                        // never reached. Earlier items keep their flags from the response because
                        // the lists are replaced, not reused.
                        if (data.dxzfList != null && data.dxzfList.size() > 0) {
                            data.dxzfList.get(data.dxzfList.size() - 1).isLast = true;
                        }
                        if (data.dxzfHistoryList != null && data.dxzfHistoryList.size() > 0) {
                            data.dxzfHistoryList.get(data.dxzfHistoryList.size() - 1).isLast = true;
                        }

                        setHeaderBar(result.data.title);
                        tvTitle.setText(result.data.desc);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    toast(result.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLayout.setRefreshing(false);
                if (error != null) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * isHistory picks both the id key and the command: "id" with followDxzfHistory.cmd, or
     * "dxzfId" with followDxzf.cmd. mode is "0" when the item is already followed (unfollow) and
     * "1" otherwise. For example, a followed current item sends dxzfId, mode 0 and followDxzf.cmd,
     * but only after the confirm dialog.
     */
    private void toggleFollow(final DxzfListItem item, final boolean isHistory) {
        // Captured at click time, so the success handler flips from the state the request was
        // built on.
        final boolean isFollowed = item.followed;
        final Map<String, String> params = new TreeMap<>();
        if (isHistory) {
            params.put("id", String.valueOf(item.id));
        } else {
            params.put("dxzfId", String.valueOf(item.id));
        }
        params.put("mode", isFollowed ? "0" : "1");
        params.put(
                HttpApi.commandKey,
                isHistory ? "followDxzfHistory.cmd" : "followDxzf.cmd");

        // Built once and shared by both paths below, so the confirm dialog and the direct follow
        // send identical params and handling.
        final MySuccessListener listener = new MySuccessListener<Result>(
                params, Result.class) {
            @Override
            public void handleResult(Result result) {
                // Runs for every parsed response, whatever its result code, pairing with the
                // showLoadingDialog call made before each request.
                Util.postDialogUpdate();
                if (result != null && result.result == 1) {
                    item.followed = !isFollowed;
                    adapter.notifyDataSetChanged();

                    // The reward prompt appears only when a current (non-history) item changes to
                    // followed; "1220" and the id are passed through unchanged.
                    if (!isHistory && item.followed) {
                        UtilIntent.showRewardPoint("1220", String.valueOf(item.id), getSupportFragmentManager());
                    }
                }
            }
        };

        // Unfollowing needs confirmation, and the request goes out only from onPositiveAction.
        // Following sends the request at once.
        if (isFollowed) {
            showMyDialogSelect(
                    R.layout.dialog_title_msg_positive,
                    "取消关注",
                    "您确定取消关注该项目吗？",
                    new DefaultAdapterPositiveMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            MobEvent.trackUmengEvent(
                                    mContext,
                                    "dxzfitem_detail_page_unfollow_sure_click");
                            Util.showLoadingDialog(getSupportFragmentManager(), false);
                            HttpApi.requestWithoutCache(
                                    params,
                                    listener, new MyDefaultErrorListener(mContext));
                            dialog.dismiss();
                        }
                    }
            );
        } else {
            Util.showLoadingDialog(getSupportFragmentManager(), false);
            HttpApi.requestWithoutCache(params,
                    listener, new MyDefaultErrorListener(mContext));
        }
    }


    /**
     * onPositiveClick reads amountInput, which is assigned only in onNeutralClick, so it relies on
     * that callback having run first.
     */
    private void showAddInvestDialog(final DxzfListItem item) {
        showMyDialogSuccess(
                R.layout.dialog_addinvest,
                "加入组合",
                "",
                "确定",
                "取消",
                new InterfaceDialogClickListener() {
                    EditText amountInput;

                    @Override
                    public void onNeutralClick(View v, MyDialogFragment dialog) {
                        amountInput = (EditText) v.findViewById(R.id.etNumber);
                        UtilMethod.bindTextSizeWatcher(mContext, amountInput, "", 15, 15);
                        UtilMethod.addDecimalLimitWatcher(amountInput, 5, 2);
                    }

                    @Override
                    public void onPositiveClick(View v, MyDialogFragment dialog) {
                        // Empty input shows a toast. Otherwise the text is parsed with 0.0 as the
                        // fallback, so unparseable text such as "." counts as 0 and is rejected,
                        // as is "0.00". An entry like "12.5" passes and is sent as the raw string.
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
                }
        );
    }

    /**
     * The neutral callback only swaps the dialog's icon. Confirming calls updateInvest with a null
     * amount, which the removal branch never reads.
     */
    private void showRemoveInvestDialog(final DxzfListItem item) {
        showMyDialogSuccess(
                R.layout.dialog_commit_success,
                "是否取消加入",
                "此项目将在投资收益页面删除",
                "确定",
                "取消",
                new InterfaceDialogClickListener() {
                    ImageView iconView;
                    @Override
                    public void onNeutralClick(View v, MyDialogFragment dialog) {
                        iconView = (ImageView) v.findViewById(R.id.iv_dialog_commitsuccess_ok);
                        iconView.setImageResource(R.mipmap.icon_quote_hascommit);
                    }

                    @Override
                    public void onPositiveClick(View v, MyDialogFragment dialog) {
                        updateInvest(item, null, false);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(View v, MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }


    /**
     * The loading dialog is shown before either request. Adding sends dxzfHistoryId and
     * amountMoney to myInvestIncomeAdd.cmd; removing sends historyDxzfId to
     * myInvestIncomeDelete.cmd. The two commands use different key names for the same item id.
     */
    private void updateInvest(final DxzfListItem item, String amount, final boolean isAdding) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        if (isAdding) {
            Map<String, String> params = new TreeMap<>();
            params.put("dxzfHistoryId", String.valueOf(item.id));
            params.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
            params.put("amountMoney", amount);
            HttpApi.requestWithoutCache(
                    params,
                    new MySuccessListener<Result>(params, Result.class) {
                        @Override
                        public void handleResult(Result result) {
                            Util.postDialogUpdate();
                            if (result != null) {
                                if (result.result == 1) {
                                    // This success dialog has a single dismissing button;
                                    // onNegativeAction is left empty.
                                    showMyDialogSuccess(R.layout.dialog_commit_success,
                                            "添加成功",
                                            "可以到[我-投资收益]页面查看",
                                            "知道了",
                                            "",
                                            new DefaultAdapterPositiveNegativeMyDialog() {
                                                @Override
                                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onNegativeAction(View v, MyDialogFragment dialog) {
                                                }
                                            });
                                    // joinedInvest is set only on result 1, so the next click on
                                    // button 0 opens the removal dialog instead.
                                    item.joinedInvest = true;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A non-1 result shows the server message; a null result shows
                                    // nothing.
                                    Util.showToast(mContext, result.message);
                                }
                            }
                        }
                    },
                    new MyDefaultErrorListener(mContext));
        } else {
            final Map<String, String> params = new TreeMap<>();
            params.put("historyDxzfId", String.valueOf(item.id));
            params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
            HttpApi.requestWithoutCache(
                    params,
                    new MySuccessListener<Result>(params, Result.class) {
                        @Override
                        public void handleResult(Result result) {
                            Util.postDialogUpdate();
                            // The removal path updates the item only on result 1 and gives no
                            // feedback for other results.
                            if (result != null && result.result == 1) {
                                toast("取消成功");
                                item.joinedInvest = false;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    },
                    new MyDefaultErrorListener(mContext));
        }
    }

    /**
     * A swipe reloads both lists; both listeners in loadData stop the spinner again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}
