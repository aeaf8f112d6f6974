package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * The reply to updating the user's information: an error code (empty on success) and a message.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
