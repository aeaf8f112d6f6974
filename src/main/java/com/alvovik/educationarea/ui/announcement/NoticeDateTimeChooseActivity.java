/*
 * Lets the user pick a date and time for a notice and returns them joined by a space under
 * INTENT_NOTICE_DATETIME_CHOOSE_KEY. confirmSelection fills whichever part is still null from the
 * clock. In type 1 mode, the result must be later than the start time the caller sent, or a toast
 * is shown and the screen stays open. The result code is 3 in type 1 mode and 2 otherwise.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.ql.android.framework.util.DateUtil;
import com.ql.android.framework.util.ToastUtil;

import java.util.Calendar;

public class NoticeDateTimeChooseActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	TextView sureButton;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private TextView titleText;
	/**
	 * Null until assigned from outside this class; confirmSelection substitutes today's date
	 * (yyyy-MM-dd) or the current time (HH:mm) for whichever is still null.
	 */
	String  selectedDate,selectedTime;
	private int pickerType;
	/**
	 * 返回给调用方的结果码：2 普通选择；3 选择的时间需晚于起始时间
	 */
	private int resultCode;
	
	@Override
	public int getContentView() {
		return R.layout.activity_notice_datetime_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		sureButton = (TextView) findViewById(R.id.sure);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		initPickers();
	}

	@Override
	public void initData() {
		pickerType=getIntent().getIntExtra("INTENT_NOTICE_DATETIME_TYPE_KEY", 0);
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		}
	}
	
	@Override
	public void failureOperation(Object result) {
		super.failureOperation(result);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			confirmSelection();
			break;
		default:
			break;
		}
		
	}

	private void initPickers() {
		// The pickers start at today's date; Calendar.MONTH is zero-based, which matches what
		// DatePicker.init expects.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day, new NoticeDateChangedListener(this));
		timePicker.setOnTimeChangedListener(new NoticeTimeChangedListener(this));
	}
	
	private void confirmSelection() {
		Intent returnIntent = new Intent();
		if(selectedDate!=null && selectedTime!=null){
			returnIntent.putExtra("INTENT_NOTICE_DATETIME_CHOOSE_KEY", selectedDate+" "+selectedTime);
		}
		// A missing half comes from the clock, so a chosen time of 09:30 with no date becomes
		// today's date plus 09:30.
		if(selectedDate== null && selectedTime!=null){
			selectedDate=DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd");
			returnIntent.putExtra("INTENT_NOTICE_DATETIME_CHOOSE_KEY", selectedDate+" "+selectedTime);
		}
		if(selectedDate!= null && selectedTime==null){
			selectedTime=DateUtil.getStringTime(System.currentTimeMillis(),"HH:mm");
			returnIntent.putExtra("INTENT_NOTICE_DATETIME_CHOOSE_KEY", selectedDate+" "+selectedTime);
		}
		if (selectedDate == null && selectedTime == null) {
			selectedTime=DateUtil.getStringTime(System.currentTimeMillis(),"HH:mm");
			selectedDate=DateUtil.getStringTime(System.currentTimeMillis(),"yyyy-MM-dd");
		}
		if(pickerType==1){
			// The caller's start time in epoch milliseconds is the lower bound; if it is absent,
			// the current time is used, so the choice must lie in the future.
			long end=getIntent().getLongExtra("INTENT_NOTICE_DATETIME_START_KEY", System.currentTimeMillis());
			// Both strings are parsed together as yyyy-MM-dd HH:mm; a time equal to the bound is
			// rejected, and the activity returns without setting a result.
			if(DateUtil.getLongTime(selectedDate+" "+selectedTime, "yyyy-MM-dd HH:mm")<=end){
				ToastUtil.toastshort(getApplicationContext(), getResources().getString(R.string.noticeDateTimechoose_time_promot));
				return;
			}
			resultCode=3;
		}else{
			resultCode=2;
		}
		// This unconditional put means the returned value is always the final date and time,
		// including values filled in from the clock.
		returnIntent.putExtra("INTENT_NOTICE_DATETIME_CHOOSE_KEY", selectedDate+" "+selectedTime);
		setResult(resultCode, returnIntent);
		finish();
	}
}
