/*
 * Callback that SwipeBackGestureListener invokes when a swipe-back gesture completes.
 */
package com.jalbetia.finance.base;

// 滑动返回的接口

public interface InterfaceExit {
    public void exit();
}
