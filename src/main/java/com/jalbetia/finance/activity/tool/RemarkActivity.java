/*
 * Runs a single-field note editor that shows how many characters are left and returns the trimmed
 * text to the caller. The intent can carry a character limit (default 500), starting content, a
 * hint and a title. tvNum always holds the number of characters left. Saving through the header
 * button reads that number back as the over-limit check, then returns the text with result code
 * 154.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

//备注
public class RemarkActivity extends BaseActivity {
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_remark_num)
    TextView tvNum;

    /**
     * Limit read from the "remarkNum" extra; the count in tvNum is derived from it.
     */
    private int maxLength;

    @Override
    protected void handleHeaderEvent() {
        // The check reads the number shown in tvNum. With maxLength 500 and 503 typed characters,
        // it shows "-3" and saving is blocked. Text that fails to parse counts as 0 and is
        // allowed.
        if (UtilString.parseInt(tvNum.getText().toString(), 0) < 0) {
            toast("备注不得超过" + maxLength + "个字符");
            return;
        }
        Util.hideKeyboard(this);
        String content = etRemark.getText().toString().trim();
        UtilLog.logChunked(TAG, "content = " + content);
        // The trimmed text is used both as the intent's action string and as the "content" extra.
        Intent intent = new Intent(content);
        intent.putExtra("content", content);
        setResult(154, intent);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void init() {
        super.init();
        maxLength = getIntent().getIntExtra("remarkNum", 500);
        // Starting content takes priority; the hint is applied only when there is no content.
        if (!UtilString.isEmpty(getIntent().getStringExtra("content"))) {
            etRemark.setText(getIntent().getStringExtra("content"));
        } else if (!UtilString.isEmpty(getIntent().getStringExtra("hint"))) {
            etRemark.setHint(getIntent().getStringExtra("hint"));
        }
        // The first count uses the trimmed text, while afterTextChanged counts the raw length,
        // spaces included.
        int textLength = etRemark.getText().toString().trim().length();
        tvNum.setText(String.valueOf(maxLength - textLength));
        utilMethod.setTextOrCursor(etRemark, getIntent().getStringExtra("content"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_common_input_remark, LAYOUT_TYPE_HEADER);
        // Binding must happen before init, because init writes into etRemark and tvNum.
        ButterKnife.bind(this);
        init();
        String title = getIntent().getStringExtra("title");
        if (UtilString.isEmpty(title)){
            setHeaderBar("备注", "保存");
        }else {
            setHeaderBar(title, "保存");
        }
        setListen();
        Util.showKeyboardDelayed(this, etRemark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListen() {
        super.setListen();
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. With maxLength 500 and 12 characters, it shows 488.
                tvNum.setText(String.valueOf(maxLength - s.length()));
            }
        });
    }
}
