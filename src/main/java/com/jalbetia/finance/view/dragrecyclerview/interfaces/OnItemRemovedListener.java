/*
 * Told the position and item of a row just before the adapters remove it.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

public interface OnItemRemovedListener<T> {
    void onItemRemoved(int position, T item);
}
