package com.alvovik.educationarea.business.http;

import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.http.request.RequestTask;
import com.alvovik.educationarea.model.HeadParamObj;
import com.alvovik.educationarea.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both uploads are asynchronous multipart POSTs. Each file's map key is used as both its field
 * name and its file name.
 */
public class FileUploader {

	public FileUploader() {
	}

	/**
	 * 文件上传
	 * 
	 * @param url : 请求地址
	 * @param headers：请求头
	 * @param files：上传的文件
	 * @param params：表单数据
	 * @param callback：回调
	 */
	public void fileUpload(String url,List<KeyValue> headers, ArrayList<HeadParamObj> params, Map<String, File> files, Callback callback) {
		Logger.debug("fileUploadfileUpload:FORM");
		RequestTask task = new RequestTask(url,headers,params,files,callback);
		task.run();
	}

	/**
	 * 文件上传
	 * 
	 * @param url
	 * @param headers
	 * @param jsonBody
	 * @param files
	 * @param callback
	 */
	public void fileUpload(String url,List<KeyValue> headers, String jsonBody, Map<String, File> files, Callback callback) {
		// The JSON body is added as one more multipart part, after all the files.
		RequestTask task = new RequestTask(url,headers,jsonBody,files,callback);
		task.run();
	}
	

}
