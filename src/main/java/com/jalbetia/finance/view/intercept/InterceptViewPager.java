/*
 * Keeps a horizontal page swipe inside the pager while letting the parent take gestures that run
 * mostly vertically. Every event first blocks parent interception. On a move, summed step sizes
 * decide whether the gesture is a horizontal drag, and once dragging is set that choice holds
 * until up or cancel. The constructor also lowers the superclass's fling threshold.
 */
package com.jalbetia.finance.view.intercept;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalbetia.finance.util.Util;

import java.lang.reflect.Field;

public class InterceptViewPager extends ViewPager {

    private float lastY;
    private float totalDy;
    private float totalDx;
    private float lastX;
    private boolean dragging = false;
    private Context context;

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMinimumVelocity();
    }

    // Lowers ViewPager's minimum fling velocity via reflection
    private void initMinimumVelocity() {
        Field velocity = null;
        try {
            // getDeclaredField finds only fields declared on ViewPager itself, so this depends on
            // that private field name existing in the library.
            velocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        velocity.setAccessible(true);
        try {
            velocity.setInt(InterceptViewPager.this, Util.dp2px(10));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent checks this flag before passing each later event down. A release in the move
        // branch therefore gives the parent a chance to take the gesture before this line blocks
        // it again.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = totalDx = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float dx = Math.abs(curX - lastX);
                float dy = Math.abs(curY - lastY);
                // Absolute steps are summed, so a back-and-forth motion adds to the totals rather
                // than cancelling out.
                totalDx += dx;
                totalDy += dy;
                lastX = curX;
                lastY = curY;
                if (!dragging) {
                    // Example: totalDx 20 and totalDy 8 gives 8 < 10, a horizontal drag; totalDy
                    // 12 fails, so the parent may intercept. A vertical verdict leaves dragging
                    // false and is checked again on the next move with larger totals.
                    if (totalDy < totalDx * 0.5) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        dragging = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
