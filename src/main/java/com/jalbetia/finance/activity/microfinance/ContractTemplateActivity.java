/*
 * Shows the contract template for one microfinance requirement whose id arrives in the "id" intent
 * extra. onCreate inflates the layout, binds the views, registers click handling and then asks the
 * server for the PDF template contract with that id. A reply whose result is not 1 is shown as a
 * toast. The close view exits the screen, and the product-structure view opens a dialog whose own
 * close icon dismisses it.
 */
package com.jalbetia.finance.activity.microfinance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;

public class ContractTemplateActivity extends BaseActivity {

    @Bind(R.id.ivClose)
    TextView ivClose;
    @Bind(R.id.tvFrontRate)
    TextView tvFrontRate;
    @Bind(R.id.tvChannelRate)
    TextView tvChannelRate;
    @Bind(R.id.tvHostedRate)
    TextView tvHostedRate;
    @Bind(R.id.tvOnlinePreview)
    TextView tvOnlinePreview;
    @Bind(R.id.tvEmailPreview)
    TextView tvEmailPreview;
    @Bind(R.id.tvProductStructure)
    TextView tvProductStructure;
    @Bind(R.id.tvModify)
    TextView tvModify;
    @Bind(R.id.tvApproval)
    TextView tvApproval;
    /**
     * Holds the fragment returned by the most recent showProjectStructureDialog call and is
     * replaced each time the dialog opens.
     */
    MyDialogFragment dialog;
    /**
     * Read once in onCreate before the request goes out; requestContractTemplate sends it as the
     * requirement parameter.
     */
    String requirementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_contract_microfinancing, LAYOUT_TYPE_NORMAL);
        // Binding must precede setListen, because setListen passes the bound fields, which are
        // still null before this call.
        ButterKnife.bind(this);
        // Must be assigned before requestContractTemplate runs, or the request would carry an
        // unset id.
        requirementId = getIntent().getStringExtra("id");
        setListen();
        requestContractTemplate();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // The three rate views are left out, so clicks on them never reach onClick.
        Util.setOnClickListeners(this, ivClose, tvOnlinePreview, tvEmailPreview, tvProductStructure, tvModify, tvApproval);
    }

    @Override
    public void onClick(View view) {
        // The base class gets every click first; the switch then handles only the close and
        // product-structure ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivClose:
                exit();
                break;
            case R.id.tvProductStructure:
                showProjectStructureDialog();
                break;
        }
    }

    private void showProjectStructureDialog() {
        // The dialog layout is inflated by Util.showDialog, and the close wiring happens in
        // onNeutralClick from the view passed to it.
        dialog = Util.showDialog(getSupportFragmentManager(), R.layout.dialog_microf_proj_structure, new InterfaceDialogClickListener() {
            ImageView closeButton;

            @Override
            public void onNeutralClick(View view, final MyDialogFragment fragment) {
                // The dialog layout reuses the id ivClose, so it is looked up in the dialog's view
                // and not in the activity's view.
                closeButton = (ImageView) view.findViewById(R.id.ivClose);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ivClose:
                                fragment.dismiss();
                                // Hides the soft keyboard once the dialog is gone.
                                Util.hideKeyboard(ContractTemplateActivity.this);
                                break;
                        }
                    }
                };
                closeButton.setOnClickListener(onClickListener);
            }

            @Override
            public void onPositiveClick(View view, MyDialogFragment fragment) {

            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment fragment) {

            }
        });
    }

    private void requestContractTemplate() {
        HashMap<String, String> parameterMap = new HashMap<>();
        // The command key tells the server which operation to run; smallFundRequirementId carries
        // the id taken from the intent.
        parameterMap.put(HttpApi.commandKey, "getPdfTemplateContract.cmd");
        parameterMap.put("smallFundRequirementId", requirementId);
        // Result.class tells the listener which type to parse into, which is why handleResult can
        // cast the object to Result.
        HttpApi.requestWithoutCache(parameterMap, new MySuccessListener(parameterMap, Result.class) {
            public void showResult(Result o) {
                // Only a failure reaches the user: for example, a result of 0 with a message
                // produces a toast of that message, while a result of 1 leaves the screen
                // unchanged.
                if (o.result != 1) {
                    ContractTemplateActivity.this.toast(o.message);
                }
            }

            @Override
            public void handleResult(Object o) {
                showResult((Result) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }
}
