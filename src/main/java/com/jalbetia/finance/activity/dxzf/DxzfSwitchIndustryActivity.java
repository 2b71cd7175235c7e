/*
 * Lets the user choose and order industry tabs in two grids, a draggable grid of chosen industries
 * and a grid of the remaining ones. onCreate picks the column count from the display rotation and
 * reads the chosen list from the launching intent. request then fetches the available industries,
 * and on success fillData fills both grids and wires their removal listeners so that an item
 * removed from one grid is inserted into the other. updateColumnWeights resizes both sections
 * after every move. Tapping the close icon returns the chosen list as the activity result and
 * posts it to the server, and the activity finishes when that call returns.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.QueryIndustry;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.view.dragrecyclerview.DragRecyclerView;
import com.jalbetia.finance.view.dragrecyclerview.UnsignedRecyclerView;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnBackToNormalListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemClickListener;
import com.jalbetia.finance.view.dragrecyclerview.interfaces.OnItemRemovedListener;
import com.jalbetia.finance.view.dragrecyclerview.values.Status;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DxzfSwitchIndustryActivity extends BaseActivity {


    @Bind(R.id.tvDone)
    TextView tvDone;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.tvSelect)
    TextView tvSelect;
    @Bind(R.id.drvSelect)
    DragRecyclerView drvSelect;
    @Bind(R.id.tvNotSelect)
    TextView tvNotSelect;
    @Bind(R.id.drvNotSelect)
    UnsignedRecyclerView drvNotSelect;
    @Bind(R.id.llNotSelect)
    LinearLayout llNotSelect;
    @Bind(R.id.llSelect)
    LinearLayout llSelect;

    /**
     * Backs drvSelect once fillData runs; it starts as the intent's list and is also sent with the
     * query request.
     */
    private ArrayList<String> selectedIndustries;
    private ArrayList<String> unselectedIndustries;

    QueryIndustry queryIndustry;

    private int columnCount;

    /**
     * A missing or empty "industry" extra leaves the selected list empty. Both lists are created
     * here, so this must run before request and fillData.
     */
    private void loadIntentIndustries() {
        ArrayList<String> intentIndustries=getIntent().getStringArrayListExtra("industry");
        selectedIndustries=new ArrayList<>();
        unselectedIndustries=new ArrayList<>();
        if (intentIndustries!=null&&intentIndustries.size()>0) selectedIndustries.addAll(intentIndustries);
    }

    /**
     * Sends the joined tabs with the userSetIndustryTab command; the activity finishes on success
     * and on failure alike.
     */
    private void saveIndustryTabs(ArrayList<String> tabs){
        Util.showLoadingDialog(DxzfSwitchIndustryActivity.this,false);
        String industryTab;
        Map<String, String> params = new TreeMap<>();
        industryTab = joinIndustries(tabs);
        params.put("industryTab", industryTab);
        params.put(HttpApi.commandKey, "userSetIndustryTab.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
            public void onResult(Result response) {
                stopDialogLoading();
                finish();
            }

            @Override
            public void handleResult(Object o) {
                onResult((Result) o);
            }
        }, new MyErrorListener() {
            @Override
            protected void onFailure() {
                finish();
            }
        });
    }

    /**
     * Joins with underscores and adds no trailing separator, e.g. [a, b, c] gives "a_b_c". A null
     * or empty list gives an empty string.
     */
    private String joinIndustries(ArrayList<String> industries) {
        String industryText = "";

        if (industries!=null){
            StringBuilder industryBuilder = new StringBuilder();
            for (int i=0; i<industries.size(); i++) {
                industryBuilder.append(industries.get(i)).append(i==(industries.size()-1) ? "" : "_");
            }
            industryText = industryBuilder.toString();
        }
        return industryText;
    }

    @Override
    protected void fillData() {
        if (queryIndustry.data!=null&&queryIndustry.data.availableIndustrys!=null){
            unselectedIndustries.addAll(queryIndustry.data.availableIndustrys);
        }
        drvSelect.setDatas(selectedIndustries)
                .setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        MobEvent.trackUmengEvent(mContext,"dxzflist_qhlm_schy_click");
                        MobEvent.trackEvent(null, 184);
                        // Removal goes through drvSelect so that its item-removed listener below
                        // moves the item to the other grid.
                        drvSelect.removeItem(position);
                    }
                })
                .setBackToNormalListener(new OnBackToNormalListener() {
                    @Override
                    public void onBackToNormal() {
                        // Restores both labels when the grid leaves long-press or sort mode by
                        // itself, matching what onClick sets when sorting ends.
                        tvSelect.setText("已添加行业");
                        tvDone.setText("排序");
                    }
                })
                .setSpanCount(columnCount)
                .setItemRemovedListener(new OnItemRemovedListener<String>() {
                    @Override
                    public void onItemRemoved(int position, String removedItem) {
                        drvNotSelect.addItem(removedItem);
                        // When the moved item is the only one in the unselected grid, that grid is
                        // scrolled by 5 dp.
                        if (drvNotSelect.getDatas()!=null&&drvNotSelect.getDatas().size()==1)
                            drvNotSelect.scrollBy(0, Util.dp2px(5.0F));
                        updateColumnWeights();
                    }
                }).init();

        drvNotSelect.setDatas(unselectedIndustries)
                .setItemRemovedListener(new OnItemRemovedListener<String>() {
                    @Override
                    public void onItemRemoved(int position, String removedItem) {
                        MobEvent.trackEvent(null, 183);
                        drvSelect.insertItem(removedItem);
                        if (drvSelect.getDatas()!=null&&drvSelect.getDatas().size()==1)
                            drvSelect.scrollBy(0, Util.dp2px(5.0F));
                        updateColumnWeights();
                    }
                })
                .setSpanCount(columnCount)
        .init();
        // Initial sizing, once both grids hold their data.
        updateColumnWeights();
    }

    // Sizes both sections by their row count, at least three rows each.
    private void updateColumnWeights() {
        // Reads getDatas from both grids, so this runs only after both init calls. columnCount is
        // 4 or 7, as set in onCreate.
        int selectedCount=drvSelect.getDatas().size(),unselectedCount=drvNotSelect.getDatas().size();
        // Rows come from ceiling division: with 4 columns, 9 items give 2 + 1 = 3 rows and 13 give
        // 4. An empty list gives 0 and then takes the floor of 3.
        int selectedRows=selectedCount/columnCount+(selectedCount%columnCount==0?0:1);
        int unselectedRows=unselectedCount/columnCount+(unselectedCount%columnCount==0?0:1);
        unselectedRows=unselectedRows>3?unselectedRows:3;
        selectedRows=selectedRows>3?selectedRows:3;
        UtilLog.logError("weight",String.valueOf(selectedRows)+":"+String.valueOf(unselectedRows));
        LinearLayout.LayoutParams selectedLp=(LinearLayout.LayoutParams)llSelect.getLayoutParams();
        LinearLayout.LayoutParams unselectedLp=(LinearLayout.LayoutParams)llNotSelect.getLayoutParams();
        // The weights are row counts, so 5 selected rows against 3 unselected give the two
        // sections weights in the ratio 5:3.
        selectedLp.weight=selectedRows;
        unselectedLp.weight=unselectedRows;
        // Setting the params again is what makes the layout apply the changed weight.
        llSelect.setLayoutParams(selectedLp);
        llNotSelect.setLayoutParams(unselectedLp);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvDone:
                MobEvent.trackEvent(null, 182);
                // Records whether the button showed the sort label before this click.
                boolean preDone=tvDone.getText().toString().equals("排序");
                // Leaving long-press or sort mode returns the grid to normal and shows the
                // unselected section again. Otherwise sort mode starts and that section is hidden.
                if (drvSelect.getLongPressMode()== Status.LONG_PRESSED||drvSelect.getLongPressMode()==Status.SORT) {
                    MobEvent.trackUmengEvent(mContext,"dxzflist_qhlm_px_wc_click");
                    drvSelect.backToNormal();
                    tvDone.setText("排序");
                    tvSelect.setText("已添加行业");
                    Util.setVisible(new View[]{llNotSelect});
                } else {
                    MobEvent.trackUmengEvent(mContext,"dxzflist_qhlm_px_click");
                    drvSelect.startSortMode();
                    tvDone.setText("完成");
                    tvSelect.setText("拖动调整位置");
                    Util.setGone(llNotSelect);
                }
                // If the button showed the sort label while the grid was already in long-press or
                // sort mode, the first branch has just ended that mode and this block starts sort
                // mode at once. One tap therefore goes from long-press straight to sorting.
                if (tvDone.getText().toString().equals("排序")&&preDone){
                    MobEvent.trackUmengEvent(mContext,"dxzflist_qhlm_px_click");
                    drvSelect.startSortMode();
                    tvDone.setText("完成");
                    tvSelect.setText("拖动调整位置");
                    Util.setGone(llNotSelect);
                }
                break;
            case R.id.ivClose:
                MobEvent.trackUmengEvent(mContext,"dxzflist_qhlm_gb_click");
                Intent intent=new Intent();
                // The result is set before saveIndustryTabs, because its callbacks call finish and
                // the result must already be in place by then.
                intent.putStringArrayListExtra("industry", (ArrayList<String>) drvSelect.getDatas());
                setResult(RESULT_OK,intent);
                saveIndustryTabs((ArrayList<String>) drvSelect.getDatas());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_switchindustry, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);

        // Rotation 0 or 180 gives 4 columns and sends the show_menu_tab broadcast; 90 or 270 gives
        // 7. columnCount must be set before request, since fillData and updateColumnWeights divide
        // by it.
        int rotation=getWindowManager().getDefaultDisplay().getRotation();
        if (rotation!=Surface.ROTATION_90&&rotation!=Surface.ROTATION_270){
            sendBroadcast(new Intent("com.jalbetia.com.intent.show_menu_tab"));
            columnCount=4;
        } else columnCount=7;

        // Must come before request, which serializes selectedIndustries.
        loadIntentIndustries();
        Util.setOnClickListeners(this, new View[]{tvDone, ivClose});
        request();
    }

    @Override
    protected void request() {
        super.request();
        Util.showLoadingDialog(DxzfSwitchIndustryActivity.this,false);
        Map<String, String> params = new TreeMap<>();
        // Sends the current selection as a JSON array, e.g. ["a","b"].
        params.put("industry",new Gson().toJson(selectedIndustries));
        params.put(HttpApi.commandKey, "queryIndustry4Filter.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, QueryIndustry.class) {
            public void onIndustryLoaded(QueryIndustry response) {
                stopDialogLoading();
                // Only a result of 1 counts as success and fills the grids. Any other value leaves
                // them empty and shows a toast.
                if (response.result==1){
                    queryIndustry=response;
                    fillData();
                } else Util.showToast(mContext,"获取行业信息失败");
            }

            @Override
            public void handleResult(Object o) {
                onIndustryLoaded((QueryIndustry) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure stops the dialog and shows a toast without filling the grids.
                if (volleyError!=null) volleyError.printStackTrace();
                stopDialogLoading();
                Util.showToast(mContext,"网络异常，请稍后再试!");
            }
        });
    }
}
