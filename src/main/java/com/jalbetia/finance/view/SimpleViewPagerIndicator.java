/*
 * A hand-built tab strip: a horizontal LinearLayout of equal-width tab containers, each holding a
 * title TextView at child 0 and a small badge ImageView at child 1, with an underline indicator
 * drawn over the children in dispatchDraw. setTitles must run first, because it sets the tab count
 * and builds the containers that every per-tab method finds by child index. setupWithViewPager
 * links a ViewPager both ways: pager scrolls move the underline through scrollIndicatorLine and
 * selections recolor titles through setIndicatorPosition, while tab clicks set the pager's current
 * item. Color, bold and background settings are held in fields and take effect at the next draw,
 * tab rebuild or highlight call, depending on the field.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;

/**
 * 自己实现的TabLayout
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    private String[] titles;
    /**
     * Divisor for tab width in the indicator geometry; 2 until setTitles replaces it with the
     * title count.
     */
    private int tabCount = 2;
    private int indicatorColor = 0xFF222845;
    private int normalColor = 0xFF222845;
    private Paint indicatorPaint = new Paint();
    /**
     * Horizontal shift of the underline in pixels, set by scrollIndicatorLine and applied in
     * dispatchDraw.
     */
    private float indicatorOffset;
    private int indicatorWidth;
    private OnIndicatorSelectedListener indicatorListener;
    /**
     * Length of the underline, 20dp, centered within one tab width.
     */
    private int indicatorLength;

    private boolean textHasBackground = true;
    private boolean bold;

    private int savedPaddingLeft;
    private int savedPaddingRight;
    private int savedPaddingBottom;
    String TAG = "SimpleViewPagerIndicator";
    private boolean checkedScaled;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The paint is set up once here; the color setters update it later, and the 6px stroke is
        // the underline's thickness.
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(6);

        bold = true;

        setGravity(Gravity.CENTER_VERTICAL);
        indicatorLength = Util.dp2px(20);

        cachePaddings();
    }

    /**
     * Records the padding present when the view is constructed.
     */
    private void cachePaddings() {
        savedPaddingLeft = getPaddingLeft();
        savedPaddingRight = getPaddingRight();
        savedPaddingBottom = getPaddingBottom();
    }

    /**
     * Rebuilds all tabs from titles, so calling setTitles again replaces the previous tabs instead
     * of appending to them.
     */
    private void populateTabs() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        final int size = titles.length;
        // The weight sum equals the tab count and each container gets weight 1 with zero width, so
        // the tabs split the width equally.
        setWeightSum(size);
        for (int i = 0; i < size; i++) {
            LinearLayout container = new LinearLayout(getContext());
            // Read only while building, so setTextHasBackground must come before setTitles to have
            // an effect.
            if (textHasBackground) {
                container.setBackgroundResource(R.drawable.sele_btn_choose);
            }
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            container.setLayoutParams(params);
            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams paramsTV = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(normalColor);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLayoutParams(paramsTV);
            // Copied into a final local so each click listener reports its own tab index.
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indicatorListener != null) {
                        indicatorListener.onIndicatorSelected(position);
                    }
                }
            });
            container.addView(tv);


            // Badge dot, 6dp square and 12dp from the top, hidden until setBadgeVisible shows it;
            // it must stay the second child of the container.
            final ImageView imageViewNotify = new ImageView(getContext());
            LinearLayout.LayoutParams paramsIV = new LinearLayout.LayoutParams(Util.dp2px(6), Util.dp2px(6));
            paramsIV.topMargin = Util.dp2px(12);
            imageViewNotify.setLayoutParams(paramsIV);
            imageViewNotify.setImageResource(R.drawable.shape_circle1_red_msg);

            container.addView(imageViewNotify);
            imageViewNotify.setVisibility(GONE);

            addView(container);
        }
        // Highlights the first tab's title; indicatorOffset is left as it was.
        setIndicatorPosition(0);
    }

    /**
     * Shifts the underline by whole tabs plus the fractional scroll. For example, width 1080 with
     * 3 tabs gives 360 per tab, and position 1 at offset 0.5 gives 360·1.5 = 540. The integer
     * width division drops any remainder.
     */
    public void scrollIndicatorLine(int position, float positionOffset) {
        indicatorOffset = (getWidth() / tabCount) * (position + positionOffset);
        UtilLog.logChunked(TAG, "scrollIndicatorLine() position = " + position);
        UtilLog.logChunked(TAG, "scrollIndicatorLine() offset = " + positionOffset);
        UtilLog.logChunked(TAG, "scrollIndicatorLine() mTranslationX = " + indicatorOffset);
        invalidate();
    }

    /**
     * Shows or hides the badge of each listed tab; indices outside the existing tabs are ignored
     * and repeated ones have no further effect, e.g. (true, 0, 2) shows the first and third
     * badges.
     */
    public void setBadgeVisible(boolean status, int... tabPosition) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout layout = (LinearLayout) getChildAt(i);
            ImageView imageView = (ImageView) layout.getChildAt(1);
            for (int po : tabPosition) {
                if (po == i) {
                    if (status) {
                        imageView.setVisibility(VISIBLE);
                    } else {
                        imageView.setVisibility(GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Draws after the children so the underline sits on top, 2px above the bottom edge, with the
     * save/restore undoing the translate for later drawing.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(indicatorOffset, getHeight() - 2);
        // The endpoints center the line in the first tab's slot before the translate moves it,
        // e.g. tab width 360 and length 60 give x from 150 to 210.
        canvas.drawLine((getWidth() / tabCount) / 2 - indicatorLength / 2, 0, (getWidth() / tabCount) / 2 + indicatorLength / 2, 0, indicatorPaint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        indicatorWidth = w / tabCount;
    }

    public void setCheckedScaled(boolean checkedScaled) {
        this.checkedScaled = true;
    }

    /**
     * Propagates only to the tab containers, which are the direct children; a disabled container
     * does not fire its click listener, so tab clicks stop changing the pager.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        final int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null) {
                    view.setEnabled(enabled);
                }
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    public void setIndicatorColor(String color) {
        indicatorColor = Color.parseColor(color);
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    /**
     * Colors the title at position with the indicator color and all others with the normal color;
     * an out-of-range position leaves every title normal.
     */
    public void setIndicatorPosition(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout layout = (LinearLayout) getChildAt(i);
            TextView tv = (TextView) layout.getChildAt(0);
            if (i == position) {
                tv.setTextColor(indicatorColor);
            } else {
                tv.setTextColor(normalColor);
            }
        }
    }

    /**
     * Only stores the color; existing titles keep their old color until the next
     * setIndicatorPosition or tab rebuild.
     */
    public void setNormalColor(String color) {
        normalColor = Color.parseColor(color);
        invalidate();
    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener listener) {
        indicatorListener = listener;
    }

    public void setStyleNew(boolean boldEnabled) {
        setNormalColor("#222845");
        setIndicatorColor("#222845");
        this.bold = boldEnabled;
        invalidate();
    }

    public void setTextHasBackground(boolean hasBg) {
        textHasBackground = hasBg;
    }

    /**
     * 设置tab标题
     *
     * @param titles tab标题
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        tabCount = this.titles.length;
        UtilLog.logChunked(TAG, "mTabCount = " + tabCount);
        populateTabs();
    }

    /**
     * Has an effect only while bold is true, which the constructor sets; the float setTextSize
     * overload uses sp, so selected titles go to 16sp and others back to 14sp.
     */
    public void setTvBold(int position) {
        if (bold) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                LinearLayout layout = (LinearLayout) getChildAt(i);
                TextView tv = (TextView) layout.getChildAt(0);
                if (i == position) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setTextSize(16f);
                } else {
                    tv.setTypeface(Typeface.DEFAULT);
                    tv.setTextSize(14f);
                }
            }
        }
    }

    /**
     * Replaces any indicator listener set earlier, so afterwards tab clicks only move the pager;
     * register a custom listener after this call to override that.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        viewPager.getAdapter();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollIndicatorLine(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setOnIndicatorSelectedListener(new OnIndicatorSelectedListener() {
            @Override
            public void onIndicatorSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

    }

    public interface OnIndicatorSelectedListener {
        void onIndicatorSelected(int position);
    }
}
