package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply to binding a phone number.
 */
public class PhoneCodeResp implements Serializable {

    private static final long serialVersionUID = 1L;

}
