/*
 * Callbacks for the three buttons of a MyDialogFragment, each receiving the clicked view and the
 * dialog.
 */
package com.jalbetia.finance.base;

import android.view.View;

import com.jalbetia.finance.view.MyDialogFragment;

public interface InterfaceDialogClickListener {
    void onNeutralClick(View view, MyDialogFragment fragment);
    void onPositiveClick(View view, MyDialogFragment fragment);
    void onNegativeClick(View view, MyDialogFragment fragment);
}
