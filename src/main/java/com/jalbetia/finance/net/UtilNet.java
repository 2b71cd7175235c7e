/*
 * Holds the shared Volley request queue and builds signed request parameter maps.
 * buildSignedParams copies the caller's entries into a key-sorted TreeMap and adds the fixed app
 * id and the app's version code and name, plus the passport ticket for a logged-in user. It then
 * signs the map: each non-empty key=value pair is concatenated in key order, a secret is appended,
 * and the lowercase MD5 hex of that string goes in as sig. The static signBuffer is rebuilt on
 * each call and holds the last string signed. buildSignedParamsNonNull differs only in which input
 * entries it keeps.
 */
package com.jalbetia.finance.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class UtilNet {

	
	private static String TAG = "UtilNet";
	
	/**
	 * Volatile so the double-checked lock in getRequestQueue publishes a fully built queue.
	 */
	private volatile static RequestQueue requestQueue;

    
	/**
	 * Created lazily from the first context passed; later calls return that same queue and ignore
	 * their context.
	 */
	public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (UtilNet.class) {
                if (requestQueue == null) {

                    requestQueue = Volley.newRequestQueue(context);
                }
            }
        }
        return requestQueue;
    }
	
	public static String DEFAULT_SECRET = "YOUR_SIGN_SECRET";
	public static StringBuilder signBuffer = new StringBuilder();
	public String secretKey= DEFAULT_SECRET;
	
	 /**
	  * Hex-encodes the MD5 of the input's UTF-8 bytes, two lowercase digits per byte.
	  */
	 public static String md5(String input) {
	        MessageDigest md = null;
	        try {
	            md = MessageDigest.getInstance("MD5");
	            md.reset();
	            md.update(input.getBytes("UTF-8"));
	        } catch (NoSuchAlgorithmException e) {
	            // MD5 is always available on Android
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        byte[] messageDigest = md.digest();
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; ++i) {
	            // Pads single-digit bytes: 0x0A gives "a", so "0a" is appended, keeping the result
	            // at 32 characters.
	            if (Integer.toHexString(messageDigest[i] & 0xFF).length() == 1) {
	                hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
	            } else {
	                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
	            }
	        }
	        return hexString.toString().toLowerCase();
	    }

		
	/**
	 * 生成带sig参数的参数表
	 */
	public static TreeMap<String,String> buildSignedParams(Map<String,String> params){
		
		// TreeMap keeps keys sorted, so the signing loop below sees them in a fixed order whatever
		// the input map's order.
		TreeMap<String,String> linkedParams = new TreeMap<String,String>();
		if(params != null){
			//拷贝无null参数
			Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
			while(iterator.hasNext()){
				Entry<String, String> nextEntry = iterator.next();
				// Entries whose value UtilString.isEmpty rejects are dropped, so they are neither
				// sent nor signed.
				if(!UtilString.isEmpty(nextEntry.getValue())) {
					linkedParams.put(nextEntry.getKey(), nextEntry.getValue());
					UtilLog.logError("mapParams---->", nextEntry.getKey()+": "+nextEntry.getValue());
				}
			}
		}
		
		linkedParams.put("app_id", "2");
		
		RoadShowApp context = RoadShowApp.getInstance();
		// Apn values are preferred; an empty name or a code of 0 falls back to the installed
		// package info, and if that lookup fails the Apn values are kept.
		String versionName = Apn.versionName;
		String versionCode = (Apn.versionCode)+"";
		try {
			if(UtilString.isEmpty(versionName)) {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName;
			}
			
			if("0".equals(versionCode)) {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				versionCode = packageInfo.versionCode+"";
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		linkedParams.put("v_code",versionCode+"");
		linkedParams.put("v_name",versionName);
		
		// The ticket is added only when a user with a passport is loaded; without one the
		// signature uses DEFAULT_SECRET instead of the user's key.
		User user = RoadShowApp.getInstance().getUser2();
		if(user != null && user.data != null && user.data.userPassport != null){
			linkedParams.put("t", user.data.userPassport.ticket);
		}
        // Example: with input {b=2, a=1} and no user, the string is
        // a=1app_id=2b=2v_code=<code>v_name=<name> followed by the default secret; empty values
        // are skipped.
        signBuffer = new StringBuilder();
		Iterator<Entry<String, String>> iterator = linkedParams.entrySet().iterator();
		while(iterator.hasNext()){
			Entry<String, String> next = iterator.next();
			String value = next.getValue();
			if(!UtilString.isEmpty(value)){
				signBuffer.append(next.getKey()).append("=").append(value);
			}
		}
		
            if(user != null && user.data != null && user.data.userPassport != null) {
                signBuffer.append(user.data.userPassport.userSecretKey);
            }else{
                signBuffer.append(DEFAULT_SECRET);
            }
		
		// app_id=2 is always in the buffer, so this check always passes and every returned map
		// carries sig.
		if(!UtilString.isEmpty(signBuffer.toString()) || signBuffer.toString().length()>0)
			linkedParams.put("sig", md5(signBuffer.toString()));

		return linkedParams;
	}

    /**
     * 生成带sig参数的参数表
     */
    public static TreeMap<String,String> buildSignedParamsNonNull(Map<String,String> params){

        // Same steps as buildSignedParams, except that only null values are dropped; a non-null
        // value that UtilString.isEmpty rejects is kept in the returned map, yet the signing loop
        // still leaves it out of the signature.
        TreeMap<String,String> linkedParams = new TreeMap<String,String>();
        if(params != null){
            //拷贝无null参数
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            while(iterator.hasNext()){
                Entry<String, String> nextEntry = iterator.next();
                if(nextEntry.getValue() != null) {
                    linkedParams.put(nextEntry.getKey(), nextEntry.getValue());
                }
            }
        }

        linkedParams.put("app_id", "2");

        RoadShowApp context = RoadShowApp.getInstance();
        String versionName = Apn.versionName;
        String versionCode = (Apn.versionCode)+"";
        try {
            if(UtilString.isEmpty(versionName)) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            }

            if("0".equals(versionCode)) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode+"";
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        linkedParams.put("v_code",versionCode+"");
        linkedParams.put("v_name",versionName);

        User user = RoadShowApp.getInstance().getUser2();
        if(user != null && user.data != null && user.data.userPassport != null){
            linkedParams.put("t", user.data.userPassport.ticket);
        }
        signBuffer = new StringBuilder();
        Iterator<Entry<String, String>> iterator = linkedParams.entrySet().iterator();
        while(iterator.hasNext()){
            Entry<String, String> next = iterator.next();
            String value = next.getValue();
            if(!UtilString.isEmpty(value)){
                signBuffer.append(next.getKey()).append("=").append(value);
            }
        }

        if(user != null && user.data != null && user.data.userPassport != null) {
            signBuffer.append(user.data.userPassport.userSecretKey);
        }else{
            signBuffer.append(DEFAULT_SECRET);
        }

        if(!UtilString.isEmpty(signBuffer.toString()) || signBuffer.toString().length()>0)
            linkedParams.put("sig", md5(signBuffer.toString()));

        return linkedParams;
    }

	
	
}
