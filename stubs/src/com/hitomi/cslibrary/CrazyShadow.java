// Stand-in for the CrazyShadow library: draws a plain shadow around a view, as a soft rim in the view's background.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class CrazyShadow {

    public static class Builder {
        private float shadowRadius;
        private float corner;

        public Builder setContext(Context context) {
            return this;
        }

        /**
         * Every side of the view gets the shadow, whatever the direction.
         */
        public Builder setDirection(int direction) {
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        /**
         * The shadow is always drawn in the view's background, whatever the implementation named.
         */
        public Builder setImpl(String impl) {
            return this;
        }

        /**
         * Keeps the view's own background inside a rim of shadowRadius and pads the content by the
         * same amount.
         */
        public void action(View view) {
            int rim = (int) shadowRadius;
            Drawable background = view.getBackground();
            Drawable shadow = new ShadowDrawable(rim, corner);
            LayerDrawable layers = background == null
                    ? new LayerDrawable(new Drawable[]{shadow})
                    : new LayerDrawable(new Drawable[]{shadow, background});
            if (background != null) {
                layers.setLayerInset(1, rim, rim, rim, rim);
            }
            view.setBackground(layers);
            view.setPadding(view.getPaddingLeft() + rim, view.getPaddingTop() + rim,
                    view.getPaddingRight() + rim, view.getPaddingBottom() + rim);
        }
    }

    /**
     * One-pixel rounded outlines stepping inwards, each a little darker, so the rim fades out
     * towards the outer edge; the inside stays clear.
     */
    private static class ShadowDrawable extends Drawable {
        private final int rim;
        private final float corner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShadowDrawable(int rim, float corner) {
            this.rim = rim;
            this.corner = corner;
            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF rect = new RectF(getBounds());
            rect.inset(0.5f, 0.5f);
            for (int i = 0; i < rim; i++) {
                paint.setAlpha(8 + 40 * i / Math.max(1, rim));
                canvas.drawRoundRect(rect, corner + rim - i, corner + rim - i, paint);
                rect.inset(1, 1);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
