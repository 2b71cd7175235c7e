/*
 * Records where a touch went down and, on a move, can take the gesture from its children and
 * report the vertical distance from that down point to an attached TopScroller. dispatchTouchEvent
 * and onInterceptTouchEvent both store the down coordinates, so either path leaves downX and downY
 * set before a move is measured. While handleTopScroll is true and a scroller has been given
 * through setTopScroller, a move is intercepted, which hands the gesture's later events to this
 * layout instead of its children. Raw screen coordinates are used, so the measured distance does
 * not depend on where this layout sits.
 */
package com.jalbetia.finance.view.intercept;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jalbetia.finance.util.UtilLog;

public class InterceptRelativeLayout extends RelativeLayout {

    private float downY;
    private float downX;
    private boolean dragging = false;

    private TopScroller topScroller;
    private boolean handleTopScroll = true;

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean needIntercept = false;
        // getAction is not masked, so down and up actions for extra pointers carry index bits and
        // land in default with the other unmatched actions.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
            // ACTION_DOWN has no break and falls into default, so the down point is stored first
            // and then the superclass decides.
            default:
                needIntercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //判断滑动的方向
                float dy = ev.getRawY() - downY;
                float dx = ev.getRawX() - downX;
                if (handleTopScroll) {
                    needIntercept = true;
                } else {
                    needIntercept = super.onInterceptTouchEvent(ev);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean needIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
            default:
                needIntercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //判断滑动的方向
                float dy = ev.getRawY() - downY;
                float dx = ev.getRawX() - downX;
                UtilLog.logError("topHeight", String.valueOf(dy));
                if (handleTopScroll) {
                    if (topScroller != null) {
                        UtilLog.logError("topHeight", String.valueOf(dy));
                        // dy is measured from the down point, not from the previous move: a down
                        // at rawY 500 followed by a move to 530 passes 30.
                        topScroller.scrollTopBy((int) dy);
                        needIntercept = true;
                    } else {
                        needIntercept = super.onInterceptTouchEvent(ev);
                    }
                } else {
                    needIntercept = super.onInterceptTouchEvent(ev);
                }
                break;
        }

        return needIntercept;
    }

    public void setTopScroller(TopScroller s) {
        this.topScroller = s;
    }

    public interface TopScroller {
        void scrollTopBy(int dy);
    }

}
