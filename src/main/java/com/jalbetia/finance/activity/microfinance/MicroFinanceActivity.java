/*
 * Collects a structured-financing request and submits it as a command request: a project type,
 * purchase targets picked through a search screen, and an own-fund amount from which the required
 * fund is derived. initData chooses between a fresh form and a modify form filled from a
 * serialized ModifyEntity. projItems is the single list that renderProjects draws into
 * llProjContainer, and that the row handlers, onActivityResult and submitForm read or change.
 * typeIndex indexes both titles and typeValues and drives the leverage label, notice text, fund
 * multiplier and validation ranges. Every list change is followed by a full re-render rather than
 * an in-place view update.
 */
package com.jalbetia.finance.activity.microfinance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfSingleDesSearchActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.microfinance.ModifyEntity;
import com.jalbetia.finance.model.microfinance.PreAuthAddAgency;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description: 极速结构化融资
 */

public class MicroFinanceActivity extends BaseActivity {

    /**
     * The bound fields below are filled by the generated ViewBinder during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    @Bind(R.id.llDzProjContainer)
    LinearLayout llDzProjContainer;
    @Bind(R.id.llProjContainer)
    LinearLayout llProjContainer;
    @Bind(R.id.fivType)
    FormItemView fivType;
    @Bind(R.id.tvAddProj)
    TextView tvAddProj;
    @Bind(R.id.fivLeverRatio)
    FormItemView fivLeverRatio;
    @Bind(R.id.fivFundOwn)
    FormItemView fivFundOwn;
    @Bind(R.id.fivFundNeed)
    FormItemView fivFundNeed;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.tvNotice)
    TextView tvNotice;

    /**
     * titles and typeValues are parallel arrays: the label and the request value at the same
     * typeIndex describe one project type.
     */
    private String[] titles;
    private String[] typeValues;
    /**
     * Defaults to 0, so before any choice the form calculates and validates as the first type.
     */
    private int typeIndex;
    private ArrayList<ProjItem> projItems;
    /**
     * Value of the "from" extra; only "modify" changes behaviour, which also adds the id to the
     * submitted request.
     */
    private String source;
    private ModifyEntity modifyEntity;
    /**
     * The item whose input row was tapped, kept across the search screen so onActivityResult knows
     * which entry to fill. It refers to the ProjItem object rather than its view, so it survives
     * re-rendering.
     */
    private ProjItem editingItem;
    private String modifyId;

    /**
     * One purchase target: needsSelection true shows the input prompt, false shows the filled name
     * and code. Gson also builds instances from the buySubject JSON, matching the fields code and
     * name.
     */
    public class ProjItem {
        public boolean needsSelection = true;//是否需要选择
        public String code;
        public String name;

        /**
         * Both constructors start with empty code and name, which joinSubjectCodes emits as empty
         * segments.
         */
        public ProjItem(boolean needsSelection) {
            this.needsSelection = needsSelection;
            this.name = "";
            this.code = "";
        }

        public ProjItem() {
            this.needsSelection = true;
            this.code = "";
            this.name = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before initData and setListen, because both touch bound
        // views.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_microfinance_submit, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("极速结构化融资");
        initData();
        setListen();
    }

    private void initData() {
        titles = new String[]{"定增项目", "二级市场项目"};
        typeValues = new String[]{"1", "2"};
        projItems = new ArrayList<>();
        //记录当前Activity数据来源
        source = this.getIntent().getStringExtra("from");
        // In modify mode the saved request is read from a Bundle nested under "intentData"; if
        // that bundle is absent, nothing is filled or rendered.
        if (UtilString.isEqual(source, "modify")) {//修改申请
            Bundle b = getIntent().getBundleExtra("intentData");
            if (b != null) {
                modifyEntity = (ModifyEntity) b.getSerializable("intentData");
                modifyId = String.valueOf(modifyEntity.id);
                fillModifyData();
            }
        } else {//普通申请
            // Rendering the empty list inserts one blank item, so a new request starts with a
            // single input row.
            renderProjects(llProjContainer, projItems);
        }
    }

    /**
     * Rebuilds the whole container: clears it, inflates one row per item, and wires each row's
     * handlers to that row's ProjItem. An empty list first gets a blank ProjItem appended, so this
     * mutates the caller's list. The handlers always re-render llProjContainer with projItems,
     * whatever arguments were passed here.
     */
    private void renderProjects(LinearLayout container, ArrayList<ProjItem> items) {
        if (container != null) {
            UtilMethod.clearLayouts(container);
            if (items == null) return;
            final ArrayList<ProjItem> datas = items;
            if (datas.size() == 0) {
                datas.add(new ProjItem());
            }
            int index = 0;
            for (final ProjItem projItem : datas) {
                View v = View.inflate(mContext, R.layout.item_microf_addproj, null);
                TextView tvTip = (TextView) v.findViewById(R.id.tvTip);
                TextView tvListcoName = (TextView) v.findViewById(R.id.tvListcoName);
                TextView tvListcoCode = (TextView) v.findViewById(R.id.tvListcoCode);
                TextView tvInput = (TextView) v.findViewById(R.id.tvInput);
                ImageView ivClear = (ImageView) v.findViewById(R.id.ivClear);
                LinearLayout llListcoContainer = (LinearLayout) v.findViewById(R.id.llListcoContainer);
                LinearLayout llDelete = (LinearLayout) v.findViewById(R.id.llDelete);
                View vLine = v.findViewById(R.id.vLine);
                // Labels follow position from 1, so deleting the first of three rows renumbers the
                // remaining two as 1 and 2.
                tvTip.setText("买入标的" + String.valueOf(index + 1));
                // The last row hides its connecting line; a single row is also the last, so it
                // shows no line.
                if (index == datas.size() - 1) {//末尾的向下虚线
                    Util.setGone(vLine);
                }
                // A row shows either the input prompt or the chosen name and code, never both.
                if (projItem.needsSelection) {//需要输入
                    Util.setGone(llListcoContainer);
                    Util.setVisible(tvInput);
                    tvInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item to fill is stored before the search opens, and the result
                            // returns to onActivityResult under the same request code.
                            editingItem = projItem;
                            Intent intent = new Intent(MicroFinanceActivity.this, DxzfSingleDesSearchActivity.class);
                            startActivityForResultAndAnima(intent, 0x03E9);
                        }
                    });
                } else {//已经选择过
                    Util.setGone(tvInput);
                    Util.setVisible(llListcoContainer);
                    tvListcoName.setText(projItem.name);
                    tvListcoCode.setText("[" + projItem.code + "]");
                }
                // Clearing keeps the item in the list but returns it to the input state, so the
                // row count is unchanged.
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        projItem.code = "";
                        projItem.name = "";
                        projItem.needsSelection = true;
                        renderProjects(llProjContainer, projItems);
                    }
                });
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the only item leaves the list empty, and the re-render then
                        // adds a fresh blank item, so at least one row always remains.
                        projItems.remove(projItem);
                        renderProjects(llProjContainer, projItems);
                    }
                });
                container.addView(v);
                index++;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the search request started from a row are handled.
        if (resultCode == RESULT_OK && requestCode == 0x03E9) {
            String listcoCode = data.getStringExtra("listcoCode");
            String listcoName = data.getStringExtra("listcoName");
            if (editingItem != null) {
                boolean fail = false;//是否添加失败(说明已经添加过)
                // The duplicate check covers every item's code, including editingItem's own, so
                // the code it already holds also counts as a duplicate.
                if (projItems != null && projItems.size() > 0) {
                    for (ProjItem item : projItems) {
                        String code = item.code;
                        if (code.equals(listcoCode)) {
                            fail = true;
                            break;
                        }
                    }
                }
                if (fail) {
                    toast("不得添加重复标的");
                } else {
                    // On success the item switches to the selected state, and the redraw shows its
                    // name and code.
                    editingItem.name = listcoName;
                    editingItem.code = listcoCode;
                    editingItem.needsSelection = false;
                    renderProjects(llProjContainer, projItems);
                }
            }
        }
    }

    /**
     * Joins each item's code with commas in list order. For example, codes "A" and "B" give "A,B";
     * an item still awaiting selection adds an empty segment, so "A" and "" give "A,"; an empty
     * list gives "".
     */
    private String joinSubjectCodes(ArrayList<ProjItem> items) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            String code = items.get(i).code;
            result.append(code);
            if (i != items.size() - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * Fills the form from modifyEntity. The type, leverage label and notice are set as the type
     * dialog would set them, plus the request value on fivType. For type 1 it also loads the
     * purchase targets from the buySubject JSON, then sets the own fund and the derived required
     * fund.
     */
    private void fillModifyData() {

        int projectType = modifyEntity.projectType;
        //设置项目类型
        if (projectType == 1/*定增*/ || projectType == 2/*二级*/) {
            // projectType 1 or 2 maps to typeIndex 0 or 1; for example, 2 selects titles[1] and
            // typeValues[1] = "2".
            fivType.setText(titles[projectType - 1]);
            typeIndex = projectType - 1;
            fivType.setRequestValue(typeValues[typeIndex]);
            if (typeIndex == 1) {//二级市场
                Util.setGone(llDzProjContainer);
                fivLeverRatio.setText("1:2");
                tvNotice.setText("*自有资金规模在0.3 ~ 1亿, 可以买入任何股票");
            } else {
                Util.setVisible(llDzProjContainer);
                fivLeverRatio.setText("1:1");
                tvNotice.setText("*自有资金规模在0.15 ~ 1亿元");
            }
        }
        //设置买入标的
        if (projectType == 1/*定增*/) {
            String jsonSubject = modifyEntity.buySubject;
            if (!UtilString.isEmpty(jsonSubject)) {
                ArrayList<ProjItem> items = new Gson()
                        .fromJson(jsonSubject,
                                new TypeToken<ArrayList<ProjItem>>() {
                                }.getType());
                if (items != null && items.size() > 0) {
                    for (ProjItem item : items) {
                        // Parsed items already carry a code and name, so they are marked selected
                        // and render as chosen rows rather than input prompts.
                        item.needsSelection = false;//设置为已选择
                        projItems.add(item);
                    }
                    renderProjects(llProjContainer, projItems);
                }
            }
        }
        // initData runs before setListen, so the own-fund watcher is not registered yet and the
        // required fund is computed explicitly here.
        fivFundOwn.setText(modifyEntity.ownFund);
        refreshFundNeed();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, fivType, tvAddProj, tvCommit);
        UtilMethod.addDecimalLimitWatcher(fivFundNeed.getInputEditText(), 7, 2);
        UtilMethod.addDecimalLimitWatcher(fivFundOwn.getInputEditText(), 7, 2);
        // The required fund is never typed: its input is disabled and only refreshFundNeed writes
        // it.
        fivFundNeed.getInputEditText().setEnabled(false);

        // Each edit of the own fund recomputes the required fund.
        fivFundOwn.getInputEditText().addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshFundNeed();
            }
        });
    }

    /**
     * The required fund equals the own fund for the first type and twice it for the second,
     * matching the 1:1 and 1:2 leverage labels. For example, an own fund of 0.5 gives "0.5" or
     * "1.0". Zero or a negative own fund clears the field.
     */
    private void refreshFundNeed() {
        double own = UtilString.parseDouble(fivFundOwn.getText(), 0.0);
        if (own > 0) {
            if (typeIndex == 0) {
                fivFundNeed.setText(String.valueOf(own));
            } else {
                fivFundNeed.setText(String.valueOf(own * 2));
            }
        } else {
            fivFundNeed.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fivType:
                // The single-choice dialog preselects typeIndex. A choice updates the label, the
                // index, the project container's visibility, the leverage label and the notice,
                // and recomputes the required fund, since the multiplier depends on the type.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择项目类型")
                        .setSingleChoiceItems(titles, typeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivType.setText(titles[which]);
                                typeIndex = which;
                                dialog.dismiss();
                                if (which == 1) {
                                    // Hiding the container keeps projItems intact, so its items
                                    // are still joined into buySubject by submitForm.
                                    Util.setGone(llDzProjContainer);
                                    fivLeverRatio.setText("1:2");
                                    refreshFundNeed();
                                    tvNotice.setText("*自有资金规模在0.3 ~ 1亿, 可以买入任何股票");
                                } else {
                                    Util.setVisible(llDzProjContainer);
                                    fivLeverRatio.setText("1:1");
                                    refreshFundNeed();
                                    tvNotice.setText("*自有资金规模在0.15 ~ 1亿元");
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.tvAddProj:
                // Manual additions are capped at five items; further taps do nothing.
                if (projItems.size() < 5) {
                    projItems.add(new ProjItem(true));
                    renderProjects(llProjContainer, projItems);
                }
                break;
            case R.id.tvCommit:
                MobEvent.trackEventById(264);
                if (validateInput()) {
                    submitForm();
                }
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast. For the first type at least
     * one selected item is required. The own fund must not be empty and must fall in the type's
     * range, inclusive at both ends: 0.15 to 1 for the first type, 0.3 to 1 for the second. For
     * example, 0.2 passes for the first type but fails for the second.
     */
    private boolean validateInput() {
        if (typeIndex == 0) {//定增项目
            boolean anySelected = false;
            for (ProjItem item : projItems) {
                if (!item.needsSelection) {
                    anySelected = true;
                    break;
                }
            }
            if (!anySelected) {
                toast("请选择买入标的");
                return false;
            }
        }
        if (UtilString.isEmpty(fivFundOwn.getText())) {
            toast("请输入自有资金");
            return false;
        }
        if (typeIndex == 0) {
            double ownFund = UtilString.parseDouble(fivFundOwn.getText(), 0.0);
            if (ownFund > 1 || ownFund < 0.15) {
                toast("自有资金规模在0.15 ~ 1亿, 请重新填写");
                return false;
            }
        } else {
            double ownFund = UtilString.parseDouble(fivFundOwn.getText(), 0.0);
            if (ownFund < 0.3 || ownFund > 1) {
                toast("自有资金规模在0.3 ~ 1亿, 请重新填写");
                return false;
            }
        }

        return true;

    }

    private void submitForm() {
        Util.showLoadingDialog(this, false);
        // A TreeMap keeps the parameters in key order. The id is added only in modify mode, taken
        // from modifyId, which initData set.
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "smallFundRequirementAdd.cmd");
        params.put("projectType", typeValues[typeIndex]);
        params.put("buySubject", joinSubjectCodes(projItems));
        params.put("leverageRatio", fivLeverRatio.getText());
        params.put("ownFund", fivFundOwn.getText());
        params.put("requireFund", fivFundNeed.getText());
        if (UtilString.isEqual(source, "modify")) {
            params.put("id", modifyId);
        }
        // The listener is typed to PreAuthAddAgency. handleResult casts the response and passes it
        // to handleAgency, where result 1 means accepted and any other value shows the returned
        // message.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, PreAuthAddAgency.class) {
            public void handleAgency(PreAuthAddAgency model) {
                Util.postDialogUpdate();
                if (model.result == 1) {
                    // The branch follows the displayed type label. For the second type, the new
                    // record's id (0 when data is missing) goes to SetContractActivity and this
                    // screen finishes. Otherwise a success dialog is shown, and its positive
                    // button exits.
                    if (fivType.getText().equals(titles[1])) {
                        int id = (model.data != null) ? model.data.id : 0;
                        Intent intent = new Intent(mContext, SetContractActivity.class);
                        intent.putExtra("id", String.valueOf(id));
                        startActivityForAnima(intent);
                        finish();
                        return;
                    }
                    showMyDialogSuccess(R.layout.dialog_commit_success,
                            "提交成功",
                            "我们会尽快审核与您联系",
                            "我知道了", "",
                            new DefaultAdapterPositiveNegativeMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                    exit();
                                }

                                @Override
                                public void onNegativeAction(View v, MyDialogFragment dialog) {

                                }
                            });
                } else {
                    toast(model.message);
                }
            }

            @Override
            public void handleResult(Object response) {
                handleAgency((PreAuthAddAgency) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }
}
