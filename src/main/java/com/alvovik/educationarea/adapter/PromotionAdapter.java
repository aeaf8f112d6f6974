/*
 * Lists promotion offers as rows with a tag, an explanation and a radio button. The tag reads 折 on
 * a discount background when the offer's type id is 1 and 惠 otherwise, and the radio button shows
 * the offer's check flag. Taps go to PromotionClickListener, which leaves exactly one offer
 * checked and passes it to the callback set with setOnMyDialogClickListener.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.ui.dialog.ZhDialogDeleteClickCallback;

import java.util.ArrayList;

public class PromotionAdapter extends BaseAdapter {
	ZhDialogDeleteClickCallback dialogListener;
	private Activity activity;
	
	
	/**
	 * Read by PromotionClickListener and filled by callers through getDataList.
	 */
	ArrayList<HuiObj> dataList = new ArrayList<HuiObj>();
	private LayoutInflater inflater;

	public PromotionAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	
	
	public ArrayList<HuiObj> getDataList() {
		return dataList;
	}
	
	

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// An index at or past the end gives null, but a negative index still reaches dataList.get
		// and throws.
		return getCount() > 0 && position < getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		PromotionViewHolder holder = new PromotionViewHolder(this);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_promotion, null);
			holder.tagText = (TextView) convertView.findViewById(R.id.tag_text);
			holder.explainText = (TextView) convertView
					.findViewById(R.id.explain_text);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.radio_button);

			convertView.setTag(holder);
		} else {

			// A recycled row swaps in the holder stored with setTag when it was first built.
			holder = (PromotionViewHolder) convertView.getTag();

		}
		
		HuiObj obj = dataList.get(position);
		holder.explainText.setText(obj.getFavour_explain());
		holder.checkBox.setChecked(obj.isCheck());
		// A new listener is bound on every call with this position, so a recycled row reports its
		// current offer and not the one it showed before.
		holder.checkBox.setOnClickListener(new PromotionClickListener(this, position, obj));
		// Both branches set the text and the background, so a recycled row never keeps the
		// previous offer's tag.
		if (obj.getType_id() == 1) {
			holder.tagText.setText("折");
			holder.tagText.setBackgroundResource(R.drawable.tag_discount);
		}else {
			holder.tagText.setBackgroundResource(R.drawable.icon_hui);
			holder.tagText.setText("惠");
		}
		
		return convertView;
	}

	/**
	 * A null listener is allowed; clicks then update the checks without reporting.
	 */
	public void setOnMyDialogClickListener(ZhDialogDeleteClickCallback listener) {
		this.dialogListener = listener;
	}

}
