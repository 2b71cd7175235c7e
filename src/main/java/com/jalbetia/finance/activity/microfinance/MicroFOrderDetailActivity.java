/*
 * Shows one micro-finance order, fetched by the id passed in, and offers the actions that its
 * status allows. onCreate reads the id, binds the views, and prepares the dial prompt and the
 * contract bottom sheet. onResume reloads the order on every resume, so coming back from the
 * contract or modify screens refreshes the page. loadOrderDetail passes the response to
 * showOrderDetail, which builds the header, middle groups, group rows, address cards and notice,
 * then asks updateBottomButtons for the action bar. onClick handles all buttons, including those
 * in the sheet. A contract tapped in a group row is kept in selectedContract for the preview
 * buttons to use later.
 */
package com.jalbetia.finance.activity.microfinance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.NameUrl;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.microfinance.MicroFModify;
import com.jalbetia.finance.model.microfinance.OrderDetail;
import com.jalbetia.finance.model.microfinance.OrderDetailEntity;
import com.jalbetia.finance.model.microfinance.PostAddress;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;

public class MicroFOrderDetailActivity extends BaseActivity {

    @Bind(R.id.tvDial) TextView tvDial;
    @Bind(R.id.tvOrderStatus) TextView tvOrderStatus;
    @Bind(R.id.llProjTop) LinearLayout llProjTop;
    @Bind(R.id.llMiddleProjContainer) LinearLayout llMiddleProjContainer;
    @Bind(R.id.llMiddle) LinearLayout llMiddle;
    @Bind(R.id.llGroupContainer) LinearLayout llGroupContainer;
    @Bind(R.id.tvCancel) TextView tvCancel;
    @Bind(R.id.tvModify) TextView tvModify;
    @Bind(R.id.llCancelModify) LinearLayout llCancelModify;
    @Bind(R.id.tvAcceptContract) TextView tvAcceptContract;
    @Bind(R.id.tvModifyContract) TextView tvModifyContract;
    @Bind(R.id.tvCancelOrder) TextView tvCancelOrder;
    @Bind(R.id.llAcceptModifyCancel) LinearLayout llAcceptModifyCancel;
    @Bind(R.id.tvCannotClick) TextView tvCannotClick;
    @Bind(R.id.rlBottom) RelativeLayout rlBottom;
    @Bind(R.id.bottom_sheet)BottomSheetLayout bottomSheet;

    /**
     * Taken from the "id" intent extra. Every request in this class sends it, and the
     * accept-contract and modify-contract screens receive it. It is null if the extra is absent.
     */
    String orderId;
    /**
     * Set when a group row's first button is tapped. The online-preview button reads it and only
     * closes the sheet while it is still null.
     */
    NameUrl selectedContract;
    /**
     * Inflated once in initBottomSheet. Each contract tap shows this same view again.
     */
    View bottomSheetView;
    OrderDetail.DataEntity orderData;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_microf_orderdetail,
                LAYOUT_TYPE_HEADER);
        // Binding has to come before initContactText and setListen, because both use bound fields
        // such as tvDial.
        ButterKnife.bind(this);
        setHeaderBar("融资项目");
        orderId = getIntent().getStringExtra("id");
        initContactText();
        setListen();
    }

    @Override protected void onResume() {
        super.onResume();

        // The first load also happens here rather than in onCreate. Each return from
        // FillContractActivity, SetContractActivity or MicroFinanceActivity then fetches the
        // order's fresh status.
        loadOrderDetail();
    }

    /**
     * Builds a standalone address card, and the caller appends it. The address must be non-null,
     * which both callers check. A null recipient or address field prints as "null" through string
     * concatenation.
     */
    private View createAddressView(PostAddress address, String title) {
        View view = View.inflate(mContext, R.layout.l_microf_order_address, null);
        TextView tvReceiver = (TextView) view.findViewById(R.id.tvReceiver);
        TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvReceiver.setText("收件人: " + address.recipient);
        tvNumber.setText(address.recipientMobile);
        tvAddress.setText("收件地址: " + address.recipientAddress);
        tvTitle.setText(title);

        return view;
    }

    /**
     * Called once from onCreate after binding. Html.fromHtml turns the two font tags into two
     * colored spans in one TextView.
     */
    private void initContactText() {
        tvDial.setText(Html.fromHtml(
                "<font color='#7e8694'>如您有问题急需解决, 可致电  </font><font color='#389cff'>010-55550100</font>"));

        //初始化拿出的底部选项
        initBottomSheet();
    }

    /**
     * Sends taps on the six bound views to this activity's onClick. The three sheet buttons are
     * registered separately in initBottomSheet.
     */
    @Override protected void setListen() {
        super.setListen();

        Util.setOnClickListeners(this, tvDial, tvAcceptContract, tvModifyContract,
                tvCancelOrder, tvModify, tvCancel);
    }

    /**
     * 填充订单详情
     *
     * @param data
     */
    private void showOrderDetail(OrderDetail.DataEntity data) {
        // A null data object leaves the whole screen unchanged, including the bottom buttons and
        // the dial row.
        if (data != null) {
            OrderDetailEntity order;
            // Statuses "5" and "10" read the order from smallFundRequirementOrderTo, and all other
            // statuses read it from dataResult. For example, statsu "20" uses dataResult. The
            // notice, buttons and dial row below still update even when the chosen order is null.
            if (data.statsu.equals("5") || data.statsu.equals("10")) {
                order = data.smallFundRequirementOrderTo;
            } else {
                order = data.dataResult;
            }
            if (order != null) {
                setHeaderBar(order.name);
                tvOrderStatus.setText(order.statusDescription);
                UtilMethod.addTopColumnViews(mContext, llProjTop, order.headerDisplayGroups, false);

                // The middle section is hidden when displayGroups is null or empty. Otherwise the
                // container is cleared first, so the reload on each resume does not stack
                // duplicate group views.
                if (order.displayGroups != null && order.displayGroups.size() > 0) {
                    Util.setVisible(llMiddle);
                    UtilMethod.clearLayouts(new LinearLayout[]{llMiddleProjContainer});
                    for (ColumnDisplayGroupEntity group : order.displayGroups) {
                        View groupView = View.inflate(mContext, R.layout.item_requirement_orderproj_middle, null);
                        UtilMethod.bindDisplayGroupView(mContext, groupView, group);
                        llMiddleProjContainer.addView(groupView);
                    }
                } else {
                    Util.setGone(llMiddle);
                }

                // The listener is told which button was tapped. Index 0 carries a NameUrl for a
                // contract, and index 1 asks for the project structure dialog. Other indexes are
                // ignored.
                UtilMethod.addOrderGroupViews(mContext, llGroupContainer, order.groups, new OnButtonClickedListener() {
                    @Override public void onButtonClicked(int index, Object data) {
                        if (index == 0) {//查看合同
                            // The sheet is shown before selectedContract is assigned. This works
                            // because the preview buttons only read it on a later tap.
                            bottomSheet.showWithSheetView(bottomSheetView);
                            selectedContract = (NameUrl) data;
                        }
                        if (index == 1) {//查看项目结构
                            MobEvent.trackEventById(268);
                            showProjStructureDialog();
                        }
                    }
                });

                // Address cards go after the group rows, the mailing address before the return
                // address, and each only when present.
                if (data.postAddress != null) {
                    View addressView = createAddressView(data.postAddress, "邮寄地址");
                    llGroupContainer.addView(addressView);
                }

                if (data.backMap != null) {
                    View backMap = createAddressView(data.backMap, "寄回地址");
                    llGroupContainer.addView(backMap);
                }
            }

            // The notice is built in code instead of a layout. It has a 12dp top and 16dp left
            // margin, and setTextSize(12) is in sp, the default unit for that call.
            if (!UtilString.isEmpty(data.notice)) {
                //提示文字
                TextView tvNotice = new TextView(mContext);
                LinearLayout.LayoutParams p = ViewUtil.createLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT);
                p.topMargin = Util.dp2px(12.0F);
                p.leftMargin = Util.dp2px(16.0F);
                tvNotice.setLayoutParams(p);
                tvNotice.setTextColor(Color.parseColor("#7e8694"));
                tvNotice.setTextSize(12);
                tvNotice.setText(data.notice);

                llGroupContainer.addView(tvNotice);
            }

            //再更新底部按钮, 根据statsu进行判断
            updateBottomButtons(data.statsu);

            //statsu为60时显示电话按钮
            if (data.statsu.equals("60")) {
                // Only status "60" shows the dial row. updateBottomButtons has already hidden
                // rlBottom for "60", so the phone prompt takes the place of the action bar.
                Util.setVisible(tvDial);
            }else{
                Util.setGone(tvDial);
            }
        }
    }

    /**
     * 发送合同至邮箱
     *
     * @param email
     */
    private void sendContractEmail(String email) {
        // Sends the same command as loadOrderDetail, plus a mail parameter. The reply is parsed as
        // OrderDetail, but only result and message are used, and result 1 means success.
        showDialogLoading(false);

        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "smallFundRequirementGet.cmd");
        params.put("id", orderId);
        params.put("mail", email);

        // MySuccessListener is given the response class. handleResult receives the parsed object
        // and casts it to that class, so the class passed in and the cast must match.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, OrderDetail.class) {
            public void handleResponse(OrderDetail response) {
                stopDialogLoading();
                if (response.result == 1) {
                    toast("我们会尽快将合同发送至您的邮箱，请注意查收");
                } else {
                    toast(response.message);
                }
            }

            @Override public void handleResult(Object response) {
                handleResponse((OrderDetail) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 初始化底部拿出部分
     */
    private void initBottomSheet() {
        // Looked up again here even though ButterKnife has already bound it. The sheet view is
        // inflated with the sheet as parent but not attached, so it gets layout params suited to
        // the sheet and is only attached when shown.
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);

        //把底部拿出的view转换出来
        bottomSheetView = LayoutInflater.from(mContext).inflate(
                R.layout.view_bottom_picture, bottomSheet, false);

        //改动原来的布局
        Button takePicture = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_take_picture);
        Button photoAlbum = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_photo_album);
        Button cancel = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_picture_cancel);
        // Reuses a picture-picker layout and relabels two of its buttons for online preview and
        // email preview. The cancel button keeps its label.
        takePicture.setText("在线预览合同");
        photoAlbum.setText("邮箱预览合同");

        Util.setOnClickListeners(this, new View[]{
                takePicture, photoAlbum, cancel
        });
    }

    /**
     * 根据不同statsu分配底部的按钮
     *
     * @param status
     */
    private void updateBottomButtons(String status) {
        // llCancelModify, llAcceptModifyCancel and tvCannotClick are hidden first, then only the
        // listed views are made visible. Codes that are not listed leave rlBottom's visibility as
        // it was.
        Util.setGone(llCancelModify);
        Util.setGone(llAcceptModifyCancel);
        Util.setGone(tvCannotClick);
        // Example: status "20" leaves only llAcceptModifyCancel visible inside a visible rlBottom.
        // Status "90" leaves only tvCannotClick visible.
        switch (status) {
            case "5":
            case "10":
                Util.setVisible(rlBottom, llCancelModify);
                break;
            case "20":
                Util.setVisible(rlBottom, llAcceptModifyCancel);
                break;
            case "30":
            case "35":
            case "40":
            case "45":
            case "50":
            case "60":
                // These statuses hide the whole bar, so the state of its children no longer
                // matters.
                Util.setGone(rlBottom);
                break;
            case "90":
                Util.setVisible(rlBottom, tvCannotClick);
                break;
            default:
                break;
        }
    }

    @Override public void onClick(View v) {
        // The base class handles the tap first, and then the id is matched here.
        super.onClick(v);

        switch (v.getId()) {
            // Dials the same number that the prompt in initContactText displays.
            case R.id.tvDial://拨打电话
                UtilIntent.dialNumber(mContext, "010-55550100");
                break;

            // tvCancel and tvCancelOrder open the same confirmation dialog. Only tvCancelOrder
            // records a tracking event.
            case R.id.tvCancel://取消
                showCancelOrderDialog();
                break;

            case R.id.tvModify://修改
                modifyOrder();
                break;

            // The contract screen gets only the order id. When it finishes, onResume reloads this
            // order.
            case R.id.tvAcceptContract://接受合同
                MobEvent.trackEventById(276);
                Intent i = new Intent(mContext, FillContractActivity.class);
                i.putExtra("id", orderId);
                startActivityForAnima(i);
                break;

            case R.id.tvModifyContract://修改合同
                MobEvent.trackEventById(277);
                // The "from" extra set to "modify" tells SetContractActivity that it was opened
                // for a change, not a first entry.
                Intent modify = new Intent(mContext, SetContractActivity.class);
                modify.putExtra("id", orderId);
                modify.putExtra("from", "modify");
                startActivityForAnima(modify);
                break;

            case R.id.tvCancelOrder://取消订单
                MobEvent.trackEventById(278);
                showCancelOrderDialog();
                break;

            case R.id.btn_bottom_take_picture://在线预览合同
                MobEvent.trackEventById(266);
                // Online preview needs a contract chosen from a group row. The sheet closes
                // whether or not a contract was chosen.
                if (selectedContract != null) {
                    IntentUtil.openUrl(
                            mContext, selectedContract.url,
                            "预览合同", getSupportFragmentManager());
                }
                bottomSheet.dismissSheet();
                break;

            // The email dialog opens while the sheet is dismissed, and the email is collected and
            // sent from that dialog.
            case R.id.btn_bottom_photo_album://邮箱预览合同
                MobEvent.trackEventById(267);
                showEmailDialog();
                bottomSheet.dismissSheet();
                break;

            case R.id.btn_bottom_picture_cancel://取消
                bottomSheet.dismissSheet();
                break;
        }
    }

    /**
     * 取消订单
     */
    private void showCancelOrderDialog() {
        // On confirm, the order is cancelled on the server. Result 1 triggers a reload, so the
        // status and buttons show the cancellation. Any other result shows the server's message.
        // The loading dialog is stopped before the result is checked.
        showMyDialogSuccess(R.layout.dialog_title_msg_positive,
                "取消订单", "您确定取消订单吗？", "确定",
                "取消", new DefaultAdapterPositiveMyDialog() {
                    @Override public void onPositiveAction(View v, MyDialogFragment dialog) {
                        showDialogLoading(false);

                        HashMap<String, String> params = new HashMap<>();
                        params.put(HttpApi.commandKey, "cancelSmallFundRequiremenOrder.cmd");
                        params.put("smallFundRequirementId", orderId);
                        HttpApi.requestWithoutCache(params, new MySuccessListener(
                                params, Result.class) {
                            public void handleResponse(Result response) {
                                stopDialogLoading();
                                if (response.result == 1) {
                                    loadOrderDetail();
                                } else {
                                    toast(response.message);
                                }
                            }

                            @Override public void handleResult(Object response) {
                                handleResponse((Result) response);
                            }
                        }, new MyDefaultErrorListener(mContext));
                    }
                });
    }

    /**
     * 修改需求
     */
    private void modifyOrder() {
        // Fetches the full requirement and hands it to MicroFinanceActivity. response.data goes
        // into a Bundle under "intentData", and that Bundle is itself an extra named "intentData",
        // so the receiver must unwrap the Bundle first. putSerializable requires data to be
        // Serializable.
        showDialogLoading(false);

        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "getSmallFundRequirement.cmd");
        params.put("smallFundRequirementId", orderId);

        HttpApi.requestWithoutCache(params, new MySuccessListener(
                params, MicroFModify.class) {
            public void handleResponse(MicroFModify response) {
                stopDialogLoading();
                if (response.result == 1 && response.data != null) {
                    Intent intent = new Intent(mContext, MicroFinanceActivity.class);
                    intent.putExtra("from", "modify");//标记从哪里跳转进入MicroFinanceActivity
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intentData", response.data);
                    intent.putExtra("intentData", bundle);
                    startActivityForAnima(intent);
                } else {
                    toast(response.message);
                }
            }

            @Override public void handleResult(Object response) {
                handleResponse((MicroFModify) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Success needs both result 1 and non-null data. Otherwise the server message is toasted,
        // and the page keeps whatever it showed before.
        showDialogLoading(false);

        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "smallFundRequirementGet.cmd");
        params.put("id", orderId);

        HttpApi.requestWithoutCache(params, new MySuccessListener(
                params, OrderDetail.class) {
            public void handleResponse(OrderDetail response) {
                stopDialogLoading();
                if (response.result == 1 && response.data != null) {
                    orderData = response.data;
                    showOrderDetail(response.data);
                } else {
                    toast(response.message);
                }
            }

            @Override public void handleResult(Object response) {
                handleResponse((OrderDetail) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * 输入邮箱
     */
    private void showEmailDialog() {
        // etEmail is assigned only in onNeutralClick, which this dialog uses to set up its
        // content. onPositiveClick reads etEmail, so the dialog must call onNeutralClick before
        // any confirm tap.
        showMyDialogSuccess(R.layout.dialog_email_contract, "我们将把合同模板发送至此邮箱",
                "", "确定", "取消", new InterfaceDialogClickListener() {
                    EditText etEmail;

                    @Override public void onNeutralClick(View rlDialogContainer,
                                                         MyDialogFragment dialog) {
                        etEmail = (EditText) rlDialogContainer.findViewById(R.id.etEmail);
                        UtilMethod.bindTextSizeWatcher(mContext, etEmail, "",
                                15, 15);
                    }

                    @Override public void onPositiveClick(View rlDialogContainer,
                                                          MyDialogFragment dialog) {
                        // An empty or malformed address shows a prompt and leaves the dialog open.
                        // A valid address dismisses the dialog first and then sends the request.
                        if (UtilString.isEmpty(etEmail.getText().toString())) {
                            toast("请输入邮箱");
                        } else if (!UtilString.isEmail(etEmail.getText().toString())) {
                            toast("请输入正确的邮箱");
                        } else {
                            dialog.dismiss();
                            sendContractEmail(etEmail.getText().toString());
                        }
                    }

                    @Override public void onNegativeClick(View rlDialogContainer,
                                                          MyDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 点击查看项目结构
     */
    private void showProjStructureDialog() {
        // Only the close icon dismisses this dialog, and it also hides the keyboard. The positive
        // and negative callbacks do nothing.
        showMyDialogCustom(R.layout.dialog_microf_proj_structure, new InterfaceDialogClickListener() {
                    ImageView ivClose;

                    @Override public void onNeutralClick(View rlDialogContainer,
                                                         final MyDialogFragment dialog) {
                        ivClose = (ImageView) rlDialogContainer.findViewById(R.id.ivClose);

                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.ivClose:
                                        dialog.dismiss();
                                        Util.hideKeyboard(MicroFOrderDetailActivity.this);
                                        break;
                                }
                            }
                        };

                        ivClose.setOnClickListener(clickListener);
                    }

                    @Override public void onPositiveClick(View rlDialogContainer,
                                                          MyDialogFragment dialog) {
                        return;
                    }

                    @Override public void onNegativeClick(View rlDialogContainer,
                                                          MyDialogFragment dialog) {
                        return;
                    }
                }
        );
    }
}
