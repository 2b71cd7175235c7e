/*
 * Callback for a click on an item, passing only its position.
 */
package com.jalbetia.finance.listener;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
