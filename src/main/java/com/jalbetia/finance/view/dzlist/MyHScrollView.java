/*
 * A HorizontalScrollView that forwards every change in its scroll position to listeners registered
 * through addOnScrollChangedListener. The nested observer keeps those listeners in a list and
 * calls onScrollChanged2 on each one, in the order they were added. This happens before the base
 * class handles the change.
 */
package com.jalbetia.finance.view.dzlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/*****************
 * 自定义的水平滚动视图
 * 
 * 
 ****************/
public class MyHScrollView extends HorizontalScrollView {
	
	public MyHScrollView(Context context) {
		super(context);
	}

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	/**
	 * Created when the view is constructed, so listeners can be added straight away.
	 */
	ScrollViewObserver scrollObserver = new ScrollViewObserver();
	public static class ScrollViewObserver
	{
		List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();
		
		/**
		 * Null entries are skipped. A listener added twice is called twice for each change, since
		 * addListener does not check for duplicates.
		 */
		public void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
			if (listeners != null && listeners.size() != 0) {
				for (int i = 0; i < listeners.size(); i++) {
					if (listeners.get(i)!=null)
						listeners.get(i).onScrollChanged2(l, t, oldl, oldt);
				}
			}
		}
		
		public void addListener(OnScrollChangedListener listener) {
			listeners.add(listener);
		}
	}

	public void addOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollObserver.addListener(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Listeners are dispatched before super.onScrollChanged, so they see the new position
		// before the base class runs.
		if(scrollObserver!=null)
			scrollObserver.dispatchScrollChanged(l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	public interface OnScrollChangedListener {
		public void onScrollChanged2(int l, int t, int oldl, int oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	
	}
	
}
