/*
 * Shows the detail of one institution for one of three agency types read from the intent. The user
 * can select or abandon it, which returns the toggled choice to the caller, or open a call sheet
 * to phone its service number. onCreate sets the layout, then init binds views and picks labels,
 * request key and command from the agency type, and loadDetail sends the request whose response
 * showDetail renders. idKey and infoCmd carry state from init to loadDetail. serviceTel is filled
 * by showDetail and read when the call button is tapped.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.DxzfListJCDetail;
import com.jalbetia.finance.model.DxzfListJCDetail.DataEntity.DataInfoEntity;
import com.jalbetia.finance.model.GenericSharedInfoEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.DxzfDetailBaseListLL;

import java.util.Map;
import java.util.TreeMap;

public class DxzfListJCDetailActivity extends BaseActivity {
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.tvJCDetailDxzfCode)
    TextView tvJCDetailDxzfCode;
    @Bind(R.id.tvNameTip)
    TextView tvNameTip;
    @Bind(R.id.tvJCDetailDxzfName)
    TextView tvJCDetailDxzfName;
    @Bind(R.id.tvJCDetailJCName)
    TextView tvJCDetailJCName;
    @Bind(R.id.tvJCDetailChoose)
    TextView tvJCDetailChoose;
    @Bind(R.id.rlJCDetailPhone)
    RelativeLayout rlJCDetailPhone;
    @Bind(R.id.rlJCDetailCenter)
    RelativeLayout rlJCDetailCenter;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.v_line_vertical)
    View v_line_vertical;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Selection state passed in by the caller. When true, the choose button shows the abandon
     * text, and a tap sends back its negation.
     */
    private boolean isChecked;
    private View sheetView;
    /**
     * Service number from the loaded detail. It stays null until a response with dataInfo arrives,
     * and until then dialing uses the fallbacks in onClick.
     */
    private String serviceTel;
    private String agencyType;
    private String fromPage;
    /**
     * Command and ID parameter name for the detail request, both set in init from the agency type
     * and left null for any other type.
     */
    private String infoCmd;
    private String idKey;
    /**
     * Button labels for the unselected and selected states, chosen in init for each agency type.
     */
    private String chooseText;
    private String abandonText;
    private DataInfoEntity dataInfo;

    /**
     * Relies on init having set idKey and infoCmd from the agency type, so it must run after
     * init.
     */
    private void loadDetail() {
        showDialogLoading(false);
        // TreeMap keeps the parameters sorted by key. The same map also goes to the listener,
        // together with the class the response is parsed into, and handleResult passes the parsed
        // result to showDetail.
        Map<String, String> map = new TreeMap<>();
        map.put("dxzfId", getIntent().getStringExtra("dxzfId"));
        map.put(idKey, getIntent().getStringExtra("id"));
        map.put(HttpApi.commandKey, infoCmd);
        HttpApi.requestWithoutCache(map, new MySuccessListener<DxzfListJCDetail>(map, DxzfListJCDetail.class) {

            @Override
            public void handleResult(DxzfListJCDetail jcDetail) {
                showDetail(jcDetail);
            }
        }, null);
    }

    /**
     * Renders a response; when data is null nothing on screen changes. The share info and dataInfo
     * are each checked separately, so a missing one only leaves its own views as they were.
     */
    protected void showDetail(DxzfListJCDetail jcDetail) {
        if (jcDetail.data != null) {
            GenericSharedInfoEntity shareData = jcDetail.data.genericSharedInfo;
            if (shareData != null) {
                if (shareData.wxSharedInfo != null) {
                    // Adds an app-install flag to the wxSharedInfo link before the share content
                    // is set, e.g. "x?id=1" becomes "x?id=1&isappinstall=1".
                    shareData.wxSharedInfo.link = shareData.wxSharedInfo.link + "&isappinstall=1";
                }
                setShareContent(jcDetail.data.genericSharedInfo);
            }
            dataInfo = jcDetail.data.dataInfo;
            if (dataInfo != null) {
                tvJCDetailDxzfName.setText(dataInfo.listcoName);
                tvJCDetailDxzfCode.setText("[" + dataInfo.listcoCode + "]");
                tvJCDetailJCName.setText(dataInfo.name);
                serviceTel = dataInfo.serviceTel;
            }
            // Clearing first stops a repeated load from stacking a second list under the first.
            // When dataInfo is null, the list is still built with ID 0 and a null name and code.
            rlJCDetailCenter.removeAllViews();
            rlJCDetailCenter.addView(new DxzfDetailBaseListLL(mContext, dataInfo != null ? dataInfo.dxzfId : 0, jcDetail.data.groupCellList, getSupportFragmentManager(), dataInfo != null ? dataInfo.listcoName : null, dataInfo != null ? dataInfo.listcoCode : null));
            new UtilMethod().setTouchDismissListener(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // The result intent carries the toggled state under result code 153 with
            // shouldBackToOrder set. Opened with checked=false, a tap returns checked=true, and
            // the reverse. The tracked event depends on the agency type and on abandon versus
            // select; an unknown type tracks nothing.
            case R.id.tvJCDetailChoose:
                Intent intent = new Intent();
                intent.putExtra("shouldBackToOrder", true);
                intent.putExtra("checked", !isChecked);
                if ("dxzf_jiaceng".equals(agencyType)) {
                    if (isChecked) {
                        MobEvent.trackUmengEvent(mContext, "jc_detail_page_abandonment_click");
                    } else {
                        MobEvent.trackUmengEvent(mContext, "jc_detail_page_selecting_click");
                    }
                } else if ("dxzf_priority".equals(agencyType)) {
                    if (isChecked) {
                        MobEvent.trackUmengEvent(mContext, "yxj_detail_page_abandonment_click");
                    } else {
                        MobEvent.trackUmengEvent(mContext, "yxj_detail_page_selecting_click");
                    }
                } else if ("dxzf_channel".equals(agencyType)) {
                    if (isChecked) {
                        MobEvent.trackUmengEvent(mContext, "td_detail_page_abandonment_click");
                    } else {
                        MobEvent.trackUmengEvent(mContext, "td_detail_page_selecting_click");
                    }
                }
                setResult(153, intent);
                exit();
                break;
            case R.id.rlJCDetailPhone:
                if ("dxzf_jiaceng".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext, "jc_detail_page_consulting_click");
                } else if ("dxzf_priority".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext, "yxj_detail_page_consulting_click");
                } else if ("dxzf_channel".equals(agencyType)) {
                    MobEvent.trackUmengEvent(mContext, "td_detail_page_consulting_click");
                }
                // Tracked on every tap, in addition to any type-specific event above, before the
                // call sheet slides up.
                MobEvent.trackUmengEvent(mContext, "jc_detail_page_consulation_click");
                bottomSheet.showWithSheetView(sheetView);
                break;
            case R.id.btnPhone:
                // Closes the sheet first so it is not left open when the dialer takes over.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                // Fall back to the app-wide service number, then to a default one
                String tel = serviceTel;
                if (UtilString.isEmpty(tel)) {
                    if (RoadShowApp.configuration != null) {
                        tel = RoadShowApp.configuration.serviceMobile;
                    }
                    if (UtilString.isEmpty(tel)) {
                        tel = "010-12345678";
                    }
                }
                UtilIntent.dialNumber(mContext, tel);
                break;
            case R.id.btnCancel:
                // Cancel only hides the sheet; if the sheet is already closed, the tap does
                // nothing.
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.iv_back:
                exit();
                break;
        }

    }

    /**
     * init must come before loadDetail, which reads the fields init sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife.bind in init looks the views up
        // in it.
        setView(R.layout.activity_dxzf_list_jc_detail, LAYOUT_TYPE_NORMAL);
        init();
        // request only runs the base class version; the detail itself is fetched by loadDetail.
        request();
        loadDetail();
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        isChecked = getIntent().getBooleanExtra("checked", false);
        agencyType = getIntent().getStringExtra("dxzf_agency_type");
        fromPage = getIntent().getStringExtra("from");
        // When opened from "dealDetail", the choose button and its divider are hidden, so no
        // selection can be made there.
        if (!UtilString.isEmpty(fromPage)) {
            if (fromPage.equals("dealDetail")) {
                Util.setGone(v_line_vertical, tvJCDetailChoose);
            }
        }
        // Each branch sets the header, the name label, both button texts and the request key and
        // command. An agency type outside these three leaves all of them unset, so the choose
        // button gets a null label.
        if ("dxzf_jiaceng".equals(agencyType)) {
            tvHead.setText("夹层详情");
            tvNameTip.setText("夹层机构");
            chooseText = "选择该夹层";
            abandonText = "放弃该夹层";
            idKey = "jiacengId";
            infoCmd = "dxzfJiacengInfo.cmd";
        } else if ("dxzf_priority".equals(agencyType)) {
            tvHead.setText("优先级详情");
            tvNameTip.setText("优先级机构");
            chooseText = "选择该优先级";
            abandonText = "放弃该优先级";
            idKey = "youxianId";
            infoCmd = "dxzfYouxianInfo.cmd";
        } else if ("dxzf_channel".equals(agencyType)) {
            tvHead.setText("通道详情");
            tvNameTip.setText("通道机构");
            chooseText = "选择该通道";
            abandonText = "放弃该通道";
            idKey = "tongdaoId";
            infoCmd = "dxzfTongdaoInfo.cmd";
        }
        if (isChecked) {
            tvJCDetailChoose.setText(abandonText);
            tvJCDetailChoose.setTextColor(getResources().getColor(R.color.brown));
        } else {
            tvJCDetailChoose.setText(chooseText);
            tvJCDetailChoose.setTextColor(getResources().getColor(R.color.team_green));
        }
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Inflated against bottomSheet without attaching, so the sheet stays off screen until a
        // tap on the phone row passes it to showWithSheetView.
        sheetView = LayoutInflater.from(mContext).inflate(R.layout.v_deal_bottom_sheet_call, bottomSheet, false);
        Util.setOnClickListeners(this, (Button) sheetView.findViewById(R.id.btnPhone), (Button) sheetView.findViewById(R.id.btnCancel));
        Util.setOnClickListeners(this, tvJCDetailChoose, rlJCDetailPhone,iv_back);
    }

    @Override
    protected void request() {
        super.request();
    }

}
