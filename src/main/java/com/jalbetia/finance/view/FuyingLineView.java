/*
 * Draws a line chart of FuyingData values, with horizontal grid lines, date labels under the
 * points and value labels on the right. The constructor does all the geometry once in initLayout,
 * from the screen size and the data, and stores the results as Position lists. onDraw only paints
 * those stored positions, and onMeasure reports the fixed size that initLayout worked out. Each
 * entry's floatPoint string is parsed to a double for the y position and is also kept as the label
 * of the last point, which gets a circle, an icon and its value text.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.model.FuyingData;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

public class FuyingLineView extends View {

    private Context context;

    private ArrayList<FuyingData> data;
    private ArrayList<Position> points;
    private ArrayList<Position> dateLabels;
    private ArrayList<Position> yLabels;
    private ArrayList<Position> gridLines;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String textColor;
    private int labelTextSize;
    private int pointRadius;

    private int gridSpacing;
    private int plotTopMargin;
    private int plotBottomMargin;
    private int gridWidth;
    private int xStep;
    private Bitmap currentPointIcon;

    private int viewWidth;
    private int viewHeight;



    public FuyingLineView(Context context, ArrayList<FuyingData> data) {
        super(context);
        this.context =context;
        this.data = data;
        initLayout();
    }

    private void initLayout(){
        labelTextSize = 10;
        textColor = "#ffffff";
        linePaint.setColor(Color.parseColor(textColor));
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setTextSize(Util.dp2px((float)labelTextSize));
        pointPaint.setColor(Color.parseColor(textColor));
        pointRadius = Util.dp2px(4.0F);
        currentPointIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_fuying_current_point);


        points = new ArrayList<>();
        dateLabels = new ArrayList<>();
        yLabels = new ArrayList<>();
        gridLines = new ArrayList<>();
        // The size comes from the screen, not from measure specs: the full width less 16dp on each
        // side, and 60% of the screen height.
        viewWidth = Util.getScreenWidth(context) - Util.dp2px(16.0F) * 2;
        viewHeight = (int)(Util.getScreenHeight(context) * 0.6);
        // Four gaps of a quarter of 75% of the height make the five grid lines span 75% of the
        // view. The rest is split 55% above and 45% below. For example, viewHeight 1000 gives
        // gridSpacing 187, so the lines cover 748; the top margin is (int)(252*0.55)=138 and the
        // bottom margin is 114.
        gridSpacing = (int)(viewHeight * 0.75 * 0.25);
        plotTopMargin = (int)((viewHeight - gridSpacing * 4) * 0.55);
        plotBottomMargin = viewHeight - gridSpacing * 4 - plotTopMargin;

        gridWidth = Util.dp2px(50.0F);
        // With fewer than two entries the step is 0, since the divisor is size - 1. The last point
        // lands at or before viewWidth - gridWidth, which leaves 50dp on the right for the y labels.
        xStep = data.size() > 1 ? (viewWidth - gridWidth)/ (data.size() -1) : 0;
        double []values = extractValues(data);
        double []minMax = Util.minMax(values);
        double min = minMax[0];
        double max = minMax[1];
        // If every value is equal, valueRange is 0. The point formula then gives 0/0, which is
        // NaN, and the int cast turns it into 0, so every point sits on the top grid line. Every y
        // label shows max.
        double valueRange = max - min;

        //计算绘制点
        for(int i=0; i<data.size(); i++){
            // Maps max to plotTopMargin and min to viewHeight - plotBottomMargin, which is exactly
            // the span of the grid lines. Each point keeps the raw floatPoint text as its label
            // for onDraw.
            points.add(new Position(
                    i*xStep,
                    plotTopMargin + (int) ((max - values[i])/ valueRange * (viewHeight - plotTopMargin - plotBottomMargin)),
                    data.get(i).floatPoint));
        }

        //计算表格线
        for(int i=0; i<5; i++){
            gridLines.add(new Position(0, plotTopMargin + gridSpacing * i));
        }

        //计算日期
        for(int i=0; i<data.size(); i++){
            Position p = null;
            // Date labels sit 20dp above the bottom. The first starts at x 0, the last is shifted
            // 20dp left so it ends near its point, and the middle ones are shifted 10dp to sit
            // roughly centred. A single entry takes the i == 0 branch.
            if(i == 0){
                p = new Position(0, viewHeight - Util.dp2px(20.0F));
            } else if(i == data.size()-1){
                p = new Position(xStep*(data.size()-1) - Util.dp2px(20.0F), viewHeight - Util.dp2px(20.0F));
            } else {
                p = new Position(xStep*i - Util.dp2px(10.0F), viewHeight - Util.dp2px(20.0F));
            }
            p.label = data.get(i).date;
            dateLabels.add(p);
        }

        //计算y轴标签
        for(int i=0; i<6; i++){
            Position p = null;
            if(i == 0){
                // Entry 0 is the unit caption, 30dp from the top. Entries 1 to 5 sit on the grid
                // lines and step down from max by a quarter of the range, rounded to 2 places; for
                // example, min 2 and max 6 give 6, 5, 4, 3 and 2.
                p = new Position(viewWidth - Util.dp2px(40.0F), Util.dp2px(30.0F));
                p.label = "单位/%";
            } else {
                p = new Position(viewWidth - Util.dp2px(35.0F), plotTopMargin + gridSpacing * (i - 1));
                p.label = UtilString.round(max - (valueRange / 4) *(i - 1),2) + "";
            }
            yLabels.add(p);
        }
    }


    /**
     * Returns one double per entry, in data order, passing 0.0 to UtilString.parseDouble as the
     * default for each floatPoint string.
     */
    private double[] extractValues(ArrayList<FuyingData> data){
        double []values = new double[data.size()];
        for(int i=0; i<data.size(); i++){
            values[i] = UtilString.parseDouble(data.get(i).floatPoint, 0.0);
        }
        return values;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Grid lines are drawn half-transparent white at 0.5px, across the plot width only, which
        // keeps the right-hand strip of gridWidth free for the y labels.
        linePaint.setStrokeWidth(0.5f);
        linePaint.setColor(Color.parseColor("#7fffffff"));
        for(int i=0; i<gridLines.size(); i++){
            Position p = gridLines.get(i);
            canvas.drawLine(p.x, p.y, p.x + (viewWidth - gridWidth), p.y, linePaint);
        }

        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.parseColor("#ffffff"));
        // Draws one segment per pair of neighbouring points. On the final pair it also marks the
        // newest point with a circle, centres the icon above it with a 5dp gap, and writes its
        // value in blue at 8dp. With fewer than two points the loop does not run and nothing is
        // marked.
        for(int i=0; i<points.size()-1; i++){
            Position p1 = points.get(i);
            Position p2 = points.get(i+1);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
            if(i == points.size() - 2){
                canvas.drawCircle(p2.x, p2.y, pointRadius, pointPaint);
                canvas.drawBitmap(currentPointIcon, p2.x - currentPointIcon.getWidth()/2,
                        p2.y - currentPointIcon.getHeight() - Util.dp2px(5.0F) , bitmapPaint);
                textPaint.setTextSize(Util.dp2px((float)8));
                textPaint.setColor(Color.parseColor("#389cff"));
                canvas.drawText(p2.label, p2.x - Util.dp2px(12.0F),
                        p2.y - Util.dp2px(12.0F), textPaint);
            }
        }


        // Sets the text paint back to its colour and size, because the last-point branch changed
        // them; without this, the labels would draw at 8dp in blue.
        textPaint.setColor(Color.parseColor(textColor));
        textPaint.setTextSize(Util.dp2px((float)labelTextSize));
        for(int i=0; i<dateLabels.size(); i++){
            Position p = dateLabels.get(i);
            canvas.drawText(p.label, p.x, p.y, textPaint);
        }
        for(int i=0; i<yLabels.size(); i++){
            Position p = yLabels.get(i);
            canvas.drawText(p.label, p.x, p.y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the measured size with the fixed dimensions from initLayout, whatever the
        // parent asks for.
        setMeasuredDimension(viewWidth,
                viewHeight);
    }
}
