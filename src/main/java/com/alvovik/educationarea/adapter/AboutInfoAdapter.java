/*
 * Shows AboutInfo entries as single-line text rows, each labelled with the entry's index and
 * title. Callers fill the list from getDataList and then notify the adapter. getView inflates a
 * row layout once, keeps its TextView in an ItemHolder stored as the view's tag, and reuses both
 * for recycled rows.
 */
package com.alvovik.educationarea.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.AboutInfo;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class AboutInfoAdapter extends BaseAdapter {

    /**
     * Filled directly by callers through getDataList, so the adapter sees changes only after they
     * call notifyDataSetChanged.
     */
    private ArrayList<AboutInfo> dataList = new ArrayList<>();

    public ArrayList<AboutInfo> getDataList() {
        return dataList;
    }

    private LayoutInflater inflater;
    private Context context;

    public AboutInfoAdapter(Activity activity) {
        this.context = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // reaches ArrayList.get.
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
        // 重用convertView
        ItemHolder holder = new ItemHolder(this);
        // A fresh holder is built on every call but is replaced by the cached tag whenever a
        // recycled view arrives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.about_system_detail, null);
            holder.nameText = ((TextView) convertView
                    .findViewById(R.id.tv_about_system_name));

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        AboutInfo item = dataList.get(position);
        // An entry with index 3 and title "Help" is shown as "3.Help".
        holder.nameText.setText(item.getIndex() + "." + item.getTitle());

        return convertView;
    }

}
