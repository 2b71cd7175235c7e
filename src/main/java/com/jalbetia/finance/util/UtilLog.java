/*
 * Wraps android.util.Log so that each call is dropped unless debugEnabled is set. It also holds
 * the server addresses and mode strings used elsewhere. logChunked splits long values into verbose
 * entries of at most 3500 characters, so the platform's per-entry log limit does not cut them.
 */
package com.jalbetia.finance.util;

import java.util.HashSet;

public class UtilLog {

    public static boolean logOverride = false;
    public static boolean debugEnabled = false;
    private static int maxChunkLength = 3500;

    public static void logWarning(String tag, String string) {
        if(debugEnabled){
            android.util.Log.w(tag, string);
        }
    }

    public static void logVerbose(String tag, String string) {
        if(debugEnabled){
            android.util.Log.v(tag, string);
        }
    }

    public static void logDebug(String tag,String string) {
        if(UtilLog.debugEnabled){
            android.util.Log.d(tag, string);
        }
    }

    /**
     * Joins the values with no separator in the set's iteration order, so 1, 23 and 4 print as
     * "1234".
     */
    public static void logIntegerSet(HashSet<Integer> selectList) {
        if(UtilLog.debugEnabled){
            StringBuilder sb = new StringBuilder();
            for(Integer v : selectList){
                sb.append(String.valueOf(v));
            }
            logError("selectes", sb.toString());
        }
    }

    public static void logError(String tag, String string) {
        if(UtilLog.debugEnabled){
            android.util.Log.e(tag, string);
        }
    }

    /**
     * For 8000 characters, chunks is 2, and three entries cover 0–3500, 3500–7000 and 7000 to the
     * end. The recursive call only logs the length, which is short enough to take the else branch.
     * At exactly 7000 characters the last entry carries an empty chunk.
     */
    public static void logChunked(String tag,String value) {
        if(UtilLog.debugEnabled){
            if(value.length() > maxChunkLength){
                logChunked(tag, "value.length = " + value.length());
                int chunks = value.length() / maxChunkLength;
                for(int i = 0; i <= chunks; i++){
                    if(maxChunkLength * (i+1) >= value.length()){
                        logVerbose(tag, "chunk " + i + " of " + chunks + ":" +value.substring(i*maxChunkLength));
                    }else{
                        logVerbose(tag, "chunk " + i + " of " + chunks + ":" +value.substring(i*maxChunkLength, maxChunkLength*(i+1)));
                    }
                }
            }else{
                logVerbose(tag, value.toString());
            }
        }
    }


    /** The system property finance.baseUrl points the app at another server (the stand-in on this machine). */
    public static String baseUrl = System.getProperty("finance.baseUrl", "http://mobile.service.example/api");

    /**
     * Evaluated once when the class loads, while debugEnabled still holds its initial false. It
     * therefore starts as the non-test address, and later changes to debugEnabled do not switch
     * it.
     */
    public static String gainScoreUrl = debugEnabled ?
            "http://mtest.service.example/gainScore" :
            "http://m.service.example/gainScore";


    public static String authenticationPath = "/authentication";
    public static String registerVerifyCodeMode = "register";
    public static String resetPasswdVerifyCodeMode = "resetPasswd";

    public static String registerCardAuthMode = "register";
    public static String profileCardAuthMode = "profile";
    public static String wxBindMobileVerifyCodeMode = "wxBindMobile";
    public static String changeMobileVerifyCodeMode = "changeMobile";


}
