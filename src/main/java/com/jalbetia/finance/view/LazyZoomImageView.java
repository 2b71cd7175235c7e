/*
 * An ImageView that hands zooming and panning to an ImageViewAttacher. The superclass is kept on
 * the MATRIX scale type, while requested scale types, scale limits, listeners and the zoomable
 * flag are forwarded to the attacher. Each new image calls attacher.update(), and detaching from
 * the window calls attacher.cleanup().
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LazyZoomImageView extends ImageView {
	private final ImageViewAttacher attacher;
	private ScaleType pendingScaleType;

	public LazyZoomImageView(Context context) {
		this(context, null);
	}

	public LazyZoomImageView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public LazyZoomImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		// Calls super directly because the overridden setScaleType would route to attacher, which
		// is still null here.
		super.setScaleType(ScaleType.MATRIX);
		attacher = new ImageViewAttacher(this);

		// A setScaleType call made while attacher was still null, such as one from the superclass
		// constructor, was saved in pendingScaleType and is applied now.
		if (null != pendingScaleType) {
			setScaleType(pendingScaleType);
			pendingScaleType = null;
		}
		//把当前控件的MatrixChangedListener向attacher里注册
		attacher.setOnMatrixChangeListener(new MatrixChangedListener());
	}
	
	public RectF getDisplayRect() {
		return attacher.getDisplayRect();
	}

	public float getMaxScale() {
		return attacher.getMaxScale();
	}

	public float getMidScale() {
		return attacher.getMidScale();
	}

	public float getMinScale() {
		return attacher.getMinScale();
	}

	public float getScale() {
		return attacher.getScale();
	}

	@Override
	public ScaleType getScaleType() {
		return attacher.getScaleType();
	}

	@Override
	protected void onDetachedFromWindow() {
		attacher.cleanup();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Calling invalidate from onDraw schedules another draw, so the view redraws every frame
		// while it is visible.
		invalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the drawable's own size. With AT_MOST or EXACTLY the view takes the full spec
		// size, and only UNSPECIFIED falls back to the suggested minimum.
		setMeasuredDimension(
			getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
			getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec)
		);
	}

	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// The null checks in the image setters matter because ImageView's constructor can set an
		// image from attributes before attacher is assigned.
		super.setImageDrawable(drawable);
		// Update the attacher with the new image
		if (null != attacher) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (null != attacher) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (null != attacher) {
			attacher.update();
		}
	}

	public void setMaxScale(float maxScale) {
		attacher.setMaxScale(maxScale);
	}

	public void setMidScale(float midScale) {
		attacher.setMidScale(midScale);
	}

	public void setMinScale(float minScale) {
		attacher.setMinScale(minScale);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Long clicks go to the attacher, which receives the touches, rather than to View's own
		// listener.
		attacher.setOnLongClickListener(l);
	}

	/**
	 * Replaces the no-op listener that the constructor registers.
	 */
	public void setOnMatrixChangeListener(ImageViewAttacher.OnMatrixChangedListener listener) {
		attacher.setOnMatrixChangeListener(listener);
	}

	public void setOnPhotoTapListener(ImageViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	public void setOnViewSingleTapUpListerner(ImageViewAttacher.OnViewSingleTapUpListerner listerner) {
		attacher.setOnViewSingleTapUpListerner(listerner);
	}

	public void setOnViewTapListener(ImageViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// Scale types asked for before attacher exists are kept and applied by the constructor.
		if (null != attacher) {
			attacher.setScaleType(scaleType);
		} else {
			pendingScaleType = scaleType;
		}
	}

	public void setZoomable(boolean zoomable) {
		attacher.setZoomable(zoomable);
	}

	/**
	 * Does nothing on each matrix change; it is the default that the constructor registers.
	 */
	private class MatrixChangedListener implements ImageViewAttacher.OnMatrixChangedListener {
		@Override
		public void onMatrixChanged(RectF rect) {

		}
	}

}
