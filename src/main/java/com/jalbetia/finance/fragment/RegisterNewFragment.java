/*
 * Runs the phone-number registration form: four inputs, an image-captcha dialog that gates the SMS
 * code request, and the final register call. Listeners wired in setupViews restyle each field,
 * toggle its delete icon, space the phone number as 3-4-4 and show vBg while any field has focus.
 * The get-code button validates the phone, fetches a captcha image and sends the SMS request with
 * the typed captcha. The register button re-validates, then either registers directly or, if the
 * qualified-investor box is unchecked, passes the data to a terms screen.
 */
package com.jalbetia.finance.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.ToBeQualifiedInvestorTermsActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.helper.SoftKeyboardStateHelper;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.listener.OnButtonClickedListener;
import com.jalbetia.finance.model.AcquireVerifyCode;
import com.jalbetia.finance.model.ImageCaptcha;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.RegisterPopupAlertView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 手机号码 注册
 */
public class RegisterNewFragment extends BaseFragment implements View.OnClickListener {
	@Bind(R.id.ivBg)
	ImageView ivBg;
	/** 手机号码 */
	@Bind(R.id.atvRegisterPhoneNumber)
	AutoCompleteTextView atvRegisterPhoneNumber;
	@Bind(R.id.ivPhoneNumberDelete)
	ImageView ivPhoneNumberDelete;
	@Bind(R.id.llRegisterForm)
	LinearLayout llRegisterForm;
	/** 密码 */
	@Bind(R.id.atvRegisterPwd)
	AutoCompleteTextView atvRegisterPwd;
	@Bind(R.id.ivPwdDelete)
	ImageView ivPwdDelete;
	/** 获取验证码 */
	@Bind(R.id.atvRegisterCapture)
	AutoCompleteTextView atvRegisterCapture;
	@Bind(R.id.ivCaptureDelete)
	ImageView ivCaptureDelete;
	/** 邀请码 */
	@Bind(R.id.atvRegisterInvite)
	AutoCompleteTextView atvRegisterInvite;
	/** 立即注册 */
	@Bind(R.id.tvRegisteCommit)
	TextView tvRegisteCommit;
	/** 用户协议 */
	@Bind(R.id.tvRoadshowProtocol)
	TextView tvRoadshowProtocol;
	@Bind(R.id.ivInviteKeyDelete)
	ImageView ivInviteKeyDelete;
	@Bind(R.id.llBg)
	LinearLayout llBg;
	@Bind(R.id.vBlank)
	View vBlank;
	@Bind(R.id.rlClose)
	RelativeLayout rlClose;
	@Bind(R.id.ivClose)
	ImageView ivClose;
	@Bind(R.id.rlContainer)
	RelativeLayout rlContainer;
	/** 获取验证码 */
	@Bind(R.id.tvGetCapture)
	TextView tvGetCapture;
	@Bind(R.id.tvCaptureTimer)
	TextView tvCaptureTimer;
	
	@Bind(R.id.vLinePhoneNum)
	View vLinePhoneNum;
	@Bind(R.id.vLinePwd)
	View vLinePwd;
	@Bind(R.id.vLineCapture)
	View vLineCapture;
	@Bind(R.id.vLineInviteKey)
	View vLineInviteKey;
	
	Context context;
	private UtilMethod utilMethod;
	private RoadShowApp app;
	
	/**
	 * The four step values identify the fields in highlightField, unhighlightField and
	 * watchInputField. They must stay compile-time constants because the switches use them as case
	 * labels.
	 */
	final private int stepPhone = 1;
	final private int stepPwd = 2;
	final private int stepCapture = 3;
	final private int stepInvite = 4;
	/**
	 * Submit gate. onClick clears it before validation, and each failing path sets it back to
	 * true. It starts false and is first set true in onResume, so taps before the fragment resumes
	 * are ignored.
	 */
	private boolean commitEnabled;
	
	/**
	 * Holds the image-captcha dialog so that a successful SMS request, or an already-registered
	 * reply, can dismiss it.
	 */
	MyDialogFragment dialog;
	@Bind(R.id.llContainer)
	View llContainer;
	@Bind(R.id.vBg)
	View vBg;
	/**
	 * Focus flags for the four fields, written by setupFocusHighlight; vBg stays visible while any
	 * of them is true.
	 */
	private boolean phoneNumFocused;
	private boolean pwdFocused;
	private boolean captureFocused;
	private boolean inviteKeyFocused;
	@Bind(R.id.vCenter)
	View vCenter;
	@Bind(R.id.ivToBeQualifiedInvestor)
	ImageView ivToBeQualifiedInvestor;
	/**
	 * Toggled by the icon, or set from the terms screen result under request code 201. When true,
	 * submit registers directly instead of opening the terms screen.
	 */
	private boolean qualifiedChecked;
	private OnRegisteDoneListener doneListener;
	@Bind(R.id.tvToBeQualifiedInvestor)
	TextView tvToBeQualifiedInvestor;
	
	/**
	 * Applies the selected style and icon to the field that matches step. Any value other than the
	 * four step constants does nothing.
	 */
	private void highlightField(int step) {
		switch (step) {
			case stepPhone:
				UtilMethod.applyFocusedStyle(atvRegisterPhoneNumber, null, null,
					17, R.mipmap.icon_phonenum_selected);
				break;
			case stepPwd:
				UtilMethod.applyFocusedStyle(atvRegisterPwd,
					null, null,
					17, R.mipmap.icon_pwd_selected);
				break;
			case stepCapture:
				UtilMethod.applyFocusedStyle(atvRegisterCapture,
					null, null,
					17, R.mipmap.icon_capture_selected);
				break;
			case stepInvite:
				UtilMethod.applyFocusedStyle(atvRegisterInvite,
					null, null,
					17, R.mipmap.icon_invitekey_selected);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Reverse of highlightField, restoring the normal icon. Called when a field becomes empty and
	 * when its delete icon is tapped.
	 */
	private void unhighlightField(int step) {
		switch (step) {
			case stepPhone:
				UtilMethod.resetFocusedStyle(atvRegisterPhoneNumber, null, null,
					15, R.mipmap.icon_phonenum_normal);
				break;
			case stepPwd:
				UtilMethod.resetFocusedStyle(atvRegisterPwd,
					null, null,
					15, R.mipmap.icon_pwd_normal);
				break;
			case stepCapture:
				UtilMethod.resetFocusedStyle(atvRegisterCapture,
					null, null,
					15, R.mipmap.icon_capture_normal);
				break;
			case stepInvite:
				UtilMethod.resetFocusedStyle(atvRegisterInvite,
					null, null,
					15, R.mipmap.icon_invitekey_normal);
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Captcha text from the dialog, set on the positive button and read by sendSmsCode. It keeps
	 * the last confirmed value until the dialog is confirmed again.
	 */
	String imageVerifyCode;
	
	/**
	 * Shows the captcha dialog with an already decoded bitmap. The listener's neutral callback
	 * receives the inflated dialog view and wires its widgets; the positive callback submits the
	 * typed text.
	 */
	private void showCaptchaDialog(final Bitmap bitmap) {
		dialog = Util.showDialog(
			((BaseActivity) getActivity()).getSupportFragmentManager(),
			R.layout.dialog_setimage_captcha,
			new InterfaceDialogClickListener() {
				// These start null and are filled when the neutral callback wires the view.
				// onPositiveClick checks captchaEditText, so a confirm before wiring does nothing.
				EditText captchaEditText;
				ImageView captchaImage;
				ImageView closeImage;
				
				
				@Override
				public void onNeutralClick(View viewInflated,
				                           final MyDialogFragment fragment) {
					captchaEditText = (EditText) viewInflated.findViewById(R.id.etImageCaptcha);
					captchaImage = (ImageView) viewInflated.findViewById(R.id.ivImageCaptcha);
					closeImage = (ImageView) viewInflated.findViewById(R.id.ivImageClose);
					
					View.OnClickListener onClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.ivImageClose:
									fragment.dismiss();
									break;
								case R.id.ivImageCaptcha:
									// Tapping the image fetches a fresh captcha into the same
									// ImageView without opening another dialog.
									loadImageCaptcha(captchaImage, false);
									break;
								default:
									break;
							}
						}
					};
					
					captchaEditText.addTextChangedListener(new LazyTextWatcher() {
						@Override
						public void afterTextChanged(Editable s) {
							// The text is trimmed first, so a field holding only spaces keeps the
							// reset style.
							boolean emptyContent = UtilString.isEmpty(captchaEditText.getText().toString().trim());
							if (emptyContent) {
								UtilMethod.resetFocusedStyle(captchaEditText, null, null,
									14, 0);
							} else {
								UtilMethod.applyFocusedStyle(captchaEditText, null, null,
									15, 0);
							}
						}
					});
					captchaImage.setOnClickListener(onClickListener);
					closeImage.setOnClickListener(onClickListener);
					
					captchaImage.setImageBitmap(bitmap);
					Util.showKeyboardDelayed(context, captchaEditText);
					
				}
				
				@Override
				public void onPositiveClick(View viewInflated,
				                            MyDialogFragment fragment) {
					if (captchaEditText != null) {
						imageVerifyCode = captchaEditText.getText()
						                                 .toString()
						                                 .trim();
						if (UtilString.isEmpty(imageVerifyCode)) {
							Util.showToast(getActivity(), "请输入验证码");
						} else {
							// Passes the dialog's image view so that a failed SMS request can
							// reload a new captcha into it.
							sendSmsCode(captchaImage);
						}
					}
				}
				
				@Override
				public void onNegativeClick(View viewInflated,
				                            MyDialogFragment fragment) {
				}
			});
	}
	
	/**
	 * Adds a watcher that restyles the field and toggles its delete icon on every change. For the
	 * phone field it also rewrites the text into 3-4-4 groups and keeps the cursor at the matching
	 * place.
	 */
	private void watchInputField(final EditText inputField, final ImageView deleteIcon, final int fieldType) {
		inputField.addTextChangedListener(new TextWatcher() {
			private char[] tempchar;
			int beforTextLength = 0;
			int changeAfterTextLength = 0;
			boolean editStart = false;
			int edtCurrentSelection = 0;
			// buffer collects the new phone text in onTextChanged and is rebuilt with spaces in
			// afterTextChanged. spaceNumberB counts the spaces the text had before the change,
			// which the cursor shift is computed from.
			private StringBuffer buffer = new StringBuffer();
			int spaceNumberB = 0;
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (fieldType == stepPhone) {
					//记录手机号码变化之前的长度
					beforTextLength = s.length();
					// Clearing here means buffer holds only the text of the current change once
					// onTextChanged appends it.
					if (buffer.length() > 0) {
						buffer.delete(0, buffer.length());
					}
					spaceNumberB = 0;
					for (int i = 0; i < s.length(); i++) {
						if (s.charAt(i) == ' ') spaceNumberB++;
					}
				}
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				if (fieldType == stepPhone) {
					changeAfterTextLength = s.length();
					buffer.append(s.toString());
					// Reformatting is requested only when the length changed and there are more
					// than three characters, since no space is needed before the fourth. The
					// toggle stops recursion: setText in afterTextChanged fires this watcher again
					// while editStart is still true. The nested call flips it to false, or sets
					// false when the lengths match, so the nested afterTextChanged skips
					// reformatting.
					if (changeAfterTextLength != beforTextLength && buffer.length() > 3) {
						if (editStart) {
							editStart = false;
						} else {
							editStart = true;
						}
					} else {
						editStart = false;
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				boolean emptyContent = UtilString.isEmpty(inputField.getText().toString());
				if (!emptyContent) {
					highlightField(fieldType);
				} else {
					unhighlightField(fieldType);
				}
				// The delete icon shows only for a non-empty field that has focus, the same rule
				// setupFocusHighlight applies.
				if (s.length() != 0 && inputField.isFocused()) {
					deleteIcon.setVisibility(View.VISIBLE);
				} else {
					deleteIcon.setVisibility(View.GONE);
				}
				// 手机号按 3-4-4 分组插入空格
				if (fieldType == stepPhone) {
					if (editStart) {
						
						edtCurrentSelection = inputField.getSelectionEnd();
						int i = 0;
						// Strips every space. The index advances only when nothing was removed, so
						// consecutive spaces are all caught.
						while (i < buffer.length()) {
							if (buffer.charAt(i) == ' ') {
								buffer.deleteCharAt(i);
							} else {
								i++;
								continue;
							}
						}
						//判断删除空格之后是否应该在某一位置添加空格
						int j = 0;
						// Inserts spaces at 3 and 8, and at 13 only when more than 11 digits are
						// present. Example: typing the fourth digit gives buffer "1381". A space
						// goes in at index 3, giving "138 1"; j is 1 against spaceNumberB 0, so
						// the cursor moves from 4 to 5. Eleven digits become "138 1234 5678".
						for (int k = 0; k < buffer.length(); k++) {
							if (k == 3 || k == 8 || k == 13) {
								buffer.insert(k, ' ');
								j++;
							}
						}
						
						//如果j>spaceNumberB，表示删除后最后还是新增了空格，则插入空格之后光标也应该跟着后移
						if (j > spaceNumberB) {
							edtCurrentSelection = edtCurrentSelection + (j - spaceNumberB);
						}
						tempchar = new char[buffer.length()];
						buffer.getChars(0, buffer.length(), tempchar, 0);
						String str = buffer.toString();
						// The clamp keeps the cursor inside the rebuilt text, because an index
						// past its end is not a valid selection.
						if (edtCurrentSelection > str.length()) {
							edtCurrentSelection = str.length();
						} else if (edtCurrentSelection < 0) {
							edtCurrentSelection = 0;
						}
						
						// setText re-enters this watcher synchronously. editStart is reset after
						// it, so the next user edit starts from false.
						inputField.setText(str);
						Editable etable = inputField.getText();
						Selection.setSelection(etable, edtCurrentSelection);
						editStart = false;
					}
				}
			}
		});
	}
	
	/**
	 * Handles focus changes for one field. It shows the delete icon only when the field is focused
	 * and non-empty, recolors the underline, records the focus in the flag chosen by fieldTag, and
	 * recomputes vBg.
	 */
	private void setupFocusHighlight(final EditText inputField,
	                                 final ImageView deleteIcon,
	                                 final View vLine,
	                                 final String fieldTag) {
		inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				boolean emptyContent = UtilString.isEmpty(inputField.getText().toString());
				
				if (!hasFocus || emptyContent) {
					deleteIcon.setVisibility(View.GONE);
				} else {
					deleteIcon.setVisibility(View.VISIBLE);
				}
				
				if (hasFocus) {
					vLine.setBackgroundColor(Color.parseColor("#389cff"));
				} else {
					vLine.setBackgroundColor(Color.parseColor("#26dbdfe6"));
				}
				
				// The tags must match the strings passed from setupViews; an unknown tag leaves
				// every flag unchanged.
				switch (fieldTag) {
					case "phoneNum":
						phoneNumFocused = hasFocus;
						break;
					case "pwd":
						pwdFocused = hasFocus;
						break;
					case "capture":
						captureFocused = hasFocus;
						break;
					case "inviteKey":
						inviteKeyFocused = hasFocus;
						break;
				}
				
				updateBackgroundVisibility();
			}
		});
	}
	
	/**
	 * vBg is shown while any focus flag is true. The keyboard listener in setupViews also sets
	 * vBg, so whichever event comes later decides.
	 */
	private void updateBackgroundVisibility() {
		if (phoneNumFocused || pwdFocused || captureFocused || inviteKeyFocused) {
			vBg.setVisibility(View.VISIBLE);
		} else {
			Util.setGone(vBg);
		}
	}
	
	/**
	 * The negated checks short-circuit, so each later check runs only when the earlier ones
	 * returned false. The captcha is fetched, with the dialog flag set, only when all three return
	 * false.
	 */
	private void onGetCaptchaClicked() {
		/**
		 *   进行判断用户的手机号是否为空，空则弹框->正确，继续发短信流程
		 */
		if (!utilMethod.showEmptyInputPopup(context, atvRegisterPhoneNumber,
			"请输入手机号码", "手机号码是一定要有的~~", 2,
			vCenter, getActivity())
			/**
			 *   进行手机号码的正则判断，错误时弹框->正确，继续发短信流程
			 */
			&& !utilMethod.showInvalidPhonePopup(context, atvRegisterPhoneNumber,
			"手机号格式错误", "手机号为以1开头的11位数字", 2,
			vCenter, getActivity())
			/**
			 *   判断网络是否可连接，不可以，弹框->正确，继续发短信流程
			 */
			&& !utilMethod.showNoNetworkPopup(context, vCenter, getActivity())
		) {
			loadImageCaptcha(null, true);
			
		}
	}
	
	/**
	 * The same three checks run again here before the SMS request is sent with the captcha text
	 * held in imageVerifyCode.
	 */
	private void sendSmsCode(final ImageView captchaView) {
		/**
		 *   判断手机号是否为空
		 */
		if (!utilMethod.showEmptyInputPopup(context, atvRegisterPhoneNumber,
			"请输入手机号码", "手机号码是一定要有的~~", 2,
			vCenter, getActivity())
			/**
			 *   判断手机号格式是否正确
			 */
			&& !utilMethod.showInvalidPhonePopup(context, atvRegisterPhoneNumber,
			"手机号格式错误", "手机号为以1开头的11位数字", 2,
			vCenter, getActivity())
			/**
			 *   判断联网是否正常
			 */
			&& !utilMethod.showNoNetworkPopup(context, vCenter, getActivity())
		/**
		 继续流程*/
		) {
			/**
			 * 参数说明：
			 * mobile: 手机号
			 * mode: 获取短信验证码场景
			 * imageVerifyCode：图形验证码
			 * commandKey = acquireVerifyCode.cmd
			 */
			Map<String, String> map = new TreeMap<String, String>();
			// The server gets the bare number: "138 1234 5678" becomes "13812345678" after
			// trimming and removing the grouping spaces. The TreeMap keeps the keys in sorted
			// order.
			map.put("mobile", atvRegisterPhoneNumber.getText().toString().trim().replace(" ", ""));
			map.put("mode", UtilLog.registerVerifyCodeMode);
			map.put("imageVerifyCode", imageVerifyCode);
			map.put(HttpApi.commandKey, "acquireVerifyCode.cmd");
			HttpApi.requestWithoutCache(map, new MySuccessListener<AcquireVerifyCode>(map, AcquireVerifyCode.class) {
				@Override
				public void handleResult(AcquireVerifyCode response) {
					if (response.result == 1) {
						if (dialog != null) {
							dialog.dismiss();
						}
						// On success the app stores an empty code with the server's expiry, plus
						// the mobile that received it; validateRegisterForm later compares the
						// field against this mobile. A 30000 ms countdown then runs on the
						// get-code and timer views.
						app.setSmsVerifyCodeWithTimeout("", response.data.expireIn);
						app.setSmsVerifyMobile(atvRegisterPhoneNumber.getText().toString().replace(" ", ""));
						Util.showToast(context, "获取验证码成功");
						UtilMethod method = new UtilMethod(context);
						method.startCountDown(tvGetCapture, tvCaptureTimer, 30000L);// 开始计时
					} else if (!UtilString.isEmpty(response.message) && response.message.contains("已经注册")) {
						dialog.dismiss();
						Util.hideKeyboard(getActivity());
						utilMethod.createAlertPopupWithListener(context, vCenter, "手机号被占领", "直接去登录吧~~", new OnButtonClickedListener() {
							@Override
							public void onButtonClicked(int rightPressed, Object
								object) {
								gotoLogin();
							}
						});
					} else if (!UtilString.isEmpty(response.message) && response.message.contains("超时")) {
						Util.showToast(context, "验证码超时", "再获取一次验证码吧");
					} else {
						// Any other failure shows the server message and reloads the captcha into
						// the dialog image, so the user retries with a new one.
						Util.showToast(context, "获取验证码失败", response.message, true);
						loadImageCaptcha(captchaView, false);
					}
				}
			}, new MyDefaultErrorListener(context));
		}
	}
	
	/**
	 * Shows a loading dialog and requests a new image captcha for the current phone number. On
	 * success the Base64 data is decoded to a bitmap. With showCaptchaDialog true it opens the
	 * dialog, and captchaView may be null; with false it replaces the image in captchaView, which
	 * must then be non-null.
	 */
	final void loadImageCaptcha(final ImageView captchaView, final boolean showCaptchaDialog) {
		Util.showLoadingDialog(getFragmentManager(), false);
		Map<String, String> map = new TreeMap();
		map.put(HttpApi.commandKey, "getImageVerifyCode.cmd");
		map.put("mode", "register");
		map.put("mobile", atvRegisterPhoneNumber.getText().toString().trim().replace(" ", ""));
		HttpApi.requestWithoutCache(map, new MySuccessListener<ImageCaptcha>(map, ImageCaptcha.class) {
			@Override
			public void handleResult(ImageCaptcha response) {
				// Updates the loading dialog before any branch runs; failed requests are handled
				// by MyDefaultErrorListener instead.
				Util.postDialogUpdate();
				if (response.result == 1) {
					
					byte[] decodeBytes = Base64.decode(response.data, Base64.DEFAULT);
					if (showCaptchaDialog) {
						showCaptchaDialog(decodeCaptchaBitmap(decodeBytes));
					} else {
						captchaView.setImageBitmap(decodeCaptchaBitmap(decodeBytes));
					}
				} else if (!UtilString.isEmpty(response.message) && response.message.contains("已经注册")) {
					utilMethod.createAlertPopupWithListener(context, vCenter,
						"手机号被占领", "直接去登录吧~~", new OnButtonClickedListener() {
							@Override
							public void onButtonClicked(int rightPressed, Object object) {
								gotoLogin();
							}
						});
				} else {
					Util.showToast(getActivity(), response.message);
				}
			}
		}, new MyDefaultErrorListener(context));
	}
	
	
	/**
	 * Called from onClick with commitEnabled already false. Checks the phone, that the phone
	 * matches the one the SMS went to, the password and network, then the SMS code. Every failing
	 * branch sets commitEnabled back to true. The passing branch does not, leaving re-enabling to
	 * registerAccount's failure handlers or to onResume after the terms screen.
	 */
	private void validateRegisterForm() {
		/**
		 * 确保每次只发一个请求，防止重复点击
		 */
		/**
		 * 判断用户输入的手机号是否为空，为空弹框->正确，继续验证流程
		 */
		if (!utilMethod.showEmptyInputPopup(context, atvRegisterPhoneNumber,
			"请输入手机号码", "手机号码是一定要有的~~", 2,
			vCenter, getActivity())
			/**
			 *   判断用户输入的手机号格式是否正确，错误时弹框->正确，继续验证流程
			 */
			&& !utilMethod.showInvalidPhonePopup(context, atvRegisterPhoneNumber,
			"手机号格式错误", "手机号为以1开头的11位数字", 2,
			vCenter, getActivity())
			/**
			 * 判断用户是否联网
			 */
			&& !utilMethod.showNoNetworkPopup(context, vCenter, getActivity())) {
			/**
			 *   获取验证码时使用的手机号码与提交时的手机号码不符合时，弹框
			 */
			if (UtilString.isEmpty(app.smsVerifyMobile) || app.smsVerifyMobile.equals(atvRegisterPhoneNumber.getText().toString().replace(" ", ""))) {
				
				/**
				 *   判断密码框是否为空，空时弹框
				 */
				if (!utilMethod.showEmptyInputPopup(context, atvRegisterPwd, "请输入密码",
					"密码不能为空哦", 2,
					vCenter, getActivity())
					/**
					 *   判断密码格式是否正确
					 */
					&& !utilMethod.showBlankInputPopup(context, atvRegisterPwd,
					"密码格式不符哦", "密码长度 6-20 位，支持数字 字母 字符", 2,
					vCenter, getActivity())
					/**
					 * 判断是否联网
					 */
					&& !utilMethod.showNoNetworkPopup(context, vCenter, getActivity())) {
					/**
					 *   判断短信验证码是否为空
					 */
					final String smsverifyCode = atvRegisterCapture.getText().toString().trim();
					// The stored code equals a fixed timeout message once it has expired. An empty
					// field is reported first, so the timeout popup appears only when a code was
					// typed.
					if (UtilString.isEmpty(smsverifyCode) || "验证码超时,请重新获取".equals(app.smsVerifyCode)) {
						if (UtilString.isEmpty(smsverifyCode)) {
							dismissPopupAfterDelay(utilMethod.createAlertPopup(context, vCenter,
								"请输入验证码", "验证码怎么能为空呢~"));
						} else if ("验证码超时,请重新获取".equals(app.smsVerifyCode)) {
							dismissPopupAfterDelay(utilMethod.createAlertPopup(context, vCenter,
								"验证码超时", "在获取一次验证码吧~"));
						} else {
							dismissPopupAfterDelay(utilMethod.createAlertPopup(context, vCenter,
								"验证码错误", "再看一眼验证码去吧~"));
						}
						commitEnabled = true;
					} else {
						// The typed code goes to the app here. registerAccount and the
						// terms-screen extras then read the code back from app.smsVerifyCode
						// rather than from the field.
						app.cancelSmsVerifyCodeTimeout(smsverifyCode);
						if (qualifiedChecked) {
							registerAccount();
						} else {
							// Without the qualified-investor check, the terms screen receives
							// everything needed to register and reports back under request code
							// 202.
							startActivityForResult(new Intent(context, ToBeQualifiedInvestorTermsActivity.class)
								.putExtra("state", "prepareRegistFromNormal")
								.putExtra("mobile", app.smsVerifyMobile)
								.putExtra("captcha", app.smsVerifyCode)
								.putExtra("password", atvRegisterPwd.getText().toString())
								.putExtra("registrationId", JPushInterface.getRegistrationID(context))
								.putExtra("invitationCode", UtilString.isEmpty(atvRegisterInvite.getText().toString()) ? "" : atvRegisterInvite.getText().toString())
								, 202);
						}
					}
				} else {
					commitEnabled = true;
				}
			} else {
				// Reached when an SMS code was requested for another number than the field now
				// holds, compared with spaces removed. For example, a code sent to 13812345678
				// with the field changed afterwards. An empty stored mobile passes this check
				// instead.
				Util.showToast(context, "手机号码与获取短信验证码的手机号不匹配");
				commitEnabled = true;
			}
		} else {
			commitEnabled = true;
		}
	}
	
	/**
	 * Sends the register command with the stored mobile and code, the password, the push
	 * registration id and the invite code. Success logs the user in through the app and shows the
	 * success popup, which notifies doneListener a second later. Every failure, including a
	 * network error, re-enables commitEnabled and shows a popup.
	 */
	private void registerAccount() {
		Map<String, String> map = new TreeMap();
		map.put("mobile", app.smsVerifyMobile);
		map.put("verifyCode", app.smsVerifyCode);
		// The password is sent exactly as typed, without trimming, while the invite code below is
		// trimmed or replaced by an empty string.
		map.put("password", atvRegisterPwd.getText().toString());
		map.put("registrationId", JPushInterface.getRegistrationID(getActivity()));
		if (!UtilString.isEmpty(atvRegisterInvite.getText().toString())) {
			map.put("invitationCode", atvRegisterInvite.getText().toString().trim());
		}else {
			map.put("invitationCode", "");
		}
		map.put(HttpApi.commandKey, "mobileRegister.cmd");
		HttpApi.requestWithoutCache(map, new MySuccessListener<User>(map, User.class) {
			@Override
			public void handleResult(User response) {
				if (response.result == 1) {
					app.onUserLogin(response);
					Util.hideKeyboard(getActivity());
					RegisterPopupAlertView popup = utilMethod.createPopupWithFlag(context, vCenter, true);
					dismissPopupAndNotify(popup);
					
				} else {
					commitEnabled = true;
					if (!UtilString.isEmpty(response.message) && response.message.contains("已注册")) {
						utilMethod.createAlertPopupWithListener(context, vCenter,
							"手机号被占领", "直接去登录吧~~", new OnButtonClickedListener() {
								@Override
								public void onButtonClicked(int rightPressed, Object object) {
									gotoLogin();
								}
							});
					} else if (!UtilString.isEmpty(response.message) && response.message.contains("超时")) {
						RegisterPopupAlertView popup = utilMethod.createAlertPopup(context, vCenter,
							"网络超时", "小鹿飞去火星啦~~~马上回来~~~");
						dismissPopupAfterDelay(popup);
					} else {
						RegisterPopupAlertView popup = utilMethod.createAlertPopup(context, vCenter,
							"注册失败", response.message);
						dismissPopupAfterDelay(popup);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				commitEnabled = true;
				if (error != null) {
					error.printStackTrace();
				}
				RegisterPopupAlertView popup = utilMethod.createAlertPopup(context, vCenter,
					"网络消失", "网不见啦~~~赶紧找找");
				dismissPopupAfterDelay(popup);
			}
		});
	}
	
	/**
	 * Request code 301 makes onActivityResult open the main tab screen and finish this activity
	 * when login returns OK.
	 */
	private void gotoLogin() {
		BaseActivity.gotoLogin(getActivity(), 301);
	}
	
	/**
	 * Returns null for null input; BitmapFactory also returns null when the bytes are not a
	 * decodable image.
	 */
	public Bitmap decodeCaptchaBitmap(byte[] captchaData) {
		return captchaData != null
			? BitmapFactory.decodeByteArray(captchaData, 0, captchaData.length)
			: null;
	}
	
	public static RegisterNewFragment newInstance() {
		return new RegisterNewFragment();
	}
	
	/**
	 * Called from onCreateView after binding, so every bound field is set here. Wires watchers and
	 * focus handlers for the four fields and routes clicks to onClick. It tracks the soft keyboard
	 * on llContainer: shown means vBg visible and vBlank gone, hidden the reverse. Finally it
	 * focuses the phone field and opens the keyboard.
	 */
	protected void setupViews() {
		watchInputField(atvRegisterPhoneNumber, ivPhoneNumberDelete, stepPhone);
		watchInputField(atvRegisterPwd, ivPwdDelete, stepPwd);
		watchInputField(atvRegisterCapture, ivCaptureDelete, stepCapture);
		watchInputField(atvRegisterInvite, ivInviteKeyDelete, stepInvite);
		
		setupFocusHighlight(atvRegisterPhoneNumber, ivPhoneNumberDelete, vLinePhoneNum, "phoneNum");
		setupFocusHighlight(atvRegisterPwd, ivPwdDelete, vLinePwd, "pwd");
		setupFocusHighlight(atvRegisterCapture, ivCaptureDelete, vLineCapture, "capture");
		setupFocusHighlight(atvRegisterInvite, ivInviteKeyDelete, vLineInviteKey, "inviteKey");
		
		Util.setOnClickListeners(this,
			ivPhoneNumberDelete,
			ivPwdDelete,
			ivCaptureDelete,
			ivInviteKeyDelete,
			tvGetCapture,
			tvRegisteCommit,
			tvRoadshowProtocol
		);
		Util.setOnClickListeners(this, tvToBeQualifiedInvestor, ivToBeQualifiedInvestor);
		Util.setOnClickListeners(this,
			ivClose
		);
		// 监听软键盘
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(llContainer);
		softKeyboardStateHelper
			.addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
				@Override
				public void onKeyboardHidden() {
					Util.setGone(vBg);
					Util.setVisible(vBlank);
				}
				
				@Override
				public void onKeyboardShown(int keyboardHeight) {
					Util.setVisible(vBg);
					Util.setGone(vBlank);
				}
			});
		atvRegisterPhoneNumber.requestFocus();
		Util.showKeyboardDelayed(context, atvRegisterPhoneNumber);
		
		
	}
	
	public void setOnRegisteDoneListener(OnRegisteDoneListener onRegisteDoneListener) {
		doneListener = onRegisteDoneListener;
		
	}
	
	/**
	 * Set by the 202 result and consumed once in onResume.
	 */
	boolean registSuccess;
	
	/**
	 * Android delivers this before onResume, so a registSuccess set here is seen by the following
	 * onResume. For 201, a missing extra keeps the previous checked state. Results other than OK
	 * are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 301) {
				startActivity(new Intent(getActivity(), MainTabActivity.class));
				getActivity().finish();
			} else if (requestCode == 201) {
				qualifiedChecked = data.getBooleanExtra("clickedIKnow", qualifiedChecked);
				ivToBeQualifiedInvestor.setImageResource(qualifiedChecked ? R.mipmap.icon_regist_tobequalified_checked : R.mipmap.icon_regist_tobequalified_notchecked);
			} else if (requestCode == 202) {
				registSuccess = data.getBooleanExtra("registSuccess", false);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivClose:
				MobEvent.trackUmengEvent(context, "register_page_gb_click");
				Util.hideKeyboard(getActivity());
				if (doneListener != null) {
					doneListener.onClosed();
				}
				break;
			case R.id.ivPhoneNumberDelete:
				atvRegisterPhoneNumber.setText("");
				unhighlightField(stepPhone);
				break;
			case R.id.ivPwdDelete:
				atvRegisterPwd.setText("");
				unhighlightField(stepPwd);
				break;
			case R.id.tvGetCapture:
				onGetCaptchaClicked();
				break;
			case R.id.ivCaptureDelete:
				atvRegisterCapture.setText("");
				unhighlightField(stepCapture);
				break;
			case R.id.ivInviteKeyDelete:
				atvRegisterInvite.setText("");
				unhighlightField(stepInvite);
				break;
			case R.id.tvRegisteCommit:
				MobEvent.trackUmengEvent(context, "register_page_register_click");
				// When UtilLog.logOverride is set, the success popup and done callback run with no
				// validation or request.
				if (UtilLog.logOverride) {
					RegisterPopupAlertView popup = utilMethod.createPopupWithFlag(context, vCenter, true);
					dismissPopupAndNotify(popup);
					return;
				}
				// The gate is cleared before validation, so a second tap during validation or the
				// request does nothing.
				if (commitEnabled) {
					commitEnabled = false;
					validateRegisterForm();
				}
				break;
			case R.id.ivToBeQualifiedInvestor:
			case R.id.tvToBeQualifiedInvestor:
				// The icon toggles the flag in place. The label instead opens the terms screen,
				// whose answer returns under 201.
				if (v.getId() == R.id.ivToBeQualifiedInvestor) {
					qualifiedChecked = !qualifiedChecked;
					ivToBeQualifiedInvestor.setImageResource(qualifiedChecked ? R.mipmap.icon_regist_tobequalified_checked : R.mipmap.icon_regist_tobequalified_notchecked);
				} else {
					Intent intent = new Intent(context, ToBeQualifiedInvestorTermsActivity.class);
					intent.putExtra("state", "registCheck");
					startActivityForResult(intent, 201);
				}
				break;
			case R.id.tvRoadshowProtocol:
				Intent intent = new Intent(context, RoadshowBrowserActivity.class);
				// Uses the configured terms URL when present, otherwise a fixed fallback address.
				if (app.getConfiguration() !=null && !UtilString.isEmpty(app.getConfiguration().regTermUrl)) {
					intent.putExtra("URL", app.getConfiguration().regTermUrl);
				} else {
					intent.putExtra("URL", "http://m.appservice.example/regTerms");
				}
				intent.putExtra("title", "示例用户协议");
				startActivity(intent);
				
				break;
			default:
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: context must be set and the views bound before setupViews, which reads
		// both.
		View view = inflater.inflate(R.layout.a_register_new, container, false);
		context = getActivity();
		ButterKnife.bind(this, view);
		
		utilMethod = new UtilMethod(context);
		app = RoadShowApp.getInstance();
		setupViews();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Util.hideKeyboard(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields through the generated binder.
		ButterKnife.unbind(this);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables submit each time the fragment resumes, including the return from the terms
		// screen.
		commitEnabled = true;
		if (registSuccess) {
			registSuccess = false;
			// After a registration finished on the terms screen, waits 500 ms on a background
			// thread, then notifies doneListener on the UI thread. It stops if the fragment lost
			// its activity meanwhile. The offsets are a sixth of the screen width and 60 dp in
			// pixels, e.g. 180 for a screen 1080 pixels wide.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						Activity activity = getActivity();
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (doneListener != null) {
									doneListener.onOffsetComputed(Util.getScreenWidth(context) / 6, Util.dp2px(60.0F));
								}
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
			
		}
	}
	
	/**
	 * Callback to the host: onClosed for the close button, onOffsetComputed after a completed
	 * registration with the two offsets.
	 */
	public interface OnRegisteDoneListener {
		void onClosed();
		
		void onOffsetComputed(int offset, int loadingOffset);
	}
	
	/**
	 * Dismisses the success popup after one second and then notifies doneListener, both on the UI
	 * thread. If the fragment is detached by then, nothing runs.
	 */
	private void dismissPopupAndNotify(final RegisterPopupAlertView popup) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					Activity activity = getActivity();
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							popup.dismiss();
							if (doneListener != null) {
								doneListener.onOffsetComputed(Util.getScreenWidth(context) / 6, Util.dp2px(60.0F));
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Dismisses a popup after one second on the UI thread. A null popup or a detached fragment
	 * ends the task before it waits.
	 */
	private void dismissPopupAfterDelay(final RegisterPopupAlertView popup) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (popup == null || getActivity() == null) {
					return;
				}
				try {
					Thread.sleep(1000);
					Activity activity = getActivity();
					if (activity == null) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							popup.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
