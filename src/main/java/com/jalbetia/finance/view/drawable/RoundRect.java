/*
 * A Drawable that fills its bounds as a rounded rectangle and can also outline it with a stroke.
 * The one-argument constructor always makes both paints from one color, and the two-argument
 * constructor makes the stroke only when a stroke color is given. In draw, the stroke is painted
 * first and the fill second, so the fill covers the inner side of the outline.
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

import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;

public class RoundRect extends Drawable
{
	private Paint fillPaint;
	private Paint strokePaint;
	private float cornerRadius = -1;
	
	public RoundRect(String fillColor) {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		// Fill uses the given color passed through ViewUtil.colorWithAlpha with 0.75f, and the stroke
		// uses the color unchanged.
		fillPaint.setColor(ViewUtil.colorWithAlpha(Color.parseColor(fillColor), 0.75f));
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.parseColor(fillColor));
		strokePaint.setStyle(Paint.Style.STROKE);
	}
	
	public RoundRect(String fillColor, String strokeColor) {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.parseColor(fillColor));
		// An empty stroke color leaves strokePaint null, which draw checks before painting an
		// outline.
		if(!UtilString.isEmpty(strokeColor)) {
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setColor(Color.parseColor(strokeColor));
			strokePaint.setStyle(Paint.Style.STROKE);
		}
	}

	
	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		if(strokePaint!=null) {
			// The outline radius is half the bounds height, using integer division, so the ends
			// are semicircles: a height of 40 gives 20, and 41 also gives 20.
			canvas.drawRoundRect(new RectF(rect), (rect.bottom-rect.top)/2, (rect.bottom - rect.top)/2, strokePaint);
		}
		// A positive cornerRadius takes precedence for the fill only; otherwise the fill uses the
		// same half-height radius as the outline.
		if(cornerRadius > 0) {
			canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, fillPaint);
		} else {
			canvas.drawRoundRect(new RectF(rect), (rect.bottom-rect.top)/2, (rect.bottom - rect.top)/2, fillPaint);
		}
		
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
