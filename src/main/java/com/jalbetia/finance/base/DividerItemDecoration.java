/*
 * Draws the theme's android:listDivider drawable between RecyclerView items laid out in one
 * direction. getItemOffsets reserves room for the divider beside each item, and onDraw paints it
 * into that room beneath the items, once per visible child. The orientation, HORIZONTAL or
 * VERTICAL, decides both the offsets and which drawing pass runs.
 */
package com.jalbetia.finance.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的divider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    String tag = "DividerItemDecoration";
    private static final int[] attrs = new int[] { android.R.attr.listDivider };

    private Drawable divider;

    // LinearLayoutManager.HORIZONTAL or LinearLayoutManager.VERTICAL
    private int orientation;

    /**
     * Reads the divider from the context's theme and recycles the TypedArray right after reading
     * it, as that API requires.
     */
    public DividerItemDecoration(Context context,int orientation){
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL or VERTICAL is accepted; anything else throws, including when called from
     * the constructor.
     */
    public void setOrientation(int _orientation){
        if (_orientation!=LinearLayoutManager.HORIZONTAL&&_orientation!=LinearLayoutManager.VERTICAL){
            throw  new IllegalArgumentException("invalid orientation");
        }
        orientation = _orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation ==LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        }else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Vertical lists get the divider's height below every item, and item 0 also gets it above.
     * Horizontal lists get its width on the right. With a 2-pixel divider, item 0 gets 2 top and 2
     * bottom and item 5 only 2 bottom. drawVertical paints only below children, so the space above
     * item 0 stays empty.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,RecyclerView parent) {
        if (orientation ==LinearLayoutManager.VERTICAL){
            if (itemPosition==0){
                outRect.set(0, divider.getIntrinsicHeight(), 0, divider.getIntrinsicHeight());
            }else{
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        }else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state){
        // Forwards to the two-argument onDrawOver, which is not overridden here, so nothing is
        // drawn over the items.
        onDrawOver(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i=0; i< childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin, inside the reserved gap, and
            // spans the padded width. For example, bottom 200, margin 8 and divider height 2 give
            // a divider from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i=0;i<childCount;i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
