/*
 * Lets the refresh layout consider taking a gesture only when it moves mostly vertically, leaving
 * sideways drags to its children.
 */
package com.jalbetia.finance.view.intercept;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class InterceptSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downY;
    private float downX;

    private int touchSlop;

    public InterceptSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean needIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                float dX = ev.getRawX() - downX;
                // Only consider intercepting clearly vertical moves
                if (Math.abs(dy) > Math.abs(dX) * 3) {
                    needIntercept = super.onInterceptTouchEvent(ev);
                } else {
                    return false;
                }
        }
        // Down events and vertical moves end here, so the superclass's answer is what gets
        // returned.
        needIntercept = super.onInterceptTouchEvent(ev);
        return needIntercept;
    }
}
