package com.jalbetia.finance.view.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, blue when on and grey when off, with a white knob at the end
 * of its state. A tap flips it and tells OnToggleChanged; setting it from code tells no one.
 */
public class ToggleButton extends View {
    private boolean on;
    private OnToggleChanged onToggleChanged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setToggleStatus(!on);
                if (onToggleChanged != null) {
                    onToggleChanged.onToggle(on);
                }
            }
        });
    }

    /**
     * Back to the starting state: off.
     */
    public void initStatus() {
        setToggleStatus(false);
    }

    public void setToggleStatus(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setToggleOff(boolean off) {
        setToggleStatus(!off);
    }

    public boolean getToggleStatus() {
        return on;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor(on ? "#389cff" : "#dbdfe6"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = on ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 2, paint);
    }
}
