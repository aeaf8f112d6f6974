/*
 * Turns ConsultCommObj entries into rows inflated from item_consult_comment. Each getView call
 * inflates only when no row is recycled, caches the views in a CommentViewHolder tag, and then
 * binds the entry. The avatar is loaded through the hosting BaseActivity from
 * ApiUrls.fileDownloadUrl followed by the avatar file id. Both the rating bar and the score label
 * come from getStar, and the creation time is scaled to milliseconds before formatting. A shared
 * CreateImgLayout fills the pictures layout from the entry's picture ids.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.CreateImgLayout;
import com.alvovik.educationarea.model.ConsultCommObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.RatingBar;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public class ConsultCommentAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<ConsultCommObj> dataList = new ArrayList<>();
	/**
	 * A single CreateImgLayout, built from the activity, serves every row.
	 */
	private CreateImgLayout imgLayoutCreator;

	/**
	 * The activity has to be a BaseActivity, because getView casts it to call display.
	 */
	public ConsultCommentAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.imgLayoutCreator = new CreateImgLayout(activity);
	}

	public ArrayList<ConsultCommObj> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null when the list is empty or the position is at or past its size.
		return getCount() > 0 && position < getCount() ? dataList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = new CommentViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_consult_comment, null);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar_image);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.starRating = (RatingBar) convertView
					.findViewById(R.id.star_rating);
			holder.scoreView = (TextView) convertView.findViewById(R.id.score);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_time);
            holder.picturesLayout = (LinearLayout) convertView.findViewById(R.id.pictures);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Binding runs for fresh and recycled rows alike, so a reused view is overwritten with
		// this entry's data.
		ConsultCommObj obj = dataList.get(position);
		((BaseActivity) activity).display(holder.avatarView, activity, ApiUrls.fileDownloadUrl+obj.getAvatar_file_id(), R.drawable.user_default_icon, 2);
		holder.userNameView.setText(obj.getUser_name());
		holder.starRating.setStar(obj.getStar());
		// Appending an empty string turns the star value into the score label's text.
		holder.scoreView.setText(obj.getStar() + "");
		holder.contentView.setText(obj.getComment());
		// Multiplying by 1000L turns the seconds value into milliseconds as a long, so the product
		// cannot overflow int, e.g. 1700000000 becomes 1700000000000.
		holder.timeView.setText(TimeUtil.getBbsListTime(obj.getCreated() * 1000L));

        // Builds the picture strip for this entry into the cached layout each time the row is
        // bound.
        imgLayoutCreator.createImg(obj.getPicture_id(),holder.picturesLayout);
		return convertView;
	}

}
