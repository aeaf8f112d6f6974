package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * Whether the user has applied for an activity after applying or cancelling (1 applied, 0 not).
 */
public class ActiveIsApplyResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;

    public int getStatus() {
        return status;
    }
}
