package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The envelope of every reply: the success payload as JSON text, the message, and the code (1
 * means success).
 */
public class BaseDataResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String success;
    private String message;
    private int code;

    public BaseDataResp(String success, String message, int code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
