/*
 * Keeps columns oldest first and shows VISIBLE_COUNT of them from startIndex. setPointList jumps
 * to the newest window, and appendPoints puts an older page in front while shifting startIndex and
 * checkedIndex by the page's size. setStartIndex is the one place the window changes: it clamps,
 * recomputes both rounded scale tops for the visible columns only, and redraws. A move in the
 * touch handler pans in whole columns and may ask for one older page at a time; the loading flag
 * blocks repeats until appendPoints or setDataIsLoadOver clears it. On release, the gesture is
 * reported either as a pan direction or as a tap that checks a column.
 */
package com.jalbetia.finance.view.hlview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

/**
 * Histogram (hValue) and line (lValue) chart of points in time order, VISIBLE_COUNT columns at a
 * time, starting at the latest. Dragging pans; when panning left leaves fewer than a screen of
 * older points, OnLeftLoadListener is asked for more, until setDataIsLoadOver(true). A tap checks the nearest
 * column. Both scales top out at a multiple of 5, reported through OnMaxValueChangedListener.
 */
public class HistogramAndLineView extends View {
    /**
     * step() gives each column a full slot of width / 20; bars fill its middle 60%.
     */
    private static final int VISIBLE_COUNT = 20;

    private ArrayList<HLPoint> points = new ArrayList<>();
    private int startIndex;
    /**
     * Absolute index, or -1 for none; panning keeps it, and prepending shifts it.
     */
    private int checkedIndex = -1;
    /**
     * Both tops are multiples of 5 and at least 5 once setStartIndex has run; onDraw divides by
     * them.
     */
    private int hMax;
    private float lMax;
    private boolean dataIsLoadOver;
    private boolean loading;
    /**
     * Pages must arrive with rising numbers; starting at 1 means the first accepted page is 2 or
     * more.
     */
    private int lastPageNo = 1;
    private float downX;
    private float lastX;
    /**
     * Set by any whole-column pan; on release it decides between reporting a pan and checking a
     * column.
     */
    private boolean moved;

    private OnLeftLoadListener onLeftLoadListener;
    private OnCheckListener onCheckListener;
    private OnMaxValueChangedListener onMaxValueChangedListener;
    private OnChangedListener onChangedListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnLeftLoadListener {
        void onLeftLoad(int leftPointCount);
    }

    public interface OnCheckListener {
        void onCheck(HLPoint point);
    }

    public interface OnMaxValueChangedListener {
        void onMaxValueChanged(int hMax, float lMax);
    }

    /**
     * onChanged() follows a tap that checks a column, onChanged(left) a pan towards older (left)
     * or newer columns.
     */
    public interface OnChangedListener {
        void onChanged(boolean left);

        void onChanged();
    }

    public HistogramAndLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#389cff"));
        linePaint.setColor(Color.parseColor("#ff9f38"));
        linePaint.setStrokeWidth(Util.dp2px(1.5f));
        textPaint.setColor(Color.parseColor("#7c8594"));
        textPaint.setTextSize(Util.sp2px(10));
    }

    public void setPointList(ArrayList<HLPoint> points) {
        this.points = points != null ? points : new ArrayList<HLPoint>();
        checkedIndex = -1;
        // Jumps to the newest window: 50 points start at 30.
        setStartIndex(this.points.size());
    }

    /**
     * Puts an older page in front of the points shown, keeping the same columns in view. A page
     * that was appended already is ignored.
     */
    public void appendPoints(ArrayList<HLPoint> older, int pageNo) {
        // Cleared even for an ignored page, so a later pan can ask again.
        loading = false;
        // A repeated or out-of-order page is dropped: after page 3, page 3 or 2 does nothing.
        if (older == null || pageNo <= lastPageNo) {
            return;
        }
        lastPageNo = pageNo;
        points.addAll(0, older);
        if (checkedIndex >= 0) {
            checkedIndex += older.size();
        }
        // Everything moved right by the page size, so the same columns stay in view: startIndex 2
        // plus 40 older points gives 42.
        setStartIndex(startIndex + older.size());
    }

    public void setDataIsLoadOver(boolean dataIsLoadOver) {
        this.dataIsLoadOver = dataIsLoadOver;
        loading = false;
    }

    public void setOnLeftLoadListener(OnLeftLoadListener onLeftLoadListener) {
        this.onLeftLoadListener = onLeftLoadListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public void setOnMaxValueChangedListener(OnMaxValueChangedListener onMaxValueChangedListener) {
        this.onMaxValueChangedListener = onMaxValueChangedListener;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    private void setStartIndex(int index) {
        // Fewer than 20 points give a negative upper bound and start at 0.
        startIndex = Math.max(0, Math.min(index, points.size() - VISIBLE_COUNT));
        updateMaxValues();
        invalidate();
    }

    private void updateMaxValues() {
        float h = 0;
        float l = 0;
        // Only visible columns count, so the scales change as the chart pans.
        for (int i = startIndex; i < Math.min(points.size(), startIndex + VISIBLE_COUNT); i++) {
            h = Math.max(h, points.get(i).hValue);
            l = Math.max(l, points.get(i).lValue);
        }
        // Rounds up to a multiple of 5 with a floor of 5: 23 gives 25, 25 stays 25, and 0 or
        // negative values give 5.
        int newHMax = Math.max(5, (int) Math.ceil(h / 5) * 5);
        float newLMax = Math.max(5, (float) Math.ceil(l / 5) * 5);
        // The listener hears only real changes, not every pan.
        if (newHMax != hMax || newLMax != lMax) {
            hMax = newHMax;
            lMax = newLMax;
            if (onMaxValueChangedListener != null) {
                onMaxValueChangedListener.onMaxValueChanged(hMax, lMax);
            }
        }
    }

    private float step() {
        return getWidth() / (float) VISIBLE_COUNT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX stays fixed for the direction reported on release, while lastX follows the
                // whole-column steps.
                downX = lastX = event.getX();
                moved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the right gives a positive shift and shows older columns; partial
                // columns wait in lastX.
                int shift = (int) ((event.getX() - lastX) / step());
                if (shift != 0) {
                    lastX += shift * step();
                    moved = true;
                    setStartIndex(startIndex - shift);
                    // Asks when fewer than a screen of older columns remains. startIndex is
                    // exactly that count, and loading makes it one request until the answer.
                    if (shift > 0 && startIndex < VISIBLE_COUNT && !dataIsLoadOver && !loading && onLeftLoadListener != null) {
                        loading = true;
                        onLeftLoadListener.onLeftLoad(startIndex);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (moved) {
                    if (onChangedListener != null) {
                        // left is true when the finger ended right of where it went down, which
                        // means older columns came into view.
                        onChangedListener.onChanged(event.getX() > downX);
                    }
                } else {
                    // Truncation picks the column under the finger: x 47 with 18px columns gives
                    // column 2. The size check covers taps past the last column when there are
                    // fewer than 20 points.
                    int index = startIndex + (int) (event.getX() / step());
                    if (index < points.size()) {
                        checkedIndex = index;
                        invalidate();
                        if (onCheckListener != null) {
                            onCheckListener.onCheck(points.get(index));
                        }
                        if (onChangedListener != null) {
                            onChangedListener.onChanged();
                        }
                    }
                }
                return true;
            default:
                // Cancel and other actions only release the parent; no pan or check is reported.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = step();
        // 16dp at the bottom holds the labels of the first and last visible columns.
        float height = getHeight() - Util.dp2px(16);
        float lastLineX = 0;
        float lastLineY = 0;
        int end = Math.min(points.size(), startIndex + VISIBLE_COUNT);
        for (int i = startIndex; i < end; i++) {
            HLPoint point = points.get(i);
            float left = (i - startIndex) * step;
            // The checked column draws fully opaque; the others draw at about 60% alpha.
            barPaint.setAlpha(i == checkedIndex ? 255 : 150);
            canvas.drawRect(left + step * 0.2f, height - height * point.hValue / hMax, left + step * 0.8f, height, barPaint);
            float x = left + step / 2;
            float y = height - height * point.lValue / lMax;
            // Each line point joins the one before it; the first visible column only gets its dot.
            if (i > startIndex) {
                canvas.drawLine(lastLineX, lastLineY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, Util.dp2px(2f), linePaint);
            lastLineX = x;
            lastLineY = y;
        }
        if (end > startIndex) {
            canvas.drawText(points.get(startIndex).xString, 0, getHeight() - textPaint.descent(), textPaint);
            String last = points.get(end - 1).xString;
            canvas.drawText(last, getWidth() - textPaint.measureText(last), getHeight() - textPaint.descent(), textPaint);
        }
    }
}
