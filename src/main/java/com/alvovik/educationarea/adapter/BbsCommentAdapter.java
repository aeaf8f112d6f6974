/*
 * Binds a list of forum comments to rows showing avatar, name, floor number, time, body and, when
 * present, the comment it replies to. getView inflates bbs_comment_item only when no recycled row
 * is passed in, caches the looked-up views in a CommentViewHolder3 stored as the row's tag, then
 * fills them from dataList. Callers change the contents through getDataList, which hands out the
 * backing list itself. Avatar loading goes through BaseActivity.display, so the activity given to
 * the constructor must be a BaseActivity.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.BbsCommObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

public class BbsCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Handler handler;
    private Context context;
    private ReplyCallback replyCallback;
    public BbsCommObj selectedComment;

    private ArrayList<BbsCommObj> dataList = new ArrayList<BbsCommObj>();

    /**
     * Returns the live backing list, so anything a caller adds or removes is what getCount and
     * getView see next.
     */
    public ArrayList<BbsCommObj> getDataList() {
        return dataList;
    }

    /**
     * The activity is kept as the context and later cast to BaseActivity in getView, so passing
     * any other Activity fails at bind time.
     */
    public BbsCommentAdapter(Activity activity, Handler handler) {
        super();
        this.context = activity;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing, e.g. position 5 with
        // 5 comments gives null.
        return (getCount() > 0 && position < getCount()) ? dataList.get(position) : null;
    }

    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // When a recycled row arrives, this fresh holder is replaced by the one stored in the
        // row's tag.
        CommentViewHolder3 viewHolder = new CommentViewHolder3(this);

        if (convertView == null) {
            // Inflated with no parent, and the holder is filled once here so later reuses skip
            // every findViewById.
            convertView = inflater.inflate(R.layout.bbs_comment_item, null);
            viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.bbs_comment_item_avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bbs_comment_item_name);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.bbs_comment_item_level);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.bbs_comment_item_time);
            viewHolder.bodyView = (TextView) convertView.findViewById(R.id.bbs_comment_item_body);
            viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.bbs_comment_item_reply_layout);
            viewHolder.replyNameView = (TextView) convertView.findViewById(R.id.bbs_comment_item_reply_name);
            viewHolder.replyLevelView = (TextView) convertView.findViewById(R.id.bbs_comment_item_reply_level);
            viewHolder.replyBodyView = (TextView) convertView.findViewById(R.id.bbs_comment_item_reply_body);
            // The tag is what lets the else branch recover these views for a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder3) convertView.getTag();
        }

        BbsCommObj item = dataList.get(position);

        viewHolder.nameView.setText(item.getName());
        // The multiply is done in long arithmetic because of the l suffix, e.g. created 1500000000
        // becomes 1500000000000 before formatting.
        viewHolder.timeView.setText(TimeUtil.getBbsListTime(item.getCreated() * 1000l));
        // The floor number is the level with 楼 appended, e.g. level 3 shows 3楼.
        viewHolder.levelView.setText(item.getLevel() + "楼");
        viewHolder.bodyView.setText(item.getBody());

        ((BaseActivity) this.context).display(viewHolder.avatarView, context, ApiUrls.fileDownloadUrl
                + item.getAvatar_file_id(), R.drawable.user_item_head, 2);

        // The quoted reply is shown only when up_reply exists and has an id; setting GONE here and
        // VISIBLE below is needed because recycled rows keep the previous row's visibility.
        if (item.getUp_reply() == null || item.getUp_reply().get_id() == null) {
            viewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.replyNameView.setText(item.getUp_reply().getName());
            viewHolder.replyBodyView.setText(item.getUp_reply().getBody());
            viewHolder.replyLevelView.setText(item.getUp_reply().getLevel() + "楼");
            // The reply's time is appended after its name, separated by one space, on the same
            // text view.
            viewHolder.replyNameView.append(" " + TimeUtil.getBbsListTime(item.getUp_reply().getCreated() * 1000l));
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Stores the callback that replyOperation is delivered through; it replaces any earlier one.
     */
    public void setReplyCall(ReplyCallback callback) {
        this.replyCallback = callback;
    }

}
