/*
 * Shows a single zoomable photo downloaded from the server. The path comes from a PhotoDisplayObj
 * extra or, if that extra is missing, from a plain string extra. It is appended to
 * ApiUrls.fileDownloadUrl and passed with a loading placeholder to the inherited display helper.
 * Tapping the photo or the root layout closes the screen.
 */
package com.alvovik.educationarea.ui.activity;

import android.os.Message;
import android.widget.LinearLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.PhotoDisplayObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {

	private PhotoView photoView;
	private LinearLayout rootLayout;
	private String imagePath;
	private PhotoDisplayObj displayObj;
	private int placeholderRes;

	@Override
	public int getContentView() {
		return R.layout.activity_photoview;
	}

	@Override
	public void initView() {
		photoView = (PhotoView)findViewById(R.id.show_photo);
		rootLayout = (LinearLayout)findViewById(R.id.rootLayout);

		displayObj = (PhotoDisplayObj)getIntent().getSerializableExtra("INTENT_TO_PHOTOVIEW_ACTIVITY");
		// Both branches use the same placeholder; they differ only in where the image path is read
		// from.
		if(displayObj != null) {
			placeholderRes = R.drawable.icon_img_load;
			imagePath = displayObj.getImagePath();
		} else {
			placeholderRes = R.drawable.icon_img_load;
			imagePath = getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
		}
		Logger.debug("imgUrl:" + imagePath);
		// The path is appended as-is to the download base URL, so it must be relative to that
		// base.
		display(photoView, this, ApiUrls.fileDownloadUrl+imagePath, placeholderRes, 0);
		photoView.setOnClickListener(new PhotoClickListener(this));
		photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(this));

	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		rootLayout.setOnClickListener(new PhotoFinishListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}
}
