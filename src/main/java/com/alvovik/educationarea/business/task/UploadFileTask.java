package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;

import java.io.File;
import java.util.HashMap;

/**
 * POST ApiUrls.fileUploadUrl as multipart form data, one part per map entry (the key is both the
 * part name and its file name). The caller gets the stored file id as a {@code String} under its
 * code (several ids are comma separated).
 */
public class UploadFileTask extends BaseTask {

    public UploadFileTask(Context context, Handler handler, HashMap<String, File> files,
            boolean showLoading, int what) {
        super(context, handler, what, showLoading);
        upload(ApiUrls.fileUploadUrl, files == null ? new HashMap<String, File>() : files);
    }

    @Override
    protected Object parse(String success) {
        return success;
    }
}
