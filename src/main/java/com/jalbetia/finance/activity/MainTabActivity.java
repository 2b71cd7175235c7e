package com.jalbetia.finance.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.fundservice.PriorityServiceDetailActivity;
import com.jalbetia.finance.activity.luyan.LuyanListActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.base.InterfaceOnTabActivityResultListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.Util;

/**
 * Main screen: the tab host of home (0), projects (1), messages (2) and me (3) over a bar of
 * radio buttons. It must be singleTask, so that selectTab followed by a start brings it back on
 * that tab. A "tab_id" or "push_destination" in its intent is opened on arrival.
 */
@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    private static final Class<?>[] TAB_CLASSES = {HomeActivity.class, TabProjActivity.class, TabMsgActivity.class, TabNewMeActivity.class};
    private static final String[] TAB_TITLES = {"首页", "项目", "消息", "我的"};

    private static MainTabActivity instance;

    public RadioGroup radioGroup;

    private TabHost tabHost;

    /**
     * RoadShowApp's poll of unreadMessageAmount.cmd: the count is shown on the message tab.
     */
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int number = intent.getIntExtra("number", 0);
            ((RadioButton) radioGroup.getChildAt(2)).setText(number > 0 ? TAB_TITLES[2] + "(" + number + ")" : TAB_TITLES[2]);
        }
    };

    public static MainTabActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(createTabHost());
        tabHost = getTabHost();
        for (int i = 0; i < TAB_CLASSES.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(TAB_TITLES[i]).setIndicator(TAB_TITLES[i])
                    .setContent(new Intent(this, TAB_CLASSES[i])));
        }
        radioGroup.check(radioGroup.getChildAt(0).getId());
        radioGroup.setOnCheckedChangeListener(this);

        IntentFilter filter = new IntentFilter("com.jalbetia.finance.intent.action.unread.message");
        filter.addAction("com.jalbetia.finance.intent.action.not.unread.message");
        registerReceiver(unreadReceiver, filter);

        RoadShowApp.requestSystemSettings();
        RoadShowApp.getInstance().sendUpdateCheck(MainTabActivity.class.getSimpleName());
        openIntentTarget(getIntent());
    }

    /**
     * The TabHost with the framework's ids that TabActivity needs, its tab widget hidden under
     * the content, and the radio bar at the bottom.
     */
    private View createTabHost() {
        TabWidget tabWidget = new TabWidget(this);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setVisibility(View.GONE);
        FrameLayout tabContent = new FrameLayout(this);
        tabContent.setId(android.R.id.tabcontent);

        radioGroup = new RadioGroup(this);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radioGroup.setBackgroundColor(Color.WHITE);
        ColorStateList textColors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.parseColor("#38a2ff"), Color.parseColor("#7c8594")});
        for (String title : TAB_TITLES) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(textColors);
            button.setText(title);
            radioGroup.addView(button, new RadioGroup.LayoutParams(0, Util.dp2px(50), 1));
        }

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(tabWidget);
        column.addView(tabContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(radioGroup);
        TabHost host = new TabHost(this);
        host.setId(android.R.id.tabhost);
        host.addView(column);
        return host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        tabHost.setCurrentTab(index);
        // The tab pages reload on the refresh of their own tab.
        sendBroadcast(new Intent("com.jalbetia.finance.intent.tab" + index + ".refresh"));
    }

    /**
     * Checks the tab's button, which switches to that tab.
     */
    public void selectTab(int index) {
        ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
    }

    public void setCurrentTab(int index) {
        selectTab(index);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openIntentTarget(intent);
    }

    /**
     * "tab_id" comes from a push; "push_destination" with "id" or "URL" from the splash (its ad or
     * a push it was started for).
     */
    private void openIntentTarget(Intent intent) {
        if (intent.hasExtra("tab_id")) {
            selectTab(intent.getIntExtra("tab_id", 0));
        }
        String destination = intent.getStringExtra("push_destination");
        String id = intent.getStringExtra("id");
        if ("wap".equals(destination)) {
            IntentUtil.openUrl(this, intent.getStringExtra("URL"), null, null);
        } else if ("luyan".equals(destination)) {
            startActivity(new Intent(this, LuyanListActivity.class));
        } else if ("dxzf_detail".equals(destination)) {
            startActivity(new Intent(this, DetailActivity.class).putExtra("id", id));
        } else if ("transfer_detail".equals(destination)) {
            startActivity(new Intent(this, TransferDetailSellerActivity.class).putExtra("id", id));
        } else if ("priority_detail".equals(destination)) {
            startActivity(new Intent(this, PriorityServiceDetailActivity.class).putExtra("orderId", Integer.parseInt(id)));
        }
    }

    /**
     * Results of pages the tabs start through their parent (login 102, authentication 103) go to
     * the current tab when it listens for them; note the order of the codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentActivity() instanceof InterfaceOnTabActivityResultListener) {
            ((InterfaceOnTabActivityResultListener) getCurrentActivity()).onTabActivityResult(resultCode, requestCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unreadReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
