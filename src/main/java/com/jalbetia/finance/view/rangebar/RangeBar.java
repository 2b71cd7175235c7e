/*
 * Holds two tick indices, always within tickStart..tickEnd, with left never above right. Ticks are
 * mapped to x positions along a track inset from both edges. ACTION_DOWN picks the nearer thumb
 * for the whole gesture and jumps it to the touched tick. Each move clamps it against the other
 * thumb, so they never cross. Every real change is reported with isDone false, and up or cancel
 * after a down reports once more with isDone true.
 */
package com.jalbetia.finance.view.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbetia.finance.util.Util;

/**
 * Two-thumb range picker over ticks tickStart..tickEnd. The bar is twelve marks of dex ticks each,
 * the open-ended sixth of it (remainedType 1 at the left end, 2 at the right) drawn lighter.
 * leftBound and rightBound are the room in dp left beside the track. Each thumb shows its pin
 * text, from OnRangeBarTextListener or else its tick index. Dragging a thumb reports the range
 * with isDone false, releasing it with isDone true.
 */
public class RangeBar extends View {
    /**
     * The defaults give 12 ticks, 0 to 11, with the thumbs at both ends.
     */
    private int tickStart = 0;
    private int tickEnd = 11;
    private int leftIndex = 0;
    private int rightIndex = 11;
    private int leftBound;
    private int rightBound;
    /**
     * Only 1 and 2 draw a lighter sixth; any other value draws none.
     */
    private int remainedType;
    /**
     * Chosen on ACTION_DOWN and kept until the gesture ends.
     */
    private boolean draggingLeft;
    /**
     * Makes the release report happen once, and only after a down was handled.
     */
    private boolean dragging;
    private OnRangeBarChangeListener onRangeBarChangeListener;
    private OnRangeBarTextListener pinTextListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue, boolean isDone);
    }

    public interface OnRangeBarTextListener {
        String getPinValue(RangeBar rangeBar, int tickIndex);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(Util.dp2px(3));
        paint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(Util.sp2px(11));
        textPaint.setColor(Color.parseColor("#389cff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getTickStart() {
        return tickStart;
    }

    public int getTickEnd() {
        return tickEnd;
    }

    public void setDex(int dex) {
        // dex ticks per mark over 12 marks: dex 3 gives tickEnd tickStart + 35. The thumbs are
        // reset to the full range.
        tickEnd = tickStart + 12 * dex - 1;
        setRangePinsByIndices(tickStart, tickEnd);
    }

    public void setLeftBound(int leftBound) {
        this.leftBound = leftBound;
        invalidate();
    }

    public void setRightBound(int rightBound) {
        this.rightBound = rightBound;
        invalidate();
    }

    public void setRemainedType(int remainedType) {
        this.remainedType = remainedType;
        invalidate();
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        leftIndex = clamp(leftPinIndex);
        // A right index below the left one is raised to it: (8, 3) becomes (8, 8).
        rightIndex = Math.max(leftIndex, clamp(rightPinIndex));
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener onRangeBarChangeListener) {
        this.onRangeBarChangeListener = onRangeBarChangeListener;
    }

    public void setPinTextListener(OnRangeBarTextListener pinTextListener) {
        this.pinTextListener = pinTextListener;
    }

    private int clamp(int index) {
        return Math.max(tickStart, Math.min(tickEnd, index));
    }

    private String pinValue(int index) {
        return pinTextListener != null ? pinTextListener.getPinValue(this, index) : String.valueOf(index);
    }

    private float trackLeft() {
        // The 12dp inset leaves room for the 9dp thumb radius at the track ends.
        return Util.dp2px(12 + leftBound);
    }

    private float trackRight() {
        return getWidth() - Util.dp2px(12 + rightBound);
    }

    private float xOf(int index) {
        // Math.max(1, ...) avoids dividing by 0 when there is a single tick.
        return trackLeft() + (trackRight() - trackLeft()) * (index - tickStart) / Math.max(1, tickEnd - tickStart);
    }

    private int indexAt(float x) {
        // The inverse of xOf, rounded to the nearest tick and clamped: with a 300px track from 24,
        // 11 spans and x 160, 136/300*11 is 4.99, giving tick 5.
        return clamp(tickStart + Math.round((x - trackLeft()) / (trackRight() - trackLeft()) * (tickEnd - tickStart)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - xOf(leftIndex));
                float toRight = Math.abs(event.getX() - xOf(rightIndex));
                // On a tie, such as thumbs on one tick, touching left of them drags the left thumb
                // and touching elsewhere drags the right, so stacked thumbs can be pulled apart
                // either way.
                draggingLeft = toLeft < toRight || toLeft == toRight && event.getX() < xOf(leftIndex);
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the touched tick at once.
                moveThumb(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(index);
                return true;
            default:
                if (dragging) {
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The final report is sent even if the release did not move a thumb.
                    report(true);
                }
                return true;
        }
    }

    private void moveThumb(int index) {
        // The dragged thumb stops at the other one instead of passing it.
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            report(false);
        }
    }

    private void report(boolean isDone) {
        if (onRangeBarChangeListener != null) {
            onRangeBarChangeListener.onRangeChanged(this, leftIndex, rightIndex, pinValue(leftIndex), pinValue(rightIndex), isDone);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track sits at 65% of the height, leaving room above for the thumbs' pin text.
        float y = getHeight() * 0.65f;
        // A sixth of the track equals two of the twelve marks.
        float sixth = (trackRight() - trackLeft()) / 6;
        paint.setColor(Color.parseColor("#dbdfe6"));
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        if (remainedType == 1 || remainedType == 2) {
            paint.setColor(Color.parseColor("#eef0f4"));
            // remainedType 1 lightens the first sixth, and 2 the last.
            float from = remainedType == 1 ? trackLeft() : trackRight() - sixth;
            canvas.drawLine(from, y, from + sixth, y, paint);
        }
        paint.setColor(Color.parseColor("#389cff"));
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        float radius = Util.dp2px(9);
        for (int index : new int[]{leftIndex, rightIndex}) {
            float x = xOf(index);
            paint.setColor(Color.parseColor("#389cff"));
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius - Util.dp2px(2), paint);
            // Pin text is centred over each thumb, 4dp above its circle.
            canvas.drawText(pinValue(index), x, y - radius - Util.dp2px(4), textPaint);
        }
    }
}
