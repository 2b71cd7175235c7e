/*
 * Shows company detail groups for one stock. The stock code and name come from the intent and are
 * shown in the header. onCreate binds the views and sends the "gpzyCompanyProduce.cmd" request
 * with the code as listCode. When the result is 1, addGroupViews appends one DetailPageGroupView
 * per group to llContainer. Every group except the last is followed by an inflated separator, and
 * the last is followed by a 1 px full-width line. A notice text always closes the list, even when
 * there are no groups.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.dxzf.SPDxzfDetail;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定向增发 ->  定向增发
 */
public class SPToDxzfDetailActivity extends BaseActivity {
    
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.tvHead) TextView tvHead;
    @Bind(R.id.tvHeadBottom) TextView tvHeadBottom;
    @Bind(R.id.rlHeaderBar) RelativeLayout rlHeaderBar;
    @Bind(R.id.llContainer) LinearLayout llContainer;
    /**
     * Set from the "code" and "name" extras in onCreate. They are also passed to every
     * DetailPageGroupView.
     */
    String stockCode, stockName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_sp_todxzfdetail, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);

        stockCode = getIntent().getStringExtra("code");
        stockName = getIntent().getStringExtra("name");
        
        tvHead.setText(stockName);
        // A missing "code" extra shows as "[null]" through string concatenation.
        tvHeadBottom.setText("[" + stockCode + "]");
        Util.setOnClickListeners(this, ivBack);
        loadProduceDetail(stockCode);
    }

    private void loadProduceDetail(String stockCode) {
        Util.showLoadingDialog(this, false);
        // TreeMap keeps the parameters ordered by key.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "gpzyCompanyProduce.cmd");
        params.put("listCode", stockCode);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, SPDxzfDetail.class) {
            public void onDetailSuccess(SPDxzfDetail result) {
                Util.postDialogUpdate();
                // Only result 1 adds views. Any other value leaves the container empty.
                if (result.result == 1) {
                    addGroupViews(result.data);
                }
            }

            @Override
            public void handleResult(Object o) {
                onDetailSuccess((SPDxzfDetail) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    private void addGroupViews(ArrayList<GroupEntity> result) {
        // The size is read once, and the last index decides which separator follows each group.
        for (int i = 0, size = result.size(); i < size; i++){
            GroupEntity group = result.get(i);
            // Each group view gets the group, its displayType, the stock identifiers and the
            // fragment manager for this activity.
            llContainer.addView(new DetailPageGroupView(
                    mContext,
                    group,
                    group.displayType,
                    0,
                    stockCode,
                    stockName,
                    getSupportFragmentManager())
            );

            if(i == size - 1){
                ImageView iv = new ImageView(mContext);
                // A full-width view one pixel high, coloured with color_item_line, closes the last
                // group.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                iv.setBackgroundColor(mContext.getResources().getColor(R.color.color_item_line));
                iv.setLayoutParams(lp);
                llContainer.addView(iv);
            }else {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.view_transferdetail_list_line, null);
                llContainer.addView(view);
            }
        }

        // Added after the loop, so an empty group list still gets the notice.
        llContainer.addView(ViewUtil.createNoticeText(mContext));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                exit();
                break;
        }
    }
}
