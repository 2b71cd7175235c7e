/*
 * Shows the formal-contract form for one requirement in one of two variants chosen by a type
 * argument: a natural-person section or a legal-person/organisation section, each followed by
 * shared account and recipient sections. onCreateView inflates the layout and binds the views,
 * then runs initData, which picks the visible section, and initListeners, which wires clicks and
 * text watchers; both need the views already bound. The host calls submit, which runs checkInput
 * and, only when every check passes, posts the form through HttpApi. A result of 1 shows a dialog
 * whose button finishes the activity. Region picks return through onActivityResult under request
 * codes 1001 and 1002, and a sync toggle copies the organisation's contact data into the recipient
 * fields.
 */
package com.jalbetia.finance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.me.MeRegionActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;

/**
 * 这是填写正式合同的页面
 */
public class FillContractFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the hosting activity in onCreateView and used for toasts, dialogs, intents and the
     * error listener; it is null before that point.
     */
    private Context context;
    /**
     * Taken from the "id" argument and sent as smallFoundRequirementId.
     */
    String requirementId;
    /**
     * 1: 自然人
     * 2: 法人或其他组织
     */
    int fragmentType = 1;

    @Bind(R.id.fivNaturalName)
    FormItemView fivNaturalName; // 自然人名称
    @Bind(R.id.fivCertificate)
    FormItemView fivCertificate;// 证件类型
    @Bind(R.id.fivCertiNumber)
    FormItemView fivCertiNumber;// 证件号码
    @Bind(R.id.llNatural)
    LinearLayout llNatural;// 自然人 container

    /**
     * 法人或其他组织
     */
    @Bind(R.id.fivOrgnizationName)
    FormItemView fivOrgnizationName; // 法人或其他组织名称
    @Bind(R.id.fivLegalLocation)
    FormItemView fivLegalLocation;// 所在地区
    @Bind(R.id.fivLicenseCode)
    FormItemView fivLicenseCode;// 营业执照代码
    @Bind(R.id.fivLegalName)
    FormItemView fivLegalName;// 法定代表人或负责人
    @Bind(R.id.fivContactAddress)
    FormItemView fivContactAddress;// 联系地址
    @Bind(R.id.fivPostCode)
    FormItemView fivPostCode;// 邮政编码
    @Bind(R.id.fivPhoneNumber)
    FormItemView fivPhoneNumber;// 联系电话
    @Bind(R.id.fivLegalPerson)
    FormItemView fivLegalPerson;// 联系人
    @Bind(R.id.llLegalOrg)
    LinearLayout llLegalOrg;// 法人或其他组织 container


    /**
     *  账号信息
     */
    @Bind(R.id.fivAccountName)
    FormItemView fivAccountName;// 账户名称
    @Bind(R.id.fivAccountNumber)
    FormItemView fivAccountNumber;// 账号
    @Bind(R.id.fivBankName)
    FormItemView fivBankName;//开户行

    /**
     * 收件信息
     */
    @Bind(R.id.fivReceiverName)
    FormItemView fivReceiverName;// 收件人
    @Bind(R.id.fivReceiverNumber)
    FormItemView fivReceiverNumber;// 联系电话
    @Bind(R.id.fivReceiverLocation)
    FormItemView fivReceiverLocation;// 所在地区
    @Bind(R.id.fivDetailAddress)
    FormItemView fivDetailAddress;// 收件地址

    @Bind(R.id.ivCheck)
    ImageView ivCheck;
    @Bind(R.id.tvSyscTip)
    TextView tvSyscTip;
    @Bind(R.id.llLegalSysnContainer)
    LinearLayout llLegalSysnContainer; // 同步收件 container
    @Bind(R.id.llAccountContainer)
    LinearLayout llAccountContainer;
    @Bind(R.id.llReceiverContainer)
    LinearLayout llReceiverContainer;

    /**
     * certTypeNames and certTypeValues are parallel arrays filled in initData, and certTypeIndex
     * indexes both of them. For example, index 2 shows the third name and sends "3". Only indices
     * 0, 1 and 2 have number rules in checkInput.
     */
    private String[] certTypeNames; // 证件类型
    private String[] certTypeValues;
    private int certTypeIndex = 0;

    /**
     * Flipped by clicking llLegalSysnContainer. While true, the text watchers and region results
     * copy organisation data into the recipient fields. It is sent as isSynAddress, "1" or "0".
     */
    private boolean syncAddress; // 是否同步收件人地址和个人地址

    /**
     * The recipient region that submitContract sends; both stay null until a region result or the
     * sync toggle sets them.
     */
    private String province, city;
    /**
     * The last organisation region picked under request 1001; these are copied into province and
     * city when sync is switched on.
     */
    private String legalProvince, legalCity; // 公司所在地区
    /**
     * Codes from the most recent region result of either kind, stored as decimal strings; a
     * missing extra becomes "0".
     */
    private String provinceCode, cityCode;

    /**
     * Stores type and id in the arguments bundle, where initData reads them. For example,
     * newInstance(2, id) gives the organisation layout.
     */
    public static FillContractFragment newInstance(int type, String id) {
        FillContractFragment fillContractFragment = new FillContractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        fillContractFragment.setArguments(bundle);
        return fillContractFragment;
    }

    /**
     * Must run after ButterKnife.bind because it touches the bound views.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("type");
            requirementId = bundle.getString("id");
        }

        // Type 1 hides the organisation section and the sync row and shows the natural section;
        // any other type does the reverse. The account and recipient sections stay visible in both
        // cases.
        if (fragmentType == 1) {
            Util.setGone(llLegalOrg, llLegalSysnContainer);
            Util.setVisible(llNatural);
        } else {
            Util.setGone(llNatural);
            Util.setVisible(llLegalOrg, llLegalSysnContainer);
        }

        // Resets the certificate choice to the first entry each time the view is created, so the
        // field text and certTypeIndex agree.
        certTypeNames = new String[]{"身份证", "军官证", "护照"};
        certTypeIndex = 0;
        certTypeValues = new String[]{"1", "2", "3"};
        fivCertificate.setText("身份证");
    }

    private void initListeners() {
        // Routes clicks on the certificate field, both region fields and the sync row to onClick.
        Util.setOnClickListeners(this, fivCertificate, fivReceiverLocation, fivLegalLocation, llLegalSysnContainer);
        // This watcher and the two after it mirror contact address, contact person and phone into
        // the recipient fields. They act only while syncAddress is on and the source is non-empty,
        // so clearing a source leaves the recipient copy unchanged.
        fivContactAddress.getInputEditText().addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(fivContactAddress.getText())
                        && syncAddress) {
                    // Copies the organisation region text but not province and city; those are set
                    // by the sync toggle or by a region result.
                    fivReceiverLocation.setText(fivLegalLocation.getText());
                    fivDetailAddress.setText(fivContactAddress.getText());
                }
            }
        });

        fivLegalPerson.getInputEditText().addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(fivLegalPerson.getText())
                        && syncAddress) {
                    fivReceiverName.setText(fivLegalPerson.getText());
                }
            }
        });

        fivPhoneNumber.getInputEditText().addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(fivPhoneNumber.getText())
                        && syncAddress) {
                    fivReceiverNumber.setText(fivPhoneNumber.getText());
                }
            }
        });

        fivPostCode.setNeedCheck(false);
        UtilMethod.addDecimalLimitWatcher(fivPhoneNumber.getInputEditText(), 11, 0);
        UtilMethod.addDecimalLimitWatcher(fivReceiverNumber.getInputEditText(), 11, 0);
    }

    // check
    private boolean checkInput() {
        // Checks run in a fixed order and stop at the first failure, which shows a toast and, in
        // most cases, calls requestInput on the offending field. The method returns true only if
        // every check passes. Each section is first put through UtilMethod.isFormValid, and then
        // its length and format rules are applied.
        if (fragmentType == 1) {
            if (!UtilMethod.isFormValid(llNatural))
                return false;
            // 自然人姓名格式不正确，请输入2 ~ 16位汉字
            int length = fivNaturalName.getText().length();
            // String length counts UTF-16 chars, so a 2-character name passes and a 1-character
            // name fails.
            if (length < 2 || length > 16) {
                Util.showToast(context, "姓名输入有误，请输入2~16位汉字");
                fivNaturalName.requestInput();
                return false;
            }
            // 证件号码输入有误，请输入正确的证件号码
            if (certTypeIndex == 0 && !UtilString.isIdCard(fivCertiNumber.getText())) {
                fivCertiNumber.requestInput();
                Util.showToast(context, "请输入正确的身份证号码");
                return false;
            }
            length = fivCertiNumber.getText().length();
            // 军官证号码输入有误，请输入6 ~ 8位汉字和数字
            if (certTypeIndex == 1 && (length < 6 || length > 8)) {
                fivCertiNumber.requestInput();
                Util.showToast(context, "军官证号码输入有误，请输入6~8位汉字和数字");
                return false;
            }
            //护照号码输入有误，请输入8 ~ 9位字母和数字
            if (certTypeIndex == 2 && (length < 8 || length > 9)) {
                fivCertiNumber.requestInput();
                Util.showToast(context,"护照号码输入有误，请输入8 ~ 9位字母和数字");
                return false;
            }
        }
        else {
            if (!UtilMethod.isFormValid(llLegalOrg))
                return false;
            // 法人或其他组织 名称输入有误，请输入2 ~ 16个字符
            int length = fivOrgnizationName.getText().length();
            if (length > 16 || length < 2) {
                fivOrgnizationName.requestInput();
                Util.showToast(context, "法人或其它组织名称输入有误，请输入2~16个字符");
                return false;
            }
            // 营业执照号码输入有误，请输入1 ~ 20个字母或数字"
            length = fivLicenseCode.getText().length();
            if (length > 20 || length < 1) {
                fivLicenseCode.requestInput();
                Util.showToast(context, "营业执照号码输入有误，请输入1~20个字母或数字");
                return false;
            }
            // 法定代表人或负责人输入有误，请输入2 ~ 16个汉字
            length = fivLegalName.getText().length();
            if (length > 16 || length < 2) {
                fivLegalName.requestInput();
                Util.showToast(context, "法定代表人或责任人输入有误，请输入2~16个汉字");
                return false;
            }
            // 所在地区
            if (fivLegalLocation.getText().equals("请选择")||UtilString.isEmpty(fivLegalLocation.getText())) {
                Util.showToast(context, "请选择所在地区");
                fivLegalLocation.requestInput();
                return false;
            }
            // 联系地址输入有误，请输入5 ~ 40个汉字、字母或数字
            length = fivContactAddress.getText().length();
            if (length > 40 || length < 5) {
                fivContactAddress.requestInput();
                Util.showToast(context, "联系地址输入有误，请输入5~40个汉字、字母或数字");
                return false;
            }
            // 联系电话输入有误，请输入正确的11位数字
            if (!UtilString.isMobile(fivPhoneNumber.getText())) {
                fivPhoneNumber.requestInput();
                Util.showToast(context, "联系电话输入有误，请输入正确的11位数字");
                return false;
            }
            // 联系人输入有误，请输入2 ~ 16个汉字
            length = fivLegalPerson.getText().length();
            if (length > 16 || length < 2) {
                fivLegalPerson.requestInput();
                Util.showToast(context, "联系人输入有误，请输入2~16个汉字");
                return false;
            }
        }


        // The account and recipient containers are validated for both form types, after the
        // type-specific checks.
        if (!UtilMethod.isFormValid(llAccountContainer) || !UtilMethod.isFormValid(llReceiverContainer))
            return false;
        // 账号名称格式不正确，请输入1 ~ 20个汉字、字母或数字"
        if (fivAccountName.getText().length() > 20) {
            fivAccountName.requestInput();
            Util.showToast(context, "账号名称输入有误，请输入1~20个汉字、字母或数字");
            return false;
        }
        // 账号格式不正确，请输入1 ~ 18个字母或数字
        if (UtilString.getCharLength(fivAccountNumber.getText()) > 18) {
            fivAccountNumber.requestInput();
            Util.showToast(context, "账号输入有误，请输入1~18个字母或数字");
            return false;
        }
        // 开户行输入有误，请输入1 ~ 20位汉字、字母或数字
        if (fivBankName.getText().length() > 20) {
            fivBankName.requestInput();
            Util.showToast(context, "开户行输入有误，请输入1~20位汉字、字母或数字");
            return false;
        }
        // 收件人输入有误，请输入2 ~ 16个汉字
        int length = fivReceiverName.getText().length();
        if (length > 16 || length < 2) {
            fivReceiverName.requestInput();
            Util.showToast(context, "收件人输入有误，请输入2~16个汉字");
            return false;
        }
        // 联系电话输入有误，请输入正确的11位数字
        if (!UtilString.isMobile(fivReceiverNumber.getText())) {
            fivReceiverNumber.requestInput();
            Util.showToast(context, "收件人电话输入有误，请输入正确的11位数字");
            return false;
        }
        // 所在地区
        if (fivReceiverLocation.getText().equals("请选择") || UtilString.isEmpty(fivReceiverLocation.getText())) {
            Util.showToast(context, "请选择所在地区");
            fivReceiverLocation.requestInput();
            return false;
        }
        // 收件地址有误，请输入5~40位汉字、字母或数字
        length = fivDetailAddress.getText().length();
        if (length > 40 || length < 5) {
            fivDetailAddress.requestInput();
            Util.showToast(context, "收件人地址输入有误，请输入5~40位汉字、字母或数字");
            return false;
        }
        return true;
    }

    // http request
    private void submitContract() {

        // The loading dialog is shown before the request is made; Util.postDialogUpdate is the
        // first step of the success handler, whatever the result is.
        Util.showLoadingDialog(getFragmentManager(), false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "smallFundCompanyInfoAdd.cmd");
        params.put("smallFoundRequirementId", requirementId);

        // Only the chosen type's fields are sent. The organisation region text is not among the
        // parameters; the only region sent is province and city below.
        if (fragmentType == 1) {
            params.put("name", fivNaturalName.getText());
            params.put("idType", certTypeValues[certTypeIndex]);
            params.put("idNumber", fivCertiNumber.getText());
        } else {
            params.put("principalName", fivOrgnizationName.getText());
            params.put("businessLicenseCode", fivLicenseCode.getText());
            params.put("principal", fivLegalName.getText());
            params.put("contact", fivLegalPerson.getText());
            params.put("contactMobile", fivPhoneNumber.getText());
            params.put("contactAddress", fivContactAddress.getText());
            params.put("postCode", fivPostCode.getText());
        }
        // 账户信息
        params.put("accountName", fivAccountName.getText());
        params.put("accountCode", fivAccountNumber.getText());
        params.put("bankName", fivBankName.getText());
        //  收件信息
        params.put("recipient", fivReceiverName.getText());
        params.put("recipientMobile", fivReceiverNumber.getText());
        // province and city are whatever onActivityResult or the sync toggle last stored.
        params.put("province", province);
        params.put("city", city);
        params.put("recipientAddress", fivDetailAddress.getText());
        params.put("isSynAddress", syncAddress ? "1" : "0");

        // The success listener acts only when result is 1; any other result shows nothing here
        // beyond the postDialogUpdate call. Request failures go to MyDefaultErrorListener.
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                Util.postDialogUpdate();
                if (result.result == 1) {
                    Util.showDialogWithButtons(getFragmentManager(), R.layout.dialog_commit_success, "提交成功", "我们会尽快将正式合同邮寄给您\n请耐心等待", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            dialog.dismiss();
                            // Closes the host activity once the user acknowledges the success
                            // dialog.
                            getActivity().finish();
                        }

                        // Left empty; the dialog is given an empty negative label.
                        @Override
                        public void onNegativeAction(View v, MyDialogFragment dialog) {
                        }
                    });
                }
            }
        }, new MyDefaultErrorListener(context));

    }

    // submit
    public void submit() {
        // Sends nothing unless checkInput returns true.
        if (checkInput()) {
            submitContract();
        }
    }

    // activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every result before filtering; only RESULT_OK with request 1001 or 1002 and
        // non-null data goes further.
        UtilLog.logError("resultCode", "requestCode: " + requestCode + ", resultCode: " + resultCode);
        // 1001: 公司所在地区, 1002: 收件人所在地区
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 1002 ||
                requestCode == 1001)
                ) {
            if (data != null) {
                String mprovince = data.getStringExtra("province");
                String mcity = data.getStringExtra("city");
                // province and city follow the receiver region: request 1002 always sets them, and
                // request 1001 sets them only while syncing, even when the value is empty or null.
                // These two fields are what submitContract sends.
                if (requestCode == 1002 || syncAddress) {
                    province = mprovince;
                    city = mcity;
                }
                if (requestCode == 1001) {
                    legalProvince = mprovince;
                    legalCity = mcity;
                }

                // Builds the display text. Province A and city B give "A B"; a city alone gives "
                // B", which trim turns into "B"; with both empty the field is left unchanged.
                StringBuilder sb = new StringBuilder();
                if (!UtilString.isEmpty(mprovince))
                    sb.append(mprovince);
                if (!UtilString.isEmpty(mcity)) {
                    sb.append(" " + mcity);
                }
                // Request 1001 sets the organisation location and, while syncing, mirrors it to
                // the recipient location; request 1002 sets only the recipient location.
                if (requestCode == 1001) {
                    if (!UtilString.isEmpty(sb.toString())) {
                        fivLegalLocation.setText(sb.toString().trim());
                        if (syncAddress)
                            fivReceiverLocation.setText(fivLegalLocation.getText());
                    }
                }
                else {
                    if (!UtilString.isEmpty(sb.toString()))
                        fivReceiverLocation.setText(sb.toString().trim());
                }

                // Stored for both request codes, so the value reflects the most recent pick of
                // either field.
                provinceCode = String.valueOf(data.getLongExtra("provinceCode", 0));
                cityCode = String.valueOf(data.getLongExtra("cityCode", 0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Turning sync on copies the current organisation values, including legalProvince and
        // legalCity, into the recipient fields once, after which the watchers keep them updated.
        // Turning it off only changes the icon and leaves the copied values in place.
        switch (v.getId()) {
            case R.id.llLegalSysnContainer: {
                if (syncAddress) {
                    syncAddress = false;
                    ivCheck.setImageResource(R.mipmap.img_notchecked);
                } else {
                    syncAddress = true;
                    fivReceiverLocation.setText(fivLegalLocation.getText());
                    province = legalProvince;
                    city = legalCity;
                    fivDetailAddress.setText(fivContactAddress.getText());
                    fivReceiverName.setText(fivLegalPerson.getText());
                    fivReceiverNumber.setText(fivPhoneNumber.getText());
                    ivCheck.setImageResource(R.mipmap.img_checked);
                }
            }
            break;
            // The single-choice dialog preselects the current index. Choosing an entry updates the
            // text and index and closes the dialog; Cancel keeps the previous choice.
            case R.id.fivCertificate: {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择证件类型")
                        .setSingleChoiceItems(certTypeNames, certTypeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fivCertificate.setText(certTypeNames[which]);
                                certTypeIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
            break;
            // Both region rows open MeRegionActivity with the same extras. Only the request code,
            // 1001 or 1002, differs, and onActivityResult uses it to decide which field to fill.
            case R.id.fivLegalLocation: {
                Intent intent = new Intent(context, MeRegionActivity.class);
                intent.putExtra("from", "microf");
                intent.putExtra("type", MeRegionActivity.MeRegionType.first_level);
                startActivityForResult(intent, 1001);
            }
            break;
            case R.id.fivReceiverLocation: {
                Intent intent = new Intent(context, MeRegionActivity.class);
                intent.putExtra("from", "microf");
                intent.putExtra("type", MeRegionActivity.MeRegionType.first_level);
                startActivityForResult(intent, 1002);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_microf_fillcontract_natural, container, false);
        context = getActivity();
        // Binding must come before initData and initListeners, which both use the bound fields.
        ButterKnife.bind(this, view);
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
