package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Extends ScrollView to report scrolling to two optional listeners. onScrollChanged forwards the
 * raw old and new scroll coordinates to an OnScrollStateChangedListener. Every draw pass also
 * hands OnScroll a value derived from the vertical scroll. Each listener is held in a single
 * field, so setting one replaces the previous one.
 */
public class SmartScrollView extends ScrollView {
    OnScrollStateChangedListener scrollStateListener;
    OnScroll scrollListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (scrollListener != null) {
            // Runs on every draw, not only after scrolling, and before the children are drawn. The
            // integer division truncates, so scrollY 100 gives 33.
            scrollListener.onScroll(this.getScrollY() / 3);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after the superclass has updated its state, with the new position (l, t) and the
        // previous one.
        if (scrollStateListener != null) {
            scrollStateListener.onScrollPositionChanged(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener scrollStateChangedListener) {
        scrollStateListener = scrollStateChangedListener;
    }

    public void setScroll(OnScroll scroll) {
        scrollListener = scroll;
    }

    public interface OnScrollStateChangedListener {
        void onScrollPositionChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    public interface OnScroll {
        void onScroll(float rate);
    }
}
