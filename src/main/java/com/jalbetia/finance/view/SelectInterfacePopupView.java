/*
 * A popup that switches the base URL held in UtilLog.baseUrl among four editable choices.
 * Construction inflates the layout, checks the row whose prefix matches the current base URL,
 * prefills four edit fields, and builds a full-width PopupWindow. Tapping a row records the
 * selected type. OK writes that row's text into UtilLog.baseUrl, logs out, switches the main tab
 * to 0 and opens the login screen.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainLoginActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

public class SelectInterfacePopupView implements View.OnClickListener {
	public Context context;

	private OnButtonClickedListener listener;
	public PopupWindow popupWindow;
	public View contentView;
	private View anchorView;
	
	private LinearLayout localLayout, onlineLayout,preOnlineLayout,onlineTestLayout;
	private ImageView checkLocal, checkOnline,checkPreOnline,checkOnlineTest;
	private EditText localEdit, onlineEdit,preOnlineEdit,onlineTestEdit;
	private TextView okButton, cancelButton;

	public SelectInterfacePopupView(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		initViews();
	}

	private void initViews() {
		contentView = LayoutInflater.from(context).inflate(R.layout.d_change_url, null);
		localLayout = (LinearLayout) contentView.findViewById(R.id.llLocal);
		onlineLayout = (LinearLayout) contentView.findViewById(R.id.llOnline);
		preOnlineLayout = (LinearLayout) contentView.findViewById(R.id.llPreOnline);
		onlineTestLayout = (LinearLayout) contentView.findViewById(R.id.llOnlineTest);
		checkLocal = (ImageView) contentView.findViewById(R.id.ivCheckLocal);
		checkPreOnline = (ImageView) contentView.findViewById(R.id.ivCheckPreOnline);
		checkOnline = (ImageView) contentView.findViewById(R.id.ivCheckOnline);
		checkOnlineTest = (ImageView) contentView.findViewById(R.id.ivCheckOnlineTest);
		localEdit = (EditText) contentView.findViewById(R.id.etLocal);
		onlineEdit = (EditText) contentView.findViewById(R.id.etOnline);
		preOnlineEdit = (EditText) contentView.findViewById(R.id.etPreOnline);
		onlineTestEdit = (EditText) contentView.findViewById(R.id.etOnlineTest);
		okButton = (TextView) contentView.findViewById(R.id.tvOK);
		cancelButton = (TextView) contentView.findViewById(R.id.tvCancel);
		
		initSelection();
		bindClicks();

		// Focusable (the last argument), so the popup receives key events while it is shown.
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// 使用以下代码使PopupWindow产生的Presss Back事件生效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		
	}
	/**
	 * Null until a row is tapped, because the row checked by initSelection is only a visual mark
	 * and does not set a type.
	 */
	private InterfaceType interfaceType;
	private enum InterfaceType{
		LOCAL, ONLINETEST, ONLINEPRE, ONLINE
	}
	private String url;
	/**
	 * Marks the row whose fixed prefix matches the current base URL; if no prefix matches, no row
	 * is checked. The edit fields are always reset to their fixed texts, not loaded from the
	 * current URL.
	 */
	private void initSelection() {
		resetChecks();
		url = UtilLog.baseUrl;
		if(!UtilString.isEmpty(url)){
			if(url.startsWith("http://192"))
				checkLocal.setImageResource(R.mipmap.img_filter_checked);
			else if(url.startsWith("http://mobile.ex"))
				checkOnline.setImageResource(R.mipmap.img_filter_checked);
			else if(url.startsWith("http://203"))
				checkPreOnline.setImageResource(R.mipmap.img_filter_checked);
			else if(url.startsWith("http://mobilete")){
				checkOnlineTest.setImageResource(R.mipmap.img_filter_checked);
			}
		}
		localEdit.setText("http://192.168.1.126:8080/demo-mcs/api");
		onlineEdit.setText("http://mobile.example/api");
		preOnlineEdit.setText("http://203.0.113.205:8080/api");
		onlineTestEdit.setText("http://mobiletest.example/api");
	}

	/**
	 * Sends clicks on the four rows and the two buttons to onClick.
	 */
	private void bindClicks() {
		Util.setOnClickListeners(this, localLayout, onlineLayout,preOnlineLayout,onlineTestLayout);
		Util.setOnClickListeners(this, okButton, cancelButton);
	}

	/**
	 * Clears all four marks so that at most one row shows as checked afterward.
	 */
	private void resetChecks() {
		checkLocal.setImageResource(R.mipmap.img_filter_notchecked);
		checkOnline.setImageResource(R.mipmap.img_filter_notchecked);
		checkOnlineTest.setImageResource(R.mipmap.img_filter_notchecked);
		checkPreOnline.setImageResource(R.mipmap.img_filter_notchecked);
	}

	public void show() {
		if (popupWindow != null) {
			// Centered in the window that the anchor view belongs to, so the anchor must be
			// attached when show() is called.
			popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		// Does nothing when the popup is not showing, so calling it twice is harmless.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			dismiss();
			break;

		// A row tap only records the type. The field text is read at OK, so edits made after
		// tapping are the ones applied.
		case R.id.llOnline:
			resetChecks();
			interfaceType = InterfaceType.ONLINE;
			checkOnline.setImageResource(R.mipmap.img_filter_checked);
			break;
		case R.id.llLocal:
			resetChecks();
			interfaceType = InterfaceType.LOCAL;
			checkLocal.setImageResource(R.mipmap.img_filter_checked);
			break;
		case R.id.llOnlineTest:
			resetChecks();
			interfaceType = InterfaceType.ONLINETEST;
			checkOnlineTest.setImageResource(R.mipmap.img_filter_checked);
			break;
		case R.id.llPreOnline:
			resetChecks();
			interfaceType = InterfaceType.ONLINEPRE;
			checkPreOnline.setImageResource(R.mipmap.img_filter_checked);
			break;
		case R.id.tvOK:
			// The emptiness test looks at url as set by initSelection or a previous OK, before the
			// chosen field's text replaces it.
			if (!UtilString.isEmpty(url)) {
				// no selection keeps the current url
				if (interfaceType != null) {
					switch (interfaceType) {
					case LOCAL:
						url = localEdit.getText().toString();
						break;
					case ONLINE:
						url = onlineEdit.getText().toString();
						break;
					case ONLINEPRE:
						url = preOnlineEdit.getText().toString();
						break;
					case ONLINETEST:
						url = onlineTestEdit.getText().toString();
						break;
					default:
						break;
					}
				}
				// Writes to a static field, so any later reader of UtilLog.baseUrl sees the new
				// address.
				UtilLog.baseUrl = url;
				Util.showToast(context, UtilLog.baseUrl);
				UtilLog.logError("loglogloglog","所选链接为："+UtilLog.baseUrl+"============~~~~~~~~~~");
				if (listener != null) {
					listener.onButtonClicked(0, null);
				}
				// Runs after the listener, if one is set: it logs out, selects tab 0 of the main
				// tabs, starts the login activity, and then dismisses the popup.
				RoadShowApp.getInstance().logout2();
				Intent intent = new Intent();
				intent.setClass(context, MainLoginActivity.class);
				MainTabActivity.getInstance().selectTab(0);
				context.startActivity(intent);
				dismiss();
			} else {
				Util.showToast(context, "所选url为空，请重新编辑");
			}
			break;

		default:
			break;
		}
	}
}
