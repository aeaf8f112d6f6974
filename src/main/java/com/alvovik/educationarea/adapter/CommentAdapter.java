/*
 * Backs a list of comments. Callers fill the list returned by getDataList, and getView inflates or
 * reuses a row, then binds the avatar, name, text and a relative time from the NewsCommObj at that
 * position. Row views are cached in a CommentViewHolder2 stored as the view's tag, so recycled
 * rows skip the findViewById lookups. The avatar loads through the host's BaseActivity display
 * method, so the Activity passed in must be a BaseActivity.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.CreateImgLayout;
import com.alvovik.educationarea.model.NewsCommObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.TimeUtil;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList<NewsCommObj> dataList = new ArrayList<NewsCommObj>();
	
	private CreateImgLayout imageLayout;

	/**
	 * Returns the live backing list, not a copy; callers add or clear items here and then call
	 * notifyDataSetChanged so the list redraws.
	 */
	public ArrayList<NewsCommObj> getDataList() {
		return dataList;
	}
	
	public CommentAdapter(Activity activity){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		imageLayout = new CreateImgLayout(activity);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end gives null instead of throwing, and so does any position
		// when the list is empty.
		return getCount() > 0 && position<getCount() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Only a freshly inflated row keeps this holder; a recycled row replaces it with the one
		// in its tag.
		CommentViewHolder2 commentViewHolder = new CommentViewHolder2(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_comment_item,
					null);
			commentViewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			commentViewHolder.topMark = (ImageView) convertView.findViewById(R.id.top_mark);
			commentViewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
			commentViewHolder.content = (TextView) convertView.findViewById(R.id.content);
			commentViewHolder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(commentViewHolder);
		} else {
			commentViewHolder = (CommentViewHolder2) convertView.getTag();
		}
		NewsCommObj comment = dataList.get(position);
		// Only the first row shows the top mark; setting GONE on every other row also clears a
		// mark left on a recycled row.
		commentViewHolder.topMark.setVisibility(position==0?View.VISIBLE:View.GONE);

        ((BaseActivity) activity).display(commentViewHolder.avatar, activity, ApiUrls.fileDownloadUrl
				+ comment.getAvatar_thumb_file_id(),R.drawable.pic_touxiang,2);
		commentViewHolder.userName.setText(comment.getUser_name());
		commentViewHolder.content.setText(comment.getComment());
		// The creation time is in seconds. Multiplying by the long 1000L gives milliseconds
		// without int overflow, so 1500000000 becomes 1500000000000.
		commentViewHolder.time.setText(TimeUtil.getBbsListTime(comment.getCreateds() * 1000L));

		return convertView;
	}

}
