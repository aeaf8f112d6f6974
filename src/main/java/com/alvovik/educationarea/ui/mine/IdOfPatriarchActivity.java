/*
 * Shows a form for a student's identity record, which either creates a new record or shows an
 * existing one and lets it be edited. Area, school and class are picked through
 * IdInfoChooseActivity in that order, each pick needing the one before it, and onActivityResult
 * stores each picked object in a field. In view mode the record is fetched by id, handleMessage
 * passes it to fillForm, and the edit button unlocks the form. On submit, onClick checks the text
 * inputs, then submitForm checks the picks, builds the request and sends a create or an update. A
 * reply with code 2 returns result 1 to the caller and closes the screen.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.IdDataCreateTask;
import com.alvovik.educationarea.business.task.IdDataQueryTask;
import com.alvovik.educationarea.business.task.IdDataUpdateTask;
import com.alvovik.educationarea.business.request.CityAddress;
import com.alvovik.educationarea.business.request.IdDataSubmitReq;
import com.alvovik.educationarea.business.response.IdDataResp;
import com.alvovik.educationarea.model.AreaObj;
import com.alvovik.educationarea.model.GradeAndClassObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.ToastUtils;
import com.ql.android.framework.util.ToastUtil;

/*
 * 学生个人身份信息
 */
public class IdOfPatriarchActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private TextView titleView;
    private TextView editButton;
    private EditText chineseNameInput;
    private EditText teacherNameInput;  //班主任姓名
    private EditText teacherPhoneInput; //班主任手机号
    private RelativeLayout areaRow; //省市区
    private TextView areaText;
    private RelativeLayout schoolRow; //学校
    private TextView schoolText;
    private RelativeLayout classRow;  //班级
    private TextView classText;
    private Button submitButton; //提交按钮
    private boolean isCreate; //true-可新建
    private String identityId; //身份id
    private AreaObj areaObj = null;
    private CityAddress schoolAddress = null;
    private GradeAndClassObj gradeClass = null;
    private String childName; //学生姓名
    private String teacherName; //班主任姓名
    private String teacherPhone; //班主任电话
    private LinearLayout studentLayout; //将隐藏元素变成可见元素
    
	@Override
	public int getContentView() {
		return R.layout.activity_identity_of_patriarch;
	}

	@Override
	public void initView() {
		backButton = (ImageView)findViewById(R.id.back);
		titleView = (TextView)findViewById(R.id.title);
		editButton = (TextView)findViewById(R.id.edit);
		studentLayout = (LinearLayout)findViewById(R.id.studentLayout);
		areaRow = (RelativeLayout)findViewById(R.id.id_patriarch_area_rela);
		areaText = (TextView)findViewById(R.id.id_patriarch_area_text);
		schoolRow = (RelativeLayout)findViewById(R.id.id_patriarch_school_rela);
		schoolText = (TextView)findViewById(R.id.id_patriarch_school_text);
		classRow = (RelativeLayout)findViewById(R.id.id_patriarch_class_rela);
		classText = (TextView)findViewById(R.id.id_patriarch_class_text);
		chineseNameInput = (EditText)findViewById(R.id.id_patriarch_chname_text);
		teacherNameInput = (EditText)findViewById(R.id.id_patriarch_tename_text);
		teacherPhoneInput = (EditText)findViewById(R.id.id_patriarch_tephone_text);
		submitButton = (Button)findViewById(R.id.id_patriarch_submit_btn);
	}

	@Override
	public void initData() {
	    // The create flag defaults to true, so an intent without it opens an empty form.
	    // identityId is used only when the flag is false.
	    isCreate = getIntent().getBooleanExtra("INTENT_ID_IS_CREATE_KEY", true);
        identityId = getIntent().getStringExtra("INTENT_IDENTITY_ID_KEY");
        if (isCreate) {
            titleView.setText(getString(R.string.identity_create));
        }else {
            titleView.setText(getString(R.string.identity_myId));
            // View mode locks the form until edit is pressed, then loads the record. The reply
            // comes back as message 3.
            setEditable(false);
            new IdDataQueryTask(this, handler,
                    ApiUrls.ID_DATA_DETAIL + identityId,
                    true, 3);
        }
	}
	
	/**
	 * Enables or disables the three picker rows and shows or hides the student block and the
	 * submit button together. Its callers handle the edit button's visibility.
	 */
	private void setEditable(boolean isEdit) {
	    if (isEdit) {
	        areaRow.setEnabled(isEdit);
	        schoolRow.setEnabled(isEdit);
	        classRow.setEnabled(isEdit);
	        studentLayout.setVisibility(View.VISIBLE);
	        submitButton.setVisibility(View.VISIBLE);
        }else {
            areaRow.setEnabled(isEdit);
            schoolRow.setEnabled(isEdit);
            classRow.setEnabled(isEdit);
            studentLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
	}

	@Override
	public void initEvent() {
	    backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        areaRow.setOnClickListener(this);
        schoolRow.setOnClickListener(this);
        classRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.edit:
            // Editing only goes one way: the button hides and the form unlocks, and no shown code
            // locks it again.
            editButton.setVisibility(View.INVISIBLE);
            setEditable(true);
            break;
        case R.id.id_patriarch_area_rela:
            Intent intent = new Intent(IdOfPatriarchActivity.this, IdInfoChooseActivity.class);
            // Step 0 starts the province, city and district chain. Its final result comes back
            // with code 2.
            intent.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 0);
            startActivityForResult(intent, 0);
            break;
        case R.id.id_patriarch_school_rela:
            // The school list needs the district from the area pick, so this row does nothing but
            // show a hint until areaObj exists.
            if (areaObj == null) {
                ToastUtil.toastshort(this, getResources().getString(R.string.select_district));
            }else {
                Intent intent3 = new Intent(IdOfPatriarchActivity.this, IdInfoChooseActivity.class);
                intent3.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 3);
                // Step 3 returns the chosen school with code 3.
                intent3.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", areaObj);
                startActivityForResult(intent3, 0);
            }
            break;
        case R.id.id_patriarch_class_rela:
            // Picking a class starts at step 4 with the school, goes through grade and then class,
            // and comes back with code 5.
            if (schoolAddress == null) {
                ToastUtil.toastshort(this, getResources().getString(R.string.select_class_name));
            }else {
                Intent intent5 = new Intent(IdOfPatriarchActivity.this, IdInfoChooseActivity.class);
                intent5.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 4);
                intent5.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", schoolAddress);
                startActivityForResult(intent5, 0);
            }
            break;
        case R.id.id_patriarch_submit_btn:
            // Inputs are read again and trimmed on every submit, so text made only of spaces
            // counts as empty.
            teacherName = teacherNameInput.getText().toString().trim();
            teacherPhone = teacherPhoneInput.getText().toString().trim();
            childName = chineseNameInput.getText().toString().trim();
            // Checks run in order and stop at the first failure: child name, teacher name, phone
            // present, then phone format through Md5Util.isMobileNumber. An empty phone therefore
            // gets its own message before the format check runs.
            if (childName.length() == 0) {
                ToastUtil.toastshort(this, getResources().getString(R.string.input_child_name));
            }else if (teacherName.length() == 0) {
                ToastUtil.toastshort(this, "请输入班主任名称");
            }else if (teacherPhone.length() == 0) {
                ToastUtil.toastshort(this, "请输入班主任手机号");
            }else if (!Md5Util.isMobileNumber(teacherPhone)) {
                ToastUtils.showToast(this, R.string.phoneIsError);
            }else {
                submitForm();
            }
            break;
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Matches on the result code the picker sets, which is its step number, not on the request
	    // code, which is always 0. A cancelled pick falls to default and changes nothing, so data
	    // that may be null is never read there.
	    switch (resultCode) {
        case 2:
            areaObj = (AreaObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            areaText.setText(new StringBuilder(
                    String.valueOf(areaObj.getProvice_name())).append("  ").
                    append(areaObj.getCity_name()).append("  ").
                    append(areaObj.getDistricts_name())
                    .toString());
            // A new area makes the school and class from the old district invalid, so both are
            // cleared and must be picked again.
            schoolAddress = null;
            schoolText.setText("");
            gradeClass = null;
            classText.setText("");
            break;
        case 3:
            schoolAddress = (CityAddress) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            // A new school does not clear the class already picked.
            schoolText.setText(schoolAddress.getName());
            break;
        case 5:
            gradeClass = (GradeAndClassObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            LogUtil.logInfo("gradeAndClassObj:" + gradeClass);
            // Joins the grade and class names with no separator, for example grade "3" and class
            // "2" give "32". submitForm sends this combined text.
            gradeClass.setGradeAndClass(new StringBuilder(
                                String.valueOf(gradeClass.getGrade_name())).append(gradeClass.getClass_name())
                                .toString());
            classText.setText(gradeClass.getGradeAndClass());
            break;
        default:
            break;
        }
	}
	
    @Override
    protected void handleMessage(Message msg) {
        closeProgressDialog();
        switch (msg.what) {
        case 2:
            // Create and update both reply with code 2, so this one branch closes the screen after
            // either reply.
            setResult(1, new Intent());
            finish();
            break;
        case 3:
            IdDataResp idDataResp = (IdDataResp)msg.obj;
            // The edit button is shown only after the fetched record has filled the form.
            fillForm(idDataResp);
            editButton.setVisibility(View.VISIBLE);
            closeProgressDialog();
            break;
        }
    }
    
    /**
     * Rebuilds the three pick fields from the fetched record so that submitForm's checks pass
     * without picking again. Only names are copied into areaObj, not ids. The combined class text
     * and the class name are both set to the stored class string, so an unchanged class is sent
     * back exactly as it was received.
     */
    private void fillForm(IdDataResp idDataResp) {
        //地区
        areaObj = new AreaObj();
        areaObj.setProvice_name(idDataResp.getProvince());
        areaObj.setCity_name(idDataResp.getCity());
        areaObj.setDistricts_name(idDataResp.getDistrict());
        areaText.setText(new StringBuilder(String.valueOf(idDataResp.getProvince())).
                append("  ").
                append(idDataResp.getCity()).
                append("  ").
                append(idDataResp.getDistrict()).
                toString());
        //学校
        schoolAddress = new CityAddress();
        schoolAddress.set_id(idDataResp.getSchool_id());
        schoolAddress.setName(idDataResp.getSchool());
        schoolText.setText(idDataResp.getSchool());
        //班级
        gradeClass = new GradeAndClassObj();
        LogUtil.logInfo("gradeAndClassObj_idDataResp:" + idDataResp.getCclass());
        gradeClass.setGradeAndClass(idDataResp.getCclass());
        gradeClass.setClass_name(idDataResp.getCclass());
        classText.setText(idDataResp.getCclass());
        //填充其他字段
        childName = idDataResp.getChild();
        teacherName = idDataResp.getTeacher_name();
        teacherPhone = idDataResp.getPhone();
        chineseNameInput.setText(idDataResp.getChild());
        teacherNameInput.setText(idDataResp.getTeacher_name());
        teacherPhoneInput.setText(idDataResp.getPhone());
    }
    
    /**
     * Runs after the text checks in onClick. It checks the picks in the order area, school, class
     * and returns at the first missing one without sending anything.
     */
    private void submitForm() {
        IdDataSubmitReq idDataSubmitReq = new IdDataSubmitReq();
        if (areaObj == null) {
            ToastUtils.showToast(this, "请选择地区！");
            return;
        }
        idDataSubmitReq.setProvince(areaObj.getProvice_name());
        idDataSubmitReq.setCity(areaObj.getCity_name());
        idDataSubmitReq.setDistrict(areaObj.getDistricts_name());
        // A school whose name is empty counts as not picked.
        if (schoolAddress == null || schoolAddress.getName().equals("")) {
            ToastUtils.showToast(this, "请选择学校！");
            return;
        }
        idDataSubmitReq.setSchool(schoolAddress.getName());
        // The check uses the class name, but the request carries the combined grade-and-class
        // text.
        if (gradeClass == null || gradeClass.getClass_name().equals("")) {
            ToastUtils.showToast(this, "请选择班级！");
            return;
        }
        idDataSubmitReq.setCclass(gradeClass.getGradeAndClass());
        LogUtil.logInfo("gradeAndClassObj_Class:" + gradeClass.getClass_name());
        idDataSubmitReq.setPhone(teacherPhone);
        idDataSubmitReq.setName(teacherName);
        idDataSubmitReq.setChild(childName);
        // Create and update send the same body, except that only the update carries identityId.
        // Both reply with message code 2.
        if (isCreate) {
            new IdDataCreateTask(this, handler, ApiUrls.ID_DATA_CREATE, idDataSubmitReq, 2);
        }else {
            idDataSubmitReq.setId(identityId);
            new IdDataUpdateTask(this, handler, ApiUrls.ID_DATA_UPDATE, idDataSubmitReq, 2);
        }
    }
}
