/*
 * Lists recently active fund agencies in rank order inside a vertical container and lets the user
 * open an agency's detail or a search screen. onCreate binds views through ButterKnife and wires
 * the search and back buttons. It then either starts loadLasted or, when offline, shows a
 * no-network view whose taps reach the shared onClick to retry. loadLasted sends a
 * fundRecentlyActive.cmd request without cache; its success handler dismisses the loading dialog,
 * hides the no-network view and rebuilds the list through addLastedItem, using each item's 0-based
 * index. Each row opens AgencyDetailActivity with that agency's name.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.fundservice.AgencyLasted;
import com.jalbetia.finance.model.fundservice.AgencyLastedItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;

import java.util.Map;
import java.util.TreeMap;

public class AgencyIntroActivity extends BaseActivity {
    @Bind(R.id.llTopSearch)
    LinearLayout llTopSearch;
    @Bind(R.id.llLastedContainer)
    LinearLayout llLastedContainer;
    @Bind(R.id.llLasted)
    LinearLayout llLasted;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    /**
     * Inflated from its ViewStub at most once, on the first offline start; it stays null when the
     * activity starts online.
     */
    private View noNetView;
    /**
     * Rank badges for indices 0 to 2. The array must keep exactly three entries to match the index
     * < 3 test in addLastedItem.
     */
    private int[] rankIcons = {
            R.mipmap.icon_tag_numberone,
            R.mipmap.icon_tag_numbertwo,
            R.mipmap.icon_tag_number3
    };

    private void loadLasted() {
        // handleResult posts the dialog update.
        Util.showLoadingDialog(this,false);
        String method = "fundRecentlyActive.cmd";
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, method);
        MySuccessListener<AgencyLasted> successListener = new MySuccessListener<AgencyLasted>(params,AgencyLasted.class) {
            @Override
            public void handleResult(AgencyLasted response) {
                Util.postDialogUpdate();
                Util.setGone(noNetView);
                // A null or empty list leaves the rows from any earlier load in place; only a
                // non-empty list clears the container and rebuilds it.
                if (response != null && response.data != null && response.data.list != null &&
                        response.data.list.size() > 0) {
                    UtilMethod.clearLayouts(new LinearLayout[]{llLastedContainer});
                    int index = 0;
                    for (AgencyLastedItem item : response.data.list) {
                        addLastedItem(llLastedContainer, item, index);
                        index++;
                    }
                }
            }
        };
        HttpApi.requestWithoutCache(params, successListener,new MyDefaultErrorListener(mContext));
    }

    /**
     * index is the item's 0-based position in the response and picks the rank marker: indices 0 to
     * 2 get a badge image, and later ones get a number.
     */
    private void addLastedItem(LinearLayout llContainer, final AgencyLastedItem item, int index) {
        View itemView = View.inflate(mContext, R.layout.item_lasted_agency, null);
        LinearLayout llNumber = (LinearLayout) itemView.findViewById(R.id.llNumber);
        TextView tvAgencyName = (TextView) itemView.findViewById(R.id.tvAgencyName);
        TextView tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
        TextView tvGetTimes = (TextView) itemView.findViewById(R.id.tvGetTimes);
        if (index < 3) {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            iv.setLayoutParams(params);
            iv.setImageResource(rankIcons[index]);
            llNumber.addView(iv);
        } else {
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            tv.setTextSize(24.0f);
            tv.setGravity(Gravity.CENTER);
            // The displayed rank is 1-based, so index 3 shows 4.
            tv.setText(String.valueOf(index + 1));
            tv.setTextColor(Color.parseColor("#0b182f"));
            llNumber.addView(tv);
        }
        tvAgencyName.setText(item.name);
        tvAmount.setText(item.amount);
        tvGetTimes.setText(item.count);

        // item is final so this listener carries the row's own agency name, which
        // AgencyDetailActivity receives as the agencyName extra.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobEvent.trackEventById(256);
                Intent intent = new Intent(mContext, AgencyDetailActivity.class);
                intent.putExtra("agencyName", item.name);
                startActivityForAnima(intent);
            }
        });

        llContainer.addView(itemView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no_net:
                // Retries only when a connection is present; otherwise the tap does nothing and
                // the no-network view stays shown.
                if (Util.isNetConn(mContext)) {
                    loadLasted();
                }
                break;
            case R.id.ivBack:
                exit();
                break;
            case R.id.llTopSearch:
                Intent intent = new Intent(mContext, AgencySearchActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_agency_intro, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        Util.setOnClickListeners(this, new View[]{
                llTopSearch,
                ivBack
        });
        // An online start loads at once, while an offline start skips the request until the user
        // retries from the no-network view.
        if (Util.isNetConn(mContext)) {
            loadLasted();
        } else {
            // ViewStub.inflate can only be called once, so the inflated view is kept in the field
            // and reused.
            if (noNetView == null) {
                noNetView = ((ViewStub) findViewById(R.id.vStubNoNet)).inflate();
                noNetView.setOnClickListener(this);
            }
            Util.setVisible(new View[]{noNetView});
        }
    }
}
