/*
 * Dialog listener base in which the neutral button runs onCustomAction with the dialog left open.
 * Positive and negative only dismiss the dialog, skipping the dismiss when the fragment is null.
 */
package com.jalbetia.finance.base;

import android.view.View;

import com.jalbetia.finance.view.MyDialogFragment;

public abstract class DefaultAdapterCustomMyDialog implements InterfaceDialogClickListener{
    @Override
    public void onNeutralClick(View view, MyDialogFragment fragment) {
        onCustomAction(view,fragment);
    }

    @Override
    public void onPositiveClick(View view, MyDialogFragment fragment) {
        if (fragment!=null)fragment.dismiss();
    }

    @Override
    public void onNegativeClick(View view, MyDialogFragment fragment) {
        if (fragment!=null)fragment.dismiss();
    }

    public abstract void onCustomAction(View view,MyDialogFragment fragment);
}
