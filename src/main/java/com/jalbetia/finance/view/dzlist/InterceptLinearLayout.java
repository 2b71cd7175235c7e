/*
 * A LinearLayout that takes every touch event away from its children when its tag is the string
 * "listview" or "scrollview". Any other tag, or no tag, falls back to the default interception.
 */
package com.jalbetia.finance.view.dzlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {

	public InterceptLinearLayout(Context context) {
		super(context);

	}

	public InterceptLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The cast requires the tag to be a String or null; any other tag type throws
		// ClassCastException.
		String name = (String) getTag(); // 获取标志符
		// 判断是否是listview或scrollview,如果是,进行拦截掉事件
		if (name != null) {
			if (name.equals("listview")) {
				return true;
			}
			if (name.equals("scrollview")) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
