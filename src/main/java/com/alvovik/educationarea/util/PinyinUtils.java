package com.alvovik.educationarea.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinyinUtils {

	/**
	 * First pinyin letter of each Chinese character, lower case, e.g. "北京" gives "bj". Other
	 * characters are kept as they are, so "beijing" stays "beijing". For a character with
	 * several readings the first one is used.
	 */
	public static String converterToFirstSpell(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			if (c > 128) {
				try {
					readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			if (readings != null && readings.length > 0 && readings[0].length() > 0) {
				result.append(readings[0].charAt(0));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

}
