/*
 * Draws up to two index-aligned profit lines over a fixed grid, showing a window of VISIBLE_COUNT
 * points that begins at startIndex. Every data or window change goes through setStartIndex, which
 * clamps the window, drops any mark and schedules a redraw. Touch input pans that window in whole
 * point steps and sets markedIndex. On each frame, onDraw copies the window out of each line and
 * passes the copies to Util.layoutChartPoints. drawLine then reads each point's y value and adds
 * the top margin.
 */
package com.jalbetia.finance.view.fuyingpoints;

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
 * Float-profit chart: one line (setPointsList) or two index-aligned lines (setPoints, the
 * project's and the HS300's), VISIBLE_COUNT points at a time from startIndex. Dragging pans;
 * panning onto the first point tells OnLeftListener.onLeft, onto the last onRight. A tap marks
 * the nearest point and shows its date and values.
 */
public class FuyingPointsView extends View {
    /**
     * The points of a full window span the whole width with 29 gaps, so a 290px view puts them
     * 10px apart.
     */
    private static final int VISIBLE_COUNT = 30;
    private static final int[] LINE_COLORS = {Color.parseColor("#389cff"), Color.parseColor("#ff9f38")};

    /**
     * Never null, because setPoints swaps a null list for an empty one; its size bounds panning
     * and marking.
     */
    private ArrayList<PointC> firstLine = new ArrayList<>();
    /**
     * May be null. It is cut with the same startIndex as firstLine, so its points must line up
     * with firstLine by index.
     */
    private ArrayList<PointC> secondLine;
    private String firstName;
    private String secondName;
    private int startIndex;
    private int tipType = 1;
    /**
     * Absolute index into firstLine, or -1 for no mark; setStartIndex resets it, so any pan or new
     * data clears the mark.
     */
    private int markedIndex = -1;
    /**
     * Only moves by whole steps, so the unused part of a drag carries over to the next move event.
     */
    private float lastX;
    private OnLeftListener onLeftListener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnLeftListener {
        void onLeft();

        void onRight();
    }

    public FuyingPointsView(Context context) {
        this(context, null);
    }

    public FuyingPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(Util.dp2px(1.5f));
        textPaint.setTextSize(Util.sp2px(10));
        textPaint.setColor(Color.parseColor("#7c8594"));
    }

    public void setPoints(ArrayList<PointC> first, ArrayList<PointC> second, String firstName, String secondName) {
        // The caller's lists are kept by reference, and the window is cut from them on every draw.
        this.firstLine = first != null ? first : new ArrayList<PointC>();
        this.secondLine = second;
        this.firstName = firstName;
        this.secondName = secondName;
        // Re-clamps the current window to the new size: with 50 points and startIndex 40, the
        // window starts at 20.
        setStartIndex(startIndex);
    }

    public void setPointsList(ArrayList<PointC> points) {
        setPoints(points, null, null, null);
    }

    public void setStartIndex(int index) {
        // The upper bound of size - 30 keeps a full window in view; with fewer than 30 points this
        // gives a negative number and the window starts at 0. Example: 100 points, index 100 gives
        // 70.
        startIndex = Math.max(0, Math.min(index, firstLine.size() - VISIBLE_COUNT));
        markedIndex = -1;
        invalidate();
    }

    /**
     * Shows the latest points.
     */
    public void refresh() {
        // The size is above the upper bound, so the clamp lands on the last full window.
        setStartIndex(firstLine.size());
    }

    public void clearPoints() {
        // With an empty firstLine, touches are ignored and onDraw draws only the grid.
        setPoints(null, null, null, null);
    }

    /**
     * 1 names each line in the tip; 2 shows the values alone.
     */
    public void setTipType(int tipType) {
        this.tipType = tipType;
        invalidate();
    }

    public void setOnLeftListener(OnLeftListener onLeftListener) {
        this.onLeftListener = onLeftListener;
    }

    private float step() {
        // 29 gaps between 30 points, so the first and last points sit on the two edges.
        return getWidth() / (float) (VISIBLE_COUNT - 1);
    }

    private ArrayList<PointC> visible(ArrayList<PointC> line) {
        int end = Math.min(line.size(), startIndex + VISIBLE_COUNT);
        // Math.min(startIndex, end) keeps subList's bounds valid when the line, such as a shorter
        // second line, ends before startIndex.
        return new ArrayList<>(line.subList(Math.min(startIndex, end), end));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means Android sends the rest of that gesture elsewhere.
        if (firstLine.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Rounds to the nearest point: x 25 with a 10px step is 2.5, which rounds to 3.
                markedIndex = startIndex + Math.round(event.getX() / step());
                // Stops scrolling parents from taking over the drag; the default branch releases
                // this on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The cast drops partial steps. A drag to the right gives a positive shift, which
                // lowers startIndex and shows earlier points.
                int shift = (int) ((event.getX() - lastX) / step());
                if (shift != 0) {
                    // Example: a 25px drag with 10px steps pans 2 and moves lastX by 20, so 5px
                    // carry over.
                    lastX += shift * step();
                    setStartIndex(startIndex - shift);
                    // At the left edge, startIndex stays 0, so every further whole step of a
                    // rightward drag calls onLeft again; onRight repeats in the same way at the
                    // end.
                    if (onLeftListener != null && shift > 0 && startIndex == 0) {
                        onLeftListener.onLeft();
                    } else if (onLeftListener != null && shift < 0 && startIndex + VISIBLE_COUNT >= firstLine.size()) {
                        onLeftListener.onRight();
                    }
                }
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 20dp on top holds the tip text, and 16dp at the bottom holds the dates; y() relies on
        // these 36dp.
        float top = Util.dp2px(20);
        float bottom = Util.dp2px(16);
        float height = getHeight() - top - bottom;
        textPaint.setColor(Color.parseColor("#e6e9ef"));
        // Four rules at 0, 1/3, 2/3 and all of the plot height, drawn even with no data;
        // textPaint's colour is borrowed here and set back below.
        for (int i = 0; i < 4; i++) {
            float y = top + height * i / 3;
            canvas.drawLine(0, y, getWidth(), y, textPaint);
        }
        if (firstLine.isEmpty()) {
            return;
        }
        ArrayList<PointC> first = visible(firstLine);
        ArrayList<PointC> second = secondLine != null ? visible(secondLine) : new ArrayList<PointC>();
        // Gets the plot height without margins and a step truncated to an int, for example 10.7px
        // becomes 10.
        Util.layoutChartPoints(height, (int) step(), first, second);
        drawLine(canvas, first, LINE_COLORS[0], top);
        drawLine(canvas, second, LINE_COLORS[1], top);

        textPaint.setColor(Color.parseColor("#7c8594"));
        canvas.drawText(first.get(0).date, 0, getHeight() - textPaint.descent(), textPaint);
        String lastDate = first.get(first.size() - 1).date;
        canvas.drawText(lastDate, getWidth() - textPaint.measureText(lastDate), getHeight() - textPaint.descent(), textPaint);

        // The mark is turned into a window position; it is only drawn when it falls inside the
        // visible points.
        int marked = markedIndex - startIndex;
        if (marked >= 0 && marked < first.size()) {
            float x = marked * step();
            canvas.drawLine(x, top, x, top + height, textPaint);
            String tip = first.get(marked).date + "  " + tipValue(firstName, first.get(marked));
            // The second value is added only where the second line has a point at the same
            // position.
            if (marked < second.size()) {
                tip += "  " + tipValue(secondName, second.get(marked));
            }
            // Keeps the tip inside the view: with width 300, tip width 120 and x 250, it starts at
            // 180. It sits in the top margin.
            canvas.drawText(tip, Math.max(0, Math.min(x, getWidth() - textPaint.measureText(tip))), top - textPaint.descent() - 2, textPaint);
        }
    }

    private String tipValue(String name, PointC point) {
        String value = point.value + "%";
        // The name is left out for tipType 2 and for a line with no name, such as the single line
        // from setPointsList.
        return tipType == 2 || name == null ? value : name + " " + value;
    }

    private void drawLine(Canvas canvas, ArrayList<PointC> line, int color, float top) {
        linePaint.setColor(color);
        for (int i = 1; i < line.size(); i++) {
            PointC from = line.get(i - 1);
            PointC to = line.get(i);
            // The x values come from the index times the step, and the y values are offset by the
            // top margin.
            canvas.drawLine((i - 1) * step(), top + y(from), i * step(), top + y(to), linePaint);
        }
    }

    /**
     * A flat chart has no scale: its points go in the middle.
     */
    private float y(PointC point) {
        // (height - 36dp) / 2 is half of onDraw's plot height; drawLine adds top, so a NaN or
        // infinite y lands mid-plot.
        return Float.isNaN(point.y) || Float.isInfinite(point.y) ? (getHeight() - Util.dp2px(36)) / 2f : point.y;
    }
}
