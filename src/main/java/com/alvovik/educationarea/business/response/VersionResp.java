package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.business.request.VersionInfo;

/**
 * The latest app version: its version code and download address (VersionInfo, which the update
 * dialog hands on to DownloadService), whether the update is forced (1) and the lines describing it.
 */
public class VersionResp extends VersionInfo {

    private static final long serialVersionUID = 1L;

    private int status;
    private String[] description;

    public int getStatus() {
        return status;
    }

    public String[] getDescription() {
        return description;
    }
}
