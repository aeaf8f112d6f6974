/*
 * Shows ContactsObj rows with a name and a section header at each change of header text. An avatar
 * is chosen by the contact's type. Type 0 rows load a photo from the server and hide the detail
 * image. Types 1 to 3 show a fixed drawable and show the detail image. Rows are inflated from the
 * resource id given to the constructor. Each row's holder is kept as the view's tag for reuse.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ContactsObj;
import com.alvovik.educationarea.model.StudentBbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends ArrayAdapter<ContactsObj> {

	public StudentBbsObj studentBbs;
    private List<String> sectionHeaders;
    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;
    private boolean filtering;
 
    /**
     * Starts as a copy of the constructor's list and then grows through notifyDataSetChanged.
     */
    private ArrayList<ContactsObj> allItems = new ArrayList<>();
    private List<ContactsObj> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int resourceId;
    private Context context;
 
    public ContactsListAdapter(Context context, int resource, List<ContactsObj> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.context = context;
        // The same list reference is given to the base adapter, so edits to it are what the rows
        // show.
        this.items = objects;
        allItems.addAll(objects);
        inflater = LayoutInflater.from(context);
    }
 
    @Override
    public int getCount() {
        return super.getCount();
    }
 
    @Override
    public ContactsObj getItem(int position) {
        return super.getItem(position);
    }
 
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
 
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	ContactsViewHolder holder = new ContactsViewHolder(this);
		if (view == null) {
			view = inflater.inflate(resourceId, null);
			holder.headerView = (TextView) view.findViewById(R.id.header);
			holder.avatar = (CircleImageView) view.findViewById(R.id.contacts_headImg);
			holder.nameView = (TextView) view.findViewById(R.id.contacts_name);
			holder.detailImage = (ImageView) view.findViewById(R.id.contacts_detailImg);
			view.setTag(holder);
		} else {
			holder = (ContactsViewHolder) view.getTag();
		}
		ContactsObj contacts = getItem(position);
		holder.nameView.setText(contacts.getName());
		String header = contacts.getHeader();
		// Only type 0 rows hide the detail image; every other type shows it.
		if (contacts.getType() == 0) {
			holder.detailImage.setVisibility(View.GONE);
		} else {
			holder.detailImage.setVisibility(View.VISIBLE);
		}
		// The header appears on row 0 or where the header text differs from the row above; a null
		// header below row 0 hides it.
		if (position == 0 || header != null
				&& !header.equals(getItem(position - 1).getHeader())) {
			if (TextUtils.isEmpty(header)) {
				holder.headerView.setVisibility(View.GONE);
			} else {
				holder.headerView.setVisibility(View.VISIBLE);
				holder.headerView.setText(header);
			}
		} else {
			holder.headerView.setVisibility(View.GONE);
		}
		// Type 0 loads the contact's thumbnail from the file base URL. Types 1 to 3 request an
		// empty URI with options built around one fixed drawable per type. Other types leave the
		// avatar as the recycled view had it.
		switch (contacts.getType()) {
		case 0:
			ImageLoader.getInstance().displayImage(ApiUrls.FILE_BASE_URL + contacts.getAvatar_thumb_file_id(), holder.avatar,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
			break;
		case 1:
			ImageLoader.getInstance().displayImage("", holder.avatar,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.house));
			break;
		case 2:
			ImageLoader.getInstance().displayImage("", holder.avatar,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.new_friend));
			break;
		case 3:
			ImageLoader.getInstance().displayImage("", holder.avatar,
					((BaseActivity) context).getDisplayImageOptions(R.drawable.chat));
			break;
		default:
			break;
		}
        return view;
    }

    /**
     * After observers are told, every entry of items is added to allItems on each call.
     */
    @Override
    public void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    	allItems.addAll(items);
    }
 
}
