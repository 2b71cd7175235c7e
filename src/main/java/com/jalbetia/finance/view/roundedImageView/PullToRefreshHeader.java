/*
 * Builds a pull-down header in code: a zero-height container whose content is pinned to its bottom
 * edge. Growing the height through setVisibleHeight reveals the content from the bottom up.
 * setState switches between the spinner and the hint text.
 */
package com.jalbetia.finance.view.roundedImageView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.PullToRefreshListView;

/**
 * Pull-down header of PullToRefreshListView and XScrollView. Only its visible height, which the
 * pull changes, is shown; the content (xlistview_header_content) sits at the bottom of it. The
 * states are those of PullToRefreshListView: 0 normal, 1 ready to refresh, 2 refreshing.
 */
public class PullToRefreshHeader extends LinearLayout {
    private LinearLayout container;
    private TextView hintView;
    private ProgressBar progressBar;

    public PullToRefreshHeader(Context context) {
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.xlistview_header_content);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar, new LayoutParams(Util.dp2px(20), Util.dp2px(20)));
        hintView = new TextView(context);
        hintView.setTextColor(Color.parseColor("#7c8594"));
        hintView.setTextSize(13);
        hintView.setPadding(Util.dp2px(8), 0, 0, 0);
        row.addView(hintView);
        // The content row is a fixed 60dp tall, whatever height is showing.
        content.addView(row, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(60)));

        container = new LinearLayout(context);
        // Pins the content to the bottom, so a partial pull shows its lower part first.
        container.setGravity(Gravity.BOTTOM);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts at height 0, so nothing shows until setVisibleHeight grows it.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(0);
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights become 0, for example -15 gives 0.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the last height set, not a measured one.
        return container.getLayoutParams().height;
    }

    public void setState(int state) {
        // The spinner only shows in the loading state.
        progressBar.setVisibility(state == PullToRefreshListView.STATE_LOADING ? View.VISIBLE : View.GONE);
        // The loading and ready states have their own hints; any other value shows the pull hint.
        hintView.setText(state == PullToRefreshListView.STATE_LOADING ? "正在刷新..." : state == PullToRefreshListView.STATE_READY ? "松开刷新数据" : "下拉刷新");
    }
}
