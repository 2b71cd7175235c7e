/*
 * Notified after the drag adapter has entered sort mode and rebound its rows.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

public interface OnSortModeListener {
    public void onSortMode();
}
