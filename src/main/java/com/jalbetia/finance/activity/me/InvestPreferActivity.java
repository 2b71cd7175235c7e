/*
 * Lets the user move investment-preference entries between a selected grid and an unselected grid,
 * and saves the selected set to the server. onCreate binds the views, builds the two lists with
 * their adapters and three-column grids, attaches click handlers and then loads the current split;
 * each step needs what the previous one made. A tap logs an analytics event, moves the item to the
 * end of the other list and shows or hides the selected section. The two list containers then
 * divide the screen by layout weight in proportion to their row counts. Saving sends the string
 * UtilMethod.joinSelectedConceptIds builds from the selected list; when the server reports
 * success, the screen broadcasts a home refresh and closes.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.InvestPreferAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.StockConceptEntity;
import com.jalbetia.finance.model.homeindex.PreferStockConcept;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvestPreferActivity extends BaseActivity {
    @Bind(R.id.tvSelected)
    TextView tvSelected;
    @Bind(R.id.rvSelectInvestPrefer)
    RecyclerView rvSelectInvestPrefer;
    @Bind(R.id.tvNotSelected)
    TextView tvNotSelected;
    @Bind(R.id.rvNotSelectInvestPrefer)
    RecyclerView rvNotSelectInvestPrefer;
    @Bind(R.id.rlSelect)
    RelativeLayout rlSelect;
    GridLayoutManager selectedLayoutManager, unselectedLayoutManager;
    @Bind(R.id.vLine)
    View vLine;
    @Bind(R.id.rlNotSelect)
    RelativeLayout rlNotSelect;

    private InvestPreferAdapter selectedAdapter, unselectedAdapter;
    /**
     * Both lists are created once in initLists and afterwards are only changed in place. The
     * adapters, click handlers, load callback and save step all work on these same two objects.
     */
    private ArrayList<StockConceptEntity> selectedList;
    private ArrayList<StockConceptEntity> unselectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_preferinvest, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("编辑投资偏好", "保存");

        initLists();
        setupRecyclerViews();
        // setupRecyclerViews needs the lists from initLists, and setListen needs the adapters that
        // setupRecyclerViews creates.
        setListen();
        loadPreferences(false);
    }

    @Override
    protected void setListen() {
        selectedAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The event is recorded before the bounds check, so a tap on a position the list
                // no longer has is still counted.
                MobEvent.trackUmengEvent(mContext, "tzphszym_scph_click");
                if (postion < 0 || postion >= selectedList.size()) {
                    return;
                }
                StockConceptEntity entity = selectedList.get(postion);
                entity.isSelected = false;
                // Appended, so the item lands at the end of the unselected grid, and the insert
                // notification uses that last index.
                unselectedList.add(entity);
                unselectedAdapter.notifyItemInserted(unselectedList.size() - 1);
                selectedAdapter.notifyItemRemoved(postion);
                selectedList.remove(postion);
                // Later items shift down and are rebound. For example, with 4 items, removing
                // position 0 leaves 3 and refreshes positions 0 to 2. Removing the last item skips
                // the call.
                if (postion != selectedList.size()) {
                    selectedAdapter.notifyItemRangeChanged(postion, selectedList.size() - postion);
                }
                // When the last selected item leaves, the section is hidden and the weights are
                // left as they were.
                if (selectedList.size() == 0) {
                    toggleSelectedVisibility(true);
                } else {
                    adjustWeights();
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });

        unselectedAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MobEvent.trackUmengEvent(mContext, "tzphszym_zjph_click");
                if (postion < 0 || postion >= unselectedList.size()) {
                    return;
                }
                StockConceptEntity entity = unselectedList.get(postion);
                entity.isSelected = true;
                selectedList.add(entity);
                selectedAdapter.notifyItemInserted(selectedList.size() - 1);
                unselectedAdapter.notifyItemRemoved(postion);
                unselectedList.remove(postion);
                if (postion != unselectedList.size()) {
                    unselectedAdapter.notifyItemRangeChanged(postion, unselectedList.size() - postion);
                }
                // After the add there is at least one selected item, so the section is shown again
                // and the weights are recomputed.
                if (selectedList.size() > 0) {
                    toggleSelectedVisibility(false);
                    adjustWeights();
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
    }

    private void initLists() {
        selectedList = new ArrayList<>();
        unselectedList = new ArrayList<>();
    }

    private void setupRecyclerViews() {
        selectedAdapter = new InvestPreferAdapter(mContext, selectedList);
        selectedAdapter.setMode(2);

        unselectedAdapter = new InvestPreferAdapter(mContext, unselectedList);
        unselectedAdapter.setMode(3);

        // Three columns per grid, matching the division by 3 in adjustWeights.
        selectedLayoutManager = new GridLayoutManager(mContext, 3);
        unselectedLayoutManager = new GridLayoutManager(mContext, 3);


        rvSelectInvestPrefer.setLayoutManager(selectedLayoutManager);
        rvSelectInvestPrefer.setAdapter(selectedAdapter);
        rvNotSelectInvestPrefer.setLayoutManager(unselectedLayoutManager);
        rvNotSelectInvestPrefer.setAdapter(unselectedAdapter);

        rvSelectInvestPrefer.setItemAnimator(new DefaultItemAnimator());
        rvNotSelectInvestPrefer.setItemAnimator(new DefaultItemAnimator());
    }

    // Layout weights follow the number of three-item rows; the unselected block keeps at least one.
    private void adjustWeights() {
        int selectedCount = selectedList.size();
        int unselectedCount = unselectedList.size();
        // For example, 4 selected and 9 unselected items give weights 2 and 3, so the two
        // containers share the LinearLayout's spare space 2:3. An empty unselected list still gets
        // weight 1.
        int selectedWeight = selectedCount / 3 + ((selectedCount % 3 == 0) ? 0 : 1);
        int unselectedWeight = unselectedCount / 3 + ((unselectedCount % 3 == 0) ? 0 : 1);
        unselectedWeight = unselectedWeight == 0 ? 1 : unselectedWeight;
        UtilLog.logChunked("weight", String.valueOf(selectedWeight) + ":" + String.valueOf(unselectedWeight));
        // The casts assume rlSelect and rlNotSelect sit directly inside a LinearLayout; under
        // another parent the cast would fail.
        LinearLayout.LayoutParams selectedParams = (LinearLayout.LayoutParams) rlSelect.getLayoutParams();
        LinearLayout.LayoutParams unselectedParams = (LinearLayout.LayoutParams) rlNotSelect.getLayoutParams();
        selectedParams.weight = selectedWeight;
        unselectedParams.weight = unselectedWeight;
        rlSelect.setLayoutParams(selectedParams);
        rlNotSelect.setLayoutParams(unselectedParams);
    }

    private void loadPreferences(boolean showWaitDialog) {
        // Shows a loading dialog and requests the current split, without cache, with command
        // myPreferPage.cmd.
        Util.showLoadingDialog(this, false);
        Map<String, String> request = new HashMap<>();
        request.put(HttpApi.commandKey, "myPreferPage.cmd");

        HttpApi.requestWithoutCache(request, new MySuccessListener(request, PreferStockConcept.class) {
            @Override
            public void handleResult(Object data) {
                onResponse((PreferStockConcept) data);
            }

            public void onResponse(PreferStockConcept result) {
                Util.postDialogUpdate();

                // A response without data leaves both lists unchanged. A list missing from data
                // keeps its contents, while a present one fully replaces the current contents.
                if (result.data == null) {
                    return;
                }
                if (result.data.selectedPrefer != null) {
                    selectedList.clear();
                    selectedList.addAll(result.data.selectedPrefer);
                    // Only entries of the selected list are flagged here; unselected entries keep
                    // the flag the response gave them.
                    for (StockConceptEntity entity : selectedList) {
                        entity.isSelected = true;
                    }
                    selectedAdapter.notifyDataSetChanged();
                }

                if (result.data.unselectedPrefer != null) {
                    unselectedList.clear();
                    unselectedList.addAll(result.data.unselectedPrefer);
                    unselectedAdapter.notifyDataSetChanged();
                }
                // With no selected entries the section is hidden and no weights are set; otherwise
                // it is shown and weighted.
                if (selectedList.size() == 0) {
                    toggleSelectedVisibility(true);
                } else {
                    toggleSelectedVisibility(false);
                    adjustWeights();
                }
            }
        }, new MyDefaultErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        });
    }

    private void toggleSelectedVisibility(boolean doHide) {
        if (doHide) {
            Util.setGone(rlSelect, tvSelected, vLine);
        } else {
            Util.setVisible(rlSelect, tvSelected, vLine);
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        MobEvent.trackUmengEvent(mContext, "tzphszym_bc_click");
        // The selected list's current contents are turned into one string and sent as preferValue
        // with flag setPrefer.
        final String conceptStockPrefer = UtilMethod.joinSelectedConceptIds(selectedList);
        savePrefer(conceptStockPrefer);
    }

    private void savePrefer(final String conceptStockPrefer) {
        // Uses the fragment-manager form of the loading dialog, unlike loadPreferences.
        Util.showLoadingDialog(getSupportFragmentManager(), false);

        Map<String, String> request = new HashMap<>();

        request.put(HttpApi.commandKey, "userSelectConceptStockPrefer.cmd");
        request.put("preferValue", conceptStockPrefer);
        request.put("flag", "setPrefer");
        HttpApi.requestWithoutCache(request, new MySuccessListener(request, PreferStockConcept.class) {
            @Override
            public void handleResult(Object data) {
                onResponse((PreferStockConcept) data);
            }

            public void onResponse(PreferStockConcept result) {
                // Only result code 1 counts as success: it shows a toast, broadcasts the home
                // refresh, calls UtilIntent.showRewardPoint and closes the screen. Any other code
                // leaves the screen open with no message from this code.
                if (result.result == 1) {
                    toast("保存成功");
                    mApp.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.REFRESH_HOME"));
                    UtilIntent.showRewardPoint("1120", null, getSupportFragmentManager());
                    finish();
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }
}
