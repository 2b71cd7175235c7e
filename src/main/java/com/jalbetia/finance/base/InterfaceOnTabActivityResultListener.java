/*
 * Receives a forwarded activity result; here resultCode comes before requestCode, unlike
 * onActivityResult.
 */
package com.jalbetia.finance.base;

import android.content.Intent;

public interface InterfaceOnTabActivityResultListener {
    void onTabActivityResult(int resultCode, int requestCode, Intent data);
}
