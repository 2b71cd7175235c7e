/*
 * Static, stateless string helpers: null-tolerant checks, parsing that falls back to a default,
 * rounding, whole-string regex validators and small display formatters.
 */
package com.jalbetia.finance.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * 字符串工具：判空、比较、数字解析与常用格式校验
 */
public class UtilString {

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean contains(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	/** 解析失败或为空时返回默认值 */
	public static double parseDouble(String s, double defaultValue) {
		// A null s throws from trim() and is caught like bad text, so null, "" and "abc" all give
		// the default, while " 12.5 " parses.
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static float parseFloat(String s, float defaultValue) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static int parseInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** 四舍五入取整 */
	public static int toInt(double value) {
		// Math.round rounds halves toward positive infinity: 2.5 gives 3, -2.5 gives -2.
		return (int) Math.round(value);
	}

	/** 四舍五入保留scale位小数 */
	public static double round(double value, int scale) {
		// BigDecimal cannot hold NaN or infinity, so those come back unchanged.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		// Going through Double.toString rounds the printed decimal, so round(2.675, 2) is 2.68,
		// not the 2.67 the binary value would give.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** 手机号：1开头的11位数字 */
	public static boolean isMobile(String s) {
		// String.matches needs the whole string to match, so these patterns carry no anchors.
		return s != null && s.matches("1\\d{10}");
	}

	/** 固定电话：区号(可带-)加7到8位号码，可带分机号 */
	public static boolean isTelephone(String s) {
		return s != null && s.matches("0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 身份证号：15位数字或18位(末位可为X) */
	public static boolean isIdCard(String s) {
		// Only the shape is checked, not the check digit.
		return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** 护照号：字母数字5到17位 */
	public static boolean isPassport(String s) {
		return s != null && s.matches("[A-Za-z0-9]{5,17}");
	}

	public static boolean isChinese(String s) {
		return s != null && s.matches("[\\u4e00-\\u9fa5]+");
	}

	public static boolean isEnglish(String s) {
		return s != null && s.matches("[A-Za-z]+");
	}

	public static boolean isInteger(String s) {
		return s != null && s.matches("-?\\d+");
	}

	public static boolean isFloat(String s) {
		return s != null && s.matches("-?\\d+(\\.\\d+)?");
	}

	/** 密码长度 6-20 位，支持数字 字母 字符 */
	public static boolean isValidPassword(String s) {
		// Range 0x21 to 0x7e is printable ASCII without the space.
		return s != null && s.matches("[\\x21-\\x7e]{6,20}");
	}

	/** 只含汉字、字母、数字、空格和小数点（表单里的金额、价格是小数） */
	public static boolean hasNoSpecialChar(String s) {
		// The * lets an empty string pass.
		return s != null && s.matches("[\\u4e00-\\u9fa5A-Za-z0-9 .]*");
	}

	/** 字符长度，汉字按2个计 */
	public static int getCharLength(String s) {
		if (s == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			// Anything above 0xff counts double, so "ab中" is 4, while Latin-1 letters such as é
			// count 1.
			length += s.charAt(i) > 0xff ? 2 : 1;
		}
		return length;
	}

	/** 11位手机号格式化为 3-4-4 分段，不是手机号时返回空串 */
	public static String formatMobile(String mobile) {
		if (!isMobile(mobile)) {
			return "";
		}
		// "13812345678" becomes "138 1234 5678".
		return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
	}

	public static String formatUrl(String url) {
		return url == null ? null : url.trim();
	}

	/** 数字(可带%)的列值加粗显示 */
	public static boolean isHighlightValue(String value) {
		// "12.5%" passes as 12.5; a lone "%" leaves an empty string and fails.
		return value != null && isFloat(value.replace("%", "").trim());
	}

	/** 分享回调中的平台动作，用于拼接提示文字 */
	public static String actionToString(int action) {
		return "action " + action;
	}

	public static String streamToString(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			// Bytes are gathered first and decoded once, so a UTF-8 character split across two
			// 1024-byte reads stays whole; the finally closes the stream even when a read throws.
			while ((len = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
		}
		return out.toString("UTF-8");
	}
}
