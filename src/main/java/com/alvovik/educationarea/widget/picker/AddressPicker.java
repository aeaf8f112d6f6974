/*
 * Shows a bottom dialog of three NumberPicker wheels over the province list, where each province
 * holds cities and each city holds counties. show() builds the views, numbers the province entries
 * from 1, then fills the city and county wheels through fillCities, which calls fillCounties. The
 * names preset by setSelectedItem are matched only in that first fill. The wheel fields are
 * assigned only in show(), so currentCity and the fill methods rely on show() having run first.
 */
package com.alvovik.educationarea.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.PCityObj;
import com.alvovik.educationarea.model.PCountryObj;
import com.alvovik.educationarea.model.PProvinceObj;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-level picker (province, city, county) shown at the bottom of the screen: wheels for each
 * level, where turning an upper one refills the ones below. 确定 hands the picked three to the
 * AddressPickedListener. With setHideProvince(true) only the city and county wheels show, over the
 * first province's cities.
 */
public class AddressPicker {

	private final Activity activity;
	private final ArrayList<PProvinceObj> provinces;
	private boolean hideProvince = false;
	private String selectedCity;
	private String selectedCounty;
	private AddressPickedListener listener;

	private NumberPicker provinceWheel;
	private NumberPicker cityWheel;
	private NumberPicker countyWheel;

	public AddressPicker(Activity activity, ArrayList<PProvinceObj> provinces) {
		this.activity = activity;
		// A null list is kept as an empty one, so show() returns at once and no dialog appears.
		this.provinces = provinces == null ? new ArrayList<PProvinceObj>() : provinces;
	}

	public void setHideProvince(boolean hideProvince) {
		this.hideProvince = hideProvince;
	}

	/**
	 * The wheels start on these names, e.g. ("", "学前", "小班"); a name not found leaves its wheel
	 * on the first entry. The province level has no names in the data and starts on the first.
	 */
	public void setSelectedItem(String province, String city, String county) {
		selectedCity = city;
		selectedCounty = county;
	}

	public void setOnAddressPickListener(AddressPickedListener listener) {
		this.listener = listener;
	}

	public void show() {
		// Without this check, fillCities(0, ...) would call provinces.get(0) on an empty list and
		// throw.
		if (provinces.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFFFFFFF);

		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(activity.getResources().getColor(R.color.picker_bar));
		TextView cancel = barButton(R.string.picker_cancel);
		TextView ok = barButton(R.string.picker_ok);
		View gap = new View(activity);
		bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Zero width with weight 1 takes all the spare width, pushing cancel to the left edge and
		// ok to the right.
		bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout wheels = new LinearLayout(activity);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		provinceWheel = new NumberPicker(activity);
		cityWheel = new NumberPicker(activity);
		countyWheel = new NumberPicker(activity);
		// Blocking descendant focus stops the wheel's inner text field from taking focus; weight 1
		// with zero width gives each visible wheel an equal share.
		for (NumberPicker wheel : new NumberPicker[] { provinceWheel, cityWheel, countyWheel }) {
			wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			wheel.setWrapSelectorWheel(false);
			wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// GONE rather than INVISIBLE lets the two remaining wheels share the width. The hidden
		// wheel still holds value 0, so the first province's cities are shown and returned.
		if (hideProvince) {
			provinceWheel.setVisibility(View.GONE);
		}
		root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The province level: its entries are numbered, the data giving no names for it.
		String[] provinceLabels = new String[provinces.size()];
		for (int i = 0; i < provinceLabels.length; i++) {
			provinceLabels[i] = String.valueOf(i + 1);
		}
		setValues(provinceWheel, provinceLabels, 0);
		// Later refills from the listeners pass null names, so after a user turn each lower wheel
		// starts on its first entry.
		fillCities(0, selectedCity, selectedCounty);

		provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// newVal is a list index, since setValues always sets the minimum to 0.
				fillCities(newVal, null, null);
			}
		});
		cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only the county wheel is refilled; the province and city wheels keep their
				// values.
				fillCounties(currentCity(), null);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the listener runs, whether or not the listener
				// ends up being called.
				PProvinceObj province = provinces.get(provinceWheel.getValue());
				PCityObj city = currentCity();
				PCountryObj county = null;
				// A city with no counties leaves county null, and the listener is then skipped.
				if (city != null && city.getCounties() != null && !city.getCounties().isEmpty()) {
					county = city.getCounties().get(countyWheel.getValue());
				}
				if (listener != null && city != null && county != null) {
					listener.onAddressPicked(province, city, county);
				}
			}
		});

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	private TextView barButton(int textRes) {
		TextView button = new TextView(activity);
		button.setText(textRes);
		button.setTextColor(activity.getResources().getColor(R.color.picker_button_text));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Twelve dp in pixels, with the sides doubled: at density 2 this gives 24px above and
		// below and 48px left and right.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
		button.setPadding(pad * 2, pad, pad * 2, pad);
		return button;
	}

	private PCityObj currentCity() {
		List<PCityObj> cities = provinces.get(provinceWheel.getValue()).getCities();
		if (cities == null || cities.isEmpty()) {
			return null;
		}
		// The clamp keeps the index inside the list; a wheel value of 4 over 3 cities picks index
		// 2.
		return cities.get(Math.min(cityWheel.getValue(), cities.size() - 1));
	}

	private void fillCities(int provinceIndex, String cityName, String countyName) {
		// provinceIndex must be within the list; show() and the province listener only pass wheel
		// values, which stay in 0..size-1.
		List<PCityObj> cities = provinces.get(provinceIndex).getCities();
		if (cities == null) {
			cities = new ArrayList<PCityObj>();
		}
		String[] labels = new String[cities.size()];
		int selected = 0;
		for (int i = 0; i < labels.length; i++) {
			labels[i] = cities.get(i).getAreaName();
			// The loop does not stop at a match, so with duplicate names the last one wins: two
			// cities named A at 1 and 3 select 3.
			if (cityName != null && cityName.equals(labels[i])) {
				selected = i;
			}
		}
		setValues(cityWheel, labels, selected);
		// Counties follow the selected city, so a preset city also carries the preset county name.
		fillCounties(cities.isEmpty() ? null : cities.get(selected), countyName);
	}

	private void fillCounties(PCityObj city, String countyName) {
		// A null city, from a province with no cities, gives an empty county wheel.
		List<PCountryObj> counties = city == null ? null : city.getCounties();
		if (counties == null) {
			counties = new ArrayList<PCountryObj>();
		}
		String[] labels = new String[counties.size()];
		int selected = 0;
		for (int i = 0; i < labels.length; i++) {
			labels[i] = counties.get(i).getAreaName();
			if (countyName != null && countyName.equals(labels[i])) {
				selected = i;
			}
		}
		setValues(countyWheel, labels, selected);
	}

	/** NumberPicker needs its displayed values cleared before its range shrinks. */
	private static void setValues(NumberPicker wheel, String[] labels, int selected) {
		wheel.setDisplayedValues(null);
		// An empty list still needs one row, so the range is 0..0 with a single blank label; the
		// ok handler checks for empty counties before reading this value.
		if (labels.length == 0) {
			wheel.setMinValue(0);
			wheel.setMaxValue(0);
			wheel.setDisplayedValues(new String[] { "" });
			wheel.setValue(0);
			return;
		}
		wheel.setMinValue(0);
		wheel.setMaxValue(labels.length - 1);
		wheel.setDisplayedValues(labels);
		wheel.setValue(selected);
	}
}
