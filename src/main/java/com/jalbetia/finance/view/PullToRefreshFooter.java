/*
 * Footer row for PullToRefreshListView. It inflates one layout holding a content area, a progress
 * bar and a hint text, and uses the content area's bottom margin as the pull distance the list
 * reads and writes while the user drags up. The list calls setBottomMargin during the drag and the
 * scroll-back, setState to swap between hint and progress bar, and hideContent/showContent when
 * load-more is switched off or on.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;

public class PullToRefreshFooter extends LinearLayout {

	private Context context;

	private View contentView;
	private View progressBar;
	private TextView hintTextView;

	public PullToRefreshFooter(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 加载布局并获取控件引用
	 */
	private void init(Context context) {
		this.context = context;
		// The layout is inflated with no parent and added by hand, so its layout params are set
		// after addView to make the row full width and as tall as its content.
		LinearLayout v = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(v);
		v.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = v.findViewById(R.id.xlistview_footer_content);
		progressBar = v.findViewById(R.id.xlistview_footer_progressbar);
		hintTextView = (TextView) v
				.findViewById(R.id.xlistview_footer_hint_textview);
	}



	/**
	 * 隐藏内容
	 */
	public void hideContent() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示内容
	 */
	public void showContent() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 获取bottomMargin值
	 * 
	 * @return 返回值为 bottomMargin
	 */
	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 设置bottomMargin值
	 * 
	 * @param height 要设置的bottomMargin值
	 */
	public void setBottomMargin(int height) {
		// Negative heights are dropped, so the margin never goes below zero: an upward drag that
		// computes -10 leaves the previous margin in place.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 设置footer状态
	 * 
	 * @param state 普通、释放加载或正在加载
	 */
	public void setState(int state) {
		// Both indicators are hidden first so only one shows afterwards. Any state other than
		// ready or loading, including the list's normal state 0, falls through to the normal hint.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintTextView.setVisibility(View.INVISIBLE);
		if (state == PullToRefreshListView.STATE_READY) {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == PullToRefreshListView.STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

}
