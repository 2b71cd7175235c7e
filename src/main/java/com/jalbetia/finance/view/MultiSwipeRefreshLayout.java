/*
 * Extends the support swipe-to-refresh layout in two ways. A callback set through
 * setCanChildScrollUpCallback can take over the decision on whether the child can scroll up, which
 * the base class uses to decide if a downward pull starts a refresh. An optional drawable read
 * from XML is sized to the view and painted behind everything else.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.jalbetia.finance.R;

/**
 * Custom {@link SwipeRefreshLayout} whose can-child-scroll-up check can be delegated to a callback
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

  private CanChildScrollUpCallback scrollUpCallback;
  private Drawable backgroundDrawable;

  public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Index 0 of the styleable array is read as the background drawable, and the array is recycled
    // once it has been read.
    final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MultiSwipeRefreshLayout, 0, 0);
    backgroundDrawable = arr.getDrawable(0);

    if (backgroundDrawable != null) {
      // The callback lets the drawable's own invalidations redraw this layout.
      // setWillNotDraw(false) is needed because a ViewGroup otherwise skips its draw pass, so the
      // drawable would never show.
      backgroundDrawable.setCallback(this);
      setWillNotDraw(false);
    }

    arr.recycle();
  }

  @Override
  public boolean canChildScrollUp() {
    if (scrollUpCallback != null) {
      return scrollUpCallback.canChildScrollUp2();
    }

    return super.canChildScrollUp();
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    super.onSizeChanged(width, height, oldw, oldh);

    if (backgroundDrawable != null) {
      backgroundDrawable.setBounds(0, 0, width, height);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    // Painted before super.draw so the children and the refresh indicator end up on top of it.
    if (backgroundDrawable != null) {
      backgroundDrawable.draw(canvas);
    }
    super.draw(canvas);
  }

  public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
    scrollUpCallback = callback;
  }

  public interface CanChildScrollUpCallback {
    boolean canChildScrollUp2();
  }

}
