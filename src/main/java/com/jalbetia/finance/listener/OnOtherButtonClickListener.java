package com.jalbetia.finance.listener;

/**
 * Callback carrying the button type, an item position and extra params.
 */
public interface OnOtherButtonClickListener {
    public void onOtherButtonClick(int buttonType, int position, Object params);
}
