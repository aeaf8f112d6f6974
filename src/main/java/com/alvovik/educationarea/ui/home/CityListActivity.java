/*
 * 城市列表界面：带字母索引栏和字母浮层。initData shows the current city in the title and builds displayCities: the
 * location city first, then every city fetched from the database one initial letter at a time. It
 * then binds the list to CityListAdapter together with the hot-city, letter and position
 * collections. While the user drags or flings, onScroll shows the first visible row's section in
 * the overlay. Touching a letter in the side bar jumps to that letter's stored position. Both
 * paths re-post the same hide task on the shared handler, so the overlay disappears one second
 * after the last update.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CityListAdapter;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.sqlite.CityOperation;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.PinyinUtils;
import com.alvovik.educationarea.widget.CityLetterTouchListener;
import com.alvovik.educationarea.widget.LetterListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CityListActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, CityLetterTouchListener {

	private CityOperation cityOperation;

	private boolean isScrolling;// 标识当前是否正在 scrolling
	/**
	 * Set only once the adapter is attached, so scroll callbacks that arrive earlier never read
	 * displayCities.
	 */
	private boolean isListReady;

	private List<CityObj> allCities;
	/**
	 * Index 0 is the location city; all the cities fetched for letters a to z follow it.
	 */
	private List<CityObj> displayCities = new ArrayList<CityObj>();
	private List<CityObj> hotCities = new ArrayList<CityObj>();
	private List<String> cityLetters = new ArrayList<String>();
	/**
	 * Passed to the adapter along with cityLetters. This class only reads it, to look up a touched
	 * letter's row.
	 */
	private Map<String, Integer> letterPositions = new HashMap<String, Integer>();

	/**
	 * loadAllCities runs one database query per character here, which is 26 queries in total.
	 */
	String alphabet = "abcdefghijklmnopqrstuvwxyz";
	Comparator pinyinComparator = new CityPinyinComparator(this);

	private ImageView backButton;
	private TextView titleView;
	private ListView cityListView;
	private LetterListView letterListView;

	TextView letterOverlay;

	private CityListAdapter cityAdapter;
	private CityListHideRunnable dismissOverlayTask;

	@Override
	public int getContentView() {
		return R.layout.city_list_view;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.header_back);
		titleView = (TextView) findViewById(R.id.header_title);

		letterOverlay = (TextView) findViewById(R.id.dialog);

		cityListView = (ListView) findViewById(R.id.city_list);

		letterListView = (LetterListView) findViewById(R.id.letter_listview);
	}

	@Override
	public void initData() {
		EduApplication application = (EduApplication) getApplication();
		// currentCity is read without a null check, so it must be set before this screen opens.
		CityObj city = EduApplication.currentCity;
		titleView.setText(getString(R.string.current_location)
				+ city.getName());

		cityOperation = new CityOperation(this);

		// Runs before setupListView so that displayCities is complete when the adapter is built.
		loadCityData();

		// 热门城市
		initHotCity();

		setupListView();

		// Both the scroll handler and the letter handler post this task, so it must exist before
		// the user interacts.
		dismissOverlayTask = new CityListHideRunnable(this);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_back:
			finish();
			break;
		}
	}

	private void loadCityData() {
		EduApplication application = (EduApplication) getApplication();
		CityObj defaultCity = EduApplication.locationCity;
		// The location city takes index 0, ahead of every fetched city.
		displayCities.add(defaultCity);

		allCities = loadAllCities();
        Logger.D("citiesData:"+allCities.size());

		displayCities.addAll(allCities);
	}

	private ArrayList<CityObj> loadAllCities() {
		ArrayList<CityObj> allCities = new ArrayList<>();
		// Each letter's results are appended in turn, so the list is grouped by initial from a to
		// z. All the queries run on the thread that calls initData.
		for (char ch : alphabet.toCharArray()) {
			String letter = String.valueOf(ch);
			ArrayList<CityObj> tamp = cityOperation.getPinyAllCitys(letter);
			allCities.addAll(tamp);
		}
		return allCities;
	}

	public void initHotCity() {

	}

	private void setupListView() {
		cityListView.setOnScrollListener(this);
		letterListView.setOnTouchingLetterChangedListener(this);

		cityAdapter = new CityListAdapter(this, displayCities, hotCities,
				cityLetters, letterPositions);
		cityListView.setAdapter(cityAdapter);
		isListReady = true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only finger scrolling and flinging count. An idle state clears the flag, so scrolling
		// caused by setSelection does not show the overlay.
		isScrolling = scrollState == SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == SCROLL_STATE_FLING;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (isScrolling && isListReady) {
			// firstVisibleItem indexes displayCities directly, which requires the list rows to
			// match that list one to one.
			String sectionLetter = displayCities.get(firstVisibleItem).getName();
			String sectionLetter2 = displayCities.get(firstVisibleItem).getPinyin();

            // Rows 0 to 3 show the city name as it is. From row 4 on, the overlay shows the first
            // character of converterToFirstSpell's result in upper case, so a result starting with
            // "b" shows "B".
            if (firstVisibleItem >= 4) {
                sectionLetter = PinyinUtils.converterToFirstSpell(sectionLetter2)
                        .substring(0, 1).toUpperCase();
            }
			// Text made only of Latin letters is shown at size 40; anything else, such as a
			// Chinese city name, at size 20.
			Pattern patern = Pattern.compile("^[A-Za-z]+$");
			if (patern.matcher(sectionLetter).matches()) {
				letterOverlay.setTextSize(40);
			} else {
				letterOverlay.setTextSize(20);
			}
			letterOverlay.setText(sectionLetter);
			letterOverlay.setVisibility(View.VISIBLE);

			// 延迟一秒后执行，让overlay为不可见
			handler.removeCallbacks(dismissOverlayTask);
			// The pending task is removed before reposting, which restarts the countdown. The
			// overlay therefore hides one second after the last update, not the first.
			handler.postDelayed(dismissOverlayTask, 1000);
		}
	}

	@Override
	public void onTouchingLetterChanged(final String s) {
		// Clears the flag so that the onScroll triggered by the setSelection call below does not
		// replace the touched letter in the overlay.
		isScrolling = false;

		// A letter with no recorded position is ignored completely: the list does not move and no
		// overlay appears.
		if (letterPositions.get(s) != null) {
			int position = letterPositions.get(s);
			cityListView.setSelection(position);

			Pattern patern = Pattern.compile("^[A-Za-z]+$");
			if (patern.matcher(s).matches()) {
				letterOverlay.setTextSize(40);
			} else {
				letterOverlay.setTextSize(20);
			}
			letterOverlay.setText(s);
			letterOverlay.setVisibility(View.VISIBLE);

			handler.removeCallbacks(dismissOverlayTask);
			handler.postDelayed(dismissOverlayTask, 1000);
		}
	}
}
