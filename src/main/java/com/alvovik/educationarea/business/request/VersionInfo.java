package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * The latest version: its version code and download address.
 */
public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int verCode;
    private String soft_address;

    public int getVerCode() {
        return verCode;
    }

    public String getSoft_address() {
        return soft_address;
    }
}
