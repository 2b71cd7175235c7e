/*
 * Shows a fund-service channel order handed in by the launching intent, lets the user fill in a
 * channel offer for it, and sends that offer to the server. onCreate binds the views, then
 * loadChannelOrder reads the order, and showOrderData and initSelections fill the form and seed
 * the selection state: checked file and bank items, their free-text "other" values and the memo.
 * Clicks open single-choice dialogs or child screens (SelectItemActivity for request codes 101 and
 * 102, RemarkActivity for 103), and onActivityResult replaces that state with what they return.
 * The commit row runs validateInput and, only if it passes, submitChannel, which sends all fields
 * as one command and then shows a success dialog or the server's message.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.activity.tool.SelectItemActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.fundservice.FundServiceChannelOrderWaitDetail;
import com.jalbetia.finance.model.fundservice.HandleOrderId;
import com.jalbetia.finance.model.fundservice.IdNameEntity;
import com.jalbetia.finance.model.fundservice.ValueDescriptionEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置通道服务activity
 */
public class SetChannelServiceActivity extends BaseActivity {
    @Bind(R.id.fivChannelAgencyName)FormItemView fivChannelAgencyName;
    @Bind(R.id.fivChannelNeedAgency)FormItemView fivChannelNeedAgency;
    @Bind(R.id.fivDxzfProj)FormItemView fivDxzfProj;
    @Bind(R.id.fivChannelType)FormItemView fivChannelType;
    @Bind(R.id.fivChannelApproval)FormItemView fivChannelApproval;
    @Bind(R.id.fivChannelRate)FormItemView fivChannelRate;
    @Bind(R.id.fivTel)FormItemView fivTel;
    @Bind(R.id.fivFilesNeed)FormItemView fivFilesNeed;
    @Bind(R.id.fivCorAgency)FormItemView fivCorAgency;
    @Bind(R.id.fivRemark)FormItemView fivRemark;
    @Bind(R.id.tvCommitChannel)TextView tvCommitChannel;
    @Bind(R.id.rlCommitChannel)RelativeLayout rlCommitChannel;

    /**
     * Choices for the approval-time dialog, from one to eight weeks. approvalDayIndex is the
     * preselected position, and the chosen label with 周 removed is what gets submitted.
     */
    private String[] approvalDayOptions = {"1周","2周","3周","4周","5周","6周","7周","8周"};
    private int approvalDayIndex;

    /**
     * Holds the descriptions of channelTypes in the same order, so one dialog position indexes
     * both. It stays null when the order carries no channel types.
     */
    public String[] channelTypeNames;
    public ArrayList<ValueDescriptionEntity> channelTypes;
    private int channelTypeIndex;
    /**
     * Value of the chosen channel type that is sent to the server. It stays 0 until the user picks
     * an entry in the dialog.
     */
    private int channelTypeValue;
    private ArrayList<String> fileList;
    /**
     * Check-list items that are handed to SelectItemActivity. The list is built from fileList with
     * nothing checked, and it is replaced as a whole by the list that screen returns.
     */
    private ArrayList<SelectItem> selectedFiles;
    private String checkListOther;
    private ArrayList<IdNameEntity> cooperateBankList;
    private ArrayList<SelectItem> selectedBanks;
    private String cooperateBankOther;
    private String memo;
    /**
     * Order passed in by the launching screen. Each submit reads requirementId from its data.
     */
    private  FundServiceChannelOrderWaitDetail.DataEntity channelOrder;

    //加载通道服务信息
    private void loadChannelOrder(){
        // The order arrives as a Serializable inside a bundle extra, and both the extra and the
        // bundle entry use the key channelOrder.
        Bundle bundle = getIntent().getBundleExtra("channelOrder");
        channelOrder = (FundServiceChannelOrderWaitDetail.DataEntity)bundle.getSerializable("channelOrder");

        showOrderData();
    }

    private void showOrderData(){
        // Without an order, or without its data, the matching rows stay blank. When the order
        // itself is missing, initSelections is skipped, so the selection lists stay null until
        // their rows are clicked.
        if(null != channelOrder) {
            FundServiceChannelOrderWaitDetail.DataEntity.InnerDataEntity data = channelOrder.data;
            if(null != data){
                fivChannelAgencyName.setText(data.agencyName);
                fivChannelNeedAgency.setText(data.requirementOwnerName);

                // requirementType decides how the project row looks. Types 1 and 2 show the listed
                // company name followed by its code in brackets. Types 2 and 3 first switch the
                // row to the PLAINTEXT item type and rebuild its views before any text is set.
                // Type 3 shows the fixed 证券组合 label instead of a company.
                if(data.requirementType.equals("1")) {
                    fivDxzfProj.setText(data.listcoName);
                    fivDxzfProj.setSuffixText("[" + data.listcoCode + "]");
                }

                if(data.requirementType.equals("2")) {
                    fivDxzfProj.setItemType(FormItemView.ItemType.PLAINTEXT.index);
                    fivDxzfProj.resetViews();
                    fivDxzfProj.setText(data.listcoName);
                    fivDxzfProj.setSuffixText("[" + data.listcoCode + "]");
                }

                if(data.requirementType.equals("3")) {//证券组合
                    fivDxzfProj.setItemType(FormItemView.ItemType.PLAINTEXT.index);
                    fivDxzfProj.resetViews();
                    fivDxzfProj.setText("证券组合");
                }
            }

            initSelections();
        }
    }

    private void initSelections(){
        cooperateBankList = (ArrayList<IdNameEntity>)channelOrder.cooperateBank;
        fileList = (ArrayList<String>)channelOrder.fileList;
        channelTypes = (ArrayList<ValueDescriptionEntity>)channelOrder.channelType;
        // Names are built only for a non-empty list, so the type dialog's choices stay null
        // otherwise.
        if(null != channelTypes && channelTypes.size() > 0){
            channelTypeNames = new String[channelTypes.size()];
            for(int i=0; i<channelTypes.size(); i++){
                ValueDescriptionEntity channelEntity = channelTypes.get(i);
                channelTypeNames[i] =  channelEntity.description;
            }
        }

        // The stored approvalDay is a bare number, and it is matched against the labels with 周
        // appended. For example, 3 matches 3周 at index 2, which fills the field and becomes the
        // dialog's preselected position. A value outside one to eight leaves both the field and
        // the index unchanged.
        if(!UtilString.isEmpty(channelOrder.data.approvalDay)) {
            for (int i = 0; i < approvalDayOptions.length; i++) {
                if (approvalDayOptions[i].equals(channelOrder.data.approvalDay + "周")) {
                    fivChannelApproval.setText(approvalDayOptions[i]);
                    approvalDayIndex = i;
                }
            }
        }

        fivChannelRate.setText(channelOrder.data.feeRate);
        fivTel.setText(channelOrder.data.serviceTel);

        //需要提交的材料清单
       selectedFiles = new ArrayList<>();
        // Every file starts unchecked. The saved checkList is comma-separated item text, and each
        // item whose text equals one of its entries is then checked. For example, "A,C" checks A
        // and C, and names that are not in fileList are ignored.
        for(String content : fileList){
            selectedFiles.add(new SelectItem(false,content,0));
        }
        //默认已选的项
        if(!UtilString.isEmpty(channelOrder.data.checkList)){
            String[] chooseFiles = channelOrder.data.checkList.split(",");
            if(null != chooseFiles && chooseFiles.length>0){
                for(String chooseFile : chooseFiles){
                    for(SelectItem item:selectedFiles){
                        if(chooseFile.equals(item.content)){
                            item.checked = true;
                        }
                    }
                }
            }
        }
        this.checkListOther = channelOrder.data.checkListOther;

        //合作的优先级机构
        selectedBanks = new ArrayList<>();
        // Banks are listed by name, and the saved cooperateBank string is matched against those
        // names, not against ids.
        for(IdNameEntity bankName : cooperateBankList){
            selectedBanks.add(new SelectItem(false, bankName.name,0));
        }
        //默认已选的项
        if(!UtilString.isEmpty(channelOrder.data.cooperateBank)){
            String[] chooseBanks = channelOrder.data.cooperateBank.split(",");
            if(null != chooseBanks && chooseBanks.length > 0){
                for(String chooseBank : chooseBanks){
                    for(SelectItem item:selectedBanks){
                        if(chooseBank.equals(item.content)){
                            item.checked = true;
                        }
                    }
                }
            }
        }
        this.cooperateBankOther = channelOrder.data.cooperateBankOther;

        this.memo = channelOrder.data.memo;

        // A row shows 已添加 when joinCheckedContentsWithSuffix returns non-empty text for the
        // checked items plus the free-text value. validateInput applies the same test before a
        // submit.
        if(!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedFiles, checkListOther))) //已添加
        {
            fivFilesNeed.setText("已添加");
        }

        if(!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedBanks, cooperateBankOther) )) //已添加
        {
            fivCorAgency.setText("已添加");
        }

        if(!UtilString.isEmpty(memo)) //已添加
        {
            fivRemark.setText("已添加");
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast only for the first failure. It returns
     * true only when every check passes.
     */
    private boolean validateInput(){
        boolean isPass = false;
        // The type row still showing the 请选择 prompt means no type has been picked in the dialog.
        if(fivChannelType.getText().equals("请选择")){
            toast("请选择通道类型");
        } else if(fivChannelApproval.getPlainTextView().getText().toString().equals("请选择")) {
            toast("请选择通道审批时间");
        } else if (UtilString.parseDouble(fivChannelRate.getText(), -1.0) < 0.0
                || UtilString.parseDouble(fivChannelRate.getText(), -1.0) > 50.0) {
            // Text that does not parse counts as -1.0 and so fails the lower bound. For example,
            // 50 passes, while 50.5 and empty text are rejected.
            toast("通道费率：请输入0～50%的数值（小数点后最多保留两位）");
        } else if(UtilString.isEmpty(fivTel.getText())){
            toast("请输入咨询电话");
        } else if (!UtilString.isMobile(fivTel.getText()) && !UtilString.isTelephone(fivTel.getText())) {
            // Either a mobile or a landline format is accepted. Empty input was already rejected
            // by the check before this one.
            toast("咨询电话格式错误：\n手机号为以1开头的11位数字，固话格式为区号－电话");
        } else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedFiles, checkListOther))) {
            // A free-text "other" value alone is enough to pass the file and bank checks, even
            // when no item is checked.
            toast("请至少选择一项或输入一项需要提交的材料清单");
        } else if (UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedBanks, cooperateBankOther))) {
            toast("请至少选择一家或输入一家合作的优先级机构");
        } else{
            isPass = true;
        }

        return isPass;
    }

    //调用接口提交通道订单
    private void submitChannel(){
        // The loading dialog opens before the request, and handleOrderResult closes it through
        // stopDialogLoading once a reply arrives.
        Util.showLoadingDialog(this, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(HttpApi.commandKey, "channelTakeOrder.cmd");
        params.put("requirementId", String.valueOf(channelOrder.data.requirementId));
        params.put("channelType", String.valueOf(channelTypeValue));
        // Strips the week unit from the label, so 3周 is sent as 3.
        params.put("approvalDay", fivChannelApproval.getText().replace("周",""));
        params.put("feeRate", fivChannelRate.getText());
        params.put("serviceTel", fivTel.getText());
        // Only the texts of checked items go into checkList and cooperateBank. The free-text
        // values are sent separately as checkListOther and cooperateBankOther.
        params.put("checkList", UtilMethod.joinCheckedContents(selectedFiles));
        params.put("cooperateBank", UtilMethod.joinCheckedContents(selectedBanks));
        params.put("memo", memo);
        params.put("checkListOther", checkListOther);
        params.put("cooperateBankOther", cooperateBankOther);

        HttpApi.requestWithoutCache(params, new MySuccessListener(params,
                HandleOrderId.class) {
            public void handleOrderResult(final HandleOrderId result) {
                stopDialogLoading();
                // result 1 means the offer was accepted. Any other value shows the server's
                // message and leaves the form open so it can be submitted again.
                if (result.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功",
                            "您可能并不是唯一为该通道需求方提供通道的服务机构",
                            "查看订单", "返回首页", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            dialog.dismiss();
                            // Closes this screen and any open ChannelOrderDetailActivity, so the
                            // new detail screen is not stacked on an old one. The detail screen
                            // opens only for a positive order id, and it always gets
                            // requirementType 2.
                            finish();

                            if (ChannelOrderDetailActivity.current != null) ChannelOrderDetailActivity.current.finish();

                            HandleOrderId.DataEntity data = result.data;
                            if(data != null && data.id > 0) {
                                Intent intent = new Intent(mContext, ChannelOrderDetailActivity.class);
                                intent.putExtra("orderId", data.id);
                                intent.putExtra("requirementType", 2);
                                startActivityForAnima(intent);
                            }
                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment dialog) {
                            dialog.dismiss();

                            // This relies on MainTabActivity.getInstance() returning a live
                            // instance. The first tab is selected before the container is brought
                            // to the front, then this screen closes with the bottom-out animation.
                            MainTabActivity.getInstance().selectTab(0);

                            Intent intent = new Intent(mContext,
                                    MainTabActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.steady,
                                    R.anim.push_bottom_out);
                            finish();
                        }
                    });
                } else {
                    Util.showToast(mContext, result.message);
                }


            }

            @Override
            public void handleResult(Object result) {
                // The listener passes back a plain Object, which is cast to HandleOrderId, the
                // class given to MySuccessListener above.
                handleOrderResult((HandleOrderId) result);
            }
        }, new MyDefaultErrorListener(mContext));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both list screens report success with RESULT_OK. Their bundle replaces the whole item
        // list and the "other" text, and the row label is recomputed either way: 已添加 when
        // something remains, empty otherwise.
        if (resultCode == RESULT_OK){
            switch(requestCode){
                case 101:
                    if(null!= data) {
                        Bundle bundle = data.getBundleExtra("itemList");
                        selectedFiles =  bundle.getParcelableArrayList("itemList");
                        checkListOther = data.getStringExtra("other");
                    }
                    if(!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedFiles, checkListOther))) {
                        fivFilesNeed.setText("已添加");
                    }else{
                        fivFilesNeed.setText("");
                    }
                    break;
                case 102:
                    if(null!= data) {
                        Bundle bundle = data.getBundleExtra("itemList");
                        selectedBanks =  bundle.getParcelableArrayList("itemList");
                        cooperateBankOther = data.getStringExtra("other");
                    }

                    if(!UtilString.isEmpty(UtilMethod.joinCheckedContentsWithSuffix(selectedBanks, cooperateBankOther))) {
                        fivCorAgency.setText("已添加");
                    }else{
                        fivCorAgency.setText("");
                    }
                    break;
            }
        }
        // The remark screen's result is used only with result code 154. Any returned content, even
        // empty, replaces memo and decides the row label.
        if (resultCode == 154){
            switch(requestCode){
                case 103:
                    if(data!=null) {memo = data.getStringExtra("content");}
                    if(!UtilString.isEmpty(memo)) //已添加
                    {
                        fivRemark.setText("已添加");
                    }else{
                        fivRemark.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.fivChannelType:
                // The dialog preselects the last choice. Picking an entry sets the label, the
                // index and channelTypeValue from the same position in channelTypes.
                new AlertDialog.Builder(mContext).setTitle("请选择通道类型")
                        .setSingleChoiceItems(channelTypeNames, channelTypeIndex, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivChannelType.setText(channelTypeNames[which]);
                                channelTypeIndex = which;
                                channelTypeValue = channelTypes.get(channelTypeIndex).value;

                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.fivChannelApproval: //选择通道评审周期
                new AlertDialog.Builder(mContext).setTitle("请选择通道审批时间")
                        .setSingleChoiceItems(approvalDayOptions, approvalDayIndex, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivChannelApproval.setText(approvalDayOptions[which]);
                                approvalDayIndex = which;
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null).show();
                break;

            case R.id.fivFilesNeed: //选择需要提交的资料清单
                // The list is built unchecked from fileList if it does not exist yet, so the
                // picker always receives a list to edit.
                if(null == selectedFiles) {
                    selectedFiles = new ArrayList<SelectItem>();
                    for (String name : fileList) {
                        selectedFiles.add(new SelectItem(false, name, 0));
                    }
                }

                Intent intent = new Intent();
                intent.setClass(this, SelectItemActivity.class);
                intent.putExtra("title", "需要提交的资料清单");

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("itemList", selectedFiles);
                intent.putExtra("itemList", bundle);
                intent.putExtra("other", checkListOther);
                startActivityForResultAndAnima(intent, 101);
                break;

            case R.id.fivCorAgency: //合作的优先级机构
                if(null == selectedBanks){
                    selectedBanks = new ArrayList<SelectItem>();
                    for(IdNameEntity bank : cooperateBankList){
                        selectedBanks.add( new SelectItem(false, bank.name, 0));
                    }
                }
                Intent bankIntent = new Intent();
                bankIntent.setClass(this, SelectItemActivity.class);
                // Unlike the file picker, the bank picker is also passed searchindex set to true.
                bankIntent.putExtra("searchindex", true);
                bankIntent.putExtra("title", "合作的优先级机构");

                Bundle bankBundle = new Bundle();
                bankBundle.putParcelableArrayList("itemList", selectedBanks);
                bankIntent.putExtra("itemList", bankBundle);
                bankIntent.putExtra("other", cooperateBankOther);
                startActivityForResultAndAnima(bankIntent,102);
                break;
            case R.id.fivRemark:
                Intent intentRemark = new Intent();
                intentRemark.setClass(this, RemarkActivity.class);
                intentRemark.putExtra("content", memo);
                // Passes the current memo and remarkNum 200 to RemarkActivity, whose result comes
                // back to case 103 in onActivityResult.
                intentRemark.putExtra("remarkNum", 200);
                startActivityForResultAndAnima(intentRemark, 103);
                break;

            case R.id.rlCommitChannel: //提交通道服务
                // Nothing is sent unless every field passes validation, and a failing check has
                // already shown its own toast.
                if(validateInput()){
                    submitChannel();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_setchannelservice, LAYOUT_TYPE_HEADER);
        // Views must be bound before loadChannelOrder runs, because it writes into them.
        ButterKnife.bind(this);
        setHeaderBar("设置通道服务");

        loadChannelOrder();

        // All clickable rows are routed to this activity's onClick, which dispatches on view id.
        Util.setOnClickListeners(this, rlCommitChannel);
        Util.setOnClickListeners(this,
                fivChannelType, fivChannelApproval, fivFilesNeed, fivCorAgency, fivRemark);
    }
}
