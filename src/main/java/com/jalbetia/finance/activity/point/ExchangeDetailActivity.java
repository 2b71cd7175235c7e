/*
 * Shows one point-exchange record, fetched by its id. onCreate or onNewIntent stores the id and
 * calls loadExchangeDetail, whose success callback keeps the returned ScoreExchangeBean in
 * scoreExchange and then calls fillData. fillData writes the fields into the bound views. It then
 * uses the record's type to show the delivery form, show HTML content in a WebView, or open a PDF
 * and close the screen.
 */
package com.jalbetia.finance.activity.point;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.point.ExchangeDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;

import java.util.HashMap;

public class ExchangeDetailActivity extends BaseActivity {

    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.ivCommodity)
    ImageView ivCommodity;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvScoreCost)
    TextView tvScoreCost;
    @Bind(R.id.ivAddToBucket)
    ImageView ivAddToBucket;
    @Bind(R.id.fivReceiverName)
    FormItemView fivReceiverName;
    @Bind(R.id.fivTel)
    FormItemView fivTel;
    @Bind(R.id.fivMailAddress)
    FormItemView fivMailAddress;
    @Bind(R.id.fivPostCode)
    FormItemView fivPostCode;
    @Bind(R.id.wvContent)
    WebView wvContent;
    @Bind(R.id.llRealCommdity)
    LinearLayout llRealCommdity;
    // 获取的数据
    ExchangeDetail.DataBean.ScoreExchangeBean scoreExchange;
    // 兑换id
    private String exchangeId;

    /**
     * 加载数据
     */
    private void loadExchangeDetail() {
        // The loading dialog is shown before the request. The success path calls
        // Util.postDialogUpdate before checking the result, so it runs for every successful
        // response.
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "scoreExchangeDetail.cmd");
        params.put("id", exchangeId);
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, ExchangeDetail.class) {
            @Override
            public void handleResult(Object response) {
                onResponse((ExchangeDetail)response);
            }

            public void onResponse(ExchangeDetail response) {
                Util.postDialogUpdate();
                // Only a response with result 1 and with non-null data and scoreExchange reaches
                // fillData. Any other response leaves the views as they were.
                if (response.result == 1 && response.data != null && response.data.scoreExchange != null) {
                    scoreExchange = response.data.scoreExchange;
                    fillData();
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void fillData() {
        // Requires scoreExchange to be set, which loadExchangeDetail ensures before calling it,
        // because the fields are read without null checks.
        String type = scoreExchange.type;
        HttpApi.loadImageWithDefault(ivCommodity, scoreExchange.coverImgUrl, 0);
        tvOrder.setText("订单号: " + scoreExchange.orderNum);
        tvStatus.setText(scoreExchange.exchangeStatus);
        tvName.setText(scoreExchange.title);
        tvPrice.setText("兑换时间: " + scoreExchange.createTime);
        tvScoreCost.setText(scoreExchange.score);
        // 以下都是实物 才有
        fivReceiverName.setText(scoreExchange.receiverName);
        fivMailAddress.setText(scoreExchange.postAddress);
        fivTel.setText(scoreExchange.receiverMobile);
        fivPostCode.setText(scoreExchange.postCode);
        fivReceiverName.applyLeftLayout();
        fivMailAddress.applyLeftLayout();
        fivTel.applyLeftLayout();
        fivPostCode.applyLeftLayout();

        UtilMethod.setExchangeStatusColor(tvStatus, scoreExchange.exchangeStatus);

        // A missing or empty type is treated as "1", so a record without a type gets the
        // llRealCommdity layout.
        if (UtilString.isEmpty(type))
            type = "1";

        // A type other than "1", "2" or "3" matches no case and leaves the visibility of wvContent
        // and llRealCommdity unchanged.
        switch(type) {
            case "1":
                Util.setGone(wvContent);
                Util.setVisible(llRealCommdity);
                break;
            case "2":
                Util.setGone(llRealCommdity);
                Util.setVisible(wvContent);
                // 将内容字号由20px改为15px
                if (!UtilString.isEmpty(scoreExchange.content)) {
                    // The replacement is written back into scoreExchange.content, so a later
                    // fillData on the same record finds no 20px text left to change. For example,
                    // "font-size:20px;" becomes "font-size:15px;".
                    scoreExchange.content = scoreExchange.content.replace("font-size:20px", "font-size:15px");
                }
                // The content is loaded with a null base URL and declared as UTF-8 HTML.
                wvContent.loadDataWithBaseURL(null, scoreExchange.content, "text/html", "utf-8", null);
                break;
            case "3":
                // When pdfUrl is empty, type 3 does nothing and the screen stays open. Otherwise
                // the URL is opened with the title and this activity finishes.
                if (!UtilString.isEmpty(scoreExchange.pdfUrl)) {
                    IntentUtil.openUrl(mContext, scoreExchange.pdfUrl,
                            scoreExchange.title, getSupportFragmentManager());
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_point_exchange, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("兑换详情");
        setNewHeaderBarStyle();
        // The id comes from the launching intent's "id" extra and is sent as the request's "id"
        // parameter.
        exchangeId = getIntent().getStringExtra("id");
        loadExchangeDetail();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent triggers a reload only if it carries a non-empty id. Otherwise the current
        // record stays on screen.
        if (intent != null && !UtilString.isEmpty(intent.getStringExtra("id"))) {
            exchangeId = intent.getStringExtra("id");
            loadExchangeDetail();
        }
    }
}
