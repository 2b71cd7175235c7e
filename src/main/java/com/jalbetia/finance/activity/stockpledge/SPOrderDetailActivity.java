/*
 * Shows the detail of one stock pledge order. onCreate sets the layout, binds the views, reads the
 * order id from the launching intent and registers the file-list click, then asks the server for
 * the plan detail. The success listener stores the response's data in orderData and calls
 * fillData, which fills the header title, status text, top columns, request groups and a rebuilt
 * bottom list. The same order id is later handed to the file list screen.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.stockpledge.SPOrderDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class SPOrderDetailActivity extends BaseActivity
{
    @Bind(R.id.tvOrderStatus)
    TextView             tvOrderStatus;
    @Bind(R.id.llOrderStatus)
    LinearLayout         llOrderStatus;
    @Bind(R.id.llTopContainer)
    LinearLayout         llTopContainer;
    @Bind(R.id.llBottomContainer)
    LinearLayout         llBottomContainer;
    @Bind(R.id.tvCheckFileList)
    TextView             tvCheckFileList;
    @Bind(R.id.llTopRoot)
    LinearLayout         llTopRoot;
    @Bind(R.id.llSPDetail)
    LinearLayout         llSPDetail;

    /**
     * If the extra is missing, this stays null, and String.valueOf at the request and the click
     * sends the text "null" rather than failing.
     */
    private String orderId;                  //上页传过来的id

    private void readIntentId()
    {
        orderId = getIntent().getStringExtra("id");
    }

    private void initViews()
    {

    }

    private void initData()
    {

    }

    /**
     * Stays null until a response with result 1 arrives; fillData does nothing while it is null.
     */
    SPOrderDetail.DataEntity orderData;

    private void loadOrderDetail()
    {
        // The loading dialog is shown before the request; the success handler calls
        // postDialogUpdate before it looks at the result.
        Util.showLoadingDialog(SPOrderDetailActivity.this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "gpzyGetOrderPlanDetail.cmd");
        // The order id from the intent is sent to the server as the plan id.
        params.put("planId", String.valueOf(orderId));
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, SPOrderDetail.class)
        {
            @Override
            public void handleResult(Object response)
            {
                handleDetail((SPOrderDetail) response);
            }

            public void handleDetail(SPOrderDetail order)
            {
                Util.postDialogUpdate();
                // Only result 1 is treated as success; any other value toasts the server message
                // and leaves orderData and the screen unchanged.
                if (order.result == 1)
                {
                    orderData = order.data;
                    fillData();
                }
                else
                {
                    Util.showToast(mContext, order.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }


    @Override
    protected void fillData()
    {
        super.fillData();
        if (orderData != null)
        {
            //header
            setHeaderBar(orderData.headDisplayGroup.listcoName + orderData.headDisplayGroup.orderName);
            //status
            tvOrderStatus.setText(orderData.headDisplayGroup.statusDescription);
            //top
            UtilMethod.addTopColumnViews(mContext, llTopContainer, orderData.headDisplayGroup.topDisplayGroups, false);
            //req
            UtilMethod.addGroupViews(mContext, llSPDetail, orderData.reqDetail);
            //bottom
            UtilMethod.clearLayouts(llBottomContainer);
            // The bottom container is cleared just above, so calling fillData again rebuilds the
            // rows instead of appending duplicates.
            ArrayList<ColumnDisplayGroupEntity> bottomData = orderData.headDisplayGroup.bottomDisplayGroups;
            // A null or empty list leaves the bottom container empty.
            if (bottomData != null && bottomData.size() > 0)
            {
                for (ColumnDisplayGroupEntity bottom : bottomData)
                {
                    // Each entry gets its own row view, inflated with no parent and added to the
                    // container at the end of the loop.
                    View vBottom = View.inflate(mContext, R.layout.item_requirement_orderproj_bottom, null);
                    View vRectangle = vBottom.findViewById(R.id.vRectangle);
                    TextView tvKey = (TextView) vBottom.findViewById(R.id.tvKey);
                    TextView tvValue = (TextView) vBottom.findViewById(R.id.tvValue);
                    vRectangle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_blue_little_rectangle));
                    tvKey.setText(bottom.col2);
                    // Colors arrive as strings such as "#FF0000"; Color.parseColor throws on text
                    // it cannot parse, which would stop the loop.
                    tvKey.setTextColor(Color.parseColor(bottom.col2Color));
                    tvValue.setText(bottom.col3);
                    tvValue.setTextColor(Color.parseColor(bottom.col3Color));
                    llBottomContainer.addView(vBottom);
                }
            }
        }
    }


    @Override
    protected void setListen()
    {
        super.setListen();
        // Only the file-list text gets a click listener here; onClick routes by view id.
        Util.setOnClickListeners(this, tvCheckFileList);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        Intent intent;
        switch (v.getId())
        {
            case R.id.tvCheckFileList:
                intent = new Intent(mContext, SPFileListActivity.class);
                // The file list screen reads the same "id" key, which carries the order id
                // received by this screen.
                intent.putExtra("id", String.valueOf(orderId));
                startActivityForAnima(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every field's view
        // by id in it.
        setView(R.layout.a_sporder_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        readIntentId();
        initViews();
        initData();
        setListen();
        // The request goes last, after the views are bound and orderId is read, because its
        // handler fills those views and the request sends that id.
        loadOrderDetail();
    }
}
