/*
 * Dialog listener base in which positive and negative each dismiss the dialog, then call their own
 * abstract action. That action runs after dismiss() and may receive a null fragment. Neutral
 * clicks are ignored.
 */
package com.jalbetia.finance.base;

import android.view.View;

import com.jalbetia.finance.view.MyDialogFragment;

public abstract class DefaultAdapterPositiveNegativeMyDialog implements InterfaceDialogClickListener {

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
        onNegativeAction(view,fragment);
    }

    public abstract void  onPositiveAction(View view,MyDialogFragment fragment);
    public abstract void  onNegativeAction(View view,MyDialogFragment fragment);
}
