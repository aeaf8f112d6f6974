/*
 * Binds or changes the user's phone number using an SMS code. The code button validates the number
 * and requests a code. The reply starts a one-second timer countdown and disables the button. The
 * verify button sends the phone and code together; on success it saves the phone under USER_PHONE
 * and closes the screen. Both requests reply through the same handler, with codes 1 and 2.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetUrlTask;
import com.alvovik.educationarea.business.api.PhoneCodeRequest;
import com.alvovik.educationarea.business.response.PhoneCodeResp;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.startpage.UserProtocolActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

import java.util.Timer;

public class PhoneValidateActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private EditText phoneEdit, codeEdit;
    Button sendCodeButton;
    private TextView verifyButton;
    private String phone;
    private TextView protocolLink;
    /**
     * The counter is static, so every instance shares it. It is reset to 60 each time a code is
     * sent successfully.
     */
    static Integer countdownSeconds = 60;
    Timer countdownTimer = null;

    final Runnable countdownRunnable = new PhoneValidateCountdownTask(
            PhoneValidateActivity.this
    );

    @Override
    public int getContentView() {
        return R.layout.phonevalidate_activity;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.title_back_image);
        titleText = (TextView) findViewById(R.id.title_name_text);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        sendCodeButton = (Button) findViewById(R.id.code_setbtn);
        verifyButton = (TextView) findViewById(R.id.verify_btn);
        protocolLink = (TextView) findViewById(R.id.protocol_link);
    }

    @Override
    public void initData() {
        // The title shows "bind phone" when no phone is saved yet; otherwise it shows the
        // account-safety title.
        if (TextUtils.isEmpty(AppPreferences.getInstance(this).getString(
                "USER_PHONE"
        ))) {
            titleText.setText(R.string.txt_bandding_phone);
        } else {
            titleText.setText(R.string.accountsafe_title);
        }
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);

        sendCodeButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

        // The progress dialog is closed before any message code is handled.
        closeProgressDialog();

        switch (msg.what) {
            case 1:
                // 验证码已发送,开始倒计时
                sendCodeButton.setEnabled(false);
                countdownSeconds = 60;
                countdownTimer = new Timer(true);
                countdownTimer.schedule(new PhoneValidateTimerTask(
                        this
                ), 0L, 1000L);
                ToastUtil.showToast(this, R.string.sent_code_sucess);
                break;
            case 2:

                PhoneCodeResp bindPhoneResp = (PhoneCodeResp) msg.obj;

                ToastUtil.showToast(this, R.string.bind_phone_sucess);
                // The saved number is read from the input field at reply time and trimmed, not
                // taken from the phone value that was sent.
                AppPreferences.getInstance(this).save(
                        "USER_PHONE",
                        phoneEdit.getText().toString().trim()
                );
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the tick task from running after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_image:
                finish();
                break;
            case R.id.code_setbtn: // 获取验证码
                phone = phoneEdit.getText().toString();
                // Order of checks: empty input is reported first, then any number
                // StringUtils.isMobileNumber rejects. Only then is the code request sent, with
                // reply code 1.
                if ("".equals(phone) || phone == null) {
                    ToastUtil.showToast(this, R.string.warning_input_phone);
                } else if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtil.showToast(this, R.string.error_phone_form);
                } else {
                    String url = ApiUrls.getCodeUrl + phone;
                    new PhoneCodeRequest(this, handler, url, 1);
                }
                break;
            case R.id.protocol_link:
                startActivity(new Intent(
                        this,
                        UserProtocolActivity.class
                ));

                break;
            case R.id.verify_btn: // 验证手机
                phone = phoneEdit.getText().toString();

                // Verify repeats the phone checks and additionally requires a non-blank code after
                // trimming.
                if ("".equals(phone) || phone == null) {
                    ToastUtil.showToast(this, R.string.warning_input_phone);

                } else if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtil.showToast(this, R.string.error_phone_form);

                } else if (codeEdit.getText().toString().trim() == null
                        || codeEdit.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(this, R.string.warning_input_code);

                } else {

                    // The path is phone/code. For example, phone P and code 1234 give bindPhoneUrl
                    // + "P/1234", with reply code 2.
                    String url = ApiUrls.bindPhoneUrl + phone + "/"
                            + codeEdit.getText().toString().trim();
                    new GetUrlTask(this, handler, url, 2);
                }
                break;
        }
    }
}
