package com.jalbetia.finance.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.BaseSDKActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeAboutActivity;
import com.jalbetia.finance.activity.me.MeCardInvalidateActivity;
import com.jalbetia.finance.activity.tool.UpdateActivity;
import com.jalbetia.finance.model.Configuration;
import com.jalbetia.finance.model.MessageUnread;
import com.jalbetia.finance.model.SystemSettings;
import com.jalbetia.finance.model.Upgrade;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.model.UserHost;
import com.jalbetia.finance.model.UserPassport;
import com.jalbetia.finance.model.UserSetting;
import com.jalbetia.finance.model.UserWebPassport;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilSP;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.UtilVars;
import com.jalbetia.finance.view.MyDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class RoadShowApp extends Application {

	private static RoadShowApp instance;
	public UtilMethod utilMethod = new UtilMethod(this);
	public MyDialogFragment loadingDialog;
	public MyDialogFragment waitDialog;
	private String listCacheDir = "";
	private String trackEventCacheDir = "";
	public boolean openBuyPage1OnResume = false;
	public boolean openBuyPage2OnResume = false;
	public boolean openSellPage0OnResume = false;
	public boolean dxzfBidCancelled = false;
	public String smsVerifyCode = "";//提示语
	public long timeoutMillis = 30 * 1000;
	public int myTransferPage = 0;
	
	public String smsVerifyMobile;

	/** MainSiftActivity's filter: industries as JSON, PE and price-difference ranges. */
	public boolean siftEnabled;
	public String siftIndustry, siftPeLow, siftPeHigh, siftPeOther, siftPdrLow, siftPdrHigh;

	public void clearSift() {
		siftEnabled = false;
		siftIndustry = siftPeLow = siftPeHigh = siftPeOther = siftPdrLow = siftPdrHigh = null;
	}

	public static User currentUser = null;//临时保存

	public static UserSetting userSetting;
	public static UserHost userHost = null;
	public static UserPassport userPassport = null;
	public static UserWebPassport userWebPassport = null;
	
	public static SystemSettings systemSettings;
	public static Configuration configuration;
	public static Upgrade upgrade;

	public static RoadShowApp getInstance() {
		return instance;
	}
	//处理事例
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 51://验证码超时提示
					getInstance().smsVerifyCode = "验证码超时,请重新获取";
					break;

				case 52://关闭LoadingDialog
					if (getInstance().loadingDialog != null && getInstance().loadingDialog.isVisible()) {
						getInstance().loadingDialog.dismissAllowingStateLoss();
					}
					if (getInstance().waitDialog != null && getInstance().waitDialog.isVisible()) {
						getInstance().waitDialog.dismissAllowingStateLoss();
					}
					break;

				case 53:
					getInstance().sendBroadcast(new Intent("com.jalbetia.finance.intent.action.upload.image.success"));
					break;

				case 56:
					if (userSetting.cancelUpdateTime < 3 || msg.arg1 == 100) {
						Upgrade upgrade = (Upgrade) msg.obj;
						Intent intent = new Intent(getInstance(), UpdateActivity.class);
						intent.putExtra("upgrade", upgrade);
						if (msg.arg1 == 100) {
							intent.putExtra("from", MeAboutActivity.class.getSimpleName());
						} else if (msg.arg1 == 101) {
							intent.putExtra("from", MainTabActivity.class.getSimpleName());
						}
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getInstance().startActivity(intent);
					}
					break;
				case 57:// 强制更新
					Upgrade upgrade = (Upgrade) msg.obj;
					Intent intent = new Intent(getInstance(), UpdateActivity.class);
					intent.putExtra("upgrade", upgrade);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除已有的其它activity，避免覆盖
					getInstance().startActivity(intent);
					break;

				case 58://关闭对话框
					if (getInstance().loadingDialog != null && getInstance().loadingDialog.isVisible()) {
						getInstance().loadingDialog.dismissLoading();
					}
					if (getInstance().waitDialog != null && getInstance().waitDialog.isVisible()) {
						getInstance().waitDialog.dismissLoading();
					}
					sendEmptyMessageDelayed(52, 350);// 350毫秒后自动关闭
					break;

				case 59:
					if (Util.isNetConn(getInstance()) == false) {
						return;
					}
					if (isLoggedIn() == false) {
						return;
					}
					if (Util.isAppInForeground(getInstance()) == false) {
						return;
					}
					if (userHost != null) {
						UtilLog.logChunked("RoadShowApp",
								"mUserHost.id = " + userHost.id);
						UtilLog.logChunked("RoadShowApp",
								"mUserHost.mobile = " + userHost.mobile);
					}
					requestUnreadMessages();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 使用timer开启一个长轮询服务
	 */
	public final static Timer timer = new Timer();//定时器延时就去轮询
	private TimerTask pollTask = new TimerTask() {
		@Override
		public void run() {
			handler.sendEmptyMessage(59);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		instance = (RoadShowApp) getApplicationContext();
		toastMgr.builder.init(getInstance());//得到文案提示
		listCacheDir = getListCacheDir();//得到缓存目录
		timer.schedule(pollTask, 10, UtilVars.requestIntervalMillis);//定时轮询

		//JPush push notification  程序初始化设置  注册极光
		JPushInterface.setDebugMode(false);//是否允许打印调试信息，生产环境要改为false
		JPushInterface.init(this);
		if (userSetting == null) {
			initUserSetting();
		}
		String json = Util.getDeviceInfoJson(this);
		UtilLog.logChunked("RoadShowApp", json);
		
		SDKInitializer.initialize(this);
		
		MobEvent.trackEvent(null, 69);
	}

	/**
	 * 设置提示语，延时后替换为验证码超时提示
	 * @param smsVerifyCode
	 */
	public void setSmsVerifyCodeWithTimeout(String smsVerifyCode, long delayMillis) {
		this.smsVerifyCode = smsVerifyCode;
		handler.sendEmptyMessageDelayed(51, delayMillis);
	}
	/**
	 * 取消延时提示并设置提示语
	 * @param smsVerifyCode
	 */
	public void cancelSmsVerifyCodeTimeout(String smsVerifyCode) {
		handler.removeMessages(51);
		handler.removeCallbacksAndMessages(null);
		this.smsVerifyCode = smsVerifyCode;
	}

	private boolean pendingFinish = false;

	public boolean isPendingFinish() {
		return pendingFinish;
	}
	public void setPendingFinish(boolean pendingFinish) {
		this.pendingFinish = pendingFinish;
	}
	/**
	 * 将activity推入activityStack栈顶
	 * @param act
	 */
	public void addActivity(Activity act) {
		boolean found = false;
		for(int i=0;i<activityStack.size();i++) {
			if (activityStack.get(i) == act) {
				found = true;
				break;
			}
		}
		if (found == true) {
			return;
		}
		if (act instanceof BaseActivity) {
			if (((BaseActivity) act).getActivityType() == 1) {
				activityStack.add(act);
			}
		} else if (act instanceof BaseSDKActivity) {
			if (((BaseSDKActivity) act).getType() == 1) {
				activityStack.add(act);
			}
		}
	}

	/**
	 * 从activityStack栈中移除指定activity
	 * @param act
	 */
	public void removeActivity(Activity act) {
		boolean found = false;
		for(int i=0;i<activityStack.size();i++) {
			if (activityStack.get(i) == act) {
				found = true;
				break;
			}
		}
		if (found == true) {
			activityStack.remove(act);
		}
	}

	public void finishAllActivities() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
	}

	public void initUserSetting() {
		userSetting = new UtilSP(this).getObject("sp_user_setting", UserSetting.class);
		if (userSetting == null) {
			userSetting = new UserSetting();
			userSetting.isMsgSound = true;
			userSetting.isMsgVibrator = true;
			userSetting.cancelUpdateTime = 0;
			new UtilSP(instance).saveObject("sp_user_setting", userSetting);
		}
	}
	public List<Activity> activityStack = new ArrayList<>();
	public boolean peiZiBidCancelled = false;
	public String appChannel = "";
	public String appVersion = "";
	public String deviceToken = "";
	public String lastVersionCode = "0";
	public String lastLoginPhone = "";
	public String lastCity = "";

	/**
	 * 退出程序
	 */
	public void exitApp() {
		finishAllActivities();
		sendBroadcast(new Intent("com.jalbetia.finance.intent.action.EXIT_APP"));
		MobclickAgent.onKillProcess(this);//开发者如果需要做错误处理，可在退出回调接口onKillProcess方法中实现。
		try {
			if (timer != null) {
				timer.cancel();//释放所有资源
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MobEvent.trackEvent(null, 69);
		System.exit(0);
	}

	/**
	 * 处理保存对象
	 * @param ser
	 * @param file
	 * @param dirPath 为空时使用列表缓存目录
	 */
	public void saveObjectToDir(final Serializable ser, final String file, String dirPath) {
		final String dir = UtilString.isEmpty(dirPath) ? listCacheDir : dirPath;
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileOutputStream fos = null;
				ObjectOutputStream oos = null;
				try {
					UtilLog.logChunked("RoadShowApp", "saveObject 开始 : ser =" + ser);
					UtilLog.logChunked("RoadShowApp", "saveObject 开始 : file =" + file);
					File dirPath = new File(dir);//得到目录路径
					if (!dirPath.exists()) {//如果不存在该目录
						dirPath.mkdirs();//创建
					}
					File saveFile = new File(dir, file);//再建一个文件
					fos = new FileOutputStream(saveFile,false);
					oos = new ObjectOutputStream(fos);//文件输出流,并写入
					oos.writeObject(ser);
					oos.flush();
					UtilLog.logChunked("RoadShowApp", "saveObject 成功 : " + file);
				} catch (Exception e) {
					UtilLog.logChunked("RoadShowApp", "saveObject 出现问题 : " + file);
					e.printStackTrace();
				} finally {
					try {
						oos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * 保存对象
	 * @param ser
	 * @param file
	 */
	public void saveObject(final Serializable ser, final String file) {
		saveObjectToDir(ser, file, null);//内部调用
	}
	/**
	 * Read Object
	 *
	 * @param dirPath 为空时使用列表缓存目录
	 * @param file
	 */
	public Serializable readObject(String dirPath, String file) {
		final String dir = UtilString.isEmpty(dirPath) ? listCacheDir : dirPath;
		if (!fileExists(dir, file)) {
			return null;
		}
		Serializable ser = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		File readFile = null;
		try {
			readFile = new File(dir, file);
			fis = new FileInputStream(readFile);
			ois = new ObjectInputStream(fis);
			UtilLog.logChunked("RoadShowApp", "readObject成功");
			ser = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			if (readFile != null) {
				readFile.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ser;
	}

	/**
	 * 从列表缓存目录读取对象
	 *
	 * @param file
	 */
	public Serializable readCacheObject(String file) {
		return readObject(null, file);
	}

	/**
	 * 该文件是否存在
	 *
	 * @param dirPath
	 * @param file
	 */
	public boolean fileExists(String dirPath, String file) {
		File dataFile = new File(dirPath, file);
		return dataFile.exists();
	}

	public boolean hasListCacheFile(String file) {
		return fileExists(listCacheDir, file);
	}

	/**
	 * 收到验证码的手机号
	 * @param mobile
	 */
	public void setSmsVerifyMobile(String mobile) {
		this.smsVerifyMobile = mobile;
	}

	/**
	 * 是否已登录
	 * @return boolean
	 */
	public static boolean isLoggedIn() {
		return getInstance().getUser2() != null;
	}
	/**
	 * mApp 保存并记录用户信息
	 * @param user
	 */
	public void onUserLogin(User user) {
		saveHostUser(user);
		saveUserPassport(user);
		saveUserWebPassport(user);
		currentUser = user;
		if (currentUser.data != null) {
			userHost = currentUser.data.hostUser;
			userPassport = currentUser.data.userPassport;
			userWebPassport = currentUser.data.webUserPassport;
		}
		Util.clearCacheAsync();
		sendBroadcast(new Intent("com.jalbetia.finance.intent.action.LOG_IN"));
	}
	/**
	 * mApp 注销用户登录
	 */
	public void logout2() {
		UtilLog.logChunked("RoadShowApp", "mApp 注销用户登录 logout()");
		new UtilSP(instance).clearPreferences("sp_HostUser");
		new UtilSP(instance).clearPreferences("sp_UserPassport");
		new UtilSP(instance).clearPreferences("sp_UserWebPassport");
		userHost = null;
		userPassport = null;
		userWebPassport = null;
		currentUser = null;
		Util.clearCacheAsync();
		sendBroadcast(new Intent("com.jalbetia.finance.intent.action.LOG_OUT"));
	}
	/**
	 * mApp 获取UserWebPassport
	 * @return
	 */
	public UserWebPassport getUserWebPassport() {
		return userWebPassport != null ? userWebPassport : new UtilSP(instance).getObject("sp_UserWebPassport", UserWebPassport.class);
	}
	/**
	 * mApp 获取UserHost
	 * @return
	 */
	public UserHost getUserHost() {
		return userHost != null ? userHost : new UtilSP(instance)
				.getObject("sp_HostUser", UserHost.class);
	}

	/**
	 * mApp 获取User：优先内存数据，否则由本地保存的数据建立
	 * @return
	 */
	public User getUser2() {
		UserHost userHost2 = new UtilSP(instance)
				.getObject("sp_HostUser", UserHost.class);
		UserPassport userPassport2 = new UtilSP(instance)
				.getObject("sp_UserPassport", UserPassport.class);
		UserWebPassport userWebPassport2 = new UtilSP(instance)
				.getObject("sp_UserWebPassport", UserWebPassport.class);
		if (currentUser != null) {
			return currentUser;
		}
		if (userHost2 == null && userPassport2 == null) {
			UtilLog.logChunked("RoadShowApp", "getUser()用户没有登录--> mUserHost == null && mUserPassport == null");
			return null;
		}
		User user = new User();
		user.data = new User.DataEntity();
		user.data.hostUser = userHost2;
		user.data.userPassport = userPassport2;
		user.data.webUserPassport = userWebPassport2;
		//存贮内存数据
		userHost = user.data.hostUser;
		userPassport = user.data.userPassport;
		userWebPassport = user.data.webUserPassport;
		currentUser = user;
		return user;
	}

	/**
	 * 请求用户资料，成功后保存HostUser
	 */
	public static void requestUserProfile() {
		Map<String, String> params = new TreeMap<>();
		params.put(HttpApi.commandKey, "userProfile.cmd");

		HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {
			public void onResponse(User result) {
				if (result.result == 1) {
					RoadShowApp.getInstance().saveHostUser(result);
				}
			}

			@Override
			public void handleResult(Object response) {
				onResponse((User) response);
			}
		}, new MyDefaultErrorListener());
	}
	//请求未读消息数量并广播结果
	public static void requestUnreadMessages() {
		Map<String, String> params = new TreeMap<>();
		params.put(HttpApi.commandKey, "unreadMessageAmount.cmd");
		HttpApi.requestWithoutCache(params, new MySuccessListener(params, MessageUnread.class) {

			public void onResponse(MessageUnread result) {
				if (result.result == 1 && result.data != null) {
					if (result.data.unreadMessageAmount > 0) {
						getInstance().sendBroadcast(new Intent("com.jalbetia.finance.intent.action.unread.message").putExtra("number", result.data.unreadMessageAmount));
					} else {
						getInstance().sendBroadcast(new Intent("com.jalbetia.finance.intent.action.not.unread.message"));
					}
				}
			}

			@Override
			public void handleResult(Object response) {
				onResponse((MessageUnread) response);
			}
		}, new MyDefaultErrorListener());
	}
	/**
	 * 保存用户的HostUser
	 */
	public void saveHostUser(User user) {
		if (user != null && user.data != null) {
			userHost = user.data.hostUser;
			new UtilSP(instance).saveObject("sp_HostUser", user.data.hostUser);
		}
	}

	/**
	 * 保存用户的UserPassport
	 */
	public void saveUserPassport(User user) {
		if (user != null && user.data != null) {
			userPassport = user.data.userPassport;
			new UtilSP(instance).saveObject("sp_UserPassport",
					user.data.userPassport);
		}
	}
	/**
	 * 保存用户的UserWebPassport
	 */
	public void saveUserWebPassport(User user) {
		if (user != null && user.data != null) {
			userWebPassport = user.data.webUserPassport;
			new UtilSP(instance).saveObject("sp_UserWebPassport",
					user.data.webUserPassport);
		}
	}
	/**
	 * 仅保存HostUser到本地，不更新内存数据
	 * @param host
	 */
	public void saveUserHost(UserHost host) {
		if (host != null) {
			new UtilSP(instance).saveObject("sp_HostUser", host);
		}
	}
	/**
	 * 更新用户信息
	 * @param userHost2
	 * @param userPassport2
	 * @param userWebPassport2
	 */
	public void saveUserInfo(UserHost userHost2, UserPassport userPassport2,
							 UserWebPassport userWebPassport2) {
		User user = new User();
		user.data = new User.DataEntity();
		user.data.hostUser = userHost2;
		user.data.userPassport = userPassport2;
		user.data.webUserPassport = userWebPassport2;
		onUserLogin(user);//记录用户信息
	}

	/**
	 * 请求系统设置，并先用缓存的结果更新
	 */
	public static void requestSystemSettings() {
		Map<String, String> params = new TreeMap<>();
		params.put(HttpApi.commandKey, "systemSettings.cmd");

		String json = HttpApi.requestWithCache(params, new MySuccessListener(params, SystemSettings.class, true) {
			public void onResponse(SystemSettings result) {
				if (result.result == 1) {
					getInstance().updateSystemSettings(result);
				}
			}

			@Override
			public void handleResult(Object response) {
				onResponse((SystemSettings) response);
			}
		}, new MyDefaultErrorListener());

		SystemSettings result = new Gson().fromJson(json, SystemSettings.class);
		if (result != null) {
			getInstance().updateSystemSettings(result);
		}
	}
	/**
	 * 更新系统设置系统升级检查
	 * @param result
	 */
	public void updateSystemSettings(SystemSettings result) {
		if (result != null && result.data != null) {
			updateConfiguration(result.data.configuration);//记录并更新 SystemSettings配置
			updateUpgrade(result.data.versionCheckResult);  //记录并更新 升级检查
			systemSettings = result;
			configuration = result.data.configuration;
			upgrade = result.data.versionCheckResult;
		}
	}
	/**
	 * 获取当前系统配置信息 configuration
	 * @return configuration
	 */
	public Configuration getConfiguration() {
		return configuration != null ? configuration : new UtilSP(instance).getObject("sp_configuration", Configuration.class);
	}

	/**
	 * 更新接口配置信息 UtilVars.
	 * 该接口配置信息更新于SystemSetting
	 * @param configuration
	 */
	public void updateConfiguration(Configuration configuration) {
		if (configuration != null) {
			this.configuration = configuration;// 更新 RoadShowApp.configuration
			UtilVars.pageSize = configuration.pageSize;// 更新接口分页数
			UtilVars.historyChatPageSize = configuration.historyChatPageSize;
			UtilVars.requestIntervalMillis = configuration.requestInterval * 1000;// 更新网络请求间隔
			if (UtilVars.requestIntervalMillis < 800 || UtilVars.requestIntervalMillis > 100000) {
				UtilVars.requestIntervalMillis = 30000;// 30秒
			}
			UtilLog.logChunked("RoadShowApp", "UtilVars.REQUEST_INTERVAL = " + UtilVars.requestIntervalMillis);
			new UtilSP(instance).saveObject("sp_configuration", this.configuration);// 本地存贮最新的配置信息
		}
	}
	/**
	 * 更新升级检查提示信息
	 * @param upgrade
	 */
	public void updateUpgrade(Upgrade upgrade) {
		if (upgrade != null) {
			this.upgrade = upgrade;
			new UtilSP(instance).saveObject("sp_upgrade", this.upgrade);
		}
	}
	/**
	 * 是否已经提交了感兴趣的内容
	 * @return
	 */
	public boolean isInterestingSubmitted() {
		if (isLoggedIn() == false) {
			return false;
		}
		if (UtilString.isEmpty(getInstance().getUserHost().submitInterestingTime)) {
			return false;
		}
		return true;
	}
	/**
	 * 检查用户的名片信息是否已认证，未认证时打开认证提示页
	 * @return
	 */
	public static boolean checkBusinessCardAuthed() {
		boolean isFirstAuthed = true;
		if (getInstance().getUserHost() != null) {
			if (getInstance().getUserHost().businessCardAuthed != 1) {
				isFirstAuthed = false;
				Intent intent = new Intent(getInstance(), MeCardInvalidateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getInstance().startActivity(intent);
			}
		} else {
			isFirstAuthed = false;
			Intent intent = new Intent(getInstance(), MeCardInvalidateActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getInstance().startActivity(intent);
		}
		return isFirstAuthed;
	}
	/**
	 * 名片是否已认证
	 */
	public boolean isBusinessCardAuthed() {
		return getUserHost() != null && getUserHost().businessCardAuthed == 1;
	}
	/**
	 * 发送检查升级方法
	 * @param from
	 */
	public void sendUpdateCheck(String from) {
		Message msg = Message.obtain();
		if (MeAboutActivity.class.getSimpleName().equals(from)) {
			msg.arg1 = 100;
		} else if (MainTabActivity.class.getSimpleName().equals(from)) {
			msg.arg1 = 101;
		} else {
			msg.arg1 = 101;
		}
		if (upgrade == null) {
			return;
		}
		if (upgrade.updateStatus == 0) {
			if (MeAboutActivity.class.getSimpleName().equals(from)) {
				Util.showToast(this, "当前版本已经是最新啦");
			}
		} else if (upgrade.updateStatus == 1) {
			msg.what = 56;
		} else if (upgrade.updateStatus == 2) {
			msg.what = 57;
		}
		msg.obj = upgrade;
		getInstance().handler.sendMessage(msg);
	}

	/**
	 * 自定义添加的toast信息的样式框
	 */
	public enum toastMgr {
		builder;
		private View toastView;
		private TextView tv;
		private Toast toast;
		private LinearLayout llBg;
		private LinearLayout llTitle;
		private ImageView ivTitle;
		private TextView tvToastTitle;

		/**
		 * @param cxt 上下文环境
		 */
		private void init(Context cxt) {
			toastView = LayoutInflater.from(cxt).inflate(R.layout.view_toast, null);
			llBg = (LinearLayout) toastView.findViewById(R.id.llBg);
			llTitle = (LinearLayout) toastView.findViewById(R.id.llTitle);
			ivTitle = (ImageView) toastView.findViewById(R.id.ivToastTitle);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBg.getLayoutParams();
			layoutParams.width = Util.getScreenWidth(cxt) / 3 * 2; // 屏幕宽度的三分之二
			llBg.setLayoutParams(layoutParams);
			tv = (TextView) toastView.findViewById(R.id.tv_toast);
			tvToastTitle = (TextView) toastView.findViewById(R.id.tvToastTitle);
			toast = new Toast(cxt);
			toast.setView(toastView);
		}

		/**
		 * 显示toast，不支持修改title
		 * @param resId 资源文件的id
		 * @param duration      toast显示的时间,如Toast.LENGTH_SHORT等
		 */
		public void display(int resId, int duration) {
			llTitle.setVisibility(View.GONE); // 没有title
			if (resId != 0) {
				tv.setText(resId);
				toast.setDuration(duration);
				toast.show();
			}
		}

		/**
		 * 显示toast，不支持修改title
		 * @param text
		 * @param duration
		 */
		public void display(CharSequence text, int duration) {
			llTitle.setVisibility(View.GONE);// 没有title
			if (text != null && text.length() != 0) {
				tv.setText(text);
				toast.setDuration(duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		/**
		 * 添加显示区域
		 * @param text
		 * @param duration
		 * @param gravity
		 * @param yOffset
		 */
		public void display(CharSequence text, int duration, int gravity,
							int yOffset) {
			llTitle.setVisibility(View.GONE);// 没有title
			if (text.length() != 0) {
				tv.setText(text);
				toast.setDuration(duration);
				toast.setGravity(gravity, 0, yOffset);
				toast.show();
			}
		}
		/**
		 * 显示toast
		 * @param title
		 * @param text
		 * @param duration
		 */
		public void display(CharSequence title, CharSequence text, int duration) {
			if (title != null && title.length() != 0) {
				tvToastTitle.setText(title);
				llTitle.setVisibility(View.VISIBLE);
			}
			if (text != null && text.length() != 0) {
				tv.setText(text);
				toast.setDuration(duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

		/**
		 * 显示toast
		 * @param title
		 * @param text
		 * @param duration
		 * @param isShowToastlogo
		 *  false 时隐藏标题图标
		 */
		public void display(CharSequence title, CharSequence text, int duration, boolean isShowToastlogo) {
			if (isShowToastlogo == false) {
				ivTitle.setVisibility(View.GONE);
			}
			if (title != null && title.length() != 0) {
				tvToastTitle.setText(title);
				llTitle.setVisibility(View.VISIBLE);
			}
			if (text != null && text.length() != 0) {
				tv.setText(text);
				toast.setDuration(duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * 返回列表缓存目录路径
	 * @return
	 */
	public String getListCacheDir() {
		if (UtilString.isEmpty(listCacheDir)) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				listCacheDir = Environment.getExternalStorageDirectory()
						+ "/roadshow/res/cache/list_cache";
				if (!new File(listCacheDir).exists()) {
					new File(listCacheDir).mkdirs();
				}
			} else {
				listCacheDir = instance.getCacheDir().getAbsolutePath()
						+ "/listcache";
			}
		}
		return listCacheDir;
	}

	public String getTrackEventCacheDir() {
		if (UtilString.isEmpty(trackEventCacheDir)) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				trackEventCacheDir = Environment.getExternalStorageDirectory()
						+ "/roadshow/res/cache/trackevent";
				if (!new File(trackEventCacheDir).exists()) {
					new File(trackEventCacheDir).mkdirs();
				}
			} else {
				trackEventCacheDir = instance.getCacheDir().getAbsolutePath()
						+ "/trackevent";
			}
		}
		return trackEventCacheDir;
	}
}
