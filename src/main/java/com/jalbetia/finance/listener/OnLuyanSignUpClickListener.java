package com.jalbetia.finance.listener;

/**
 * Callback for a sign-up click, passing the row position and whether attendance is confirmed.
 */
public interface OnLuyanSignUpClickListener {
    public void onLuyanSignUpClick(int position, boolean isConfirmed);
}
