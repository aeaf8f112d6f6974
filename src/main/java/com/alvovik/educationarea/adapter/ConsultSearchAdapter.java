/*
 * Binds ConsultSearchReq results to listitem_consult_search rows with a cover image, title, price,
 * original price, period count and name. It inflates a row only when none is recycled.
 * ConsultSearchViewHolder.getHolder fetches the holder stored in the row's tag, or creates it
 * there.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.ConsultSearchReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.TextStyleUtil;

import java.util.ArrayList;

/**
 * 搜索咨询搜索结果列表项
 */
public class ConsultSearchAdapter extends BaseAdapter {

	private Activity activity;
	private Handler handler;
	private LayoutInflater inflater;
	private ArrayList<ConsultSearchReq> dataList = new ArrayList<ConsultSearchReq>();
	public String keyword;
	public int position;
	private Boolean loaded;

	public ConsultSearchAdapter(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public ArrayList<ConsultSearchReq> getDataList() {
		// Returns the live list, not a copy, so changes through it are what getCount and getView
		// read.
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_consult_search, null);
		}
		// getHolder returns the holder already in the tag, or builds and stores one, so the view
		// lookups run once per inflated row.
		final ConsultSearchViewHolder viewHolder = ConsultSearchViewHolder.getHolder(convertView);

		// The cover loads through the hosting BaseActivity from the avatar file id, with
		// icon_default_bottom as the fallback, so the activity must be a BaseActivity.
		ConsultSearchReq consultObj = dataList.get(position);

		((BaseActivity) activity).display(viewHolder.coverImage, activity,
				ApiUrls.fileDownloadUrl + consultObj.getAvatar_file_id(), R.drawable.icon_default_bottom, 1);

		viewHolder.titleText.setText(consultObj.getTitle());
		viewHolder.priceText.setText("\uffe5" + consultObj.getPrice());
		// The original-price text is a three-character prefix followed by the amount.
		String origPrice = "\u539f\u4ef7\uffe5" + consultObj.getOrig_price();
		// The range passed starts at index 2, so the first two prefix characters fall outside it.
		viewHolder.origPriceText.setText(TextStyleUtil.setTextStrikethrough(origPrice, 2, origPrice.length()));
		// The period count is followed by a fixed suffix.
		viewHolder.periodsText.setText(consultObj.getPeriods() + "\u8bfe\u65f6");
		viewHolder.nameText.setText(consultObj.getName());

		return convertView;
	}
}
