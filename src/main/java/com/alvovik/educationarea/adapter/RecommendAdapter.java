/*
 * Binds RecommendObj items to item_recommend rows, each with a full-width cover image and a
 * distance label shown only when the selected and current location strings are equal. Callers fill
 * the list from getDataList and set both location strings before the list is drawn. Rows are
 * reused via a RecommendViewHolder stored in each view's tag, and the image size is set only when
 * a row is first inflated.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.model.RecommendObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public int selectedIndex;
	private ArrayList<RecommendObj> dataList = new ArrayList<RecommendObj>();
	private DisplayMetrics metrics;
	private float scale = 1f;

	/**
	 * Screen metrics are read once for image sizing. The context must be a BaseActivity, because
	 * getView casts it to load images.
	 */
	public RecommendAdapter(Context c) {
		context = c;
		inflater = LayoutInflater.from(context);
		WindowManager m = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(metrics);
	}
	
	
	public String getSelectLocal() {
		return selectLocal;
	}




	public void setSelectLocal(String selectLocal) {
		this.selectLocal = selectLocal;
	}






	/**
	 * Compared in getView; selectLocal is the receiver of equals, so it must be set before rows
	 * are drawn.
	 */
	private String selectLocal;
	private String nowLocal;
	
	
	
	public String getNowLocal() {
		return nowLocal;
	}




	public void setNowLocal(String nowLocal) {
		this.nowLocal = nowLocal;
	}






	/**
	 * Returns the live list that getCount and getView read.
	 */
	public ArrayList<RecommendObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null for an index at or past the end.
		if (getCount() > 0 && i < getCount()) {
			return dataList.get(i);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {
		RecommendViewHolder mHolder;

		if (v == null) {
			mHolder = new RecommendViewHolder(this);
			v = inflater.inflate(R.layout.item_recommend, null);
			mHolder.root = (LinearLayout) v
					.findViewById(R.id.item_rela_recommend);
			mHolder.icon = (ImageView) v
					.findViewById(R.id.item_img_recommend);
			mHolder.title = (TextView) v.findViewById(R.id.item_text_recommend);
			
			mHolder.badgeLayout=(RelativeLayout) v.findViewById(R.id.item_line_distance);
			
			
			Logger.D("mHolder.item_rela_recommend:" + mHolder.root);

			int width = metrics.widthPixels;
			MarginLayoutParams layourParams = (MarginLayoutParams) mHolder.icon
					.getLayoutParams();
			Logger.D("layourParams:" + layourParams);
			// Full screen width at a 2:1 ratio: a 720 px wide screen gives a 360 px high image.
			layourParams.width = width;
			layourParams.height = width / 2;
			mHolder.icon.setLayoutParams(layourParams);

			v.setTag(mHolder);
		} else {

			mHolder = (RecommendViewHolder) v.getTag();
		}

		RecommendObj home = (RecommendObj) dataList.get(i);

		String control="0m";

		// BigDecimal.valueOf goes through the double's decimal string, so 1005 gives 1.005, which
		// rounds half up to "1.01km". Distances up to 1000 stay in metres.
		if(home.getDistance()>1000){
		BigDecimal width=BigDecimal.valueOf(home.getDistance()/1000.0).setScale(2, BigDecimal.ROUND_HALF_UP);

			 control=""+width+"km";
		
		}else{
			 control=home.getDistance()+"m";

		}
		
		// INVISIBLE keeps the badge's space when the two locations differ.
		if(selectLocal.equals(nowLocal)){
			
			
			mHolder.badgeLayout.setVisibility(View.VISIBLE);
			
			mHolder.title.setText(control);
			
			
		}else{
			
			mHolder.badgeLayout.setVisibility(View.INVISIBLE);

		}
		
		
	
		
		
		((BaseActivity) context).display(mHolder.icon, context,
				ServerConfig.fileDownloadUrl + home.getCover_ad_id(),
				R.drawable.icon_default_big, 0);

		return v;
	}
}
