/*
 * Provides Android view helpers for a finance app. Text watchers restyle, group or limit what an
 * EditText holds, checks either toast or pop up a short-lived alert when input is empty or badly
 * formed, and binders fill form, column, tag and badge views from model objects. Instance methods
 * use the Context passed to the constructor for toasts, resources and new views, and
 * startCountDown keeps one CountDownTimer per instance; static methods take everything as
 * arguments. Several watchers call setText from inside their own callbacks, so each must cope with
 * being re-entered with the text it just wrote. Status codes arrive as strings and are mapped to
 * labels and tag colors through fixed if-chains or switches.
 */
package com.jalbetia.finance.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.listener.OnHomeIconClickedListener;
import com.jalbetia.finance.model.DxzfTagListEntity;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.StockConceptEntity;
import com.jalbetia.finance.model.dxzf.ListcoAndName;
import com.jalbetia.finance.model.fundservice.ColumnDisplayGroupEntity;
import com.jalbetia.finance.model.fundservice.FundBrokerage;
import com.jalbetia.finance.model.fundservice.IndexDescription;
import com.jalbetia.finance.model.fundservice.NameIndexModel;
import com.jalbetia.finance.model.groupcell.GroupEntity;
import com.jalbetia.finance.model.homeindex.IconListEntity;
import com.jalbetia.finance.model.homeindex.RecommendDxzfItem;
import com.jalbetia.finance.model.microfinance.ListValueEntity;
import com.jalbetia.finance.model.stockpledge.SPProjList;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.view.FixedSpeedScroller;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.OrderPageGroupView;
import com.jalbetia.finance.view.RegisterPopupAlertView;
import com.jalbetia.finance.view.RoadshowTag;
import com.jalbetia.finance.view.drawable.RoundRect;
import com.jalbetia.finance.view.manager.FeedContextMenuManager;
import com.jalbetia.finance.view.toggle.ToggleButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class UtilMethod {

	/**
	 * Context used by instance methods for toasts, colors, resources and new views. The
	 * no-argument constructor leaves it null, so methods that read resources from it need the
	 * Context constructor.
	 */
	private Context context;
	/**
	 * Tag passed to UtilLog.logChunked by setUnreadBadge and bindClearButton.
	 */
	private String logTag = "UtilMethod";
	/**
	 * Shared singleton menu manager; setTouchDismissListener closes its open menu when a touch
	 * starts or moves.
	 */
	final FeedContextMenuManager contextMenuManager = FeedContextMenuManager.getInstance();
	
	public UtilMethod() {}
	
	public UtilMethod(Context context) {
		this.context = context;
	}
	
	/**
	 * Delegates with 14sp as the size applied while the existing text is being replaced.
	 */
	public void applyDefaultTextSize(final EditText et_content) {
		applyTextSizeWatcher(et_content, 14);
	}
	
	public void applyTextSizeWatcher(final EditText et_content, final int textSize) {
		// Net effect per edit: beforeTextChanged drops bold and sets textSize whenever old text
		// existed, then onTextChanged makes non-empty text bold at 16sp. If the field becomes
		// empty, it is left at textSize with the normal typeface.
		et_content.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0) {
					et_content.getPaint().setFakeBoldText(true);
					et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else {
					et_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (s.length() != 0) {
					et_content.getPaint().setFakeBoldText(false);
					et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				}
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * An empty or null text does not clear the field; it only moves the caret to the start.
	 * Otherwise the text is replaced and the caret is placed after it, e.g. "abc" leaves selection
	 * at 3.
	 */
	public void setTextOrCursor(EditText et,String text){
		if(et!=null){
			if(UtilString.isEmpty(text)){
				et.setSelection(0);
			}else{
				et.setText(text);
				et.setSelection(text.length());
			}
			
		}
	}

	/**
	 * Built once by the first startCountDown call and reused by later calls on this instance.
	 */
	private CountDownTimer countDownTimer=null;
	
	/**
	 * Starts or restarts a resend countdown. tvCode is greyed and disabled while tv_auth_second
	 * shows the seconds left; when time runs out the label is recolored and re-enabled and the
	 * seconds view is hidden. Nothing happens when tv_auth_second is null or millisInFuture is 0
	 * or less, and tvCode must be non-null whenever the guard passes.
	 */
	public void startCountDown(final TextView tvCode,final TextView tv_auth_second,long millisInFuture){
		if(tv_auth_second!=null && millisInFuture>0){
			tv_auth_second.setVisibility(View.VISIBLE);
			tvCode.setTextColor(Color.parseColor("#4d5561"));
			// Only the millisInFuture of the first call sets the timer length; later calls restart
			// that same timer and their value is only used by the guard above.
			if(countDownTimer==null){
				countDownTimer = new CountDownTimer(millisInFuture,1000) {
				
					@Override
					public void onTick(long millisUntilFinished) {
						tvCode.setText("重新发送");
						// Whole seconds remaining, truncated by integer division: 29500 ms shows
						// "29″".
						tv_auth_second.setText(String.valueOf((millisUntilFinished)/1000)+"″");
						// Publishes the remaining time on the application singleton, where other
						// code can read how long is left.
						RoadShowApp.getInstance().timeoutMillis  = (millisUntilFinished);
					}
				
					@Override
					public void onFinish() {
						tvCode.setText("重新发送");
						tvCode.setTextColor(Color.parseColor("#389cff"));
						tvCode.setEnabled(true);
						tv_auth_second.setVisibility(View.GONE);
						// Once the countdown ends, the shared timeout goes back to 30 * 1000 =
						// 30000 ms.
						RoadShowApp.getInstance().timeoutMillis = 30*1000;
					}
				};
			}
			
			// Disabled until onFinish re-enables it.
			tvCode.setEnabled(false);
			// Cancelling first makes a running countdown restart from its full length instead of
			// continuing.
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}
	
	/**
	 * Inflates one buy-limit row from the entity's name, code and price. An itemHeight of 0 or
	 * less keeps the container height given in the layout XML.
	 */
	public static View createBuyLimitItemView(Context context, ListValueEntity buyLimitInfo, int itemHeight) {
        View convertView = View.inflate(context, R.layout.item_microf_buy_limit, null);
        TextView tvListcoName = (TextView) convertView.findViewById(R.id.tvListcoName);
        TextView tvListcoCode = (TextView) convertView.findViewById(R.id.tvListcoCode);
        LinearLayout llItemContainer = (LinearLayout) convertView.findViewById(R.id.llItemContainer);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        // The code is shown in square brackets, e.g. "123" becomes "[123]".
        tvListcoCode.setText("[" + buyLimitInfo.listcoCode + "]");
        tvListcoName.setText(buyLimitInfo.listcoName);
        tvPrice.setText(buyLimitInfo.price);
        // The cast assumes the container's parent in the row layout is a LinearLayout.
        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) llItemContainer.getLayoutParams();
        if (itemHeight > 0) {
        	llParam.height = itemHeight;
        	llItemContainer.setLayoutParams(llParam);
        }
        return convertView;
    }
	
	/**
	 * Chooses the badge from the string's length rather than its numeric value. "0" hides it, one
	 * character uses the small circle, two characters use the wider shape, and anything longer
	 * shows "99+".
	 */
	public void setUnreadBadge(TextView badgeView, String num) {
    	if (badgeView == null) return;
    	if(!UtilString.isEmpty(num)) {
    		if("0".equals(num)) {
    			badgeView.setVisibility(View.INVISIBLE);
    			UtilLog.logChunked(logTag, "0.equals(num)");
    		} else if(num.length() == 1) {
    			badgeView.setText(num);
        		badgeView.setVisibility(View.VISIBLE);
        		badgeView.setBackgroundResource(R.drawable.shape_circle1_red_msg);
        		UtilLog.logChunked(logTag, "num.length() == 1 num = " + num);
    		} else if(num.length() == 2) {
				badgeView.setText(num);
        		badgeView.setVisibility(View.VISIBLE);
        		badgeView.setBackgroundResource(R.drawable.shape_circle99_red_msg);
        		UtilLog.logChunked(logTag, "num.length() == 2 num = " + num);
			} else {
				badgeView.setText("99+");
        		badgeView.setVisibility(View.VISIBLE);
        		badgeView.setBackgroundResource(R.drawable.shape_circle99_red_msg);
        		UtilLog.logChunked(logTag, "num.length() == 99+ num = " + "99+");
			}
    	} else {
    		// Null or empty hides the badge while keeping its space (INVISIBLE, not GONE).
    		badgeView.setVisibility(View.INVISIBLE);
    	}
    }
	
	/**
	 * Same as bindClearButton without the bold and size styling.
	 */
	public void bindClearIcon(EditText et_content, ImageView iv_clear) {
		bindClearButton(false, et_content, iv_clear);
	}
	
	/**
	 * Wires a clear icon to an EditText. The icon is shown only while the field has focus and
	 * holds text, and tapping it empties the field. When isUserDefinedStyle is true, non-empty
	 * text is drawn bold at 16sp. If either view is null, only a log line is written.
	 */
	public void bindClearButton(final boolean isUserDefinedStyle, final EditText et_content, final ImageView iv_clear) {
		if (et_content == null || iv_clear == null) {
			UtilLog.logChunked(logTag, "et_content == null || iv_clear == null");
			return;
		}
		et_content.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (isUserDefinedStyle) {
					if (s.length() != 0) {
						et_content.getPaint().setFakeBoldText(true);
						et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				if (isUserDefinedStyle) {
					if (s.length() != 0) {
						et_content.getPaint().setFakeBoldText(false);
						et_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					}
				}
			}

			public void afterTextChanged(Editable s) {
				// Focus is required as well as text, so typing into an unfocused field
				// programmatically keeps the icon hidden.
				if(s.length() !=0&&et_content.isFocused()){
					iv_clear.setVisibility(View.VISIBLE);
				} else{
					iv_clear.setVisibility(View.GONE);
				}
				
			}
		});
		
		// Replaces any focus listener already set on this EditText.
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
		
				if(hasFocus &&!UtilString.isEmpty(et_content.getText().toString())){
					iv_clear.setVisibility(View.VISIBLE);
				}else{
					iv_clear.setVisibility(View.GONE);
				}
			}
		});
		
		iv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Emptying the text fires afterTextChanged, which hides the icon again.
				et_content.setText("");
			}
		});
		// Starts hidden until both text and focus are present.
		iv_clear.setVisibility(View.GONE);
	}
	
	/**
	 * 检查网络是否连接，如果不是，提示网络未连接
	 * 
	 * @return true网络未连接 false 网络连接
	 */
	public boolean checkNetworkWithToast() {
		// Returns true only when a context exists and Util.isNetConn reports no connection; a null
		// context counts as connected and gives false.
		boolean isNotConnected = false;
		if (context != null && !Util.isNetConn(context)) {
			Util.showToast(context, "网络未连接，请检查您的网络设置");
			isNotConnected = true;
		}
		return isNotConnected;
	}
	
	/**
	 * Returns true, after showing toastInfo, when value is null or empty.
	 */
	public boolean toastIfEmptyString(String value, String toastInfo) {
		boolean isEmpty = false;
		if (UtilString.isEmpty(value)) {
			Util.showToast(context, toastInfo);
			isEmpty = true;
		}
		return isEmpty;
	}
	
	/**
	 * A null EditText gives false with no toast.
	 */
	public boolean toastIfEmpty(EditText et_content, String toastInfo) {
		boolean isEmpty = false;
		if (et_content != null) {
			
			if (UtilString.isEmpty(et_content.getText().toString())) {
				Util.showToast(context, toastInfo);
				isEmpty = true;
			}
		}
		return isEmpty;
	}
	
	/**
	 * The two checks are independent, so an empty field shows the empty-number toast and then the
	 * format toast. Returns true if either failed.
	 */
	public boolean checkPhoneNumber(EditText et_phone) {
		boolean isPromotedHasError = false;
		if (et_phone != null) {
			if (UtilString.isEmpty(et_phone.getText().toString())) {
				Util.showToast(context, "手机号为空", "请输入您的手机号");
				isPromotedHasError = true;
			}

			// Spaces are removed before isMobile, so text grouped by addGroupingSpaceWatcher (e.g.
			// "123 4567 8901") is checked as plain digits.
			if (!UtilString.isMobile(et_phone.getText().toString().trim().replace(" ", ""))) {
				Util.showToast(context, "手机号格式错误");
				isPromotedHasError = true;
			}
		}
		return isPromotedHasError;
	}
	
	/**
	 * Returns true when the trimmed text fails UtilString.isValidPassword; a null EditText gives
	 * false.
	 */
	public boolean checkPasswordFormat(EditText et_password) {
		boolean isPromotedHasError = false;
		if (et_password != null) {
			if (!UtilString.isValidPassword(et_password.getText().toString().trim())) {
				Util.showToast(context, "密码格式错误");
				isPromotedHasError = true;
			}
		}
		return isPromotedHasError;
	}
	
	/**
	 * Unlike the other checks here, true means valid. isShow false suppresses the toast, and a
	 * null EditText gives false.
	 */
	public boolean checkEmailFormat(EditText et_email, boolean isShow) {
		boolean isEmail = false;
		if (et_email != null) {
			if (UtilString.isEmail(et_email.getText().toString().trim())) {
				isEmail = true;
			}
			if (isShow && !isEmail) {
				Util.showToast(context, "邮箱格式错误");
			}
		}

		return isEmail;
	}
	
	/**
	 * 设置橙色价格显示
	 * 
	 * @param views
	 */
	public void setPriceColorOrange(TextView... views) {
		// Needs the instance context; every element passed must be non-null.
		if (views == null || views.length == 0) {
			return;
		}
		for (TextView priceView : views) {
			priceView.setTextColor(context.getResources().getColor(R.color.color_price_orange));
		}
	}
	
	/**
	 * 设置公司名称颜色
	 * 
	 * @param views
	 */
	public void setCompanyNameColor(TextView... views) {
		if (views == null || views.length == 0) {
			return;
		}
		for (TextView view : views) {
			view.setTextColor(context.getResources().getColor(R.color.company_name_color));
		}
	}
	
	/**
	 * 将部分字体变色为浅色
	 * 
	 * @param views
	 */
	public void setTextColorsGone(TextView... views) {
		if (views == null || views.length == 0) {
			return;
		}
		for (TextView view : views) {
			view.setTextColor(context.getResources().getColor(R.color.color_item_tip));
		}
	}
	
	/**
	 * 检查网络是否连接，如果不是，显示提示1000毫秒后弹框消失
	 * 
	 * @param dropdownLayout
	 * @return true网络未连接 false 网络连接
	 */
	public boolean showNoNetworkPopup(final Context context,View dropdownLayout, final Activity activity) {
		// Uses the context parameter, not the field. Returns true when disconnected and the alert
		// has been shown.
		boolean isNotConnected = false;
		if (context != null && !Util.isNetConn(context)) {
			final  RegisterPopupAlertView registerPopupAlertView = new RegisterPopupAlertView(context, 2, dropdownLayout);
			registerPopupAlertView.setTitleAndContent("网络消失", "网不见了~~~赶紧找找");
			registerPopupAlertView.show();
			// Without an activity the popup is never dismissed here, so the caller must close it.
			if (activity != null) {
				// The wait runs on a new thread so the UI thread is not blocked; the dismiss is
				// posted back with runOnUiThread because views must be changed on the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(registerPopupAlertView==null||activity==null){
							return;
						}
						try {
							Thread.sleep(1000);

							activity.runOnUiThread(new Runnable() {
								public void run() {
									registerPopupAlertView.dismiss();
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
			isNotConnected = true;
		}

		return isNotConnected;
	}
	
	/**
	 * 检查editText内容是否空，如果空，显示提示1000毫秒后弹框消失
	 * 
	 * @param context
	 * @param editText
	 * @param title
	 * @param content
	 * @param type
	 * @param dropdownLayout
	 * @param activity
	 * @return true EditText的值是空   false EditText的值不是空
	 */
	public boolean showEmptyInputPopup(final Context context,EditText editText,String title,String content,int type, View dropdownLayout, final Activity activity) {
		// Returns true when the field is empty and the popup was shown; a null EditText gives
		// false.
		boolean isSetupSuccess = false;
		if (editText != null) {
			if (UtilString.isEmpty(editText.getText().toString())) {
				final RegisterPopupAlertView ppupAlertView = new RegisterPopupAlertView(context, type, dropdownLayout);
				ppupAlertView.setTitleAndContent(title, content);
				ppupAlertView.show();
				if (activity != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (ppupAlertView == null || activity == null) {
								return;
							}
							try {
								Thread.sleep(1000);
								activity.runOnUiThread(new Runnable() {
									public void run() {
										ppupAlertView.dismiss();
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				isSetupSuccess = true;
			}
		}

		return isSetupSuccess;
	}
	
	/**
	 * 检查密码格式是否正确，如果不正确，显示提示1000毫秒后弹框消失
	 * 
	 * @param context
	 * @param editText
	 * @param title
	 * @param content
	 * @param type
	 * @param dropdownLayout
	 * @param activity
	 * @return true 格式不正确 false 格式正确
	 */
	public boolean showBlankInputPopup(final Context context,EditText editText,String title,String content,int type, View dropdownLayout, final Activity activity) {
		boolean isSetupSuccess = false;
		if (editText != null) {
			// Shows the popup when the trimmed text fails UtilString.isValidPassword.
			if (!UtilString.isValidPassword(editText.getText().toString().trim())) {
				final RegisterPopupAlertView ppupAlertView = new RegisterPopupAlertView(context, type, dropdownLayout);
				ppupAlertView.setTitleAndContent(title, content);
				ppupAlertView.show();
				if (activity != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (ppupAlertView == null || activity == null) {
								return;
							}
							try {
								Thread.sleep(1000);
								activity.runOnUiThread(new Runnable() {
									public void run() {
										ppupAlertView.dismiss();
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				isSetupSuccess = true;
			}
		}
		return isSetupSuccess;
	}
		
	
	/**
	 * 检查手机号格式是否正确,如果不正确，显示提示1000毫秒后弹框消失
	 * 
	 * @param context
	 * @param editText
	 * @param title
	 * @param content
	 * @param type
	 * @param dropdownLayout
	 * @param activity
	 * @return true 手机号格式不对  ，false 手机号格式正确
	 */
	public boolean showInvalidPhonePopup(final Context context,EditText editText,String title,String content,int type, View dropdownLayout, final Activity activity) {
		boolean isSetupSuccess = false;
		if (editText != null) {
			// Spaces are removed before validation, matching checkPhoneNumber.
			if (!UtilString.isMobile(editText.getText().toString().trim().replace(" ", ""))) {
				final RegisterPopupAlertView ppupAlertView = new RegisterPopupAlertView(context, type, dropdownLayout);
				ppupAlertView.setTitleAndContent(title, content);
				ppupAlertView.show();
				if (activity != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (ppupAlertView == null || activity == null) {
								return;
							}
							try {
								Thread.sleep(1000);
								activity.runOnUiThread(new Runnable() {
									public void run() {
										ppupAlertView.dismiss();
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				isSetupSuccess = true;
			}
		}
		
		return isSetupSuccess;
	}
	
	/**
	 * 手机号3 4 4插入空格分组显示
	 * @param editText
	 * @param format 1按3 4 4分组，2按4位分组
	 */
	public void addGroupingSpaceWatcher(final EditText editText, final int format){
		// Regroups the text with spaces after each edit that changes its length, keeping the caret
		// next to the character it was beside. format 1 places spaces at indexes 3, 8 and 13;
		// format 2 places them at 4, 9, 14 and 19. Any other format only strips spaces.
		editText.addTextChangedListener(new TextWatcher() {

			// prevLength is recorded before each edit and newLength during it; an edit that leaves
			// the length unchanged is ignored.
			int prevLength = 0;
			int newLength = 0;

			// Marks a pending regroup for afterTextChanged. It also stops the nested callbacks
			// caused by setText below from regrouping a second time.
			boolean isChanged = false;
			int location = 0;// 记录光标的位置
			private char[] tempChar;
			// Copy of the new text taken in onTextChanged and rewritten in afterTextChanged.
			private StringBuffer buffer = new StringBuffer();
			// Number of spaces in the text before the edit, compared with the count after
			// regrouping to move the caret.
			int konggeNumberB = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newLength = s.length();
				buffer.append(s.toString());
				// Skips texts of 3 characters or fewer and edits that keep the length. When
				// setText below re-enters, isChanged is still true, so this branch resets it and
				// returns without scheduling another regroup.
				if (newLength == prevLength || newLength <= 3 || isChanged) {
					isChanged = false;
					return;}
				isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				prevLength = s.length();
				// Clears the copy left from the previous edit before onTextChanged fills it again.
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				konggeNumberB = 0;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == ' ') {
						konggeNumberB++;
					}

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isChanged) {
					location = editText.getSelectionEnd();
					int index = 0;
					// Strips every space. The index only advances when nothing was deleted, so
					// adjacent spaces are all removed.
					while (index < buffer.length()) {
						if (buffer.charAt(index) == ' ') {
							buffer.deleteCharAt(index);
						} else {
							index++;
						}
					}
					
					int konggeNumberC = 0;
					// The buffer grows as spaces are inserted, so the later indexes count the
					// earlier spaces. For format 1, "12345678901" gets a space at 3 ("123
					// 45678901") and then at 8, giving "123 4567 8901".
					for (int i=0;i<buffer.length();i++) {					
						if(format==1){
							if(i==3||i==8||i==13){
								buffer.insert(i, ' ');
								konggeNumberC++;
							}
						}else if(format==2){
							if(i==4||i==9||i==14||i==19){
								buffer.insert(i, ' ');
								konggeNumberC++;
							}
						}
					}
					
					// Moves the caret right by the number of spaces gained. A cursor after "1234"
					// in "1234" becomes 5 in "123 4".
					if (konggeNumberC > konggeNumberB) {
						location += (konggeNumberC - konggeNumberB);
					}

					tempChar = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), tempChar, 0);
					String str = buffer.toString();
					// Clamps the caret to the new text, since deletions can leave it past the end.
					if (location > str.length()) {
						location = str.length();
					} else if (location < 0) {
						location = 0;
					}
					
					// Re-enters this watcher; the isChanged check in onTextChanged keeps that
					// nested pass from regrouping.
					editText.setText(str);
					Editable etable = editText.getText();
					Selection.setSelection(etable, location);
					// Clears the flag so the next user edit is processed normally.
					isChanged = false;
				}
			}

		});
	}
	
	/**
	 * 设置viewpager页面滚动速度
	 * 
	 * @param viewpager
	 * @param duration
	 */
	public void setPagerScrollSpeed(ViewPager viewpager, int duration) {
		 // Replaces ViewPager's private mScroller field by reflection with a FixedSpeedScroller
		 // that uses the given duration and an accelerating interpolator.
		 try {
			 Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			 scrollerField.setAccessible(true);
			 FixedSpeedScroller scroller = new FixedSpeedScroller(viewpager.getContext(), new AccelerateInterpolator());
			 scroller.setDuration(duration);
			 scrollerField.set(viewpager, scroller);
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
	}
	
	/**
	 * 监听触摸滑动，消失上下文菜单
	 * 
	 * @param view
	 */
	public void setTouchDismissListener(View view){
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Logs every touch event this view receives.
				UtilLog.logError("onTouch", "utilMethodonTouch");
				if (event.getAction() == MotionEvent.ACTION_MOVE
						|| event.getAction() == MotionEvent.ACTION_DOWN) {
					if (contextMenuManager.menu != null) {
						contextMenuManager.dismiss();
					}
				}
				// Returning false leaves the event to the view's normal handling, so scrolling and
				// clicks still work.
				return false;
			}
		});
	}
	
	public static boolean isFormValid(ViewGroup parentLayout) {
        return isGroupValid(parentLayout);
    }
	
	/**
	 * Depth-first check of the visible FormItemView children. It returns false at the first one
	 * whose checkValid fails, and true when every visible item passes or none exist.
	 */
	private static boolean isGroupValid(ViewGroup parentLayout) {
        boolean result = true;
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            if (parentLayout.getChildAt(i) instanceof FormItemView) {
                if (parentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    FormItemView view = (FormItemView) parentLayout.getChildAt(i);
                    if (!view.checkValid()) {
                        return false;
                    }
                }
            } else if (parentLayout.getChildAt(i) instanceof LinearLayout) {
                if (parentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    result = isGroupValid((LinearLayout) parentLayout.getChildAt(i));
                    if (!result) {
                        return false;
                    }
                }
            }
        }
        return result;
    }
	
	/**
	 * Puts each visible FormItemView's request param and value into params, walking visible
	 * LinearLayout children with the same rules as isGroupValid. A later item with the same key
	 * overwrites an earlier one.
	 */
	public static void collectFormParams(ViewGroup parentLayout, Map<String, String> params) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            if (parentLayout.getChildAt(i) instanceof FormItemView) {
                if (parentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    FormItemView view = (FormItemView) parentLayout.getChildAt(i);
                    params.put(view.getRequestParam(), view.getRequestValue());
                }
            } else if (parentLayout.getChildAt(i) instanceof LinearLayout) {
                if (parentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    collectFormParams((LinearLayout) parentLayout.getChildAt(i), params);
                }
            }
        }
    }
	
	/**
	 * "1" and "2" show the name and the bracketed code, while "3" hides the code and shows a fixed
	 * portfolio label. Any other value leaves the views as they were, and securityType must be
	 * non-null.
	 */
	public static void setSecurityText(String securityType, TextView stockName, TextView stockCode, String text1, String text2) {
        if (securityType.equals("1") || securityType.equals("2")) {
            Util.setVisible(new View[] { stockCode, stockName });
            stockName.setText(text1);
            stockCode.setText("[" + text2 + "]");
        }
        if (securityType.equals("3")) {
            Util.setGone(stockCode);
            Util.setVisible(new View[] { stockName });
            stockName.setText("证券组合");
        }
    }
	
	/**
	 * Only makes one branch visible and does not hide the other, so callers must set the starting
	 * visibility themselves. text2 is written only in the true branch.
	 */
	public static void setVisibilityText(boolean is, RelativeLayout lay, TextView text, TextView text2, String desc1, String desc2) {
        if (is) {
            Util.setVisible(new View[] { lay });
            text2.setText(desc2);
        } else {
            Util.setVisible(new View[] { text });
            text.setText(desc1);
        }
    }
	
	/**
	 * An empty desc hides the whole form row; otherwise the key label and value are filled.
	 */
	public static void setFormKeyText(String desc, FormItemView formView, String key) {

        if (UtilString.isEmpty(desc)) {
            Util.setGone(formView);
        } else {
            Util.setVisible(new View[] { formView });
            formView.getKeyTextView().setText(key);
            formView.setText(desc);
        }
    }
	
	/**
	 * Type "1" keeps the item type and fills value and suffix. "2" switches to plain text first,
	 * "3" shows a fixed portfolio label, and "4" also sets a fixed key label. Other values change
	 * nothing, and type must be non-null.
	 */
	public static void setFormItemByType(String type, FormItemView formView, String text, String suffix) {
        if (type.equals("1")) {
            formView.setText(text);
            formView.setSuffixText("[" + suffix + "]");
        }
        if (type.equals("2")) {
            formView.setItemType(FormItemView.ItemType.PLAINTEXT.index);
            formView.resetViews();
            formView.setText(text);
            formView.setSuffixText("[" + suffix + "]");
        }
        if (type.equals("3")) {
            formView.setItemType(FormItemView.ItemType.PLAINTEXT.index);
            formView.resetViews();
            formView.setText("证券组合");
        }
        if (type.equals("4")) {
        	formView.setText(text);
        	formView.setSuffixText("[" + suffix + "]");
        	formView.setKeyText("公司名称");
        	formView.resetViews();
        }

    }
	
	/**
	 * Visibility follows text, but the text shown is detail.
	 */
	public static void setOptionalText(String text ,LinearLayout layout, TextView view, String detail) {
        if (UtilString.isEmpty(text)) {
            Util.setGone(layout);
        } else {
            Util.setVisible(new View[] { layout });
            view.setText(detail);
        }
    }
	
	/**
	 * 添加标签列表布局
	 * 
	 * @param data
	 * @param ll
	 */
	public static void addTagViews(Context context, ArrayList<String> data, LinearLayout ll) {
		// Clears the layout first so repeated calls do not stack tags. An empty or null list makes
		// it INVISIBLE, which keeps its space.
		if (data != null && data.size() > 0) {
			Util.setVisible(new View[] { ll });
			clearLayouts(ll);
			for (String tagName : data) {
				RoadshowTag roadshowTag = new RoadshowTag(context);
				roadshowTag.setHasStroke(true);
				roadshowTag.setTagData(new DxzfTagListEntity(tagName, "#40bcff", "#40bcff", "#ffffff"));
				ll.addView(roadshowTag);
			}
		} else {
			Util.setInvisible(new View[] { ll });
		}
	}
	
	/**
	 * Each digit found anywhere in tagString adds one icon, in the fixed order 0, 1, 2, 3
	 * regardless of order in the string, e.g. "31" adds the icons for 1 and 3. The layout is not
	 * cleared first, so repeated calls append more icons.
	 */
	public static void addTagIcons(String tagString, LinearLayout ll, Context context) {
		if (!UtilString.isEmpty(tagString)) {
			if (tagString.contains("0")) {
				// The icon for "0" has no left margin, since it is meant to come first; the others
				// get 5dp.
				ImageView ivTHth = new ImageView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ivTHth.setLayoutParams(lp);
				ivTHth.setImageResource(R.mipmap.icon_dxzflist_tag_zlth);
				ll.addView(ivTHth);
			}
			if (tagString.contains("1")) {

				ImageView ivNew = new ImageView(context);
				LinearLayout.LayoutParams lpNew = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lpNew.leftMargin = Util.dp2px(5);
				ivNew.setLayoutParams(lpNew);
				ivNew.setImageResource(R.mipmap.icon_dxzflist_tag_new);
				ll.addView(ivNew);
			}
			if (tagString.contains("2")) {
				ImageView ivUpdate = new ImageView(context);
				LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lpUpdate.leftMargin = Util.dp2px(5);
				ivUpdate.setLayoutParams(lpUpdate);
				ivUpdate.setImageResource(R.mipmap.icon_dxzflist_tag_update);
				ll.addView(ivUpdate);
			}
			if (tagString.contains("3")) {
				ImageView ivHasPub = new ImageView(context);
				LinearLayout.LayoutParams lpHasPub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lpHasPub.leftMargin = Util.dp2px(5);
				ivHasPub.setLayoutParams(lpHasPub);
				ivHasPub.setImageResource(R.mipmap.icon_dxzfhistory_haspublished);
				ll.addView(ivHasPub);
			}
		}
	}
	
	
	/**
	 * Adds one status icon chosen by isSettle, without clearing the layout.
	 */
	public static void addHistoryStatusIcon(Context context, LinearLayout ll, boolean isSettle) {
		if (isSettle) {
			ImageView ivStatus =new ImageView(context);
			ivStatus.setImageResource(R.mipmap.icon_history_dxzf_jiejin);
			ll.addView(ivStatus);
		} else {
			ImageView ivStatus =new ImageView(context);
			ivStatus.setImageResource(R.mipmap.icon_history_dxzf_unjiejin);
			ll.addView(ivStatus);
		}
	}
	
	/**
	 * 添加栏目分组视图
	 * 
	 * @param llTop
	 * @param list
	 */
	public static void addColumnGroups(Context context, LinearLayout llTop, ArrayList<ColumnDisplayGroupEntity> list) {
		// Adds the column groups with dividers between them.
		addTopColumnViews(context,llTop, list, true);
	}
	
	/**
	 * 添加订单栏目分组中的栏目
	 * @param context
	 * @param llContainer
	 * @param list
	 * @param onButtonClickedListener
	 */
	public static void addOrderGroupViews(Context context, LinearLayout llContainer,
			ArrayList<GroupEntity> list, OnButtonClickedListener onButtonClickedListener) {
		// Cleared even when the list is empty, so a null list leaves the container empty.
		clearLayouts(llContainer);
		if (list != null && list.size() > 0) {
			for (GroupEntity entity : list) {
				OrderPageGroupView groupView = new OrderPageGroupView(context,entity,onButtonClickedListener);
				llContainer.addView(groupView);

			}
		}
	}
	
	/**
	 * 订单栏目分组
	 * @param context
	 * @param llContainer
	 * @param list
	 */
	public static void addGroupViews(Context context, LinearLayout llContainer,
			ArrayList<GroupEntity> list) {
		// Same views with no button listener.
		addOrderGroupViews(context, llContainer, list, null);
	}
	/**
	 * 添加视图 显示栏目分组列表（任务和项目）
	 * 
	 * @param llTop
	 * @param groupList
	 * @param hasDivide
	 */
	public static void addTopColumnViews(Context context,LinearLayout llTop, ArrayList<ColumnDisplayGroupEntity> groupList,
			boolean hasDivide) {
		// Rebuilds llTop: one inflated three-column view per group, with an optional vertical
		// divider between neighbours.
		clearLayouts(llTop);
		if (groupList != null && groupList.size() > 0) {
			for (int index = 0; index < groupList.size(); index++) {
				TextView tvCol1, tvCol2, tvCol3, tvExtra, tvExtraUnit;
				ColumnDisplayGroupEntity model = groupList.get(index);
				View view = View.inflate(context, R.layout.item_requirement_orderproj_top, null);
				// Zero width with weight 1 gives every group an equal share of the row.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				view.setLayoutParams(lp);
				tvCol1 = (TextView) view.findViewById(R.id.tvTopCol1);
				tvCol2 = (TextView) view.findViewById(R.id.tvTopCol2);
				tvCol3 = (TextView) view.findViewById(R.id.tvTopCol3);
				tvExtra = (TextView) view.findViewById(R.id.tvTopExtra);
				tvExtraUnit = (TextView) view.findViewById(R.id.tvTopExtraUnit);
				bindThreeColumnTexts(tvCol1, tvCol2, tvCol3, model);
				bindExtraColumn(tvExtra, tvExtraUnit, model);
				// 需要分割线
				if (hasDivide) {
					// A divider goes before every group except the first, so 3 groups get 2
					// dividers, each 1px wide with 20dp top and 10dp bottom margins.
					if (index > 0) {// 大于第一个 添加分割线
						LinearLayout.LayoutParams lpDivide = new LinearLayout.LayoutParams(
								1, LinearLayout.LayoutParams.MATCH_PARENT);
						lpDivide.setMargins(0,
								Util.dp2px(20),
								0, Util.dp2px(10));
						View viewDivide = ViewUtil.createColorDivider(context,"#cee3fd");
						llTop.addView(viewDivide, lpDivide);
					}
				}

				llTop.addView(view);
			}
		}
	}
	
	/**
	 * Both extra views take col1Color. An empty value leaves that view with whatever visibility
	 * the layout gave it.
	 */
	private static void bindExtraColumn(TextView tvExtra, TextView tvExtraUnit,
			ColumnDisplayGroupEntity model) {
		if (!UtilString.isEmpty(model.extraCol)) {
			Util.setVisible(new View[] { tvExtra });
			tvExtra.setText(model.extraCol);
			tvExtra.setTextColor(Color.parseColor(model.col1Color));
		}
		if (!UtilString.isEmpty(model.extraUnit)) {
			Util.setVisible(new View[] { tvExtraUnit });
			tvExtraUnit.setText(model.extraUnit);
			tvExtraUnit.setTextColor(Color.parseColor(model.col1Color));
		}

	}
	
	public static void bindThreeColumnTexts(TextView tvCol1, TextView tvCol2,TextView tvCol3, ColumnDisplayGroupEntity model) {
		bindColumnTexts(tvCol1, tvCol2, tvCol3, null, null, model);
	}
	
	/**
	 * Fills three texts and their colors; Color.parseColor throws IllegalArgumentException for a
	 * malformed or null color string. The col2Plus views are handled only when both are non-null,
	 * and each is hidden when its value is empty.
	 */
	public static void bindColumnTexts(TextView tvCol1, TextView tvCol2,
			TextView tvCol3, TextView tvCol2Plus, TextView tvCol2PlusUnit,
			ColumnDisplayGroupEntity model) {
		tvCol1.setText(model.col1);
		tvCol2.setText(model.col2);
		tvCol3.setText(model.col3);
		tvCol1.setTextColor(Color.parseColor(model.col1Color));
		tvCol2.setTextColor(Color.parseColor(model.col2Color));
		tvCol3.setTextColor(Color.parseColor(model.col3Color));

		if (tvCol2Plus != null && tvCol2PlusUnit != null) {
			if (!UtilString.isEmpty(model.col2Plus)) {
				Util.setVisible(new View[] { tvCol2Plus });
				tvCol2Plus.setText(model.col2Plus);
				tvCol2Plus.setTextColor(Color.parseColor(model.col2PlusColor));
			} else {
				Util.setGone(tvCol2Plus);
			}
			if (!UtilString.isEmpty(model.col2PlusUnit)) {
				Util.setVisible(new View[] { tvCol2PlusUnit });
				tvCol2PlusUnit.setText(model.col2PlusUnit);
				tvCol2PlusUnit.setTextColor(Color.parseColor(model.col2PlusColor));
			} else {
				Util.setGone(tvCol2PlusUnit);
			}
		}

	}
	
	/**
	 * 问询数据显示
	 * @param context
	 * @param v
	 * @param model
	 */
	public static void bindDisplayGroupView(Context context,View v, ColumnDisplayGroupEntity model) {
		TextView tvCol1, tvCol2, tvCol3, tvCol2Plus, tvCol2PlusUnit;

		ImageView ivTips;
		LinearLayout llTips, llMiddle;

		// Equal weighted width, as in addTopColumnViews.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		v.setLayoutParams(lp);

		tvCol1 = (TextView) v.findViewById(R.id.tvMiddleCol1);
		tvCol2 = (TextView) v.findViewById(R.id.tvMiddleCol2);
		tvCol3 = (TextView) v.findViewById(R.id.tvMiddleCol3);
		tvCol2Plus = (TextView) v.findViewById(R.id.tvMiddleCol2Plus);
		tvCol2PlusUnit = (TextView) v.findViewById(R.id.tvMiddleCol2PlusUnit);

		ivTips = (ImageView) v.findViewById(R.id.ivTips);
		llTips = (LinearLayout) v.findViewById(R.id.llColTips);

		llMiddle = (LinearLayout) v.findViewById(R.id.llMiddle);

		// Exceptions are swallowed, so a bad color string leaves the view partly bound: the tips
		// click may be set while later texts stay unset.
		try {
			bindTipsClick(context,llMiddle, ivTips, model);
			bindColumnTexts(tvCol1, tvCol2, tvCol3, tvCol2Plus, tvCol2PlusUnit, model);
		} catch (Exception e) {
		}
	}

	/**
	 * 给提示小图标，点击后显示相应文字
	 * 
	 * @param llMiddle
	 * @param ivTips
	 * @param model
	 */
	public static void bindTipsClick(final Context context,LinearLayout llMiddle, ImageView ivTips, final ColumnDisplayGroupEntity model) {
		// With a col3Desc, tapping the middle area toasts it. Otherwise the listener is cleared so
		// a reused view does not keep a stale tip.
		if (!UtilString.isEmpty(model.col3Desc)) {
			Util.setVisible(new View[] { ivTips });
			llMiddle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Util.showToast(context, model.col3Desc);
				}
			});
		} else {
			Util.setGone(ivTips);
			llMiddle.setOnClickListener(null);
		}
	}
	
	/**
	 * Counterpart of applyFocusedStyle. It sets the size in sp (TextView.setTextSize's default
	 * unit), a regular typeface and the icon, and hides the clear button.
	 */
	public static void resetFocusedStyle(EditText editText, ImageView iconView, ImageView clearView, int textSize, int iconRes) {
        editText.setTextSize(textSize);
        editText.setTypeface(Typeface.DEFAULT);
        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
        if (clearView != null) {
            Util.setGone(clearView);
        }
    }
	
	/**
	 * 清除视图
	 * 
	 * @param llContainers
	 */
	public static void clearLayouts(LinearLayout... llContainers) {
		// Null entries and already empty containers are skipped.
		for(LinearLayout llContainer : llContainers){
			if (llContainer != null && llContainer.getChildCount() > 0) {
				llContainer.removeAllViews();
			}
		}
		
	}
	/**
	 * 添加状态标签
	 * @param mContext
	 * @param mLl
	 * @param model
	 */
	public static void addStatusTag(Context mContext,LinearLayout mLl,SPProjList.SPProjEntity model){
		// Statuses "60" and "115" get their own colors; any other status uses the three-argument
		// tag data. model.status must be non-null.
		RoadshowTag tag = new RoadshowTag(mContext);
		if (model.status.equals("60")) {
			tag.setTagData(new DxzfTagListEntity(model.statusDescription, "#ffffff", "#50e3c9", "#50e3c9"));
		} else if (model.status.equals("115")) {
			tag.setTagData(new DxzfTagListEntity(model.statusDescription, "#ffffff", "#ed7a75", "#ed7a75"));
		} else {
			tag.setTagData(new DxzfTagListEntity(model.statusDescription, "#ffffff", "#ffffff"));
		}
		mLl.addView(tag);
	}
	
	/**
	 * 给Edittext绑定根据有无内容设置字体大小
	 * @param context
	 * @param editText
	 * @param textHint textView显示的默认hint
	 * @param contentSize Edittext有内容时用的字号
	 * @param defSize Edittext没有内容时用的字号大小
	 */
	public static void bindTextSizeWatcher(final Context context,final EditText editText,final String textHint,final int contentSize,final int defSize){
		// After every edit the size is contentSize in sp for non-empty text and defSize for empty
		// text.
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				if(!UtilString.isEmpty(editText.getText().toString())){
					editText.setTextSize(contentSize);
				}else{
					editText.setTextSize(defSize);
				}

			}
		});
	}
	
	/**
	 * ImageView with the layout params from ViewUtil.createLayoutParams(2) and an 8dp left margin.
	 */
	public static ImageView createIconView(Context context, int imgResourceId) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams iconLp = ViewUtil.createLayoutParams(2);
        iconLp.setMargins(Util.dp2px(8), 0, 0, 0);
        iv.setLayoutParams(iconLp);
        iv.setImageResource(imgResourceId);
        return iv;
    }
	
	/**
	 * The badge starts INVISIBLE; callers make it visible once they set a count.
	 */
	public static TextView createBadgeView(Context context) {
		TextView tv = new TextView(context);
		tv.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.bg_home_icon_num));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(10);
		tv.setVisibility(View.INVISIBLE);
		tv.setTextColor(context.getResources().getColor(R.color.white));
		return tv;
	}
	
	/**
	 * Joins the items at the selected indexes with commas. Order follows the HashSet's iteration,
	 * not the order of selection, and every index must be below items.length. Null or empty input
	 * gives "".
	 */
	public static String joinSelectedItems(CharSequence[] items, HashSet<Integer> selectedset) {
        StringBuilder sb = new StringBuilder();
        String selectedStr = "";
        int i = 0;
        if (items == null || items.length <= 0 || selectedset == null || selectedset.size() <= 0) {
            return selectedStr;
        }
        for (int index : selectedset) {
            sb.append(items[index]);
            // The counter i puts a comma after every entry except the last: set {0, 2} over {A, B,
            // C} gives A and C joined by one comma.
            if (i != selectedset.size() - 1) {
                sb.append(",");
            }
            i++;
        }
        selectedStr = sb.toString();
        return selectedStr;
    }
	
	public static void setPlainTextType(FormItemView formView) {
        formView.setItemType(FormItemView.ItemType.PLAINTEXT.index);
    }
	
	/**
	 * 切换开关状态，并按开关状态显示或隐藏布局
	 */
	public static void toggleSwitcherLayout(FormItemView formView, LinearLayout layout) {
		// Flips the toggle, then shows or hides the layout from the switcher status read after the
		// flip.
		formView.getToggleButton().setToggleStatus(!formView.getSwitcherStatus());
		if (formView.getSwitcherStatus()) {
			Util.setVisible(new View[] { layout });
		} else {
			Util.setGone(layout);
		}
	}
	
	/**
	 * 开关变化时显示或隐藏布局
	 */
	public static void bindToggleVisibility(FormItemView formView, final LinearLayout layout) {
		// Keeps the layout's visibility tied to the toggle state on every later change; the
		// current visibility is not set here.
		formView.getToggleButton().setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				UtilMethod.setLayoutVisible(layout, on);
			}
		});
	}
	
	private static void setLayoutVisible(LinearLayout layout, boolean visible) {
		if (visible) {
			Util.setVisible(new View[] { layout });
		} else {
			Util.setGone(layout);
		}
	}
	
	/**
	 * Returns the index of the first item whose description equals the argument, or 0 when none
	 * matches. list must be non-null.
	 */
	public static int findIndexByDescription(String description, ArrayList<IndexDescription> list) {
        for (IndexDescription item : list) {
            if (item.description.equals(description)) {
                return item.index;
            }
        }
        return 0;
    }
	
	/**
	 * 查找字符串在数组中的位置，找不到返回-1
	 */
	public static int indexOfString(String[] items, String value) {
		if (items != null && items.length > 0 && !UtilString.isEmpty(value)) {
			for (int i = 0; i < items.length; i++) {
				// Returns the first position, so duplicates resolve to the earliest one.
				if (items[i].equals(value)) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Styled variant: non-empty text is drawn bold at 16sp.
	 */
	public static void addDecimalLimitWatcher(EditText editText, final int maxLength, final int decimalDigits) {
        UtilMethod.addDecimalLimitWatcherStyled(editText, maxLength, decimalDigits, true);
    }
	
	public static void addDecimalLimitWatcherStyled(final EditText editText, final int maxLength, final int decimalDigits, final boolean styled) {

        // The truncating branches call setText from inside onTextChanged, which re-enters this
        // watcher with text that is already within the limits.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // Digits after the point are counted as length - 1 - indexOf('.'). With
                    // decimalDigits 2, "12.345" gives 6 - 1 - 2 = 3 > 2 and is cut to indexOf + 3
                    // = 5 characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + (decimalDigits + 1));
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a point the whole text is capped at maxLength characters, e.g.
                    // "123456" with 5 becomes "12345".
                    if (s.length() > maxLength) {
                        s = s.toString().substring(0, maxLength);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // A leading zero not followed by a point is cut back to "0", so "05" becomes "0"
                // while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                } else {
                    if (styled) {
                        if (s.length() != 0) {
                            editText.getPaint().setFakeBoldText(true);
                            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Drops bold and returns to 14sp before each edit of existing text; onTextChanged
                // restores 16sp bold when text remains.
                if (s.length() != 0) {
                    if (styled) {
                        editText.getPaint().setFakeBoldText(false);
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
	
	/**
	 * Two-digit decimal limit with styling, e.g. for amounts.
	 */
	public static void addTwoDecimalWatcher(EditText editText, int maxLength) {
        UtilMethod.addDecimalLimitWatcher(editText, maxLength, 2);
    }
	
	/**
	 * Joins checked item contents with commas and then adds lastSelect. With no checked items the
	 * result is lastSelect alone, and with both empty it is "".
	 */
	public static String joinCheckedContentsWithSuffix(ArrayList<SelectItem> data, String lastSelect) {
        StringBuilder sb = new StringBuilder();
        String selectedStr = "";
        if ((data == null || data.size() == 0) && UtilString.isEmpty(lastSelect)) {
            return "";
        }
        if (data != null && data.size() > 0) {
            for (SelectItem item : data) {
                if (item.checked) {
                    sb.append(item.content + ",");
                }
            }
        }
        if (UtilString.isEmpty(lastSelect)) {
            // The trailing comma added by the loop is trimmed with substring.
            if (sb.length() > 0) {
                selectedStr = sb.substring(0, sb.length() - 1);
            } else {
                selectedStr = "";
            }
        } else {
            if (sb.length() > 0) {
                selectedStr = sb.substring(0, sb.length() - 1);
                sb = new StringBuilder(selectedStr);
            }
            selectedStr = sb.append(lastSelect).toString();
        }
        return selectedStr;
    }
	
	/**
	 * Sizes the EditText to its content. Non-empty text gets its measured width plus 20px, bottom
	 * gravity and the hint label shown; empty text gets the hint's width, centered, with the label
	 * hidden. Height is 50dp in both cases.
	 */
	public static void bindHintWidthWatcher(final EditText editText, final TextView textHint) {

        editText.addTextChangedListener(new LazyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!UtilString.isEmpty(s.toString())) {
                    Util.setVisible(new View[] { textHint });
                    float width = editText.getPaint().measureText(editText.getText().toString());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width + 20, Util.dp2px(50));
                    editText.setGravity(Gravity.BOTTOM);
                    editText.setLayoutParams(lp);
                } else {
                    // Needs a hint on the EditText; getHint() must be non-null here.
                    float width = editText.getPaint().measureText(editText.getHint().toString());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, Util.dp2px(50));
                    editText.setLayoutParams(lp);
                    editText.setGravity(Gravity.CENTER);
                    Util.setGone(textHint);
                }
            }
        });
    }
	
	/**
	 * Counterpart of resetFocusedStyle: pressed state, bold typeface, the given icon and a visible
	 * clear button.
	 */
	public static void applyFocusedStyle(EditText editText, ImageView iconView, ImageView clearView, int textSize, int iconRes) {
        editText.setPressed(true);
        editText.setTextSize(textSize);
        editText.setTypeface(Typeface.DEFAULT_BOLD);
        if (iconView != null) {
            iconView.setImageResource(iconRes);
        }
        if (clearView != null) {
            Util.setVisible(new View[] { clearView });
        }
    }
	
	/**
	 * Picks the selector for the followed or unfollowed state.
	 */
	public static void setFollowIcon(ImageView iv, boolean ishasfollow) {
		if (ishasfollow) {
			iv.setImageResource(R.drawable.sele_btn_hasfollow);
		} else {
			iv.setImageResource(R.drawable.sele_btn_follow);
		}
	}
	
	/**
	 * Icon and optional label for the follow state; a null tv is skipped.
	 */
	public static void setFollowIconAndText(ImageView iv, boolean ishasfollow, TextView tv) {
        if (ishasfollow) {
            iv.setImageResource(R.mipmap.icon_dxzf_follow_new);
            if (tv != null) {
                tv.setText("已关注");
            }
        } else {
            iv.setImageResource(R.mipmap.icon_dxzf_notfollow_new);
            if (tv != null) {
                tv.setText("关注");
            }
        }
    }
	
	/**
	 * 按列表或详情样式设置关注图标
	 */
	public static void setFollowIconByStyle(ImageView iv, boolean ishasfollow, boolean isListStyle) {
		// isListStyle picks the list selectors; otherwise the detail-page selectors are used.
		if (ishasfollow) {
			iv.setImageResource(isListStyle ? R.drawable.sele_btn_hasfollow : R.drawable.sele_btn_detail_hasfollow);
		} else {
			iv.setImageResource(isListStyle ? R.drawable.sele_btn_follow : R.drawable.sele_btn_detail_follow);
		}
	}
	
	/**
	 * Joins the ids of selected items with commas, trimming the trailing one; null, empty or
	 * nothing selected gives "".
	 */
	public static String joinSelectedRecommendIds(ArrayList<RecommendDxzfItem> recommendDxzfList) {
        StringBuilder sb = new StringBuilder();
        String selectedIDs = "";
        if (recommendDxzfList == null || recommendDxzfList.size() == 0) {
            return selectedIDs;
        }
        if (recommendDxzfList != null && recommendDxzfList.size() > 0) {
            for (RecommendDxzfItem item : recommendDxzfList) {
                if (item.isSelected) {
                    sb.append(item.id + ",");
                }
            }
        }
        if (sb.length() > 0) {
            selectedIDs = sb.substring(0, sb.length() - 1);
        } else {
            selectedIDs = "";
        }
        return selectedIDs;
    }
	
	/**
	 * Returns the brokerage of the first tier whose range holds sum, with the range open at min
	 * and closed at max, rounded to 2 places. The fee is 0 when the list is empty or no tier
	 * matches.
	 */
	public static double getBrokerage(ArrayList<FundBrokerage.DataEntity> listData, double sum){
		double result = 0d;
		if(listData!=null&&listData.size()>0){
			double min,max;
			for (FundBrokerage.DataEntity item : listData) {
				min = UtilString.parseDouble(item.min, 0);
				// Min and max are parsed with 0 and 1024 passed to UtilString.parseDouble as the
				// fallback arguments.
				max = UtilString.parseDouble(item.max, 1024);
				// With tiers (0, 100] and (100, 500], a sum of 100 matches the first tier and
				// 100.01 matches the second; a sum of 0 matches none.
				if(sum>min&&sum<=max){
					result = UtilString.round(UtilString.parseDouble(item.brokerage, 0),2);
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException for a malformed color string.
	 */
	public static void setTextColorFromHex(TextView tv , String color){
		tv.setTextColor(Color.parseColor(color));
	}
	
	public static void setTextAndColor(TextView tv, String text, String color) {
		tv.setText(text);
		tv.setTextColor(Color.parseColor(color));
	}
	
	/**
	 * Always makes the view visible; the text and color follow the evaluated flag.
	 */
	public static void setEvaluateStateText(TextView tv, boolean hasEvaluated) {
		tv.setVisibility(View.VISIBLE);
		if (hasEvaluated) {
			tv.setText("已评价");
			tv.setTextColor(Color.parseColor("#7c8594"));
		} else {
			tv.setText("待评价");
			tv.setTextColor(Color.parseColor("#f2a400"));
		}
	}
	
	/**
	 * Like setEvaluateStateText, but with caller-supplied text.
	 */
	public static void setStateTextWithColor(TextView tv, boolean isDone, String text) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(text);
		if (isDone) {
			tv.setTextColor(Color.parseColor("#7c8594"));
		} else {
			tv.setTextColor(Color.parseColor("#f2a400"));
		}
	}
	
	public static void setFollowTextColor(TextView tv , boolean hasFollow){
	 if (hasFollow) {
		tv.setTextColor(Color.parseColor("#389cff"));
	}else {
		tv.setTextColor(Color.parseColor("#7c8594"));
	}
	}
	
	/**
	 * Only the exact success label gets the second color; every other status, null included,
	 * shares the in-progress color.
	 */
	public static void setExchangeStatusColor(TextView tv, String status) {
		if (UtilString.isEqual(status, "兑换中")) {
			tv.setTextColor(Color.parseColor("#ff801a"));
		} else if (UtilString.isEqual(status, "交易成功")) {
			tv.setTextColor(Color.parseColor("#19c49e"));
		} else {
			tv.setTextColor(Color.parseColor("#ff801a"));
		}
	}
	
	public static void setHasFollowIcon(ImageView iv, boolean ishasfollow) {
        if (ishasfollow) {
            iv.setImageResource(R.mipmap.icon_has_follow);
        } else {
            iv.setImageResource(R.mipmap.icon_hasnot_follow);
        }
    }
	
	/**
	 * Joins the non-empty parts with a comma: ("a", "b") gives "a,b", ("", "b") gives "b", ("a",
	 * null) gives "a", and both empty give "".
	 */
	public static String joinNonEmpty(String part1, String part2) {
		StringBuilder sb = new StringBuilder();
		if (!UtilString.isEmpty(part2)) {

			if (!UtilString.isEmpty(part1)) {

				sb.append(part1 + "," + part2);
			} else {
				sb.append(part2);
			}
		} else {
			if (!UtilString.isEmpty(part1)) {

				sb.append(part1);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same joining as joinSelectedRecommendIds, over concept entities.
	 */
	public static String joinSelectedConceptIds(ArrayList<StockConceptEntity> conceptlist) {
        StringBuilder sb = new StringBuilder();
        String selectedIDs = "";
        if (conceptlist == null || conceptlist.size() == 0) {
            return selectedIDs;
        }
        if (conceptlist != null && conceptlist.size() > 0) {
            for (StockConceptEntity item : conceptlist) {
                if (item.isSelected) {
                    sb.append(item.id + ",");
                }
            }
        }
        if (sb.length() > 0) {
            selectedIDs = sb.substring(0, sb.length() - 1);
        } else {
            selectedIDs = "";
        }
        return selectedIDs;
    }

	/**
	 * Commas between checked contents; no checked items or empty input gives "".
	 */
	public static String joinCheckedContents(ArrayList<SelectItem> data) {
        StringBuilder sb = new StringBuilder();
        String selectedStr = "";
        if (data == null || data.size() == 0) {
            return selectedStr;
        }
        if (data != null && data.size() > 0) {
            for (SelectItem item : data) {
                if (item.checked) {
                    sb.append(item.content + ",");
                }
            }
        }
        if (sb.length() > 0) {
            selectedStr = sb.substring(0, sb.length() - 1);
        } else {
            selectedStr = "";
        }
        return selectedStr;
    }

	/**
	 * Finds items whose content contains a Chinese key, or whose pinyinLetters contain an English
	 * key. Each match records its position in the full list. Null or empty input returns null,
	 * while no matches, or a key neither test accepts, returns an empty list.
	 */
	public static ArrayList<NameIndexModel> filterSelectItems(ArrayList<SelectItem> mAllSelectItems, String searchKey) {
        ArrayList<NameIndexModel> mData = new ArrayList<>();
        if (mAllSelectItems == null || mAllSelectItems.size() == 0) {
            return null;
        }
        if (UtilString.isChinese(searchKey)) {
            int index = 0;
            for (SelectItem item : mAllSelectItems) {
                if (item.content.contains(searchKey)) {
                    NameIndexModel nIndexModel = new NameIndexModel(item.content, index);
                    mData.add(nIndexModel);
                }
                // The index advances for every item, matched or not, so it stays a position in
                // mAllSelectItems.
                index++;
            }

        } else if (UtilString.isEnglish(searchKey)) {
            int index = 0;
            for (SelectItem item : mAllSelectItems) {
                // The emptiness test uses a lowercased copy, but the match uses pinyinLetters as
                // stored, so it is case-sensitive. pinyinLetters must be non-null.
                if (!UtilString.isEmpty(item.pinyinLetters.toLowerCase())) {
                    if (item.pinyinLetters.contains(searchKey)) {
                        NameIndexModel nIndexModel = new NameIndexModel(item.content, index);
                        mData.add(nIndexModel);
                    }
                }
                index++;
            }
        }
        return mData;
    }
	
	public static void setFollowIconByState(ImageView iv, boolean ishasfollow) {
		
	 // Same selectors as setFollowIcon.
	 if (ishasfollow) {
		iv.setImageResource(R.drawable.sele_btn_hasfollow);
	}else {
		iv.setImageResource(R.drawable.sele_btn_follow);
	}
	}
	
	/**
	 * Parses entries shaped "name##code". For example, "A##600000;B##000001" with split ";" gives
	 * two pairs. split is a regular expression as in String.split, so characters such as "|" or
	 * "." must be escaped. Entries without "##" are dropped. An empty split treats the whole of
	 * listStr as one entry.
	 */
	public static ArrayList<ListcoAndName> parseListcoAndNames (String listStr, String split){
		ArrayList<ListcoAndName> listcoAndNames = new ArrayList<>();
		
		if (!UtilString.isEmpty(split)) {
			if (!UtilString.isEmpty(listStr)) {
				String arr[] = listStr.split(split);
				for (String str : arr) {
					if (!UtilString.isEmpty(str)) {
						String                 secArr[] = str.split("##");
						// Only the first two parts are used: "a##b##c" gives name "a" and code
						// "b".
						if (secArr.length > 1) {
							String code = secArr[1];
							String                 name = secArr[0];
							
							ListcoAndName entry =new ListcoAndName(name, code);
							
							listcoAndNames.add(entry);
						}
					}
				}
			}
		}else {
			if (!UtilString.isEmpty(listStr)) {
				// With no separator, the whole string is parsed as a single name##code entry.
				String secArr[] = listStr.split("##");
				if (secArr.length > 1) {
					String code = secArr[1];
					String                 name = secArr[0];
					ListcoAndName entry =new ListcoAndName(name, code);
					
					listcoAndNames.add(entry);
				}
			}
		}
		
		return listcoAndNames;
	}
	
	
	/**
	 * Splits on the regular expression split and drops empty pieces: "a,,b" with "," gives [a, b].
	 * An empty split returns the whole string as one entry, and an empty listStr returns an empty
	 * list.
	 */
	public static ArrayList<String> splitNonEmpty(String listStr, String split){
		ArrayList<String> strs = new ArrayList<>();
		
		if (!UtilString.isEmpty(split)) {
			if (!UtilString.isEmpty(listStr)) {
				String arr[] = listStr.split(split);
				for (String str : arr) {
					if (!UtilString.isEmpty(str)) {
						strs.add(str);
					}
				}
			}
		}else {
			if (!UtilString.isEmpty(listStr)) {
				strs.add(listStr);
			}
		}
		
		return strs;
	}
	
	/**
	 * Joins with commas and logs the result; null or empty gives "".
	 */
	public static String joinWithCommas(ArrayList<String> list){
		StringBuilder sb=new StringBuilder();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i));
				if (i != list.size() - 1) {
					sb.append(",");
				}
			}
			UtilLog.logError("resultImage", sb.toString());
			return sb.toString();
		}
		return "";
	}
	
	public static void setReviewResultTag(RoadshowTag rstag, String result, String statusInfo) {
        // Switching on a null String throws NullPointerException. Codes other than 1 to 5 leave
        // the tag unchanged.
        switch (result) {
        case "1":
            rstag.setState("审核中", RoadshowTag.StateType.orange);
            break;
        case "2":
            rstag.setState("审核通过", RoadshowTag.StateType.green);
            break;
        case "3":
            rstag.setState("审核未通过", RoadshowTag.StateType.red);
            break;
        case "4":
        case "5":
            rstag.setState("已取消", RoadshowTag.StateType.grey);
            break;
        }
    }
	
	public static void setOrderTag(RoadshowTag rstag, String result, String statusInfo) {
		// Each known code has a default label, used only when statusInfo is empty; result must be
		// non-null.
		if (result.equals("100")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"订单审核中":statusInfo,RoadshowTag.StateType.orange);
		} else if (result.equals("200")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"等待资金通道方接单中":statusInfo,RoadshowTag.StateType.orange);
		} else if (result.equals("1100")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"资金方已接单":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("1300")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"结构化融资通道立项审批中":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("1400")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"合同流程中":statusInfo,RoadshowTag.StateType.orange);
		}
		else if (result.equals("1500")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"认购中":statusInfo,RoadshowTag.StateType.orange);
		}
		else if (result.equals("1700")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"交易成功":statusInfo,RoadshowTag.StateType.green);
		}
		else if (result.equals("1220")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"交易失败":statusInfo,RoadshowTag.StateType.red);
		}else if (result.equals("150")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"已取消":statusInfo,RoadshowTag.StateType.grey);
			
		}else if (result.equals("120")) {
			rstag.setState(UtilString.isEmpty(statusInfo)?"订单审核未通过":statusInfo,RoadshowTag.StateType.red);
		}else {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}
	}
	
	/**
	 * 2 and 3 have their own labels; any other type falls to the default label and color.
	 */
	public static void setStateTag(TextView tvTag, int type) {
        switch (type) {
            case 2:
                tvTag.setText("成本低");
                tvTag.setBackground(new RoundRect("#fe8d3a"));
                break;
            case 3:
                tvTag.setText("急需资金");
                tvTag.setBackground(new RoundRect("#f25f5c"));
                break;
            default:
                tvTag.setText("质押率高");
                tvTag.setBackground(new RoundRect("#5876a8"));
                break;
        }

    }
	
	/**
	 * The label is always statusInfo and only the color depends on the code. Codes not listed
	 * leave the tag unchanged.
	 */
	public static void setOrderStatusTag(RoadshowTag rstag, String result, String statusInfo) {
		if (result.equals("10")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("20")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("30")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("40")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("50")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("60")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.grey);
		}else if (result.equals("70")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.green);
		}else if (result.equals("110")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("120")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("125")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.grey);
		}else if (result.equals("130")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("140")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("150")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.green);
		}else if (result.equals("160")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.red);
		}
	}

	public static void setTradeStatusTag(RoadshowTag rstag, String result, String statusInfo) {
		if (result.equals("5")) {////订单审核中橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"订单审核中":statusInfo,RoadshowTag.StateType.orange);
		}else if ("10, 15, 20, 25, 30".contains(result)) {////等待资金方接单中橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"等待资金方接单中":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("35")) {////资金方已接单橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"资金方已接单":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("45")) {////资料对接中橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"资料对接中":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("50")) {////资金方内部审核橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"资金方内部审核":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("55")) {////签署合同橙色
			rstag.setState(UtilString.isEmpty(statusInfo)?"签署合同":statusInfo,RoadshowTag.StateType.orange);
		}else if (result.equals("60")) {////交易成功绿色
			rstag.setState(UtilString.isEmpty(statusInfo)?"交易成功":statusInfo,RoadshowTag.StateType.green);
		}else if (result.equals("100")) {////审核未通过红色
			rstag.setState(UtilString.isEmpty(statusInfo)?"审核未通过":statusInfo,RoadshowTag.StateType.red);
		}else if (result.equals("110")) {////订单失效灰色
			rstag.setState(UtilString.isEmpty(statusInfo)?"订单失效":statusInfo,RoadshowTag.StateType.grey);
		}else if (result.equals("115")) {////交易失败红色
			rstag.setState(UtilString.isEmpty(statusInfo)?"交易失败":statusInfo,RoadshowTag.StateType.red);
		}else if (result.equals("105")) {////已取消灰色
			rstag.setState(UtilString.isEmpty(statusInfo)?"已取消":statusInfo,RoadshowTag.StateType.grey);
		}else {
			rstag.setState(statusInfo,RoadshowTag.StateType.orange);
		}
	}
	
	/**
	 * "10", "60" and "90" only set a color for statusInfo. Every other code is orange, with a
	 * default label when statusInfo is empty.
	 */
	public static void setRoadshowStatusTag(RoadshowTag rstag, String result, String statusInfo) {
		if (result.equals("10")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.red);
		} else if (result.equals("60")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.green);
		} else if (result.equals("90")) {
			rstag.setState(statusInfo,RoadshowTag.StateType.grey);
		} else {
			rstag.setState(UtilString.isEmpty(statusInfo)?"结构化融资通道立项审批中":statusInfo,RoadshowTag.StateType.orange);
		}
	}
	
	/**
	 * Builds one home-grid cell: the icon loaded from its URL, an optional count badge at the top
	 * right, and the colored title below. A tap reports the entry's iconType to the listener.
	 */
	public LinearLayout createHomeIconLayout(final IconListEntity iconListEntity, final OnHomeIconClickedListener homeIconClickedListener, UtilSP utilSP,SharedPreferences mIconMsgTipDataSP) {
		LinearLayout mLinearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp;
		// A quarter of the screen width, so four cells fill a row.
		lp = ViewUtil.createSizedLayoutParams(Util.getScreenWidth(context)/4, LinearLayout.LayoutParams.MATCH_PARENT);
		
		mLinearLayout.setLayoutParams(lp);
		mLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout mRelativeLayouticon = new RelativeLayout(context);
		LinearLayout.LayoutParams rlp;
		rlp = ViewUtil.createSizedLayoutParams((int)context.getResources().getDimension(R.dimen.home_dxzf_iconwithnum_size), (int)context.getResources().getDimension(R.dimen.home_dxzf_iconwithnum_size));
		rlp.topMargin = (int)context.getResources().getDimension(R.dimen.home_dxzf_icon_margintop);
		mRelativeLayouticon.setLayoutParams(rlp);
		
		ImageView mImageView = new ImageView(context);
		RelativeLayout.LayoutParams mImageViewParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
 		mImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
 		mImageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		HttpApi.loadImageWithDefault(mImageView, iconListEntity.iconUrl, 0);
		mRelativeLayouticon.addView(mImageView,mImageViewParams);
		
		boolean show = true;
		
		// mIconMsgTipDataSP is read only when utilSP is non-null. A stored click date under
		// iconType + "_clicked" equal to today's date hides the badge.
		if (utilSP != null) {
			String recClickTime = mIconMsgTipDataSP.getString(iconListEntity.iconType+"_clicked", "");
			boolean isDisplayToday = UtilString.isEqual(recClickTime, UtilTime.getCurrentDate());
			if (isDisplayToday) {
				show = false;
			}
		}
		
		// Shown only when not clicked today and projectNum is above 0.
		if (show && iconListEntity.projectNum > 0) {
			TextView mTextView = UtilMethod.createBadgeView(context);
			mTextView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams mTextViewParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			 mTextView.setText(String.valueOf(iconListEntity.projectNum));
			 mTextView.setPadding(Util.dp2px(5),0, Util.dp2px(5), 0);
			 mTextViewParams.topMargin = Util.dp2px(12);
			 mTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 mTextView.setLayoutParams(mTextViewParams);
			 mRelativeLayouticon.addView(mTextView,mTextViewParams);
		}
		
		TextView mTextViewName = new TextView(context);
		LinearLayout.LayoutParams mTextNameViewParams = ViewUtil.createLayoutParams(2);
		 mTextNameViewParams.topMargin = Util.dp2px(8);
		mTextViewName.setLayoutParams(mTextNameViewParams);
		mTextViewName.setTextSize(12);
		mTextViewName.setText(iconListEntity.iconTitle);
		// Color.parseColor throws IllegalArgumentException if the entry's color string is
		// malformed.
		mTextViewName.setTextColor(Color.parseColor(iconListEntity.color));
		
		mLinearLayout.addView(mRelativeLayouticon);
		mLinearLayout.addView(mTextViewName);
		
		mLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null listener makes the cell inert.
				if (homeIconClickedListener != null) {
					homeIconClickedListener.onHomeIconClicked(iconListEntity.iconType);
				}
				
			}
		});
		return mLinearLayout;
	}
	
	
	/**
	 * Shown immediately with view type 2, the same type showNoNetworkPopup uses, and returned so
	 * the caller can dismiss it.
	 */
	public RegisterPopupAlertView createAlertPopup(Context context, View dropdownLayout, String title, String content) {
        RegisterPopupAlertView popup = new RegisterPopupAlertView(context, 2, dropdownLayout);
        popup.setTitleAndContent(title, content);
        popup.show();
        return popup;
    }

    /**
     * View type 5 with a button listener, shown immediately.
     */
    public RegisterPopupAlertView createAlertPopupWithListener(Context context, View dropdownLayout, String title, String content, OnButtonClickedListener listener) {
        RegisterPopupAlertView popup = new RegisterPopupAlertView(context, 5, dropdownLayout);
        popup.setTitleAndContent(title, content);
        popup.setOnButtonClickedListener(listener);
        popup.show();
        return popup;
    }

    /**
     * View type 6, passing hasOutsideBackground to the popup.
     */
    public RegisterPopupAlertView createPopupWithFlag(Context context, View dropdownLayout, boolean hasOutsideBackground) {
        RegisterPopupAlertView popup = new RegisterPopupAlertView(context, 6, dropdownLayout, hasOutsideBackground);
        popup.show();
        return popup;
    }

    /**
     * View type 7 with no anchor passed to the constructor; showAtLocation receives the two title
     * strings and the view instead.
     */
    public RegisterPopupAlertView createPopupWithView(Context context, String titleLeft, String titleRight, View dropdownLayout) {
        RegisterPopupAlertView popup = new RegisterPopupAlertView(context, 7, null);
        popup.showAtLocation(titleLeft, titleRight, dropdownLayout);
        return popup;
    }

}
