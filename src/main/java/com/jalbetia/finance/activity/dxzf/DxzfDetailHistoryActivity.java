/*
 * Shows the detail page for one dxzf record, identified by the "id" intent extra. init prefills
 * the header and figures from an optional list item passed in the intent. loadDetail then fetches
 * the full record, using the history or the normal command depending on the "from" extra, and
 * bindDetail and setupTabs fill the page and build the tab pager. onClick routes every tap: it
 * opens other screens, shows bottom sheets, or sends server commands whose success handlers update
 * the shared followed and detail state and often reload the detail. A login broadcast reloads the
 * record. Stay time and per-tab visible time are reported through MobEvent from the lifecycle
 * callbacks and page changes.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.tool.QuoteMainActivity;
import com.jalbetia.finance.adapter.TabMyTransferFragmentAdapter;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.fragment.DxzfDetailCompanyFragment;
import com.jalbetia.finance.fragment.DxzfDetailDealListFragment;
import com.jalbetia.finance.fragment.DxzfDetailFileGetDetailFragment;
import com.jalbetia.finance.fragment.DxzfDetailProjectFragment;
import com.jalbetia.finance.fragment.DxzfSimilarDealFragment;
import com.jalbetia.finance.model.DxzfDetail;
import com.jalbetia.finance.model.DxzfListItem;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.dxzf.DxzfEntity;
import com.jalbetia.finance.model.dxzf.DxzfUploadFileResult;
import com.jalbetia.finance.model.dxzf.QuotePriceInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MyDefaultSuccessListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.LazyViewPager;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.ProgressView;
import com.jalbetia.finance.view.RoadshowTagsLL;
import com.jalbetia.finance.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * All clicks, including those on buttons inside the three inflated bottom-sheet views, reach the
 * single onClick switch below.
 */
public class DxzfDetailHistoryActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.ivBack)
	ImageView ivBack;
	@Bind(R.id.tvHead)
	TextView tvHead;
	@Bind(R.id.tvHeadBottom)
	TextView tvHeadBottom;
	@Bind(R.id.ivFollow)
	ImageView ivFollow;
	@Bind(R.id.progressBarHeader)
	ProgressBar progressBarHeader;
	@Bind(R.id.rlHeaderBarTvRight1)
	RelativeLayout rlHeaderBarTvRight1;
	@Bind(R.id.llHeaderRight)
	LinearLayout llHeaderRight;
	@Bind(R.id.rlHeaderBar)
	RelativeLayout rlHeaderBar;
	@Bind(R.id.llDxzfTags)
	RoadshowTagsLL llDxzfTags;
	@Bind(R.id.tvDxzfRaiseFundValue)
	TextView tvDxzfRaiseFundValue;
	@Bind(R.id.tvDxzfRaiseFundUnit)
	TextView tvDxzfRaiseFundUnit;
	@Bind(R.id.llDxzfRaiseFund)
	LinearLayout llDxzfRaiseFund;
	@Bind(R.id.tvFundTip)
	TextView tvFundTip;
	@Bind(R.id.tvSingleAmount)
	TextView tvSingleAmount;
	@Bind(R.id.tvSingleAmountUnit)
	TextView tvSingleAmountUnit;
	@Bind(R.id.tvSingleAmountTip)
	TextView tvSingleAmountTip;
	@Bind(R.id.tvZfTypeValue)
	TextView tvZfTypeValue;
	@Bind(R.id.tvZfTypeTip)
	TextView tvZfTypeTip;
	@Bind(R.id.tvParticipate)
	TextView tvParticipate;
	@Bind(R.id.tvFollowerAmount)
	TextView tvFollowerAmount;
	@Bind(R.id.tsFollowerAmount)
	TextSwitcher tsFollowerAmount;
	@Bind(R.id.id_stickynavlayout_topview)
	RelativeLayout idStickynavlayoutTopview;

	/**
	 * Holds the ViewStub after binding. If onCreate finds no network, it holds the inflated layout
	 * instead, and the click listener is attached to whichever object is held at that point.
	 */
	@Bind(R.id.view_stub_no_net)
	View viewStubNoNet;
	@Bind(R.id.progress_view_detail_list)
	ProgressView progressViewDetailList;

	@Bind(R.id.id_stickynavlayout_indicator)
	SimpleViewPagerIndicator idStickynavlayoutIndicator;
	@Bind(R.id.id_stickynavlayout_viewpager)
	LazyViewPager idStickynavlayoutViewpager;
	@Bind(R.id.tvPart)
	TextView tvPart;
	@Bind(R.id.tvTelCounseling)
	TextView tvTelCounseling;
	@Bind(R.id.llBottomNormal)
	LinearLayout llBottomNormal;
	@Bind(R.id.tvCancel)
	TextView tvCancel;
	@Bind(R.id.tvModify)
	TextView tvModify;
	@Bind(R.id.tvProjIsOver)
	TextView tvProjIsOver;
	@Bind(R.id.llBottomOnline)
	LinearLayout llBottomOnline;
	@Bind(R.id.llBottomPublishRefused)
	LinearLayout llBottomPublishRefused;
	@Bind(R.id.tvRefuseCancel)
	TextView tvRefuseCancel;
	@Bind(R.id.tvRefuseRepublish)
	TextView tvRefuseRepublish;
	@Bind(R.id.llBottomPublishChecking)
	LinearLayout llBottomPublishChecking;
	@Bind(R.id.tvCheckingCancel)
	TextView tvCheckingCancel;
	@Bind(R.id.tvCheckingModify)
	TextView tvCheckingModify;
	@Bind(R.id.tvCannotClick)
	TextView tvCannotClick;
	@Bind(R.id.bottom_sheet)
	BottomSheetLayout bottomSheet;
	@Bind(R.id.rlShare)
	RelativeLayout rlShare;
	@Bind(R.id.tvZfTypeUnit)
	TextView tvZfTypeUnit;
	@Bind(R.id.llDxzfTypeContainer)
	LinearLayout llDxzfTypeContainer;
	@Bind(R.id.rlDxzfWaitContainer)
	RelativeLayout rlDxzfWaitContainer;
	@Bind(R.id.tvHistoryZfPrice)
	TextView tvHistoryZfPrice;
	@Bind(R.id.tvHistoryZfPriceUnit)
	TextView tvHistoryZfPriceUnit;
	@Bind(R.id.tvHistoryZfPriceTip)
	TextView tvHistoryZfPriceTip;
	@Bind(R.id.tvAfter)
	TextView tvAfter;
	@Bind(R.id.tvAfterUnit)
	TextView tvAfterUnit;
	@Bind(R.id.tvAfterTip)
	TextView tvAfterTip;
	@Bind(R.id.rlDxzfHistoryContainer)
	RelativeLayout rlDxzfHistoryContainer;
	@Bind(R.id.tvGetFile)
	TextView tvGetFile;
	@Bind(R.id.ivRoadshowNew)
	ImageView ivRoadshowNew;
	@Bind(R.id.ivTelCounseling)
	ImageView ivTelCounseling;
	@Bind(R.id.llTelCounseling)
	LinearLayout llTelCounseling;
	@Bind(R.id.ivGetFile)
	ImageView ivGetFile;
	@Bind(R.id.llGetFile)
	LinearLayout llGetFile;
	@Bind(R.id.vVerticalLine)
	View vVerticalLine;
	@Bind(R.id.llQuote)
	LinearLayout llQuote;
	@Bind(R.id.llRoadshow)
	LinearLayout llRoadshow;
	@Bind(R.id.llShare)
	LinearLayout llShare;
	@Bind(R.id.vVerticalLine2)
	View vVerticalLine2;
	@Bind(R.id.ivAddTo)
	ImageView ivAddTo;
	@Bind(R.id.ivShareBottom)
	ImageView ivShareBottom;
	@Bind(R.id.tvShareBottom)
	TextView tvShareBottom;

	/**
	 * Chosen in setupTabs from the three arrays below. The history titles override the buyer and
	 * seller choice whenever fromSource is "historySearch", and the number of titles must match
	 * the fragments setupTabs adds.
	 */
	private String[] tabTitles;
	private String[] buyerTabTitles;
	private String[] sellerTabTitles;
	private String[] historyTabTitles;


	/**
	 * Null until the first load with result 1 and replaced on each later successful load. Click
	 * handlers check it, and its data and dxzf levels, before reading from it.
	 */
	private DxzfDetail detail;
	private DxzfListItem listItem;
	/**
	 * Taken from the "id" extra. loadDetail sends it under "dxzfHistoryId" or "dxzfId" depending
	 * on fromSource, and it is also the id attached to every MobEvent call.
	 */
	public String dxzfId;
	/**
	 * Tab index from the "position" extra, defaulting to 0. setupTabs selects it once the adapter
	 * is set.
	 */
	private int initialPosition;
	/**
	 * Registered at the end of init and unregistered in onDestroy. A LOG_IN broadcast refetches
	 * the detail, so login-dependent fields such as allowCall are refreshed.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.jalbetia.finance.intent.action.LOG_IN".equals(intent.getAction())) {
				loadDetail();
			}
		}
	};
	private View shareView;
	private View partView;
	/**
	 * Set to true only in init, and only when the logged-in user's id equals listItem.ownerId. It
	 * stays false when no list item was passed, and it decides the tab titles and whether the
	 * deal-list tab is added.
	 */
	boolean owner = false;
	/**
	 * Local follow state. It is seeded from the list item or the loaded record and flipped only
	 * after the server accepts a follow toggle.
	 */
	private boolean followed;
	private String listcoName;
	private String listcoCode;
	private View contactView;

	/**
	 * Static pointer to the current screen. onDestroy clears it only if it still points to this
	 * activity, so destroying an older screen does not wipe a newer one.
	 */
	public static DxzfDetailHistoryActivity instance;
	/**
	 * Set in each onResume; onPause subtracts it to get the stay time reported under event code
	 * 67.
	 */
	private long resumeTime;


	/**
	 * visibleStartTime is 0 when no interval is open. visibleState is the last selected tab index,
	 * and only index 1 opens a visible-time interval.
	 */
	private long visibleStartTime;
	private boolean isTracking = false;
	private int visibleState;

	/**
	 * Opens an interval when state is 1 and closes any open interval otherwise. Example: tab 1 is
	 * selected at t=10000 and tab 2 at t=15000, so 5000 is reported under code 68 and the start is
	 * reset to 0. Moving from tab 0 to tab 2 reports nothing, because visibleStartTime is already
	 * 0.
	 */
	private void updateVisibleState(int state) {
		visibleState = state;
		if (visibleState == 1) {

			isTracking = true;
			visibleStartTime = System.currentTimeMillis();
		} else {
			isTracking = false;
			if (visibleStartTime > 0) {
				long now = System.currentTimeMillis();
				MobEvent.trackEventWithLong(String.valueOf(dxzfId), now - visibleStartTime, 68);
				visibleStartTime = 0;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, because the generated binder looks up every field
		// with findRequiredView and throws if a view is absent.
		setContentView(R.layout.a_dxzf_detail_history);
		DxzfDetailHistoryActivity.instance = this;
		ButterKnife.bind(this);
		// fromSource must be read before loadDetail, since the request command, the history
		// substitution in bindDetail and the tab set in setupTabs all depend on it.
		fromSource = getIntent().getStringExtra("from");
		// init must run before loadDetail because init is where dxzfId is read from the intent.
		init();

		if (Util.isNetConn(this)) {
			loadDetail();
		} else {
			// Inflating replaces the stub in the hierarchy. Keeping the returned view makes the
			// listener registered below, and the setVisibility(GONE) on retry, act on the visible
			// no-network layout.
			viewStubNoNet = ((ViewStub) findViewById(R.id.view_stub_no_net)).inflate();
			hideBottomBars();
		}
		// Runs after the possible inflate so that viewStubNoNet here is the inflated view when
		// offline.
		setClickListen(this, ivFollow, ivBack, tvPart, llShare, llTelCounseling, tvCancel, tvModify, tvProjIsOver,
				tvCheckingModify, tvRefuseCancel, tvRefuseRepublish, tvCheckingCancel, tvCannotClick, viewStubNoNet,
				tvGetFile, llQuote, llRoadshow, ivAddTo);
	}

	@Override
	public void onDestroy() {
		if (DxzfDetailHistoryActivity.instance == this) {
			DxzfDetailHistoryActivity.instance = null;
		}
		// The receiver is assigned at declaration and never reassigned, and init always registers
		// it, so unregistering here matches that registration.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Example: resumed at t=1000 and paused at t=61000, so a stay of 60000 ms is reported
		// under code 67.
		long now = System.currentTimeMillis();
		long stayTime = now - resumeTime;
		MobEvent.trackEventWithLong(String.valueOf(dxzfId), stayTime, 67);
		// Flushes the open tab-1 interval and zeroes its start. isTracking stays true and
		// visibleState stays 1, so onResume reopens the interval instead of losing it.
		if (isTracking) {
			MobEvent.trackEventWithLong(String.valueOf(dxzfId), now - visibleStartTime, 68);
			visibleStartTime = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeTime = System.currentTimeMillis();

		// Restarts visible-time tracking after a pause if tab 1 was the selected page.
		if (visibleState == 1) {
			visibleStartTime = System.currentTimeMillis();
			isTracking = true;
		}
	}

	/**
	 * Tells other screens that this record's status changed. The callers pass (10,20) after
	 * cancelApply, (30,20) after takeProjectOffline and (30,30) after completeProject.
	 */
	private void broadcastStateChanged(int status, int progress) {
		Intent intent = new Intent("com.jalbetia.finance.intent.dxzf.statechanged");
		intent.putExtra("status", status);
		intent.putExtra("progress", progress);
		sendBroadcast(intent);
	}

	private String fromSource;

	/**
	 * Shows the header spinner and redraws the icon through UtilMethod before the request goes
	 * out. updateFollowButton hides the spinner again when the request finishes.
	 */
	private void startFollowProgress(ImageView iv, boolean isFollowed) {
		progressBarHeader.setVisibility(View.VISIBLE);
		UtilMethod.setFollowIconByStyle(iv, isFollowed, false);
	}

	/**
	 * Fills the header, tags and history figures from a loaded record, then always calls
	 * setupTabs, even when the dxzf part is missing.
	 */
	private void bindDetail(DxzfDetail detail) {
		// For history searches, the history record is copied over dxzf so that every read below,
		// and the fragments that receive this detail, use the history data.
		if (UtilString.isEqual(fromSource, "historySearch") && detail.data.dxzfHistory != null) {
			detail.data.dxzf = detail.data.dxzfHistory;
		}

		if (detail.data.roadshowNew) {
			Util.setVisible(ivRoadshowNew);
		} else {
			Util.setGone(ivRoadshowNew);
		}

		if (detail != null && detail.data != null && detail.data.dxzf != null) {
			followed = detail.data.dxzf.followed;
			updateFollowButton(ivFollow, detail.data.dxzf.followed);

			tvHead.setText(detail.data.dxzf.listcoName);


			// This screen always shows the history container, hides the share and wait containers,
			// and hides every bottom action bar.
			Util.setGone(rlShare, rlDxzfWaitContainer);
			Util.setVisible(rlDxzfHistoryContainer);

			hideBottomBars();

			// The add-to icon mirrors isJoinedInvest. onClick reads the same flag to choose
			// between adding and removing.
			ivAddTo.setImageResource(detail.data.dxzf.isJoinedInvest ? R.mipmap.icon_hasaddto_detail : R.mipmap.icon_addto_detail);

			ArrayList<DxzfTagListEntity> list = (ArrayList<DxzfTagListEntity>) detail.data.dxzf.dxzfTagList;
			// A null or empty tag list is replaced by one tag whose label depends on isJiejin,
			// with both colours set to white, so the tags row is never hidden for a loaded record.
			if (list == null || list.size() == 0) {
				list = new ArrayList<DxzfTagListEntity>();
				list.add(new DxzfTagListEntity(detail.data.dxzf.isJiejin ? "已解禁" : "未解禁", "#ffffff", "#ffffff"));
			}
			bindTags(list);

			DxzfEntity dxzf = detail.data.dxzf;
			// Replaces the bracketed code that init wrote with the raw listcoCode from the record.
			tvHeadBottom.setText(dxzf.listcoCode);
			tvFundTip.setText(dxzf.col1Display);
			tvDxzfRaiseFundValue.setText(dxzf.col1ValDisplay);
			tvDxzfRaiseFundUnit.setText(dxzf.col1UnitDisplay);

			// col2 and col3 go into the history container views, not into tvSingleAmount and
			// tvZfTypeValue, which init filled from the list item.
			tvHistoryZfPrice.setText(dxzf.col2ValDisplay);
			tvHistoryZfPriceUnit.setText(dxzf.col2UnitDisplay);
			tvHistoryZfPriceTip.setText(dxzf.col2Display);

			tvAfter.setText(dxzf.col3ValDisplay);
			tvAfterUnit.setText(dxzf.col3UnitDisplay);
			tvAfterTip.setText(dxzf.col3Display);
		}
		setupTabs(detail);

	}

	/**
	 * Asks the server whether quote data exists for the code. On result 1 it opens
	 * QuoteMainActivity with the code and name; otherwise it shows the server's message.
	 * listcoCode and listcoName are set only in init, so they are null when no list item was
	 * passed.
	 */
	private void openQuote(final String listcoCode, final String listcoName) {
		Map<String, String> params = new TreeMap<>();
		params.put("listcoCode", listcoCode);
		params.put(HttpApi.commandKey, "dxzfPriceInfo.cmd");
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, QuotePriceInfo.class) {
			@Override
			public void handleResult(Object resultObj) {
				onPriceInfo((QuotePriceInfo) resultObj);
			}

			public void onPriceInfo(QuotePriceInfo result) {
				Util.postDialogUpdate();
				if (result.result == 1) {
					Intent intent = new Intent(mContext, QuoteMainActivity.class);
					intent.putExtra("listcoCode", listcoCode);
					intent.putExtra("listcoName", listcoName);
					startActivityForAnima(intent);
				} else {
					toast(result.message);
				}
			}
		}, new MyDefaultErrorListener(mContext));


	}

	/**
	 * add=true sends the amount under "dxzfHistoryId"; add=false sends only the id under
	 * "historyDxzfId". Only a result of 1 updates the icon and isJoinedInvest, which flips the
	 * branch the next ivAddTo tap takes. A failed removal shows no message.
	 */
	private void joinOrCancelInvest(final String historyId, String dxzfMoney, boolean add) {
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		if (add) {
			Map<String, String> params = new TreeMap<>();
			params.put("dxzfHistoryId", String.valueOf(historyId));
			params.put(HttpApi.commandKey, "myInvestIncomeAdd.cmd");
			params.put("amountMoney", dxzfMoney);
			HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
				@Override
				public void handleResult(Object resultObj) {
					onResult((Result) resultObj);
				}

				public void onResult(final Result result) {
					Util.postDialogUpdate();
					if (result != null) {
						if (result.result == 1) {
							// The success dialog has an empty negative label, and its negative
							// action does nothing.
							showMyDialogSuccess(R.layout.dialog_commit_success, "添加成功", "可以到[我-投资收益]页面查看",
									"知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
										@Override
										public void onPositiveAction(View view, MyDialogFragment dialog) {
											dialog.dismiss();
										}

										@Override
										public void onNegativeAction(View view, MyDialogFragment dialog) {
										}
									});
							ivAddTo.setImageResource(R.mipmap.icon_hasaddto_detail);
							if (detail != null && detail.data != null && detail.data.dxzf != null) {
								detail.data.dxzf.isJoinedInvest = true;
							}
						} else {
							Util.showToast(mContext, result.message);
						}
					}
				}

			}, new MyDefaultErrorListener(mContext));

		} else {
			Map<String, String> params = new TreeMap<>();
			params.put("historyDxzfId", String.valueOf(historyId));
			params.put(HttpApi.commandKey, "myInvestIncomeDelete.cmd");
			HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
				@Override
				public void handleResult(Object resultObj) {
					onResult((Result) resultObj);
				}

				public void onResult(final Result result) {
					Util.postDialogUpdate();
					if (result != null && result.result == 1) {
						toast("取消成功");
						ivAddTo.setImageResource(R.mipmap.icon_addto_detail);
						if (detail != null && detail.data != null && detail.data.dxzf != null) {
							detail.data.dxzf.isJoinedInvest = false;
						}

					}
				}

			}, new MyDefaultErrorListener(mContext));
		}
	}

	/**
	 * A null or empty list hides the tags row. init passes the list item's tag list unchanged, so
	 * this is the path when that list is missing.
	 */
	private void bindTags(ArrayList<DxzfTagListEntity> list) {
		if (list != null && list.size() > 0) {
			llDxzfTags.setTags(list, false);
		} else {
			Util.setGone(llDxzfTags);
		}
	}

	/**
	 * Hides all four bottom action bars and the disabled-action label. init, bindDetail, the
	 * offline path and the load error all call it, so none of these bars is shown by the code
	 * here.
	 */
	private void hideBottomBars() {
		llBottomNormal.setVisibility(View.GONE);
		llBottomOnline.setVisibility(View.GONE);
		llBottomPublishChecking.setVisibility(View.GONE);
		llBottomPublishRefused.setVisibility(View.GONE);

		tvCannotClick.setVisibility(View.GONE);
	}

	/**
	 * Hides the header spinner and redraws the follow icon with no accompanying text view.
	 */
	private void updateFollowButton(ImageView followIcon, boolean isFollowed) {
		progressBarHeader.setVisibility(View.GONE);
		DxzfDetailHistoryActivity.this.setFollowState(followIcon, isFollowed, null);
	}

	/**
	 * Builds the pager pages in order: project, company, then a deal list only for the owner
	 * outside history search, then a file-get page for history search or similar deals otherwise.
	 * Example: a non-owner in normal mode gets 3 pages, an owner gets 4, and history mode gets 3
	 * (project, company, file).
	 */
	private void setupTabs(DxzfDetail detail) {
		idStickynavlayoutIndicator.setVisibility(View.VISIBLE);
		idStickynavlayoutViewpager.setVisibility(View.VISIBLE);
		setFlingFinishEnabled(false);
		buyerTabTitles = getResources().getStringArray(R.array.array_detail_tab_buyer_withsimilardeal);
		sellerTabTitles = getResources().getStringArray(R.array.array_detail_tab_seller_withsimilardeal);
		historyTabTitles = getResources().getStringArray(R.array.arry_detail_tab_history_withsimilardeal);
		tabTitles = owner ? sellerTabTitles : buyerTabTitles;
		if (UtilString.isEqual(fromSource, "historySearch")) {
			tabTitles = historyTabTitles;
		}
		idStickynavlayoutIndicator.setTitles(tabTitles);
		List<Fragment> list = new ArrayList<>();
		DxzfDetailProjectFragment projFrag = DxzfDetailProjectFragment.newInstance(detail);
		projFrag.setNeedsInit(true);

		DxzfDetailCompanyFragment companyFragment = DxzfDetailCompanyFragment.newInstance(detail);

		// One Bundle holding the detail under "dxzfDetail" is shared by every fragment.
		// setArguments replaces whatever arguments each fragment had before.
		Bundle argument = new Bundle();
		argument.putSerializable("dxzfDetail", detail);
		projFrag.setArguments(argument);
		companyFragment.setArguments(argument);
		list.add(projFrag);
		list.add(companyFragment);

		if (owner && !UtilString.isEqual(fromSource, "historySearch")) {
			DxzfDetailDealListFragment dealListFragment = DxzfDetailDealListFragment.newInstance(detail);
			dealListFragment.setArguments(argument);
			list.add(dealListFragment);
		}

		if (UtilString.isEqual(fromSource, "historySearch")) {
			DxzfDetailFileGetDetailFragment fileGetDetailFragment = DxzfDetailFileGetDetailFragment.newInstance(detail);
			fileGetDetailFragment.setArguments(argument);
			list.add(fileGetDetailFragment);
		} else {
			DxzfSimilarDealFragment similarDealFragment = DxzfSimilarDealFragment.newInstance(detail);
			similarDealFragment.setArguments(argument);
			list.add(similarDealFragment);
		}
		TabMyTransferFragmentAdapter adapter = new TabMyTransferFragmentAdapter(getSupportFragmentManager(), list, tabTitles);
		// A limit of 4 lets every page, even in the four-page owner case, stay alive when not
		// selected.
		idStickynavlayoutViewpager.setOffscreenPageLimit(4);
		idStickynavlayoutViewpager.setAdapter(adapter);
		idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Position 2 is the similar-deal page only for non-owners outside history search,
				// so its event is sent just in that case.
				switch (position) {
					case 0:
						MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_item_detail_click");
						MobEvent.trackEvent(dxzfId, 21);
						break;
					case 1:
						MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_company_profile_click");
						MobEvent.trackEvent(dxzfId, 22);
						break;
					case 2:
						if (!owner && !UtilString.isEqual(fromSource, "historySearch")) {
							MobEvent.trackEvent(dxzfId, 60);
						}
						break;
				}

				// Passes the page index as the visibility state, so only the company page (index
				// 1) is timed under code 68.
				updateVisibleState(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);


		idStickynavlayoutViewpager.setCurrentItem(initialPosition);
	}

	/**
	 * Called from onCreate, the login receiver, the no-network retry and the success handlers of
	 * the cancel, offline and complete commands. Each call shows the loading view, which both the
	 * success and error handlers hide.
	 */
	private void loadDetail() {
		progressViewDetailList.setVisibility(View.VISIBLE);
		Map<String, String> params = new TreeMap<>();
		if (UtilString.isEqual(fromSource, "historySearch")) {
			params.put(HttpApi.commandKey, "dxzfHistoryInfo.cmd");
			params.put("dxzfHistoryId", dxzfId);
		} else {
			params.put(HttpApi.commandKey, "dxzfInfo.cmd");
			params.put("dxzfId", dxzfId);
		}


		HttpApi.requestWithoutCache(params, new MySuccessListener(params, DxzfDetail.class) {
			@Override
			public void handleResult(Object resultObj) {
				onDetailLoaded((DxzfDetail) resultObj);
			}

			public void onDetailLoaded(DxzfDetail resultObj) {
				// Only a result of 1 replaces the stored detail. On any other result the previous
				// detail stays and only the message is shown.
				if (resultObj.result == 1) {
					detail = resultObj;
					bindDetail(detail);
					// Share content is set only when the server included shared info. Otherwise
					// whatever was set before stays.
					if (detail.data != null && detail.data.genericSharedInfo != null) {
						setShareContent(detail.data.genericSharedInfo);
					}
				} else {
					toast(resultObj.message);
				}
				hideDetailLoading();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				toast("网络异常，请稍后再试!");
				hideDetailLoading();
				// On a network error the bottom bars are hidden again and the previous detail, if
				// any, is kept.
				hideBottomBars();
			}
		});
	}

	private void hideDetailLoading() {
		progressViewDetailList.stopIndeterminate();
		progressViewDetailList.setVisibility(View.GONE);
	}

	/**
	 * Sends mode "0" to unfollow when currently followed and "1" to follow otherwise. On any
	 * server reply the icon is redrawn from followed, so a rejected toggle restores the previous
	 * icon.
	 */
	private void toggleFollow() {
		startFollowProgress(ivFollow, followed);
		Map<String, String> params = new TreeMap<>();
		params.put("id", dxzfId);
		if (followed) {
			params.put("mode", "0");
		} else {
			params.put("mode", "1");
		}
		params.put(HttpApi.commandKey, "followDxzfHistory.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
			@Override
			public void handleResult(Object resultObj) {
				onResult((Result) resultObj);
			}

			public void onResult(Result result) {
				if (result.result == 1) {
					followed = !followed;
					if (detail != null && detail.data != null && detail.data.dxzf != null) {
						if (followed) {
							// TextSwitcher.setText animates to the new count, whereas init used
							// setCurrentText to show the first value without animation.
							detail.data.dxzf.followAmount = detail.data.dxzf.followAmount + 1;
							tsFollowerAmount.setText(detail.data.dxzf.followAmount + "人");
						} else if (detail.data.dxzf.followAmount > 0) {
							detail.data.dxzf.followAmount = detail.data.dxzf.followAmount - 1;
							tsFollowerAmount.setText(detail.data.dxzf.followAmount + "人");
						}
					}
					sendBroadcast(new Intent("com.jalbetia.finance.intent.action.CHANGE_FOLLOW"));
				} else {
					toast(result.message);
				}
				updateFollowButton(ivFollow, followed);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// followed is unchanged on an error, so the toast describes the action that
				// failed: unfollow if still followed, follow otherwise.
				updateFollowButton(ivFollow, followed);
				if (followed) {
					toast("取消关注失败!");
				} else {
					toast("关注失败!");
				}
			}
		});
	}

	/**
	 * Reads the intent extras and inflates the three bottom-sheet views. It then prefills the
	 * header and figures from the list item so the page shows data before the network load, and
	 * finally registers the login receiver.
	 */
	@Override
	protected void init() {
		dxzfId = getIntent().getStringExtra("id");

		initialPosition = getIntent().getIntExtra("position", 0);
		listItem = (DxzfListItem) getIntent().getSerializableExtra("data_intent");
		// The sheet views are inflated with bottomSheet as parent only for layout parameters and
		// are not attached. onClick attaches them one at a time with showWithSheetView.
		shareView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share, bottomSheet, false);
		setClickListen(this, (TextView) shareView.findViewById(R.id.tv_share_wechat),
				(TextView) shareView.findViewById(R.id.tv_share_wechatfriend), (TextView) shareView.findViewById(R.id.tv_share_link));

		contactView = LayoutInflater.from(mContext).inflate(R.layout.view_dxzf_bottom_contact, bottomSheet, false);
		setClickListen(this, (Button) contactView.findViewById(R.id.btn_bottom_contact_phone),
				(Button) contactView.findViewById(R.id.btn_bottom_contact_cancel));

		partView = LayoutInflater.from(mContext).inflate(R.layout.view_dxzf_part, bottomSheet, false);
		setClickListen(this, (Button) partView.findViewById(R.id.btnPartPeizi), (Button) partView.findViewById(R.id.btnPartDz));

		if (listItem != null) {
			followed = listItem.followed;
			updateFollowButton(ivFollow, followed);
			hideBottomBars();

			// Ownership needs a logged-in user whose id equals the list item's ownerId. An owner
			// loses the right-hand header area.
			if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().getUserHost() != null
					&& RoadShowApp.getInstance().getUserHost().id == listItem.ownerId) {
				owner = true;
				hideHeaderRight();
			}

			tvHead.setText(listItem.listcoName);
			// The list item's code is shown in square brackets here, while bindDetail later writes
			// the record's code without them.
			tvHeadBottom.setText("[" + listItem.listcoCode + "]");
			listcoName = listItem.listcoName;
			listcoCode = listItem.listcoCode;

			tvDxzfRaiseFundValue.setText(listItem.col1ValDisplay);
			tvDxzfRaiseFundUnit.setText(listItem.col1UnitDisplay);
			tvFundTip.setText(listItem.col1Display);

			tvSingleAmount.setText(listItem.col2ValDisplay);
			tvSingleAmountUnit.setText(listItem.col2UnitDisplay);
			tvSingleAmountTip.setText(listItem.col2Display);

			tvZfTypeValue.setText(listItem.col3ValDisplay);
			tvZfTypeTip.setText(listItem.col3Display);

			tsFollowerAmount.setCurrentText(listItem.followAmount + "人");

			ArrayList<DxzfTagListEntity> list = (ArrayList<DxzfTagListEntity>) listItem.dxzfTagList;
			bindTags(list);
		}

		IntentFilter loginFilter = new IntentFilter();
		loginFilter.addAction("com.jalbetia.finance.intent.action.LOG_IN");
		registerReceiver(loginReceiver, loginFilter);
	}


	/**
	 * The null check lets this be called before binding or after unbind without throwing.
	 */
	public void hideHeaderRight() {
		if (rlHeaderBarTvRight1 != null) {
			rlHeaderBarTvRight1.setVisibility(View.GONE);
		}
	}

	/**
	 * Chooses the selector drawable from followed and, when a text view is given, sets the
	 * matching label. The only caller here passes null, so only the icon changes.
	 */
	public void setFollowState(ImageView iv, boolean followed, TextView textView) {
		if (followed) {
			iv.setImageResource(R.drawable.sele_btn_detail_hasfollow);
			if (textView != null) {
				textView.setText("已关注");
			}
		} else {
			iv.setImageResource(R.drawable.sele_btn_detail_follow);
			if (textView != null) {
				textView.setText("关注");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first, then the id switch handles this screen's views and
		// the buttons inside the sheet views.
		super.onClick(v);
		switch (v.getId()) {
			// Retries only when a connection is available. Otherwise the no-network layout stays
			// and the tap does nothing more.
			case R.id.no_net:
				if (Util.isNetConn(mContext)) {
					viewStubNoNet.setVisibility(View.GONE);
					loadDetail();
				}
				break;
			case R.id.ivBack:
				exit();
				break;
			case R.id.tvCancel:
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目", "您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
					@Override
					public void onPositiveAction(View view, MyDialogFragment dialog) {
						takeProjectOffline();
						dialog.dismiss();
					}

				});
				break;
			case R.id.ivFollow:
				// Unfollowing needs confirmation in a dialog, while following calls toggleFollow
				// at once.
				if (followed) {
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_click");
					showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消关注", "您确定取消关注该项目吗？", new DefaultAdapterPositiveMyDialog() {
						@Override
						public void onPositiveAction(View view, MyDialogFragment dialog) {
							MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_unfollow_sure_click");
							toggleFollow();
							dialog.dismiss();
						}
					});

				} else {
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_follow_click");
					toggleFollow();
				}
				break;
			case R.id.tvModify:
			case R.id.tvCheckingModify:
				// Passes the current detail, which is still null if no load has succeeded,
				// together with a "modify" intent type.
				Intent intent = new Intent(mContext, DxzfPublishActivity.class);
				intent.putExtra("data_intent", detail);
				intent.putExtra("intentType", "modify");
				startActivityForAnima(intent);
				break;
			case R.id.llQuote:
				MobEvent.trackUmengEvent(mContext, "item_detail_page_quote_tool_click");
				MobEvent.trackEvent(dxzfId, 83);
				openQuote(listcoCode, listcoName);
				break;
			case R.id.llRoadshow:
				MobEvent.trackEvent(dxzfId, 121);
				startActivityForAnima(new Intent(mContext, RoadshowQuoteActivity.class).putExtra("id", dxzfId)
						.putExtra("name", listcoName).putExtra("code", listcoCode));
				break;
			case R.id.llTelCounseling:
				MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_click");
				// Any open sheet is dismissed first, so the contact sheet always replaces it. The
				// share case below toggles instead.
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				bottomSheet.showWithSheetView(contactView);
				break;
			case R.id.tvProjIsOver:
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "完成项目", "您确定完成该项目吗？", new DefaultAdapterPositiveMyDialog() {
					@Override
					public void onPositiveAction(View view, MyDialogFragment dialog) {
						completeProject();
						dialog.dismiss();
					}

				});
				break;
			case R.id.tvRefuseRepublish:
				Intent intentRepublish = new Intent(mContext, DxzfPublishActivity.class);
				intentRepublish.putExtra("data_intent", detail);
				intentRepublish.putExtra("intentType", "republish");
				startActivityForAnima(intentRepublish);
				break;
			case R.id.tvRefuseCancel:
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目", "您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
					@Override
					public void onPositiveAction(View view, MyDialogFragment dialog) {
						cancelApply();
						dialog.dismiss();
					}

				});
				break;
			case R.id.tvCheckingCancel:
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消发布项目", "您确定取消发布该项目吗？", new DefaultAdapterPositiveMyDialog() {
					@Override
					public void onPositiveAction(View view, MyDialogFragment dialog) {
						cancelApply();
						dialog.dismiss();
					}

				});
				break;
			case R.id.ivAddTo:
				// the detail may not be loaded yet (e.g. no network)
				if (detail == null || detail.data == null || detail.data.dxzf == null) {
					break;
				}
				if (detail.data.dxzf.isJoinedInvest) {
					confirmRemoveFromInvest();
				} else {
					showAddInvestDialog();
				}

				break;
			case R.id.tvGetFile:
				MobEvent.trackEvent(dxzfId, 25);

				// Three-way gate: logged in with an authenticated business card runs the check;
				// logged in without one goes to name authentication; not logged in goes to login
				// with request code 102. The participate buttons below use the same gate.
				if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
					checkGetFile();
				} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
					gotoNameAuthentic(this, TAG);
				} else {
					gotoLogin(this, 102);
				}
				break;
			case R.id.llShare:

				try {
					// The event is sent only when the runtime class is exactly
					// DxzfDetailHistoryActivity, not a subclass.
					if (DxzfDetailHistoryActivity.this.getClass().getSimpleName().equals("DxzfDetailHistoryActivity")) {
						MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_share_click");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				} else {
					bottomSheet.showWithSheetView(shareView);
				}
				break;
			case R.id.tvPart:
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				bottomSheet.showWithSheetView(partView);
				break;
			case R.id.btn_bottom_contact_phone:
				MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_alert_ring_click");
				MobEvent.trackEvent(null, 62);
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				if (RoadShowApp.getInstance().isLoggedIn()) {
					// If the detail is not loaded, the tap only dismisses the sheet and no call is
					// placed.
					if (detail != null && detail.data != null && detail.data.dxzf != null) {
						if (detail.data.allowCall) {
							String tel = detail.data.dxzf.serviceTel;
							// The phone number falls back from the record's serviceTel to the app
							// configuration's serviceMobile, and then to a fixed number, so
							// dialing always receives a non-empty string.
							if (UtilString.isEmpty(tel) && RoadShowApp.configuration != null) {
								tel = RoadShowApp.configuration.serviceMobile;
							}
							if (UtilString.isEmpty(tel)) {
								tel = "010-55550100";
							}
							// The consult statistics request is sent before dialing.
							recordConsultStats();
							UtilIntent.dialNumber(mContext, tel);
						} else {
							gotoNameAuthentic(this, TAG);
						}
					}
				} else {
					gotoLogin(this, 102);
				}
				break;
			case R.id.btn_bottom_contact_cancel:
				MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_consulting_alert_cancel_click");
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				break;
			case R.id.btnPartPeizi:

				MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cypztd_click");
				MobEvent.trackEvent(dxzfId, 24);
				if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
					// Requires a loaded detail and a non-empty dxzfId. It passes feeExpect as the
					// amount, peizi type 1 and "dxzfDetail" as the source, and does nothing
					// otherwise.
					if (detail != null && detail.data != null && detail.data.dxzf != null && !UtilString.isEmpty(dxzfId)) {
						startActivityForAnima(new Intent(mContext, DxzfPeiziNewActivity.class).putExtra("dxzfId", dxzfId).putExtra("listcoName", listcoName)
								.putExtra("listcoCode", listcoCode).putExtra("dxzfAmount", detail.data.dxzf.feeExpect)
								.putExtra("dxzfPeiziType", 1)
								.putExtra("from", "dxzfDetail"));
					}
				} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
					gotoNameAuthentic(this, TAG);
				} else {
					gotoLogin(this, 102);
				}
				// The sheet is dismissed in every branch, including when the user is sent to login
				// or authentication.
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				break;
			case R.id.btnPartDz:
				MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_cydz_click");
				MobEvent.trackEvent(dxzfId, 26);
				if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
					if (detail != null && detail.data != null && detail.data.dxzf != null) {
						// Same gate as the peizi button, but it opens DxzfBuyActivity with
						// feeExpect under "amount" and has no source extra.
						if (!UtilString.isEmpty(dxzfId)) {
							startActivityForAnima(new Intent(mContext, DxzfBuyActivity.class).putExtra("id", dxzfId)
									.putExtra("listcoName", listcoName).putExtra("listcoCode", listcoCode)
									.putExtra("amount", detail.data.dxzf.feeExpect));
						}
					}
				} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
					gotoNameAuthentic(this, TAG);
				} else {
					gotoLogin(this, 102);
				}
				if (bottomSheet.isSheetShowing()) {
					bottomSheet.dismissSheet();
				}
				break;
		}
	}

	/**
	 * Confirms removal from the invest list. onNeutralClick receives the dialog's view and swaps
	 * its icon, and the positive click sends the removal with dxzfId as the history id.
	 */
	private void confirmRemoveFromInvest() {
		showMyDialogSuccess(R.layout.dialog_commit_success, "是否取消加入", "此项目将在投资页面删除", "确定", "取消", new InterfaceDialogClickListener() {
			ImageView okIcon;

			@Override
			public void onNeutralClick(View view, MyDialogFragment dialog) {
				okIcon = (ImageView) view.findViewById(R.id.iv_dialog_commitsuccess_ok);
				okIcon.setImageResource(R.mipmap.icon_quote_hascommit);
			}

			@Override
			public void onPositiveClick(View view, MyDialogFragment dialog) {
				MobEvent.trackEventById(249);
				joinOrCancelInvest(dxzfId, null, false);
				dialog.dismiss();
			}

			@Override
			public void onNegativeClick(View view, MyDialogFragment dialog) {
				dialog.dismiss();
			}
		});
	}

	private void showAddInvestDialog() {
		showMyDialogSuccess(R.layout.dialog_addinvest, "加入组合", "", "确定", "取消", new InterfaceDialogClickListener() {
			// Filled in onNeutralClick with the dialog's etNumber field. onPositiveClick reads it,
			// so it depends on onNeutralClick having run first.
			EditText numberInput;

			@Override
			public void onNeutralClick(View view, MyDialogFragment dialog) {
				numberInput = (EditText) view.findViewById(R.id.etNumber);
				UtilMethod.bindTextSizeWatcher(mContext, numberInput, "", 15, 15);
				UtilMethod.addDecimalLimitWatcher(numberInput, 5, 2);
			}

			@Override
			public void onPositiveClick(View view, MyDialogFragment dialog) {
				// Empty input is rejected first. Then parseDouble's 0.00 default makes unparsable
				// text count as zero, so "abc" and "0" are rejected while "12.5" is sent as typed.
				// The dialog stays open after a rejection.
				if (UtilString.isEmpty(numberInput.getText().toString())) {
					toast("获配金额不能为空");
				} else if (UtilString.parseDouble(numberInput.getText().toString(), 0.00) <= 0.00) {
					toast("请输入一个大于 0 的数");
				} else {

					joinOrCancelInvest(dxzfId, numberInput.getText().toString(), true);
					dialog.dismiss();
				}
			}

			@Override
			public void onNegativeClick(View view, MyDialogFragment dialog) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Checks with the server whether the current user can get the file. Result 1 with resultType 0
	 * opens DxzfUploadSheetActivity. Any other resultType shows its content text, and a missing
	 * data part or a result other than 1 shows the message. The user id comes from
	 * mApp.getUserHost(), which onClick reaches only when logged in.
	 */
	private void checkGetFile() {

		Util.showLoadingDialog(getSupportFragmentManager(), false);
		Map<String, String> params = new TreeMap<>();
		params.put("dxzfId", dxzfId);
		params.put("userId", String.valueOf((mApp.getUserHost().id)));

		params.put(HttpApi.commandKey, "rgyxCheckExist.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, DxzfUploadFileResult.class) {
			@Override
			public void handleResult(Object resultObj) {
				onCheckResult((DxzfUploadFileResult) resultObj);
			}

			public void onCheckResult(DxzfUploadFileResult resultObj) {
				// sendDelayedDialogMessage(0L) runs on both the success and the error path after
				// showLoadingDialog, so the loading dialog is handled the same way whatever the
				// outcome.
				Util.sendDelayedDialogMessage(0L);
				if (resultObj.result == 1) {
					if (resultObj.data != null) {
						if (resultObj.data.resultType == 0) {
							startActivityForAnima(new Intent(mContext, DxzfUploadSheetActivity.class).putExtra("id", dxzfId));
						} else {
							toast(resultObj.data.content);
						}
					} else {
						toast(resultObj.message);
					}
				} else {
					toast(resultObj.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Util.sendDelayedDialogMessage(0L);
				Util.showToast(mContext, "取消失败，请稍候再试!");
			}
		});
	}

	/**
	 * On result 1 it broadcasts status (10,20) and reloads the detail. Otherwise it shows the
	 * server's message. Both the refused and checking cancel buttons lead here after confirmation.
	 */
	private void cancelApply() {
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		Map<String, String> params = new TreeMap<>();
		params.put("dxzfId", dxzfId);
		params.put(HttpApi.commandKey, "dxzfApplyCancel.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
			@Override
			public void handleResult(Object resultObj) {
				onResult((Result) resultObj);
			}

			public void onResult(Result resultObj) {
				Util.sendDelayedDialogMessage(0L);
				if (resultObj.result == 1) {
					DxzfDetailHistoryActivity.this.broadcastStateChanged(10, 20);
					loadDetail();

				} else {
					toast(resultObj.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Util.sendDelayedDialogMessage(0L);
				Util.showToast(mContext, "取消失败，请稍候再试!");
			}
		});
	}

	/**
	 * Sends the offline command after the tvCancel confirmation. On success it shows a toast,
	 * broadcasts (30,20) and reloads.
	 */
	private void takeProjectOffline() {
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		Map<String, String> params = new TreeMap<>();
		params.put("dxzfId", dxzfId);
		params.put(HttpApi.commandKey, "dxzfApplyOffline.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
			@Override
			public void handleResult(Object resultObj) {
				onResult((Result) resultObj);
			}

			public void onResult(Result resultObj) {
				Util.sendDelayedDialogMessage(0L);
				if (resultObj.result == 1) {
					toast("取消项目成功");
					DxzfDetailHistoryActivity.this.broadcastStateChanged(30, 20);
					loadDetail();
				} else {
					toast(resultObj.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Util.sendDelayedDialogMessage(0L);
				Util.showToast(mContext, "取消失败，请稍候再试!");
			}
		});
	}

	/**
	 * Sends the complete command after the tvProjIsOver confirmation. On success it broadcasts
	 * (30,30) and reloads the detail so the page reflects the new state.
	 */
	private void completeProject() {
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		Map<String, String> params = new TreeMap<>();
		params.put("dxzfId", dxzfId);
		params.put(HttpApi.commandKey, "dxzfApplyComplete.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, Result.class) {
			@Override
			public void handleResult(Object resultObj) {
				onResult((Result) resultObj);
			}

			public void onResult(Result resultObj) {
				Util.sendDelayedDialogMessage(0L);
				if (resultObj.result == 1) {
					toast("操作成功");
					DxzfDetailHistoryActivity.this.broadcastStateChanged(30, 30);
					loadDetail();
				} else {
					toast(resultObj.message);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Util.sendDelayedDialogMessage(0L);
				Util.showToast(mContext, "失败，请稍候再试!");
			}
		});
	}

	/**
	 * Sends the consult statistics for this dxzfId with the default success listener and a null
	 * error listener, and nothing here reads the reply.
	 */
	private void recordConsultStats() {
		Util.showLoadingDialog(getSupportFragmentManager(), false);
		Map<String, String> params = new TreeMap<>();
		params.put("dxzfId", dxzfId);

		params.put(HttpApi.commandKey, "dxzfMobileConsultStatistics.cmd");
		HttpApi.requestWithoutCache(params, new MyDefaultSuccessListener(), null);
	}
}
