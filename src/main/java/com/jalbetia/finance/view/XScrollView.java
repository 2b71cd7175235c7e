/*
 * A ScrollView whose single child is an inflated root layout: a pull-to-refresh header area on top
 * and a content area below. Raw touch moves grow the header, and releasing it past its full
 * content height starts a refresh. After any release, a Scroller animates the header back to its
 * content height or to zero. The refresh ends only when the owner calls refreshComplete. Scroll
 * offsets go to an optional OnXScrollListener, and a 100 ms poll started on finger-up reports when
 * vertical scrolling has stopped.
 */
package com.jalbetia.finance.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.roundedImageView.PullToRefreshHeader;

public class XScrollView extends ScrollView implements AbsListView.OnScrollListener {
    /**
     * Set to -1 when no drag is being tracked; onTouchEvent then seeds it from the current event's
     * raw Y, so the first move after a reset measures from that point.
     */
    private float lastTouchY = -1;
    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * The only value assigned is 0, which tells computeScroll to apply the Scroller's current Y as
     * the header's visible height.
     */
    private int scrollMode;
    private PullToRefreshHeader headerView;
    private RelativeLayout headerContent;
    /**
     * Measured once on the first global layout and zero until then; while it is zero, any visible
     * header height counts as past the refresh threshold.
     */
    private int headerContentHeight;
    private IXScrollViewListener refreshListener;
    private boolean pullRefreshEnable = true;
    /**
     * True from a release past the threshold until refreshComplete; while set, releases start no
     * new refresh and resetHeader settles the header at headerContentHeight.
     */
    private boolean loading = false;
    private boolean footerEnable = true;
    private boolean autoLoadEnable = false;
    private boolean footerLoading = false;
    private LinearLayout contentLayout;
    private LinearLayout rootLayout;
    private float touchStartX;
    private float touchStartY;
    private int lastScrollY;
    /**
     * Milliseconds between two polls of getScrollY() by scrollStopChecker.
     */
    private int scrollCheckDelay = 100;
    private Runnable scrollStopChecker;
    private OnScrollStoppedListener scrollStoppedListener;

    public XScrollView(Context context) {
        super(context);
        initView(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Records the current offset and schedules the first comparison; scrollStopChecker keeps
     * rescheduling itself until two polls 100 ms apart see the same offset.
     */
    public void startScrollStopCheck() {
        lastScrollY = getScrollY();
        postDelayed(scrollStopChecker, scrollCheckDelay);
    }

    /**
     * 下拉刷新完成
     */
    public void refreshComplete() {
        // The guard makes a call with no refresh running do nothing, so an extra call does not
        // restart the collapse animation.
        if (loading) {
            loading = false;
            resetHeader();
        }
    }

    @Override
    public void computeScroll() {
        // While the header animation started in resetHeader runs, each frame copies the Scroller's
        // Y into the header height and posts another invalidate to ask for the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                int currY = scroller.getCurrY();
                headerView.setVisibleHeight(currY);
            }
            postInvalidate();
        }
        // Called every frame, animating or not, so an OnXScrollListener sees offsets during flings
        // as well as header changes.
        notifyScrollChanged();
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean mayScroll = false;
        // ACTION_DOWN records the start point and falls into default, which intercepts only when
        // ScrollView itself would.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                touchStartX = event.getRawX();
                // fall through
            default:
                if (event.getAction() == MotionEvent.ACTION_MOVE || super.onInterceptTouchEvent(event)) {
                    mayScroll = true;
                }
                break;
            // Intercepts only clearly vertical moves: a move of 10 px across and 40 px down is
            // intercepted, since 40 > 30, while 20 across and 40 down is left to the child, since
            // 40 < 60.
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - touchStartX;
                float moveY = event.getRawY() - touchStartY;
                if (Math.abs(moveY) > Math.abs(moveX) * 3) {
                    //如果是Y轴滑动，并且大于了X轴滑动
                    mayScroll = true;
                }
                break;
        }
        return mayScroll;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Re-seeds after a release, so that a stream which did not start with ACTION_DOWN begins
        // from zero distance.
        if (lastTouchY == -1) {
            lastTouchY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getRawY() - lastTouchY;
                lastTouchY = event.getRawY();
                // Positive distance means the finger moved down. Once the header is open, upward
                // moves also pass, which lets the user push the header closed again.
                if (canPullDown() && (headerView.getVisibleHeight() > 0 || distance > 0)) {
                    // Dividing by 1.8 damps the pull: a 90 px finger move grows the header by 50
                    // px.
                    updateHeaderHeight(distance / 1.8f);
                    notifyScrollChanged();
                }
                break;
            // Falls through into default, so finger-up also clears lastTouchY and runs the release
            // logic, and so do cancel and any other action.
            case MotionEvent.ACTION_UP:
                startScrollStopCheck();
            default:
                lastTouchY = -1;
                onTouchRelease();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /**
     * Replaces whatever the content area already holds, unlike setView, which appends.
     */
    public void setContentView(ViewGroup contentView) {
        if (rootLayout != null) {
            if (contentLayout == null) {
                contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
            }
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(contentView);
        }
    }

    public void setIXScrollViewListener(IXScrollViewListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        scrollStoppedListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Appends to the content area without clearing it.
     */
    public void setView(View view) {
        if (rootLayout != null) {
            if (contentLayout == null) {
                contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
            }
            contentLayout.addView(view);
        }
    }

    private void notifyScrollChanged() {
        // Reports the content area's top (pushed down while the header is open) and the scroll
        // offset; any other listener type gets no call.
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onScrollChanged(this, contentLayout.getTop(), getScrollY());
        }
    }

    private void resetHeader() {
        // Example: released at 300 px with content height 200 while loading, the header animates
        // from 300 to 200 over 400 ms; when not loading it animates from 300 to 0.
        int height = headerView.getVisibleHeight();
        if (height == 0) // not visible.
        {
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (loading && height <= headerContentHeight) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (loading && height > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        scrollMode = 0;
        // startScroll only sets up the animation; computeScroll applies it frame by frame, which
        // is why invalidate must follow.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        // trigger computeScroll
        invalidate();
    }

    private void onTouchRelease() {
        // Releases while the view is scrolled into its content leave the header untouched.
        if (canPullDown() == false) {
            return;
        }
        // A refresh starts only when the header is released past its full content height.
        // Otherwise it just collapses. A release during a running refresh starts no second one.
        if (pullRefreshEnable && !loading && headerView.getVisibleHeight() > headerContentHeight) {
            loading = true;
            headerView.setState(PullToRefreshListView.STATE_LOADING);
            triggerRefresh();
        }
        resetHeader();
    }

    private boolean canPullDown() {
        // Pulling is allowed at the top of the scroll, or while the header is open past its
        // content height, or while the content area sits below the top.
        return getScrollY() <= 0 || headerView.getVisibleHeight() > headerContentHeight || (contentLayout.getTop() > 0);
    }

    private void triggerRefresh() {
        if (pullRefreshEnable && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void updateHeaderHeight(float distance) {
        // The fraction of the damped distance is truncated by the int cast before it is added to
        // the current height.
        int height = (int) distance + headerView.getVisibleHeight();
        headerView.setVisibleHeight(height);
        // During a refresh the header keeps its loading state; otherwise the state flips between
        // ready and plain as the height crosses headerContentHeight.
        if (pullRefreshEnable && loading == false) {
            if (headerView.getVisibleHeight() > headerContentHeight) {
                headerView.setState(PullToRefreshListView.STATE_READY);
            } else {
                headerView.setState(0);
            }
        }
        // Posting runs after the height change has been laid out, and pins the scroll to the top
        // so the growing header stays in view.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void initView(Context context) {
        // The header is inflated into header_layout inside the root layout, and the root layout
        // becomes this ScrollView's only child.
        rootLayout = (LinearLayout) View.inflate(context, R.layout.vw_xscrollview_layout, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        scroller = new Scroller(context, new DecelerateInterpolator());
        setOnScrollListener(this);
        headerView = new PullToRefreshHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        LinearLayout headerLayout = (LinearLayout) rootLayout.findViewById(R.id.header_layout);
        headerLayout.addView(headerView);
        ViewTreeObserver observer = headerView.getViewTreeObserver();
        if (observer != null) {
            // Captures headerContentHeight once, then unregisters so later layouts do not
            // overwrite it; the API-level branch picks the removal method the running platform
            // offers.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    headerContentHeight = headerContent.getHeight();
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (obs != null) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeGlobalOnLayoutListener(this);
                        } else {
                            obs.removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
        addView(rootLayout);
        scrollStopChecker = new Runnable() {
            @Override
            public void run() {
                int scrollPos = getScrollY();
                // Equal offsets on two polls count as stopped and end the polling. Otherwise the
                // new offset is stored and the check is posted again.
                if (lastScrollY - scrollPos == 0) {
                    if (scrollStoppedListener != null)
                        scrollStoppedListener.onScrollStopped();
                } else {
                    lastScrollY = getScrollY();
                    postDelayed(scrollStopChecker, scrollCheckDelay);
                }

            }
        };

    }

    public interface IXScrollViewListener {
        void onRefresh();
    }

    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        void onScrollChanged(View who, int l, int t);
    }

    public interface OnScrollStoppedListener {
        // scroll has stopped, do something
        void onScrollStopped();
    }
}
