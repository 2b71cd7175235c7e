/*
 * Static helpers that build Intents and start the app's screens, so callers pick a screen by
 * home-page position, point-task type or URL instead of by class. Most paths send tracking events
 * through MobEvent before starting an activity. Several paths first check login, business-card or
 * user-type state on the RoadShowApp singleton. openAuthStatusPage and loadSystemSettings send
 * requests through HttpApi and act only inside the success callback, so their navigation or stored
 * settings come after the caller has returned. The class holds no state of its own.
 */
package com.jalbetia.finance.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.TabProjActivity;
import com.jalbetia.finance.activity.bigdeal.BigDealListActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.dxzf.DxzfCategoryActivity;
import com.jalbetia.finance.activity.dxzf.DxzfListActivity;
import com.jalbetia.finance.activity.dxzf.DxzfPeiziNewActivity;
import com.jalbetia.finance.activity.dxzf.SPToDxzfDetailActivity;
import com.jalbetia.finance.activity.fundservice.AgencyIntroActivity;
import com.jalbetia.finance.activity.fundservice.PindanActivity;
import com.jalbetia.finance.activity.home.FuyingListActivity;
import com.jalbetia.finance.activity.intelligence.IntelligenceSaleActivity;
import com.jalbetia.finance.activity.luyan.LuyanHomeSignUpActivity;
import com.jalbetia.finance.activity.luyan.LuyanPublishActivity;
import com.jalbetia.finance.activity.main.LoginInvestPreferActivity;
import com.jalbetia.finance.activity.me.InvestPreferActivity;
import com.jalbetia.finance.activity.me.InvestProfitActivity;
import com.jalbetia.finance.activity.me.MeCardInvalidateActivity;
import com.jalbetia.finance.activity.me.MeEmailSetActivity;
import com.jalbetia.finance.activity.me.MeFeedbackActivity;
import com.jalbetia.finance.activity.microfinance.AuthingActivity;
import com.jalbetia.finance.activity.microfinance.MicroFinanceActivity;
import com.jalbetia.finance.activity.point.MainPointActivity;
import com.jalbetia.finance.activity.point.PointDetailActivity;
import com.jalbetia.finance.activity.stockpledge.StockPledgePublishActivity;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.activity.store.UtilWebView;
import com.jalbetia.finance.activity.tool.NewsListActivity;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.activity.tool.QuoteMainActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.base.InterfaceDialogClickListener;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.SystemSettings;
import com.jalbetia.finance.model.microfinance.AuthStatus;
import com.jalbetia.finance.model.point.PointTaskItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class IntentUtil {
	/**
	 * 打开投资偏好页
	 * @param context
	 */
	public static void openLoginInvestPrefer(Context context) {
		Intent intent = new Intent(context, LoginInvestPreferActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 按首页功能位置跳转到对应页面
	 * @param context
	 * @param position 功能位置
	 * @param activity
	 * @param fragmentManager
	 */
	public static void openHomeFunction(final Context context, int position, Activity activity, FragmentManager fragmentManager) {
		// position is the home-page function slot; values outside 1 to 14 reach default and do
		// nothing. Each case sends its fixed tracking ids first and then starts its screen. Where
		// activity is non-null, the push-left animation replaces the default transition.
		switch (position) {
		case 1:
			MobEvent.trackUmengEvent(context, "homepage_dxzf_click");
			MobEvent.trackEvent(null, 42);
			Intent dxzfList = new Intent(context, DxzfListActivity.class);
			context.startActivity(dxzfList);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		//行业 + 公司
		case 2:
			MobEvent.trackUmengEvent(context, "homepage_industry_news_click");
			MobEvent.trackEvent(null, 1);
			Intent newsList = new Intent(context, NewsListActivity.class);
			context.startActivity(newsList);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		//配资
		case 3:
			MobEvent.trackEvent(null, 2);
			MobEvent.trackEvent(null, 172);
			// Gate: a logged-in user with an authed business card goes straight in, and
			// dxzfPeiziType=2 is passed to the screen. A logged-in user without an authed card is
			// sent to card verification. Anyone not logged in goes to login with request code 102.
			if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
				Intent dxzfPeizi = new Intent(context, DxzfPeiziNewActivity.class);
				dxzfPeizi.putExtra("dxzfPeiziType", 2);
				context.startActivity(dxzfPeizi);
				if (activity != null) {
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
				// 验证名片
				BaseActivity.gotoNameAuthentic(activity, "MainTabActivity");
			} else {
				// 跳转到登录
				BaseActivity.gotoLogin(activity, 102);
			}
			break;
		//报价
		case 4:
			MobEvent.trackUmengEvent(context, "homepage_quote_tool_click");
			MobEvent.trackEventById(396);
			Intent quoteIntent = new Intent(context, QuoteMainActivity.class);
			context.startActivity(quoteIntent);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		//机构查询
		case 5:
			MobEvent.trackEvent(null, 176);
			MobEvent.trackUmengEvent(context, "homepage_jgcx_click");
			Intent agencyIntent = new Intent(context, AgencyIntroActivity.class);
			context.startActivity(agencyIntent);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		//股票质押 
		case 6:
			MobEvent.trackUmengEvent(context, "homepage_gpzy_click");
			MobEvent.trackUmengEvent(context, "homepage_release_gpzy_click");
			MobEvent.trackEventById(167);
			MobEvent.trackEvent(null, 173);
			// Only user types 4, 5 and 8 may open the publish screen. Every other type gets a
			// dialog whose positive button dials customer service. This is the same rule and
			// dialog as openStockPledgePublish.
			int userType = RoadShowApp.getInstance().getUserHost().userType;
			if(userType == 5 || userType == 4 || userType == 8) {
				Intent gpzyIntent = new Intent(context, StockPledgePublishActivity.class);
				context.startActivity(gpzyIntent);
			} else {
				InterfaceDialogClickListener dialogClickListener = new InterfaceDialogClickListener(){

					@Override
					public void onNeutralClick(View view, MyDialogFragment dialog) {

					}

					@Override
					public void onPositiveClick(View view, MyDialogFragment dialog) {
						dialog.dismiss();
						// Uses the configured service number when the configuration is loaded and
						// holds a non-empty value; otherwise it falls back to the built-in number.
						String serviceMobile = "";
						if (RoadShowApp.getInstance().configuration != null) {
							serviceMobile = RoadShowApp.getInstance().configuration.serviceMobile;
						}
						if (UtilString.isEmpty(serviceMobile)) {
							serviceMobile = "010-55501234";
						}

						UtilIntent.dialNumber(context, serviceMobile);
					}

					@Override
					public void onNegativeClick(View view, MyDialogFragment dialog) {
						dialog.dismiss();
					}
				};
				Util.showDialogWithButtons(fragmentManager, R.layout.dialog_title_msg_positive, "", "您没有发布该项目权限，请与客服人员联系", "联系云岚", "取消", dialogClickListener);
			}
			break;
		//路演 
		case 7:
			MobEvent.trackUmengEvent(context, "homepage_lydy_click");
			MobEvent.trackEvent(null, 174);
			Intent luyanIntent = new Intent(context, LuyanHomeSignUpActivity.class);
			MobEvent.trackEventById(171);
			context.startActivity(luyanIntent);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		//拼单 
		case 8:
			// The same login and business-card gate as position 3, but no tracking event is sent
			// first.
			if (RoadShowApp.getInstance().isLoggedIn() && RoadShowApp.getInstance().isBusinessCardAuthed()) {
				Intent pindanIntent = new Intent(context, PindanActivity.class);
				context.startActivity(pindanIntent);
				if (activity != null) {
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			} else if (RoadShowApp.getInstance().isLoggedIn() && !RoadShowApp.getInstance().isBusinessCardAuthed()) {
				// 验证名片
				BaseActivity.gotoNameAuthentic(activity, "MainTabActivity");
			} else {
				// 跳转到登录
				BaseActivity.gotoLogin(activity, 102);
			}
			break;
		case 9:
			MobEvent.trackEventById(220);
			Intent fuyIntent = new Intent(context, FuyingListActivity.class);
			context.startActivity(fuyIntent);
			if (activity != null) {
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		// 小额融资
		case 10:
			MobEvent.trackEventById(395);
			// The auth status is fetched only when checkBusinessCardAuthed returns true. The
			// target screen opens later, from the network callback in openAuthStatusPage.
			if(RoadShowApp.checkBusinessCardAuthed()) {
				openAuthStatusPage(context, activity);
			}
			break;
		case 11:
			MobEvent.trackEvent(null, 302);
			// Positions 11 to 14 start through activity rather than context and skip the push
			// animation, so callers must pass a non-null activity for them.
			activity.startActivity(new Intent(context, BigDealListActivity.class));
			break;
		// 情报
		case 12:
			MobEvent.trackEvent(null, 326);
			activity.startActivity(new Intent(context, IntelligenceSaleActivity.class));
			break;
		case 13:
			// Opens the project tab screen with the extras from=home and position=2 for that
			// screen to read.
			activity.startActivity(new Intent(context, TabProjActivity.class).putExtra("from", "home").putExtra("position", 2));
			break;
		case 14:
			MobEvent.trackEventById(397);
			activity.startActivity(new Intent(context, InvestProfitActivity.class));
			break;
		default:
			break;
		}
	}

	public static void openNotificationSettings(Context context, Activity activity) {
		// Lollipop and later open the app's own notification settings page, identified by the
		// app_package and app_uid extras. KitKat opens the app details page by package URI. Older
		// versions do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Intent intent = new Intent();
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("app_package", context.getPackageName());
			intent.putExtra("app_uid", context.getApplicationInfo().uid);

			activity.startActivity(intent);
		} else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + context.getPackageName()));
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 股票质押发布
	 * @param context
	 */
	public static void openStockPledgePublish(final Context context, FragmentManager fragmentManager) {
		// Applies the same user-type rule as home position 6 (types 4, 5 and 8), but sends no
		// tracking events before starting the publish screen.
		int userType = RoadShowApp.getInstance().getUserHost().userType;
		if(userType == 5 || userType == 4 || userType == 8) {
			Intent gpzyIntent = new Intent(context, StockPledgePublishActivity.class);
			context.startActivity(gpzyIntent);
		} else {
			InterfaceDialogClickListener dialogClickListener = new InterfaceDialogClickListener(){

				@Override
				public void onNeutralClick(View view, MyDialogFragment dialog) {

				}

				@Override
				public void onPositiveClick(View view, MyDialogFragment dialog) {
					dialog.dismiss();
					String serviceMobile = "";
					if (RoadShowApp.getInstance().configuration != null) {
						serviceMobile = RoadShowApp.getInstance().configuration.serviceMobile;
					}
					if (UtilString.isEmpty(serviceMobile)) {
						serviceMobile = "010-55501234";
					}

					UtilIntent.dialNumber(context, serviceMobile);
				}

				@Override
				public void onNegativeClick(View view, MyDialogFragment dialog) {
					dialog.dismiss();
				}
			};
			Util.showDialogWithButtons(fragmentManager, R.layout.dialog_title_msg_positive, "", "您没有发布该项目权限，请与客服人员联系", "联系云岚", "取消", dialogClickListener);
		}
	}

	/**
	 * 积分任务的跳转处理逻辑
	 * @param context 跳转的上下文
	 * @param item 积分任务项
	 * @param from 请求这个接口进行跳转的地方, 可能来自首页,也可能来自积分界面的启动
	 */
	public static void handlePointTask(Context context, PointTaskItem item, String from) {

		// scoreType chooses the target class, and a tracking id is sent only when from is "home".
		// Types 1260, 1221 and unknown values send no event; 1260 and unknown values leave cls
		// null and fall through to the task URL below. scoreType must be non-null, because a
		// switch on a null String throws.
		String scoreType = item.scoreType;
		Class<?> cls = null;

		switch (scoreType) {
			case "1220":
				cls = DxzfListActivity.class;
				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(346);
				}
				break;
			case "11":
				cls = MeCardInvalidateActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(342);
				}
				break;
			case "1120":
				cls = InvestPreferActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(343);
				}
				break;
			case "1221":
				cls = BigDealListActivity.class;
				break;
			case "1260":

				break;
			case "1230":
				cls = DxzfListActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(347);
				}
				break;
			case "1231":
				//跳到交易大厅
				cls = BigDealListActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(350);
				}
				break;


			case "1240":
				//行业公司资讯
				cls = NewsListActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(348);
				}
				break;
			case "1250":
				//跳到交易大厅
				cls = BigDealListActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(349);
				}
				break;
			case "1270":
				//优化建议
				cls = MeFeedbackActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(351);
				}
				break;
			case "1280":
				cls = LuyanPublishActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(352);
				}
				break;
			case "1290":
				cls = LuyanHomeSignUpActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(353);
				}
				break;
			case "1300":
				//福利商城
				cls = StoreHomeActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(354);
				}
				break;
			case "1140":
				cls = MeEmailSetActivity.class;

				if (UtilString.isEqual(from, "home")) {
					MobEvent.trackEventById(345);
				}
				break;
			default:
				break;
		}

		// When a class was found, the branch depends on from. "point" and "home" share special
		// handling for types 1220/1230, 1240 and 1300; any other source simply starts cls.
		if (cls != null) {
			//代表从积分界面的任务点击进行跳转的
			if (UtilString.isEqual(from, "point")) {
				// Both types open the list screen. Coming from the points screens, the point
				// detail and point main activities are then finished through their static instance
				// fields, each only if it is still set.
				if ("1220".equals(scoreType) || "1230".equals(scoreType)) {
					Intent intent = new Intent(context, DxzfListActivity.class);
					context.startActivity(intent);
					//额外需要将积分详情和积分主页面关闭
					if (PointDetailActivity.instance != null) {
						PointDetailActivity.instance.finish();
					}
					if (MainPointActivity.instance != null) {
						MainPointActivity.instance.finish();
					}
				} else if ("1240".equals(scoreType)) {
					//行业公司不用进行跳转, 需要刷新界面, 关闭当前界面.
					Intent intent = new Intent("com.jalbetia.finance.intent.action.change.news");
					context.sendBroadcast(intent);

					if (PointDetailActivity.instance != null) {
						PointDetailActivity.instance.finish();
					}
					if (MainPointActivity.instance != null) {
						MainPointActivity.instance.finish();
					}
				} else if ("1300".equals(scoreType)) {
					//福利商城
					if (!UtilString.isEmpty(item.targetUrl)) {
						Intent intent = new Intent(context, cls);
						intent.putExtra("URL", item.targetUrl);
						context.startActivity(intent);
					}
				} else {
					//处理跳转
					Intent intent = new Intent(context, cls);
					context.startActivity(intent);
				}
			} else if (UtilString.isEqual(from, "home")) {
				//代表从首页的任务点击进行跳转的
				if ("1220".equals(scoreType) || "1230".equals(scoreType)) {
					Intent intent = new Intent(context, DxzfListActivity.class);
					context.startActivity(intent);
				} else if ("1240".equals(scoreType)) {
					//行业公司不用进行跳转, 需要刷新界面
					Intent intent = new Intent("com.jalbetia.finance.intent.action.change.news");
					context.sendBroadcast(intent);
				} else if ("1300".equals(scoreType)) {
					//福利商城
					if (!UtilString.isEmpty(item.targetUrl)) {
						Intent intent = new Intent(context, cls);
						intent.putExtra("URL", item.targetUrl);
						context.startActivity(intent);
					}
				} else {
					//处理跳转
					Intent intent = new Intent(context, cls);
					context.startActivity(intent);
				}
			} else {
				//其他来源直接跳转
				Intent intent = new Intent(context, cls);
				context.startActivity(intent);
			}
		} else {
			//没有对应页面时打开任务的链接
		 if (!UtilString.isEmpty(item.targetUrl)) {
		 	Intent intent = new Intent(context, StoreHomeActivity.class);
		 	intent.putExtra("URL", item.targetUrl);
		 	context.startActivity(intent);
		}
		}


	}

	public static void openDetail(Context context, String extra, BaseActivity activity) {
		// The detail screen identifies its item by the id extra. openDetailFromHistory builds the
		// same intent and adds from=historySearch.
		Intent detailIntent = new Intent(context, DetailActivity.class);
		detailIntent.putExtra("id", extra);
		activity.startActivityForAnima(detailIntent);
	}
	
	public static void openSPToDxzfDetail(Context context, String name, String code) {
		Intent intent = new Intent(context, SPToDxzfDetailActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}
	
	public static void openUrl(final Context context, String url, String title, FragmentManager fragmentManager, HashMap<String, String>... additionalData) {
		// Only results 2 and 3 from openRoadShowUrl are handled here; any other value leads to no
		// action in this method.
		int urltype = UtilWebView.openRoadShowUrl(context, url);
		switch (urltype) {
		case 2:
			// The check is case-sensitive: links ending in ".pdf" go to the PDF viewer, while for
			// example "a/b.PDF" takes the web-screen path.
			if(url.endsWith(".pdf")) {
				Intent intent = new Intent(context, PDFViewerActivity.class);
				intent.putExtra("pdfUrl", url);
				intent.putExtra("title", title);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, StoreHomeActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("URL", url);
				// Only the first map of the varargs is copied. Its entries are put after title and
				// URL, so a key with either of those names overwrites that extra.
				if(additionalData != null && additionalData.length > 0) {
					for(Entry<String, String> entry : additionalData[0].entrySet()) {
						intent.putExtra(entry.getKey(), entry.getValue());
					}
				}
				context.startActivity(intent);
			}
			break;
		case 3: //应该让用户更新app
			DefaultAdapterPositiveMyDialog positiveMyDialog = new DefaultAdapterPositiveMyDialog() {

				@Override
				public void onNegativeClick(View view, MyDialogFragment dialog) {
					dialog.dismiss();
				}

				@Override
				public void onPositiveAction(View view, MyDialogFragment dialog) {
					dialog.dismiss();
					// The update button reloads system settings with shouldResendUpdateCheck true,
					// so a fresh update check is sent once the settings arrive.
					loadSystemSettings(context, true);
				}

			};
			Util.showDialogWithButtons(fragmentManager, R.layout.dialog_title_msg_positive, "当前版本过低，打不开页面", "请及时更新最新版本，体验APP", "更新", "取消", positiveMyDialog);
			break;
		}	
	}
	
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Scans every installed package for an exact name match. A null packageName matches
		// nothing, so the method returns false.
		List<PackageInfo> paklist = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo pak : paklist) {
			String name = pak.packageName.toString();
			if (packageName != null) {
				if (packageName.equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void openAuthStatusPage(final Context context, final Activity activity) {
		// TreeMap keeps the request parameters sorted by key. The command key names the server
		// operation being called.
		Map<String, String> map = new TreeMap<String, String>();
		map.put(HttpApi.commandKey, "smallFundAgencyGet.cmd");
		
		MySuccessListener mySuccessListener = new MySuccessListener(map, AuthStatus.class) {
			public void handleAuthStatus(AuthStatus data) {
				// Acts only on result 1 with data present; any other response is dropped with no
				// message.
				if (data.result == 1 && data.data != null) {
					int authStatus = data.data.status;
					// Statuses 0, 1 and 3 open the auth form, with isrequested true only for 1.
					// Status 3 also passes the previous data in a Bundle plus from=modify so the
					// form edits it. Status 2 opens the micro-finance screen, and other statuses
					// do nothing.
					if (authStatus == 0 || authStatus == 1 || authStatus == 3) {  //跳到认证页
						Intent intention = new Intent(context, AuthingActivity.class);
						intention.putExtra("isrequested", authStatus == 1 ? true : false);
						if (authStatus == 3) {  //认证不通过，则跳到修改页
							Bundle bundle = new Bundle();
							bundle.putSerializable("intentData", data.data);
							intention.putExtra("intentData", bundle);
							intention.putExtra("from", "modify");  //修改认证资料
						}
						activity.startActivity(intention);
					} else if (authStatus == 2) {  //认证成功
						Intent intention = new Intent(context, MicroFinanceActivity.class);
						activity.startActivity(intention);
					}
				}
			}
			
			@Override
			public void handleResult(Object response) {
				handleAuthStatus((AuthStatus) response);
			}
		};
		// The method returns right after sending the request; any screen opens later from
		// handleResult.
		HttpApi.requestWithoutCache(map, mySuccessListener, new MyDefaultErrorListener(context));
	}

	public static void launchApp(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = null;
		try {
			// An unknown package throws NameNotFoundException, which leaves info null and ends the
			// method without launching anything.
			info = pm.getPackageInfo(packageName, 0);
		} catch (NameNotFoundException e1) {
		}
		if (info == null) {
			return;
		}
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(info.packageName);
		// Looks up the package's launcher activities and uses the first one. A package with no
		// launcher activity is not started.
		List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
		ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();

		if (ri != null) {
			String className = ri.activityInfo.name;

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context and puts the
			// other app in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			ComponentName cn = new ComponentName(packageName, className);

			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}

	public static void openDetailFromHistory(Context context, String extra, BaseActivity activity) {
		Intent detailIntent = new Intent(context, DetailActivity.class);
		detailIntent.putExtra("from", "historySearch");
		// String.valueOf returns a non-null String unchanged and turns null into the text "null".
		detailIntent.putExtra("id", String.valueOf(extra));
		activity.startActivityForAnima(detailIntent);
	}

	public static void openDxzfCategory(Context context, String title, String columnUrl) {
		Intent intent = new Intent(context, DxzfCategoryActivity.class);
		intent.putExtra("title", title);
		// The column URL travels under the id extra, not under a URL key.
		intent.putExtra("id", columnUrl);
		context.startActivity(intent);
	}
	
	/**
	 * 获取系统设置
	 * @param context
	 * @param shouldResendUpdateCheck 是否需要重新检查版本更新
	 */
	private static void loadSystemSettings(final Context context, final boolean shouldResendUpdateCheck) {
		Map<String, String> map = new TreeMap<String, String>();
		map.put(HttpApi.commandKey, "systemSettings.cmd");
		
		MySuccessListener systemSettingsListener = new MySuccessListener(map, SystemSettings.class){

			@Override
			public void handleResult(Object response) {
				handleSystemSettings((SystemSettings) response);
			}
			
			private void handleSystemSettings(SystemSettings response) {
				// On result 1, the settings are stored on the app and, if requested, a new update
				// check is sent. Otherwise the server's message is shown as a toast.
				if (response.result == 1) {
					RoadShowApp.getInstance().updateSystemSettings(response);
					if(shouldResendUpdateCheck) {
						RoadShowApp.getInstance().sendUpdateCheck("");  //检查版本更新
					}
				} else {
					Util.showToast(context, response.message);
				}				
			}};
			HttpApi.requestWithoutCache(map, systemSettingsListener, new MyDefaultErrorListener(context));
	}

	public static void openHomeDetail(Context context, String id) {
		// Same target and id extra as openDetail, but it starts through the context with the
		// default transition.
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
}
