/*
 * Orders cities by the first character of their pinyin alone, so any two cities with the same
 * initial compare as equal.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.model.CityObj;

import java.util.Comparator;

class CityPinyinComparator implements Comparator<CityObj> {
	final CityListActivity activity;

	CityPinyinComparator(CityListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int compare(CityObj lhs, CityObj rhs) {
		// Each pinyin must be non-null and non-empty, because substring(0, 1) throws on an empty
		// string.
		String lhsPinyin = lhs.getPinyin().substring(0, 1);
		String rhsPinyin = rhs.getPinyin().substring(0, 1);

		// A tie gives 0 here and stays 0 after the repeated comparison below, so no second key
		// breaks it.
		int compareTo = lhsPinyin.compareTo(rhsPinyin);
		if (compareTo == 0) {
			compareTo = lhsPinyin.compareTo(rhsPinyin);
		}
		return compareTo;
	}
}
