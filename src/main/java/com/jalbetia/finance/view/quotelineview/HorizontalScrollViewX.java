/*
 * A HorizontalScrollView that reports scrolling to listeners: every draw passes the scroll X to
 * onDrawScroll, and a scroll X that moved less than 10px since the previous draw counts as
 * stopped. Touch state is tracked from both the intercept and touch paths, and draws report a stop
 * only while no finger is down; on release or cancel a stop is reported at once if the last draw
 * saw no motion, otherwise a later draw reports it. A second listener hears every finger release,
 * and onReleaseAtEdge fires for a leftward release while setIsRight(true) is in effect.
 */
package com.jalbetia.finance.view.quotelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 功能：扩展的HorizontalScrollView，主要用于监听滑动
 *
 */
public class HorizontalScrollViewX extends HorizontalScrollView {
    /**
     * Scroll X seen at the previous draw; the stop test compares against it.
     */
    private int currentScrollX = 0;
    private int previousScrollX = 0;
    private boolean isRight;
    private float downX;
    private float upX;
    /**
     * True from ACTION_DOWN until UP or CANCEL; holds back stop reports from dispatchDraw while
     * the user holds the view.
     */
    private boolean touching;
    /**
     * Result of the last draw's motion test; lets a touch release decide whether to report the
     * stop itself.
     */
    private boolean scrolling;
    private ScrollViewListener scrollViewListener = null;
    private ScrolledListener scrolledListener;

    public HorizontalScrollViewX(Context context) {
        super(context);
    }

    public HorizontalScrollViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        // While idle and untouched, each redraw reports onScrollStopped again, so a listener can
        // receive it several times for one position.
        if (scrollViewListener != null) {
            //通过前后两次绘制时的滚动位置差判断滑动是否已结束
            if (Math.abs(currentScrollX - this.getScrollX()) < 10) {
                //已停止滑动，手指未按下时回调滚动停止
                if (!touching && scrollViewListener != null)
                    scrollViewListener.onScrollStopped(this.getScrollX());
                scrolling = false;
            } else {
                scrolling = true;
            }
            //记录当前的位置
            previousScrollX = currentScrollX;
            currentScrollX = this.getScrollX();
            scrollViewListener.onDrawScroll(getScrollX());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracked here too because onTouchEvent does not receive events that a child handles.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null)
            scrollViewListener.onScrollPositionChanged(this, l, t, oldl, oldt);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!scrolling && scrollViewListener != null)
                    scrollViewListener.onScrollStopped(this.getScrollX());
                break;
            case MotionEvent.ACTION_UP:
                if (scrolledListener != null) {
                    scrolledListener.onTouchReleased();
                }

                // upX takes the press X, so the test compares the release with where the finger
                // went down: pressed at 300 and released at 250 with isRight set fires
                // onReleaseAtEdge.
                upX = downX;
                if (ev.getX() < upX) {
                    if (isRight) {
                        scrollViewListener.onReleaseAtEdge();
                    }
                }
                touching = false;
                if (!scrolling && scrollViewListener != null)
                    scrollViewListener.onScrollStopped(this.getScrollX());
        }
        return super.onTouchEvent(ev);
    }

    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    public void setOnScrolledListener(ScrolledListener scrolledListener) {
        this.scrolledListener = scrolledListener;
    }

    /***
     * 功能：设置滑动的监听接口
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrolledListener {
        public void onTouchReleased();
    }


    /***
     * 功能：滑动监听接口
     *
     */
    public interface ScrollViewListener {
        public void onScrollPositionChanged(HorizontalScrollViewX scrollView, int x, int y, int oldx, int oldy);

        //滚动停止
        public void onScrollStopped(int scrollX);

        //在滚动中
        public void onDrawScroll(int scrollX);

        public void onReleaseAtEdge();
    }
}
