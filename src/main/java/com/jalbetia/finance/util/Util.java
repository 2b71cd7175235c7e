/*
 * Static helpers shared across the app's screens: dp and sp to pixel conversion, cached screen
 * size, building MyDialogFragment instances whose argument Bundle carries a layoutId plus optional
 * title, message and button texts, toasts routed through RoadShowApp.toastMgr, and keyboard,
 * visibility, sound, vibration and network queries. The loading and uploading dialogs are app-wide
 * state held in RoadShowApp.loadingDialog and waitDialog. Their show methods create a new dialog
 * only when the current one is missing or not visible. sendDelayedDialogMessage and
 * postDialogUpdate post message 58 to RoadShowApp's handler for whichever of those dialogs is
 * visible. Each dialog show call is wrapped so that a failing show is printed and the fragment is
 * still returned to the caller.
 */
package com.jalbetia.finance.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbetia.finance.R;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.fuyingpoints.MinMax;
import com.jalbetia.finance.view.fuyingpoints.PointC;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Util {
	/**
	 * Log tag that isAppInForeground and isNetConn pass to UtilLog.logChunked.
	 */
	public static String tag = "Util";

	/**
	 * Cached display size in pixels, where 0 means not yet measured. Once set, the value is
	 * returned from then on without asking the display again, so the first caller's display
	 * decides it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	/**
	 * Rounds to nearest using the system resources, so no Context is needed: with density 1.5,
	 * 3.0f gives 4.5 + 0.5 = 5.0, which is cast to 5.
	 */
	public static int dp2px(float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int)(dpValue * scale + 0.5f);
	}

	/**
	 * Truncates instead of rounding, so with density 1.5 the int 3 gives 4 while dp2px(3f) gives
	 * 5. An int argument selects this overload.
	 */
	public static int dp2px(int dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int)(dpValue * scale);
	}

	/**
	 * Measures the default display only while screenHeight is still 0; after that the context
	 * argument is ignored.
	 */
	public static int getScreenHeight(Context context) {
		if (screenHeight == 0) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			screenHeight = outSize.y;
		}
		return screenHeight;
	}	

	/**
	 * Delegates to the loading builder with empty loading text, so the dialog gets only its
	 * layoutId and no click listener.
	 */
	public static MyDialogFragment showDialog(FragmentManager fragmentManager, int layoutId) {
		return showLoadingDialog(fragmentManager, layoutId, "");
	}

	public static MyDialogFragment showDialog(FragmentManager fragmentManager, int layoutId, InterfaceDialogClickListener listener) {
		// Shared pattern of the show methods: a new MyDialogFragment gets its listener, then a
		// Bundle whose layoutId key picks the layout, and is shown without a tag. An exception
		// from show, for example after the host saved its state, is printed and the unshown
		// fragment is still returned.
		final MyDialogFragment dialog = new MyDialogFragment();
		dialog.setDialogClickListener(listener);

		Bundle bundle = new Bundle();
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);
		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static MyDialogFragment showLoadingDialog(FragmentManager fragmentManager, int layoutId, String loadingText) {
		final MyDialogFragment dialog = new MyDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("layoutId", layoutId);
		// loadingText is added only when UtilString.isEmpty rejects it, so a caller passing ""
		// leaves the key out.
		if (!UtilString.isEmpty(loadingText)) {
			bundle.putString("loadingText", loadingText);
		}
		dialog.setArguments(bundle);

		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Passes empty positive text, so the positive key is left out of the arguments.
	 */
	public static MyDialogFragment showMessageDialog(FragmentManager fragmentManager, int layoutId, String title, String msg, InterfaceDialogClickListener listener) {
		return showConfirmDialog(fragmentManager, layoutId, title, msg, "", listener);
	}

	/**
	 * 有确定按钮的dialog
	 */
	public static MyDialogFragment showConfirmDialog(FragmentManager fragmentManager, int layoutId, String title, String msg, String positive, InterfaceDialogClickListener listener) {
		final MyDialogFragment dialog = new MyDialogFragment();
		dialog.setDialogClickListener(listener);

		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		bundle.putInt("layoutId", layoutId);
		if (!UtilString.isEmpty(positive)) {
			bundle.putString("positive", positive);
		}
		dialog.setArguments(bundle);

		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static MyDialogFragment showDialogWithButtons(FragmentManager fragmentManager, int layoutId, String title, String msg, String positive, String negative,
			InterfaceDialogClickListener listener) {
		final MyDialogFragment dialog = new MyDialogFragment();
		dialog.setDialogClickListener(listener);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		bundle.putString("positive", positive);
		bundle.putString("negative", negative);
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);
		// Unlike showDialogWithButtonsSwapped, this dialog is non-cancelable, so only its buttons
		// can close it.
		dialog.setCancelable(false);
		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static MyDialogFragment showTimedDialog(FragmentManager fragmentManager, int layoutId, boolean isCancelable, final long durationMillis) {
		final MyDialogFragment dialog = new MyDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);
		dialog.setCancelable(isCancelable);
		// A nonzero duration overrides isCancelable with false. A background thread then sleeps
		// for the duration and dismisses the dialog on the UI thread, skipping the dismissal if
		// the fragment is no longer attached to an activity. With 0 the dialog stays until it is
		// dismissed elsewhere.
		if (durationMillis != 0) {
			dialog.setCancelable(false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(durationMillis);
						if (dialog.getActivity() != null) {
							dialog.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// State-loss dismissal lets the timer close the dialog even
									// after the host has saved its instance state.
									dialog.dismissAllowingStateLoss();
								}
							});
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static MyDialogFragment showTimedHtmlDialog(FragmentManager fragmentManager, int layoutId, boolean isCancelable, final long durationMillis, final String title,
			final String msg) {
		final MyDialogFragment dialog = new MyDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);
		dialog.setCancelable(isCancelable);

		// The neutral callback receives the dialog's view and fills tvTitle and tvDesc with the
		// HTML-rendered title and msg. An empty text or a missing view hides that view instead.
		dialog.setDialogClickListener(new InterfaceDialogClickListener() {
			TextView titleView, descView;

			@Override
			public void onPositiveClick(View view, MyDialogFragment dialog) {}

			@Override
			public void onNeutralClick(View view, MyDialogFragment dialog) {
				titleView = (TextView)view.findViewById(R.id.tvTitle);
				descView = (TextView)view.findViewById(R.id.tvDesc);
				if (!UtilString.isEmpty(title) && titleView != null) {
					titleView.setText(Html.fromHtml(title));
				} else {
					setGone(titleView);
				}
				if (!UtilString.isEmpty(msg) && descView != null) {
					descView.setText(Html.fromHtml(msg));
				} else {
					setGone(descView);
				}
			}

			@Override
			public void onNegativeClick(View view, MyDialogFragment dialog) {}
		});

		// Here a nonzero duration forces the dialog to be cancelable, the opposite of
		// showTimedDialog. The dialog is still dismissed after durationMillis from a background
		// thread via the UI thread.
		if (durationMillis != 0) {
			dialog.setCancelable(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(durationMillis);
						if (dialog != null && dialog.getActivity() != null) {
							dialog.getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismissAllowingStateLoss();
								}
							});
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * 根据所有点的最大值和最小值，计算每个点在屏幕上的坐标
	 */
	public static void layoutChartPoints(float surfaceHeight, int surfaceWidth, ArrayList<PointC>... lines) {
		// Finds the y range across all lines. With max 100, min 0 and surfaceHeight 200, scale is
		// 0.5, so the value 25 maps to y = (100 - 25) / 0.5 = 150. The maximum maps to 0 at the
		// top and the minimum to surfaceHeight.
		MinMax minMaxY = new MinMax();
		for (ArrayList<PointC> list : lines) {
			for (PointC point : list) { // 遍历所有点
				if (minMaxY.min >= point.value) {
					minMaxY.min = point.value;
				}
				if (minMaxY.max <= point.value) {
					minMaxY.max = point.value;
				}
			}
		}

		float yValueDiff = minMaxY.max - minMaxY.min;
		float scale = yValueDiff / surfaceHeight;

		for (ArrayList<PointC> list : lines) {
			// x restarts at 0 for each line and steps by surfaceWidth per point, so surfaceWidth
			// acts as the spacing between points, not the total width.
			int i = 0;
			for (PointC point : list) { // 遍历所有点
				point.x = i++ * surfaceWidth; // x of UI Screen.
				point.y = (minMaxY.max - point.value) / scale; // y of UI Screen.
			}
		}
	}

	/**
	 * Posts message 58 once per visible shared dialog, so two messages are queued when both the
	 * loading and the wait dialog are showing. Nothing is sent when neither is visible.
	 */
	public static void sendDelayedDialogMessage(long delayMillis) {
		if (RoadShowApp.getInstance().loadingDialog != null && RoadShowApp.getInstance().loadingDialog.isVisible()) {
			RoadShowApp.getInstance().handler.sendEmptyMessageDelayed(58, delayMillis);
		}
		if (RoadShowApp.getInstance().waitDialog != null && RoadShowApp.getInstance().waitDialog.isVisible()) {
			RoadShowApp.getInstance().handler.sendEmptyMessageDelayed(58, delayMillis);
		}
	}

	/**
	 * Does nothing without a window, decor view or window token. peekDecorView avoids creating a
	 * decor view just to hide the keyboard. Exceptions from the input method manager are printed.
	 */
	public static void hideKeyboard(Activity a) {
		if (a != null && a.getWindow() != null) {
			View v = a.getWindow().peekDecorView();
			if (v != null && v.getWindowToken() != null) {
				InputMethodManager imm;
				try {
					imm = (InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Resource toasts default to LENGTH_LONG, while the string overloads default to LENGTH_SHORT.
	 * Passing enable as false suppresses the toast entirely.
	 */
	public static void showToast(Context context, int resource, final boolean enable) {
		showToast(context, resource, enable, Toast.LENGTH_LONG);
	}

	public static void showToast(Context context, int resource, final boolean enable, int duration) {
		if (enable) {
			RoadShowApp.toastMgr.builder.display(resource, duration);
		}
	}

	/**
	 * Flag 0 requests hiding without HIDE_NOT_ALWAYS. A null view is ignored, but a null context
	 * would throw.
	 */
	public static void hideKeyboard(final Context context, View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * The 500 ms wait runs on the Timer's own thread, which calls showKeyboard and then cancels
	 * the timer so that thread ends.
	 */
	public static void showKeyboardDelayed(final Context context, final EditText editText) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				showKeyboard(context, editText);
				timer.cancel();
			}
		}, 500);
	}

	/**
	 * Always shows, with LENGTH_SHORT.
	 */
	public static void showToast(Context context, String msg) {
		showToast(context, msg, true);
	}

	public static void showToast(Context context, String msg, String title) {
		showToast(context, msg, title, true);
	}

	public static void showToast(Context context, String msg, String title, boolean enable) {
		showToast(context, msg, title, enable, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String msg, String title, boolean enable, int duration) {
		if (enable) {
			RoadShowApp.toastMgr.builder.display(msg, title, duration);
		}
	}

	public static void showToast(Context context, final String msg, final boolean enable) {
		showToast(context, msg, enable, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, final String msg, final boolean enable, int duration) {
		if (enable) {
			RoadShowApp.toastMgr.builder.display(msg, duration);
		}
	}

	public static void showToast(Context context, String msg, boolean enable, int duration, int gravity, int yOffset) {
		if (enable) {
			RoadShowApp.toastMgr.builder.display(msg, duration, gravity, yOffset);
		}
	}

	/**
	 * Builds JSON with the Wi-Fi MAC under mac and an identifier under device_id. The identifier
	 * is the telephony device id when non-empty, otherwise the MAC, and ANDROID_ID only when both
	 * are empty. Any exception, such as a SecurityException from a missing permission, makes the
	 * method return the string "0" instead of JSON.
	 */
	public static String getDeviceInfoJson(Context context) {
		JSONObject object = null;
		try {
			object = new JSONObject();
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();

			WifiManager wfm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			String mac = wfm.getConnectionInfo().getMacAddress();

			object.put("mac", mac);
			// Reuses mac as the chosen identifier after its raw value has already been stored.
			if (!TextUtils.isEmpty(deviceId)) {
				mac = deviceId;
			}

			if (TextUtils.isEmpty(mac)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} else {
				deviceId = mac;
			}
			object.put("device_id", deviceId);
			return object.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}

	/**
	 * Dismisses the underlying Dialog directly, then also removes the fragment if it is still
	 * visible. A null fragment, or one without a dialog, is handled.
	 */
	public static void dismissDialog(DialogFragment dialog) {
		if (dialog != null) {
			if (dialog.getDialog() != null) {
				dialog.getDialog().dismiss();
			}
			if (dialog.isVisible()) {
				dialog.dismissAllowingStateLoss();
			}
		}
	}

	public static void showLoadingDialog(FragmentActivity a, boolean cancelable) {
		showLoadingDialog(a.getSupportFragmentManager(), cancelable, "");
	}

	public static void showLoadingDialog(FragmentActivity a, boolean cancelable, String loadingText) {
		showLoadingDialog(a.getSupportFragmentManager(), cancelable, loadingText);
	}

	public static void showLoadingDialog(FragmentManager fragmentManager, boolean cancelable) {
		// The shared loadingDialog is replaced only when it is absent or hidden. A call while one
		// is visible therefore does nothing and changes neither its cancelable flag nor its text.
		if (RoadShowApp.getInstance().loadingDialog == null || !RoadShowApp.getInstance().loadingDialog.isVisible()) {
			RoadShowApp.getInstance().loadingDialog = showDialog(fragmentManager, R.layout.dialog_loading_progress);
			configureDialog(RoadShowApp.getInstance().loadingDialog, cancelable);
		}
	}

	public static void showLoadingDialog(FragmentManager fragmentManager, boolean cancelable, String loadingText) {
		if (RoadShowApp.getInstance().loadingDialog == null || !RoadShowApp.getInstance().loadingDialog.isVisible()) {
			RoadShowApp.getInstance().loadingDialog = showLoadingDialog(fragmentManager, R.layout.dialog_loading_progress, loadingText);
			configureDialog(RoadShowApp.getInstance().loadingDialog, cancelable);
		}
	}

	public static void setOnClickListeners(View.OnClickListener l, View... views) {
		// Rejects a null listener or a null or empty array with IllegalArgumentException, but
		// skips individual null views.
		if (l == null || views == null || views.length == 0) {
			throw new IllegalArgumentException("listener == null || views == null || views.length == 0");
		}
		for (View v : views) {
			if (v != null) {
				v.setOnClickListener(l);
			}
		}
	}

	public static void configureDialog(MyDialogFragment dialog, boolean cancelable) {
		// Switches the dialog into its loading mode before setting cancelability. A null dialog is
		// ignored.
		if (dialog != null) {
			dialog.showLoading();
			dialog.setCancelable(cancelable);
		}
	}

	/**
	 * Sends a WeChat authorization request with the user-info scope. The state value comes back
	 * with the response so the caller can match it to this request.
	 */
	public static void sendWeChatAuth(IWXAPI wxapi, String state) {
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = state;
		wxapi.sendReq(req);
	}

	/**
	 * Logs each element's toString, so a null element throws NullPointerException.
	 */
	public static <T> void printList(List<T> list) {
		for (T t : list) {
			UtilLog.logChunked("tListprint", t.toString());
		}
	}

	public static void setVisible(View... views) {
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Queried only above KitKat, that is API 20 and later. On older versions, or when the query
	 * throws, the method returns true.
	 */
	public static boolean areNotificationsEnabled() {
		boolean enabled = true;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			try {
				NotificationManagerCompat notification = NotificationManagerCompat.from(RoadShowApp.getInstance());
				enabled = notification.areNotificationsEnabled();
			} catch (Exception e) {}
		}
		return enabled;
	}

	/**
	 * return double array { min value , Max Value }
	 */
	public static double[] minMax(double[] datas) {
		// Requires at least one element, since datas[0] seeds both bounds; an empty array throws
		// ArrayIndexOutOfBoundsException. Example: {3, -1, 7} gives {-1, 7}.
		double min = datas[0];
		double max = datas[0];
		for (double data : datas) {
			if (data > max) {
				max = data;
			}
			if (data < min) {
				min = data;
			}
		}
		return new double[] {min, max};
	}

	/**
	 * 将sp转成px
	 */
	public static int sp2px(float spValue) {
		// Truncates: with scaledDensity 2.5, 14f gives 35 and 13f gives 32, because 32.5 is cut.
		final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
		return (int)(spValue * fontScale);
	}

	/**
	 * Uses the same caching as getScreenHeight, kept in screenWidth.
	 */
	public static int getScreenWidth(Context context) {
		if (screenWidth == 0) {
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			screenWidth = outSize.x;
		}
		return screenWidth;
	}

	/**
	 * Builds the dialog like showDialog but does not show it, so the caller must call show itself.
	 */
	public static MyDialogFragment createDialog(FragmentManager fragmentManager, int layoutId, InterfaceDialogClickListener listener) {
		final MyDialogFragment dialog = new MyDialogFragment();
		dialog.setDialogClickListener(listener);

		Bundle bundle = new Bundle();
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);

		return dialog;
	}

	public static MyDialogFragment showDialogWithButtonsSwapped(FragmentManager fragmentManager, int layoutId, String title, String msg, String positive, String negative,
			InterfaceDialogClickListener listener) {
		final MyDialogFragment dialog = new MyDialogFragment();
		dialog.setDialogClickListener(listener);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		// The positive text goes under the negative key and the negative text under the positive
		// key, so the two labels trade buttons. Unlike showDialogWithButtons, cancelability is
		// left at its default.
		bundle.putString("positive", negative);
		bundle.putString("negative", positive);
		bundle.putInt("layoutId", layoutId);
		dialog.setArguments(bundle);
		try {
			dialog.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Clears the list cache directory on a new thread so file deletion does not block the caller.
	 */
	public static void clearCacheAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				clearDirectory(RoadShowApp.getInstance().getListCacheDir());
			}
		}).start();
	}

	public static void showUploadingDialog(FragmentActivity a, boolean cancelable) {
		showUploadingDialog(a.getSupportFragmentManager(), cancelable);
	}

	public static void showUploadingDialog(FragmentManager fragmentManager, boolean cancelable) {
		// Applies the same reuse rule as showLoadingDialog, using RoadShowApp.waitDialog and the
		// uploading layout.
		if (RoadShowApp.getInstance().waitDialog == null || !RoadShowApp.getInstance().waitDialog.isVisible()) {
			RoadShowApp.getInstance().waitDialog = showDialog(fragmentManager, R.layout.dialog_uploading_progress);
			configureDialog(RoadShowApp.getInstance().waitDialog, cancelable);
		}
	}

	private static void showKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as implicit rather than forced.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	private static void clearDirectory(String path) {
		// Deletes only the directory's direct entries and logs each path. A subdirectory with
		// contents is not removed, because File.delete fails on non-empty directories. If
		// listFiles returns null, the resulting exception is caught and printed.
		File dir = new File(path);
		if (dir != null && dir.isDirectory()) {
			try {
				for (File file : dir.listFiles()) {
					UtilLog.logChunked("dir", file.getAbsolutePath());
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setInvisible(View... views) {
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.INVISIBLE);
			}
		}
	}

	/** 积分足够时返回true，否则弹出积分不足的dialog */
	public static boolean checkUserScore(FragmentManager fragmentManager, int layoutId) {
		// Passes when the stored score is non-empty and parses, with fallback 0, to at least -1.
		// Otherwise it shows a fixed non-cancelable dialog whose two buttons both just dismiss it,
		// and returns false.
		boolean enough = false;
		String userScore = RoadShowApp.getInstance().getUserHost().userScore;
		if (!UtilString.isEmpty(userScore) && UtilString.parseInt(userScore, 0) >= -1) {
			enough = true;
		} else {
			final MyDialogFragment dialog = new MyDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("layoutId", R.layout.dialog_not_enough_point);
			bundle.putString("title", "积分不足");
			bundle.putString("msg", "你的账号积分不足\n关注分享项目都可以赚取积分哦");
			bundle.putString("positive", "确定");
			bundle.putString("negative", "取消");
			dialog.setArguments(bundle);
			dialog.setCancelable(false);
			dialog.setDialogClickListener(new InterfaceDialogClickListener() {
				@Override
				public void onNeutralClick(View view, MyDialogFragment dialog) {}

				@Override
				public void onPositiveClick(View view, MyDialogFragment dialog) {
					dialog.dismissAllowingStateLoss();
				}

				@Override
				public void onNegativeClick(View view, MyDialogFragment dialog) {
					dialog.dismissAllowingStateLoss();
				}
			});
			try {
				dialog.show(fragmentManager, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return enough;
	}

	/**
	 * @param <li>View.INVISIBLE是隐藏，但isShown()仍然会返回true,而且在界面中仍然会占据原来的空间(I)
	 *        <li>View.GONE是彻底隐藏，要再显示，必须重新调用show或者visible方法了(G)
	 */
	public static void setGone(View... views) {
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/** 播放系统默认的声音 */
	public static void playNotificationSound(Context context) {
		// Plays only when the user's isMsgSound setting is on, and stops the ringtone after 800
		// ms. The Handler binds to the calling thread's Looper, so a call from a thread without
		// one throws and the exception is printed.
		try {
			if (RoadShowApp.getInstance().userSetting.isMsgSound) {

				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
				if (ringtone != null) {
					ringtone.play();
					android.os.Handler h = new android.os.Handler();
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (ringtone != null) {
								ringtone.stop();
							}
						}
					}, 800);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void vibrateDevice(Context context) {
		// Vibrates for 800 ms only when the user's isMsgVibrator setting is on.
		if (RoadShowApp.getInstance().userSetting.isMsgVibrator) {
			Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(800);
			}
		}
	}

	public static final int getNetworkType(final Context context) {
		// Returns -1 when there is no connectivity service or no available active network, and 0
		// for Wi-Fi. For other networks it returns 2 when the telephony network type is CDMA, GPRS
		// or EDGE, and 1 in every other case.
		int netType = -1;
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == manager) {
			return netType;
		}

		NetworkInfo networkinfo = manager.getActiveNetworkInfo();

		if (null != networkinfo && networkinfo.isAvailable()) {
			int type = networkinfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				netType = 0;
			} else {
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				switch (telephonyManager.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_CDMA:
						netType = 2;
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netType = 2;
						break;
					default:
						netType = 1;
						break;
				}
			}
		}
		return netType;
	}

	/**
	 * Same as sendDelayedDialogMessage with a fixed 350 ms delay.
	 */
	public static void postDialogUpdate() {
		if (RoadShowApp.getInstance().loadingDialog != null && RoadShowApp.getInstance().loadingDialog.isVisible()) {
			RoadShowApp.getInstance().handler.sendEmptyMessageDelayed(58, 350);
		}
		if (RoadShowApp.getInstance().waitDialog != null && RoadShowApp.getInstance().waitDialog.isVisible()) {
			RoadShowApp.getInstance().handler.sendEmptyMessageDelayed(58, 350);
		}
	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		String topPackageName = null;
		// Compares this package with the package of the top activity in the most recent running
		// task. When there is no task or no top activity, topPackageName stays null and the method
		// returns false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks.size() > 0) {
			ActivityManager.RunningTaskInfo topActivityInfo = tasks.get(0);
			ComponentName topActivity = topActivityInfo.topActivity;
			if (topActivity != null) {
				topPackageName = topActivity.getPackageName();
				UtilLog.logChunked(tag, "topActivity.getPackageName() = " + topPackageName);
			}
		}
		return packageName.equals(topPackageName);
	}

	/**
	 * Returns true when an active network is available and logs its type name. Any exception
	 * yields false.
	 */
	@JavascriptInterface
	public static boolean isNetConn(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()) {
				String type = netInfo.getTypeName();
				UtilLog.logChunked(tag, "联网方式-->" + type);
				isConnected = true;
			} else {
				UtilLog.logChunked(tag, "断网");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnected;
	}
}
