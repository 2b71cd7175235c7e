// Stand-in for the flipboard bottomsheet library: a layout that shows a view as a sheet over its content, at the bottom, above a dimmed backdrop.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN, PEEKED, EXPANDED
    }

    private State state = State.HIDDEN;
    private View sheetView;
    private View dimView;
    private OnSheetDismissedListener dismissedListener;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        showWithSheetView(sheetView, null, null);
    }

    /**
     * Shows sheetView expanded at the bottom. A tap on the dimmed content dismisses it. The view
     * transformer is not supported: the content stays as it is.
     */
    public void showWithSheetView(View sheetView, Object viewTransformer, OnSheetDismissedListener listener) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        this.sheetView = sheetView;
        this.dismissedListener = listener;
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.parseColor("#80000000"));
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        int height = given != null ? given.height : LayoutParams.WRAP_CONTENT;
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        sheetView.setTranslationY(0);
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        state = State.EXPANDED;
    }

    /**
     * Lowers the sheet so that its upper half stays in view.
     */
    public void peekSheet() {
        if (sheetView != null) {
            sheetView.setTranslationY(sheetView.getHeight() / 2f);
            state = State.PEEKED;
        }
    }

    public void dismissSheet() {
        if (!isSheetShowing()) {
            return;
        }
        removeView(dimView);
        removeView(sheetView);
        dimView = null;
        sheetView = null;
        state = State.HIDDEN;
        OnSheetDismissedListener listener = dismissedListener;
        dismissedListener = null;
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public State getState() {
        return state;
    }
}
