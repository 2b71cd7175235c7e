/*
 * Wraps a PopupWindow whose layout is chosen by the type number passed to the constructor. Types
 * 2, 5 and 7 are alerts with title and content text (5 also has a button), 3 is a progress box,
 * and 4 and 6 are tip layouts. Any other type leaves popupWindow null, so the show and dismiss
 * methods then do nothing. show drops the popup below the anchor view, while showAtLocation fills
 * in the texts and centres the popup over a given view.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

public class RegisterPopupAlertView {

	private PopupWindow popupWindow;
	LayoutInflater inflater;
	private Context context;
	private int type;
	private TextView contentTextView;
	private TextView titleView;
	private TextView buttonView;

	private OnButtonClickedListener buttonClickListener;
	private View anchorView;
	private View contentView;

	public RegisterPopupAlertView(Context context, int type, View anchorView) {
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(this.context);
		this.anchorView = anchorView;
		initPopup(false);
	}

	public RegisterPopupAlertView(Context context, int type, View anchorView, boolean hasOutsideBackground){
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(this.context);
		this.anchorView = anchorView;
		initPopup(hasOutsideBackground);
	}

	private void initPopup(boolean hasOutsideBackground) {
		switch (type) {
		case 2:// 橙色无按钮
			contentView = inflater.inflate(R.layout.layout_orange_alert, null);
			// Full width, content height and focusable; every type uses these same window
			// settings.
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			contentTextView = (TextView) contentView.findViewById(R.id.tvAlertContent);
			titleView = (TextView) contentView.findViewById(R.id.tvAlertTitle);

			break;
		case 3: // 黑色进度提示框
			contentView = inflater.inflate(R.layout.layout_black_progress, null);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			break;
		case 4:// 绿色提示
			contentView = inflater.inflate(R.layout.layout_green_tips, null);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// hasOutsideBackground only matters for types 4 and 6: when it is true, no background
			// drawable is set on the window.
			if (!hasOutsideBackground) {
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}

			break;
		case 5:// 橙色带按钮
			contentView = inflater.inflate(R.layout.layout_orange_button_alert, null);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			contentTextView = (TextView) contentView.findViewById(R.id.tvAlertContent);
			titleView = (TextView) contentView.findViewById(R.id.tvAlertTitle);
			buttonView = (TextView) contentView.findViewById(R.id.tvButton);
			buttonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener set, the button does nothing and the popup stays open;
					// otherwise the popup is dismissed before the callback runs with 0 and null.
					if (buttonClickListener != null) {
						dismiss();
						buttonClickListener.onButtonClicked(0, null);
					}
				}
			});

			break;
		case 6:// 白色提示
			contentView = inflater.inflate(R.layout.layout_white_tips, null);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			if (!hasOutsideBackground) {
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			break;
		case 7:// 橙色无按钮，标题和正文可以任意赋值
			contentView = inflater.inflate(R.layout.layout_orange_toast_alert, null);
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			contentTextView = (TextView) contentView.findViewById(R.id.tvAlertContent);
			titleView = (TextView) contentView.findViewById(R.id.tvAlertTitle);
			break;
		default:
			break;
		}

	}

	public void show() {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(anchorView);
		}
	}

	public void setOnButtonClickedListener(OnButtonClickedListener listener){
		this.buttonClickListener = listener;
	}

	public void dismissWithListener(PopupWindow.OnDismissListener listener){
		// The dismiss listener is attached only when the popup is showing, so calling this on a
		// hidden popup does not keep the listener for later.
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.setOnDismissListener(listener);
			popupWindow.dismiss();
		}
	}

	public void setTitleAndContent(String title, String content){
		// Does nothing unless both text views exist, and only types 2, 5 and 7 look them up.
		if (contentTextView != null && titleView != null){
			titleView.setText(title);
			contentTextView.setText(content);
		}
	}

	public void showAtLocation(String title, String content, View view){
		if(popupWindow != null) {
			// Uses the title and content views that only types 2, 5 and 7 look up. An empty title
			// hides the title view through Util.setGone instead of setting its text.
			if(UtilString.isEmpty(title)){
				Util.setGone(titleView);
			}else{
				titleView.setText(title);
			}
			contentTextView.setText(content);
			// With a null view, the texts are set but the popup is not shown.
			if (view != null)
				popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
			if(contentView != null){
				// A tap anywhere on the popup content closes it.
				contentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
		}
	}

	public void dismiss() {
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}

}
