/*
 * ListView with an elastic header for pull-down refresh and a footer for pull-up load-more.
 * onTouchEvent turns scaled finger movement into header visible height or footer bottom margin. On
 * release it starts a refresh or load if the stretch passed its threshold, then starts a Scroller
 * animation back, and computeScroll applies each frame. The caller receives onRefresh/onLoadMore
 * through IXListViewListener and must call refreshComplete to end a refresh. The footer is
 * attached only by setAdapter.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jalbetia.finance.R;
import com.jalbetia.finance.view.roundedImageView.PullToRefreshHeader;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// 滚动状态
	private static final int STATE_NORMAL = 0; // 普通状态
	public static final int STATE_READY = 1; // 释放刷新
	public static final int STATE_LOADING = 2; // 正在刷新
	private final static int SCROLL_DURATION = 400; // scroll back duration
	/**
	 * Finger travel is divided by this, so a 90 px drag stretches the header or footer by 50 px.
	 */
	private final static float OFFSET_RADIO = 1.8f; // support iOS like pull

	// 滚动相关
	private Scroller scroller;// use for the pull refresh and load more
	/**
	 * Outside listener: onScroll and onScrollStateChanged forward to it, and computeScroll and the
	 * header drag also call onXScroll when it implements OnXScrollListener.
	 */
	private OnScrollListener scrollListener;// user's scroll listener

	// the interface to trigger refresh and load more.
	private IXListViewListener listener;

	/**
	 * Cached from onScroll and compared with the last visible position to tell whether the last
	 * row, the footer once attached, is on screen.
	 */
	private int totalItemCount; // 列表的item总数

	/**
	 * Zero until the first layout pass. After that it is the height a header stretch must pass to
	 * become ready, and the height the header settles at while refreshing.
	 */
	private int headerContentHeight; // 头部内容布局的高度

	// -- header view --
	private PullToRefreshHeader headerView;
	private RelativeLayout headerContent;

	// -- footer view
	private PullToRefreshFooter footerView;

	// -- 其他细节完善
	private float lastY = -1; // 最后一次记录的触摸点Y坐标
	private boolean pullRefreshEnable = true; // enable or disable pull down refresh
	private boolean pullLoadEnable; // 是否启动上滑加载更多
	private boolean refreshing = false; // is refreshing.
	private boolean loadingMore; // 是否正在加载更多
	/**
	 * 0 when the scroller animates the header, 1 for the footer; computeScroll reads it to pick
	 * which one to update.
	 */
	private int scrollType; // 头部内容或者尾部内容
	private boolean footerAdded = false; // is footerView added. Add footerView before setAdapter

	/**
	 * 滚动监听器，在头部或尾部滚动时回调
	 */
	public interface OnXScrollListener extends OnScrollListener {
		public void onXScroll(View view);
	}

	/**
	 * 刷新或者加载更多的触发接口
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化滚动器，以及头部和尾部控件的引用
	 */
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers this class with the superclass directly, because the overridden
		// setOnScrollListener only stores the outside listener; forwarding in onScroll depends on
		// this call.
		super.setOnScrollListener(this);

		// 初始化头部内容
		headerView = new PullToRefreshHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		addHeaderView(headerView);

		// 初始化尾部内容
		footerView = new PullToRefreshFooter(context);

		// 布局完成后记录头部内容的高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Records the header content height once, after the first layout, and unregisters
				// so later layouts do not change it.
				headerContentHeight = headerContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private StartFadeListener startFadeListener;
	public interface StartFadeListener{}

	public void setOnStartFadeListener(StartFadeListener startFadeListener) {
		this.startFadeListener = startFadeListener;
	}

	@Override
	public void computeScroll() {
		// 根据本类onTouch中不断设置的参数，来调整控件的位置
		if (scroller.computeScrollOffset()) {
			if (scrollType == 0) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeXScroll();
		}
		super.computeScroll();
	}

	/**
	 * 回调OnXScrollListener
	 */
	private void invokeXScroll() {
		if (scrollListener instanceof OnXScrollListener) {
			OnXScrollListener l = (OnXScrollListener) scrollListener;
			l.onXScroll(PullToRefreshListView.this);
		}
	}

	public void setPullRefreshEnable(boolean enable) { // 设置是否启用下拉刷新
		pullRefreshEnable = enable;
		if (!pullRefreshEnable) { // disable, hide the content
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setPullToRefreshListViewListener(IXListViewListener l) { // 设置刷新接口对象
		listener = l;
	}

	/**
	 * 下拉刷新完成，头部归位
	 */
	public void refreshComplete() {
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	/**
	 * 获取头部可见高度.
	 *
	 * @return 头部可见高度
	 */
	public int getHeaderViewVisibleHeight() {
		return headerView.getVisibleHeight();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no previous point; setting it here keeps the first delta zero when the gesture
		// did not start with ACTION_DOWN on this view.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header takes the move when the first row is on screen and the header is
				// already open or the finger moves down. Otherwise the footer takes it at the last
				// row when it is already raised or the finger moves up; its delta is negated so
				// upward motion raises the margin.
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
					// 滑动到头部
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					invokeXScroll();
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// 滑动到尾部
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			// Up, cancel and any other action end the gesture: a header stretched past its content
			// height starts a refresh, a footer raised more than 50 px starts a load, and either
			// is then animated back.
			default:
				lastY = -1; // reset
				if (getFirstVisiblePosition() == 0) {
					// 如果头部刷新改变了高度，则切换状态，同时开启刷新
					if (pullRefreshEnable && !refreshing
							&& headerView.getVisibleHeight() > headerContentHeight) {
						refreshing = true;
						headerView.setState(STATE_LOADING);
						if (listener != null) {
							listener.onRefresh();
						}
					}
					resetHeader();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// 如果尾部升高了，则说明要加载更多
					if (pullLoadEnable && footerView.getBottomMargin() > 50 && !loadingMore) {
						startLoadMore();
					}
					resetFooter();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setState(STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}

	}

	/**
	 * Adds the scaled delta to the current visible height. While not refreshing, a height above
	 * headerContentHeight shows the ready state, otherwise the normal state.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisibleHeight((int) delta
				+ headerView.getVisibleHeight());
		if (pullRefreshEnable && !refreshing) { // 未处于刷新状态，更新头部状态
			if (headerView.getVisibleHeight() > headerContentHeight) {
				headerView.setState(STATE_READY);
			} else {
				headerView.setState(STATE_NORMAL);
			}
		}
		setSelection(0); // 保持列表停留在第一项
	}

	/**
	 * 头部归位，回到正常状态
	 */
	private void resetHeader() {
		final int height = headerView.getVisibleHeight();
		if (height == 0) { // 不需要归位
			return;
		}
		// 正在刷新状态，而本次拉长未超越高度
		if (refreshing && height <= headerContentHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// 调整高度
		if (refreshing && height > headerContentHeight) {
			finalHeight = headerContentHeight;
		}
		scrollType = 0;
		scroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		invalidate();
	}


	/**
	 * With margin 40 and delta 15, the result 55 is above 50 and shows the ready hint; a negative
	 * result is ignored by setBottomMargin.
	 */
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !loadingMore) { // 未处于加载更多状态，更新尾部状态
			if (height > 50) { // 超过50像素后提示松手加载
				footerView.setState(STATE_READY);
			} else {
				footerView.setState(STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
	}

	/**
	 * Animates a raised footer back to margin 0. The footer keeps its loading state, since
	 * loadingMore is cleared only in setPullLoadEnable(true).
	 */
	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollType = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * 设置是否启用上滑加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		// Disabling hides the footer content and removes its click handler. Enabling resets
		// loadingMore and the footer state, and lets a tap on the footer start a load directly.
		pullLoadEnable = enable;
		if (!pullLoadEnable) { // 不允许上滑加载更多
			footerView.hideContent();
			footerView.setOnClickListener(null);
			setFooterDividersEnabled(false);
		} else {
			loadingMore = false;
			footerView.showContent();
			footerView.setState(STATE_NORMAL);
			setFooterDividersEnabled(true);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter is set; later calls keep the same
		// footer.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 保存外部的滚动监听器，滚动事件由本类转发给它
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}
}
