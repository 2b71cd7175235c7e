/*
 * Callback for a home icon click, passing an int icon type.
 */
package com.jalbetia.finance.listener;

public interface OnHomeIconClickedListener {
    public void onHomeIconClicked(int iconType);
}
