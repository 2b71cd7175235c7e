/*
 * Draws a vertical column of index letters, A to Z unless replaced through setIndexs, and reports
 * the letter under the finger while it is pressed or dragged. onDraw centres the column in the
 * view's height and stores the vertical offset it used. onTouchEvent reuses that stored offset to
 * turn a touch y coordinate into an index.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbetia.finance.R;

import java.util.ArrayList;

public class NormalSideBar extends View {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 触摸事件
     */
    private OnIndexSelectedListener indexSelectedListener;
    /**
     * 索引字符，默认为26个字母
     */
    private char[] indexChars;
    /**
     * Height in pixels of each letter slot. It is used for both drawing and hit testing, so the
     * two stay in step.
     */
    private float itemHeight = 25;
    private int measuredHeight;
    private int offsetY;

    public NormalSideBar(Context context) {
        super(context);
        initIndexes();
    }

    public NormalSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndexes();
    }

    public NormalSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initIndexes();
    }

    private void initIndexes() {
        indexChars = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
                'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z'};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.c_base_theme_blue));
        measuredHeight = getMeasuredHeight();
        if (measuredHeight > 0) {
            // Centres the column. With a measured height of 800 and 26 letters, (800 - 25 * 26) /
            // 2 = 75 px is left above the first slot. When the letters do not fit, the offset is
            // clamped to 0 below.
            offsetY = (measuredHeight - (int) itemHeight * indexChars.length) / 2;
        }
        if (offsetY < 0) {
            offsetY = 0;
        }
        // Text size follows the measured height in pixels; any height above 804 uses 25.
        if (measuredHeight <= 270) {
            paint.setTextSize(7);
        } else if (270 < measuredHeight && measuredHeight <= 430) {
            paint.setTextSize(10);
        } else if (430 < measuredHeight && measuredHeight <= 804) {
            paint.setTextSize(20);
        } else {
            paint.setTextSize(25);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float x = getMeasuredWidth() / 2;
        for (int i = 0; i < indexChars.length; i++) {
            // Each letter's baseline sits at the bottom of its slot, so with an offset of 75 the
            // letter A is drawn at y = 100 and B at 125.
            canvas.drawText("" + indexChars[i], x, itemHeight + i * itemHeight + offsetY, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Maps y back to a slot. With offset 75, a touch at y = 130 gives (130 - 75) / 25 = 2.2,
        // truncated to 2, which is the letter C. Touches above or below the column are clamped to
        // the first or last letter.
        int position = (int) (((int) event.getY() - offsetY) / itemHeight);
        int length = indexChars.length;
        if (position >= length) {
            position = length - 1;
        } else if (position < 0) {
            position = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (indexSelectedListener != null) {
                indexSelectedListener.onIndexSelected(indexChars[position] + "");
            }
        }
        // Always consumes the event so the view keeps getting MOVE events for the whole gesture.
        // UP and CANCEL are consumed without a callback.
        return true;
    }

    /**
     * Only the first character of each string is kept, so every string must be non-empty. A null
     * or empty list keeps the current letters but still triggers a redraw.
     */
    public void setIndexs(ArrayList<String> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            char[] array = new char[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                array[i] = arrayList.get(i).charAt(0);
            }
            indexChars = array;
        }
        invalidate();
    }

    public void setOnIndexSelectedListener(
            OnIndexSelectedListener indexSelectedListener) {
        this.indexSelectedListener = indexSelectedListener;
    }

    public interface OnIndexSelectedListener {
        /**
         * 触摸某个
         *
         * @param string 触摸的值
         */
        void onIndexSelected(String string);
    }
}
