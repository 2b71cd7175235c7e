package com.jalbetia.finance.listener;

/**
 * Callback for a sign-up click, passing the button type and the checked state.
 */
public interface OnLuyanSignUpClickListener {
    public void onLuyanSignUpClick(int buttonType, boolean isChecked);
}
