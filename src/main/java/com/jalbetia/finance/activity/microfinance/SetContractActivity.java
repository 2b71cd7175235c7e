/*
 * Loads financing terms for one requirement, turns the server's part lists into form rows in two
 * containers, and submits the collected values. onCreate reads the "id" and "from" extras, then
 * calls loadContract. loadContract picks its command by whether from equals "modify", and its
 * response feeds fillContainers, which calls createItemView for each item. Select rows that share
 * a synLabel are grouped in viewsByLabel, so a choice in one moves the others too. A commit tap
 * validates both containers and posts the terms; on success the activity either finishes or opens
 * the order detail.
 */
package com.jalbetia.finance.activity.microfinance;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.microfinance.ListValueEntity;
import com.jalbetia.finance.model.microfinance.RequestItem;
import com.jalbetia.finance.model.microfinance.RequestList;
import com.jalbetia.finance.model.microfinance.SetContract;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.FormItemView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设置融资条款&生成合同
 */
public class SetContractActivity extends BaseActivity {


    @Bind(R.id.llContainerA)
    LinearLayout llContainerA;
    @Bind(R.id.llContainerB)
    LinearLayout llContainerB;
    @Bind(R.id.tvCommit)
    TextView tvCommit;

    /**
     * Requirement id from the intent; it is the lookup key when loading and is sent again as "id"
     * on submit.
     */
    String requirementId;
    /**
     * Compared with "modify" to choose the load command, to prefill existing values and to decide
     * where a successful submit goes.
     */
    String from;
    /**
     * Maps a synLabel to every select view carrying it; filled while rows are built and read
     * whenever a choice is made.
     */
    HashMap<String, ArrayList<FormItemView>> viewsByLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_microf_set_contract, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("设置融资条款");

        requirementId = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");

        // Must exist before loadContract, because createItemView writes into it from the response
        // callback.
        viewsByLabel = new HashMap<>();

        setClickListen(this, tvCommit);

        loadContract();
    }

    private void loadContract() {
        showDialogLoading(false);

        HashMap params = new HashMap<>();
        // Modify mode fetches the saved terms under smallFundRequirementId; otherwise the
        // requirement itself is fetched under id, so the two commands take different parameter
        // names.
        if (UtilString.isEqual(from, "modify")) {
            //修改合同
            params.put(HttpApi.commandKey, "getFinancingTerms.cmd");
            params.put("smallFundRequirementId", requirementId);
        }else {
            //生成合同
            params.put(HttpApi.commandKey, "smallFundRequirementGet.cmd");
            params.put("id", requirementId);
        }
        MySuccessListener listener = new MySuccessListener(params, SetContract.class) {
            public void onContractResponse(SetContract contract) {
                stopDialogLoading();
                // The form is built only when result is 1 and data is present; any other response
                // shows the server message and leaves both containers empty.
                if(contract.result == 1 && contract.data != null) {
                    fillContainers(contract.data);
                }else {
                    toast(contract.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                // The cast matches the SetContract class given to this listener's constructor.
                onContractResponse((SetContract) response);
            }
        };

        HttpApi.requestWithoutCache(params, listener, new MyDefaultErrorListener(mContext));
    }

    private void fillContainers(SetContract.DataEntity data) {
        // Expects at least one part list, and the first one always fills container A.
        ArrayList<RequestList> rList = (ArrayList) data.list;
        ArrayList<RequestItem> contractPart1 = (ArrayList) rList.get(0).partList;

        for (int i = 0; i < contractPart1.size(); i++) {
            RequestItem item = contractPart1.get(i);

            View itemView = createItemView(item);
            // Unknown field types yield null and are skipped, so they get no divider either.
            if(itemView!=null){
                llContainerA.addView(itemView);
                llContainerA.addView(ViewUtil.createIndentedDivider(mContext, "#f0f2f5", 12.0F));
            }

        }
        // A second part, when present, fills container B; any parts after the second are not
        // shown.
        if(rList.size()>1){
            ArrayList<RequestItem> contractPart2 = (ArrayList) rList.get(1).partList;
            for (int i = 0; i < contractPart2.size(); i++) {
                RequestItem item = contractPart2.get(i);
                View itemView = createItemView(item);
                if(itemView!=null){
                    llContainerB.addView(itemView);
                    llContainerB.addView(ViewUtil.createIndentedDivider(mContext, "#f0f2f5", 12.0F));
                }
            }
        }

    }


    /**
     * Builds one row by fieldType: select gives a FormItemView with a choice dialog, text gives a
     * FormItemView, and list gives a titled block of rows; any other type returns null.
     */
    private View createItemView(final RequestItem item) {
        View view = null;
        if (item.fieldType.equals("select")) {
            final FormItemView formView = new FormItemView(mContext, item.fieldName, "请选择", "", 2);
            view = formView;

            if(UtilString.isEqual(from, "modify")){
                //修改合同时显示已有的值
                formView.setText(item.realValue);
                formView.setRequestValue(item.realValue);
            }
            formView.setRequestParam(item.filed);
            //记录标签与view列表map关系
            if(!UtilString.isEmpty(item.synLabel)) {
                formView.setTag(item.synLabel);
                // The first view with a label creates its list and later views append to it, so
                // list order follows build order across both containers.
                ArrayList<FormItemView> views = viewsByLabel.get(item.synLabel);
                if (views != null) {
                    views.add(formView);
                } else {
                    views = new ArrayList<>();
                    views.add(formView);
                    viewsByLabel.put(item.synLabel, views);
                }
            }
            if(item.fieldValueList!=null && item.fieldValueList.size()>0){
                formView.items = new String[item.fieldValueList.size()];
                // A position of -1 opens the dialog with nothing checked. In modify mode it
                // becomes the index of the entry equal to realValue, or the last such index if the
                // value repeats. For example, values "3","6","12" with realValue "6" give position
                // 1.
                formView.position = -1;
                int k=0;
                for (String s : item.fieldValueList) {
                    if(UtilString.isEqual(from, "modify") && s.equals(item.realValue)){
                        formView.position = k;
                    }
                    formView.items[k] = s;
                    k++;
                }
                formView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("请选择" + formView.getKeyTextView().getText())
                                .setSingleChoiceItems(formView.items, formView.position, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        formView.position = which;
                                        formView.setText(formView.items[formView.position]);
                                        // The request value is read from fieldValueList, which
                                        // holds the same strings copied into items, so it equals
                                        // the text just shown.
                                        formView.setRequestValue(String.valueOf(item.fieldValueList.get(formView.position)));
                                        dialog.dismiss();

                                        //同步相关select
                                        String label = (String)formView.getTag();
                                        if(!UtilString.isEmpty(label) && viewsByLabel!=null) {
                                            ArrayList<FormItemView> itemViews = viewsByLabel.get(label);
                                            if (itemViews != null && itemViews.size() > 0) {
                                                // Every view with this label, including the one just
                                                // picked, moves to the same index. Choosing index 2
                                                // updates a linked select with three entries but
                                                // skips one with two.
                                                for (FormItemView v : itemViews) {
                                                    //判断事件触发元素尺寸要大于本元素，避免错位或者异常
                                                    if (v.items.length > which) {
                                                        v.position = which;
                                                        v.setText(v.items[v.position]);
                                                        // Linked views take their request value from their
                                                        // displayed text, not from their own item's value
                                                        // list.
                                                        v.setRequestValue(String.valueOf(v.getText()));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });
            }
        } else if (item.fieldType.equals("text")) {
            // defaultValue is passed as the hint and the request value starts as fieldValue;
            // modify mode changes only the displayed text to realValue.
            final FormItemView formView = new FormItemView(mContext, item.fieldName,item.defaultValue, "", 1);
            view = formView;
            formView.setRequestParam(item.filed);
            formView.setRequestValue(item.fieldValue);
            if(UtilString.isEqual(from, "modify")){
                //修改合同时显示已有的值
                formView.setText(item.realValue);
            }
        }else if (item.fieldType.equals("list")) {
            //列表样式
            LinearLayout llList = new LinearLayout(mContext);
            view = llList;
            llList.setLayoutParams(ViewUtil.createLayoutParams(3));
            llList.setOrientation(LinearLayout.VERTICAL);

            TextView tvTitle = new TextView(mContext);
            LinearLayout.LayoutParams titleParams = ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dp2px(50.0F));
            titleParams.leftMargin = Util.dp2px(16.0F);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setText(item.fieldName);
            tvTitle.setTextSize(14);
            tvTitle.setTextColor(Color.parseColor("#0b182f"));
            tvTitle.setLayoutParams(titleParams);
            llList.addView(tvTitle);

            // Each listValues entry becomes a 50dp row under the 50dp title.
            for (ListValueEntity listValue : item.listValues) {
                View llItem = UtilMethod.createBuyLimitItemView(mContext, listValue, Util.dp2px(50.0F));
                llList.addView(llItem);
            }

        }
        return view;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCommit:
                MobEvent.trackEventById(265);
                // Submission starts only when both containers pass validation.
                if(validateInput()){
                    submitContract();
                }
                break;

            default:
                break;
        }
    }

    private boolean validateInput() {
        // Short-circuits, so container B is checked only when A is valid.
        return UtilMethod.isFormValid(llContainerA) && UtilMethod.isFormValid(llContainerB);
    }

    private void submitContract() {
        Util.showLoadingDialog(this, false, "合同生成中");
        final HashMap params = new HashMap<>();
        params.put(HttpApi.commandKey, "submitFinancingTerms.cmd");

        UtilMethod.collectFormParams(llContainerA, params);
        UtilMethod.collectFormParams(llContainerB, params);

        // Added after the form values, so this put replaces any form entry stored under the same
        // key.
        params.put("id", requirementId);

        MySuccessListener listener = new MySuccessListener(params, Result.class) {
            public void onResultResponse(Result result) {
                Util.postDialogUpdate();
                if(result.result == 1) {
                    // Modify mode returns to the previous screen; a newly generated contract goes
                    // on to the order detail screen.
                    if(UtilString.isEqual(from,"modify")){
                        finish();
                    }else {
                        gotoMicroFOrderDetail();
                    }
                }else {
                    toast(result.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                onResultResponse((Result) response);
            }
        };

        HttpApi.requestWithoutCache(params, listener, new MyDefaultErrorListener(mContext));
    }

    /**
     * Passes the same requirement id and finishes this screen, so going back from the detail
     * screen skips the terms form.
     */
    private void gotoMicroFOrderDetail() {
        Intent intent = new Intent(mContext, MicroFOrderDetailActivity.class);
        intent.putExtra("id", requirementId);
        startActivityForAnima(intent);
        finish();
    }

}
