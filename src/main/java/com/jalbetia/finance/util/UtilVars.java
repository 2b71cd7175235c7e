package com.jalbetia.finance.util;

public class UtilVars {
	public static String sessionId;
	/**
	 * 1000 * 30 is 30,000 ms, that is 30 seconds.
	 */
	public static int timeoutMillis = 1000 * 30;
	public static int pageSize = 20;
	public static int maxItems = 20;
	public static boolean updateAvailable = false;
	public static int retryCount = 0;
	public static boolean forceUpdate = false;
}
