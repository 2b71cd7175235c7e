/*
 * Shows the detail page for one company, picked by the name and code passed in the launching
 * intent. onCreate fills the header from those extras, then requests the detail by code. On a
 * valid response it rebuilds the container with one group view per group entity. The code must be
 * read before the request is sent, since the request sends it as a parameter.
 */
package com.jalbetia.finance.activity.proj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.model.proj.CorDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.groupdetail.DetailPageGroupView;

import java.util.HashMap;

public class CorDetailActivity extends BaseActivity {

    /**
     * Set by showHeader and then sent by loadDetail, so showHeader has to run first.
     */
    String coCode;

    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.tvHeadBottom)
    TextView tvHeadBottom;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.rlHeaderBar)
    RelativeLayout rlHeaderBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_pure_container, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);

        showHeader();
        Util.setVisible(rlHeaderBar);

        Util.setOnClickListeners(this,new View[] {ivBack});

        loadDetail();
    }

    private void showHeader() {
        String tvHeadString = getIntent().getStringExtra("name");
        coCode = getIntent().getStringExtra("code");

        tvHead.setText(tvHeadString);
        // When no code extra is passed, the code is null and the line reads "[null]".
        tvHeadBottom.setText("[" + coCode + "]");
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "bigdealDailyMarketDetail.cmd");
        params.put("listcoCode", coCode);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params,CorDetail.class) {
            public void onResponse(CorDetail response) {

                // A failed result or missing group list leaves the container as it was, with no
                // message. Request errors go to the default error listener.
                if(response.result==1 && response.data!=null &&
                        response.data.listoInfoCellList!=null) {
                    // Removes earlier group views so a reload does not stack duplicates.
                    UtilMethod.clearLayouts(llContainer);

                    for(GroupEntity groupCell : response.data.listoInfoCellList) {
                        DetailPageGroupView groupView = new DetailPageGroupView(mContext,groupCell);
                        llContainer.addView(groupView);
                    }
                }
            }

            @Override
            public void handleResult(Object result) {
                onResponse((CorDetail)result);
            }
        },new MyDefaultErrorListener(mContext));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                // Closes this screen directly rather than going through back handling.
                finish();
                break;
        }
    }
}
