/*
 * A Scroller that ignores any duration its callers pass and always uses its own, 5000 ms unless
 * setDuration changes it.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller{
	private int duration=5000;
	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int time){
		duration=time;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy){
		super.startScroll(startX, startY, dx, dy,duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,int duration){
		super.startScroll(startX, startY, dx, dy,this.duration);
	}

}
