/*
 * Draws every point at once as bars and a line, each scaled to its own top. The tops are fixed in
 * setPoints, which either takes them as given or finds them from the data; onDraw then only
 * divides the width evenly and scales.
 */
package com.jalbetia.finance.view.hlview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

/**
 * Small histogram-and-line chart: every point across the whole width, hValue as a bar and lValue
 * as a line, each scaled to its own top.
 */
public class TinyHLView extends View {
    private ArrayList<HLPoint> points = new ArrayList<>();
    /**
     * A top of 0 or less means nothing sets the scale, and onDraw then skips bars or flattens the
     * line.
     */
    private float hMax;
    private float lMax;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TinyHLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#c6e2ff"));
        linePaint.setColor(Color.parseColor("#ff9f38"));
        linePaint.setStrokeWidth(Util.dp2px(1f));
    }

    /**
     * hMax and lMax are the tops of the bar and line scales; 0 takes the largest value of the
     * points.
     */
    public void setPoints(ArrayList<HLPoint> points, int hMax, int lMax) {
        this.points = points != null ? points : new ArrayList<HLPoint>();
        this.hMax = hMax;
        this.lMax = lMax;
        // A top passed as 0 becomes the largest value, starting from 0: hValues 3, 8 and 5 give 8.
        // If every value is 0 or less, the top stays 0.
        for (HLPoint point : this.points) {
            if (hMax == 0) {
                this.hMax = Math.max(this.hMax, point.hValue);
            }
            if (lMax == 0) {
                this.lMax = Math.max(this.lMax, point.lValue);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty()) {
            return;
        }
        // Equal slots, with no margins: 10 points on 200px give 20px each.
        float step = getWidth() / (float) points.size();
        float height = getHeight();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            HLPoint point = points.get(i);
            float left = i * step;
            // Without a positive top, no bars are drawn, so there is no division by 0.
            if (hMax > 0) {
                canvas.drawRect(left + step * 0.2f, height - height * point.hValue / hMax, left + step * 0.8f, height, barPaint);
            }
            float x = left + step / 2;
            // With no line scale, the line lies along the bottom edge.
            float y = lMax > 0 ? height - height * point.lValue / lMax : height;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
