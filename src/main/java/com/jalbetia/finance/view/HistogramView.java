/*
 * Keeps the list passed to its constructor and redraws it on each onDraw: every draw first hands
 * the plot height and slot width to Util.layoutChartPoints, then reads each point's x, y and value
 * to draw bars and labels.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.view.fuyingpoints.PointC;

import java.util.ArrayList;

/**
 * Bar chart of dated counts, one bar per point across the whole width, with the first and last
 * dates under it and the largest count above it.
 */
public class HistogramView extends View {
    private final ArrayList<PointC> points;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistogramView(Context context, ArrayList<PointC> points) {
        super(context);
        this.points = points;
        barPaint.setColor(Color.parseColor("#389cff"));
        textPaint.setColor(Color.parseColor("#7c8594"));
        textPaint.setTextSize(Util.sp2px(10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null || points.isEmpty()) {
            return;
        }
        float top = Util.dp2px(20);
        float bottom = getHeight() - Util.dp2px(16);
        // Integer slot width: 1000 px and 3 points give 333, and each bar covers the middle 60% of
        // its slot, from x + 66.6 to x + 266.4.
        int step = getWidth() / points.size();
        Util.layoutChartPoints(bottom - top, step, points);
        float maxValue = 0;
        for (PointC point : points) {
            // A NaN or infinite y is replaced by the plot height, so top + y lands on bottom and
            // the bar has no height.
            float y = Float.isNaN(point.y) || Float.isInfinite(point.y) ? bottom - top : point.y;
            canvas.drawRect(point.x + step * 0.2f, top + y, point.x + step * 0.8f, bottom, barPaint);
            maxValue = Math.max(maxValue, point.value);
        }
        // Whole maxima print without a decimal: 12.0 shows as "12", 12.5 as "12.5"; since maxValue
        // starts at 0, all-negative values show 0.
        String maxText = maxValue == (int) maxValue ? String.valueOf((int) maxValue) : String.valueOf(maxValue);
        canvas.drawText(maxText, 0, top - textPaint.descent() - 2, textPaint);
        canvas.drawText(points.get(0).date, 0, getHeight() - textPaint.descent(), textPaint);
        String lastDate = points.get(points.size() - 1).date;
        canvas.drawText(lastDate, getWidth() - textPaint.measureText(lastDate), getHeight() - textPaint.descent(), textPaint);
    }
}
