/*
 * Callback for an item click, passing the clicked item as an Object.
 */
package com.jalbetia.finance.listener;

public interface OnObjItemClickListener {
    public void onObjItemClick(Object objItem);
}
