/*
 * Dispatches JPush broadcasts by action. The extras JSON is parsed once, up front, into a
 * PushEntity that the branches share. A received notification refreshes the unread count. An
 * opened notification picks a tab, detail or web screen from pushType. A custom message, for a
 * logged-in user, triggers refresh broadcasts and then either sound and vibration in the
 * foreground or a local notification in the background. A new registration id is sent to the
 * server when the user is logged in. Screens are opened through MainSplashActivity or
 * MainTabActivity with NEW_TASK and CLEAR_TOP.
 */
package com.jalbetia.finance.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.main.MainSplashActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.PushEntity;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

	/**
	 * Builds a log string with one line per extra: the notification id is read as an int,
	 * connection-change as a boolean, and every other key as a String.
	 */
	private static String extrasToString(Bundle bundle) {
	    StringBuilder sb = new StringBuilder();
	    for (String key : bundle.keySet()) {
        	if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
        		sb.append("\nkey:" + key + ", notificationid value:" + bundle.getInt(key));
        	}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
        		sb.append("\nkey:" + key + ", extraconnectionchange value:" + bundle.getBoolean(key));
        	} else { 
        		sb.append("\nkey:" + key + ", else value:" + bundle.getString(key));
        	}
	    }
		return sb.toString();
	}
	
	/**
	 * Opens the splash screen with destination "luyan". NEW_TASK is required from a receiver
	 * context, and CLEAR_TOP removes activities above an existing instance in its task.
	 */
	private void startSplashActivity(Context context) {
		Intent intent = new Intent(context, MainSplashActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    	            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	intent.putExtra("push_destination", "luyan");
    	context.startActivity(intent);
	}
	
	/**
	 * Sends the refresh broadcast for tab 0, 2 or 3 before opening MainTabActivity. Any other id,
	 * for example 1, opens the tab without a refresh broadcast.
	 */
	private void openTab(final Context context, int tabId) {
		if(tabId == 0){
        	context.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab0.refresh"));
        } else if(2 == tabId){
        	context.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab2.refresh"));
        } else if(3 == tabId) {
        	context.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab3.refresh"));
        }
        
		Intent intent = new Intent(context, MainTabActivity.class);
		
		intent.putExtra("tab_id", tabId);
		UtilLog.logDebug("JpushReceiver", "TAB_ID = " + String.valueOf(tabId));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * Routes the URL through the splash screen with destination "wap" rather than opening it
	 * directly.
	 */
	private void openWebUrl(final Context context, String url) {
		Intent intent = new Intent(context, MainSplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("push_destination", "wap");
		intent.putExtra("URL", url);
		context.startActivity(intent);
	}
	
	/**
	 * Type 1 maps to the dxzf detail, 0 to the transfer detail and 2 to the priority detail. Any
	 * other type leaves push_destination unset, while the id is still added.
	 */
	private void openDetail(Context context, String entityId, int type) {
		Intent intent = new Intent(context, MainSplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(1 == type){
			intent.putExtra("push_destination", "dxzf_detail");
		} else if(type == 0) {
			intent.putExtra("push_destination", "transfer_detail");
		} else if(2 == type) {
			intent.putExtra("push_destination", "priority_detail");
		}
		
		intent.putExtra("id", entityId);
		context.startActivity(intent);
	}

	/**
	 * Binds the registration id to the account with the pushBind.cmd command. The TreeMap keeps
	 * the request parameters in key order.
	 */
	private void registerPushId(String registionId) {
		Map<String, String> map = new TreeMap<String, String>();
		map.put("registrationId", registionId);
		map.put(HttpApi.commandKey, "pushBind.cmd");
		HttpApi.requestWithoutCache(map, null, null);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		
		UtilLog.logDebug("JpushReceiver", " onReceive - " + intent.getAction() + ", extras: " + extrasToString(extras));
		
	    // Values are read with get and cast, so an absent key gives null rather than an exception.
	    String title = (String) extras.get(JPushInterface.EXTRA_NOTIFICATION_TITLE);
	    String msg = (String) extras.get(JPushInterface.EXTRA_ALERT);
	    String messageContent = (String) extras.get(JPushInterface.EXTRA_MESSAGE);
	    String funcJson= (String) extras.get(JPushInterface.EXTRA_EXTRA);
	    
	    // pushEntity stays null when the extra JSON is malformed, and Gson also returns null for a
	    // null funcJson.
	    PushEntity pushEntity = null;
	    try {
			pushEntity = new Gson().fromJson(funcJson, PushEntity.class);
		} catch (JsonSyntaxException e1) {
			e1.printStackTrace();
		}
	    
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			UtilLog.logDebug("JpushReceiver", "接收到推送下来的通知");
			 RoadShowApp.getInstance().requestUnreadMessages();
			int notifactionId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			UtilLog.logDebug("JpushReceiver", "[EXTRA_NOTIFICATION_ID] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			
			try{
				UtilLog.logDebug("JpushReceiver", "[ACTION_NOTIFICATION_OPENED] 用户点击打开了通知");
				// A missing or unparsable entity falls back to tab 0.
				if(pushEntity == null || UtilString.isEmpty(String.valueOf(pushEntity.pushType))){
					openTab(context,0);
				} else {
					// Mapping: 1 goes to tab 0; 2 and 3 go to tab 2 when logged in and to tab 0
					// otherwise; 4 goes to tab 3; 5 to the splash screen; 11 to the dxzf detail;
					// 21 to the transfer detail; 100 to the web URL; anything else to tab 0.
					if(pushEntity.pushType == 1){
						openTab(context, 0);
					} else if(pushEntity.pushType == 2){
						if(RoadShowApp.getInstance().isLoggedIn()){
							openTab(context, 2);
						} else {
							openTab(context,0);
						}
					} else if(pushEntity.pushType == 3) {
						if(RoadShowApp.getInstance().isLoggedIn()){
							openTab(context, 2);
						} else {
							openTab(context,0);
						}
					} else if(pushEntity.pushType == 5) {//直接跳转操作
						startSplashActivity(context);
					} else if(pushEntity.pushType == 11) {//电销转发的展示
						openDetail(context, pushEntity.referId, 1);
					} else if(pushEntity.pushType == 21) {//转让的展示
						openDetail(context, pushEntity.referId, 0);
					} else if(pushEntity.pushType == 4) {
						openTab(context, 3);
					} else if(pushEntity.pushType == 100){//跳转到web页面
						openWebUrl(context, pushEntity.url);
					} else {
						openTab(context,0);
					}
					// Tracked only when an entity was parsed and routing did not throw, whatever
					// the pushType.
					MobEvent.trackEventWithValue("",messageContent , 133);
				}
			}catch(Exception e){
				// Any exception during routing still lands the user on tab 0.
				openTab(context,0);
				e.printStackTrace();
			}
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
			
	    	UtilLog.logDebug("JpushReceiver", "[ACTION_MESSAGE_RECEIVED] 接收到推送下来的自定义消息: " + extras.getString(JPushInterface.EXTRA_MESSAGE));
	    	
	    	// Custom messages do nothing further for a logged-out user, apart from the log line
	    	// above.
	    	if(RoadShowApp.getInstance().isLoggedIn()){
	    		
	    		RoadShowApp.getInstance().requestUnreadMessages();
				UtilLog.logChunked("new message", "newMessageaaa");
	    		
				// pushType 2 also reloads the user profile and sends refresh broadcasts to every
				// transfer, dxzf, requirement, order, priority and channel list.
				if(pushEntity!=null&&2== pushEntity.pushType){
					
					RoadShowApp.getInstance().requestUserProfile();
					//购买转让的刷新
					context.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.buyer.transfer.refresh"));
					//出售转让的刷新
					context.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.transfer.refresh"));
					//出售电销的刷新
					context.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.seller.dxzf.refresh"));
					//购买电销的刷新
					context.sendBroadcast(new Intent("com.jalbetia.finance.intent.action.buyer.dxzf.refresh"));
					//筹款的刷新
					context.sendBroadcast(new Intent("com.jalbetia.finance.intent.requirement.staterefresh"));
					//订单的状态刷新
					context.sendBroadcast(new Intent("com.jalbetia.com.intent.order.staterefresh"));
					//优先购买待确认列表刷新
					context.sendBroadcast(new Intent("com.jalbetia.com.intent.priority.waitlist"));
					//优先购买已接收的列表刷新
					context.sendBroadcast(new Intent("com.jalbetia.com.intent.priority.receivedlist"));
					//渠道开发待确认刷新信息
					context.sendBroadcast(new Intent("com.jalbetia.com.intent.channel.waitlist"));
					//渠道开发好友反馈刷新信息
					context.sendBroadcast(new Intent("com.jalbetia.com.intent.channel.receivedlist"));
					
					UtilLog.logWarning("broadcase", "haha, 收到推送了-=====--------==========-----------=========-----------=========----------=========-----------==========------");
				}
	    		// In the foreground, the message tab refreshes and the user gets sound and
	    		// vibration instead of a notification.
	    		if (Util.isAppInForeground(context)) {
	    			// 重新刷新消息页面
	    			UtilLog.logDebug("JpushReceiver", "RoadShowApp.getInstance().isAppForeground()=true------app在前台");
	    			context.sendBroadcast(new Intent("com.jalbetia.finance.intent.tab2.refresh"));
	    			RoadShowApp.getInstance().requestUnreadMessages();
	    			UtilLog.logChunked("new message", "newMessageccc");
	    			// 仅推送消息 伴有声音和震动
	    			Util.playNotificationSound(context);
	    			Util.vibrateDevice(context);
	    		} else {
	    			UtilLog.logChunked("new message", "newMessageddd");
	    			UtilLog.logDebug("JpushReceiver", "RoadShowApp.getInstance().isAppForeground()=false------app在后台");
	    			
	    			// In the background, the message is shown as a JPush local notification,
	    			// titled with the push title or, when that is empty, the app name.
	    			JPushLocalNotification localNotif = new JPushLocalNotification();
	    			localNotif.setBuilderId(0);
	    			localNotif.setContent(messageContent);
	    			if(!UtilString.isEmpty(title)){
	    				localNotif.setTitle(title);
	    			}else{
	    				localNotif.setTitle(context.getResources().getString(R.string.app_name));
	    			}
	    			//设置推送的notificationId
	    			if(pushEntity != null && !UtilString.isEmpty(pushEntity.referId)){
	    				// referId must be numeric here, or parseLong throws. Messages with the
	    				// same referId share a notification id, as do all messages without one,
	    				// which use 2000.
	    				localNotif.setNotificationId(Long.parseLong(pushEntity.referId));
	    			} else {
	    				localNotif.setNotificationId(2000);
	    			}
	    			
	    			// Scheduled 200 ms after the current time, so the notification appears almost
	    			// at once.
	    			localNotif.setBroadcastTime(System.currentTimeMillis()+200);
	    			
	    			//extra传回的参数
	    			if(pushEntity!=null){
	    				// pushType, referId and url are stored as JSON extras in the same shape
	    				// that the opened branch parses into PushEntity.
	    				Map<String,Object> pushextras = new HashMap<String, Object>();
	    				pushextras.put("pushType", pushEntity.pushType);
	    				pushextras.put("referId", pushEntity.referId);
	    				pushextras.put("url", pushEntity.url);
	    				localNotif.setExtras(new JSONObject(pushextras).toString());
	    			}
	    			JPushInterface.addLocalNotification(context, localNotif);
	    			
	    		}
	    	}
	    } else if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
	    	String regId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
	    	UtilLog.logDebug("JpushReceiver", "[MyReceiver] 接收Registration Id : " + regId);
            //send the Registration Id to your server...
	    	if(RoadShowApp.getInstance().isLoggedIn()) {
				// The id is bound only while logged in, so a registration received while logged
				// out is not sent to the server.
				this.registerPushId(regId);
	    	}
            
	    } else {
	    	// Other JPush actions are only logged.
	    	UtilLog.logDebug("JpushReceiver", "[Unhandled] Unhandled intent - " + intent.getAction());
	    }
	}

}
