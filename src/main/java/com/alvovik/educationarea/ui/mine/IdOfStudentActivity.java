/*
 * Shows and edits a student identity record: the region, school and class chosen through
 * IdInfoChooseActivity, plus the head teacher's name and phone. In create mode the screen starts
 * blank. Otherwise initData starts a query task whose reply, message 3 on the shared handler,
 * fills the fields and reveals the edit link that unlocks the form. Choices cascade: a school
 * needs a region, a class needs a school, and picking a new region clears both. Submitting
 * validates the inputs, builds an IdDataSubmitReq and starts a create or update task whose message
 * 1 closes the screen with result code 1.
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
import com.ql.android.framework.util.ToastHelper;

public class IdOfStudentActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backButton;

    private TextView titleText;

    /**
     * Tapping this link switches the form into edit mode; it is made visible in handleMessage when
     * message 3 delivers a loaded record.
     */
    private TextView editText;

    /**
     * Hidden together with the teacher name and phone rows while the record is read-only.
     */
    private LinearLayout teacherLayout;

    private RelativeLayout teacherNameRela;

    private RelativeLayout teacherPhoneRela;

    private RelativeLayout areaRela;

    private TextView areaText;

    private RelativeLayout schoolRela;

    private TextView schoolText;

    private RelativeLayout classRela;

    private TextView classText;

    private EditText teacherNameEdit;

    private EditText teacherPhoneEdit;

    private Button submitButton;

    /**
     * Read once from the intent, defaulting to false; decides whether submitData creates a record
     * or updates the one named by identityId.
     */
    private boolean isCreate;

    /**
     * Chosen region; stays null until it is picked or loaded, and it gates both the school picker
     * and submission.
     */
    private AreaObj area = null;

    /**
     * Id of the record being viewed; it is appended to the detail URL and sent with updates, and
     * is unused when creating.
     */
    private String identityId;

    /**
     * Chosen school; it is reset to null whenever a new region is picked.
     */
    private CityAddress school;

    /**
     * Chosen class; its combined gradeAndClass string is the value submitData sends.
     */
    private GradeAndClassObj gradeAndClass;

    /**
     * Filled from the trimmed edit-box text when submit is pressed; fillIdData also seeds it from
     * a loaded record.
     */
    private String teacherName;

    private String phone;

    @Override
    public int getContentView() {
        return R.layout.activity_identity_of_students;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        editText = (TextView) findViewById(R.id.edit);
        teacherLayout = (LinearLayout) findViewById(R.id.teacherLayout);
        teacherNameRela = (RelativeLayout) findViewById(R.id.id_students_teachername_rela);
        teacherPhoneRela = (RelativeLayout) findViewById(R.id.id_students_teacherphone_rela);
        areaRela = (RelativeLayout) findViewById(R.id.id_students_area_rela);
        areaText = (TextView) findViewById(R.id.id_students_area_text);
        schoolRela = (RelativeLayout) findViewById(R.id.id_students_school_rela);
        schoolText = (TextView) findViewById(R.id.id_students_school_text);
        classRela = (RelativeLayout) findViewById(R.id.id_students_class_rela);
        classText = (TextView) findViewById(R.id.id_students_class_text);
        teacherNameEdit = (EditText) findViewById(R.id.id_students_teachername_text);
        teacherPhoneEdit = (EditText) findViewById(R.id.id_students_teacherphone_ed);
        submitButton = (Button) findViewById(R.id.id_students_submit_btn);
    }

    @Override
    public void initData() {
        // With no flag the screen treats itself as viewing an existing record, so the caller must
        // then supply the identity id extra.
        isCreate = getIntent().getBooleanExtra("INTENT_ID_IS_CREATE_KEY", false);
        identityId = getIntent().getStringExtra("INTENT_IDENTITY_ID_KEY");
        if (isCreate) {
            titleText.setText(getString(R.string.identity_create));
        } else {
            titleText.setText(getString(R.string.identity_myId));
            setEditMode(false);
            // Load the existing identity; the result arrives as message 3
            new IdDataQueryTask(this, handler, ApiUrls.IDENTITY_DETAIL + identityId, true, 3);
        }
    }
    /**
     * Locks or unlocks the three picker rows and shows or hides the teacher section and submit
     * button in one step; the two branches touch the same widgets. A disabled row does not deliver
     * clicks to onClick, which is what keeps a loaded record read-only.
     */
    private void setEditMode(boolean isEnable){
        if(isEnable){
            areaRela.setEnabled(isEnable);
            schoolRela.setEnabled(isEnable);
            classRela.setEnabled(isEnable);
            teacherLayout.setVisibility(TextView.VISIBLE);
            teacherNameRela.setVisibility(TextView.VISIBLE);
            teacherPhoneRela.setVisibility(TextView.VISIBLE);
            submitButton.setVisibility(TextView.VISIBLE);
        }else{
            areaRela.setEnabled(isEnable);
            schoolRela.setEnabled(isEnable);
            classRela.setEnabled(isEnable);
            teacherLayout.setVisibility(TextView.GONE);
            teacherNameRela.setVisibility(TextView.GONE);
            teacherPhoneRela.setVisibility(TextView.GONE);
            submitButton.setVisibility(TextView.GONE);
        }
    }

    @Override
    public void initEvent() {
        editText.setOnClickListener(this);
        
        backButton.setOnClickListener(this);

        areaRela.setOnClickListener(this);

        schoolRela.setOnClickListener(this);

        classRela.setOnClickListener(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // Hiding the link stops edit mode from being entered twice; nothing switches the
                // form back to read-only.
                editText.setVisibility(TextView.INVISIBLE);
                setEditMode(true);
                break;
            case R.id.id_students_area_rela:
                // Type 0 opens the region picker. Every picker uses request code 0, so
                // onActivityResult tells them apart only by result code.
                Intent area = new Intent(this, IdInfoChooseActivity.class);
                area.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 0);
                startActivityForResult(area, 0);
                break;
            case R.id.id_students_school_rela:
                // The Intent named area, declared in the earlier case, is still in scope in this
                // switch block, so this.area is needed to reach the field.
                if (null == this.area) {
                    ToastHelper.toastshort(this, "请选择地区");
                }else{
                Intent school = new Intent(this, IdInfoChooseActivity.class);
                // Type 3 is the school picker, given the chosen region to list schools from.
                school.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 3);
                school.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", this.area);
                startActivityForResult(school, 0);
                }
                break;
            case R.id.id_students_class_rela:
                if (null == this.school) {
                    ToastHelper.toastshort(this, "请选学校");
                }else{
                Intent classObj = new Intent(this, IdInfoChooseActivity.class);
                // Type 6 is the class picker, given the chosen school.
                classObj.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 6);
                classObj.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", school);
                startActivityForResult(classObj, 0);
                }
                break;

            case R.id.id_students_submit_btn:
                
                teacherName = teacherNameEdit.getText().toString().trim();
                
                phone =teacherPhoneEdit.getText().toString().trim();
                
                // Text that is empty after trimming, such as three spaces, counts as missing.
                if (teacherName.length() == 0) {
                    ToastHelper.toastshort(this, "请输入班主任名称");
                    return;
                }
                if (phone.length() == 0) {
                    ToastHelper.toastshort(this, "请输入班主任手机号");
                    return;
                }
                // The phone format is checked before any request is built.
                if(!Md5Util.isMobileNumber(phone)){
                    ToastUtils.showToast(this, R.string.phoneIsError);
                    return;
                }
                
                // Region, school and class are checked inside submitData, after the teacher fields
                // pass.
                submitData();
                
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Every reply dismisses the progress dialog first, whatever its what code.
        closeProgressDialog();
        switch (msg.what) {
            // Message 3 is the detail query started in initData.
            case 3:
                fillIdData((IdDataResp) msg.obj);
                // The edit link appears only after the data has loaded, so an existing record
                // cannot be edited from an empty form.
                editText.setVisibility(TextView.VISIBLE);
                closeProgressDialog();
                break;
            // Message 1 is the create or update reply from submitData; result code 1 goes back to
            // the caller before the screen closes.
            case 1:
                setResult(1,new Intent());
                finish();
                break;
        }
    }

    /**
     * Rebuilds the picker state objects from the server record, so a later submit without
     * re-picking still passes submitData's checks. The area label joins the three names with two
     * spaces, e.g. "A  B  C". The school keeps both its id and its name, while the class is stored
     * only as its combined string.
     */
    private void fillIdData(IdDataResp resp) {
        area = new AreaObj();
        area.setProvice_name(resp.getProvince());
        area.setCity_name(resp.getCity());
        area.setDistricts_name(resp.getDistrict());
        areaText.setText(resp.getProvince() + "  " + resp.getCity() + "  " + resp.getDistrict());
        
        school = new CityAddress();
        school.set_id(resp.getSchool_id());
        school.setName(resp.getSchool());
        schoolText.setText(resp.getSchool());
        
        LogUtil.logInfo("school.getName(2):" + school.getName());
        
        gradeAndClass = new GradeAndClassObj();
        gradeAndClass.setGradeAndClass(resp.getCclass());
        classText.setText(resp.getCclass());
        
        // Seeded here, but replaced by the edit-box text when submit is pressed.
        teacherName = resp.getTeacher_name();
        phone = resp.getPhone();
        teacherNameEdit.setText(resp.getTeacher_name());
        teacherPhoneEdit.setText(resp.getPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code tells which kind of item IdInfoChooseActivity returned
        switch (resultCode) {
            // Result 2 is a region pick. The school and class are cleared because they belonged to
            // the old region.
            case 2:
                area = (AreaObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                areaText.setText(area.getProvice_name() + "  " + area.getCity_name() + "  " + area.getDistricts_name());
                school = null;
                schoolText.setText("");
                gradeAndClass = null;
                classText.setText("");
                break;
            // Result 3 is a school pick; the class is kept.
            case 3:
                school = (CityAddress) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                schoolText.setText(school.getName());
                break;
            // Result 7 is a class pick. Grade and class names are joined with no separator, e.g.
            // "Grade 3" and "Class 2" give "Grade 3Class 2", which is both shown and submitted.
            case 7:
                gradeAndClass = (GradeAndClassObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                gradeAndClass.setGradeAndClass(gradeAndClass.getGrade_name() + gradeAndClass.getClass_name());
                classText.setText(gradeAndClass.getGradeAndClass());
                break;
            // Any other code, including cancel (0) and RESULT_OK (-1), leaves the state untouched
            // and never reads data.
            default:
                break;
        }
    }

    /**
     * Checks region, school and class in that order and stops at the first gap with a toast. It
     * then fills the request and starts the create or update task; both report back as message 1.
     */
    private void submitData() {

        IdDataSubmitReq req = new IdDataSubmitReq();

        if (null == this.area) {
            ToastUtils.showToast(this, "请选择地区！");
            return;
        } else {
            req.setProvince(area.getProvice_name());
            req.setCity(area.getCity_name());
            req.setDistrict(area.getDistricts_name());
        }

        // A school with an empty name counts as unchosen; only the name, not the id, goes into the
        // request.
        if (null == this.school||this.school.getName().equals("")) {
            ToastUtils.showToast(this, "请选择学校！");
            return;
        } else {
            req.setSchool(this.school.getName());
            LogUtil.logInfo("school.getName():" + school.getName());
        }

        if (null == this.gradeAndClass||this.gradeAndClass.getGradeAndClass().equals("")) {
            ToastUtils.showToast(this, "请选择班级！");
            return;
        } else {
            req.setCclass(this.gradeAndClass.getGradeAndClass());
        }

        // Phone and name were read from the edit boxes in onClick just before this call.
        req.setPhone(this.phone);
        req.setName(this.teacherName);

        if (isCreate) {
            new IdDataCreateTask(this, handler, ApiUrls.IDENTITY_CREATE, req, 1);
        } else {
            // An update carries the identity id from the launching intent; a create omits it.
            req.setId(this.identityId);
            new IdDataUpdateTask(this, handler, ApiUrls.IDENTITY_UPDATE, req, 1);
        }
    }
}
