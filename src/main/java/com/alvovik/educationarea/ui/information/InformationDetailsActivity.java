/*
 * Shows the details of one information item and lets the user register for it or cancel the
 * registration. initData reads the MyApplyObj from the intent, shows its name at once and requests
 * the full detail by its id. handleMessage takes code 1, the detail, by filling every view and the
 * apply button, and code 2, the reply to a register or cancel request, by updating only the
 * button. The button's current text decides which request a click sends, so that text serves as
 * the registration state on screen.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.InformationDetailRequest;
import com.alvovik.educationarea.business.api.RegisterApplyRequest;
import com.alvovik.educationarea.business.request.Information;
import com.alvovik.educationarea.model.MyApplyObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.ql.android.framework.util.TimeUtil;

/**
 * 资讯详情
 *
 */
public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private TextView titleText;
	private TextView nameText;
	private RatingBar ratingBar;
	private TextView ratingNumText;
	private TextView timeText;
	private TextView addressText;
	private TextView sponsorText;
	private TextView descriptionText;
	/**
	 * Set from message 1; onClick reads its id, so a tap on the apply button relies on the detail
	 * having arrived first.
	 */
	private Information information;
	private TextView applyButton;
	private MyApplyObj myApply;
	
	@Override
	public int getContentView() {
		return R.layout.activity_information_details;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		nameText = (TextView) findViewById(R.id.myApply_name);
		ratingBar = (RatingBar) findViewById(R.id.myApply_ratingbar);
		ratingNumText = (TextView) findViewById(R.id.myApply_ratingbarNum);
		timeText = (TextView) findViewById(R.id.myApply_time);
		addressText = (TextView) findViewById(R.id.myApply_address);
		sponsorText = (TextView) findViewById(R.id.myApply_sponsor);
		descriptionText = (TextView) findViewById(R.id.myApply_content);
		applyButton = (TextView) findViewById(R.id.myApply_instantReg);
	}

	@Override
	public void initData() {
		// The caller must put a MyApplyObj under this key, since its name and id are read right
		// away.
		myApply = (MyApplyObj)getIntent().getSerializableExtra("INTENT_EDUCON_DETAIL_OBJ_KEY");
		titleText.setText(myApply.getName());
		
        final String url = ApiUrls.INFORMATION_DETAIL_URL + myApply.getId();
        // The final argument 1 is the message code that handleMessage handles as the detail
        // result.
        new InformationDetailRequest(this, handler, url, true, 1);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				information = (Information) msg.obj;
				// A null detail leaves the views unchanged, though the progress dialog is still
				// closed below.
				if(information != null){
					nameText.setText(information.getTitle());
					addressText.setText(information.getActicityAddress());
					sponsorText.setText(information.getOrganizationName());
					descriptionText.setText(information.getContent());
					showTimeRange(timeText, information.getActicityTime());
					ratingBar.setRating(information.getLevel());
					// Concatenating with an empty string turns the level into its text form for
					// the label.
					ratingNumText.setText(information.getLevel() + "");
					
					updateApplyButton(information.getStatus());
				}
				closeProgressDialog();
				break;
			case 2:
				// Message 2 carries the new status as an Integer, read with the same zero or
				// non-zero rule as the detail's status.
				updateApplyButton((Integer)msg.obj);
				closeProgressDialog();
				break;
		}
	}
	
	/**
	 * Status 0 shows the apply text and style; any other value, for example 1, shows the
	 * already-registered text and style. onClick later compares the button text against these same
	 * two strings.
	 */
	private void updateApplyButton(int status){
		
		if(status == 0){ //未报名 
			applyButton.setText(getResources().getString(R.string.infoDetail_apply_reg));
			applyButton.setBackgroundResource(R.drawable.educon_subcomm_btn_style);
		}
		else {
			applyButton.setText(getResources().getString(R.string.infoDetail_alreay_reg));
			applyButton.setBackgroundResource(R.drawable.educon_detail_already_btn_style);
		}
	}
	
	/**
	 * Expects two Unix timestamps in seconds joined by a comma, such as "1500000000,1510000000";
	 * each is multiplied by 1000 to get milliseconds and formatted as year and month, and the two
	 * are joined by "-". Text without a comma leaves the view unchanged.
	 */
	private void showTimeRange(TextView textView, String time){
		if(time != null && time.contains(",")){
			String[] timeRange = time.split(",");
			long startTime = Long.valueOf(timeRange[0]);
			long endTime = Long.valueOf(timeRange[1]);
			textView.setText(TimeUtil.getStringTime(startTime*1000, "yyyy年MM月") + "-" +TimeUtil.getStringTime(endTime*1000, "yyyy年MM月"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			case R.id.myApply_instantReg:
				
				// The label set by updateApplyButton picks the request: the apply text sends a
				// registration, the registered text sends a cancellation, and both replies come
				// back as message 2.
				if(applyButton.getText().toString().equals(getResources().getString(R.string.infoDetail_apply_reg))){
					final String url = ApiUrls.APPLY_REGISTRATION_URL + information.getId();
					new RegisterApplyRequest(this, handler, url, true, 2);
				}
				else if(applyButton.getText().toString().equals(getResources().getString(R.string.infoDetail_alreay_reg))){
					final String url = ApiUrls.CANCEL_REGISTRATION_URL + information.getId();
					new RegisterApplyRequest(this, handler, url, true, 2);
				}
				break;
		}
	}

	@Override
	public void failureOperation(Object msg) {
		super.failureOperation(msg);
	}
}
