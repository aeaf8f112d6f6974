package com.alvovik.educationarea.business.request;

/**
 * A registration: phone, MD5 of the password, verification code and install channel.
 */
public class RegisterReq extends BaseRequset {

    private String phone;
    private String password;
    private String code;
    private String channel;

    public RegisterReq() {
    }

    public RegisterReq(String phone, String password, String code, String channel) {
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.channel = channel;
    }
}
