/*
 * Lets the user type one main underwriter name and returns it to the calling screen. The submit
 * view refuses empty text, and text with an ASCII or full-width comma, by showing a toast.
 * Otherwise it puts a DxzfMainBusinessItem under "data" in the result intent, sets result code
 * 0x9f and exits. A text watcher shows the input in a dark colour while it holds text and in grey
 * when it is empty.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.DxzfMainBusinessItem;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

public class DxzfEditBusinessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etAddBusiness)
    EditText etAddBusiness;
    @Bind(R.id.tvAddBusiness)
    TextView tvAddBusiness;

    private void setupViews() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvAddBusiness:
                if (UtilString.isEmpty(etAddBusiness.getText().toString())){
                    toast("请输入主承销商");
                }else if (etAddBusiness.getText().toString().contains(",") || etAddBusiness.getText().toString().contains("，")){
                    toast("请不要输入\",\"等特殊字符");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("data", new DxzfMainBusinessItem(etAddBusiness.getText().toString()));
                    // The calling screen has to match this 0x9f result code and read the "data"
                    // extra to get the new item.
                    setResult(0x9f, intent);
                    exit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_main_business, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("添加主承销商");
        setupViews();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // Only the submit view is routed to onClick here, after the base listeners that
        // super.setListen sets up.
        Util.setOnClickListeners(this, new View[] { tvAddBusiness });

        etAddBusiness.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour follows the current text, so clearing the field turns it grey again.
                if (!UtilString.isEmpty(etAddBusiness.getText().toString())) {
                    etAddBusiness.setTextColor(Color.parseColor("#0b182f"));
                } else {
                    etAddBusiness.setTextColor(Color.parseColor("#bdc3cd"));
                }
            }
        });
    }
}
