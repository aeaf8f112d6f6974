/*
 * One tab page of the video pager. onCreate parses the tab index from the string argument "k".
 * onCreateView builds a ListView bound to a fresh VideoHomeAdapter, with an empty-state view, and
 * the adapter field is replaced whenever the view is recreated.
 */
package com.alvovik.educationarea.ui.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.VideoHomeAdapter;

/**
 * 视频分类页。VideoFragmentPagerAdapter 为每个标签建一个，参数 "k" 是该标签的序号（字符串）。
 */
public class VideoChildFragment extends Fragment {

	/** 标签序号，来自参数 "k" */
	private int position;
	private VideoHomeAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseInt turns "2" into 2, and it throws NumberFormatException when "k" is absent or not
		// a decimal number.
		position = Integer.parseInt(getArguments().getString("k"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the FragmentManager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_video_child, container, false);
		ListView listView = (ListView) view.findViewById(R.id.video_child_list);
		// The list stays empty until videos are added to the adapter; the empty text shows then.
		listView.setEmptyView(view.findViewById(R.id.video_child_empty));
		adapter = new VideoHomeAdapter(getActivity());
		listView.setAdapter(adapter);
		return view;
	}
}
