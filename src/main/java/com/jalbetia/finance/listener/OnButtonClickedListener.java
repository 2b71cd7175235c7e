/*
 * Callback for a button click, passing an int button type and untyped params.
 */
package com.jalbetia.finance.listener;

public interface OnButtonClickedListener {
    public void onButtonClicked(int buttonType, Object params);
}
