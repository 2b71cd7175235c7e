/*
 * Converts Chinese text to toneless pinyin with the pinyin4j library. toPinyin walks a string,
 * calls charToPinyin for each character, keeps the first letter of each reading and passes every
 * other character through unchanged.
 */
package com.jalbetia.finance.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Chinese {
	/**
	 * Built once in the constructor with tones stripped, so each reading comes back as plain
	 * letters; the same format is reused for every lookup.
	 */
	private HanyuPinyinOutputFormat format = null;
	private String[] pinyinArray;

	public Chinese() {
		format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		pinyinArray = null;
	}

	/**
	 * 将单个中文汉字转化为拼音
	 * 
	 * @param c
	 *            汉字
	 * @return 转化后的第一个拼音，没有对应拼音时为 null
	 */
	public String charToPinyin(char c) {
		try {
			pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// pinyin4j returns null for a character with no Hanyu reading, and several readings for a
		// heteronym; only the first reading is kept.
		return pinyinArray == null ? null : pinyinArray[0];
	}

	/**
	 * 将中文字符串转化为拼音首字母
	 * 
	 * @param zhString
	 *            中文字符串
	 * @return 拼音首字母，非汉字字符原样保留
	 */
	public String toPinyin(String zhString) {
		StringBuilder sb = new StringBuilder();
		int i;
		String pinyin;
		for (i = 0; i < zhString.length(); i++) {
			pinyin = charToPinyin(zhString.charAt(i));
			if (pinyin == null) {
				sb.append(zhString.charAt(i));
			} else {
				// Only the initial letter is kept. For example, "中A" gives 'z' from "zhong" and
				// leaves 'A' as it is, so the result is "zA"; an empty string gives "".
				sb.append(pinyin.charAt(0));
			}
		}
		return sb.toString();
	}
}
