/*
 * Scrolls itself vertically between 0 and topViewHeight, the top view's measured height, and
 * scrollTo clamps every scroll to that range. onMeasure sizes the pager so indicator plus pager
 * exactly fill the layout, which makes the top view's height the whole scroll range.
 * onInterceptTouchEvent decides when a vertical drag belongs to the layout rather than the page,
 * and onTouchEvent then turns it into scrollBy calls.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jalbetia.finance.R;

/**
 * Vertical layout of a top view, an indicator and a pager (ids id_stickynavlayout_topview,
 * _indicator, _viewpager). The pager fills the height below the indicator. A vertical drag first
 * scrolls the top view away, which leaves the indicator stuck at the top with the pager under it;
 * dragging down brings the top view back once the current page (its
 * id_stickynavlayout_innerscrollview, if it has one) is scrolled to its top.
 */
public class StickyNavLayout extends LinearLayout {
    private View topView;
    private View indicatorView;
    private View contentView;
    private int topViewHeight;
    private final int touchSlop;
    private float lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        contentView = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null) {
            int height = getMeasuredHeight() - (indicatorView != null ? indicatorView.getMeasuredHeight() : 0);
            // E.g. a layout 1000 tall and an indicator 100 tall give a 900 pager; measuring again
            // only on change avoids a second pass each time.
            if (contentView.getLayoutParams().height != height) {
                contentView.getLayoutParams().height = height;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        // Cached here because it bounds scrollTo.
        topViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
    }

    /**
     * Takes the top view's height again after its content changed.
     */
    public void updateTopViewHeight() {
        requestLayout();
        // Posted so the measure asked for by requestLayout has run first; scrollTo then re-clamps
        // the offset, e.g. 300 becomes 200 if the top view shrank to 200.
        post(new Runnable() {
            @Override
            public void run() {
                topViewHeight = topView != null ? topView.getMeasuredHeight() : 0;
                scrollTo(0, getScrollY());
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // An upward drag takes the gesture while the top view is still partly shown; a
                    // downward drag only when it is partly hidden and the page is already at its
                    // top, so the page scrolls first.
                    boolean collapse = dy < 0 && getScrollY() < topViewHeight;
                    boolean expand = dy > 0 && getScrollY() > 0 && !currentPageCanScrollUp();
                    if (collapse || expand) {
                        // Resetting lastY keeps the slop distance from being applied as a jump on
                        // the first scroll.
                        lastY = event.getY();
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up 30 px gives scrollBy(0, 30), moving the content up;
                // scrollTo clamps the result.
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, topViewHeight)));
    }

    private boolean currentPageCanScrollUp() {
        View page = contentView;
        if (contentView instanceof ViewPager) {
            ViewPager pager = (ViewPager) contentView;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The page whose left equals the pager's scroll is the one fully shown; if none
                // matches, page stays the pager, which is then searched instead.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    page = pager.getChildAt(i);
                }
            }
        }
        if (page == null) {
            return false;
        }
        View inner = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // canScrollVertically(-1) is true while the view is not at its top.
        return (inner != null ? inner : page).canScrollVertically(-1);
    }
}
