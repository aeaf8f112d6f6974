/*
 * Uploads a map of files to the fixed file-upload URL as soon as the task is built, then reports
 * the outcome to a Handler. The task registers a FileUploadCallback, which sends start, failure
 * and success back into the task. onResponse turns the success payload into a string result tagged
 * with requestCode.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.model.HeadParamObj;
import com.alvovik.educationarea.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *文件上传
 */
public class FileUploadTask extends BaseRequest {
	public static final String TAG = FileUploadTask.class.getSimpleName();
	Handler handler;
	/**
	 * The keyed files are handed unchanged to fileUpload.
	 */
	private HashMap<String, File> files;
	boolean showLoading;
	private int requestCode;
	public FileUploadTask(Context context, Handler handler,
			HashMap<String, File> files, boolean showLoading,int requestCode) {
		super();
		this.context = context;
		this.handler = handler;
		this.files = files;
		this.showLoading = showLoading;
		this.requestCode = requestCode;
		// Runs last, so every field the callback reads is already set when the upload begins
		// inside the constructor.
		upload();
	}
	
	private void upload() {
		Logger.debug("url:"+ApiUrls.fileUploadUrl+files.toString());
		ArrayList<HeadParamObj> params = new ArrayList<HeadParamObj>();
		ArrayList<KeyValue> headers = new ArrayList<KeyValue>();
		// This is the only header sent with the upload, and the parameter list stays empty.
		KeyValue header = new KeyValue("database", "spika");
		headers.add(header);
		getJsonClient().fileUpload(ApiUrls.fileUploadUrl,headers, params, files, new FileUploadCallback(this));
	}

	@Override
	void onResponse(Handler handler, BaseDataResp param) {
		Logger.debug(param.getSuccess().toString());
		// The success payload is sent as its toString() text and is not parsed.
		sendResult(handler, param.getSuccess().toString(), requestCode);
	}

}
