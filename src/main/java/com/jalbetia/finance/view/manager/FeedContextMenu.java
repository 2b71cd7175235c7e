/*
 * A floating tip view with a title and a body text: it fills itself from its layout, sets its own
 * background, and fixes its width at 328dp with 16dp side margins, so a caller only adds it to a
 * parent and sets the text. setTitleAndContent relies on the text views the constructor found.
 */
package com.jalbetia.finance.view.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;

public class FeedContextMenu extends LinearLayout {
    private static final int menuWidth = Util.dp2px(328);
    private static final int menuMargin = Util.dp2px(16);
    private int menuPosition = -1;
    TextView titleView;
    TextView contentView;

    public FeedContextMenu(Context context) {
        super(context);
        initViews();

    }


    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_help_tip, this, true);//将布局填充
        setBackgroundResource(R.drawable.icon_help_tip_bg);
        setOrientation(LinearLayout.VERTICAL);

        LayoutParams lp = new LayoutParams(menuWidth, LayoutParams.WRAP_CONTENT);
        lp.setMargins(menuMargin, 0, menuMargin, 0);
        setLayoutParams(lp);

        titleView = (TextView) findViewById(R.id.tv_help_tip_name);
        contentView = (TextView) findViewById(R.id.tv_help_tip_content);
    }

    /**
     * Call only while the view has a parent; the parent is cast to ViewGroup.
     */
    public void removeFromParent() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
}
