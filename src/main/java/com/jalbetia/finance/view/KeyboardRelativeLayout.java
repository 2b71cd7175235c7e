/*
 * Infers whether the soft keyboard is open from the bottom edge passed to each layout. The first
 * layout records that bottom as the maximum and reports -1. Later layouts keep the largest bottom
 * seen. A bottom above the maximum reports -3, as the keyboard is shown, and a return to the
 * maximum after that reports -2, as it is hidden. Measure, layout and size changes are also logged
 * with running counters.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class KeyboardRelativeLayout extends RelativeLayout {
    private boolean keyboardShown = false;
    private boolean hasLaidOut = false;
    public static String TAG = "KeyBoardRelativeLayout";
    /**
     * The largest bottom coordinate seen in any layout, taken as the height with no keyboard.
     */
    private int maxBottom;
    private int layoutCount = 0;
    private int measureCount = 0;
    private int sizeChangedCount = 0;
    private OnKeyBoardChangeListener keyBoardListener;

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("onLayout "+layoutCount++, "=>OnLayout called! l=" + l + ", t=" + t + ",r=" + r + ",b=" + b);
        super.onLayout(changed, l, t, r, b);

        if(!hasLaidOut){
            hasLaidOut = true;
            maxBottom = b;
            if(keyBoardListener != null){
                // -1 tells the listener that the first layout is done. It is reported only once,
                // and only if a listener was set by then.
                keyBoardListener.onKeyboardStateChanged(-1);
            }
        } else {
            maxBottom = maxBottom < b? b:maxBottom;
        }

        //键盘展开
        if(hasLaidOut == true && maxBottom > b){
            keyboardShown = true;
            if(keyBoardListener != null){
                keyBoardListener.onKeyboardStateChanged(-3);
            }
            Log.w(TAG, "show keyboard.......");
        }

        //键盘收起
        if(hasLaidOut == true && keyboardShown == true && maxBottom == b){
            keyboardShown = false;
            if(keyBoardListener != null){
                keyBoardListener.onKeyboardStateChanged(-2);
            }
            Log.w(TAG, "hide keyboard.......");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("onMeasure "+measureCount++, "=>onMeasure called! widthMeasureSpec=" +
                widthMeasureSpec + ", heightMeasureSpec=" + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.e("onSizeChanged "+sizeChangedCount++, "=>onResize called! w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnKeyBoardChangeListener(OnKeyBoardChangeListener listener){
        this.keyBoardListener = listener;
    }

    /**
     * Receives -1 after the first layout, -3 while the keyboard appears open and -2 when it
     * closes.
     */
    public interface OnKeyBoardChangeListener{
        void onKeyboardStateChanged(int state);
    }
}
