/*
 * Draws a line chart of NewPoint values inside a HorizontalScrollViewX and turns the scroll offset
 * into a selected point. Point i is drawn at x = screenWidth / 2 + i * pointWidth and the content
 * is screenWidth + (n - 1) * pointWidth wide, so scroll offset i * pointWidth puts point i half a
 * screen width from the visible left edge. setInScrolling selects a point only when the offset
 * lies close to one, setScrollStoped snaps to the nearest point, and both report through
 * OnScrollListener; setInScrolling also tells OnBottomPriceListener where the bottom-price mark
 * lies. setPointList lays out y values and resizes the view; positions only scroll once a scroll
 * view is set. Preset mode draws just the grid and one label and reports a top margin, with
 * scrolling and selection off.
 */
package com.jalbetia.finance.view.quotelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

import java.util.ArrayList;

public class NewLineView extends View {

    private ArrayList<NewPoint> points;

    private int pointColor = Color.parseColor("#7fffffff");//折线转折点颜色
    private int lineColor = Color.parseColor("#389cff");
    private int gridColor = Color.parseColor("#18ffffff");//网格颜色
    private int zeroLineColor = Color.parseColor("#33ffffff");//最后一条网格线颜色
    private int textColor = Color.parseColor("#ffffff");
    private int dashColor = Color.parseColor("#7fffffff");//虚线颜色
    private static final int topPadding = Util.dp2px(40f);
    private static final int bottomPadding = Util.dp2px(30f);

    private Bitmap bottomPriceMark;
    private Paint linePaint;
    private Paint gridPaint;
    private Paint dashPaint;
    private Paint pointPaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private HorizontalScrollViewX scrollView;
    private OnScrollListener scrollListener;
    private int pointRadius;
    private int contentWidth;
    private int contentHeight;
    private int position;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int pointWidth;//滑动一个点的间距
    /**
     * Largest pixel distance from a point at which scrolling still selects it.
     */
    private int hitThreshold;
    private Context context;
    private Rect contentRect;
    private Path path;
    /**
     * Half the screen width; shifts every point right so point 0 can reach the middle of the
     * screen.
     */
    private int pointOffsetX;
    /**
     * Last offset that notified listeners in scrollToOffset; starts at 0.
     */
    private int lastScrollPosition;
    private int screenWidth;
    /**
     * Once set by setPreset, selection, point notifications and scrolling are skipped.
     */
    private boolean presetMode;
    private double presetHeightPercent;
    private double percentage;

    private double bottomPriceX = 0;//底价点在第多少个点的位置
    /**
     * Whole-point part of bottomPriceX; the drawing loop compares it with segment ends.
     */
    private int bottomPriceIndex;
    private boolean bottomPriceVisible;
    private OnBottomPriceListener bottomPriceListener;
    private boolean selected = true;


    public NewLineView(Context context) {
        this(context, null);
    }

    public NewLineView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public NewLineView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        init();
    }

    /**
     * Sends the point's values with the y of the current position; every caller passes position,
     * so both describe the same point. With no points it sends zeros, and an index past the end
     * sends nothing.
     */
    private void notifyPointInfo(int index) {
        if (scrollListener != null && !presetMode) {
            int percentage = 0;
            float y = 0;
            double amount = 0.0d;
            double volume = 0.0d;
            double turnover = 0;
            if (points != null && points.size() > 0) {
                //points是所有点的数据集合，index是当前选中点的下标
                if (index >= points.size()) {
                    return;
                }
                NewPoint point = points.get(index);
                percentage = point.getIntPercent();//当前选中点要显示的涨跌幅
                y = point.getPercent() * 100;//当前选中点的涨跌幅（百分比）
                amount = point.getAmount();
                volume = point.getVolume();
                turnover = point.getTurnover();
            }

            scrollListener.onPointInfo(index, percentage, y, getCurrentPointHeight(), amount, volume, turnover);
        }
    }

    /**
     * offset is a pixel scroll offset, not a point index. This throws when no scroll view is set or
     * preset mode is on.
     */
    private void scrollToOffset(int offset, boolean smooth) {
        if (scrollView == null || presetMode)
            throw new NullPointerException("Null HorizontalScrollView");
        if (!smooth)
            scrollView.scrollTo(offset, 0);
        else
            scrollView.smoothScrollTo(offset, 0);
        Log.e("scrollposition", "setScroll to " + String.valueOf(offset));
        // Listeners hear only offset changes; since lastScrollPosition starts at 0, a first scroll
        // to offset 0 stays silent.
        if (scrollListener != null && lastScrollPosition != offset) {
            notifyPointInfo(position);
            scrollListener.onPositionChanged(getPosition());
            lastScrollPosition = offset;
        }
    }

    /**
     * Maps ratio 1 to topPadding and ratio 0 to the bottom of the plot area. Example: a plot of
     * 400px and topPadding 100px gives y from 100 to 500. contentHeight is used, which is the
     * height onMeasure always sets.
     */
    private void layoutPoints(ArrayList<NewPoint> points) {
        //Get center of each point
        for (NewPoint point : points) {
            point.setY((1 - point.getRatio()) * (contentHeight - bottomPadding - topPadding) + topPadding);
        }

    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentWidth = Util.dp2px(2400f);//Fallback Width
        // Fixed height; onMeasure always uses it, and layoutPoints and the grid derive from it.
        contentHeight = Util.dp2px(220f);
        contentRect = new Rect();
        //Line Paint
        linePaint.setColor(lineColor);
        pointRadius = Util.dp2px(2f);
        screenWidth = Util.getScreenWidth(context);
        pointWidth = Util.dp2px(16f);
        hitThreshold = pointWidth / 2 - 2;
        pointOffsetX = screenWidth / 2;
        //Grid Paint
        gridPaint.setColor(dashColor);
        gridPaint.setStrokeWidth(Util.dp2px(1f));
        pointPaint.setColor(pointColor);
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setAntiAlias(true);
        //show dash line
        DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(dashEffect);
        //axis Paint
        axisPaint.setStrokeWidth(2);

        //Text Paint
        textPaint.setColor(textColor);
        textPaint.setTextSize(Util.dp2px(10f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        path = new Path();

        // Truncates, so 12.7 gives 12; at construction bottomPriceX is still 0.
        bottomPriceIndex = (int) bottomPriceX;
        position = 0;

        bottomPriceMark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.image_bottomprice_mark);

    }

    private void moveToPosition(int position, boolean smooth) {
        if (!presetMode) {
            // position is stored before the range check, so an index outside the list is kept as
            // the position though no scroll happens; with no scroll view only the field changes.
            this.position = position;
            selected = true;
            if (scrollView != null) {
                if (position < 0 || position >= points.size()) {
                    return;
                }
                // Example: position 3 with pointWidth 48 gives offset 144.
                int x = position * pointWidth;
                scrollToOffset(x, smooth);
            }
        }
    }

    private void refreshLayout() {
        int width = screenWidth;
        //If there is at least one point, compute the content width.
        if (points != null && points.size() > 0) {
            // Example: screen 1080, 100 points, pointWidth 48 gives 1080 + 99 * 48 = 5832. A null
            // or empty list keeps the previous width.
            contentWidth = width + (points.size() - 1) * pointWidth;
            //Calculate the position of all the points.
            layoutPoints(points);
            // This override also invalidates, and the new size leads onSizeChanged to scroll back
            // to position.
            requestLayout();
            Log.e("position", "position == " + String.valueOf(position));
        }
    }

    public void scrollToBottomPrice() {
        moveToPosition(bottomPriceIndex, true);
    }

    public void setPreset(double percentage, double heightPercent) {//只设置最大涨跌幅
        this.percentage = percentage;//最大涨跌幅
        presetMode = true;
        presetHeightPercent = heightPercent;
        // Content as wide as the screen leaves nothing to scroll.
        contentWidth = screenWidth;
        requestLayout();
    }

    public void setPointList(final ArrayList<NewPoint> points, boolean bottomPriceFlag) {//总的list
        bottomPriceVisible = bottomPriceFlag;
        // The caller's list is held as is, and layoutPoints writes y into its NewPoint objects.
        this.points = points;
        refreshLayout();
    }

    public int getCurrentPointHeight() {
        int y = 0;
        try {
            if (points != null && points.size() > 0)
                y = (int) points.get(position).getY();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return y;
    }

    public ArrayList<NewPoint> getPointList() {
        return points;
    }

    public int getPosition() {//值为点的下标
        return position;
    }

    public int getWidthType() {//点的间距类型
        int widthType;
        // Inverse of setWidthType; a width matching none of the three gives 0.
        if (pointWidth == Util.dp2px(32f)) {
            widthType = 1;
        } else if (pointWidth == Util.dp2px(16f)) {
            widthType = 0;
        } else if (pointWidth == Util.dp2px(8f)) {
            widthType = -1;
        } else {
            widthType = 0;
        }
        return widthType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        contentRect.top = paddingTop;
        contentRect.left = paddingLeft;
        contentRect.right = width + contentRect.left;
        contentRect.bottom = height + contentRect.top;


        //Draw normally
        if (!presetMode) {
            if (points != null) {
                // Fewer than two points draws nothing, grid and labels included.
                if (points.size() > 1) {
                    NewPoint previousPoint, currentPoint;
                    // Each pass draws point i and the segment to i + 1; the last point's circle is
                    // drawn after the loop.
                    for (int i = 0; i < points.size() - 1; i++) {
                        previousPoint = points.get(i);
                        currentPoint = points.get(i + 1);
                        //Draw point
                        canvas.drawCircle(pointOffsetX + pointWidth * i, previousPoint.getY(), pointRadius, pointPaint);
                        //Draw line to the next point
                        canvas.drawLine(pointOffsetX + pointWidth * i, previousPoint.getY(), pointOffsetX + pointWidth * (i + 1), currentPoint.getY(), gridPaint);
                        // The mark appears only when bottomPriceIndex is between 1 and size - 1,
                        // the i + 1 values this loop reaches. It is centred at bottomPriceX - 1
                        // point widths, a fraction being allowed: 12.5 puts it midway between
                        // points 11 and 12.
                        if (bottomPriceVisible && i + 1 == bottomPriceIndex) {//底价
                            int left = (int) (pointOffsetX + pointWidth * (bottomPriceX - 1) - bottomPriceMark.getWidth() / 2);
                            int right = (int) (pointOffsetX + pointWidth * (bottomPriceX - 1) + bottomPriceMark.getWidth() / 2);
                            int top = Util.dp2px(4f);
                            int startY = top + bottomPriceMark.getHeight();
                            int startX = (int) (pointOffsetX + pointWidth * (bottomPriceX - 1));

                            // Dashed line from the mark's bottom edge down to the plot's bottom
                            // line.
                            canvas.drawLine(startX, startY, startX, contentHeight - bottomPadding, dashPaint);
                            canvas.drawBitmap(bottomPriceMark, left, top, bitmapPaint);
                        }
                    }

                    currentPoint = points.get(points.size() - 1);

                    canvas.drawCircle(pointOffsetX + pointWidth * (points.size() - 1), currentPoint.getY(), pointRadius, pointPaint);

                    //Grid Paint,Draw grid
                    axisPaint.setColor(gridColor);
                    // Five bands give six lines from topPadding down to contentHeight -
                    // bottomPadding; a 400px plot puts a line every 80px.
                    int grid = (contentHeight - topPadding - bottomPadding) / 5;

                    for (int i = 0; i < 6; i++) {
                        // The sixth, bottom line uses the zero-line colour.
                        if (i == 5) {
                            axisPaint.setColor(zeroLineColor);
                        }
                        canvas.drawLine(0, topPadding + i * grid, contentWidth, topPadding + i * grid, axisPaint);
                    }

                    for (int i = 0; i < points.size(); i++) {
                        int percentage = points.get(i).getIntPercent();
                        Log.e("percentage", String.valueOf(percentage));
                        // Labels only points whose intPercent is a multiple of 5, negatives
                        // included (-10 % 5 is 0), 14dp below the bottom line.
                        if (percentage % 5 == 0) {
                            canvas.drawText(String.valueOf(percentage) + "%", pointOffsetX + pointWidth * i, topPadding + grid * 5 + Util.dp2px(14f), textPaint);
                        }
                    }
                }
            }
        } else {

            //axis Paint
            //Grid
            float grid = (float) (contentHeight - topPadding - bottomPadding) / 5;
            // Same six lines as normal mode, with float bands so the last line lands on the plot
            // bottom.
            axisPaint.setColor(gridColor);
            for (int i = 0; i < 6; i++) {
                if (i == 5) {
                    axisPaint.setColor(zeroLineColor);
                }
                canvas.drawLine(0, i * grid + topPadding, contentWidth, i * grid + topPadding, axisPaint);
            }


            //Draw percentage text
            canvas.drawText(String.valueOf(percentage) + "%", pointOffsetX, grid * 5 + topPadding + Util.dp2px(14f), textPaint);

            if (scrollListener != null) {
                // Reads presetHeightPercent as a percent and maps it like layoutPoints: 25 with a
                // 400px plot and topPadding 120 gives 0.75 * 400 + 120 = 420. Sent again on every
                // draw.
                int marginTop = (int) ((1 - presetHeightPercent / 100) * (getMeasuredHeight() - bottomPadding - topPadding)) + topPadding;
                UtilLog.logError("marginTop: ", String.valueOf(marginTop));
                scrollListener.onMarginTopChanged(marginTop);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs are overridden: the view is always contentWidth by contentHeight, which is
        // what gives the scroll view room to scroll.
        setMeasuredDimension(this.contentWidth, contentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // After a size change, such as the new width from refreshLayout or setWidthType, the
        // current point is scrolled to again without animation.
        moveToPosition(position, false);
    }

    @Override
    public void requestLayout() {
        // Every layout request also redraws, so setters that call requestLayout need no separate
        // invalidate.
        super.requestLayout();
        invalidate();
    }

    public void setBottomPriceVisible(boolean bottomPriceVisible) {
        this.bottomPriceVisible = bottomPriceVisible;
        requestLayout();
    }

    public void setBottomPriceX(double bottomPriceX) {
        this.bottomPriceX = bottomPriceX;
        // Does not redraw; the new index is used at the next draw.
        bottomPriceIndex = (int) this.bottomPriceX;
    }

    public void setHorizontalScrollViewX(HorizontalScrollViewX scrollView) {
        this.scrollView = scrollView;
    }


    public void setInScrolling(int scrollX) {
        if (!presetMode) {
            if (bottomPriceListener != null && bottomPriceMark != null) {
                // Example with pointWidth 48, bottomPriceX 20, screen 1080, 32dp as 96 and a 60px
                // mark: onReachRight above 540 + 960 - 96 = 1404, onReachLeft below 960 - 60 - 540
                // = 360, onInMiddle between.
                int bottomPriceX = (int) (this.bottomPriceX * pointWidth);

                if (scrollX > screenWidth / 2 + bottomPriceX - Util.dp2px(32f)) {
                    bottomPriceListener.onReachRight();
                } else if (scrollX < bottomPriceX - bottomPriceMark.getWidth() - screenWidth / 2) {
                    bottomPriceListener.onReachLeft();
                } else {
                    bottomPriceListener.onInMiddle();
                }
            }
            int indexOffset;
            // Example with pointWidth 48 and hitThreshold 22: scrollX 150 leaves 6 and selects
            // point 3; 190 leaves 46, 48 - 46 = 2, and selects point 4; remainders 22 to 26 select
            // nothing and send onPointUnselected. position is not bounded here, and
            // notifyPointInfo ignores indexes past the end.
            if ((indexOffset = scrollX % pointWidth) < pointWidth / 2) {//在第n个点的左方
                int n = scrollX / pointWidth;
                if (indexOffset < hitThreshold) {//离点足够近时才选中该点
                    selected = true;
                    Log.e("tagPositionOnScroll", "选中了第" + String.valueOf(n) + "个");
                    position = n;
                    notifyPointInfo(position);
                } else {
                    selected = false;
                    if (scrollListener != null) {
                        scrollListener.onPointUnselected();
                    }
                }
            } else {//在第n个点的右方
                int n = (scrollX / pointWidth) + 1;
                if (pointWidth - indexOffset < hitThreshold) {//离点足够近时才选中该点
                    selected = true;
                    Log.e("tagPositionOnScroll", "选中了第" + String.valueOf(n) + "个");
                    position = n;
                    notifyPointInfo(position);
                } else {
                    selected = false;
                    if (scrollListener != null) {
                        scrollListener.onPointUnselected();
                    }
                }
            }
        }
    }

    public void setOnBottomPriceListener(OnBottomPriceListener bottomPriceListener) {
        this.bottomPriceListener = bottomPriceListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setPosition(int index) {
        moveToPosition(index, false);
    }

    public void setScrollStoped(int scrollX) {
        int n = scrollX / pointWidth;
        int indexOffset = scrollX % pointWidth;
        // Rounds to the nearest point, half up: scrollX 170 with pointWidth 48 gives 3 remainder
        // 26, so point 4, snapped to offset 192 without animation.
        if (indexOffset >= pointWidth / 2) {
            n = n + 1;
        }
        moveToPosition(n, false);
    }


    public void setWidthType(int widthType) {
        if (widthType > 0) {
            pointWidth = Util.dp2px(32f);
        } else if (widthType < 0) {
            pointWidth = Util.dp2px(8f);
        } else {
            pointWidth = Util.dp2px(16f);
        }
        // Half the spacing minus 2, so the selection zones of neighbouring points never meet.
        hitThreshold = pointWidth / 2 - 2;
        if (presetMode) {
            invalidate();
        } else {
            // Resizes the content; onSizeChanged then scrolls the same point index to its new
            // offset.
            refreshLayout();
        }
    }

    /**
     * Where the scroll offset lies relative to the bottom-price mark, reported from setInScrolling
     * outside preset mode.
     */
    public interface OnBottomPriceListener {
        void onReachRight();

        void onReachLeft();

        void onInMiddle();
    }

    public interface OnScrollListener {
        /**
         * offset is the current point's y in pixels from getCurrentPointHeight; y is percent *
         * 100.
         */
        void onPointInfo(int index, int percentage, float y, int offset, double amount, double volume, double turnover);

        void onPositionChanged(int position);

        /**
         * Sent on each draw in preset mode.
         */
        void onMarginTopChanged(int marginTop);

        void onPointUnselected();
    }
}
