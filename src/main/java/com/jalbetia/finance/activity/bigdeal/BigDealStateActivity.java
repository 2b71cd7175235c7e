/*
 * Shows one big-deal participation, seen either as buyer or as seller depending on the "type"
 * intent extra, and lets the user act on it. init picks the detail command from type. Each
 * onResume calls loadDetail, and a successful response is stored in order and rendered by
 * fillData, which ends in updateStateView. That method maps the status code onto a three-position
 * progress row and decides whether the bottom buttons show. The buttons go through onClick to
 * performAction, which posts cancel, done or modify. Cancel and done reload the detail, and modify
 * opens BigDealBuyActivity.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.model.bigdeal.BigDealOrder;
import com.jalbetia.finance.model.bigdeal.HandleProj;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class BigDealStateActivity extends BaseActivity {
	@Bind(R.id.iv_state_center)
	ImageView ivStateCenter;
	@Bind(R.id.iv_state_left)
	ImageView ivStateLeft;
	@Bind(R.id.tv_State_left)
	TextView tvStateLeft;
	@Bind(R.id.iv_state_right)
	ImageView ivStateRight;
	@Bind(R.id.tv_State_center)
	TextView tvStateCenter;
	@Bind(R.id.tv_State_right)
	TextView tvStateRight;
	@Bind(R.id.tv_transferstate_code)
	TextView tvTransferstateCode;
	@Bind(R.id.tv_transferstate_company)
	TextView tvTransferstateCompany;
	@Bind(R.id.rl_transferstate_company)
	RelativeLayout rlTransferstateCompany;
	@Bind(R.id.tv_transferstate_price)
	TextView tvTransferstatePrice;
	@Bind(R.id.tv_transferstate_amount)
	TextView tvTransferstateAmount;
	@Bind(R.id.tv_transferstate_remark)
	TextView tvTransferstateRemark;
	@Bind(R.id.btn_transferStateBuyCancel)
	Button btnTransferStateBuyCancel;
	@Bind(R.id.btn_transferStateBuyChange)
	Button btnTransferStateBuyChange;
	@Bind(R.id.ll_state_buy)
	LinearLayout llStateBuy;
	@Bind(R.id.tv_transfer_state_price_tip)
	TextView tv_transfer_state_price_tip;
	@Bind(R.id.tv_transfer_state_amount_tip)
	TextView tv_transfer_state_amount_tip;
	@Bind(R.id.tvNameTip)
	TextView tvNameTip;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvTransferstateTime)
	TextView tvTransferstateTime;
	@Bind(R.id.rl_transferState_bottom)
	RelativeLayout rl_transferState_bottom;
	@Bind(R.id.iv_transferstate_company_right)
	ImageView iv_transferstate_company_right;
	@Bind(R.id.tv_state_tip)
	TextView tvStateTip;
	@Bind(R.id.fivSixMonthLimit)
	FormItemView fivSixMonthLimit;

	/**
	 * Record id taken from the intent extra "id". It is sent with every request, under a key
	 * chosen per command.
	 */
	private String id;
	/**
	 * Either "buyer" or "seller". It picks the command, the labels and the status mapping, and for
	 * any other value most of the screen is left unfilled.
	 */
	public String type;
	/**
	 * Detail command chosen in init. It stays null when type is neither "buyer" nor "seller".
	 */
	private String command;
	/**
	 * Last successful detail response. fillData renders only this field, so it must be assigned
	 * before fillData runs.
	 */
	private BigDealOrder order;
	private BigDealListItem item;
	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static BigDealStateActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.a_bigdeal_state_activity, LAYOUT_TYPE_HEADER);
		// The handle is set before binding and init, so it is non-null from here on even though
		// the views are not bound yet.
		instance = this;
		ButterKnife.bind(this);
		init();
		setListen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume also refreshes the state after returning from
		// BigDealBuyActivity once a modify has finished.
		loadDetail();
	}

	@Override
	public void onDestroy() {
		// Clears the handle only if it still points here. If a newer instance of this screen set
		// it first, destroying the older one leaves the newer reference in place.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		super.init();
		this.id = getIntent().getStringExtra("id");
		this.type = getIntent().getStringExtra("type");
		setHeaderBar("参与中的项目");
		// The button labels set in the seller branch replace the layout's texts. The buyer branch
		// keeps the layout labels and only retitles the tip.
		if (UtilString.isEqual(type, "buyer")) {
			command = "buyerObtainBuyDetail.cmd";
			tvStateTip.setText("购买项目");
		} else if (UtilString.isEqual(type, "seller")) {
			command = "obtainBuyerJoinDetail.cmd";
			btnTransferStateBuyCancel.setText("成交");
			btnTransferStateBuyChange.setText("电话咨询");
		}
	}

	@Override
	protected void setListen() {
		super.setListen();
		// Routes clicks on these three views to onClick below.
		setClickListen(this, rlTransferstateCompany, btnTransferStateBuyCancel, btnTransferStateBuyChange);
	}

	/* http */
	private void loadDetail() {
		Util.showUploadingDialog(getSupportFragmentManager(), false);
		// A TreeMap keeps the request parameters sorted by key.
		Map<String, String> p = new TreeMap<String, String>();
		p.put("bigdealBuyerPublishId", id);
		p.put(HttpApi.commandKey, command);
		HttpApi.requestWithoutCache(p, new MySuccessListener(p, BigDealOrder.class) {
			@Override
			public void handleResult(Object result) {
				handleOrder((BigDealOrder) result);
			}

			public void handleOrder(BigDealOrder order) {
				Util.sendDelayedDialogMessage(0L);
				// Only a result of 1 counts as success. Any other value shows the server message,
				// and the previous order, if any, stays on screen.
				if (order.result == 1) {
					BigDealStateActivity.this.order = order;
					fillData();
				} else
					toast(order.message);
			}

		}, new MyDefaultErrorListener(mContext));
	}

	/**
	 * Hides all three state labels and then shows only the chosen one. For example, item 1 leaves
	 * only the center label visible, showing text, and any item outside 0–2 leaves all three
	 * hidden.
	 */
	private void setStateText(int item, String text) {
		Util.setGone(tvStateLeft, tvStateCenter, tvStateRight);
		switch (item) {
		case 0:
			Util.setVisible(tvStateLeft);
			tvStateLeft.setText(text);
			break;
		case 1:
			Util.setVisible(tvStateCenter);
			tvStateCenter.setText(text);
			break;
		case 2:
			Util.setVisible(tvStateRight);
			tvStateRight.setText(text);
			break;
		}
	}

	private void setStateIcon(int item, boolean isDone) {
		setStateIcon(item, isDone, false);
	}

	/** 设置各状态位置的图标 **/
	private void setStateIcon(int item, boolean isDone, boolean isCancel) {
		switch (item) {
		case 0:
			ivStateLeft.setImageResource(isDone ? R.mipmap.icon_state_done : R.mipmap.icon_state_fail);
			Util.setVisible(ivStateLeft);
			break;
		case 1:
			ivStateLeft.setImageResource(R.mipmap.icon_state_done);
			ivStateCenter.setImageResource(isDone ? R.mipmap.icon_state_done : R.mipmap.icon_state_fail);
			Util.setVisible(ivStateLeft, ivStateCenter);
			break;
		case 2:
			ivStateLeft.setImageResource(R.mipmap.icon_state_done);
			ivStateCenter.setImageResource(R.mipmap.icon_state_done);
			Util.setVisible(ivStateLeft, ivStateCenter, ivStateRight);
			// The right icon is done if isDone, otherwise cancel if isCancel, otherwise fail.
			int res = 0;
			if (isDone) {
				res = R.mipmap.icon_state_done;
			} else {
				if (isCancel) {
					res = R.mipmap.icon_state_cancel;
				} else {
					res = R.mipmap.icon_state_fail;
				}
			}
			ivStateRight.setImageResource(res);
			break;
		}
	}

	/**
	 * 根据当前状态status，控制下方按钮的显示及状态图标
	 */
	private void updateStateView(String status, String stateValue) {

		if (UtilString.isEqual(type, "buyer")) {
			int i = -1;
			// Maps the status string to a case index; codes not listed keep -1 and change nothing
			// on screen.
			switch (status) {
			case "110":
				i = 0;
				break;
			case "120":
				i = 1;
				break;
			case "125":
				i = 3;
				break;
			case "130":
				i = 2;
				break;
			case "140":
				i = 4;
				break;
			case "150":
				i = 5;
				break;
			case "160":
				i = 6;
				break;
			}
			// Buyer example: "120" gives case 1, so the bottom buttons show, the center label
			// shows stateValue and the icons are left done, center fail. "125" gives case 3, so
			// the buttons are hidden, the right label shows and the icons are done, done, cancel.
			switch (i) {
			case 0:
				Util.setGone(rl_transferState_bottom);
				setStateText(0, stateValue);
				setStateIcon(0, true);
				break;
			case 1:
				Util.setVisible(rl_transferState_bottom);
				setStateText(1, stateValue);
				setStateIcon(1, false);
				break;
			case 2:
				Util.setVisible(rl_transferState_bottom);
				setStateText(0, stateValue);
				setStateIcon(0, true);
				break;
			case 3:
				Util.setGone(rl_transferState_bottom);
				setStateText(2, stateValue);
				setStateIcon(2, false, true);
				break;
			case 4:
				Util.setGone(rl_transferState_bottom);
				setStateText(1, stateValue);
				setStateIcon(1, true);
				break;
			// Case 6 also retitles the header, and the icons are done, done, fail.
			case 6:
				setHeaderBar("完成的项目");
				Util.setGone(rl_transferState_bottom);
				setStateText(2, stateValue);
				setStateIcon(2, false);
				break;
			}

		} else if (UtilString.isEqual(type, "seller")) {

			// The seller mapping uses the same status codes but differs in case 1. There "120"
			// hides the buttons and marks the left position fail, where the buyer view shows the
			// buttons and fails the center position.
			int i = -1;
			switch (status) {
			case "110":
				i = 0;
				break;
			case "120":
				i = 1;
				break;
			case "125":
				i = 3;
				break;
			case "130":
				i = 2;
				break;
			case "140":
				i = 4;
				break;
			case "150":
				i = 5;
				break;
			case "160":
				i = 6;
				break;
			}
			switch (i) {
			case 0:
				Util.setGone(rl_transferState_bottom);
				setStateText(0, stateValue);
				setStateIcon(0, true);
				break;
			case 1:
				Util.setGone(rl_transferState_bottom);
				setStateText(0, stateValue);
				setStateIcon(0, false);
				break;
			case 2:
				Util.setVisible(rl_transferState_bottom);
				setStateText(0, stateValue);
				setStateIcon(0, true);
				break;
			case 3:
				Util.setGone(rl_transferState_bottom);
				setStateText(2, stateValue);
				setStateIcon(2, false, true);
				break;
			case 4:
				Util.setGone(rl_transferState_bottom);
				setStateText(1, stateValue);
				setStateIcon(1, true);
				break;
			case 6:
				setHeaderBar("完成的项目");
				Util.setGone(rl_transferState_bottom);
				setStateText(2, stateValue);
				setStateIcon(2, false);
				break;
			}

		}

	}

	@Override
	protected void fillData() {
		// If the response or its data is missing, the method returns without touching any view, so
		// the fields keep their earlier content.
		if (order == null || order.data == null) {
			return;
		} else
			item = order.data;
		if (item == null)
			return;
		// The code is wrapped in brackets, so "ABC" is shown as "[ABC]".
		tvTransferstateCode.setText("[" + item.listcoCode + "]");
		tvTransferstateCompany.setText(item.listcoName);
		// The buyer and seller branches fill the same fields. They differ only in the counterpart
		// label and in whether sellerName or buyerName is shown.
		if (UtilString.isEqual(type, "buyer")) {
			tvNameTip.setText("卖家");
			tvName.setText(item.sellerName);
			tvTransferstatePrice.setText(item.price);
			tvTransferstateAmount.setText(item.quantity);
			tvTransferstateRemark.setText(item.remark);
			tvTransferstateTime.setText(item.buyTime);
			fivSixMonthLimit.setText(item.isSixMonthLimit);
		} else if (UtilString.isEqual(type, "seller")) {
			tvNameTip.setText("买家");
			tvName.setText(item.buyerName);
			tvTransferstatePrice.setText(item.price);
			tvTransferstateAmount.setText(item.quantity);
			tvTransferstateRemark.setText(item.remark);
			tvTransferstateTime.setText(item.buyTime);
			fivSixMonthLimit.setText(item.isSixMonthLimit);
		}
		updateStateView(item.status, item.stausValue);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// On the left button, buyers confirm a cancel. Every other type, including null, confirms
		// a done, because the else branch has no type check.
		case R.id.btn_transferStateBuyCancel:
			// 如果是买家
			if (UtilString.isEqual(type, "buyer")) {
				MobEvent.trackEvent(null, 307);
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "取消购买", "您确定取消购买该项目吗？",
						new DefaultAdapterPositiveMyDialog() {
							@Override
							public void onPositiveAction(View v, MyDialogFragment d) {
								performAction(id, "cancel");
								d.dismiss();
							}
						});
			}
			// 如果是卖家
			else {
				MobEvent.trackEvent(null, 298);
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "成交", "您确定成交该项目吗？",
						new DefaultAdapterPositiveMyDialog() {
							@Override
							public void onPositiveAction(View v, MyDialogFragment d) {
								performAction(id, "done");
								d.dismiss();
							}
						});
			}

			break;

		case R.id.btn_transferStateBuyChange:
			// Buyers go straight to modify with no confirmation. Others can dial only once a
			// detail has loaded, so before that the click does nothing.
			if (UtilString.isEqual(type, "buyer")) {
				MobEvent.trackEvent(null, 308);
				performAction(id, "modify");
			}
			// 如果是卖家，电话号码没有的时候，显示默认号码
			else if (item != null) {
				MobEvent.trackEvent(null, 299);
				showMyDialogSelect(R.layout.dialog_title_msg_positive, "拨打电话", "您确定拨打电话吗？",
						new DefaultAdapterPositiveMyDialog() {
							@Override
							public void onPositiveAction(View v, MyDialogFragment d) {
								// item is read when the user confirms, not when clicking, so it
								// reflects the latest load. An empty serviceTel falls back to the
								// fixed number.
								UtilIntent.dialNumber(mContext, !UtilString.isEmpty(item.serviceTel) ? item.serviceTel : "010-00000000");
								d.dismiss();
							}
						});
			}
			break;
		}
	}

	/**
	 * The id parameter shadows the field. Only "modify" sends it under the key "id", while cancel
	 * and done use "bigdealBuyerPublishId". An unlisted action sends no command at all.
	 */
	private void performAction(final String id, final String action) {
		showDialogLoading(false);
		Map<String, String> params = new TreeMap<String, String>();
		if (action.equals("cancel")) {
			params.put(HttpApi.commandKey, "cancleBigdealBuyerPublish.cmd");
			params.put("bigdealBuyerPublishId", id);
		} else if (action.equals("done")) {
			params.put(HttpApi.commandKey, "updateBuyerOrderStatus.cmd");
			params.put("bigdealBuyerPublishId", id);
		} else if (action.equals("modify")) {
			params.put(HttpApi.commandKey, "toBigdealBuyerPublish.cmd");
			params.put("id", id);
		}
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, HandleProj.class) {
			@Override
			public void handleResult(Object result) {
				handleProj((HandleProj) result);
			}

			public void handleProj(HandleProj p) {
				// The loading dialog is closed before branching, so it ends on every success path.
				// The error listener below closes it as well.
				stopDialogLoading();
				if (p.result == 1) {
					// Cancel and done both reload the detail, so the new status redraws the state
					// row and buttons.
					if (action.equals("cancel")) {
						loadDetail();
					} else if (action.equals("done")) {
						loadDetail();
					} else if (action.equals("modify")) {
						// The returned data travels as a Serializable inside a nested Bundle under
						// "intentData", together with the "from" and "id" extras.
						Intent i = new Intent(mContext, BigDealBuyActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("intentData", p.data);
						i.putExtra("intentData", b);
						i.putExtra("from", "modify");
						i.putExtra("id", id);
						startActivityForAnima(i);
					}
				} else {
					toast(p.message);
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				toast("网络异常，请稍后再试!");
				stopDialogLoading();
			}
		});
	}
}
