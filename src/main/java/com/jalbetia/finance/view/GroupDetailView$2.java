package com.jalbetia.finance.view;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jalbetia.finance.activity.fundservice.ChannelServiceDetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceDetailActivity;
import com.jalbetia.finance.activity.fundservice.PzRequirementDetailActivity;
import com.jalbetia.finance.util.UtilString;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Opens the screen named by extra's type: 0 opens requirement detail, 1 priority service, 2
 * channel service. Any other type does nothing.
 */
class GroupDetailView$2 implements View.OnClickListener {
    final GroupDetailView view;
    final String extra;

    GroupDetailView$2(GroupDetailView view, String extra) {
        this.view = view;
        this.extra = extra;
    }

    @Override
    public void onClick(View clickedView) {
        Gson gson = new Gson();
        Type type = new GroupDetailView$2$1(this).getType();
        HashMap hashMap = (HashMap) gson.fromJson(this.extra, type);
        if (hashMap != null && hashMap.size() > 0) {
            try {
                // Values arrive as Double. A missing type or id unboxes null and throws
                // NullPointerException, which is caught below.
                double typeValue = (Double) hashMap.get("type");
                double idValue = (Double) hashMap.get("id");
                if (UtilString.isEmpty(String.valueOf((int) typeValue)) || UtilString.isEmpty(String.valueOf((int) idValue))) {
                    return;
                }

                if (String.valueOf((int) typeValue).equals("0")) {
                    Intent intent = new Intent(this.view.context, PzRequirementDetailActivity.class);
                    // Requirement detail takes id as a String, e.g. id 12.0 becomes "12".
                    intent.putExtra("id", String.valueOf((int) idValue));
                    intent.putExtra("from", "checkDetail");
                    intent.putExtra("title", "原始需求细则");
                    this.view.context.startActivity(intent);
                } else if (String.valueOf((int) typeValue).equals("1")) {
                    // 优先服务
                    Intent intent = new Intent(this.view.context, PriorityServiceDetailActivity.class);
                    // The service screens take orderId as an int, not as a String like the type 0
                    // branch.
                    intent.putExtra("orderId", (int) ((Double) hashMap.get("id")).doubleValue());
                    this.view.context.startActivity(intent);
                } else if (String.valueOf((int) typeValue).equals("2")) {
                    // 渠道服务
                    Intent intent = new Intent(this.view.context, ChannelServiceDetailActivity.class);
                    intent.putExtra("orderId", (int) ((Double) hashMap.get("id")).doubleValue());
                    this.view.context.startActivity(intent);
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }
}
