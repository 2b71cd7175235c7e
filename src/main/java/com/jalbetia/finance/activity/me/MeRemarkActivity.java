/*
 * Edits the host user's remark: the field is prefilled from RoadShowApp.userHost.memo, a counter
 * shows characters left out of 500, and the header action sends the trimmed text as
 * changeMemo.cmd. On a result of 1, the returned user is saved as the host user and the screen
 * exits. Other results and network errors only show a toast.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.Map;
import java.util.TreeMap;

public class MeRemarkActivity extends BaseActivity {
    /**
     * 输入备注
     */
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_remark_num)
    TextView tvNum;

    /**
     * Every header event, after the inherited handling, submits the remark through request.
     */
    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        request();
    }

    @Override
    protected void init() {
        super.init();
        tvNum.setText("500");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_common_input_remark, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        init();
        setHeaderBar("备注", "保存");

        // setListen runs before the memo is put into the field, so the watcher sees that setText
        // and updates the counter.
        setListen();

        // When no host user is held, the field stays empty.
        if (RoadShowApp.userHost != null) {
            etRemark.setText(RoadShowApp.userHost.memo);
            utilMethod.setTextOrCursor(etRemark, RoadShowApp.userHost.memo);
        }
    }

    @Override
    protected void request() {

        // 网络异常
        if (utilMethod.checkNetworkWithToast()) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        // Leading and trailing spaces are trimmed before sending, and an empty field still sends
        // an empty memo.
        params.put("memo", etRemark.getText().toString().trim());
        params.put(HttpApi.commandKey, "changeMemo.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {

            @Override
            public void handleResult(Object result) {
                handleRemarkResult((User) result);
            }

            public void handleRemarkResult(User result) {
                if (result.result == 1) {
                    mApp.saveHostUser(result);
                    exit();
                } else {
                    Util.showToast(mContext, "保存失败!");
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                Util.showToast(mContext, "网络异常，请稍后再试!");
            }
        });

        Util.hideKeyboard(this);
    }

    @Override
    protected void setListen() {
        super.setListen();

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Set in onTextChanged and read in afterTextChanged for the same edit. It is true when
            // the change starts at 0 and covers the whole text, as with setText. Example: setting
            // a 6-character memo gives start 0 and count 6, equal to length 6, so the cursor moves
            // to position 6. Typing one character in the middle of the text leaves the cursor
            // where it is.
            private boolean replacedAll;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                replacedAll = start == 0 && count == charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvNum.setText((500 - editable.length()) + "");
                if (replacedAll) {
                    etRemark.setSelection(editable.length());
                }
            }
        });


    }
}
