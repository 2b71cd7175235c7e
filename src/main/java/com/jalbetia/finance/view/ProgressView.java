/*
 * Draws a circular progress indicator in one of two modes. In the indeterminate mode, two infinite
 * animators drive the shared angle fields through custom Property objects: one rotates the whole
 * arc and the other grows its sweep. Each repeat of the sweep animator flips the arc between
 * growing and shrinking, so it appears to chase its own tail. In percentage mode, entered through
 * setPercentage, the animators are stopped and a fixed arc is drawn from the top. The running flag
 * keeps repeated start or stop calls from restarting the animators.
 */
package com.jalbetia.finance.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.jalbetia.finance.R;

/**
 * 进度view
 */
public class ProgressView extends View {

    private final RectF arcBounds = new RectF();
    /**
     * True while the arc grows from a fixed tail, false while it shrinks toward its head; it is
     * toggled on every sweep repeat.
     */
    private boolean forward = true;

    private float currentGlobalAngle;
    private float currentSweepAngle;
    /**
     * An offset subtracted from the rotation angle. It moves 60 degrees every second sweep repeat,
     * so each new cycle starts further round.
     */
    private float baseAngle;
    private float strokeWidth;
    private ObjectAnimator angleAnimator;
    private ObjectAnimator sweepAnimator;
    private boolean showPercentage = false;
    private float percentage;
    private int startColorIndex;
    private int endColorIndex;

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Paint paint;
    private boolean running;

    private Property<ProgressView, Float> angleProperty
            = new Property<ProgressView, Float>(Float.class, "angle") {
        @Override
        public Float get(ProgressView object) {
            return object.getCurrentGlobalAngle();
        }

        @Override
        public void set(ProgressView object, Float value) {
            object.setCurrentGlobalAngle(value);
        }
    };

    private Property<ProgressView, Float> sweepProperty
            = new Property<ProgressView, Float>(Float.class, "arc") {
        @Override
        public Float get(ProgressView object) {
            return object.getCurrentSweepAngle();
        }

        @Override
        public void set(ProgressView object, Float value) {
            object.setCurrentSweepAngle(value);
        }
    };
    private int[] colors;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = context.getResources().getDisplayMetrics().density;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0);

        strokeWidth = a.getDimension(0, 4 * density);
        a.recycle();

        // 统一使用蓝色
        colors = new int[4];
        // All four slots hold the same blue, so the colour cycling below leaves the visible colour
        // unchanged.
        colors[0] = Color.parseColor("#38a2ff");
        colors[1] = Color.parseColor("#38a2ff");
        colors[2] = Color.parseColor("#38a2ff");
        colors[3] = Color.parseColor("#38a2ff");

        startColorIndex = 0;
        endColorIndex = 1;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors[startColorIndex]);

        //init animation modules
        initAnimators();
    }

    /**
     * Mixes the red, green and blue channels linearly. A ratio of 0 returns color1 and 1 returns
     * color2, while 0.5 between black and white gives grey 127. Alpha is dropped, so the result is
     * always opaque.
     */
    private static int blendColor(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private void startAnimation() {
        if (!isAnimating()) {
            running = true;
            angleAnimator.start();
            sweepAnimator.start();
            invalidate();
        }
    }

    private void stopAnimation() {
        if (isAnimating()) {
            running = false;
            angleAnimator.cancel();
            sweepAnimator.cancel();
            invalidate();
        }
    }

    private boolean isAnimating() {
        return running;
    }

    /**
     * Called on each sweep repeat. Only the switch back to forward, which happens on every second
     * call, advances both colour indices and baseAngle, so one full grow-and-shrink cycle shifts
     * the arc by 60 degrees.
     */
    private void advanceArc() {
        forward = !forward;
        if (forward) {
            startColorIndex = (startColorIndex + 1) % colors.length;
            endColorIndex = (endColorIndex + 1) % colors.length;
            baseAngle = (baseAngle + 60) % 360;
        }
    }

    private void initAnimators() {
        // With a single target value, the rotation runs from the current angle up to 360 over two
        // seconds at constant speed, repeating forever.
        angleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        angleAnimator.setInterpolator(linearInterpolator);
        angleAnimator.setDuration(2000);
        angleAnimator.setRepeatMode(ValueAnimator.RESTART);
        angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The sweep runs up to 300 degrees in 900 ms, easing in and out. The 30 degrees added in
        // draw keep the arc from ever vanishing.
        sweepAnimator = ObjectAnimator.ofFloat(this, sweepProperty, 300f);
        sweepAnimator.setInterpolator(accelerateDecelerateInterpolator);
        sweepAnimator.setDuration(900);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                advanceArc();
            }
        });
    }

    public void startIndeterminate() {
        showPercentage = false;
        percentage = 0;
        startAnimation();
    }

    public void stopIndeterminate() {
        stopAnimation();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (showPercentage) {
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise. percentage is a
            // fraction, so 0.25 draws a 90-degree quarter arc.
            final float start = -90f;
            final float sweep = 360 * percentage;
            canvas.drawArc(arcBounds, start, sweep, false, paint);
        } else {
            float startAngle = currentGlobalAngle - baseAngle;
            float sweepAngle = currentSweepAngle;

            // In the growing phase the tail stays at the rotation angle while the head extends
            // from 30 to 330 degrees. In the shrinking phase the tail moves to where the head was
            // and the arc shortens from 330 back to 30. With angle 120, base 60 and sweep 150, the
            // forward phase draws from 60 for 180 degrees, and the backward phase draws from 210
            // for 180 degrees.
            if (forward) {
                paint.setColor(blendColor(colors[startColorIndex], colors[endColorIndex], currentSweepAngle / 300));
                sweepAngle += 30;
            } else {
                startAngle += sweepAngle;
                sweepAngle = 360 - sweepAngle - 30;
            }

            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        startAnimation();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc box is inset by half the stroke plus half a pixel so the stroke is not clipped
        // at the edges; an 8 px stroke leaves 4.5 px on each side.
        arcBounds.left = strokeWidth / 2f + 0.5f;
        arcBounds.right = w - strokeWidth / 2f - 0.5f;
        arcBounds.top = strokeWidth / 2f + 0.5f;
        arcBounds.bottom = h - strokeWidth / 2f - 0.5f;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stops the animators while the view is hidden; becoming visible again restarts them.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /* For animator use */
    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.currentGlobalAngle = currentGlobalAngle;
        invalidate();
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    public void setPercentage(float percentage) {
        // Stops the spinner first. The fixed arc is then drawn until startIndeterminate clears
        // showPercentage and the percentage.
        stopAnimation();
        showPercentage = true;
        this.percentage = percentage;
        invalidate();
    }

}
