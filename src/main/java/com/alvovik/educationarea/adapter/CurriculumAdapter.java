/*
 * Backs a course list. Callers fill getDataList, and getView binds each CurriculumObj to a
 * recycled row cached in a CurriculumViewHolder2 tag. Cover images load through the host's
 * BaseActivity display method, so the Activity must be a BaseActivity. Optional fields (periods,
 * original price and special-offer badge) are hidden with INVISIBLE rather than GONE. This keeps
 * their space, and because each bind sets visibility in both branches, a recycled row never shows
 * a stale value. Discount entries are drawn into each row by the shared CreateFavourableLayout.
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
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.widget.RoundAngleImageView;

import java.util.ArrayList;

public class CurriculumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<CurriculumObj> curriculums = new ArrayList<CurriculumObj>();
	/**
	 * One instance is shared by all rows; createFav fills each row's favourable container from
	 * that row's own data.
	 */
	public CreateFavourableLayout favourableLayout;
	
	/**
	 * Returns the live list; callers change it and then notify the adapter.
	 */
	public ArrayList<CurriculumObj> getDataList(){
		return curriculums;
	}
	private Handler handler;
	public int selectedIndex;
	
	public CurriculumAdapter(Activity activity,Handler handler){
		this.activity = activity;
		this.handler = handler;
		inflater = LayoutInflater.from(activity);
		favourableLayout = new CreateFavourableLayout(activity);
	}

	@Override
	public int getCount() {
		return curriculums.size();
	}

	@Override
	public Object getItem(int pos) {
		// A position at or past the end gives null rather than throwing.
		return getCount() > 0 && pos < getCount() ? curriculums.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// This holder is discarded for recycled rows, which take their holder from the tag.
		CurriculumViewHolder2 viewholder = new CurriculumViewHolder2(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_curriculums_list_item, null);
			viewholder.cover = (RoundAngleImageView)convertView.findViewById(R.id.recent_lookup_discount_cover);
			viewholder.name = (TextView)convertView.findViewById(R.id.recent_lookup_discount_name);
			viewholder.price = (TextView)convertView.findViewById(R.id.recent_lookup_discount_price);
			viewholder.title = (TextView)convertView.findViewById(R.id.recent_lookup_discount_title);
			viewholder.originalPrice = (TextView)convertView.findViewById(R.id.recent_lookup_discount_originalPrice);
			viewholder.periods = (TextView)convertView.findViewById(R.id.recent_lookup_discount_periods);
			viewholder.favourableContainer = (LinearLayout)convertView.findViewById(R.id.curriculum_detail_favourable_container);
			viewholder.specialOfferBadge= (ImageView)convertView.findViewById(R.id.curriculum_adapter_specialoffer_badge);
			convertView.setTag(viewholder);
		}else{
			viewholder = (CurriculumViewHolder2)convertView.getTag();
		}
		
		CurriculumObj record = curriculums.get(pos);
		
		((BaseActivity) activity).display(viewholder.cover, activity,
				ApiUrls.fileDownloadUrl + record.getCover_thumb_id(),
				R.drawable.pic_bbs_defaultpic, 0);
		viewholder.title.setText(record.getTitle());
        // Periods is a string. An empty value or "0" hides the field; any other value, such as
        // "12", shows as "12课时".
        if(!TextUtils.isEmpty(record.getPeriods()) && !record.getPeriods().equals("0") ){
            viewholder.periods.setText(record.getPeriods()+"课时");
            viewholder.periods.setVisibility(View.VISIBLE);
        }else {viewholder.periods.setVisibility(View.INVISIBLE);}

		viewholder.name.setText(record.getName());
		viewholder.price.setText("￥" + record.getPrice());
        // Only a special_offer value of 4 shows the badge; every other value hides it.
        if(record.getSpecial_offer() == 4){
            viewholder.specialOfferBadge.setVisibility(View.VISIBLE);
        }else {viewholder.specialOfferBadge.setVisibility(View.INVISIBLE);}
		String original = activity.getResources().getString(R.string.home_page_recent_lookup_discount_originalPrice);
		// Built before the check, but shown only when the original price is non-empty and not "0".
		String originalPrice = "￥" + record.getOrig_price();
		// The label and price are joined and struck through from 0 to the joined length. For
		// example, a 3-character label plus "￥99" strikes 6 characters.
		if(!TextUtils.isEmpty(record.getOrig_price()) && !record.getOrig_price().equals("0") ){
            viewholder.originalPrice.setText(TextStyleUtil.setTextStrikethrough(original+originalPrice, 0, (original+originalPrice).length()));viewholder.originalPrice.setVisibility(View.VISIBLE);
        }else {viewholder.originalPrice.setVisibility(View.INVISIBLE);}

		
		
		// Runs on every bind, for fresh and reused rows alike, so the container is refilled from
		// this row's favourable data.
		favourableLayout.createFav(record.getFavourable(),viewholder.favourableContainer);
		
		return convertView;
	}


}
