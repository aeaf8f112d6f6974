package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The latest app version: its version code, whether the update is forced (1) and the lines
 * describing it.
 */
public class VersionResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private int verCode;
    private int status;
    private String[] description;

    public int getVerCode() {
        return verCode;
    }

    public int getStatus() {
        return status;
    }

    public String[] getDescription() {
        return description;
    }
}
