/*
 * Shows one Fuying entry in detail. onCreate inflates the layout, binds the views and reads the
 * "id" extra into floatId. loadDetail then posts a "floatingProfitDetail.cmd" request carrying
 * that id. Only a reply with result 1 and non-null data is stored in detail and rendered by
 * fillData: the header, the status-coloured value, three parameter values and a line chart. Any
 * other reply shows its message in a toast. Taps on the chart container are only counted as an
 * analytics event.
 */
package com.jalbetia.finance.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.homeindex.FuyingDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.FuyingLineView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 浮盈列表详情
 */
public class FuyingDetailActivity extends BaseActivity {

    @Bind(R.id.llFuyingLine)
    LinearLayout llFuyingLine;
    @Bind(R.id.ivFuyingStatus)
    ImageView ivFuyingStatus;
    @Bind(R.id.tvFuyingValue)
    TextView tvFuyingValue;
    @Bind(R.id.tvFuyingValueUnit)
    TextView tvFuyingValueUnit;
    @Bind(R.id.tvFuyingCur)
    TextView tvFuyingCur;
    @Bind(R.id.tvCol1Value)
    TextView tvCol1Value;
    @Bind(R.id.tvCol1Unit)
    TextView tvCol1Unit;
    @Bind(R.id.tvCol1Display)
    TextView tvCol1Display;
    @Bind(R.id.tvCol2Value)
    TextView tvCol2Value;
    @Bind(R.id.tvCol2Unit)
    TextView tvCol2Unit;
    @Bind(R.id.tvCol2Display)
    TextView tvCol2Display;
    @Bind(R.id.tvCol3Value)
    TextView tvCol3Value;
    @Bind(R.id.tvCol3Unit)
    TextView tvCol3Unit;
    @Bind(R.id.tvCol3Display)
    TextView tvCol3Display;
    @Bind(R.id.llContent)
    LinearLayout llContent;

    /**
     * Copied from the "id" string extra in onCreate. It must be set before loadDetail runs,
     * because it is the only entry-specific request parameter.
     */
    private String floatId;
    /**
     * Holds the last successful reply. It stays null until then, and fillData dereferences it, so
     * fillData must not run earlier.
     */
    private FuyingDetail detail;

    /**
     * The params map is filled here and also handed to MySuccessListener, which is constructed
     * with FuyingDetail.class as the type to parse the reply into.
     */
    private void loadDetail() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "floatingProfitDetail.cmd");
        params.put("floatId", floatId);
        HttpApi.requestWithoutCache(params,
                new MySuccessListener(params, FuyingDetail.class) {

                    // Both checks are needed: fillData reads detail.data fields with no null
                    // guards of its own.
                    public void handleDetail(FuyingDetail detail) {
                        if (detail.result == 1 && detail.data != null) {
                            FuyingDetailActivity.this.detail = detail;
                            fillData();
                        } else {
                            Util.showToast(mContext, detail.message);
                        }
                    }

                    // The cast matches the FuyingDetail.class passed to the listener's
                    // constructor.
                    @Override
                    public void handleResult(Object result) {
                        handleDetail((FuyingDetail) result);
                    }
                }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Precondition: detail and detail.data are non-null, which holds because handleDetail is the
     * only caller that sets detail first.
     */
    @Override
    protected void fillData() {
        super.fillData();
        setHeaderBar(detail.data.listcoName + "浮盈情况");

        // 左边的上升 下降icon status为1上升，否则下降
        int status = detail.data.status;
        ivFuyingStatus.setImageResource(status == 1 ? R.mipmap.icon_fuying_arrow : R.mipmap.icon_fukui_arrow);

        // 浮盈 latetFloatProfit 当前值 floatProfitValue
        tvFuyingValue.setText(detail.data.latetFloatProfit);
        // The same status test drives the arrow icon, both text colours and the button background.
        // For example, status 1 gives #f25f5c, and any other value, including 0 or a negative
        // number, gives #38bd7f.
        tvFuyingValue.setTextColor(Color.parseColor(status == 1 ? "#f25f5c" : "#38bd7f"));
        tvFuyingValueUnit.setTextColor(Color.parseColor(status == 1 ? "#f25f5c" : "#38bd7f"));
        tvFuyingCur.setText(detail.data.floatProfitValue);
        tvFuyingCur.setBackgroundResource(status == 1 ? R.mipmap.icon_fuying_button : R.mipmap.icon_fukui_button);

        // 参数
        tvCol1Value.setText(detail.data.closePrice);
        // Only the value views of the three columns are filled here; the Unit and Display views
        // keep whatever text the layout gives them.
        tvCol2Value.setText(detail.data.highestFloatProfit);
        tvCol3Value.setText(detail.data.startDate);

        // 浮盈走势图 floatProfitList
        llFuyingLine.addView(new FuyingLineView(mContext, (ArrayList) detail.data.floatProfitList));
    }

    /**
     * super runs first so the base class still handles its own ids. Only llFuyingLine gets extra
     * handling, which counts event 224.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.llFuyingLine:
                MobEvent.trackEventById(224);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // that layout.
        setView(R.layout.a_fuying_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        // getStringExtra returns null when the intent has no "id" extra, and that null is then
        // sent as floatId.
        floatId = getIntent().getStringExtra("id");
        loadDetail();
        // The listener is registered after binding, since llFuyingLine is null until
        // ButterKnife.bind has run.
        Util.setOnClickListeners(this, new View[]{llFuyingLine});
    }
}
