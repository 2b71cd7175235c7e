/*
 * A horizontal bar built from the layout named by the navigatorLayout attribute. That layout is
 * inflated into the bar, and each of its direct children becomes a clickable item that reports its
 * index to the registered listener. setSelectedIndex marks one item as selected and recolors the
 * text inside every item.
 */
package com.jalbetia.finance.fragment.shareholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.finance.R;

/**
 * Horizontal bar whose items are the direct children of the layout named by the navigatorLayout
 * attribute.
 */
public class BottomNavigatorView extends LinearLayoutCompat {
    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface OnBottomNavigatorViewItemClickListener {
        void onItemClick(int position, View view);
    }

    OnBottomNavigatorViewItemClickListener itemClickListener;

    public BottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigatorView);
        // A resource id of 0 is returned when the attribute is absent.
        int resId = typedArray.getResourceId(R.styleable.BottomNavigatorView_navigatorLayout, 0);
        typedArray.recycle();
        inflate(context, resId, this);
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied into a final local so each click handler reports its own item's
            // position. The listener field is read at click time, so it can be set after
            // construction.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    /**
     * Walks a view tree. Every ViewGroup gets the selected flag and is recursed into, and each
     * TextView only has its text color switched. Other leaf views are left untouched.
     */
    private void applySelection(View view, boolean isSelected) {
        if (view instanceof ViewGroup) {
            view.setSelected(isSelected);
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                applySelection(((ViewGroup) view).getChildAt(i), isSelected);
            }
        } else if (view instanceof TextView) {
            if (isSelected) {
                ((TextView) view).setTextColor(Color.parseColor("#fdfeff"));
            } else {
                ((TextView) view).setTextColor(Color.parseColor("#0b182f"));
            }
        }
    }

    /**
     * Only the child at index gets selected, and all others are cleared. An index outside the
     * range therefore deselects every item.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (i == index) {

                applySelection(childView, true);
            } else {
                applySelection(childView, false);
            }
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
