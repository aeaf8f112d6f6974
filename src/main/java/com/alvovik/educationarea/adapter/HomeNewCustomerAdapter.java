/*
 * Binds HomeSpecialObj items to rows of the item_recommend layout for a list view. Each row has a
 * banner image, an optional distance label and an optional left icon. Callers fill the list
 * returned by getDataList and set selectLocal, nowLocal and is_frist before rows are drawn,
 * because getView reads all three on every call. Rows are reused through a holder kept in the
 * view's tag. Each visibility is set in both branches, so a recycled row does not keep the
 * previous item's state.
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

public class HomeNewCustomerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	public int selectedIndex;
	private ArrayList<HomeSpecialObj> dataList = new ArrayList<HomeSpecialObj>();
	private DisplayMetrics metrics;
	private float scale = 1f;


	

	/**
	 * Screen metrics are read once, and banner sizes come from this width. The context must also
	 * be a BaseActivity, since getView casts it to load images.
	 */
	public HomeNewCustomerAdapter(Context c) {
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
	 * The distance label appears only when these two strings are equal; selectLocal is
	 * dereferenced in getView, so it must be set first.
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
	 * When this is 1 every row shows the left icon; any other value hides it with GONE.
	 */
	private int	is_frist;
	




	/**
	 * Returns the live backing list; whatever callers add here is what getCount and getView see.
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
		// Returns null for an index at or past the end instead of throwing.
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
		NewCustomerViewHolder mHolder;

		// View lookups and banner sizing happen only when a new row is inflated; recycled rows
		// keep their holder and layout params.
		if (v == null) {
			mHolder = new NewCustomerViewHolder(this);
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
			// The banner spans the full screen width at a 2:1 ratio; for example, 1080 px wide
			// gives 540 px high.
			layourParams.width = width;
			layourParams.height = width / 2;
			mHolder.image.setLayoutParams(layourParams);

			v.setTag(mHolder);
		} else {

			mHolder = (NewCustomerViewHolder) v.getTag();
		}

		HomeSpecialObj home = (HomeSpecialObj) dataList.get(i);

		String control="0m";

		// Distances over 1000 are shown in km to two decimals, rounded half up: 1534 becomes
		// 1.534, then "1.53km". 1500 gives "1.50km" because setScale pads to two places. Exactly
		// 1000 or less stays in metres.
		if(home.getDistance()>1000){
		BigDecimal width=BigDecimal.valueOf(home.getDistance()/1000.0).setScale(2, BigDecimal.ROUND_HALF_UP);

			 control=""+width+"km";
		
		}else{
			 control=home.getDistance()+"m";

		}
		
		// INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout whether
		// or not a distance shows.
		if(selectLocal.equals(nowLocal)){
			
			
			mHolder.layout.setVisibility(View.VISIBLE);
			
			mHolder.titleText.setText(control);
			
			
		}else{
			
			mHolder.layout.setVisibility(View.INVISIBLE);

		}
		
		
		if(getIs_frist()==1){
			mHolder.icon.setVisibility(View.VISIBLE);

		}else{
			
			mHolder.icon.setVisibility(View.GONE);

		}
		
		Logger.D("getIs_frist:"+getIs_frist());
		
		
		((BaseActivity) context).display(mHolder.image, context,
				ServerConfig.fileDownloadUrl + home.getCover_ad_id(),
				R.drawable.icon_default_big, 0);

		return v;
	}



	public int getIs_frist() {
		return is_frist;
	}




	public void setIs_frist(int is_frist) {
		this.is_frist = is_frist;
	}



}
