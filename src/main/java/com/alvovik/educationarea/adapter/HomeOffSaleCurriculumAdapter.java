/*
 * Binds HomeSpecialObj items to item_recommend rows, each showing a full-width banner and, when
 * the two location strings match, a distance label. Callers add items through getDataList and set
 * selectLocal and nowLocal before rows are drawn. Rows are recycled through an OffSaleViewHolder
 * kept in each view's tag.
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
import com.alvovik.educationarea.model.HomeSpecialObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HomeOffSaleCurriculumAdapter  extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public int selectedIndex;
	private ArrayList<HomeSpecialObj> dataList = new ArrayList<HomeSpecialObj>();
	private DisplayMetrics metrics;
	private float scale = 1f;


	

	/**
	 * Screen metrics are read once. The context must be a BaseActivity, because getView casts it
	 * to load the banner.
	 */
	public HomeOffSaleCurriculumAdapter(Context c) {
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
	 * Compared in getView to decide whether the distance row is visible; selectLocal must be
	 * non-null by then.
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
	 * Returns the live backing list that getCount and getView read.
	 */
	public ArrayList<HomeSpecialObj> getDataList() {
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
		OffSaleViewHolder mHolder;

		// Child lookups and banner sizing run only on first inflation; a recycled row already
		// carries its holder and sized image.
		if (v == null) {
			mHolder = new OffSaleViewHolder(this);
			v = inflater.inflate(R.layout.item_recommend, null);
			mHolder.container = (LinearLayout) v
					.findViewById(R.id.item_rela_recommend);
			mHolder.image = (ImageView) v
					.findViewById(R.id.item_img_recommend);
			mHolder.titleText = (TextView) v.findViewById(R.id.item_text_recommend);
			
			mHolder.layout=(RelativeLayout) v.findViewById(R.id.item_line_distance);
			mHolder.icon=(ImageView) v.findViewById(R.id.item_img_left_recommend);
			
			Logger.D("mHolder.item_rela_recommend:" + mHolder.container);

			int width = metrics.widthPixels;
			MarginLayoutParams layourParams = (MarginLayoutParams) mHolder.image
					.getLayoutParams();
			Logger.D("layourParams:" + layourParams);
			// A 2:1 banner: a 720 px wide screen gives a 360 px high image.
			layourParams.width = width;
			layourParams.height = width / 2;
			mHolder.image.setLayoutParams(layourParams);

			v.setTag(mHolder);
		} else {

			mHolder = (OffSaleViewHolder) v.getTag();
		}

		HomeSpecialObj home = (HomeSpecialObj) dataList.get(i);

		String control="0m";

		if(home.getDistance()>1000){
		// The decimal point is shifted three places to convert to km, and the value is rounded
		// half up to two places: 2345 becomes 2.345, then "2.35km". Values of 1000 and below keep
		// the metre figure.
		BigDecimal width=new BigDecimal(home.getDistance()).movePointLeft(3).setScale(2, BigDecimal.ROUND_HALF_UP);

			 control=""+width+"km";
		
		}else{
			 control=home.getDistance()+"m";

		}
		
		// Hidden with INVISIBLE so the row keeps its space when locations differ.
		if(selectLocal.equals(nowLocal)){
			
			
			mHolder.layout.setVisibility(View.VISIBLE);
			
			mHolder.titleText.setText(control);
			
			
		}else{
			
			mHolder.layout.setVisibility(View.INVISIBLE);

		}
		
		
	
		
		
		((BaseActivity) context).display(mHolder.image, context,
				ServerConfig.fileDownloadUrl + home.getCover_ad_id(),
				R.drawable.icon_default_big, 0);

		return v;
	}



}
