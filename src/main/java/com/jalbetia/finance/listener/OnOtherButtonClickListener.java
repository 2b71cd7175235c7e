package com.jalbetia.finance.listener;

/**
 * Callback carrying fire, an item position and extra params.
 */
public interface OnOtherButtonClickListener {
    public void onOtherButtonClick(int fire, int position, Object params);
}
