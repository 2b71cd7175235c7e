/*
 * A ScrollView that tells a listener the scroll position and how far it moved since the last
 * report. It reports on every computeScroll and on every move it handles itself. The choice to
 * take a gesture from its children uses raw screen coordinates measured from the touch-down point.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description: ScrollView拦截修改
 */
public class ModifyCollipseScrollView extends ScrollView {

    OnScrolledListener scrollListener;
    private int lastScrollY;
    private float downX;
    private float downY;
    private float lastY = -1.0f;

    public interface OnScrolledListener{
        void onScrolled(int scrollY, int diffY);
    }

    public ModifyCollipseScrollView(Context context) {
        super(context);
    }

    public ModifyCollipseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifyCollipseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * diffY is the last reported scrollY minus the current one, so moving back toward the top
     * gives a positive value; for example, 300 then 250 gives 50. lastScrollY advances only while
     * a listener is set.
     */
    private void notifyScrollChanged() {
        if (scrollListener != null) {
            int scrollY = getScrollY();
            scrollListener.onScrolled(scrollY, lastScrollY - scrollY);
            lastScrollY = scrollY;
        }
    }
    @Override
    public void computeScroll() {
        // computeScroll runs during flings and redraws, so scrolling that is not driven by the
        // finger is reported as well.
        notifyScrollChanged();
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean mIsScrolling = false;
        // ACTION_DOWN records where the touch began and, like UP and CANCEL, lets the ScrollView
        // decide through super. MOVE has its own case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downX = event.getRawX();
                // falls through
            default:
                if (event.getAction() == MotionEvent.ACTION_MOVE || super.onInterceptTouchEvent(event))
                    mIsScrolling = true;
                break;
            // MOVE decisions never consult super. The distance is measured from the down point, so
            // a drag of 10 across and 60 down is taken, while one of 10 across and 40 down stays
            // with the child.
            case MotionEvent.ACTION_MOVE:
                float diffY = event.getRawY() - downY;
                float diffX = event.getRawX() - downX;
                // intercept only clearly vertical drags
                if (Math.abs(diffY) > Math.abs(diffX) * 5)
                    mIsScrolling = true;
                break;
        }
        return mIsScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastY uses -1 to mean that no gesture is in progress. It is set on the first event after
        // a reset and is cleared again on UP and CANCEL.
        if (lastY == -1.0f) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Reports on each finger move, in addition to the reports from computeScroll.
                notifyScrollChanged();
                break;
            default:
                lastY = -1.0f;
                break;
        }
        return super.onTouchEvent(ev);
    }


    public void setOnScrolledListener(OnScrolledListener listener){
        this.scrollListener = listener;
    }
}
