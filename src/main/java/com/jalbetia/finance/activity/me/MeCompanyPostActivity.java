/*
 * Edits the user's company and job title. onResume fills both fields from the stored user each
 * time the screen returns. The header action calls request, which checks both fields and the
 * network and then sends changeCareer.cmd. On success, the returned user replaces the stored one
 * and the screen exits. setListen ties a clear icon to each field.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.TreeMap;

public class MeCompanyPostActivity extends BaseActivity {
    @Bind(R.id.iv_companypost_com_clear)
    ImageView ivCompanypostComClear;
    @Bind(R.id.et_companypost_com)
    EditText etCompanypostCom;
    @Bind(R.id.iv_companypost_post_clear)
    ImageView ivCompanypostPostClear;
    @Bind(R.id.et_companypost_post)
    EditText etCompanypostPost;

    /**
     * Each field gets the stored value, and nothing changes when no user is stored.
     */
    private void loadCompanyInfo() {
        if (mApp.getUserHost() != null) {
            etCompanypostCom.setText(mApp.getUserHost().company);
            utilMethod.setTextOrCursor(etCompanypostCom, mApp.getUserHost().company);
            etCompanypostPost.setText(mApp.getUserHost().job);
            utilMethod.setTextOrCursor(etCompanypostPost, mApp.getUserHost().job);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_companypost, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("公司及职务", "保存");
        setListen();
    }

    /**
     * This runs before super.onResume on every resume, so text typed before leaving the screen is
     * replaced by the stored values.
     */
    @Override
    protected void onResume() {
        loadCompanyInfo();
        super.onResume();
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        request();
    }

    /**
     * The checks run in order: empty company, empty job, then no network. The first one that
     * returns true ends the chain, so no request is sent and the later checks are skipped.
     */
    @Override
    protected void request() {
        //检查用户输入
        if (!utilMethod.toastIfEmpty(etCompanypostCom, "请填写公司信息")
                && !utilMethod.toastIfEmpty(etCompanypostPost, "请填写职位信息")
                && !utilMethod.checkNetworkWithToast()) {
            TreeMap params = new TreeMap();
            params.put("company", etCompanypostCom.getText().toString());
            params.put("job", etCompanypostPost.getText().toString());
            params.put(HttpApi.commandKey, "changeCareer.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<User>(params, User.class) {
                @Override
                public void handleResult(User response) {
                    // Only result 1 counts as success; any other result shows a failure toast and
                    // keeps the screen open.
                    if (response.result == 1) {
                        mApp.saveHostUser(response);
                        exit();
                    } else {
                        Util.showToast(mContext, "保存失败!");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (volleyError != null) {
                        volleyError.printStackTrace();
                    }
                    Util.showToast(mContext, "网络异常，请稍后再试!");
                }
            });
            // The keyboard is hidden as soon as the request call returns, without waiting for the
            // reply.
            Util.hideKeyboard(this);
        }
    }

    /**
     * Each clear icon is bound to its own edit text.
     */
    @Override
    protected void setListen() {
        super.setListen();
        utilMethod.bindClearIcon(etCompanypostCom, ivCompanypostComClear);
        utilMethod.bindClearIcon(etCompanypostPost, ivCompanypostPostClear);
    }
}
