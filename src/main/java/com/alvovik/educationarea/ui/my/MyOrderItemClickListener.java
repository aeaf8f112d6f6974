/*
 * Opens the order details screen for a tapped order row, passing the order object and a source
 * marker of 1; orders whose type is 3 open nothing.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alvovik.educationarea.model.MyOrderObj;

import java.io.Serializable;

class MyOrderItemClickListener implements OnItemClickListener {
	final MyOrderActivity activity;
	MyOrderItemClickListener(MyOrderActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts one leading row before the data, so position 1 reads data index 0.
		if(((MyOrderObj) activity.orderAdapter.getDataList().get(position - 1)).getOrder_type()!=3){
			Intent intent = new Intent(activity, OrderDetailsActivity.class);
			intent.putExtra("INTENT_MY_ORDER_OBJ_KEY",
					(Serializable) activity.orderAdapter.getDataList().get(
							position - 1));
			intent.putExtra("INTENT_ORDERDETAIL_IS_COME_ACTIVITY",1);
			activity.startActivity(intent);
		}
		
	}
}
