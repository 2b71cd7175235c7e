/*
 * Implemented by the adapters; the touch-helper callback reports moves and removals through it.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

public interface OnItemChangeListener<T> {
    boolean onItemMove(int origin, int target);

    void onItemRemove(int position);

}
