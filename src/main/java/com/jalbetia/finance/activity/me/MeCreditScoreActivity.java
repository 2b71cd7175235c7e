/*
 * Shows a static credit-score layout under a header titled "我的信用评分", with no data loading or
 * listeners.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;

/**
 * 信用评分
 */
public class MeCreditScoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_creditscore, LAYOUT_TYPE_HEADER);
        setHeaderBar("我的信用评分");
    }
}
