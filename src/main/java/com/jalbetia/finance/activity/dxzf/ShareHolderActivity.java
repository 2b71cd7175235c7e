/*
 * Shows three shareholder tabs in a FragmentNavigator with a bottom tab bar, for the item whose
 * id, type, method and code arrive as Intent extras. onCreate builds the navigator, restores any
 * saved state and picks the starting tab. Bottom-bar clicks and the start-up choice both go
 * through selectTab, which keeps the navigator and the bar on the same index and reports an
 * analytics event. onSaveInstanceState hands the navigator's state to the bundle that the next
 * onCreate restores.
 */
package com.jalbetia.finance.activity.dxzf;

import android.os.Bundle;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.shareholder.BottomNavigatorView;
import com.jalbetia.finance.fragment.shareholder.FragmentAdapter;
import com.jalbetia.finance.fragment.shareholder.FragmentNavigator;
import com.jalbetia.finance.util.MobEvent;

/**
 * 股东详情
 */
public class ShareHolderActivity extends BaseActivity implements BottomNavigatorView.OnBottomNavigatorViewItemClickListener{
    private FragmentNavigator navigator;

    private BottomNavigatorView bottomNavigator;
    /**
     * id and name are read from the extras in onCreate and are sent with each tab event; id is
     * also passed to the FragmentAdapter.
     */
    int id;
    String name;
    /**
     * 1-based starting tab: a value above 0 opens tab type-1 (type 2 opens index 1), while 0, the
     * default when the extra is missing, keeps the navigator's own position.
     */
    int type;
    String code;
    String method;
    /**
     * Switches the shown fragment and the bottom-bar highlight together so the two stay on the
     * same index, then reports a view event for that position.
     */
    private void selectTab(int position) {
        navigator.selectPosition(position);
        bottomNavigator.setSelectedIndex(position);
        reportTabEvent(position, true);
    }

    /**
     * Positions 0 to 2 match the three tab titles, and any other position sends nothing. With
     * hasInit true only a value event (94 to 96) is sent; with false an Umeng click event plus a
     * value event (86 to 88) is sent.
     */
    private void reportTabEvent(int position, boolean hasInit) {
        if (hasInit) {
            switch (position) {
                case 0:
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 94);
                    break;
                case 1:
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 95);
                    break;
                case 2:
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 96);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    MobEvent.trackUmengEvent(mContext, "dxzfitem_gsjj_sdltgd_click");
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 86);
                    break;
                case 1:
                    MobEvent.trackUmengEvent(mContext, "dxzfitem_gsjj_sdgd_click");
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 87);
                    break;
                case 2:
                    MobEvent.trackUmengEvent(mContext, "dxzfitem_gsjj_jjcg_click");
                    MobEvent.trackEventWithValue(String.valueOf(id), name, 88);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int index, View bottomItemView) {
        selectTab(index);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_shareholder, LAYOUT_TYPE_HEADER);
        setHeaderBar("股东情况");
        setFlingFinishEnabled(false);
        type=getIntent().getIntExtra("type",0);
        method=getIntent().getStringExtra("method");
        id=getIntent().getIntExtra("id",0);
        name=getIntent().getStringExtra("name");

        code=getIntent().getStringExtra("code");

        // The order of these titles fixes the index used by selectTab and reportTabEvent: 0 is the
        // first title and 2 the last.
        navigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentAdapter(new String[]{"十大流通股","十大股东","基金持股"},id,type,method,code), R.id.container);
        navigator.setDefaultPosition(0);
        // Runs after setDefaultPosition so that a saved position, if the bundle holds one,
        // overrides the default 0.
        navigator.restoreState(savedInstanceState);
        bottomNavigator= (BottomNavigatorView) findViewById(R.id.bottomNavigatorView);

        if (bottomNavigator != null) {
            bottomNavigator.setOnBottomNavigatorViewItemClickListener(this);
        }
        // After a restore, the restored position is reselected so the bottom bar matches it, and
        // type is not applied again.
        if (savedInstanceState != null) {
            selectTab(navigator.getCurrentPosition());
        } else if (type>0){
            // An explicit type both selects the tab and sends the extra click events, so a type-2
            // start reports event 95 and then the click events for index 1.
            selectTab(type-1);
            reportTabEvent(type-1,false);
        }else {
            // Without a preset tab, the navigator's current position is reselected.
            selectTab(navigator.getCurrentPosition());
            reportTabEvent(type-1, false);
        }

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the navigator state that restoreState reads back in onCreate.
        super.onSaveInstanceState(outState);
        navigator.saveState(outState);
    }
}
