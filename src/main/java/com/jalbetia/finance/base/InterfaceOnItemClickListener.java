/*
 * Receives tap and long-press events for a list item, given its position.
 */
package com.jalbetia.finance.base;

import android.view.View;

public interface InterfaceOnItemClickListener {
    void onItemClick(View view , int position);
    void onItemLongClick(View view, int position);
}
