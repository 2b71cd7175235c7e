/*
 * Base activity that holds lifecycle bookkeeping for its subclasses. On create it listens for an
 * app-wide exit broadcast, and that broadcast or exit() finishes the activity. On resume and pause
 * it reports page start and end to MobclickAgent and notifies JPushInterface. On every resume it
 * adds itself to the application's activity list, and on destroy it removes itself.
 */
package com.jalbetia.finance.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.jalbetia.finance.base.InterfaceExit;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 继承FragmentActivity,不涉及页面布局模块的处理
 */
public class BaseSDKActivity extends FragmentActivity implements InterfaceExit
{
	protected String pageName = getClass().getSimpleName();
	protected byte type = 1;
	/**
	 * 获取实例化的Application
	 */
	protected static RoadShowApp app;
	protected UtilMethod utilMethod;
	public BaseSDKActivity()
	{
		// app is static, so every new instance overwrites the one reference shared by all
		// instances with the value of getInstance().
		app = RoadShowApp.getInstance();
	}
	public byte getType() {
		return type;
	}
	@Override
	public void exit() {
		Util.hideKeyboard(this);
		finish();
	}

	/**
	 * activity所处的上下文
	 */
	protected Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 只有上下文是自身时才执行系统创建流程并监听退出广播
		if (context == this)
		{
			super.onCreate(savedInstanceState);
			registerReceiver(exitReceiver, new IntentFilter("com.jalbetia.finance.intent.action.EXIT_APP"));
		}
		utilMethod = new UtilMethod(context);
	}

	private BroadcastReceiver exitReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{

			finish();
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Same check as in onCreate, so the receiver is unregistered only when it was registered
		// there.
		if (context == this)
		{
			this.unregisterReceiver(exitReceiver);
		}
		if (app != null)
		{
			app.removeActivity((Activity) context);
		}
	};

	@Override
	protected void onPause()
	{
		super.onPause();
		// The analytics calls are skipped while debug logging is on, but the push call below runs
		// either way.
		if (!UtilLog.debugEnabled)
		{
			MobclickAgent.onPageEnd(pageName); // (页面名称)
			MobclickAgent.onPause(this);
		}
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (!UtilLog.debugEnabled)
		{
			MobclickAgent.onPageStart(pageName); // (页面名称)
			MobclickAgent.onResume(this);
		}
		JPushInterface.onResume(this);
		app.addActivity(this);
	}
}
