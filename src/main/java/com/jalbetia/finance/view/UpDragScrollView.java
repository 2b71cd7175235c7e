/*
 * A scroll view that reports two events to optional listeners. On finger release near the bottom
 * it calls UpListener.onBottomReached. After each release it polls the scroll position every 100
 * ms until the position stops changing, then calls OnScrollStoppedListener.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class UpDragScrollView extends ScrollView
{
    private int scrollCheckDelay = 100;
    private boolean bottomReached;
    int lastTouchY;

    public UpDragScrollView(Context context)
    {
        this(context, null);
    }

    public UpDragScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UpDragScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

    }

    public interface OnScrollStoppedListener
    {
        void onScrollStopped();
    }
    
    public interface UpListener
    {
        void onBottomReached();
    }

    private OnScrollStoppedListener scrollStoppedListener;
    UpListener upListener;
    
    private int lastScrollY;

    /**
     * Compares the current scroll with the last sample. If they are equal, it notifies and stops
     * polling. Otherwise it stores the new value and reschedules. Example: samples 0, 300, 420,
     * 420 stop at the fourth.
     */
    private Runnable scrollStopChecker = new Runnable()
    {
        @Override
        public void run()
        {
            int newScrollY = getScrollY();
            if (lastScrollY - newScrollY == 0)
            {
                if (scrollStoppedListener != null)
                {
                    scrollStoppedListener.onScrollStopped();
                }
            }
            else
            {
                lastScrollY = UpDragScrollView.this.getScrollY();
                UpDragScrollView.this.postDelayed(scrollStopChecker, scrollCheckDelay);
            }
        }
    };

    /**
     * Each call starts a polling chain from the current position.
     */
    public void checkScrollStopped()
    {
        lastScrollY = getScrollY();
        postDelayed(scrollStopChecker, scrollCheckDelay);
    }

    /**
     * Child height minus the inner viewport height, never below zero. A 2000 px child in an 800 px
     * view with no padding gives 1200; with no child it gives 0.
     */
    public int getScrollRange()
    {
        int scrollRange = 0;
        if (getChildCount() > 0)
        {
            View child = getChildAt(0);
            scrollRange = Math.max(0,
                    child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean bRet = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {

                bottomReached = false;
                bRet = super.onTouchEvent(ev);
            }
                break;
            case MotionEvent.ACTION_UP:
            {
                // A 10 px tolerance counts as the bottom: with range 1200, any scrollY from 1190
                // up fires.
                if (getScrollY() >= getScrollRange() - 10 && !bottomReached)
                {

                    bottomReached = true;
                    if(upListener != null){
                        upListener.onBottomReached();
                    }
                } 

                // The flag is cleared again right away, so every release at the bottom fires the
                // listener again.
                bottomReached = false;
                // Polling starts before the release is handed on, so a fling that follows is
                // tracked until it settles.
                checkScrollStopped();
                bRet = super.onTouchEvent(ev);
            }
                break;
            case MotionEvent.ACTION_MOVE:
            {
                lastTouchY = (int) ev.getY();
                bRet = super.onTouchEvent(ev);
            }
                break;
            default:
                bRet = super.onTouchEvent(ev);
                break;
        }
        return bRet;
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener)
    {
        scrollStoppedListener = listener;
    }

    public void setOnUpListener(UpListener listener){
        upListener = listener;
    }

}
