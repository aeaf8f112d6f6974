/*
 * Shows and edits a teacher identity: region, school, head class, taught class, subject, and a
 * phone number confirmed by an SMS code. For an existing record the form stays hidden until the
 * detail query answers as message 3 on the shared handler; in create mode it is editable at once.
 * Pickers cascade through IdInfoChooseActivity, and each request type comes back under its own
 * result code. Sending a code replies as message 1 and starts a once-per-second Timer countdown
 * that onDestroy cancels. Submitting checks the code length and the picks, then a create or update
 * task replies as message 2 and closes the screen.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.IdDataCreateTask;
import com.alvovik.educationarea.business.task.IdDataQueryTask;
import com.alvovik.educationarea.business.task.IdDataUpdateTask;
import com.alvovik.educationarea.business.task.PhoneCodeTask;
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

import java.util.Timer;

public class IdOfTeacherActivity extends BaseActivity implements View.OnClickListener{

    private ScrollView scrollView;

    private ImageView backButton;

    private TextView titleText;

    private TextView editText;

    private RelativeLayout areaRela;

    private TextView areaText;

    private RelativeLayout schoolRela;

    private TextView schoolText;

    private RelativeLayout mainClassRela;

    private TextView mainClassText;

    private RelativeLayout subClassRela;

    private TextView subClassText;

    private RelativeLayout classRela;

    private TextView classText;

    private EditText phoneEdit;

    private EditText codeEdit;

    /**
     * These countdown fields are package-private rather than private, so classes in the same
     * package can reach them; the countdown helpers are built with this activity.
     */
    Button sendCodeButton;

    /**
     * Set to 60 when message 1 confirms that a code was sent.
     */
    int countdown;

    /**
     * Created fresh each time a code is sent, and cancelled in onDestroy.
     */
    Timer countdownTimer;

    final Runnable updateRunnable = new TeacherCountdownRunnable(this);

    private Button submitButton;

    /**
     * Hidden with the code row and submit button while the record is read-only.
     */
    private RelativeLayout phoneRela;
    
    private RelativeLayout codeRela;

    private boolean isCreate;

    private AreaObj area = null;

    private String identityId;

    private CityAddress school;

    /**
     * Chosen subject, from picker result 8 or from the loaded record; it is shown in subClassText
     * and is required both to send a code and to submit.
     */
    private CityAddress subject;

    /**
     * Head class from result 5; after that pick its grade_name holds grade plus class name, which
     * is the value submitted.
     */
    private GradeAndClassObj mainClass;

    /**
     * Taught class from result 7, shown in classText.
     */
    private GradeAndClassObj subClass;

    /**
     * Stored when a code is requested or a record loads; submitData sends this value, not the edit
     * box's current text.
     */
    private String phone;

    /**
     * Read from the code box at submit; only its length is checked here.
     */
    private String code;

    @Override
    public int getContentView() {
        return R.layout.activity_identity_of_teacher;
    }

    @Override
    public void initView() {
        scrollView = (ScrollView) findViewById(R.id.sl_identity);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        editText = (TextView) findViewById(R.id.edit);
        areaText = (TextView) findViewById(R.id.id_teacher_area_text);
        schoolText = (TextView) findViewById(R.id.id_teacher_school_text);
        mainClassText = (TextView) findViewById(R.id.id_teacher_mainclass_text);
        classText = (TextView) findViewById(R.id.id_teacher_class_text);
        subClassText = (TextView) findViewById(R.id.id_teacher_subclass_text);
        phoneEdit = (EditText) findViewById(R.id.id_teacher_phone_ed);
        codeEdit = (EditText) findViewById(R.id.id_teacher_phonecode_ed);
        areaRela = (RelativeLayout) findViewById(R.id.id_teacher_area_rela);
        schoolRela = (RelativeLayout) findViewById(R.id.id_teacher_school_rela);
        mainClassRela = (RelativeLayout) findViewById(R.id.id_teacher_mainclass_rela);
        codeRela = (RelativeLayout) findViewById(R.id.tvPasswordPhoneCode_rela);
        classRela = (RelativeLayout) findViewById(R.id.id_teacher_class_rela);
        subClassRela = (RelativeLayout) findViewById(R.id.id_teacher_subclass_rela);
        phoneRela = (RelativeLayout) findViewById(R.id.tvPasswordPhoneNum_rela);
        sendCodeButton = (Button) findViewById(R.id.id_teacher_phonecode_btn);
        submitButton = (Button) findViewById(R.id.id_teacher_submit_btn);
        // An existing identity's form stays hidden until it is loaded, which is message 3.
        scrollView.setVisibility(ScrollView.INVISIBLE);
    }

    @Override
    public void initData() {
        // With no flag the screen opens an existing record, so the identity id extra must be
        // supplied in that case.
        isCreate = getIntent().getBooleanExtra("INTENT_ID_IS_CREATE_KEY", false);
        identityId = getIntent().getStringExtra("INTENT_IDENTITY_ID_KEY");
        if (isCreate) {
            // A new identity is filled in at once, as on the student screen.
            setEditMode(true);
            scrollView.setVisibility(ScrollView.VISIBLE);
        } else {
            setEditMode(false);
            // Load the existing identity; the result arrives as message 3
            new IdDataQueryTask(this, handler, ApiUrls.IDENTITY_DETAIL + identityId, true, 3);
        }

    }
    
    /**
     * Enables or disables the five picker rows and shows or hides the phone row, code row and
     * submit button together; disabled rows do not reach onClick.
     */
    private void setEditMode(boolean isEnable){
        if(isEnable){
            areaRela.setEnabled(isEnable);
            schoolRela.setEnabled(isEnable);
            mainClassRela.setEnabled(isEnable);
            classRela.setEnabled(isEnable);
            subClassRela.setEnabled(isEnable);
            phoneRela.setVisibility(RelativeLayout.VISIBLE);
            submitButton.setVisibility(TextView.VISIBLE);            
            codeRela.setVisibility(RelativeLayout.VISIBLE);
        }else{
            areaRela.setEnabled(isEnable);
            schoolRela.setEnabled(isEnable);
            mainClassRela.setEnabled(isEnable);
            classRela.setEnabled(isEnable);
            subClassRela.setEnabled(isEnable);
            phoneRela.setVisibility(RelativeLayout.GONE);
            submitButton.setVisibility(TextView.GONE);
            codeRela.setVisibility(RelativeLayout.GONE);
        }
    }

    @Override
    public void initEvent() {
        editText.setOnClickListener(this);
        
        backButton.setOnClickListener(this);

        areaRela.setOnClickListener(this);

        schoolRela.setOnClickListener(this);

        mainClassRela.setOnClickListener(this);

        classRela.setOnClickListener(this);

        subClassRela.setOnClickListener(this);

        sendCodeButton.setOnClickListener(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                editText.setVisibility(TextView.INVISIBLE);
                setEditMode(true);
                break;
            case R.id.id_teacher_area_rela:
                // Type 0 opens the region picker. All pickers share request code 0, and
                // onActivityResult tells them apart only by result code.
                Intent area = new Intent(this, IdInfoChooseActivity.class);
                area.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 0);
                startActivityForResult(area, 0);
                break;
            case R.id.id_teacher_school_rela:
                // The Intent named area declared in the earlier case is still in scope in this
                // switch block, so this.area is needed for the field.
                if (null == this.area) {
                    ToastHelper.toastshort(this, "请选择地区");
                }else{
                Intent school = new Intent(this, IdInfoChooseActivity.class);
                school.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 3);
                school.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", this.area);
                startActivityForResult(school, 0);
                }
                break;
            case R.id.id_teacher_mainclass_rela:
                if (null == this.school) {
                    ToastHelper.toastshort(this, "请选择学校");
                }else{    
                Intent mainClass = new Intent(this, IdInfoChooseActivity.class);
                // Type 4 is the head-class picker, given the chosen school.
                mainClass.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 4);
                mainClass.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", school);
                startActivityForResult(mainClass, 0);
                }
                break;
            case R.id.id_teacher_class_rela:
                if (null == this.school) {
                    ToastHelper.toastshort(this, "请选择学校");
                }else{
                Intent classObj = new Intent(this, IdInfoChooseActivity.class);
                // Type 6 is the taught-class picker, also given the school.
                classObj.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 6);
                classObj.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", school);
                startActivityForResult(classObj, 0);
                }
                break;
            case R.id.id_teacher_subclass_rela:
                // The type 8 subject picker needs at least one class, head or taught, and is sent
                // no object; for example, it opens with only mainClass set.
                if (null == this.mainClass && null == this.subClass) {
                    ToastHelper.toastshort(this, "请选择班级");
                } else {
                Intent subClass = new Intent(this, IdInfoChooseActivity.class);
                subClass.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 8);
                startActivityForResult(subClass, 0);
                }
                break;
            case R.id.id_teacher_phonecode_btn:
                // The subject must be chosen first, then a non-empty, valid phone; that phone is
                // stored in the field for submitData.
                if (null == this.subject) {
                    ToastUtils.showToast(this, "请选择代课科目");
                    return;
                }
                
                phone = phoneEdit.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtils.showToast(this, R.string.phoneIsNull);
                    return;
                }
                if (!Md5Util.isMobileNumber(phone)) {
                    ToastUtils.showToast(this, R.string.phoneIsError);
                    return;
                }
                
                ToastUtils.showToast(this, "获取验证码");
                
                // The reply arrives as message 1 and starts the countdown.
                new PhoneCodeTask(this, handler, ApiUrls.PHONE_CODE + phone, true, 1);
                
                break;
            case R.id.id_teacher_submit_btn:
                // All checks, including the code, happen inside submitData.
                submitData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code tells which kind of item IdInfoChooseActivity returned
        switch (resultCode) {
            // Result 2 clears the school, both classes and their labels, since they belonged to
            // the old region; the subject is kept.
            case 2:
                area = (AreaObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                areaText.setText(area.getProvice_name() + "  " + area.getCity_name() + "  " + area.getDistricts_name());
                school = null;
                schoolText.setText("");
                mainClass = null;
                mainClassText.setText("");
                subClass = null;
                classText.setText("");
                break;
            case 3:
                school = (CityAddress) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                schoolText.setText(school.getName());
                break;
            // Result 5 overwrites grade_name with grade plus class name, e.g. "Grade 3" and "Class
            // 2" become "Grade 3Class 2", and submitData sends that grade_name.
            case 5:
                mainClass = (GradeAndClassObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                mainClass.setGrade_name(mainClass.getGrade_name() + mainClass.getClass_name());
                mainClassText.setText(mainClass.getGrade_name());
                break;
            // Result 7 combines the taught class the same way and shows it in classText.
            case 7:
                subClass = (GradeAndClassObj) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                subClass.setGrade_name(subClass.getGrade_name() + subClass.getClass_name());
                classText.setText(subClass.getGrade_name());
                break;
            // Result 8 is the subject, shown in subClassText.
            case 8:
                subject = (CityAddress) data.getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
                subClassText.setText(subject.getName());
                break;
            // Other codes, such as cancel, leave the state untouched and never read data.
            default:
                break;
        }
    }

    
    @Override
    protected void handleMessage(Message msg) {
        // Every reply dismisses the progress dialog first.
        closeProgressDialog();
        switch (msg.what) {
            case 1:
                // Code sent: disable the button and start a 60 second countdown
                sendCodeButton.setEnabled(false);
                countdown = 60;
                // Timer(true) runs on a daemon thread, so it does not keep the process alive; a
                // delay of 0 and a period of 1000 ms make the ticks start at once.
                countdownTimer = new Timer(true);
                countdownTimer.schedule(new TeacherCountdownTimerTask(this), 0, 1000);
                ToastUtils.showToast(this, "验证码发送,请注意查收短信！");
                break;
            // Message 3 is the loaded record; the form becomes visible only now.
            case 3:
                fillIdData((IdDataResp) msg.obj);
                closeProgressDialog();
                scrollView.setVisibility(ScrollView.VISIBLE);
                break;
            // Message 2 is the create or update reply; result code 1 goes back to the caller.
            case 2:
                setResult(1,new Intent());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so none runs against a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the area, school, both classes and the subject from the record, so a later submit
     * passes its null checks without re-picking. The classes are stored through setGradeAndClass,
     * the subject keeps only its name, and the phone fills both the field and the edit box.
     */
    private void fillIdData(IdDataResp resp) {
        LogUtil.logInfo("学校："+resp.getSchool());
        LogUtil.logInfo("代课班级："+resp.getSub_class());
        LogUtil.logInfo("班级："+resp.getCclass());
        area = new AreaObj();
        area.setProvice_name(resp.getProvince());
        area.setCity_name(resp.getCity());
        area.setDistricts_name(resp.getDistrict());
        areaText.setText(resp.getProvince() + "  " + resp.getCity() + "  " + resp.getDistrict());

        school = new CityAddress();
        school.set_id(resp.getSchool_id());
        school.setName(resp.getSchool());
        schoolText.setText(resp.getSchool());

        mainClass = new GradeAndClassObj();
        mainClass.setGradeAndClass(resp.getCclass());
        mainClassText.setText(resp.getCclass());

        subClass = new GradeAndClassObj();
        subClass.setGradeAndClass(resp.getSub_class());
        classText.setText(resp.getSub_class());

        subject = new CityAddress();
        subject.setName(resp.getSubject());
        subClassText.setText(resp.getSubject());

        phone = resp.getPhone();
        phoneEdit.setText(phone);
        resp.getTeacher_name();

    }

    private void submitData() {
        
        code = codeEdit.getText().toString().trim();
        // The code must be exactly six characters after trimming before anything else is checked;
        // "12345" or "1234567" fall through to the final toast.
        if (code != null && code.length() == 6) {
            IdDataSubmitReq req = new IdDataSubmitReq();

            // Region, school, at least one class and the subject are then checked in order, and
            // each gap ends the call with a toast.
            if (null == this.area) {
                ToastHelper.toastshort(this, "请选择地区!");
                return;
            } else {
                req.setProvince(area.getProvice_name());
                req.setCity(area.getCity_name());
                req.setDistrict(area.getDistricts_name());
            }

            if (null == this.school) {
                ToastHelper.toastshort(this, "请选择学校!");
                return;
            } else {
                req.setSchool(this.school.getName());
            }

            // Either class alone is enough; only the chosen ones are put in the request.
            if (null == this.mainClass && null == this.subClass) {
                ToastHelper.toastshort(this, "请选择班主任班级或代课班级!");
                return;
            }
            
            if (null != this.mainClass) {
                req.setCclass(this.mainClass.getGrade_name());
            }
            
            if (null != this.subClass) {
                req.setSub_class(this.subClass.getGrade_name());
            }

            if (null == this.subject) {
                ToastHelper.toastshort(this, "请选择科目!");
                return;
            }
            req.setSubject(this.subject.getName());
            // The phone is the value stored at code request or load, not re-read from phoneEdit.
            req.setPhone(this.phone);
            req.setCode(this.code);

            if (isCreate) {
                // Create and update both reply as message 2.
                new IdDataCreateTask(this, handler, ApiUrls.IDENTITY_CREATE, req, 2);
            } else {
                req.setId(this.identityId);
                // An update carries the identity id from the launching intent.
                new IdDataUpdateTask(this, handler, ApiUrls.IDENTITY_UPDATE, req, 2);
            }

        } else {
            ToastUtils.showToast(this, "验证码输入不正确!");
        }
    }
}
