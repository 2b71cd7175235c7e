/*
 * Abstract base activity that gives its subclasses content-layout wrapping, header-bar click
 * wiring, back-key navigation, dialog and toast helpers, analytics and push lifecycle hooks, and
 * WeChat sharing from a bottom sheet. setView wraps the content in a BaseLayout for header layout
 * types, and from then on findViewById and the header helpers go through that layout. Sharing
 * needs setShareContent to run first: it inflates the sheet view, fills the shared shareParams and
 * builds the callbacks. onClick then sends the sheet buttons to addWXPlatform, whose ShareSDK
 * result is handed back through UIHandler and shown as a toast. A broadcast with the exit action
 * finishes each instance that registered for it in onCreate.
 */
package com.jalbetia.finance.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.mob.tools.utils.UIHandler;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.main.MainFindPasswordActivity;
import com.jalbetia.finance.activity.main.MainLoginActivity;
import com.jalbetia.finance.activity.main.MainPreRegistAndWeiChatLoginActivity;
import com.jalbetia.finance.activity.me.MeCardInvalidateActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.base.BaseLayout;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.InterfaceExit;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.base.SwipeBackGestureListener;
import com.jalbetia.finance.model.GenericSharedInfoEntity;
import com.jalbetia.finance.model.WxSharedInfoEntity;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 基类 
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,InterfaceExit{	
	protected UtilMethod utilMethod;
	/**
	 * Simple name of the runtime subclass; used as the log tag and as the analytics page name in
	 * onResume and onPause.
	 */
	protected String TAG = this.getClass().getSimpleName();
	/**
	 * Static, so all instances share one app object; each activity is added to it in onResume and
	 * removed in onDestroy.
	 */
	protected static RoadShowApp mApp;
	/**
	 * setView uses a plain setContentView only for LAYOUT_TYPE_NORMAL; any other value, including
	 * these two, builds a BaseLayout.
	 */
	protected static final int LAYOUT_TYPE_NORMAL = 0;//普通的类型
	protected static final int LAYOUT_TYPE_HEADER = 1;//抬头
	protected static final int LAYOUT_TYPE_HEADER_SEARCH = 4;//抬头+搜索

	protected BaseLayout baseLayout;
	protected boolean isLoading = false;
	/**
	 * 0 makes onKeyDown hand the back key to the parent activity; any other value finishes this
	 * activity with a slide-out animation.
	 */
	protected byte activityType = 1;//导航条类型，0 为主导航
	
	/**
	 * True only between onResume and onPause; every toast overload passes it to Util.showToast.
	 */
	protected boolean mIsFront = false;//是否处于前端显示
	protected Context mContext;

	/**
	 * 微信分享所需的变量
	 */
	public IWXAPI api;

	/**
	 * These stay null until setShareContent runs; showShareBottom and the share branches of
	 * onClick dereference bottomSheet.
	 */
	protected BottomSheetLayout bottomSheet;
	protected RelativeLayout rlShare;
	protected View pickerShareView;


	protected Handler.Callback shareHandelrCallback;
	protected PlatformActionListener sharePlatformActionListener;
	/**
	 * A single instance is reused across shares: setShareContent overwrites its fields, and the
	 * share callback reads its tags back to report rewards.
	 */
	protected Platform.ShareParams shareParams = new Platform.ShareParams();
	/**
	 * Finishes this activity when the exit broadcast arrives; registered in onCreate and
	 * unregistered in onDestroy under the same check.
	 */
	private BroadcastReceiver mExitAppReceiver;

	/**
	 * Read when the copy-link button is clicked; an empty value makes onClick copy a fixed default
	 * link instead.
	 */
	protected String shareLinkUrl;// 分享时提供的复制链接功能用（没有url时用默认链接）
	
	/**
	 * The receiver is built here so that it exists before onCreate registers it and is still the
	 * same object when onDestroy unregisters it.
	 */
	public BaseActivity(){
		mContext = this;
		mApp = RoadShowApp.getInstance();
		
		mExitAppReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mContext is set to this in the constructor, so registration happens unless a subclass
		// reassigns mContext; onDestroy uses the same test so registration and unregistration stay
		// paired.
		if(mContext==this){
			super.onCreate(savedInstanceState);
			registerReceiver(mExitAppReceiver, new IntentFilter("com.jalbetia.finance.intent.action.EXIT_APP"));
		}
		
		// The WeChat API object is created and registered on every onCreate.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");

		SwipeBackGestureListener gestureListener = new SwipeBackGestureListener(this,SwipeBackGestureListener.DIRECTION_HORIZONTAL);
		// The detector is built only once per instance; if it already exists, the listener created
		// above is not used.
		if(gestureDetector==null)
			gestureDetector = new GestureDetector(this, gestureListener);

		// Needs mContext, which the constructor has already set.
		utilMethod = new UtilMethod(mContext);
	}
    /** 手势控制 */
    private GestureDetector gestureDetector;
    /**
     * When true, dispatchTouchEvent feeds every touch to the swipe gesture detector first;
     * initMainTab sets it to false.
     */
    private boolean flingFinishEnabled = true;
	
	/**
	 * 获取view
	 */
	protected void init(){
	}
	
	/**
	 * 向服务器发送请求获取数据
	 */
	protected void request(){
	}
	
	/**
	 * Empty hook; subclasses override it to send a typed request.
	 */
	protected void request(int requestType){
	}
	
	/** 请求完成后的UI更新 */
	protected void fillData(){
	}
	/**
	 * 设置监听器
	 */
	protected void setListen(){
	}
	
	/**
	 * 对headerBar右侧tv_right1/img_right1和btn_right2/img_right2被点击后实现的功能（若有）需重写此方法
	 */
	protected void handleHeaderEvent(){
	}
	/**
	 * Called from onClick for btn_right2 and img_right2, while handleHeaderEvent serves tv_right1
	 * and img_right1.
	 */
	protected void handleHeaderEvent1(){
	}

	@Override
	public void exit() {
		Util.hideKeyboard(this);
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the detector reports the event as handled, the event is not passed on to the view
        // tree.
        return flingFinishEnabled ? (gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev))
                : super.dispatchTouchEvent(ev);
	}
	protected void setFlingFinishEnabled(boolean enabled) {
        flingFinishEnabled = enabled;
   }

	@Override
	public View findViewById(int id) {
		// Once setView has built a BaseLayout, lookups are limited to that layout's subtree.
		if(baseLayout!=null)
			return baseLayout.findViewById(id);
		else{
			return super.findViewById(id);	
		}
	}  
	
	/**
	 * These header setters need baseLayout, which exists only after setView with a layout type
	 * other than LAYOUT_TYPE_NORMAL.
	 */
	protected void setHeaderBar(String headerName){
		baseLayout.setTitleAndButton(headerName);
	}
	protected void setHeaderBarIcon(String headerName,int rightIcon){
		baseLayout.setTitleAndRightIcon(headerName, rightIcon);
	}
	protected void setHeaderBarIcon(String headerName,int rightIcon1,int rightIcon2){
		baseLayout.setTitleAndIcons(headerName, rightIcon1, rightIcon2);
	}
	protected void setHeaderBar(String headerName,String button){
		baseLayout.setTitleAndRightText(headerName, button);
	}
	protected void setHeaderBar(String headerName,String button1,String button2){
		baseLayout.setHeaderTexts(headerName, button1,button2);
	}
	
	/**
	 * 设置布局，并给抬头上的按钮设置点击事件
	 */
	protected void setView(int id,int layoutType){
		// For example, setView(layoutId, LAYOUT_TYPE_HEADER) builds BaseLayout(this, layoutId, 1)
		// and sets it as the content view, while type 0 inflates layoutId directly and leaves
		// baseLayout null.
		switch (layoutType) {
		case LAYOUT_TYPE_NORMAL:
			setContentView(id);
			break;	
		default:
			baseLayout = new BaseLayout(this, id, layoutType);
			setContentView(baseLayout);
			break;
		}
		// Each header control that BaseLayout created gets this activity as its click listener;
		// onClick then routes the click by view id.
		if(baseLayout!=null){
			if(baseLayout.backImage!=null)
				baseLayout.backImage.setOnClickListener(this);
			if(baseLayout.rightImage1!=null)
				baseLayout.rightImage1.setOnClickListener(this);
			if(baseLayout.rightText1!=null){
				baseLayout.rightText1.setOnClickListener(this);
			}
			if(baseLayout.rightButton2!=null){
				baseLayout.rightButton2.setOnClickListener(this);
			}
			if(baseLayout.rightImage2!=null){
				baseLayout.rightImage2.setOnClickListener(this);
			}
			if(baseLayout.backImage!=null){
				baseLayout.backImage.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Needs baseLayout to be non-null; only the progress bar is checked for null.
	 */
	public void dismissSearchLoading(){
		if(baseLayout.searchProgressBar!=null)
			baseLayout.searchProgressBar.setVisibility(View.GONE);
	}
	public void showSearchLoading(){
		if(baseLayout.searchProgressBar!=null)
			baseLayout.searchProgressBar.setVisibility(View.VISIBLE);
	}
	/**
	 * 显示对话框 
	 * isCancelable->对话框可否随着触摸屏幕消失 
	 * @return 对象
	 */
	public MyDialogFragment showDialogWithWarning(int type,boolean isCancelable) {
		// Delegates with a delay of 0.
		return showDialogWithWarning(type, isCancelable, 0);
	}
	public void showMyDialogCustom(FragmentManager fManager,MyDialogFragment myDialogFragment){
		// Any exception from show is printed and swallowed, so a failed show leaves no dialog but
		// does not crash the activity.
		try {
			myDialogFragment.show(fManager,null);				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示对话框 
	 * isCancelable->对话框可否随着触摸屏幕消失 
	 * 延迟delayTime毫秒消失
	 * @return 对象
	 */
	public MyDialogFragment showDialogWithWarning(int type,boolean isCancelable,long delayTime) {
		return Util.showTimedDialog(getSupportFragmentManager(), type, isCancelable,delayTime);
	}
	/**
	 * 自定义
	 * @param type
	 * @param interfaceDialog
	 * @return
	 */
	public MyDialogFragment showMyDialogCustom(int type,
			InterfaceDialogClickListener interfaceDialog) {

		return Util.showDialog(getSupportFragmentManager(), type, interfaceDialog);
	}
	/**
	 * 获取自定义对话框
	 * @param type
	 * @param interfaceDialog
	 * @return
	 */
	public MyDialogFragment getDialogCustom(int type,
			InterfaceDialogClickListener interfaceDialog) {
		return Util.createDialog(getSupportFragmentManager(), type, interfaceDialog);
	}
	/**
	 * 自定义
	 * @param type
	 * @param title
	 * @param description
	 * @param interfaceDialog
	 * @return
	 */
	public MyDialogFragment showMyDialogSelect(int type,String title, String description,
			InterfaceDialogClickListener interfaceDialog) {
		return Util.showMessageDialog(getSupportFragmentManager(), type, title,
				description, interfaceDialog);
	}
	/**
	 * 自定义成功对话框
	 * @param type
	 * @param title
	 * @param description
	 * @param buttonTextDetermine
	 * @param buttonTextCancel
	 * @param interfaceDialog
	 * @return
	 */
	public MyDialogFragment showMyDialogSuccess(int type,String title, String description,String buttonTextDetermine,String buttonTextCancel,
			InterfaceDialogClickListener interfaceDialog) {
		return Util.showDialogWithButtons(
				getSupportFragmentManager(), type, title,
				description,buttonTextDetermine,buttonTextCancel,
				interfaceDialog);
	}
	/** 显示 选择对话框和确定按钮上的文字 */
	public MyDialogFragment showMyDialogSelect(int type,String title, String description,String buttonTextDetermine,
			InterfaceDialogClickListener interfaceDialog) {
		return Util.showConfirmDialog(getSupportFragmentManager(), type, title,description,buttonTextDetermine, interfaceDialog);
	}
	/**
	 * 由于手机尺寸不同，从而使内部代码取获取左右边界有所变化
	 * 
	 * @return 返回宽的像素值
	 */
	public int getScreenWith() {
		// Width in pixels of the default display at the time of the call.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		return size.x;
	}
	@SuppressWarnings("deprecation")
	protected void setClickListen(View.OnClickListener l, View... views) {
		// Null entries in views are skipped, but a null listener, a null array or an empty array
		// throws. For example, setClickListen(this, null, a, b) still wires a and b.
		if (l != null && views != null && views.length != 0) {
			for (View view : views)
				if (view != null) {
					view.setOnClickListener(l);
				}
			return;
		}
		throw new IllegalArgumentException(
				"listener == null || views == null || views.length == 0");
	}
	
	
	
	protected void toast(String string) {
		// Empty strings, and calls made while the activity is finishing, show nothing; the other
		// overloads do not check isFinishing.
		if(UtilString.isEmpty(string) || isFinishing())
			return;
		Util.showToast(mContext, string,mIsFront);
	}
	protected void toast(int rid) {
		Util.showToast(mContext, rid,mIsFront);
	}
	protected void toast(int rid,int duration) {
		Util.showToast(mContext, rid,mIsFront,duration);
	}		 
	protected void toast(String string, int time) {
		if(UtilString.isEmpty(string))
			return;
		Util.showToast(mContext, string,mIsFront,time);
	}

	protected void toast(String string, int time, int gravity, int yOffset) {
		Util.showToast(mContext, string,mIsFront,time,gravity,yOffset);
	}
	
	/**
	 * Hides the whole BaseLayout, content included, not just the header.
	 */
	protected void hideNavigation(){
		if(baseLayout!=null)
			baseLayout.setVisibility(View.GONE);
	}
	
	protected void hideHeaderBar(){
		// Needs baseLayout to be non-null.
		if(baseLayout.headerBar!=null)
			Util.setGone(baseLayout.headerBar);
	}
	protected void hideBackNavigation(){
		if(baseLayout!=null)
			baseLayout.hideBackButton();
	}
	
	public void dismissDialog(DialogFragment mDialogFragment){
		Util.dismissDialog(mDialogFragment);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Only the first key-down of a back press acts; auto-repeats from a held key fall
		   // through to return true and do nothing.
		   if (keyCode == KeyEvent.KEYCODE_BACK) {
			   if (event.getRepeatCount() == 0) {
				   if (activityType != 0) {
					   UtilLog.logChunked(TAG, "activityType != Constants.NAVIGATION_TYPE_MAIN");
					   // When the activity is embedded in a TabActivity, the host is finished too,
					   // and the animation is applied on the host.
					   if(this.getParent() instanceof TabActivity){
						   UtilLog.logChunked(TAG, "this.getParent() instanceof TabActivity");
						   finish();
						   this.getParent().finish();
						   this.getParent().overridePendingTransition(R.anim.push_right_in,
								   R.anim.push_right_out);
					   }else{
						   UtilLog.logChunked(TAG, "this.getParent() ！！！！instanceof TabActivity");
						   finish();
						   // The find-password screen keeps the entering screen still while this
						   // one slides out to the right.
						   if(BaseActivity.this instanceof MainFindPasswordActivity){
							   	overridePendingTransition(R.anim.steady,
							   			R.anim.push_right_out);
						   }else{
							   	overridePendingTransition(R.anim.push_right_in,
							   			R.anim.push_right_out);
						   }
					   }
				   } else {
					   UtilLog.logChunked(TAG, "activityType == Constants.NAVIGATION_TYPE_MAIN");
					   // The parent handles the back key for main-tab screens. A
					   // NullPointerException is caught; if the parent is null, this activity
					   // finishes, and otherwise the key is simply consumed.
					   try {
						   return getParent ().onKeyDown (keyCode, event);
					   } catch (NullPointerException e) {
						   if(this.getParent()==null){
							   finish();
						   }
					   }
				   }
			   }
			   // The back key is always consumed here, so super.onKeyDown never sees it.
			   return true;
		   }

		   return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 设置actionbar类型
	 * @param activityType
	 */
	public void setActivityType(byte activityType) {
		this.activityType = activityType;
	}

	public byte getActivityType() {
		return activityType;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// Page tracking by TAG; paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		UtilLog.logDebug("mobevent", "onResume ~~~~  "+TAG);
		JPushInterface.onResume(this);
		
		// Registers this activity with the shared app on every resume; onDestroy removes it.
		mApp.addActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		UtilLog.logDebug("mobevent", "onPause ~~~~  "+TAG);
		JPushInterface.onPause(this);
	}
	@Override
	public void onDestroy() {
		// Same test as in onCreate, so the receiver is unregistered only if it was registered.
		if(mContext==this){
			unregisterReceiver(mExitAppReceiver);
		}
		if(mApp!=null)
			mApp.removeActivity((Activity) mContext);
		super.onDestroy();
	}
	
	protected void hideSoftKeyBoard(View view) {
		Util.hideKeyboard(this);
		Util.hideKeyboard(this, view);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		UtilLog.logChunked(TAG, TAG+"-->"+"onStart()");
	}
	@Override
	protected void onStop() {
		// The keyboard is hidden for the window and for baseLayout before the activity stops.
		Util.hideKeyboard(this);
		if (null != baseLayout) {
			Util.hideKeyboard(this, baseLayout);
		}
		super.onStop();
		UtilLog.logChunked(TAG, TAG + "-->" + "onStop()");
	}
	public void showDialogLoading(boolean cancelable) {
		Util.showLoadingDialog(this, cancelable);
	}
	public void showDialogUploading(boolean cancelable) {
		Util.showUploadingDialog(this, cancelable);
	}
	public void stopDialogLoading() {
		Util.postDialogUpdate();
	}

	/**
	 * 去登陆
	 */
	public static void gotoLogin(Activity context) {
		UtilLog.logChunked("gotologin", "去登陆========================");
		// A null context falls back to the MainPreRegistAndWeiChatLoginActivity instance; if that
		// is null as well, nothing is started.
		Activity activity = context == null ? MainPreRegistAndWeiChatLoginActivity.getInstance() : context;
		Intent mIntent = activity == null ? null : new Intent(activity, MainLoginActivity.class);

		// An embedded activity starts login through its parent, so request code 102 and the result
		// go to the parent.
		if (activity != null)
			if (activity.getParent() != null) {
				activity.getParent().startActivityForResult(mIntent, 102);
				activity.getParent().overridePendingTransition(R.anim.push_bottom_in,R.anim.steady);
			} else {
				activity.startActivityForResult(mIntent, 102);
				activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.steady);
			}
	}

	/** 去登陆，并把 requestCode 以 resultCode 传给登陆页 */
	public static void gotoLogin(Activity context, int requestCode) {
		UtilLog.logChunked("gotologin", "去登陆========================222");
		Activity activity = context == null ? MainPreRegistAndWeiChatLoginActivity.getInstance() : context;
		if (activity == null)
			return;
		Intent mIntent = new Intent(activity, MainLoginActivity.class);
		// The caller's requestCode travels as the "resultCode" extra; the request code actually
		// used is still 102.
		mIntent.putExtra("resultCode", requestCode);

		if (activity != null)
			if (activity.getParent() != null) {
				activity.getParent().startActivityForResult(mIntent, 102);
				activity.getParent().overridePendingTransition(R.anim.push_bottom_in,R.anim.steady);
			} else {
				activity.startActivityForResult(mIntent, 102);
				activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.steady);
			}
	}

	/** 打开认证  */
	public static void gotoNameAuthentic(Activity context, String from) {
		// Request code 103. The from value picks the animation: slide up from the bottom for the
		// tab or login screens (and, without a parent, the seller transfer detail screen), and
		// slide left otherwise.
		Activity activity = context;
		Intent mIntent = new Intent(activity, MeCardInvalidateActivity.class);
		mIntent.putExtra("from", from);
		if (activity != null)
			if (activity.getParent() != null) {
				activity.getParent().startActivityForResult(mIntent, 103);
				if (MainTabActivity.class.getSimpleName().equals(from)
						|| MainLoginActivity.class.getSimpleName().equals(from))
					activity.getParent().overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
				else
					activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				activity.startActivityForResult(mIntent, 103);
				if (MainTabActivity.class.getSimpleName().equals(from)
						|| MainLoginActivity.class.getSimpleName().equals(from) 
						|| TransferDetailSellerActivity.class.getSimpleName().equals(from))
					activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.steady);
				else
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
	}
	/**
	 * 执行昨动画后的 启动
	 * @param intent
	 */
	public void startActivityForAnima(Intent intent) {
		startActivityForAnima(intent,null);		
	}
	/**
	 * 执行昨动画后的 启动
	 * @param parentActivity 父activity
	 * @param intent
	 */
	public void startActivityForAnima(Intent intent,Activity parentActivity) {
		// A null intent is ignored. When parentActivity is given, that activity starts the target
		// and plays the left-slide animation, so an embedded screen can launch through its host.
		if(intent==null)
			return;
		if(parentActivity!=null){
			UtilLog.logChunked(TAG, "parentActivity != null");
			UtilLog.logChunked(TAG, "parentActivity = "+parentActivity.getClass().getSimpleName());
			parentActivity.startActivity(intent);	
			parentActivity
			.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			
		}else{	
			UtilLog.logChunked(TAG, "parentActivity == null");
			startActivity(intent);	
			this
			.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
	protected void startActivityForResultAndAnima(Intent intent,int requestCode) {
		startActivityForResultAndAnima(intent, requestCode,null);
	}

	protected void startActivityForResultAndAnima(Intent intent,int requestCode,Activity parentActivity) {
		// Same rules as startActivityForAnima, but the launch goes through startActivityForResult
		// so the result comes back to whichever activity started it.
		if(intent==null)
			return;
		if(parentActivity!=null){
			UtilLog.logChunked(TAG, "parentActivity != null");
			UtilLog.logChunked(TAG, "parentActivity = "+parentActivity.getClass().getSimpleName());
			parentActivity.startActivityForResult(intent,requestCode);
			parentActivity
			.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}else{	
			UtilLog.logChunked(TAG, "parentActivity == null");
			startActivityForResult(intent,requestCode);
			this
			.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}	
	/**
	 * Sets up a main-tab screen: back is handed to the parent, the back button is hidden, and
	 * swipe-to-finish is disabled.
	 */
	protected void initMainTab(){
		setActivityType((byte) 0);
		hideBackNavigation();
		setFlingFinishEnabled(false);
	}
	
	/**
	 * Restyles the header with a white background, dark title and right text, and the new back
	 * icon, and hides the bottom line; it does nothing when there is no BaseLayout.
	 */
	public void setNewHeaderBarStyle(){
		if(baseLayout==null)
			return ;
		if(baseLayout.backImage!=null)
			baseLayout.backImage.setImageResource(R.mipmap.icon_back_new);
		if(baseLayout.titleText!=null)
			baseLayout.titleText.setTextColor(Color.parseColor("#0b182f"));
		if(baseLayout.rightText1!=null)
			baseLayout.rightText1.setTextColor(Color.parseColor("#0b182f"));
		baseLayout.headerBar.setBackgroundColor(Color.parseColor("#ffffff"));
		if(baseLayout.bottomLine!=null)
			Util.setGone(new View[]{baseLayout.bottomLine});
	}


	/**
	 * 设置要分享的内容
	 * @param sharedInfo
	 */
	protected void setShareContent(final GenericSharedInfoEntity sharedInfo){
		// sharedInfo must be non-null; a null wxSharedInfo leaves the share state unchanged.
		WxSharedInfoEntity info=sharedInfo.wxSharedInfo;
		if(info!=null){
			setShareContent(info);
		}
	}
	protected void setShareContent(final GenericSharedInfoEntity sharedInfo, String from, String entryId){
		WxSharedInfoEntity info=sharedInfo.wxSharedInfo;
		if(info!=null){
			info.id = entryId;
			info.from = from;
			setShareContent(info);
		}
	}

	/**
	 * sharedInfo must be non-null here; from and id are stamped on it before the common setup.
	 */
	protected void setShareContent(final WxSharedInfoEntity sharedInfo, String from, String entryId){
		sharedInfo.from = from;
		sharedInfo.id = entryId;
		setShareContent(sharedInfo);
	}
	protected void setShareContent(final WxSharedInfoEntity sharedInfo){
		if(sharedInfo!=null){
			// Looked up through findViewById, so inside baseLayout when one exists.
			bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
			rlShare = (RelativeLayout) findViewById(R.id.rlShare);
			if(rlShare!=null){

			}
			// 分享用view 预先获取好，以免每次share都去加载
			pickerShareView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_share,bottomSheet,false);
			TextView mSharewechat =  (TextView) pickerShareView.findViewById(R.id.tv_share_wechat);
			TextView mSharewechatfriend =  (TextView) pickerShareView.findViewById(R.id.tv_share_wechatfriend);
			TextView mCopyUrl =  (TextView) pickerShareView.findViewById(R.id.tv_share_link);
			// rlShare opens the sheet; the three sheet buttons share to WeChat, share to Moments,
			// or copy the link. A null rlShare is skipped.
			this.setClickListen(this, rlShare,mSharewechat,mSharewechatfriend,mCopyUrl);


			//设置wechat的分享内容
			if(sharedInfo!=null){
				shareParams.setTitle(sharedInfo.title);
				shareParams.setText(sharedInfo.content);
				shareParams.setShareType(Platform.SHARE_WEBPAGE);
				shareParams.setUrl(sharedInfo.link);
				shareLinkUrl = sharedInfo.link;
				if(!UtilString.isEmpty(sharedInfo.from)){
					// For example, from "news" with id "42" gives tags ["news","42"], and an empty
					// id gives ["news"]. An empty from leaves the tags unchanged, so tags from an
					// earlier setShareContent call stay on the reused shareParams.
					String[] tags = UtilString.isEmpty(sharedInfo.id)?new String[]{sharedInfo.from}:new String[]{sharedInfo.from,sharedInfo.id};
					shareParams.setTags(tags);
				}

				shareParams.setImageUrl(sharedInfo.iconUrl);
			}


			// The listener is built here and again before every share in addWXPlatform.
			initSharePlatfromActionListener();
		}
	}

	private void initSharePlatfromActionListener() {
		// arg1 carries the outcome set by the listener below (1 complete, 2 error, 3 cancel), arg2
		// the platform action, and obj the platform or the error.
		shareHandelrCallback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				String text = UtilString.actionToString(msg.arg2);

				switch (msg.arg1) {
				case 1: 
				{ 
					text = ((Platform) msg.obj).getName() + " completed at " + text;
					UtilLog.logDebug("shareTag", "分享成功");
					// The tags are read from shareParams when the callback runs, so they reflect
					// the most recent setShareContent call.
					String[] data = shareParams.getTags();
					UtilLog.logDebug("shareTag", "tags: " + (data == null ? 0 : data.length));
					if (data != null && data.length > 0 && !UtilString.isEmpty(data[0])) {
						String from = data[0];
						String entryId = "";
						if(data.length > 1){
							entryId = data[1];
						}
						// 按分享来源上报分享成功事件
						switch (from) {
						case "luyan":
							UtilIntent.showRewardPoint("1290", entryId, BaseActivity.this.getSupportFragmentManager());
							break;
						case "dz":
							UtilIntent.showRewardPoint("1230", entryId, BaseActivity.this.getSupportFragmentManager());
							break;
						case "big":
							UtilIntent.showRewardPoint("1231", entryId, BaseActivity.this.getSupportFragmentManager());
							break;
						case "news":
							UtilIntent.showRewardPoint("1240", entryId, BaseActivity.this.getSupportFragmentManager());
							break;
						default:
							break;
						}

						UtilLog.logDebug("shareTag", "from: " + from);
					}
				} 
				break;
				case 2:
				{
					UtilLog.logDebug("shareTag", "分享失败");
					// 失败 
					text = "分享失败";
					// Matched by the thrown exception's simple class name; both cases use the same
					// string resource, and any other error keeps the generic text.
					if("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())){
						text = BaseActivity.this.mContext.getString(R.string.wechat_client_inavailable);
					}else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())){
						text = BaseActivity.this.mContext.getString(R.string.wechat_client_inavailable);
					}
					
				}

				break;
				case 3:

				{ 
					// 取消
					text = ((Platform) msg.obj).getName() +
					" canceled at " + text; 
				} 
				break; 
				}
				// Every outcome ends in a toast, which is skipped if the text is empty or the
				// activity is finishing.
				toast(text);
				return false;
			}
		};

		sharePlatformActionListener = new PlatformActionListener() {
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
				// Each listener callback wraps its outcome in a Message and sends it through
				// UIHandler, so all handling happens in shareHandelrCallback.
				Message msg = new Message();
				msg.arg1 = 1; 
				msg.arg2 = action; 
				msg.obj = plat;
				UIHandler.sendMessage(msg, shareHandelrCallback); 
			} 

			public void onError(Platform plat, int action, Throwable t) { 
				// 打印错误信息,print the error msg
				t.printStackTrace();
				// 错误的时候也会走这里（在没有安装客户端的时候）
				Message msg = new Message();
				msg.arg1 = 2; 
				msg.arg2 = action; 
				msg.obj = t;
				UIHandler.sendMessage(msg, shareHandelrCallback); 
			} 

			public void onCancel(Platform plat, int action) {
				Message msg = new Message();
				msg.arg1 = 3; 
				msg.arg2 = action; 
				msg.obj = plat;
				UIHandler.sendMessage(msg, shareHandelrCallback); 
			} 
		}; 
	}

	@Override
	public void onBackPressed() {
		// With the sheet showing, back steps it down one level: expanded goes to peek, and peek or
		// any other state dismisses it. Closing from expanded therefore takes two presses.
		if (bottomSheet != null && bottomSheet.isSheetShowing()) {
			BottomSheetLayout.State state = bottomSheet.getState();
			if (state == BottomSheetLayout.State.EXPANDED) {
				bottomSheet.peekSheet();
			} else {
				bottomSheet.dismissSheet();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Header ids come from BaseLayout, while the share ids come from pickerShareView and
		// rlShare wired in setShareContent.
		switch (v.getId()) {
		case R.id.rlShare:
			UtilLog.logDebug("share", "onClick---");
			showShareBottom();
			break;
		case R.id.btn_right2:
		case R.id.img_right2:
			handleHeaderEvent1();
			break;
		case R.id.tv_right1:
		case R.id.img_right1:
			handleHeaderEvent();
			break;
		case R.id.iv_back:
			this.exit();
			break;

		case R.id.tv_share_wechat:
			MobEvent.trackEvent(null, 29);
			try {
				// Extra tracking runs only when the runtime class is named DetailActivity; any
				// exception is printed and ignored.
				if("DetailActivity".equals(this.getClass().getSimpleName())){
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_share_wechat_click");
					MobEvent.trackEvent(null, 28);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			addWXPlatform("Wechat");
			// Needs bottomSheet, which setShareContent assigns.
			if (bottomSheet.isSheetShowing()) {
				bottomSheet.dismissSheet();
			}

			break;
		case R.id.tv_share_wechatfriend:
			MobEvent.trackEvent(null, 30);
			try {
				if("DetailActivity".equals(this.getClass().getSimpleName())){
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_share_moments_click");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			addWXPlatform("WechatMoments");
			if (bottomSheet.isSheetShowing()) {
				bottomSheet.dismissSheet();
			}
			break;

		case R.id.tv_share_link:


			MobEvent.trackEvent(null, 31);
			try {
				if("DetailActivity".equals(this.getClass().getSimpleName())){
					MobEvent.trackUmengEvent(mContext, "dxzfitem_detail_page_share_copy_URL_click");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ClipboardManager clip = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

			// An empty or missing share link copies the default link instead.
			if(UtilString.isEmpty(shareLinkUrl)){
				clip.setPrimaryClip(ClipData.newPlainText("data","http://m.sharelink.example"));
			}else{
				clip.setPrimaryClip(ClipData.newPlainText("data",shareLinkUrl));
			}
			toast("分享内容已经复制成功");
			if (bottomSheet.isSheetShowing()) {
				bottomSheet.dismissSheet();
			}
			break;
		}
	}

	protected void showShareBottom() {
		// Toggles the sheet. Showing it needs pickerShareView from setShareContent.
		if (bottomSheet.isSheetShowing()) {
			bottomSheet.dismissSheet();
		} else {
			if("BDDetailActivity".equals(this.getClass().getSimpleName())){
				MobEvent.trackEvent(null, 286);
			}
			bottomSheet.showWithSheetView(pickerShareView);
		}
	}

	/**
	 * Appends the current time in milliseconds to type; for example, "webpage" at 1000 ms gives
	 * "webpage1000", and a null type gives just "1000".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	protected void addWXPlatform(String platformName) {
		try {
			// platformName is "Wechat" or "WechatMoments" from onClick. The listener is rebuilt
			// before each share, and any exception is printed and swallowed, so a failure here
			// shows no toast.
			Platform sp = ShareSDK.getPlatform(platformName);
			initSharePlatfromActionListener();
			sp.setPlatformActionListener(sharePlatformActionListener); // 设置分享事件回调
			// 执行图文分享
			sp.share(shareParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
