package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply to reporting a payment result.
 */
public class WxResultResp implements Serializable {

    private static final long serialVersionUID = 1L;

}
