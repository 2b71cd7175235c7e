/*
 * A Drawable that draws only the outline of its bounds, using an anti-aliased stroke in the color
 * parsed from the constructor string, with no fill.
 */
package com.jalbetia.finance.view.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LineRect extends Drawable
{
	private Paint paint;
	
	public LineRect(String strokeColor) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
		// color fails at construction.
		paint.setColor(Color.parseColor(strokeColor));
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		// The bounds are read on every draw, so the outline follows any later setBounds call.
		canvas.drawRect(new RectF(rect), paint);
	}

	@Override
	public void setAlpha(int alpha) {}

	@Override
	public void setColorFilter(ColorFilter cf) {}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

}
