/*
 * Background thread that starts a download of the address in the service's versionInfo, doing
 * nothing when that is null.
 */
package com.alvovik.educationarea.service;

/**
 * Description: 文件下载线程.
 */
class DownloadThread extends Thread {

    final DownloadService service;

    DownloadThread(DownloadService downloadservice) {
        this.service = downloadservice;
    }

    @Override
    public void run() {
        if (service.versionInfo != null) {
            service.startDownload(service.versionInfo.getSoft_address());
        }
    }

}
