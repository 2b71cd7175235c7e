/*
 * Shows the recommended items handed over in the intent's "recommend" bundle as a two-column grid
 * with every item preselected, and lets the user follow the selection or skip. onCreate builds the
 * list, wires the RecyclerView and listeners, then binds the items, or opens the main tab at once
 * if the bundle holds no usable list. Following joins the selected ids, sends them with
 * "batchFollowDxzf.cmd" and moves to the main tab on success; skipping moves there directly. The
 * back key is kept from its default handling.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.adapter.RecommendAdapter;
import com.jalbetia.finance.model.homeindex.Recommend;
import com.jalbetia.finance.model.homeindex.RecommendDxzfItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.CustomGridLayoutManager;
import com.jalbetia.finance.view.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注推荐
 */

public class FollowRecommendActivity extends BaseActivity{
    @Bind(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @Bind(R.id.tvFollow)
    TextView tvFollow;
    @Bind(R.id.tvIngnore)
    TextView tvIngnore;
    @Bind(R.id.vStubNoNet)
    View vStubNoNet;
    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;
    @Bind(R.id.tvTipsTitle)
    TextView tvTipsTitle;

    /**
     * Backing list handed to RecommendAdapter. initRecommendList must create it before
     * initRecyclerView, and bindRecommendList refills it in place rather than replacing it.
     */
    private ArrayList<RecommendDxzfItem> recommendItems;
    RecommendAdapter adapter;
    CustomGridLayoutManager layoutManager;


    private void initRecommendList() {
        recommendItems = new ArrayList<>();
    }

    /**
     * result is the id string built from the selected items. On result 1 a toast is shown and the
     * main tab opens; otherwise the server message is toasted and the screen stays for another
     * try.
     */
    private void followRecommends(String result) {
        Util.showLoadingDialog(getSupportFragmentManager(), false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "batchFollowDxzf.cmd");
        params.put("dxzfIds", result);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, Recommend.class) {
            public void processRecommend(Recommend recommend) {
                Util.postDialogUpdate();
                if (recommend.result == 1) {
                    toast("关注成功");
                    goToMainTab();
                } else {
                    toast(recommend.message);
                }
            }
            @Override
            public void handleResult(Object o) {
                processRecommend((Recommend) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Marks every incoming item selected, then replaces the list contents and tells the adapter to
     * redraw.
     */
    private void bindRecommendList(ArrayList<RecommendDxzfItem> list) {
        //取消加载中提示。
        hideLoadingViews();
        if (list !=null && list.size()>0){
            for (RecommendDxzfItem item:list){
                item.isSelected = true;
            }
        }
        recommendItems.clear();
        recommendItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        adapter = new RecommendAdapter(mContext,recommendItems);
        layoutManager = new CustomGridLayoutManager(mContext,2);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(adapter);
    }

    /**
     * overridePendingTransition(0, 0) drops the switch animation, and finish removes this screen
     * so back from the main tab does not return here.
     */
    private void goToMainTab() {
        Intent it = new Intent();
        it.setClass(mContext,MainTabActivity.class);
        startActivity(it);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * Called once data has arrived, so the no-network stub and the progress view give way to the
     * grid.
     */
    private void hideLoadingViews() {
        if (vStubNoNet != null){
            vStubNoNet.setVisibility(View.GONE);
        }
        progressViewDetailList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvFollow:
                MobEvent.trackEventById(140);
                // The ids come from the items still selected in recommendItems, all of which start
                // selected after bindRecommendList.
                String result = UtilMethod.joinSelectedRecommendIds(recommendItems);
                followRecommends(result);
                MobEvent.trackUmengEvent(mContext, "ydlc_tjxm_gz_click");
                break;
            case R.id.tvIngnore:
                //直接进入首页
                MobEvent.trackUmengEvent(mContext, "ydlc_tjxm_tg_click");
                MobEvent.trackEventById(141);
                goToMainTab();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from the default handling, so
        // back does not close this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_recommend, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        setFlingFinishEnabled(false);

        initRecommendList();
        initRecyclerView();
        setListen();
        //使用Intent传递recommend对象
        Bundle bundle = getIntent().getBundleExtra("recommend");
        // Without the bundle nothing is bound and the progress view stays visible. A bundle
        // without a usable item list sends the user straight to the main tab.
        if (null != bundle){
            Recommend recommend = (Recommend) bundle.get("recommend");
            if (recommend != null && recommend.data != null && recommend.data.dxzfList!= null){
                bindRecommendList(recommend.data.dxzfList);
            }else {
                goToMainTab();
            }
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        // vStubNoNet has no case in onClick, so its clicks reach only the base class handler.
        Util.setOnClickListeners(this,tvFollow,tvIngnore,vStubNoNet);
    }
}
