/*
 * Dialog listener base for a confirm dialog. Neutral does nothing and negative just dismisses.
 * Positive dismisses first and then runs onPositiveAction, so that action sees a fragment that is
 * already dismissed, or null.
 */
package com.jalbetia.finance.base;

import android.view.View;

import com.jalbetia.finance.view.MyDialogFragment;

public abstract class DefaultAdapterPositiveMyDialog implements InterfaceDialogClickListener {

    @Override
    public void onNeutralClick(View view, MyDialogFragment fragment) {

    }

    @Override
    public void onPositiveClick(View view, MyDialogFragment fragment) {
        if (fragment!=null)fragment.dismiss();
        onPositiveAction(view,fragment);
    }

    @Override
    public void onNegativeClick(View view, MyDialogFragment fragment) {
        if (fragment!=null)fragment.dismiss();
    }

    public abstract void  onPositiveAction(View view,MyDialogFragment fragment);
}
