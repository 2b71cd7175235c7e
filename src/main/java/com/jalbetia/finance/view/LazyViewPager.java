/*
 * A ViewPager that does not take swipes by default. While noScroll is true it neither intercepts
 * nor handles touches, so pages change only through setCurrentItem. setNoScroll(false) restores
 * normal swiping.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LazyViewPager extends ViewPager {
    private boolean noScroll = true;

    public LazyViewPager(Context context) {
        super(context);
    }
    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override 
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false passes all touches to the child pages.
        return noScroll ? false : super.onInterceptTouchEvent(event);
    }

    @Override 
    public boolean onTouchEvent(MotionEvent event) {
        return noScroll ? false : super.onTouchEvent(event);
    }

    @Override 
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y); 
    }

    @Override
    public void setCurrentItem(int item) { 
        super.setCurrentItem(item); 
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) { 
        super.setCurrentItem(item, smoothScroll); 
    }

    public void setNoScroll(boolean noScroll) { 
        this.noScroll = noScroll; 
    }
}
