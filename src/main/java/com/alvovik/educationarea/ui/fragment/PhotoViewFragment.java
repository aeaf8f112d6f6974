/*
 * Shows one image full screen. newInstance stores the image's relative path in the fragment
 * arguments, onCreate reads it back into imageUrl, and initView binds the zoomable view and its
 * double-tap handler. onActivityCreated then asks the hosting activity to load the download base
 * URL plus that path into the view, so initView must have run before onActivityCreated.
 */
package com.alvovik.educationarea.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.widget.photoview.PhotoView;

/**
 * 该类用于全屏显示图片
 */
public class PhotoViewFragment extends BaseFragment {
    private PhotoView photoView;
    private String imageUrl;
    private LinearLayout loadingLayout;

    public static PhotoViewFragment newInstance(String url) {
        final PhotoViewFragment f = new PhotoViewFragment();
        final Bundle args = new Bundle();
        // The "url" key must match the key read back in onCreate.
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a BaseActivity; any other activity throws
        // ClassCastException here.
        BaseActivity act = (BaseActivity) getActivity();
        act.display(photoView, getActivity(), ApiUrls.fileDownloadUrl + imageUrl, R.drawable.bg_image_loading, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments imageUrl stays null, and the concatenation in onActivityCreated then
        // appends the text "null" to the base URL.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_photoview;
    }

    @Override
    public void initView(View convertView) {
        photoView = (PhotoView) convertView.findViewById(R.id.photo_view);
        loadingLayout = (LinearLayout) convertView.findViewById(R.id.layout_loading);

        // Double taps go to PhotoDoubleTapListener, which is given this fragment.
        photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
