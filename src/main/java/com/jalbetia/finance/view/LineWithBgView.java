/*
 * Draws a small sparkline of fixed size, 90dp by 20dp, with the area under the line filled. The
 * constructor finds the min and max of the values and turns each value into a Position. onDraw
 * then paints the filled area, the line segments and a dot on each point, in that order. onMeasure
 * always reports the fixed size.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.jalbetia.finance.util.Util;

import java.util.ArrayList;

public class LineWithBgView extends View {

    private Paint paint;

    private double []values;
    private ArrayList<Position> points;

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private int marginLeft;
    private int marginRight;
    private double heightRatio;
    private int viewWidth;
    private int viewHeight;


    public LineWithBgView(Context context, double []values) {
        super(context);
        this.values = values;
        init();
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        marginLeft = Util.dp2px(5.0F);
        marginRight = Util.dp2px(5.0F);
        heightRatio = 0.45;
        viewWidth = Util.dp2px(90.0F);
        viewHeight = Util.dp2px(20.0F);

        points = new ArrayList<>();
        double[] minMax = findMinMax(values);
        for(int i=0; i<values.length; i++){
            points.add(createPoint(values[i], i, minMax[0], minMax[1]));
        }
    }


    public Position createPoint(double value, int index, double min, double max){
        // The x step is a quarter of the width inside the margins, so five values fill it. In dp
        // terms, (90-5-5)/4 is 20, so index 0 lands at 5dp and index 4 at 85dp, with integer
        // division on pixels.
        int x = (viewWidth - marginLeft - marginRight)/ 4 * index + marginLeft;
        // The largest value sits 5dp from the top and the smallest at 5dp plus 45% of the height,
        // which is 14dp on a 20dp view. With equal min and max, 0/0 gives NaN, and the cast turns
        // it into 0, so the y is 5dp.
        int y = (int)((max - value)/ (max - min) * (viewHeight * heightRatio)) + Util.dp2px(5.0F);
        return new Position(x, y);
    }



    /**
     * Returns {min, max}: {0, 0} for null, the single value twice for one element, and otherwise
     * the result of a linear scan. An empty array falls into the scan branch, and there values[0]
     * throws.
     */
    public double[] findMinMax(double []values){
        double []result = null;
        if(values == null){
            result = new double[]{0.0, 0.0};
        } else if(values.length == 1){
            result = new double[]{values[0], values[0]};
        } else {
            double min = values[0];
            double max = values[0];
            for(int i=1; i<values.length; i++){
                if(min > values[i]){
                    min = values[i];
                }
                if(max < values[i]){
                    max = values[i];
                }
            }
            result = new double[]{min, max};
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Each paint pass resets the Paint, so the fill style does not carry over to the lines and
        // dots.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#bad3ff"));

        paint.setStyle(Paint.Style.FILL);
        // The path starts at the bottom edge under the first point, runs through every point,
        // drops to the bottom under the last point, and closes along the bottom, giving the shaded
        // area.
        Path path = new Path();
        path.moveTo(points.get(0).x, viewHeight );
        for(int i=0; i<points.size(); i++){
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.lineTo(points.get(points.size() - 1).x, viewHeight);
        path.close();
        canvas.drawPath(path, paint);


        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1a6eff"));

        paint.setStrokeWidth(2);
        // Segments join neighbouring points with a 2px stroke over the fill.
        for(int i=0; i<points.size()-1; i++){
            Position p1 = points.get(i);
            Position p2 = points.get(i+1);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
        }

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1a6eff"));
        // Dots of radius 2dp are drawn last, so they sit on top of the line ends.
        for(int i=0; i<points.size(); i++){
            canvas.drawCircle(points.get(i).x, points.get(i).y, Util.dp2px(2.0F), paint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports the fixed 90dp by 20dp size.
        setMeasuredDimension(viewWidth,
                viewHeight);
    }
}
