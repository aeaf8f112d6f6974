/*
 * Lists ClassObj members with a photo, name and remark, and shows a section header above the first
 * row of each run of equal heads. It also works as a SectionIndexer for fast scrolling.
 * getSections builds the section maps that the two position lookups read, so it must run before
 * them. A ClassFilter reads allItems and rewrites items. notifyDataSetChanged copies items back
 * into allItems except while the filter sets the filtering flag.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends ArrayAdapter<ClassObj> implements SectionIndexer {

    private LayoutInflater inflater;
    private Context context;
    private int resourceId;
    private ClassFilter filter;

    /**
     * Set only by ClassFilter.publishResults around its notification, so a filtered view does not
     * replace the full list.
     */
    boolean filtering;

    /**
     * The unfiltered rows the filter searches; cleared and refilled in place, so the filter's
     * reference stays current.
     */
    ArrayList<ClassObj> allItems = new ArrayList<ClassObj>();
    /**
     * The list handed to the base adapter; the filter clears and refills it to change the visible
     * rows.
     */
    List<ClassObj> items = new ArrayList<ClassObj>();

    public ClassListAdapter(Context context, int resource, List<ClassObj> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.context = context;
        this.items = objects;
        allItems.addAll(objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public ClassObj getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ClassViewHolder holder = new ClassViewHolder(this);
        if (view == null) {
            view = inflater.inflate(R.layout.item_group_class, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.contacts_headImg);
            holder.nameView = (TextView) view.findViewById(R.id.contacts_name);
            holder.roleView = (TextView) view.findViewById(R.id.contacts_role);
            holder.headerView = (TextView) view.findViewById(R.id.header);
            view.setTag(holder);
        } else {
            holder = (ClassViewHolder) view.getTag();
        }
        ClassObj contacts = getItem(position);
        String header = contacts.getHead();
        // A header is shown on row 0 or where the head differs from the row above; a null head
        // below row 0 always hides it.
        if (position == 0 || header != null && !header.equals(getItem(position - 1).getHead())) {
            if (TextUtils.isEmpty(header)) {
                holder.headerView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(header);
            }
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        holder.nameView.setText(contacts.getName());
        holder.roleView.setText(contacts.getRemark());
        // The context must be a BaseActivity; the photo URL is the file base URL followed by the
        // thumbnail file id.
        ImageLoader.getInstance().displayImage(ApiUrls.FILE_BASE_URL + contacts.getAvatar_thumb_file_id(), holder.avatar,
                ((BaseActivity) context).getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
        return view;
    }

    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;

    @Override
    public int getPositionForSection(int section) {
        // A missing section yields 0 from SparseIntArray.get, which scrolls to the top.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionSections.get(position);
    }

    private List<String> sectionHeaders;

    /**
     * Section 0 is the fixed search header, mapped to position 0, and row 0 always falls in it.
     * Each later change of head opens a new section. For example, heads A, A, B give sections
     * [search, A, B], with A starting at row 1 and B at row 2.
     */
    @Override
    public Object[] getSections() {
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();
        int count = getCount();
        sectionHeaders = new ArrayList<String>();

        sectionHeaders.add(context.getResources().getString(R.string.contacts_search_header));
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);

        for (int i = 1; i < count; i++) {
            String header = getItem(i).getHead();
            int letterCount = sectionHeaders.size();
            int currentKeyPos = letterCount - 1;
            // When the head matches the latest section, the row joins it and only the
            // row-to-section map grows.
            if (sectionHeaders.get(currentKeyPos) != null && !sectionHeaders.get(currentKeyPos).equals(header)) {
                sectionHeaders.add(header);
                currentKeyPos += 1;
                sectionPositions.put(currentKeyPos, i);
            }
            positionSections.put(i, currentKeyPos);
        }
        return sectionHeaders.toArray(new String[sectionHeaders.size()]);
    }

    @Override
    public Filter getFilter() {
        // The filter is made once and keeps the allItems reference, so later refills of allItems
        // remain visible to it.
        if (filter == null) {
            filter = new ClassFilter(this, allItems);
        }
        return filter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // When the change did not come from filtering, the current items become the new full list
        // for later searches.
        if (!filtering) {
            allItems.clear();
            allItems.addAll(items);
        }
    }
}
