/*
 * Plots three percentage series from the same RatioPoint list across the full width. Each draw
 * turns the strings into three PointC lists, has Util.layoutChartPoints place them together, and
 * joins consecutive points. While a finger is down, the nearest index is kept in selectedIndex and
 * reported when it changes; release or refresh() clears it and reports the clear.
 */
package com.jalbetia.finance.view.ratio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.fuyingpoints.PointC;

import java.util.ArrayList;

/**
 * Rise comparison chart: the stock's, its industry index's and the HS300's rise in percent, one
 * line each, across the whole width. While a finger is on the chart the nearest day is marked and
 * OnIndexListener hears its index; lifting the finger or refresh() clears it.
 */
public class RatioView extends View {
    /**
     * In order: stock, industry index, HS300, matching the lines array in onDraw.
     */
    private static final int[] LINE_COLORS = {Color.parseColor("#389cff"), Color.parseColor("#ff9f38"), Color.parseColor("#7c8594")};

    private ArrayList<RatioPoint> list = new ArrayList<>();
    /**
     * -1 means no day is marked.
     */
    private int selectedIndex = -1;
    private OnIndexListener onIndexListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnIndexListener {
        void onIndexSelected(int index);

        void onIndexCleared();
    }

    public RatioView(Context context) {
        super(context);
        paint.setStrokeWidth(Util.dp2px(1.5f));
    }

    public void setList(ArrayList<RatioPoint> list) {
        this.list = list != null ? list : new ArrayList<RatioPoint>();
        // Resets the selection without calling onIndexCleared.
        selectedIndex = -1;
        invalidate();
    }

    public void setOnIndexListener(OnIndexListener onIndexListener) {
        this.onIndexListener = onIndexListener;
    }

    public void refresh() {
        clearSelection();
        invalidate();
    }

    private void clearSelection() {
        // onIndexCleared is only heard when a day was actually selected.
        if (selectedIndex >= 0) {
            selectedIndex = -1;
            if (onIndexListener != null) {
                onIndexListener.onIndexCleared();
            }
        }
    }

    private float step() {
        // n points have n - 1 gaps; a single point uses the full width as its step.
        return list.size() > 1 ? getWidth() / (float) (list.size() - 1) : getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, the gesture is not taken.
        if (list.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Nearest day, clamped to the list: 31 points on 300px give a 10px step, and x 47
                // gives day 5.
                int index = Math.max(0, Math.min(list.size() - 1, Math.round(event.getX() / step())));
                // The listener and the redraw only happen when the finger reaches a different day.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onIndexListener != null) {
                        onIndexListener.onIndexSelected(index);
                    }
                    invalidate();
                }
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Up or cancel clears the mark and tells the listener.
                refresh();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list.isEmpty()) {
            return;
        }
        ArrayList<PointC> stock = new ArrayList<>();
        ArrayList<PointC> industry = new ArrayList<>();
        ArrayList<PointC> hs = new ArrayList<>();
        for (RatioPoint point : list) {
            stock.add(new PointC(point.date, UtilString.parseFloat(point.floatPoint, 0)));
            industry.add(new PointC(point.date, UtilString.parseFloat(point.industryIndexPoint, 0)));
            hs.add(new PointC(point.date, UtilString.parseFloat(point.hsPoint, 0)));
        }
        // All three lines are placed in one call; the step is truncated to an int.
        Util.layoutChartPoints(getHeight(), (int) step(), stock, industry, hs);
        ArrayList<PointC>[] lines = new ArrayList[]{stock, industry, hs};
        for (int l = 0; l < lines.length; l++) {
            paint.setColor(LINE_COLORS[l]);
            for (int i = 1; i < lines[l].size(); i++) {
                PointC from = lines[l].get(i - 1);
                PointC to = lines[l].get(i);
                // The x values come from the index times the step; only the y values come from the
                // layout.
                canvas.drawLine((i - 1) * step(), y(from), i * step(), y(to), paint);
            }
        }
        if (selectedIndex >= 0 && selectedIndex < stock.size()) {
            paint.setColor(Color.parseColor("#dbdfe6"));
            float x = selectedIndex * step();
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    /**
     * A flat chart has no scale: its points go in the middle.
     */
    private float y(PointC point) {
        // A non-finite y goes to half the full height, since this chart has no margins.
        return Float.isNaN(point.y) || Float.isInfinite(point.y) ? getHeight() / 2f : point.y;
    }
}
