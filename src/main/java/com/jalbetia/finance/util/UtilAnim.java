/*
 * Fades views in and out with alpha animations that share one 350 ms duration.
 */
package com.jalbetia.finance.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class UtilAnim {
	public static long animDuration = 0;

	static {
		animDuration = (long)350;
	}

	public static void fadeIn(View v) {
		// Runs when the view is hidden or fully transparent, and sets it visible right after the
		// animation starts.
		if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0) {
			ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(animDuration).start();
			v.setVisibility(View.VISIBLE);
		}
	}

	public static void fadeOut(View v) {
		if (v.getVisibility() != View.GONE) {
			ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).setDuration(animDuration).start();
			v.setVisibility(View.GONE);
		}
	}
}
