/*
 * Binds CurriculumObj courses to listitem_curriculum rows: cover image, title, name, period count,
 * special badge, current and original price, and a block of favourable entries. getView stores a
 * CurriculumViewHolder in each new row's tag and reuses it for recycled rows. On every call it
 * sets the visibility of the badge and the original price in both branches. One shared
 * CreateFavourableLayout, built from the activity, fills the favourable block.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.widget.RoundAngleImageView;

import java.util.ArrayList;

public class CurriculumListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<CurriculumObj> dataList = new ArrayList<CurriculumObj>();
	private Handler handler;

	public CreateFavourableLayout favourableLayout;

	public CurriculumListAdapter(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		// Built once per adapter and reused for every row's favourable container.
		favourableLayout = new CreateFavourableLayout(context);
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public ArrayList<CurriculumObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if (getCount() > 0 && position < getCount()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurriculumViewHolder viewHolder = new CurriculumViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_curriculum, null);

			viewHolder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.consult_search_image);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.consult_search_title);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.consult_search_price);
			viewHolder.origPriceText = (TextView) convertView.findViewById(R.id.consult_search_origprice);
			viewHolder.periodsText = (TextView) convertView.findViewById(R.id.consult_search_periods);

			viewHolder.nameText = (TextView) convertView.findViewById(R.id.consult_search_name);
			viewHolder.specialBadge = (ImageView) convertView.findViewById(R.id.curriculum_item_hot);
			viewHolder.favourableContainer = (LinearLayout) convertView.findViewById(R.id.favourable_container);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CurriculumViewHolder) convertView.getTag();
		}
		CurriculumObj consultObj = dataList.get(position);
		// Logs the special_offer value on each bind, before the badge check reads it.
		Logger.D("special_offer\uff1a" + consultObj.getSpecial_offer());
		((BaseActivity) activity).display(viewHolder.coverImage, activity,
				ApiUrls.fileDownloadUrl + consultObj.getCover_thumb_id(), R.drawable.icon_default_bottom, 1);

		viewHolder.titleText.setText(consultObj.getTitle());
		viewHolder.nameText.setText(consultObj.getName());
		viewHolder.periodsText.setText(consultObj.getPeriods() + "\u8bfe\u65f6");

		// Only special_offer 4 shows the badge; any other value hides it with INVISIBLE, keeping
		// its space.
		if (consultObj.getSpecial_offer() == 4) {
			viewHolder.specialBadge.setVisibility(View.VISIBLE);

		} else {
			viewHolder.specialBadge.setVisibility(View.INVISIBLE);

		}

		// The price string is parsed as a float, and zero shows the string resource instead of an
		// amount: "0.00" gives the resource text and "99" gives the symbol plus 99. A null or
		// non-numeric price also gives the resource text.
		viewHolder.priceText.setText(isZeroPrice(consultObj.getPrice()) ? activity.getResources().getString(
				R.string.listitem_price) : "\uffe5" + consultObj.getPrice());

		// The label comes from a string resource, unlike the fixed prefix in the search adapter.
		String origString = activity.getResources().getString(R.string.consult_orig_price);

		String orgPrice = "\uffe5" + consultObj.getOrig_price();
		// The original price is hidden when null, empty or exactly the string 0; a value such as
		// 0.00 does not match and is shown.
		if (TextUtils.isEmpty(consultObj.getOrig_price()) || consultObj.getOrig_price().equals("0")) {
			viewHolder.origPriceText.setVisibility(View.INVISIBLE);
		} else {

			// The range runs from 0 to the full length, covering both the resource label and the
			// amount.
			viewHolder.origPriceText.setText(TextStyleUtil.setTextStrikethrough(origString + orgPrice, 0, (origString
					+ orgPrice).length()));
			viewHolder.origPriceText.setVisibility(View.VISIBLE);

		}

		// The shared CreateFavourableLayout fills this row's container from this course's
		// favourable data.
		favourableLayout.createFav(consultObj.getFavourable(), viewHolder.favourableContainer);

		return convertView;
	}

	private static boolean isZeroPrice(String price) {
		if (TextUtils.isEmpty(price)) {
			return true;
		}
		try {
			// Float.valueOf returns a boxed Float, and comparing it with the int 0 unboxes it, so
			// the test is numeric: 0.00 and -0 both count as zero.
			return Float.valueOf(price) == 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

}
