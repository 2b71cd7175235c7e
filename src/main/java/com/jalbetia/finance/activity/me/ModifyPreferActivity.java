/*
 * Shows the user's investment concept and industry preferences and links to the screens that edit
 * them. onResume always calls request, which fetches myPreferStockAndIndustry.cmd. It keeps a
 * non-null response in preferConcept and then calls fillData to copy the first two entries into
 * the labels. Because the fetch repeats on every resume, changes made on the edit screens show up
 * when the user comes back.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.MyPreferConcept;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;

import java.util.HashMap;

public class ModifyPreferActivity extends BaseActivity {

    /**
     * This stays null until the first response that has data; fillData is only called after it is
     * assigned.
     */
    MyPreferConcept preferConcept;
    @Bind(R.id.tvConcept)
    TextView tvConcept;
    @Bind(R.id.llConcept)
    LinearLayout llConcept;
    @Bind(R.id.tvIndustry)
    TextView tvIndustry;
    @Bind(R.id.llIndustry)
    LinearLayout llIndustry;
    @Bind(R.id.tvConceptTip)
    TextView tvConceptTip;
    @Bind(R.id.tvIndustryTip)
    TextView tvIndustryTip;


    @Override
    protected void fillData() {
        super.fillData();
        // At least two entries are needed. Index 0 fills the concept row and index 1 the industry
        // row; with zero or one entry the labels keep their layout text.
        if (preferConcept.data.size() > 1) {
            MyPreferConcept.DataEntity concept = preferConcept.data.get(0);
            MyPreferConcept.DataEntity industry = preferConcept.data.get(1);
            tvConceptTip.setText(concept.title);
            tvConcept.setText(concept.content);
            tvIndustryTip.setText(industry.title);
            tvIndustry.setText(industry.content);

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llIndustry:
                MobEvent.trackEventById(165);
                startActivityForAnima(new Intent(mContext, IndustryPreferActivity.class));
                break;
            case R.id.llConcept:
                MobEvent.trackEventById(166);
                startActivityForAnima(new Intent(mContext, InvestPreferActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_modify_prefer, LAYOUT_TYPE_HEADER);
        // Binding has to come after setView so the views exist, and before setClickListen, which
        // reads the bound fields.
        ButterKnife.bind(this);
        setHeaderBar("编辑投资偏好");
        setClickListen(this, llConcept, llIndustry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    @Override
    protected void request() {
        super.request();
        Util.showLoadingDialog(this,false);
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "myPreferStockAndIndustry.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, MyPreferConcept.class) {
            public void handleResult(MyPreferConcept myPreferConcept) {
                // The dialog is closed before the response is checked, so a null response also
                // closes it.
                Util.postDialogUpdate();
                // A null response or null data leaves the earlier preferConcept and labels
                // unchanged.
                if (myPreferConcept != null && myPreferConcept.data != null) {
                    preferConcept = myPreferConcept;
                    fillData();
                }
            }

            @Override
            public void handleResult(Object response) {
                handleResult((MyPreferConcept) response);
            }
        }, new MyDefaultErrorListener(mContext));
    }
}
