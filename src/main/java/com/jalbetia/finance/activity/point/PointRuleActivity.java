/*
 * Fetches the points rules from the server once on create and builds them as text views inside one
 * container. Each rule item becomes a bold heading, followed by one smaller grey line for each
 * string in its list. No cache is used, so every opening of the screen requests the rules again.
 */
package com.jalbetia.finance.activity.point;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.point.PointRule;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PointRuleActivity extends BaseActivity {

    /**
     * Vertical content area, emptied and refilled by showRules.
     */
    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    private void loadRules() {
        Map<String, String> params = new HashMap<>();
        params.put(HttpApi.commandKey, "scoreRuleDes.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener<PointRule>(params, PointRule.class) {
            @Override
            public void handleResult(PointRule response) {
                handleRule(response);
            }

            public void handleRule(PointRule rule) {
                if (rule.result == 1) {
                    // The response data is cast to an ArrayList because showRules takes that type;
                    // a result other than 1 shows nothing.
                    showRules((ArrayList<PointRule.PointRuleItem>) rule.data);
                }
            }


        }, new MyDefaultErrorListener(mContext));

    }

    /**
     * 向中间容器中填充数据
     *
     * @param data
     */
    private void showRules(ArrayList<PointRule.PointRuleItem> data) {
        // An empty or null rule list returns before clearing, so whatever the container already
        // holds stays on screen.
        if (data == null || data.size() == 0) {
            return;
        }

        //清空所有控件
        UtilMethod.clearLayouts(new LinearLayout[]{llContainer});

        // Views are appended in response order, heading first and then its lines, so a rule with
        // two strings adds three views.
        for (PointRule.PointRuleItem item : data) {
            TextView textView = new TextView(mContext);
            textView.setText(item.scoreRuleDes);
            textView.setTextColor(Color.parseColor("#222845"));
            textView.setTextSize(20);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            LinearLayout.LayoutParams layoutParams = ViewUtil.createLayoutParams(2);
            layoutParams.topMargin = Util.dp2px(25);
            layoutParams.leftMargin = Util.dp2px(16);
            layoutParams.bottomMargin = Util.dp2px(5);
            textView.setLayoutParams(layoutParams);
            llContainer.addView(textView);

            // A rule with a null or empty list adds only its heading.
            if (item.list != null && item.list.size() > 0) {
                for (String s : item.list) {
                    TextView text = new TextView(mContext);
                    text.setText(s);
                    text.setTextColor(Color.parseColor("#8a8f99"));
                    text.setTextSize(14);
                    LinearLayout.LayoutParams params = ViewUtil.createLayoutParams(2);
                    params.topMargin = Util.dp2px(5);
                    params.leftMargin = Util.dp2px(16);
                    text.setLayoutParams(params);
                    llContainer.addView(text);
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_pure_container, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        setHeaderBar("积分规则");
        setNewHeaderBarStyle();

        // Removes the container's padding so the margins set on each added text view alone fix the
        // spacing.
        llContainer.setPadding(0, 0, 0, 0);
        loadRules();
    }

}
