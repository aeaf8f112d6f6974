/*
 * Lists promotion entries, parsed from the INTENT_ORDER_ZH_CHIOCE JSON argument, as single-choice
 * rows in an alert. The JSON, the parsed list and the PromotionAdapter are built once and kept on
 * the fragment, so later onCreateDialog calls reuse them. Delete taps from the adapter go through
 * ZhDeleteListener, which updates selectedIndex and forwards to the callback set here.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;
import com.google.gson.Gson;
import com.alvovik.educationarea.adapter.PromotionAdapter;
import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class ZhDialog extends DialogFragment{
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("onCreate");
	}
	ZhDialogDeleteClickCallback listener;
	/**
	 * Starts at 0; it is the index into huiList that is marked checked and passed as the checked
	 * row.
	 */
	int selectedIndex;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Logger.debug("onCreateDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.choose_promotion_title);
		if(huiListJson == null){
			huiListJson = getArguments().getString("INTENT_ORDER_ZH_CHIOCE");
		}
		if(huiList == null){
			huiList = new Gson().fromJson(huiListJson,new HuiListTypeToken(this).getType()); 
		}
		// The list must hold at least selectedIndex + 1 entries, so an empty list fails here.
		huiList.get(selectedIndex).setCheck(true);
		if(adapter == null){
			adapter = new PromotionAdapter(getActivity());
			adapter.setOnMyDialogClickListener(new ZhDeleteListener(this));
			adapter.getDataList().addAll(huiList);
		}
		builder.setAdapter(adapter, new ZhDialogItemSelectListener(this));
		builder.setSingleChoiceItems(adapter, selectedIndex, new ZhDialogItemSelectListener2(this));
		return builder.create();
	}
	private ArrayList<HuiObj> huiList;
	private String huiListJson;
	PromotionAdapter adapter;
	
	public void setOnMyDialogClickListener(ZhDialogDeleteClickCallback listener){
		this.listener = listener;
	}
}
