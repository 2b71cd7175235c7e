/*
 * Gesture listener that calls an InterfaceExit callback when a scroll moves far enough right, or
 * down, with little sideways drift. Only onScroll reacts. Its cases are the literals 3 and 4, the
 * constants' starting values, and any other direction never triggers. With the no-argument
 * constructor the callback is null, so gestures are measured but nothing exits.
 */
package com.jalbetia.finance.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Description:滑动返回手势的监听器，支持向右或向下滑动来退出
 */
public class SwipeBackGestureListener implements GestureDetector.OnGestureListener {

    /**
     * 移动方向
     */
    public static int DIRECTION_HORIZONTAL = 3;
    public static int DIRECTION_VERTICAL = 4;

    private int direction = DIRECTION_HORIZONTAL;

    private InterfaceExit exitCallback;

    public SwipeBackGestureListener() {

    }

    public SwipeBackGestureListener(InterfaceExit callback, int direction) {
        this.exitCallback = callback;
        this.direction = direction;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // 向右滑动返回
        switch (direction) {
            case 3:
                // e1 is the down event. A down at (10,300) followed by a move to (140,320) gives
                // dx 130 > 120 and drift 20 < 50, so exit fires. Leftward swipes never qualify.
                // Later moves still compare against the same down event, so exit can run again on
                // each further scroll.
                if (e2.getX() - e1.getX() > 120
                        && Math.abs(e1.getY() - e2.getY()) < 50) {
                    if (exitCallback != null) {
                        exitCallback.exit();
                    }
                    return true;
                }
                break;
            case 4:
                if (e2.getY() - e1.getY() > 120
                        && Math.abs(e1.getX() - e2.getX()) < 50) {
                    //向下滑动；偏差50，总距离120
                    if (exitCallback != null) {
                        exitCallback.exit();
                    }
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
