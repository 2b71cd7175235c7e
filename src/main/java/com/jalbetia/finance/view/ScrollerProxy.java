/*
 * Offers a single fling API over two Android scrollers: create() picks Scroller below Gingerbread
 * and OverScroller from Gingerbread on. The caller starts with fling, then calls
 * computeScrollOffset repeatedly and reads getCurrX and getCurrY while it returns true.
 * forceFinished stops a fling that is still running.
 */
package com.jalbetia.finance.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerProxy {

    /**
     * Chosen by the runtime SDK level: for example, API 8 gets PreGingerScroller and API 9 or
     * later gets GingerScroller.
     */
    public static ScrollerProxy create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new PreGingerScroller(context);
        }
        return new GingerScroller(context);
    }

    /**
     * The position settles within minX..maxX and minY..maxY; overX and overY set how far
     * OverScroller may travel past those bounds.
     */
    public abstract void fling(int originPositionX, int originPositionY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    /**
     * Advances the animation to the current time and returns true while it is still running;
     * getCurrX and getCurrY report the new position only after this call.
     */
    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    private static class PreGingerScroller extends ScrollerProxy {

        private Scroller scroller;

        public PreGingerScroller(Context context) {
            this.scroller = new Scroller(context);
        }

        // Scroller has no overscroll, so overX and overY are ignored
        @Override
        public void fling(int originPositionX, int originPositionY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(originPositionX, originPositionY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

    /**
     * Built only by create() when SDK_INT >= GINGERBREAD, which matches the level declared in
     * TargetApi for the OverScroller calls.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class GingerScroller extends ScrollerProxy {

        private OverScroller scroller;

        public GingerScroller(Context context) {
            this.scroller = new OverScroller(context);
        }

        @Override
        public void fling(int originPositionX, int originPositionY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(originPositionX, originPositionY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }
}
