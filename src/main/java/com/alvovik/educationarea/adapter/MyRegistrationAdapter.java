/*
 * Shows registration cards from a list that callers fill through getDataList. Each card gets a
 * background colour that cycles every three rows. It shows a fixed organisation label, plus name,
 * title, summary and avatar. A status label reads "进行中" only while the current time lies between
 * the two epoch-second values in the item's times field. Otherwise it reads "已过期".
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.MyRegistrationReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.RotateTextView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MyRegistrationAdapter extends BaseAdapter {

    private ArrayList<MyRegistrationReq> dataList = new ArrayList<>();

    public ArrayList<MyRegistrationReq> getDataList() {
        return dataList;
    }

    private LayoutInflater inflater;
    private Context context;

    /**
     * No inflater is made here; getView fetches one from the context the first time it inflates a
     * view.
     */
    public MyRegistrationAdapter(Context context) {

        this.context = context;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null; negative positions are not checked.
        return getCount() > 0 && position < getCount() ? dataList.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegistrationHolder holder;
        if (convertView == null) {
            holder = new RegistrationHolder(this);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.item_information_registration, null);
            holder.icon = ((ImageView) convertView
                    .findViewById(R.id.itemInfoReg_img));
            holder.nameText = ((TextView) convertView
                    .findViewById(R.id.itemInfoReg_name));
            holder.timeText = ((TextView) convertView
                    .findViewById(R.id.itemInfoReg_type));
            holder.statusText = ((RotateTextView) convertView
                    .findViewById(R.id.itemInfoReg_state));
            holder.dateText = ((TextView) convertView
                    .findViewById(R.id.itemInfoReg_btm_name));
            holder.countText = ((TextView) convertView
                    .findViewById(R.id.itemInfoReg_btm_content));
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.itemInfoReg_top_rela);
            convertView.setTag(holder);
        } else {
            holder = (RegistrationHolder) convertView.getTag();
        }
        MyRegistrationReq req = dataList.get(position);
        // Row colours repeat with period three: row 0 yellow, row 1 green, row 2 orange, row 4
        // green again.
        switch (position % 3) {
            case 0:
                holder.layout.setBackgroundResource(R.drawable.edu_yellow);
                break;
            case 1:
                holder.layout.setBackgroundResource(R.drawable.edu_green);
                break;
            case 2:
                holder.layout.setBackgroundResource(R.drawable.edu_orange);
                break;
            default:
                break;
        }
        holder.nameText.setText(req.getName());
        // The same organisation label is shown on every card, whatever the item holds.
        holder.timeText.setText("教育机构");
        holder.dateText.setText(req.getTitle());
        holder.countText.setText(req.getSummary());
        String[] times = null;
        // A null or empty times field, or the literal text "null", leaves times null, which shows
        // the expired status.
        if (req.getTimes() != null && !req.getTimes().equals("")) {
            if (!req.getTimes().equals("null")) {
                // A comma-separated value such as "100,200" gives start and end; a value without a
                // comma gives one part and so also shows expired.
                if (req.getTimes().contains(",")) {
                    times = req.getTimes().split(",");
                } else {
                    times = new String[]{req.getTimes()};
                }
            }
        }
        // Both parts are epoch seconds and the bounds are exclusive: with "100,200", a current
        // time of 150 shows in progress, while 100 or 200 shows expired. Non-numeric parts make
        // Long.parseLong throw.
        if (null != times && times.length > 1) {
            long from = Long.parseLong(times[0]);
            long to = Long.parseLong(times[1]);
            long cur = System.currentTimeMillis() / 1000;
            if (cur > from && cur < to) {
                holder.statusText.setText("进行中");
                holder.statusText.setTextColor(Color.parseColor("#3B8CFE"));
            } else {
                holder.statusText.setText("已过期");
                holder.statusText.setTextColor(Color.parseColor("#6D6D6D"));
            }
        } else {
            holder.statusText.setText("已过期");
            holder.statusText.setTextColor(Color.parseColor("#6D6D6D"));
        }
        // The context must be a BaseActivity; the image URL is the file base URL followed by the
        // avatar file id.
        ImageLoader.getInstance().displayImage(
                ApiUrls.FILE_BASE_URL + req.getAvatar_file_id(),
                holder.icon,
                ((BaseActivity) context)
                        .getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
        return convertView;
    }

}
