/*
 * Lets the user sort industry entries into a selected grid and an unselected grid, then saves the
 * selected names to the server. onCreate binds the views, creates the two lists, builds an adapter
 * and a three-column grid over each list, wires the click handlers and fetches the current split.
 * The order matters because each step uses what the step before it created. Tapping an item moves
 * it to the end of the other list; after each move or load the selected section is shown or hidden
 * and the grids are resized to fit their rows. Saving joins the selected names with underscores,
 * sends them, broadcasts a change notice and closes the screen.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.InvestPreferAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.StockConceptEntity;
import com.jalbetia.finance.model.homeindex.PreferStockConcept;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class IndustryPreferActivity extends BaseActivity {
    @Bind(R.id.tvSelected)
    TextView tvSelected;
    @Bind(R.id.rvSelectInvestPrefer)
    RecyclerView rvSelectInvestPrefer;
    @Bind(R.id.tvNotSelected)
    TextView tvNotSelected;
    @Bind(R.id.rvNotSelectInvestPrefer)
    RecyclerView rvNotSelectInvestPrefer;
    GridLayoutManager selectedLayoutManager, unselectedLayoutManager;
    @Bind(R.id.vLine)
    View vLine;

    private InvestPreferAdapter selectedAdapter, unselectedAdapter;
    /**
     * Both lists are created once in initLists and afterwards are only changed in place. The
     * adapters, click handlers, load callback and save step all work on these same two objects.
     */
    private ArrayList<StockConceptEntity> selectedList;
    private ArrayList<StockConceptEntity> unselectedList;
    /**
     * Fixed height of one grid row: 90dp converted to pixels when the activity object is
     * constructed. adjustListHeights multiplies it by the row count.
     */
    private final int itemHeight = Util.dp2px(90.0F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_industry_prefer, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("编辑行业偏好", "保存");

        // initLists must run before setupRecyclerViews, which builds the adapters over these list
        // objects. setupRecyclerViews must run before setListen, which attaches handlers to those
        // adapters.
        initLists();
        setupRecyclerViews();
        setListen();
        loadPreferences(false);
    }

    @Override
    protected void setListen() {
        selectedAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // An out-of-range position is ignored instead of throwing from get.
                if (postion < 0 || postion >= selectedList.size()) {
                    return;
                }
                StockConceptEntity entity = selectedList.get(postion);
                entity.isSelected = false;
                // The item is appended, so it lands at the end of the unselected grid, and the
                // insert notification uses that last index.
                unselectedList.add(entity);
                unselectedAdapter.notifyItemInserted(unselectedList.size() - 1);
                selectedAdapter.notifyItemRemoved(postion);
                selectedList.remove(postion);
                // Items after the removed one shift down by one and are rebound. For example, with
                // 5 items, removing position 1 leaves 4 and refreshes positions 1 to 3. Removing
                // the last item leaves nothing after it, so the call is skipped.
                if (postion != selectedList.size()) {
                    selectedAdapter.notifyItemRangeChanged(postion, selectedList.size() - postion);
                }
                // Emptying the selected list hides its header, grid and divider; otherwise both
                // grids are resized to the new row counts.
                if (selectedList.size() == 0) {
                    toggleSelectedVisibility(true);
                } else {
                    adjustListHeights();
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });

        unselectedAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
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
                // After the add there is at least one selected item, so the selected section is
                // shown again and both grids are resized.
                if (selectedList.size() > 0) {
                    toggleSelectedVisibility(false);
                    adjustListHeights();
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

        // Three columns per grid. adjustListHeights divides by the same 3 to count rows, so the
        // two values must change together.
        selectedLayoutManager = new GridLayoutManager(mContext, 3);
        unselectedLayoutManager = new GridLayoutManager(mContext, 3);

        rvSelectInvestPrefer.setLayoutManager(selectedLayoutManager);
        rvSelectInvestPrefer.setAdapter(selectedAdapter);
        rvNotSelectInvestPrefer.setLayoutManager(unselectedLayoutManager);
        rvNotSelectInvestPrefer.setAdapter(unselectedAdapter);

        rvSelectInvestPrefer.setItemAnimator(new DefaultItemAnimator());
        rvNotSelectInvestPrefer.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadPreferences(boolean showWaitDialog) {
        // Shows a loading dialog and asks the server, without cache, for the entries of both
        // lists.
        Util.showLoadingDialog(this, false);
        Map<String, String> request = new HashMap<>();
        request.put(HttpApi.commandKey, "userPreferIndustryUpdate.cmd");

        HttpApi.requestWithoutCache(request, new MySuccessListener(request, PreferStockConcept.class) {
            @Override
            public void handleResult(Object data) {
                onResponse((PreferStockConcept) data);
            }

            public void onResponse(PreferStockConcept result) {
                Util.postDialogUpdate();

                // A response without data leaves both lists as they were. A list missing from data
                // likewise keeps its contents, while a present one replaces the current contents
                // entirely.
                if (result.data == null) {
                    return;
                }
                if (result.data.selectedPrefer != null) {
                    selectedList.clear();
                    selectedList.addAll(result.data.selectedPrefer);
                    // Entries of the selected list are flagged selected here; entries of the
                    // unselected list keep whatever flag the response gave them.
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
                // Both branches resize the grids, so after a load the unselected grid is at least
                // one row tall even when the selected section is hidden.
                if (selectedList.size() == 0) {
                    toggleSelectedVisibility(true);
                    adjustListHeights();
                } else {
                    toggleSelectedVisibility(false);
                    adjustListHeights();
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
            Util.setGone(rvSelectInvestPrefer, tvSelected, vLine);
        } else {
            Util.setVisible(rvSelectInvestPrefer, tvSelected, vLine);
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // Collects the names of the selected entries in their current list order, which is the
        // order they were moved into the list.
        ArrayList<String> industryArray = new ArrayList<>();
        if (selectedList != null) {
            for (StockConceptEntity entity : selectedList) {
                industryArray.add(entity.name);
            }
        }
        saveIndustryTabs(industryArray);
    }

    private void saveIndustryTabs(final ArrayList<String> industryArray) {
        Util.showLoadingDialog(this, false);

        // A TreeMap, so the request's keys are iterated in sorted order rather than insertion
        // order.
        Map<String, String> request = new TreeMap<>();
        request.put("industryTab", joinNames(industryArray));
        request.put(HttpApi.commandKey, "userSetIndustryTab.cmd");

        // On success the change broadcast is sent, the dialog is stopped and the screen is closed;
        // the Result body is not inspected. On failure the screen closes too.
        HttpApi.requestWithoutCache(request, new MySuccessListener(request, Result.class) {
            public void onResponse(Result result) {
                mContext.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.industrychanged"));
                stopDialogLoading();
                finish();
            }

            @Override
            public void handleResult(Object data) {
                onResponse((Result) data);
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                finish();
            }
        });
    }

    /**
     * Joins the names with underscores and no trailing separator. For example, ["A","B","C"] gives
     * "A_B_C", a single name gives itself, and an empty or null list gives an empty string.
     */
    private String joinNames(ArrayList<String> industryArray) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (null != industryArray) {
            for (int i = 0; i < industryArray.size(); i++) {
                String industry = industryArray.get(i);
                sb.append(industry + ((i == industryArray.size() - 1) ? "" : "_"));
            }
            result = sb.toString();
        }
        return result;
    }

    // Three items per grid row; the unselected list keeps at least one row.
    private void adjustListHeights() {
        int selectedCount = selectedList.size();
        int unselectedCount = unselectedList.size();
        // Rows are counted by rounding up. For example, 7 selected items give 7/3 = 2 plus 1 for
        // the remainder, so 3 rows and a grid 3 × itemHeight tall. 0 items give 0 rows and a zero
        // height.
        int selectedRows = selectedCount / 3 + ((selectedCount % 3 == 0) ? 0 : 1);
        int unselectedRows = unselectedCount / 3 + ((unselectedCount % 3 == 0) ? 0 : 1);
        unselectedRows = unselectedRows == 0 ? 1 : unselectedRows;
        UtilLog.logChunked("weight", String.valueOf(selectedRows) + ":" + String.valueOf(unselectedRows));
        // The casts assume both grids sit directly inside a LinearLayout; under another parent the
        // layout params would have another class and the cast would fail.
        LinearLayout.LayoutParams selectedParams = (LinearLayout.LayoutParams) rvSelectInvestPrefer.getLayoutParams();
        LinearLayout.LayoutParams unselectedParams = (LinearLayout.LayoutParams) rvNotSelectInvestPrefer.getLayoutParams();
        selectedParams.height = itemHeight * selectedRows;
        unselectedParams.height = itemHeight * unselectedRows;
        rvSelectInvestPrefer.setLayoutParams(selectedParams);
        rvNotSelectInvestPrefer.setLayoutParams(unselectedParams);
    }
}
