/*
 * Holds shared mutable settings: a 30-second request interval, page sizes of 20 and a few display
 * flags.
 */
package com.jalbetia.finance.util;

public class UtilVars {
	public static String tabBadgeFlags;
	public static int requestIntervalMillis = 1000 * 30;
	public static int pageSize = 20;
	public static int historyChatPageSize = 20;
	public static boolean profitCompareMode = false;
	public static int profitStartPage = 0;
	public static boolean redDotShown = false;
}
