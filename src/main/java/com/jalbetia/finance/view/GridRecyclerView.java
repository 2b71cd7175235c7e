/*
 * A RecyclerView that accepts only a GridLayoutManager and fills in the grid layout-animation
 * parameters for each child. Each child gets a row, a column and the row and column counts, so a
 * GridLayoutAnimationController can stagger children by their grid position.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // Without an adapter or a grid manager there is no span count to work from, so the default
        // parameters are used.
        if (getAdapter() == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }

        // Reuses a parameters object already on the child, so that each layout pass overwrites the
        // object instead of adding a new one.
        GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        if (animationParams == null) {
            animationParams = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParams;
        }

        int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // rowsCount rounds up, so 7 items in 3 columns give 3 rows.
        animationParams.rowsCount = (count + columns - 1) / columns;

        // Positions are counted back from the last item, so the last row is full and the first row
        // is the partial one. With 7 items in 3 columns, index 0 has invertedIndex 6, which gives
        // column 2 and row 0; index 4 has invertedIndex 2, which gives column 0 and row 2.
        final int invertedIndex = count - 1 - index;
        animationParams.column = columns - 1 - (invertedIndex % columns);
        animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Any other manager throws here, so attachLayoutAnimationParameters can count on a span
        // count once an adapter is set.
        if (layout instanceof GridLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        }
    }
}
