/*
 * A ViewPager that catches IllegalArgumentException from the superclass's touch handling and
 * prints it, so such an exception does not propagate out of event dispatch.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RoadshowViewPager extends ViewPager {
    public RoadshowViewPager(Context context) {
        super(context);
    }

    public RoadshowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // IllegalArgumentException from the superclass is swallowed and the event reported as not handled
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles directly delivered touch events the same way; returning false means the pager does
     * not consume the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

}
