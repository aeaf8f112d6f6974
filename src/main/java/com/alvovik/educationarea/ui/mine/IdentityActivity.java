/*
 * Edits or creates a school identity (teacher, student or parent) by collecting district, school,
 * class, subject and phone data. The layout shown depends on the role stored in SharedPrefs.
 * initView binds the widgets. initData shows the role's layout and, when launched with type
 * "Identity" and an id, queries the stored identity; the reply arrives as message 17 and fills the
 * form. Selection rows open pickers through startSelectActivity, and onActivityResult writes the
 * picked values into fields that checkRequiredFields later inspects. The send-code button
 * validates the phone and starts a 60-second countdown on reply 8, and submit runs per-role checks
 * before submitIdentity assembles the JSON request.
 */
package com.alvovik.educationarea.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.IdDataQueryTask;
import com.alvovik.educationarea.business.task.PhoneCodeTask;
import com.alvovik.educationarea.business.request.IdentityReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.util.AppLogger;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click goes through onClick, so each view registered in initEvent needs a matching case
 * there.
 */
public class IdentityActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = IdentityActivity.class.getSimpleName();
	private ImageView backButton;//返回
	Button sendCodeButton;//发送验证码按钮
	private EditText phoneEdit;//手机号码
	private EditText phoneCodeEdit;//验证码
	private String phoneNum;
	private RelativeLayout classLayout;
	private RelativeLayout schoolLayout;
	private RelativeLayout zoneLayout;
	private RelativeLayout subjectLayout;
	private TextView schoolText;
	private RelativeLayout classMoreLayout;
	private RelativeLayout classTeacherLayout;
	private RelativeLayout childNameLayout;
	private LinearLayout studentLayout;
	private LinearLayout teacherLayout;
	private TextView identityText;
	private TextView classText;
	private TextView classMoreText;
	private TextView classTeacherText;
	TextView subjectText;
	private TextView classTitleText;
	private TextView zoneText;
	private Button submitButton;
	private EditText childEdit;
	private EditText teacherNameEdit;
	private EditText teacherPhoneEdit;
	/**
	 * Taken from the intent extra "Type"; initData and submitIdentity compare it with "Identity",
	 * so the launching intent must supply it.
	 */
	private String identityType;
	/**
	 * Id of the stored identity being edited; null when creating, and written as "id" into the
	 * request.
	 */
	private String identityId;
	private IdentityReq identityReq;
	/**
	 * Set by the district picker or the loaded identity, and passed to the school picker (type 2)
	 * so it can list schools of that district.
	 */
	private String districtId;
	/**
	 * Set by the school picker or the loaded identity, and passed to the class pickers (types 3, 4
	 * and 5).
	 */
	private String schoolId;
	/**
	 * Grade name plus class name from picker 3 or the loaded identity; checkRequiredFields treats
	 * an empty value as no class chosen.
	 */
	private String className;
	private String schoolName;
	private String classTeacherName;
	/**
	 * Accumulates extra classes from picker 5. initData and every new main-class pick reset it to
	 * empty, and an empty value makes submitIdentity send only the main class.
	 */
	private String subClassText;
	/**
	 * Province, city and district joined by spaces; checkRequiredFields uses its emptiness as the
	 * district check.
	 */
	private String districtText;
	private String province;
	private String city;
	private String district;
	/**
	 * Preselected row of the subject dialog; 0 highlights the first subject.
	 */
	int subjectIndex = 0;
	
	
	
	//定时器
	Timer countdownTimer = null;
	//写一个定时器的任务
	final Runnable countdownRunnable = new IdentityCountdownRunnable(this);
	/**
	 * Static, so the remaining seconds are shared by all instances of this screen; handleMessage
	 * resets it to 60 on each successful code send.
	 */
	static Integer countdownSeconds = 60;
	
	/**
	 * 1 is teacher, 2 student and 3 parent, matching the role strings chosen in initData; other
	 * values leave the role label empty and the layout visibility untouched.
	 */
	private int role = 0;
	
	
	@Override
	public int getContentView() {
		// 屏幕不因键盘的弹出而改变大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return R.layout.activity_identity;
	}
	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		phoneEdit = (EditText) findViewById(R.id.etPhoneNum);
		phoneCodeEdit = (EditText)findViewById(R.id.etPhoneCodeNum);
		classLayout = (RelativeLayout) findViewById(R.id.classRL);
		schoolLayout = (RelativeLayout) findViewById(R.id.schoolRL);
		classTeacherLayout = (RelativeLayout)findViewById(R.id.classTeacherRL);
		classMoreLayout =(RelativeLayout) findViewById(R.id.classMoreRL);
		subjectLayout = (RelativeLayout)findViewById(R.id.subjectRL);
		subjectText = (TextView)findViewById(R.id.tvSubject);
		childNameLayout = (RelativeLayout) findViewById(R.id.tvChildNameRL);
		zoneLayout = (RelativeLayout) findViewById(R.id.zoneRL);
		sendCodeButton = (Button)findViewById(R.id.btSendPhoneCode);
		zoneText = (TextView)findViewById(R.id.tvZone);
		schoolText = (TextView) findViewById(R.id.tvSchool);
		classText = (TextView) findViewById(R.id.tvClass);
		classTeacherText = (TextView)findViewById(R.id.tvClassTeacher);
		classMoreText = (TextView)findViewById(R.id.tvMoreClass);
		identityText = (TextView) findViewById(R.id.identityText);
		studentLayout = (LinearLayout) findViewById(R.id.studentLayout);
		teacherLayout = (LinearLayout) findViewById(R.id.teacherLayout);
		submitButton = (Button) findViewById(R.id.btSubmit);
		childEdit = (EditText) findViewById(R.id.etChild);
		teacherNameEdit = (EditText) findViewById(R.id.etTeacherName);
		teacherPhoneEdit = (EditText) findViewById(R.id.etTeacherPhone);
		classTitleText = (TextView)findViewById(R.id.tvClassTitle);
	}
	@Override
	public void initData() {
		// The role is read once here and reused by handleMessage, onClick and submitIdentity, so a
		// role change only shows after the screen is reopened.
		role=SharedPrefs.getInstance(this).getInt("role");
		String roleText = "";
		subClassText = "";
		//设置默认身份
		switch (role) {
		case 1:
			roleText = getResources().getString(R.string.role_teacher);
			classTitleText.setText(R.string.dk_class);
			classText.setText(R.string.select_class_teacher);
			teacherLayout.setVisibility(View.VISIBLE);
			childNameLayout.setVisibility(View.GONE);
			studentLayout.setVisibility(View.GONE);
			identityText.setTextColor(getResources().getColor(R.color.app_item_title));
			break;
		case 2:
			roleText = getResources().getString(R.string.role_student);
			classTitleText.setText(R.string._class);
			classText.setText(R.string.me_class);
			teacherLayout.setVisibility(View.GONE);
			studentLayout.setVisibility(View.VISIBLE);
			childNameLayout.setVisibility(View.GONE);
			identityText.setTextColor(getResources().getColor(R.color.app_item_title));
			break;
		case 3:
			roleText = getResources().getString(R.string.role_parent);
			classTitleText.setText(R.string.child_class);
			classText.setText(R.string.child_in_class);
			teacherLayout.setVisibility(View.GONE);
			studentLayout.setVisibility(View.VISIBLE);
			childNameLayout.setVisibility(View.VISIBLE);
			identityText.setTextColor(getResources().getColor(R.color.color_app_title_bg));
			break;
		default:
			break;
		}
		identityText.setText(roleText);
		identityType = getIntent().getStringExtra("Type");
		identityId = getIntent().getStringExtra("id");
		//编辑
		if(identityType.equals("Identity") && identityId!=null){
			String url = ApiUrls.IDENTITY_DETAIL_URL + identityId;
			submitButton.setText(R.string.update_identity);
			// The last argument 17 is the message code handled by the case 17 branch that fills
			// the form.
			new IdDataQueryTask(this,handler,url,true,17);
		}else{
			submitButton.setText(R.string.create_identity);
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		classLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		zoneLayout.setOnClickListener(this);
		classMoreLayout.setOnClickListener(this);
		classTeacherLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		subjectLayout.setOnClickListener(this);
	}


	@Override
	protected void handleMessage(Message msg) {
		// Every reply closes the progress dialog first, whatever its code.
		closeProgressDialog();
		String retString;
		switch (msg.what) {
		case 8:
			// Reply to the phone-code request; obj is an Integer, and 1 means the code was sent.
			int code = (Integer) msg.obj;
			if (code == 1) {
				// The disabled button prevents a second request while the countdown runs.
				sendCodeButton.setEnabled(false);
				countdownSeconds = 60;
				// 启动定时器
				countdownTimer = new Timer(true);
				// The daemon timer (true) does not keep the process alive; the first tick runs
				// immediately, then one every 1000 ms.
				countdownTimer.schedule(new IdentityCountdownTimerTask(this), 0, 1000);
				ToastUtils.showToast(this, R.string.code_send);
			} else {
				ToastUtils.showToast(this, R.string.code_lose);
			}
			break;
		// Submit reply. A non-null "ok" field counts as success, returns result 7 to the caller
		// and closes the screen.
		case 16:
			if(msg.obj!=null){
				retString = msg.obj.toString();
				try {
					JSONObject jsonObject = new JSONObject(retString);
					if (!jsonObject.isNull("ok")) {
						ToastUtils.showToast(this, "设置成功！");
						setResult(7);
						finish();
					}else{
						if (!jsonObject.isNull("code")) {
							// Codes 2, 3 and 4 each show their own toast and break out of the
							// switch, skipping the generic failure toast below; any other code
							// falls through to it.
							if (jsonObject.getInt("code") == 2) {
								ToastUtils.showToast(this, R.string.code_abate);
								break;
							} else if (jsonObject.getInt("code") == 3) {
								ToastUtils.showToast(this, R.string.code_error);
								break;
							}else if (jsonObject.getInt("code") == 4) {
								ToastUtils.showToast(this, R.string.reget_send_code);
								break;
							}
						}
						// Any server message is shown before the generic failure toast, so the
						// user can see two toasts in a row.
						if (!jsonObject.isNull("message")) {
							ToastUtils.showToast(this, jsonObject.getString("message"));
						}
						ToastUtils.showToast(this, "提交失败！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Unparseable JSON is reported the same way as a failed submit.
					ToastUtils.showToast(this, "提交失败！");
				}
			}
			break;
		case 17:
			if(msg.obj!=null){
				// In edit mode, the district, school and class ids and names are also stored, so
				// pickers and checkRequiredFields work without the user picking again.
				identityReq = (IdentityReq) msg.obj;
				if(identityReq!=null){
					province = identityReq.getProvince();
					city = identityReq.getCity();
					district = identityReq.getDistrict();
					// For example, province "A", city "B" and district "C" give "A B C".
					districtText = province+" "+city+" "+district;
					zoneText.setText(districtText);
					districtId = identityReq.getDistrictId();
					schoolId = identityReq.getSchoolId();
					className = identityReq.getClassName();
					schoolName = identityReq.getSchool();
					schoolText.setText(identityReq.getSchool());
					classText.setText(className);
					// Teachers get subclasses, subject and their own phone; students and parents
					// share the teacher-phone, child and teacher-name fields.
					switch (role) {
					case 1:
						classTeacherText.setText(className);
						classMoreText.setText(identityReq.getSubClass());
						subjectText.setText(identityReq.getSubject());
						phoneEdit.setText(identityReq.getPhone());
						break;
					case 2:
					case 3:
						teacherPhoneEdit.setText(identityReq.getPhone());
						childEdit.setText(identityReq.getChild());
						teacherNameEdit.setText(identityReq.getTeacherName());
						break;
					default:
						break;
					}
				}
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btSendPhoneCode:
			// Kept in a field because submitIdentity sends this value as the teacher's phone.
			phoneNum = phoneEdit.getText().toString().trim();
			if ("".equals(phoneNum)) {
				ToastUtils.showToast(this, R.string.phoneIsNull);
				return;
			}
			// An empty or malformed number stops here, before any request is made.
			if (!Md5Util.isMobileNumber(phoneNum)) {
				ToastUtils.showToast(this, R.string.phoneIsError);
				return;
			}
			String url = ApiUrls.PHONE_CODE_URL + phoneNum;
			// The 8 matches the case 8 branch that starts the countdown.
			new PhoneCodeTask(IdentityActivity.this, handler, url, true, 8);
			break;
		case R.id.zoneRL:
			startSelectActivity(1);
			break;
		case R.id.schoolRL:
			// Pickers are gated in order: a school needs a district, a class needs a school, and
			// extra classes also need a main class.
			if (checkRequiredFields(true, false, false)) {
				startSelectActivity(2);
			}	
			break;
		case R.id.classRL:
			if (checkRequiredFields(true, true, false)) {
				startSelectActivity(3);
			}	
			break;
		case R.id.classMoreRL:
			if (checkRequiredFields(true, true, true)) {
				startSelectActivity(5);
			}
			break;
		case R.id.classTeacherRL:
			// The head-teacher class picker needs only district and school, like the main class
			// picker.
			if (checkRequiredFields(true, true, false)) {
				startSelectActivity(4);
			}
			break;
		case R.id.subjectRL:
			showSubjectDialog();
			break;
		case R.id.btSubmit:
			// All three location fields are required for every role before the role-specific
			// checks run.
			if (checkRequiredFields(true, true, true)) {
				switch (role) {
				// Parents must also give a child name, a teacher name and a valid teacher phone.
				case 3:
					if (TextUtils.isEmpty(childEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.child_name_not_empty);
						return;
					}
					if (TextUtils.isEmpty(teacherNameEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.class_teacher_not_empty);
						return;
					}
					if (TextUtils.isEmpty(teacherPhoneEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.teacher_phone_not_empty);
						return;
					}
					if (!Md5Util.isMobileNumber(teacherPhoneEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.phoneIsError);
						return;
					}
					break;
				// Students need a teacher name and a valid teacher phone, but no child name.
				case 2:
					if (TextUtils.isEmpty(teacherNameEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.class_teacher_name_not_empty);
						return;
					}
					if (TextUtils.isEmpty(teacherPhoneEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.teacher_phont_not_empty);
						return;
					}
					if (!Md5Util.isMobileNumber(teacherPhoneEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.phoneIsError);
						return;
					}
					break;
				// Teachers need their phone and the SMS code; the phone format is checked only
				// when the code is sent.
				case 1:
					if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.phone_not_empty);
						return;
					}
					if (TextUtils.isEmpty(phoneCodeEdit.getText().toString().trim())) {
						ToastUtils.showToast(this, R.string.code_not_empty);
						return;
					}
					break;

				default:
					break;
				}
				submitIdentity();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 提交身份信息
	 */
	private void submitIdentity() {
		JSONObject reqObj = new JSONObject();
		try {			
			// These fields are shared by all roles; "phone" starts as the teacher-phone field and
			// is replaced for teachers.
			reqObj.put("id", identityId);
			reqObj.put("province", province);
			reqObj.put("city", city);
			reqObj.put("district", district);
			reqObj.put("school", schoolText.getText().toString().trim());
			reqObj.put("class", classText.getText().toString().trim());
			reqObj.put("phone", teacherPhoneEdit.getText().toString().trim());
			switch (role) {
			case 1:
				// phoneNum holds the number captured at the last send-code click, not the current
				// text of the phone field.
				reqObj.put("phone", phoneNum);		
				reqObj.put("code", phoneCodeEdit.getText().toString().trim());
				// For example, main class "G1C2" with extra-class text "G1C3" gives sub_class
				// "G1C2,G1C3"; with no extra classes it is just "G1C2".
				if (TextUtils.isEmpty(subClassText)) {
					reqObj.put("sub_class", classText.getText().toString().trim());
				}else{
					reqObj.put("sub_class", classText.getText().toString().trim()+","+classMoreText.getText().toString().trim());
				}
				reqObj.put("subject", subjectText.getText().toString().trim());
				break;
			case 2:
				reqObj.put("name", teacherNameEdit.getText().toString().trim());
				break;
			case 3:
				reqObj.put("child", childEdit.getText().toString().trim());
				reqObj.put("name", teacherNameEdit.getText().toString().trim());
				break;

			default:
				break;
			}
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//编辑
		if(identityType.equals("Identity")){
		}
	}
	/**
	 * 跳转选择界面
	 * @param type
	 */
	private void startSelectActivity(int type){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The type also serves as the request code, which onActivityResult uses to route the
		// result.
		bundle.putInt("Type", type);
		// Only pickers that depend on an earlier choice receive that choice's id.
		if (type == 2) {
			bundle.putString("districtId", districtId);
		}
		if (type == 3 || type == 4 || type == 5) {
			bundle.putString("schoolId", schoolId);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, type);
	}
	
	/**
	 * 检查信息是否完整
	 * @param isDistrict
	 * @param isSchool
	 * @param isClass
	 */
	private boolean checkRequiredFields(boolean isDistrict,boolean isSchool,boolean isClass) {
		// Checks run in the order district, school, class; the first missing one shows its toast
		// and returns false.
		if (isDistrict && TextUtils.isEmpty(districtText)) {
			ToastUtils.showToast(this, R.string.perfect_district);
			return false;
		}
		if (isSchool && TextUtils.isEmpty(schoolName)){
			ToastUtils.showToast(this, R.string.perfect_school);
			return false;
		}
		if (isClass && TextUtils.isEmpty(className)){
			ToastUtils.showToast(this, R.string.perfect_class);
			return false;
		}
		return true;
		
	}
	
	/**
	 * 科目选择对话框
	 */
	private void showSubjectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.subject_name);
		String[] values = getResources().getStringArray(R.array.subject_name_info);
		// The listener gets the same values array so it can map the chosen index back to a subject
		// name.
		builder.setSingleChoiceItems(values, subjectIndex,
				new IdentityGenderDialogListener(this, values));
		builder.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLogger.error(TAG, String.valueOf(requestCode)+">>>>>>>>>>>>>>>>>>>>>>>>>>>"+String.valueOf(resultCode));
		//行政区域选择
		if (requestCode == 1 && resultCode == 5){
			if (data != null) {
				province = data.getStringExtra("zoneName");
				city = data.getStringExtra("cityName");
				districtId = data.getStringExtra("districtId");
				district = data.getStringExtra("districtName");
				districtText = province +" "+city+" "+district;
				zoneText.setText(districtText);
			}
		}
		//学校选择
		if (requestCode == 2 && resultCode == 8){
			if (data != null) {
				schoolName = data.getStringExtra("schoolName");
				schoolText.setText(schoolName);
				schoolId = data.getStringExtra("schoolId");
			}
		}
		//班级选择
		if (requestCode == 3 && data != null) {
			// Picking a main class clears the extra classes, because picker 5 appends to
			// subClassText.
			className = data.getStringExtra("gradeName")+data.getStringExtra("className");
			subClassText = "";
			classText.setText(className);
		}
		//多班级选择
		if (requestCode == 5 && data != null) {
			// Each extra pick is appended straight after the previous text, so picking twice
			// accumulates both names.
			subClassText = subClassText+data.getStringExtra("gradeName")+data.getStringExtra("className");
			classMoreText.setText(subClassText);
		}
		//班主任班级选择
		if (requestCode == 4 && data != null) {
			// Shown in the head-teacher class row, separately from the main class.
			classTeacherName = data.getStringExtra("gradeName")+data.getStringExtra("className");
			classTeacherText.setText(classTeacherName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
