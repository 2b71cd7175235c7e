/*
 * Shows one featured project. onCreate reads the id and title passed by the list screen and
 * requests the detail by id, and fillData renders the detail once a successful reply arrives. The
 * reply's list of string maps becomes key-value rows appended to llContainer. Its contactTel feeds
 * the call dialog opened from tvTel.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterCustomMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.homeindex.BestProjDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class BestBigDealProjDetailActivity extends BaseActivity{

    @Bind(R.id.tvName)TextView tvName;
    @Bind(R.id.tvDate)TextView tvDate;
    @Bind(R.id.llContainer)LinearLayout llContainer;
    @Bind(R.id.tvTel)TextView tvTel;

    private String projectId;
    String title;
    String contactTel;
    BestProjDetail.DataBean detail;

    /**
     * Reads the extras named id and title, matching the ones BestBigDealListActivity puts when a
     * row is tapped.
     */
    private void readIntentExtras() {
        projectId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
    }

    private void loadDetail(){
        Map<String, String> params=new HashMap<>();
        params.put(HttpApi.commandKey,"featuredProjectDetail.cmd");
        params.put("id",projectId);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params,BestProjDetail.class) {
            @Override
            public void handleResult(Object result) {
                onResponse((BestProjDetail) result);
            }

            // Only a reply with result 1 and non-null data is rendered. Any other reply leaves the
            // screen as onCreate set it up, and request errors go to MyDefaultErrorListener.
            public void onResponse(BestProjDetail response) {
                if(response.result ==1 && response.data!=null){
                    detail = response.data;
                    fillData();
                }
            }
        }, new MyDefaultErrorListener());
    }

    /**
     * Expects detail to be set. The header keeps the intent title unless the detail carries a
     * non-empty one.
     */
    @Override protected void fillData() {
        tvDate.setText(detail.publishDate);
        tvName.setText(detail.projectName);
        title = detail.title;
        if(!UtilString.isEmpty(title)){
            setHeaderBar(title);
        }
        contactTel=detail.contactTel;
        if(detail.list!=null){
            int i=0;
            View lastBottomLine=null;
            // Each entry with a non-empty key and value becomes one row, with the key on the left
            // and the value on the right. The maps {A=1} and {B=, C=3} give rows A and C, and only
            // C's bottom line is hidden.
            for(Map<String,String> item : detail.list){
                for(Map.Entry<String,String> entry : item.entrySet()){
                    if(!UtilString.isEmpty(entry.getKey()) && !UtilString.isEmpty(entry.getValue())){
                        View v=View.inflate(mContext,R.layout.item_bestprojdetail,null);
                        TextView tvLeft= (TextView) v.findViewById(R.id.tvLeft);
                        TextView tvRight= (TextView) v.findViewById(R.id.tvRight);
                        View vBottomLine=v.findViewById(R.id.vBottomLine);
                        tvLeft.setText(entry.getKey());
                        tvRight.setText(entry.getValue());
                        llContainer.addView(v);
                        // Remember this row's bottom line; only the last added row hides it.
                        lastBottomLine = vBottomLine;
                    }
                }
                i++;
            }
            if(lastBottomLine!=null){
                Util.setGone(lastBottomLine);
            }
        }

    }
    /**
     * The header title comes from the intent first, so the bar is filled before the detail request
     * returns.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_bestproj_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setNewHeaderBarStyle();
        readIntentExtras();
        setHeaderBar(title);
        setClickListen(this, tvTel);
        loadDetail();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvTel:
                // Without a passing business-card check, the tap does nothing.
                if(!RoadShowApp.checkBusinessCardAuthed()){
                    return;
                }
                Util.showDialogWithButtons(getSupportFragmentManager(), R.layout.dialog_commit_success,"联系项目经理",contactTel,"拨打电话", "取消",new DefaultAdapterCustomMyDialog() {
                    ImageView ivOk;
                    @Override
                    public void onPositiveClick(View view, MyDialogFragment fragment) {
                        super.onPositiveClick(view, fragment);
                        MobEvent.trackEventById(361);
                        // Falls back to a default number when no contactTel was received,
                        // including before the detail has loaded.
                        UtilIntent.dialNumber(mContext, UtilString.isEmpty(contactTel)?"010-55550100":contactTel);
                        UtilIntent.sendConsultStatistics(3);
                    }

                    @Override
                    public void onCustomAction(View contentView, MyDialogFragment fragment) {
                        ivOk=(ImageView)contentView.findViewById(R.id.iv_dialog_commitsuccess_ok);
                        ivOk.setImageResource(R.mipmap.icon_bigdeal_dial);
                    }
                });
                break;
        }
    }
}
