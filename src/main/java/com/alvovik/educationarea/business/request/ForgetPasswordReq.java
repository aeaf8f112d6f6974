package com.alvovik.educationarea.business.request;

/**
 * Resets a password: phone, verification code, and the new password twice (MD5).
 */
public class ForgetPasswordReq extends BaseRequset {

    private String phone;
    private String code;
    private String password;
    private String confirm_password;

    public ForgetPasswordReq() {
    }

    public ForgetPasswordReq(String phone, String code, String password, String confirm_password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.confirm_password = confirm_password;
    }
}
