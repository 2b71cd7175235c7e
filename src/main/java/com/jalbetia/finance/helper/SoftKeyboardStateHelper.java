/*
 * Watches the observed view's window on every global layout pass and tells registered listeners
 * when the soft keyboard appears or goes away. The constructor adds this object as a global layout
 * listener, and onGlobalLayout compares the root view height with the visible display frame. The
 * keyboardShown flag makes listeners fire only on a change of state, never on each layout.
 */
package com.jalbetia.finance.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View observedView;
    private int keyboardHeight;
    private boolean keyboardShown;

    public SoftKeyboardStateHelper(View observedView) {
        this(observedView, false);
    }

    public SoftKeyboardStateHelper(View observedView, boolean isSoftKeyboardOpened) {
        this.observedView = observedView;
        // Pass true when the keyboard is already open, so that the first layout pass does not
        // report it as newly shown.
        keyboardShown = isSoftKeyboardOpened;
        observedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            // addListener accepts null, so null entries are skipped here.
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int keyboardHeightInPx) {
        keyboardHeight = keyboardHeightInPx;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeightInPx);
            }
        }
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        observedView.getWindowVisibleDisplayFrame(r);
        // The difference is the part of the root view hidden from the visible frame. For example,
        // a root height of 1920 with a frame from top 72 to bottom 1100 gives 1920 - 1028 = 892,
        // which is reported as the height.
        int heightDiff = observedView.getRootView().getHeight() - (r.bottom - r.top);
        // The 100 px threshold ignores small differences. A difference of exactly 100 matches
        // neither branch, so the state stays as it is.
        if (!keyboardShown && heightDiff > 100) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }


    public interface SoftKeyboardStateListener {
        void onKeyboardShown(int keyboardHeightInPx);

        void onKeyboardHidden();
    }
}
