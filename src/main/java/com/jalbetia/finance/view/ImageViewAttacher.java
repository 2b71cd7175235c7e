/*
 * Keeps two matrices for the picture: a base one that fits it to the view's content area and a
 * user one holding pinch, drag and double-tap zoom, and the image matrix is always base followed
 * by user. Touches reach onTouch, which pans directly and feeds the scale and gesture detectors.
 * Every change goes through applyMatrix, which pushes the picture back against the edges, sets the
 * image matrix and tells the matrix listener. update() rebuilds the base matrix and clears the
 * user one; it runs on size changes, scale-type changes and setZoomable.
 */
package com.jalbetia.finance.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Pinch zoom, drag and double-tap zoom for an ImageView drawn with a MATRIX scale type. The
 * picture first fits the view as its scale type says; the user's zoom (between the min and max
 * scale) and pan go on top of that and are kept inside the view's edges. A double tap steps the
 * zoom min, mid, max and back to min. Single taps (not the first of a double tap) go to the tap
 * listeners, long presses to the long-click listener.
 */
public class ImageViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Fit of the picture to the view, rebuilt only by update().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the fit, so its scale and translation are in view pixels
     * and event focus points can be used as they are.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch product of base then user, refilled by getDrawMatrix; the image view and
     * getDisplayRect both read this one object.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect, also what the matrix listener receives; the next call
     * overwrites it, so a caller that keeps it must copy it.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    /**
     * Zoom limits relative to the fitted picture (user scale 1 is the fit); the double tap steps
     * through them in the order min < mid < max.
     */
    private float minScale = 1.0f;
    private float midScale = 1.75f;
    private float maxScale = 3.0f;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean zoomable = true;
    private boolean allowParentInterceptOnEdge = true;
    private float lastX;
    private float lastY;

    private OnMatrixChangedListener onMatrixChangeListener;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;
    private OnViewSingleTapUpListerner onViewSingleTapUpListerner;
    private View.OnLongClickListener onLongClickListener;

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /**
     * x and y are the tap's place on the picture, as fractions of its width and height.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnViewSingleTapUpListerner {
        void onViewSingleTapUp();
    }

    public ImageViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so the result lands on the limit, e.g. scale 2.8 and factor
                // 1.2 would give 3.36, so the factor becomes 3 / 2.8 ≈ 1.07 and the scale ends at
                // 3.
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (scale * factor > maxScale) {
                    factor = maxScale / scale;
                } else if (scale * factor < minScale) {
                    factor = minScale / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewSingleTapUpListerner != null) {
                    onViewSingleTapUpListerner.onViewSingleTapUp();
                }
                RectF rect = getDisplayRect();
                // Only taps on the picture report fractions, e.g. rect left 100 and width 400 with
                // a tap at x 300 gives 0.5.
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(ImageViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(ImageViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below mid goes to mid, below max goes to max, otherwise back to min: 1 → 1.75 →
                // 3 → 1 with the defaults, scaled about the tap point.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(ImageViewAttacher.this.imageView);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without zoom or a drawable only taps and long presses are handled, and the gesture
        // detector's answer is returned.
        if (!zoomable || imageView.getDrawable() == null) {
            return gestureDetector.onTouchEvent(event);
        }
        ViewParent parent = imageView.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Keeps a scrolling parent such as a pager from taking the drag while the
                    // picture is panned.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning during a pinch or with several fingers down; lastX and lastY are
                // still updated below so a later drag does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    boolean atEdge = applyMatrix();
                    if (atEdge && allowParentInterceptOnEdge && parent != null) {
                        // When applyMatrix reports a side edge, or a picture no wider than the
                        // view, the parent may take the gesture again, e.g. to swipe pages.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues from a finger that stays down: index 1 if pointer 0 lifted, else index
                // 0, so the drag does not jump to the lifted finger's position.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the ImageView's own touch handling from running.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit; a view that just moves keeps its zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    /**
     * Fits the (new) picture again and drops the user's zoom.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // Content size without padding; with no drawable or a zero size the base matrix stays
        // identity.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // Resetting the user matrix here is what drops the zoom and pan.
        suppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            float widthScale = viewWidth / source.width();
            float heightScale = viewHeight / source.height();
            switch (scaleType) {
                case CENTER:
                    // No scaling, only centering: a 200×100 picture in a 400×400 view moves by
                    // (100, 150).
                    baseMatrix.postTranslate((viewWidth - source.width()) / 2, (viewHeight - source.height()) / 2);
                    break;
                case CENTER_CROP:
                    // The larger factor fills the view and lets the other side overflow, cropped
                    // equally on both ends.
                    float crop = Math.max(widthScale, heightScale);
                    baseMatrix.postScale(crop, crop);
                    baseMatrix.postTranslate((viewWidth - source.width() * crop) / 2, (viewHeight - source.height() * crop) / 2);
                    break;
                case CENTER_INSIDE:
                    // Like FIT_CENTER but never enlarges: a 100×100 picture in a 400×400 view
                    // stays at scale 1.
                    float inside = Math.min(1.0f, Math.min(widthScale, heightScale));
                    baseMatrix.postScale(inside, inside);
                    baseMatrix.postTranslate((viewWidth - source.width() * inside) / 2, (viewHeight - source.height() * inside) / 2);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    // FIT_CENTER and any type not listed above land here.
                    baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    /**
     * Keeps the picture inside the view's edges, shows it and tells the matrix listener. Returns
     * whether a horizontal edge of the picture was reached.
     */
    private boolean applyMatrix() {
        boolean atEdge = false;
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx;
            float dy;
            // Narrower than the view: centered; wider: a gap on either side is closed. Each of
            // these counts as a horizontal edge, while vertical corrections never do.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
                atEdge = true;
            } else if (rect.left > 0) {
                // E.g. view 400 wide and picture from 50 to 650: left > 0 gives dx -50.
                dx = -rect.left;
                atEdge = true;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
                atEdge = true;
            } else {
                dx = 0;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            } else {
                dy = 0;
            }
            // The correction goes into the user matrix, so it stays for later gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(getDrawMatrix());
        // The listener gets the rect after correction.
        if (onMatrixChangeListener != null && (rect = getDisplayRect()) != null) {
            onMatrixChangeListener.onMatrixChanged(rect);
        }
        return atEdge;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the user matrix after the fit, in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read; nothing here rotates or skews, so it is the zoom factor,
        // leaving out the fit's own scale.
        return values[Matrix.MSCALE_X];
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Changing a limit does not rescale the current zoom; the next pinch is clamped to it.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMidScale(float midScale) {
        this.midScale = midScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        // MATRIX and an unchanged type are ignored; any other change refits and drops the zoom.
        if (scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Both enabling and disabling reset the zoom.
        update();
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        this.allowParentInterceptOnEdge = allowParentInterceptOnEdge;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.onMatrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    public void setOnViewSingleTapUpListerner(OnViewSingleTapUpListerner listener) {
        this.onViewSingleTapUpListerner = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    /**
     * Lets go of the view: no more touches or layout changes reach this attacher.
     */
    public void cleanup() {
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        onMatrixChangeListener = null;
        onPhotoTapListener = null;
        onViewTapListener = null;
        onViewSingleTapUpListerner = null;
        onLongClickListener = null;
    }
}
