/*
 * Callback interface with one no-argument method, onBackToNormal.
 */
package com.jalbetia.finance.view.dragrecyclerview.interfaces;

public interface OnBackToNormalListener {
    public void onBackToNormal();
}
