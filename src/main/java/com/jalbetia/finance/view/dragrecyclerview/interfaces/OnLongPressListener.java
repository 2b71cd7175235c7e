/*
 * Notified after a long press has switched the drag adapter to long-press status and started a
 * drag.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

public interface OnLongPressListener {
    void onLongPress();
}
