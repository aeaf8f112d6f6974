package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply to submitting an instalment order: its status.
 */
public class SubInstallmentResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;

    public int getStatus() {
        return status;
    }
}
