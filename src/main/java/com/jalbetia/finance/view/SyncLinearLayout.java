/*
 * Takes every touch from its children and routes it itself. The second child, a
 * HorizontalScrollViewX, sees each event first. The first child, a LinearLayout, receives the
 * event only when that view does not consume it.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;

public class SyncLinearLayout extends LinearLayout {

	public SyncLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends all events, DOWN included, to onTouchEvent instead of the children.
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = this.getChildCount();
		HorizontalScrollViewX v = (HorizontalScrollViewX) getChildAt( 1);		
		LinearLayout v2 = (LinearLayout) getChildAt( 0);
		boolean bRet = false;
		if ( v.onTouchEvent(event) == true){
	        	bRet = true;
		}
		else{
	        	v2.dispatchTouchEvent(event);
		}
		return bRet;	
	}
}
