/*
 * Draws a line chart of percent values from a list of CellEntity: each value is parsed to a double
 * and scaled so the largest sits near the top and the smallest near the bottom, with straight
 * segments and a marker at each point. initChart runs once in the constructor and fixes the size,
 * min, max and every point position, so onDraw only reads that state and later list changes are
 * not seen. The left edge shows max and min as percent labels, a zero line appears when values
 * straddle zero, and the last point carries its own label.
 */
package com.jalbetia.finance.view.groupdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.groupcell.CellEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * 数值折线图，左侧标出最大值和最小值
 */
public class JiachaView extends View{
    private Context context;
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint;
    private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<CellEntity> cells;
    private ArrayList<Point> points;
    private double max;
    private double min;
    private int width;
    private int height;
    private int pointRadius;
    private int pointStep;
    private int leftOffset;
    private int pointMargin;
    private int innerPadding;
    private int verticalPadding;
    private int labelMargin = Util.dp2px(20);
    private int labelOffsetX = Util.dp2px(20);

    public JiachaView(Context context, List<CellEntity> list) {
        super(context);
        this.context = context;
        // The list must actually be an ArrayList, or this cast throws ClassCastException.
        cells = (ArrayList<CellEntity>)list;
        initChart();
    }

    private void initChart() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#38a2ff"));
        linePaint.setStrokeWidth(1);
        pointRadius = Util.dp2px(5);
        gridPaint.setColor(Color.parseColor("#f0f2f5"));
        gridPaint.setStrokeWidth(1);
        textPaint.setColor(Color.parseColor("#7e8694"));
        textPaint.setTextSize(Util.dp2px(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#38a2ff"));
        labelPaint.setTextSize(Util.dp2px(12));
        // Width is the screen width minus 20dp and height a fixed 100dp; onMeasure reports exactly
        // these, whatever the parent's constraints.
        width = Util.getScreenWidth(context)-Util.dp2px(20);
        height = Util.dp2px(100);
        //每次更新的points,重新计算数值，重新加入points
        points = new ArrayList<>();
        //leftOffset  左边说明的范围
        leftOffset = Util.dp2px(40);
        //pointMargin  是点到左边距离，表示开始的起点到leftOffset左边说明的文字的距离
        pointMargin = Util.dp2px(5);
        //innerPadding 是首尾两个点到绘制区域两端的空隙
        innerPadding = Util.dp2px(18);
        //verticalPadding 是最高点和最低点到上下边缘的距离
        verticalPadding = Util.dp2px(16);
        if (cells.size() > 0) {
            // With width 1000px, leftOffset 120, pointMargin 15 and innerPadding 54, five values
            // give pointStep (1000-120-15-108)/4 = 189 by integer division; a single value gives
            // 0, so nothing is divided by zero.
            int pointLength = cells.size();
            //pointStep 是相邻两个点的水平间隔
            pointStep = pointLength > 1 ? (width - leftOffset - pointMargin  - 2 * innerPadding) / (pointLength - 1) : 0;
            //max是最大值 min是最小值
            max = UtilString.parseDouble(cells.get(0).value,0);
            min = UtilString.parseDouble(cells.get(0).value,0);

            for (CellEntity item : cells) {
                // Values that fail to parse count as 0, both here and in the positions below.
                double value = UtilString.parseDouble(item.value, 0);
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }

            // With height 300 and verticalPadding 48, max maps to y 48 and min to y 252; if every
            // value is equal, max == min and all points sit at mid-height instead of dividing by
            // zero.
            int count = 0;
            for (CellEntity item : cells) {
                double value = UtilString.parseDouble(item.value, 0);
                //把数值映射到屏幕y坐标，最大值在上，最小值在下
                double y = max == min ? height / 2.0 : verticalPadding + height - 2 * verticalPadding - ((value - min) * (height - 2 * verticalPadding) / (max - min));
                //x坐标从 leftOffset + pointMargin + innerPadding 开始，每个点间隔 pointStep
                Point point = new Point(leftOffset + pointMargin + innerPadding + pointStep * count, (int) y, value, item.value + "%");
                // The label keeps the raw value string, so a value of "1.50" shows as "1.50%"
                // rather than the parsed 1.5.
                points.add(point);
                count++;
            }
        }
    }
    public double getMax() {
        return max;
    }
    public double getMin() {
        return min;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // max and min are printed as doubles, so an input of 3 shows as "3.0%".
        canvas.drawText(max + "%", Util.dp2px(20), Util.dp2px(14), textPaint);
        canvas.drawText(min + "%", Util.dp2px(20), height- Util.dp2px(14), textPaint);
        // A negative product means max and min have opposite signs, so zero lies inside the range
        // and gets a horizontal line at its y, computed with the same mapping as the points.
        if (max * min < 0) {
            int lineStartX = leftOffset+pointMargin ;
            int lineEndX = width;
            double y = verticalPadding + height - 2 * verticalPadding - ((0 - min) * (height - 2 * verticalPadding) / (max - min));
            canvas.drawLine(lineStartX, (int) y, lineEndX, (int) y, gridPaint);

            double p1 = max - 0;
            double p2 = 0 - min;
            // Taken together, these branches draw the 0% text only when both the zero-to-max and
            // the zero-to-min distances, scaled to the height, exceed labelMargin.
            if ((p1 / (max - min)) * height <= labelMargin && p1 < p2) {

            } else if ((p2 / (max - min)) * height <= labelMargin && p1 > p2) {

            } else if (p1 / (max - min) * height <= labelMargin || p2 /
                    (max - min) * height <= labelMargin) {

            } else {
                canvas.drawText("0%", labelOffsetX, Util.dp2px(5) + (float) (p1 / (max - min) * height), textPaint);
            }
        }
        // Each pass draws the segment to the next point and a marker at its start; the final point
        // is handled when i reaches size-2, so a single-point list draws only the text labels.
        for (int i = 0; i < points.size() - 1; i++) {
            Point start = points.get(i);
            Point end = points.get(i + 1);
            canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
            Bitmap strokePointBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_jiacha_stokepoint);
            canvas.drawBitmap(strokePointBmp, start.x - strokePointBmp.getWidth() / 2, start.y - strokePointBmp.getHeight() / 2, pointPaint);
            if(i == points.size() - 2){
                Bitmap realPointBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_jiacha_realpoint);
                canvas.drawBitmap(realPointBmp, end.x - realPointBmp.getWidth() / 2, end.y - realPointBmp.getHeight() / 2, pointPaint);
                int startX = end.x - labelOffsetX;
                int startY = 0;
                // The last point's label goes 15dp above it when its value is nearer min, and
                // otherwise below it by labelMargin plus 5dp.
                if (max - end.value > end.value - min) {
                    startY = end.y - Util.dp2px(15);
                } else {
                    startY = end.y + labelMargin + Util.dp2px(5);
                }
                canvas.drawText(end.label, startX, startY, labelPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Screen position, parsed value and display label for one chart point.
     */
    class Point {
        int x;
        int y;
        double value;
        String label;

        public Point(int x, int y, double value, String label) {
            this.x = x;
            this.y = y;
            this.value = value;
            this.label = label;
        }
    }
}
