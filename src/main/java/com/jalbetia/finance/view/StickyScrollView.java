/*
 * Draws one tagged descendant pinned to the top of the visible area over the scrolled content, and
 * sends touches that land on it to that view. onLayout rebuilds the list of descendants whose tag
 * text contains "sticky" when the bounds change. Both onLayout and onScrollChanged then call
 * showStickyView, which picks the pinned view and its offset. dispatchDraw paints that view at the
 * scroll position. dispatchTouchEvent decides whether a gesture began on the pinned area and
 * shifts its coordinates, and onTouchEvent shifts them back before scrolling.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.LinkedList;
import java.util.List;

/**
 * StickyScrollView allows you to pin a view to the top of the scrolling area.
 * 
 * Only Vertical ScrollView is supported
 * 
 * How To Use
 * 1. Register this in your layout and place children in it as regular ScrollView
 * 2. use android:tag="sticky" to pin a selected View
 * 
 * Sticky views are collected again whenever the layout changes.
 */
public class StickyScrollView extends ScrollView {

	/**
	 * The descendant currently drawn pinned, or null when no sticky view has reached the top of
	 * the viewport.
	 */
	private View stickyView;
	/**
	 * Zero or negative: how far the pinned view is pushed up by the next sticky view coming up
	 * under it.
	 */
	private int stickyOffset;
	/**
	 * True while the current gesture began inside the pinned area; it can only become true again
	 * on the next DOWN.
	 */
	private boolean touchingSticky;
	/**
	 * Drawn directly under the pinned view only when non-null.
	 */
	private Drawable stickyShadow;
	private int shadowHeightDp = 10;
	private float density;
	
	public StickyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Invalidates the area from the pinned view's left and top down to its drawn bottom, then
	 * reposts itself every 16 ms until showStickyView removes it.
	 */
	private Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			if (stickyView != null) {
				int l = stickyView.getLeft();
				int t = stickyView.getTop();
				int r = stickyView.getRight();
				int b = getScrollY() + stickyView.getHeight() + stickyOffset;
				invalidate(l, t, r, b);
			}
			postDelayed(this, 16);
		}
	};
	
	private List<View> stickyViews = new LinkedList<View>();
	private String getTagText( View view) {
		// String.valueOf turns a null tag into the text "null", so contains never throws for
		// untagged views.
		return String.valueOf(view.getTag());
	}
	/**
	 * Depth-first walk, so a sticky ViewGroup is added before any sticky views inside it.
	 */
	private void findStickyViews( ViewGroup v)
	{
		int i=0, n = v.getChildCount();
		while ( i < n) {
			View ch = v.getChildAt(i);
			if (getTagText(ch).contains("sticky"))
				stickyViews.add(ch);
			if ( ch instanceof ViewGroup)
				findStickyViews( (ViewGroup) ch);
			i++;
		}
	}
	private void showStickyView(String from) {
		Log.i("StickyScrollView", "-----------------------------showStickyView () from = " +from);
		View curStickyView = null, nextStickyView = null;
		for ( View v : stickyViews) {
			Log.i("StickyScrollView", "v.getTop() = " + v.getTop());
			Log.i("StickyScrollView", "getScrollY() = " + getScrollY());
			// Negative or zero means the view's top is at or above the top of the viewport.
			int relativeTop = v.getTop() - getScrollY();
			if ( relativeTop <= 0) {
				// Of the views already scrolled past, keeps the one whose top is nearest the
				// viewport top.
				if ( curStickyView == null || relativeTop > curStickyView.getTop() - getScrollY()) {
					Log.i("StickyScrollView", "curStickyView = v ==================================");
					curStickyView = v;
				}
			} else if ( nextStickyView == null || relativeTop < nextStickyView.getTop() - getScrollY()) {
				Log.i("StickyScrollView", "nextStickyView = v; -----------");
				nextStickyView = v;
			}
		}
		if ( curStickyView != null) {
			// Example: the next view is 30 px below the top and the pinned view is 50 px tall, so
			// min(0, 30 - 50) = -20 and the pinned view slides up 20 px.
			stickyOffset = nextStickyView == null ? 0 :
					Math.min(0, nextStickyView.getTop() - getScrollY() - curStickyView.getHeight());
			stickyView = curStickyView;
			post(invalidateTask);
		} else {
			stickyView = null;
			removeCallbacks(invalidateTask);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickyView != null) {
			canvas.save();
			// Moves the origin to the visible top plus the push-up offset, so the pinned view
			// draws at the top of the viewport whatever the scroll.
			canvas.translate(0, getScrollY() + stickyOffset);
			if (stickyShadow != null) {
				int l = 0;
				int t = stickyView.getHeight() + stickyOffset;
				int r = stickyView.getWidth();
				// Shadow height is converted from dp and rounded: at density 2, 10 dp gives 20.5
				// and truncates to 20 px.
				int b = (int) (density * shadowHeightDp + 0.5f) + t;
				stickyShadow.setBounds(l, t, r, b);
				stickyShadow.draw(canvas);
			}
			canvas.clipRect(0, stickyOffset, stickyView.getWidth(), stickyView.getHeight());
			stickyView.draw(canvas);
			canvas.restore();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each new gesture starts as a candidate; the checks below narrow it down.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			touchingSticky = true;
		if (touchingSticky) {
			touchingSticky = stickyView != null;
			if (touchingSticky)
				touchingSticky = ev.getY() <= stickyView.getHeight() + stickyOffset &&
						ev.getX() >= stickyView.getLeft() &&
						ev.getX() <= stickyView.getRight();
		}
		if (touchingSticky)
			ev.offsetLocation(0, (getScrollY() + stickyOffset - stickyView.getTop()) * -1);
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The tree is rescanned only when the bounds change. The single child must be a ViewGroup,
		// or the cast throws.
		if ( changed) {
			stickyViews.clear();
			findStickyViews( (ViewGroup) getChildAt(0));
		}
		showStickyView("onLayout");
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showStickyView("onScrollChanged");
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchingSticky)
			ev.offsetLocation(0, getScrollY() + stickyOffset - stickyView.getTop());
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			needsDownEvent = false;
		if (needsDownEvent) {
			// feed a synthetic DOWN event when the gesture started without one
			MotionEvent down = MotionEvent.obtain(ev);
			down.setAction(MotionEvent.ACTION_DOWN);
			super.onTouchEvent(down);
			down.recycle();
			needsDownEvent = false;
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
			needsDownEvent = true;
		return super.onTouchEvent(ev);
	}
	
	private boolean needsDownEvent = true;
}
