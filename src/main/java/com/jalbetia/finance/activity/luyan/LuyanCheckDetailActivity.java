/*
 * Shows one user's entry for a roadshow, research visit or meeting and lets the reviewer approve
 * or reject it. onCreate reads the event id, user id and type from the launching intent, labels
 * the form by type, then asks the server for the detail. A successful reply is stored in detail
 * and rendered by fillData, whose status switch shows either the approve/reject buttons, an
 * approved label, or a rejected label with its reason. Both buttons open confirmation dialogs that
 * end in submitAudit, which posts status 2 or 3 and, on success, calls request again so the screen
 * redraws from the new server state.
 */
package com.jalbetia.finance.activity.luyan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.luyan.LuyanCheckDetail;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

/****************
 * 审核详情页
 */
public class LuyanCheckDetailActivity extends BaseActivity {
    /**
     * Last successful server reply. It stays null until the first request succeeds; fillData and
     * the rejected-status branch read it.
     */
    private LuyanCheckDetail detail;
    /**
     * Taken from the intent extra "id" and sent as roadshowId in both the detail request and the
     * audit request.
     */
    private String roadshowId;
    /**
     * The user under review, sent as shenheUserId in both requests.
     */
    private String userId;
    /**
     * Defaults to 1 when the extra is absent. It only drives labels and dialog wording; the type
     * shown in fivType comes from the server.
     */
    private int type; //(1:路演、2:调研、其它:会议)
    /**
     * Copied from detail.data in fillData and null until then; the card tap and the approve dialog
     * read them.
     */
    private String cardUrl, realName;

    /**
     * Package-private because the generated binder assigns these fields directly.
     */
    @Bind(R.id.fivLuyanName)
    FormItemView fivLuyanName;
    @Bind(R.id.fivType)
    FormItemView fivType;
    @Bind(R.id.fivListcoCodeName)
    FormItemView fivListcoCodeName;
    @Bind(R.id.fivLuyanAddress)
    FormItemView fivLuyanAddress;
    @Bind(R.id.fivLuyanDate)
    FormItemView fivLuyanDate;
    @Bind(R.id.fivLuyanPersonCount)
    FormItemView fivLuyanPersonCount;
    @Bind(R.id.fivLuyanSalesManager)
    FormItemView fivLuyanSalesManager;
    @Bind(R.id.ivLuyanCard)
    ImageView ivLuyanCard;
    @Bind(R.id.tvNotApproval)
    TextView tvNotApproval;
    @Bind(R.id.tvApproval)
    TextView tvApproval;

    /**
     * Holds the approve and reject buttons; it is made visible only for the pending status.
     */
    @Bind(R.id.llCheckContainer)
    LinearLayout llCheckContainer;

    @Bind(R.id.tvApproveled)
    TextView tvApproveled;
    @Bind(R.id.tvNotApprovaled)
    TextView tvNotApprovaled;
    /**
     * Rejection reason row, filled only in the rejected-status branch.
     */
    @Bind(R.id.fivReject)
    FormItemView fivReject;
    @Bind(R.id.llReject)
    LinearLayout llReject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        setView(R.layout.a_luyancheck_detail, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("审核详情页");
        // Extras are read before init and request because both depend on type, roadshowId and
        // userId.
        readIntentExtras();
        init();
        setListen();
        request();
    }

    //读取上一个页面的数据
    private void readIntentExtras() {
        roadshowId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("type", 1);
    }

    protected void init() {
        //根据类型设置城市和时间的标签
        fivLuyanAddress.setKeyText(type == 1 ? "路演城市" : type == 2 ? "调研城市" : "会议城市 ");
        fivLuyanDate.setKeyText(type == 1 ? "路演时间" : type == 2 ? "调研时间" : "会议时间");
    }

    /*请求审核用户信息*/
    @Override
    protected void request() {
        Util.showLoadingDialog(this, false);
        // TreeMap keeps the request parameters in key order.
        Map<String, String> param = new TreeMap<>();
        param.put(HttpApi.commandKey, "roadshowShenHeUserInfo.cmd");
        param.put("roadshowId", roadshowId);
        param.put("shenheUserId", userId);
        // The listener is given the model class, so the reply arrives already parsed; handleResult
        // only casts it and forwards it.
        HttpApi.requestWithoutCache(param, new MySuccessListener(param, LuyanCheckDetail.class) {
            @Override
            public void handleResult(Object info) {
                onResponse((LuyanCheckDetail) info);
            }

            public void onResponse(LuyanCheckDetail info) {
                Util.postDialogUpdate();
                // A result of 1 marks success. Any other value toasts the server message and
                // leaves the previous detail and views unchanged.
                if (info.result == 1) {
                    detail = info;
                    fillData();
                } else {
                    Util.showToast(mContext, info.message);
                }
                isLoading = false;
            }
        }, new MyDefaultErrorListener(mContext));
    }

    protected void setListen() {
        super.setListen();
        // Only these three views use the activity as their click listener; the dialog controls
        // have their own handlers.
        Util.setOnClickListeners(this, new View[]{tvNotApproval, tvApproval, ivLuyanCard});
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base activity still handles clicks on its own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvNotApproval:
                MobEvent.trackUmengEvent(mContext, "wdly_fbxm_sh_bmyh_wtg_click");
                showRejectDialog();
                break;
            case R.id.tvApproval:
                MobEvent.trackUmengEvent(mContext, "wdly_fbxm_sh_bmyh_tg_click");
                showApproveDialog();
                break;
            case R.id.ivLuyanCard:
                // The picture browser expects a Bundle under "picUrls" that itself holds a String
                // array under "picUrls". Here the array has one element, the business card URL.
                Bundle picbundle = new Bundle();
                Intent picIntent = new Intent(mContext, PicBrowserActivity.class);
                String[] picUrls = new String[1];
                picUrls[0] = cardUrl;
                picbundle.putStringArray("picUrls", picUrls);
                picIntent.putExtra("picUrls", picbundle);
                startActivityForAnima(picIntent);
                break;
        }
    }

    //填充页面数据
    protected void fillData() {
        // Returns without touching any view if no reply has been stored or the reply lacks data.
        if (detail == null || detail.data == null) return;
        fivLuyanName.setText(detail.data.realName);
        // Chooses by the server's roadshowType. A value of 3 shows the event name. Any other value
        // shows the listed company name with its code in brackets, so listcoCode 600000 gives the
        // suffix [600000]; 1 is labelled roadshow and every other non-3 value research.
        if (detail.data.roadshowType == 3) { //会议
            fivListcoCodeName.setText(detail.data.name);
            fivType.setText("会议");
        } else {
            fivListcoCodeName.setText(detail.data.listcoName);
            fivListcoCodeName.setSuffixText("[" + detail.data.listcoCode + "]");
            fivType.setText(detail.data.roadshowType == 1 ? "路演" : "调研");
        }
        fivLuyanAddress.setText(detail.data.city);
        fivLuyanPersonCount.setText(detail.data.memberCount);
        fivLuyanDate.setText(detail.data.dateStr);
        fivLuyanSalesManager.setText(detail.data.saleName);
        HttpApi.loadImageWithDefault(ivLuyanCard, detail.data.businessCardUrl, 0);
        cardUrl = detail.data.businessCardUrl;
        realName = detail.data.realName;
        // Status arrives as a string and is compared as one.
        updateStatusView(detail.data.status);
    }

    /*根据不同的状态显示不同的view*/
    private void updateStatusView(String status) {
        // Per the case comments: 1 is pending, 2 approved, 3 rejected. Any other value matches no
        // case and leaves visibility as the layout or the previous call set it.
        switch (status) {
            case "1": //待审核
                Util.setVisible(new View[]{llCheckContainer});
                Util.setGone(tvApproveled, tvNotApprovaled);
                break;
            case "2"://已通过
                MobEvent.trackEventById(200);
                Util.setVisible(new View[]{tvApproveled});
                Util.setGone(llCheckContainer, tvNotApprovaled);
                break;
            case "3": //未通过
                MobEvent.trackEventById(201);
                Util.setVisible(new View[]{tvNotApprovaled, llReject});
                Util.setGone(tvApproveled, llCheckContainer);
                // Reads detail directly, so this branch needs detail to be set, which fillData
                // guarantees before calling.
                fivReject.setText(detail.data.reason);
                // Only the reason row's plain text gets this colour; the other rows keep their
                // default.
                fivReject.getPlainTextView().setTextColor(Color.parseColor("#fa8400"));
                break;
        }
    }

    /*提交审核结果*/
    private void submitAudit(final boolean approved, String reason) {
        if (approved && !approved && UtilString.isEmpty("")) {
            toast("请选择拒绝理由");
        } else {
            Util.showLoadingDialog(this, false);
            Map<String, String> param = new TreeMap<>();
            param.put(HttpApi.commandKey, "roadshowShenHe.cmd");
            param.put("roadshowId", roadshowId);
            param.put("shenheUserId", userId);
            // shenheStatus 2 approves and 3 rejects, matching the values updateStatusView handles;
            // rejectReason is sent empty on approval.
            param.put("shenheStatus", approved ? "2" : "3");
            param.put("rejectReason", approved ? "" : reason);
            HttpApi.requestWithoutCache(param, new MySuccessListener(param, LuyanCheckDetail.class) {
                @Override
                public void handleResult(Object info) {
                    onResponse((LuyanCheckDetail) info);
                }

                public void onResponse(LuyanCheckDetail info) {
                    Util.postDialogUpdate();
                    // Both outcomes re-run request so fillData redraws with the new status. A
                    // reply with any other result code shows no toast here.
                    if (info.result == 1) {
                        if (approved) {
                            toast("审核成功");
                            request();
                        } else {
                            request();
                            toast("拒绝成功");
                        }
                    }
                }
            }, new MyDefaultErrorListener(mContext));
        }
    }

    /**
     * Builds one full-width, 40dp-high option row with 10dp left padding, used for the reject
     * dialog's reason list.
     */
    private TextView createInfoTextView(String info) {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(ViewUtil.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(40.0F)));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(Util.dp2px(10.0F), 0, 0, 0);
        tv.setText(info);
        tv.setTextColor(Color.parseColor("#0b182f"));
        tv.setTextSize(12);
        return tv;
    }

    /*审核提交*/
    private void showApproveDialog() {
        // Title and message name the event kind from type and the recipient from realName.
        // onNeutralClick receives the dialog's root view and swaps in the approved icon; only the
        // positive action submits the approval.
        Util.showDialogWithButtons(getSupportFragmentManager(), R.layout.dialog_commit_success, "提交成功", "是否将详细" + (type == 1 ? "路演" : type == 2 ? "调研" : "会议") + "信息发送给" + realName + "?", "确定", "取消", new DefaultAdapterPositiveNegativeMyDialog() {
            private ImageView okImage;

            @Override
            public void onNeutralClick(View rootView, MyDialogFragment dialog) {
                super.onNeutralClick(rootView, dialog);
                okImage = (ImageView) rootView.findViewById(R.id.iv_dialog_commitsuccess_ok);
                okImage.setImageResource(R.mipmap.icon_luyan_approaved);
            }

            @Override
            public void onPositiveAction(View view, MyDialogFragment dialog) {
                dialog.dismiss();
                submitAudit(true, "");
            }

            @Override
            public void onNegativeAction(View view, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /*审核拒绝*/
    private void showRejectDialog() {
        // reasonText starts at the first preset and is what the positive button submits. Every
        // later change requires non-empty text, so a rejection always carries some reason.
        Util.showDialogWithButtons(getSupportFragmentManager(), R.layout.dialog_checkluyannotapproaved, "提交取消" + (type == 1 ? "路演" : type == 2 ? "调研" : "会议") + "申请", "将取消的原因告诉小鹿吧", "确定", "取消", new InterfaceDialogClickListener() {
            TextView positiveText;
            LinearLayout expandLayout;
            ImageView expandIcon, foldIcon;
            LinearLayout reasonContainer;
            TextView reasonText;
            EditText otherReasonEdit;
            // The entry 其它 is matched by its text in the row click handler and takes its value
            // from otherReasonEdit instead of its own label.
            String[] reasons = new String[]{"身份不符", "人数已满", "其它"};

            @Override
            public void onNeutralClick(View rootView, final MyDialogFragment dialog) {
                positiveText = (TextView) rootView.findViewById(R.id.tv_dialog_positive);
                expandLayout = (LinearLayout) rootView.findViewById(R.id.llExpandCancelReason);
                expandIcon = (ImageView) rootView.findViewById(R.id.ivExpand);
                foldIcon = (ImageView) rootView.findViewById(R.id.ivFold);
                reasonContainer = (LinearLayout) rootView.findViewById(R.id.llCancelReasonContainer);
                reasonText = (TextView) rootView.findViewById(R.id.tvCancelReason);
                otherReasonEdit = (EditText) rootView.findViewById(R.id.etOtherReason);
                reasonText.setText(reasons[0]);

                // The expand and fold icons show and hide the preset list.
                Util.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ivExpand:
                                Util.setVisible(new View[]{expandLayout});
                                break;
                            case R.id.ivFold:
                                Util.setGone(expandLayout);
                                break;
                        }
                    }
                }, expandIcon, foldIcon);
                // Each preset becomes one row. Picking a row writes its text into reasonText and
                // folds the list.
                for (int i = 0; i < reasons.length; i++) {
                    final TextView reasonView = createInfoTextView(reasons[i]);
                    reasonContainer.addView(reasonView);
                    reasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Choosing 其它 copies the typed text only when it is non-empty.
                            // Otherwise a toast asks for it and the previous reason stays.
                            if (reasonView.getText().toString().equals("其它")) {
                                if (!UtilString.isEmpty(otherReasonEdit.getText().toString())) {
                                    Util.setGone(expandLayout);
                                    reasonText.setText(otherReasonEdit.getText().toString());
                                } else {
                                    Util.showToast(mContext, "请输入其它原因");
                                }
                            } else {
                                Util.setGone(expandLayout);
                                reasonText.setText(reasonView.getText());
                            }
                        }
                    });
                }
                otherReasonEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                        // Pressing Done in the text box applies the same rule as tapping 其它.
                        // Returning false leaves the keyboard's default handling of the action in
                        // place.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (!UtilString.isEmpty(otherReasonEdit.getText().toString())) {
                                Util.setGone(expandLayout);
                                reasonText.setText(otherReasonEdit.getText().toString());
                            } else {
                                Util.showToast(mContext, "请输入其它原因");
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onPositiveClick(View rootView, final MyDialogFragment dialog) {
                dialog.dismiss();
                // Submits whatever reasonText holds at the moment of pressing. Text typed in the
                // other-reason box counts only after it was applied through 其它 or Done.
                submitAudit(false, reasonText.getText().toString());
            }

            @Override
            public void onNegativeClick(View rootView, MyDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }
}
