/*
 * Measures a grid for wrap-content or unbounded specs by laying out each adapter item through the
 * recycler and summing row heights (vertical) or column widths (horizontal). One reused
 * measuredSize array carries each item's size, and fillSpanSizes seeds it with fallbackSize when
 * nothing has been measured yet. measureItem flips RecyclerView.LayoutParams' private insets flag
 * by reflection, so decoration insets are recomputed for each measured item. A failed lookup turns
 * that reflection off for every instance, because the flag and the cached Field are static.
 */
package com.jalbetia.finance.view.dragrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Unless both dimensions are exact, this measures the items row by row until the parent's bound
 * is reached. It then sizes itself to fit them, clipped to any bound from the parent.
 */
public class DragGridLayoutManager extends GridLayoutManager {
    /**
     * Static, so one failed reflective lookup turns off the flag update for all instances in the
     * process.
     */
    private static boolean reflectionEnabled;
    private static Field cachedField;

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    static {
        reflectionEnabled = true;
        cachedField = null;
    }

    /**
     * Holds the last measured item's width and height including margins. Positions that are not
     * measured keep the previous item's values.
     */
    private final int[] measuredSize = new int[2];
    private final RecyclerView recyclerView = null;
    private int fallbackSize = 100;
    private int overScrollMode = View.OVER_SCROLL_ALWAYS;
    private final Rect tempRect = new Rect();

    public DragGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DragGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public DragGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private static void disableReflection() {
        DragGridLayoutManager.reflectionEnabled = false;
    }

    private void fillSpanSizes(int width, int height, boolean verticalOrientation) {
        // Only the first call with an untouched array seeds it. Example: vertical with width 400
        // gives 400 x 100 as the starting item size.
        if (measuredSize[0] == 0 && measuredSize[1] == 0) {
            if (verticalOrientation) {
                measuredSize[0] = width;
                measuredSize[1] = fallbackSize;
            } else {
                measuredSize[0] = this.fallbackSize;
                measuredSize[1] = height;
            }
        }
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int width, int height, int[] measuredSize) {
        View view = null;
        try {
            // A position the recycler cannot supply returns early and leaves measuredSize holding
            // the previous item's size.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        int widthUsed = this.getPaddingLeft() + this.getPaddingRight();
        int heightUsed = this.getPaddingTop() + this.getPaddingBottom();
        int horizontalMargins = params.leftMargin + params.rightMargin;
        int verticalMargins = params.topMargin + params.bottomMargin;
        // Marked dirty before measuring so calculateItemDecorationsForChild recomputes insets
        // instead of reusing stale ones, and again afterwards so the real layout pass recomputes
        // them too.
        setDecorInsetsDirty(params);
        this.calculateItemDecorationsForChild(view, this.tempRect);
        int horizontalInsets = this.getLeftDecorationWidth(view) + this.getRightDecorationWidth(view);
        int verticalInsets = this.getTopDecorationHeight(view) + this.getBottomDecorationHeight(view);
        // The child spec subtracts padding, margins and decoration insets from the given size, and
        // the parent's scroll direction is passed so the scrolling axis may wrap content.
        int childWidth = getChildMeasureSpec(width, widthUsed + horizontalMargins + horizontalInsets, params.width, this.canScrollHorizontally());
        int childHeight = getChildMeasureSpec(height, heightUsed + verticalMargins + verticalInsets, params.height, this.canScrollVertically());
        view.measure(childWidth, childHeight);
        // Recorded sizes include decorations and margins, so the caller can sum them directly into
        // the grid's extent.
        measuredSize[0] = this.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
        measuredSize[1] = this.getDecoratedMeasuredHeight(view) + params.bottomMargin + params.topMargin;
        setDecorInsetsDirty(params);
        // Hands the view back so the layout pass can reuse it.
        recycler.recycleView(view);
    }

    private static void setDecorInsetsDirty(RecyclerView.LayoutParams params) {
        if (DragGridLayoutManager.reflectionEnabled) {
            try {
                if (DragGridLayoutManager.cachedField == null) {
                    // The Field is looked up once and cached; setAccessible is needed because the
                    // member is private.
                    DragGridLayoutManager.cachedField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    DragGridLayoutManager.cachedField.setAccessible(true);
                }
                DragGridLayoutManager.cachedField.set(params, true);
            } catch (NoSuchFieldException ex) {
                // Either failure switches reflection off, so later calls return without trying
                // again.
                DragGridLayoutManager.disableReflection();
            } catch (IllegalAccessException ex2) {
                DragGridLayoutManager.disableReflection();
            }
        }
    }

    private void skipItem(int n) {
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean widthLimited = false;
        boolean heightLimited = false;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Any mode other than UNSPECIFIED means the parent set a bound the result must respect.
        if (widthMode != View.MeasureSpec.UNSPECIFIED) {
            widthLimited = true;
        }
        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            heightLimited = true;
        }
        boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        int unspecifiedSpec = makeUnspecifiedSpec();
        // With both dimensions exact there is nothing to wrap, so the stock GridLayoutManager
        // measurement is used.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        boolean verticalOrientation = getOrientation() == VERTICAL;
        this.fillSpanSizes(widthSize, heightSize, verticalOrientation);
        int maxWidth = 0;
        int maxHeight = 0;
        recycler.clear();
        // state.getItemCount() limits which positions are measured, while getItemCount() bounds
        // the loop; positions past the state count reuse the last measured size.
        int count = state.getItemCount();
        int itemCount = getItemCount();
        // Example: width 400, padding 10 each side, span 4 gives (380 / 4) + 20 = 115 as the width
        // offered to each item.
        int columnWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / getSpanCount() + getPaddingLeft() + getPaddingRight();
        int rowHeight = 0;
        int i = 0;
        while (i < itemCount) {
            if (verticalOrientation) {
                if (i < count) {
                    measureItem(recycler, i, columnWidth, unspecifiedSpec, measuredSize);
                } else {
                    skipItem(i);
                }
                // The first item of each row resets the running row height; each taller item in
                // that row adds only its excess. Span 2 with heights 50, 80, 60 gives 50, then 80,
                // then 140.
                if (i % getSpanCount() == 0) {
                    rowHeight = 0;
                }
                if (measuredSize[1] > rowHeight) {
                    maxHeight += measuredSize[1] - rowHeight;
                    rowHeight = measuredSize[1];
                }
                if (i == 0) {
                    // Assumes every column is as wide as the first item: first width times span
                    // count.
                    maxWidth = measuredSize[0] * getSpanCount();
                }
                // Stops once the rows fill the parent's bound, since later items cannot enlarge
                // the clipped result.
                if (heightLimited && maxHeight >= heightSize) {
                    break;
                }
            } else {
                if (i < count) {
                    measureItem(recycler, i, unspecifiedSpec, heightSize, measuredSize);
                } else {
                    skipItem(i);
                }
                // Horizontally, each new column adds the width of its first item, and the height
                // is taken from item 0 alone.
                if (i % getSpanCount() == 0) {
                    maxWidth += measuredSize[0];
                }
                if (i == 0) {
                    maxHeight = measuredSize[1];
                }
                if (widthLimited && maxWidth >= widthSize) {
                    break;
                }
            }
            ++i;
        }
        // Non-exact sizes add padding to the content extent, then clip to the parent's bound when
        // one was given.
        int measuredWidth = exactWidth ? widthSize : (getPaddingLeft() + getPaddingRight() + maxWidth);
        int measuredHeight = exactHeight ? heightSize : (getPaddingTop() + getPaddingBottom() + maxHeight);
        if (!exactWidth && widthLimited) {
            measuredWidth = Math.min(measuredWidth, widthSize);
        }
        if (!exactHeight && heightLimited) {
            measuredHeight = Math.min(measuredHeight, heightSize);
        }
        this.setMeasuredDimension(measuredWidth, measuredHeight);
        if (this.recyclerView != null && this.overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean fits = (verticalOrientation && (!heightLimited || measuredHeight < heightSize)) || (!verticalOrientation && (!widthLimited || measuredWidth < widthSize));
            ViewCompat.setOverScrollMode(this.recyclerView, fits ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
        }
    }

    @Override
    public void onItemsAdded(RecyclerView view, int positionStart, int itemCount) {
        super.onItemsAdded(view, positionStart, itemCount);
    }
}
