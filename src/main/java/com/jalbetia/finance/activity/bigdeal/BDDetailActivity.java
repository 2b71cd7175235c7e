/*
 * Shows the detail page of one big-deal listing whose id arrives as the intent extra "id".
 * onCreate builds the layout and a BDPresenter, binds views, reads the id and, when the network is
 * up, requests the detail. showDetail fills the header, quote fields and tags from the response,
 * then starts the one-month chart request. Unless the listing name contains 保密, it also starts
 * history-deal paging and builds the company sections. Shared fields carry request state:
 * isRequesting blocks range-tab taps, isDealLoading blocks extra paging, tradeDate with dealItems
 * is the history cursor and list, and followed mirrors the server's follow state.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.bigdeal.BigDealDetail;
import com.jalbetia.finance.model.bigdeal.BigDealLastDeal;
import com.jalbetia.finance.model.bigdeal.BigDealLastDealItem;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.dxzf.DxzfStock;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilTime;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.ModifyCollipseScrollView;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.quotelineview.HorizontalScrollViewX;
import com.jalbetia.finance.view.ratio.RatioView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 大宗机会详情
 */

public class BDDetailActivity extends BaseActivity {

	/**
	 * Set to the newest instance in onCreate, and cleared in onDestroy only while it still points
	 * at this activity.
	 */
	public static BDDetailActivity instance;
	@Bind(R.id.tvHeader)
	TextView tvHeader;// 顶部项目名
	@Bind(R.id.rlTitle)
	RelativeLayout rlTitle;// 顶部根布局
	@Bind(R.id.tvHeaderName)
	TextView tvHeaderName;// 头部项目名
	@Bind(R.id.tvHeaderCode)
	TextView tvHeaderCode;// 头部代码
	@Bind(R.id.rlListco)
	RelativeLayout rlListco;// 头部布局
	@Bind(R.id.ivBack)
	ImageView ivBack;// 返回按钮
	@Bind(R.id.ivShare)
	ImageView ivShare;// 分享按钮
	@Bind(R.id.rlShare)
	RelativeLayout rlShare;// 分享按钮布局
	@Bind(R.id.rlHeader)
	RelativeLayout rlHeader;// 头部布局
	@Bind(R.id.tvListcoName)
	TextView tvListcoName;// 项目名
	@Bind(R.id.tvListcoCode)
	TextView tvListcoCode;// 项目代码
	@Bind(R.id.tvFollowerAmount)
	TextView tvFollowerAmount;// 关注数量
	@Bind(R.id.llTags)
	LinearLayout llTags;// 标签父控件
	@Bind(R.id.llTop)
	LinearLayout llTop;// 第一张页面
	@Bind(R.id.tvSalePrice)
	TextView tvSalePrice;// 售价
	@Bind(R.id.tvSalePriceUnit)
	TextView tvSalePriceUnit;// 售价单位
	@Bind(R.id.tvSaleAmount)
	TextView tvSaleAmount;// 数量
	@Bind(R.id.tvSaleAmountUnit)
	TextView tvSaleAmountUnit;// 数量单位
	@Bind(R.id.tvLastPrice)
	TextView tvLastPrice;// 前收价格
	@Bind(R.id.tvPriceRate)
	TextView tvPriceRate;// 售价折价
	@Bind(R.id.tvProfitRate)
	TextView tvProfitRate;// 净利折扣
	@Bind(R.id.tvRemainRate)
	TextView tvRemainRate;// 净资产折扣
	@Bind(R.id.tvOne)
	TextView tvOne;// 一个月
	@Bind(R.id.tvThree)
	TextView tvThree;// 三个月
	@Bind(R.id.tvSix)
	TextView tvSix;// 六个月
	@Bind(R.id.tvYear)
	TextView tvYear;// 一年
	@Bind(R.id.tvLineName)
	TextView tvLineName;// 线图项目名
	@Bind(R.id.llStockContainer)
	LinearLayout llStockContainer;// 线图容器
	@Bind(R.id.tvStockLeftDate)
	TextView tvStockLeftDate;// 线图左侧日期
	@Bind(R.id.tvStockCenter)
	TextView tvStockCenter;// 线图中间日期
	@Bind(R.id.tvStockRightDate)
	TextView tvStockRightDate;// 线图右侧日期
	@Bind(R.id.llNormalContainer)
	LinearLayout llNormalContainer;
	@Bind(R.id.llProjDetail)
	LinearLayout llProjDetail;// 第二张页面
	@Bind(R.id.llCompanyContainer)
	LinearLayout llCompanyContainer;// 项目详情容器
	@Bind(R.id.llBottom)
	LinearLayout llBottom;// 底部容器
	@Bind(R.id.llRoot)
	LinearLayout llRoot;// 根布局
	@Bind(R.id.mcsvRoot)
	ModifyCollipseScrollView mcsvRoot;// 根滑动布局
	@Bind(R.id.rlFirst)
	RelativeLayout rlFirst;// 第一个参数页点击
	@Bind(R.id.rlSecond)
	RelativeLayout rlSecond;// 第二个参数页点击
	@Bind(R.id.llIndicator)
	LinearLayout llIndicator;// 指示器容器
	@Bind(R.id.ivFollow)
	ImageView ivFollow;// 关注
	@Bind(R.id.llBuy)
	LinearLayout llBuy;// 购买按钮
	@Bind(R.id.bottom_sheet)
	BottomSheetLayout bottomSheet;
	@Bind(R.id.llHistoryContainer)
	LinearLayout llHistoryContainer;
	@Bind(R.id.llHistoryToDetail)
	LinearLayout llHistoryToDetail;
	@Bind(R.id.llDealContainer)
	LinearLayout llDealContainer;
	@Bind(R.id.llHistoryDeal)
	LinearLayout llHistoryDeal;
	@Bind(R.id.llGraph)
	LinearLayout llGraph;
	@Bind(R.id.hsvxDeal)
	HorizontalScrollViewX hsvxDeal;
	BDPresenter presenter;
	String listcoName;// 名称
	String listcoCode;// 代码
	boolean followed;// 关注
	private String sellerPublishId;// ID
	/**
	 * True from the start of a chart request until its success or error callback. onClick ignores
	 * range-tab taps during that time.
	 */
	private boolean isRequesting;
	/**
	 * Copied from the detail response and used as the consult dialog's message. It stays null
	 * until the detail arrives.
	 */
	private String serviceTel;

	/**
	 * Last detail whose result was 1. toggleFollow changes its followedNumber so the displayed
	 * follower count follows each successful toggle.
	 */
	private BigDealDetail dealDetail;
	@Bind(R.id.tvLineValueFirst)
	TextView tvLineValueFirst;
	@Bind(R.id.tvLineValueSecond)
	TextView tvLineValueSecond;
	@Bind(R.id.tvLineValueThird)
	TextView tvLineValueThird;
	@Bind(R.id.llLineIndicator)
	LinearLayout llLineIndicator;
	/**
	 * Supplied from outside through setRatioView. refreshRatio does nothing while it is null.
	 */
	private RatioView ratioView;
	/**
	 * Set when a history page request starts and cleared in both callbacks. onReleaseAtEdge checks
	 * it so only one page request runs at a time.
	 */
	private boolean isDealLoading;
	/**
	 * Collects every non-empty history page in arrival order. The whole list, not just the newest
	 * page, goes to the presenter on each load.
	 */
	ArrayList<BigDealLastDealItem> dealItems = new ArrayList<>();
	/**
	 * Paging cursor for history deals. It starts as today's date in yyyy-MM-dd form and becomes
	 * the first item's buyTime after each non-empty page, which is the date the next request
	 * sends.
	 */
	private String tradeDate = UtilTime.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");// 交易日期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.a_bddetail, LAYOUT_TYPE_NORMAL);
		// The presenter must exist before init runs, because init passes it the share view.
		presenter = new BDPresenter(this);
		presenter.setActivity(this);
		setFlingFinishEnabled(false);
		instance = this;
		// Binding must come before init, which inflates the share view with bottomSheet as its
		// layout parent, and before the listener calls below, which need the bound views.
		ButterKnife.bind(this);
		init();
		Util.setOnClickListeners(this, tvOne, tvThree, tvSix, tvYear, rlFirst, rlSecond);
		Util.setOnClickListeners(this, llBuy);
		Util.setOnClickListeners(this, ivBack, rlShare, ivFollow);
		new UtilMethod().setTouchDismissListener(llRoot);
		// Without a connection no detail request is sent, and nothing in this class retries later,
		// so the page stays unfilled.
		if (Util.isNetConn(this)) {
			loadDetail();
		}
	}

	// 初始化
	@Override
	protected void init() {
		super.init();
		// A missing extra leaves sellerPublishId null, and that null is then sent as the id in
		// detail, follow and consult requests.
		sellerPublishId = getIntent().getStringExtra("id");
		pickerShareView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
		presenter.setupShareButtons(pickerShareView);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivBack:
			onBackPressed();
			break;
		case R.id.tvOne:
			// 一月
			if (!isRequesting) {
				presenter.updateTabs(tvStockCenter, 0, tvOne, tvThree, tvSix, tvYear);
				loadStockQuote(llStockContainer, 1);
			}
			break;
		case R.id.tvThree:
			// 三月
			if (!isRequesting) {
				presenter.updateTabs(tvStockCenter, 1, tvOne, tvThree, tvSix, tvYear);
				loadStockQuote(llStockContainer, 2);
			}
			break;
		case R.id.tvSix:
			// 六月
			if (!isRequesting) {
				presenter.updateTabs(tvStockCenter, 2, tvOne, tvThree, tvSix, tvYear);
				loadStockQuote(llStockContainer, 3);
			}
			break;
		case R.id.tvYear:
			// 一年
			if (!isRequesting) {
				presenter.updateTabs(tvStockCenter, 3, tvOne, tvThree, tvSix, tvYear);
				loadStockQuote(llStockContainer, 4);
			}
			break;
		case R.id.llHistoryToDetail:
			// loadHistoryDeals attaches the click listener only after the first non-empty page, so
			// this case cannot run before then.
			MobEvent.trackEventById(422);
			startActivityForAnima(new Intent(mContext, BDDealLastListActivity.class).putExtra("code", listcoCode));
			break;
		case R.id.rlFirst:
			// 移除头部导致的偏移
			mcsvRoot.smoothScrollTo(0, llTop.getHeight() - Util.dp2px(40));
			break;
		case R.id.rlSecond:
			// 移除头部导致的偏移
			int allHeight = llTop.getHeight() + llProjDetail.getHeight();
			mcsvRoot.smoothScrollTo(0, allHeight - Util.dp2px(40));
			break;
		case R.id.ivFollow:
			MobEvent.trackEventById(425);
			// 关注
			if (followed) {
				MobEvent.trackEvent(null, 288);
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？",
						new DefaultAdapterPositiveMyDialog() {

					@Override
					public void onPositiveAction(View action, MyDialogFragment dialog) {
						toggleFollow();
						dialog.dismiss();
					}
				});
			} else {
				MobEvent.trackEvent(null, 287);
				toggleFollow();
			}
			break;
		case R.id.llBuy:
			MobEvent.trackEventById(424);
			// The call dialog depends on checkBusinessCardAuthed, but the consult is recorded below on
			// every tap.
			if (RoadShowApp.checkBusinessCardAuthed()) {
				showMyDialogSuccess(R.layout.dialog_title_msg_positive, "电话咨询", serviceTel, "立即拨打", "取消",
						new InterfaceDialogClickListener() {
					// onNeutralClick stores this view and onPositiveClick reads it, so dialing
					// depends on onNeutralClick having run for this dialog first.
					TextView tvMsg;

					@Override
					public void onNeutralClick(View view, MyDialogFragment dialog) {
						tvMsg = (TextView) view.findViewById(R.id.tv_dialog_msg);
						tvMsg.setTextSize(19);
						tvMsg.setTextColor(Color.parseColor("#38a2ff"));
					}

					@Override
					public void onPositiveClick(View view, MyDialogFragment dialog) {
						// The number dialed is the text shown in the message view, which is
						// serviceTel as passed to the dialog.
						UtilIntent.dialNumber(mContext, tvMsg.getText().toString());
						UtilIntent.sendConsultStatistics(1);
						dialog.dismiss();
					}

					@Override
					public void onNegativeClick(View view, MyDialogFragment dialog) {
						dialog.dismiss();
					}
				});
			}
			UtilIntent.sendConsultStatisticsById(2, sellerPublishId);
			break;
		}
	}

	/**
	 * 加载线图
	 * 
	 * @param container
	 *            线图容器
	 * @param dayType
	 *            （1一个月 2三个月 3六个月 4一年）
	 */
	private void loadStockQuote(final LinearLayout container, int dayType) {
		// Cleared in both callbacks, including a success whose result is not 1, so the range tabs
		// unlock whenever the request gets any answer.
		isRequesting = true;
		Map<String, String> map = new TreeMap<>();
		map.put(HttpApi.commandKey, "dxzfStockQuoteChange.cmd");
		map.put("listCode", listcoCode);
		map.put("dayType", String.valueOf(dayType));
		HttpApi.requestWithoutCache(map, new MySuccessListener<DxzfStock>(map, DxzfStock.class) {

			@Override
			public void handleResult(DxzfStock response) {
				onStockResponse(response);
			}

			public void onStockResponse(DxzfStock response) {
				isRequesting = false;
				// Only result 1 redraws. Any other result leaves the container and date labels as
				// they were.
				if (response.result == 1) {
					presenter.showRatioChart(container, response.data, tvStockLeftDate, tvStockRightDate,
							tvLineValueFirst, tvLineValueSecond, tvLineValueThird, llLineIndicator);

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				isRequesting = false;
			}
		});
	}

	/**
	 * 加载项目详情
	 */
	private void loadDetail() {
		Map<String, String> map = new TreeMap<>();
		map.put("bigdealSellerPublishId", sellerPublishId);
		map.put(HttpApi.commandKey, "getBigdealDetailV2300.cmd");
		HttpApi.requestWithoutCache(map, new MySuccessListener<BigDealDetail>(map, BigDealDetail.class) {

			@Override
			public void handleResult(BigDealDetail response) {
				onDetailResponse(response);
			}

			public void onDetailResponse(BigDealDetail response) {
				if (response.result == 1) {
					// Kept before showDetail runs so a later follow toggle can adjust the count on
					// this same object.
					dealDetail = response;
					showDetail(response);
					if (response.data != null) {
						if (response.data.wxSharedInfo != null) {
							// The share button is shown only when the response carries share info;
							// otherwise it is hidden.
							Util.setVisible(new View[] { rlShare });
							setShareContent(response.data.wxSharedInfo, "big", sellerPublishId);
						} else {
							Util.setGone(rlShare);
						}
					}

				} else {
					// A non-1 result shows the server's message and leaves the page unfilled.
					toast(response.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				toast("网络异常，请稍后再试!");
			}
		});
	}

	/**
	 * 显示项目详情
	 * 
	 * @param detail
	 *            项目详情
	 */
	private void showDetail(BigDealDetail detail) {
		// Everything that reads the response is inside this check. The scroll listener further
		// down is attached even when detail or its data is null.
		if (detail != null && detail.data != null) {
			BigDealListItem metaInfo = detail.data.headMetaInfo;
			// 头部
			listcoName = detail.data.headMetaInfo.listcoName;
			listcoCode = detail.data.headMetaInfo.listcoCode;
			tvHeaderCode.setText("[" + listcoCode + "]");
			tvHeaderName.setText(listcoName);
			// 报价
			if (!UtilString.isEmpty(metaInfo.listcoName) && metaInfo.listcoName.contains("保密")) {
				Util.setGone(tvHeaderCode);
				Util.setGone(tvListcoCode);
			}
			tvSalePrice.setText(metaInfo.price);
			tvSalePriceUnit.setText(metaInfo.priceUnit);
			tvSaleAmount.setText(metaInfo.quantity);
			tvSaleAmountUnit.setText(metaInfo.quantityUnit);
			tvLastPrice.setText(metaInfo.preClosePrice + metaInfo.preClosePriceUnit);
			tvPriceRate.setText(metaInfo.priceRate);
			tvProfitRate.setText(metaInfo.pe);
			tvRemainRate.setText(metaInfo.pb);
			// 标签
			followed = detail.data.headMetaInfo.followed;
			serviceTel = detail.data.headMetaInfo.serviceTel;
			tvFollowerAmount.setText(String.valueOf(detail.data.headMetaInfo.followedNumber));
			presenter.setFollowIcon(followed, ivFollow);// 关注指示
			presenter.setStockInfo(listcoName, listcoCode, tvListcoName, tvListcoCode);
			presenter.showTags(llTags, detail.data.headMetaInfo.tags);
			tvLineName.setText(listcoName);// 线图项目名
			// Every detail load starts on the one-month range, using dayType 1 with tab 0, the
			// same pair tvOne sends.
			loadStockQuote(llStockContainer, 1);
			presenter.updateTabs(tvStockCenter, 0, tvOne, tvThree, tvSix, tvYear);
			presenter.addGroupViews(llNormalContainer, detail.data.bigdealListco);
			// 保密
			if (UtilString.isEmpty(listcoName) || !listcoName.contains("保密")) {
				loadHistoryDeals();// 历史成交容器页
				presenter.addHistoryList(llHistoryContainer, detail.data.dxzfHistoryList);// 历史列表
				presenter.addCompanyList(llCompanyContainer, detail.data.companyProfile);// 项目详情
				presenter.addPageGroupViews(llCompanyContainer, detail.data.financialRatios);
				presenter.addSectionGroupViews(llCompanyContainer, detail.data.transactionData);
				presenter.bindScrollTabs(llIndicator, mcsvRoot, llTop, llProjDetail, llCompanyContainer);// 指示器
			} else {
				Util.setGone(llGraph);
			}
			// A new footer is appended on each showDetail call.
			llBottom.addView(ViewUtil.createFooterSection(mContext));
		}
		// 历史成交业务逻辑
		hsvxDeal.setScrollViewListener(new HorizontalScrollViewX.ScrollViewListener() {

			@Override
			public void onScrollStopped(int x) {
				// 计算到画面右边缘的距离
				UtilLog.logDebug("scrollEnd",
						Util.getScreenWidth(mContext) + x - Util.dp2px(16) + "px");
				UtilLog.logDebug("scrollEnd", llDealContainer.getWidth() + "px");
				// Example: with a 1080px screen, scroll x of 600 and a container 1680px wide, 1680
				// >= 1680, so the scroller is marked as at its right edge. The check leaves out
				// the 16dp that the debug log subtracts.
				if (Util.getScreenWidth(mContext) + x >= llDealContainer.getWidth()) {
					hsvxDeal.setIsRight(true);// 标记状态已经滑动到最右侧
				} else {
					hsvxDeal.setIsRight(false);// 标记状态没有滑动到最右侧
				}
			}

			@Override
			public void onReleaseAtEdge() {
				// 滑动到边缘释放
				// 自动加载下一页
				MobEvent.trackEventById(423);
				// A release at the edge while a page is still loading is dropped, not queued.
				if (!isDealLoading)
					loadHistoryDeals();
			}

			@Override
			public void onScrollPositionChanged(HorizontalScrollViewX scrollView, int l, int t, int oldl, int oldt) {

			}

			@Override
			public void onDrawScroll(int dx) {
			}
		});
	}

	// 取消关注,关注项目
	private void toggleFollow() {

		Map<String, String> map = new TreeMap<>();
		map.put("id", sellerPublishId);
		// Mode 0 is sent when currently followed and 1 when not, so each request asks for the
		// opposite of the local state.
		if (followed) {
			map.put("mode", "0");
		} else {
			map.put("mode", "1");
		}
		map.put(HttpApi.commandKey, "followBigdeal.cmd");
		HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {

			@Override
			public void handleResult(Result response) {
				onFollowResponse(response);
			}

			public void onFollowResponse(Result response) {
				if (response.result == 1) {
					// The flip happens only after server success, so followed always matches the
					// last state the server confirmed.
					followed = !followed;
					if (dealDetail != null && dealDetail.data != null && dealDetail.data.headMetaInfo != null) {

						// 关注时值处理
						BigDealListItem metaInfo = dealDetail.data.headMetaInfo;
						if (followed) {
							// 关注
							metaInfo.followedNumber++;
							tvFollowerAmount.setText(String.valueOf(metaInfo.followedNumber));
						} else {
							// 取消关注
							if (metaInfo.followedNumber > 0) {
								metaInfo.followedNumber--;
								tvFollowerAmount.setText(String.valueOf(metaInfo.followedNumber));
							}

						}
						// 时值处理结束
						presenter.setFollowIcon(followed, ivFollow);
					}
					// Sent after every successful toggle, even when dealDetail is null and neither
					// the count nor the icon was updated.
					sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
					// The reward prompt appears only after a new follow, never after an unfollow.
					if (followed)
						UtilIntent.showRewardPoint("1221", sellerPublishId,
								getSupportFragmentManager());
				} else {
					toast(response.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// followed has not flipped on an error, so true here means an unfollow attempt
				// failed.
				if (followed)
					toast("取消关注失败!");
				else
					toast("关注失败!");
			}
		});

	}

	/**
	 * 加载历史成交
	 */
	private void loadHistoryDeals() {
		// Set before sending and cleared in both callbacks, including a success that brings no
		// items.
		isDealLoading = true;
		Map<String, String> dealParam = new TreeMap<>();
		dealParam.put(HttpApi.commandKey, "getBigdealHistoryTrade.cmd");
		dealParam.put("listcoCode", listcoCode);
		dealParam.put("tradeDate", tradeDate);
		HttpApi.requestWithoutCache(dealParam, new MySuccessListener<BigDealLastDeal>(dealParam, BigDealLastDeal.class) {

			@Override
			public void handleResult(BigDealLastDeal response) {
				onDealsResponse(response);
			}

			public void onDealsResponse(BigDealLastDeal response) {
				isDealLoading = false;
				if (response.result == 1) {
					// An empty or null page leaves tradeDate, dealItems and the shown list
					// unchanged, so the next edge release asks for the same date again.
					if (response.data != null && response.data.size() > 0) {
						dealItems.addAll(response.data);
						tradeDate = response.data.get(0).buyTime;// 设置加载日期
						presenter.showDealList(llHistoryDeal, llDealContainer, dealItems);
						// The link to the full history list becomes clickable only once at least
						// one deal has been shown.
						Util.setOnClickListeners(BDDetailActivity.this, llHistoryToDetail);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				isDealLoading = false;
			}
		});
	}

	public void refreshRatio() {
		if (ratioView != null) 
			ratioView.refresh();
	}

	public void setRatioView(RatioView ratioView) {
		this.ratioView = ratioView;
	}

	public void setHeaderMode(boolean showListco) {
		// After each call exactly one of the title bar and the listing header is visible: true
		// shows the listing header, false shows the title bar.
		if (showListco) {
			Util.setGone(rlTitle);
			Util.setVisible(new View[] { rlListco });
		} else {
			Util.setVisible(new View[] { rlTitle });
			Util.setGone(rlListco);
		}
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
