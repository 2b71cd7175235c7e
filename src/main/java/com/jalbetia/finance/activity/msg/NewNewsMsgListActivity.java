/*
 * Shows a message list screen by placing a NewsListFragment into the flInvestPrefer container.
 * onCreate builds the fragment's request arguments as a Bundle and hands them to the fragment.
 */
package com.jalbetia.finance.activity.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.NewsListFragment;
import com.jalbetia.finance.net.HttpApi;

public class NewNewsMsgListActivity extends BaseActivity {

    FrameLayout investPreferLayout;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_invest_prefer, LAYOUT_TYPE_HEADER);
        setFlingFinishEnabled(false);
        setHeaderBar("项目资讯");

        investPreferLayout = (FrameLayout) findViewById(R.id.flInvestPrefer);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle params = new Bundle();
        // The fragment receives the command name, message type 4 and a "from" marker, all as
        // strings. messageType is passed as the text "4", not as an int.
        params.putString(HttpApi.commandKey, "oneTypeMessageList.cmd");
        params.putString("messageType", String.valueOf(4));
        params.putString("from", "message");

        NewsListFragment newsListFragment = NewsListFragment.newInstanceWithArguments(params);
        // replace is used rather than add, so whatever currently occupies flInvestPrefer is
        // swapped out for this fragment.
        transaction.replace(R.id.flInvestPrefer, newsListFragment).commit();
    }
}
