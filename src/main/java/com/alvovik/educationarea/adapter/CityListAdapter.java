/*
 * Shows a city list whose first row is a button layout and whose other rows are name rows grouped
 * under section headers. The constructor records the first city and writes the first position of
 * each section letter into the caller's index map. toSectionLetter turns a row's pinyin into a
 * letter, and getView compares it with the previous row's letter to decide on a header. Each bound
 * row gets a new CityClickListener carrying its position and city.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.CityObj;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityListAdapter extends BaseAdapter {
	Activity activity;
	private List<CityObj> cities;
	private LayoutInflater inflater;
	/**
	 * Caller-supplied map that buildSectionIndex writes into; keys are section letters and values
	 * are the first position with that letter.
	 */
	private Map<String, Integer> letterIndex;
	CityObj firstCity;
	private final int viewTypeCount = 5;
	private String[] sectionLetters;

	public CityListAdapter(Activity activity, List<CityObj> cities, List<CityObj> hotCities,
			List<String> hotSections, Map<String, Integer> indexer) {
		this.activity = activity;
		this.cities = cities;
		this.letterIndex = indexer;
		inflater = LayoutInflater.from(this.activity);
		// The list must not be empty: the first city is read here, and CityClickListener compares
		// ids against it.
		firstCity = cities.get(0);

		this.buildSectionIndex();
	}

	/**
	 * Records a letter at each position where it differs from the previous row's. Position 0
	 * compares against a single space, which toSectionLetter never returns, so it always opens a
	 * section. For anshan, beijing, baoding the map gets A at 0 and B at 1. A letter that recurs
	 * after another letter has its later position overwrite the earlier one.
	 */
	private void buildSectionIndex() {
		sectionLetters = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			String currentStr = this.toSectionLetter(cities.get(i).getPinyin());
			String previewStr = (i - 1) >= 0 ? this.toSectionLetter(cities.get(i - 1).getPinyin()) : " ";
			if (!previewStr.equals(currentStr)) {
				String name = this.toSectionLetter(cities.get(i).getPinyin());
				letterIndex.put(name, i);
				sectionLetters[i] = name;
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	/**
	 * Positions 0 to 3 each get their own type and every later position shares type 4, which gives
	 * the five types getViewTypeCount reports. The list then hands a recycled row only to a
	 * position of the same type.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < 4) {
			return position;
		} else {
			return 4;
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int viewType = getItemViewType(position);

		CityObj city = this.cities.get(position);
		CityViewHolder holder = new CityViewHolder(this);
		// Only position 0 uses the button layout; every other type, including 1 to 3, inflates the
		// name-row layout.
		if (viewType == 0) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_city_recent, null);
				holder.button = (Button) convertView.findViewById(R.id.listitem_city_recent);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.button.setText(city.getName());

		} else {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_citylist, null);
				holder = new CityViewHolder(this);
				holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.city_section);
				holder.titleText = (TextView) convertView.findViewById(R.id.city_section_text);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.city_area);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			if (position >= 1) {
				holder.subtitleText.setText(city.getName());
				String currentStr = this.toSectionLetter(city.getPinyin());
				String previewStr = (position - 1) >= 0 ? this.toSectionLetter(cities.get(position - 1).getPinyin())
						: " ";
				// A header shows only when this row's letter differs from the row above. GONE,
				// unlike INVISIBLE, removes the header's space for rows inside a section.
				if (!previewStr.equals(currentStr)) {
					holder.sectionLayout.setVisibility(View.VISIBLE);
					holder.titleText.setText(currentStr);
				} else {
					holder.sectionLayout.setVisibility(View.GONE);
				}

			}
		}
		// The same listener is set on the row view and, for row 0, on its button as well.
		CityClickListener listener = new CityClickListener(CityListAdapter.this, position, city);
		if (viewType == 0) {
			holder.button.setOnClickListener(listener);
		}
		convertView.setOnClickListener(listener);
		return convertView;
	}

	/**
	 * Maps pinyin to a section label. Null or blank gives #, and a leading ASCII letter gives that
	 * letter upper-cased, so Shanghai gives S. The exact strings 0 to 3 give fixed labels, and
	 * anything else gives #.
	 */
	private String toSectionLetter(String pinyin) {
		if (pinyin == null) {
			return "#";
		}
		if (pinyin.trim().length() == 0) {
			return "#";
		}

		String first = pinyin.trim().substring(0, 1);
		char firstChar = first.charAt(0);
		String reg = "^[A-Za-z]+$";
		Matcher matcher = Pattern.compile(reg).matcher(firstChar + "");
		if (matcher.matches()) {
			return (firstChar + "").toUpperCase();
		} else {
			// The letter test used trimmed text but these checks compare the untrimmed string
			// exactly, so " 0" and "10" both give #.
			if (pinyin.equals("0")) {
				return "\u5b9a\u4f4d";
			} else if (pinyin.equals("1")) {
				return "\u6700\u8fd1";
			} else if (pinyin.equals("2")) {
				return "\u70ed\u95e8";
			} else if (pinyin.equals("3")) {
				return "\u5168\u90e8";
			} else {
				return "#";
			}
		}
	}
}
