/*
 * Narrows a ClassListAdapter's rows to the ClassObj entries whose name, or any space-separated
 * word in it, starts with the typed text. performFiltering builds the match list from a copy of
 * the source list. publishResults then rewrites the adapter's items. It sets the adapter's
 * filtering flag around the change notice, so the adapter keeps its full list.
 */
package com.alvovik.educationarea.adapter;

import android.widget.Filter;

import com.alvovik.educationarea.model.ClassObj;

import java.util.ArrayList;
import java.util.List;

class ClassFilter extends Filter {

	final ClassListAdapter owner;

	List<ClassObj> source = null;

	public ClassFilter(ClassListAdapter adapter, List<ClassObj> source) {
		super();
		owner = adapter;
		this.source = source;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults result = new FilterResults();
		// A null source becomes an empty list, so a non-empty constraint then matches nothing.
		if (source == null) {
			source = new ArrayList<ClassObj>();
		}

		// An empty or null constraint skips matching and returns the adapter's full list,
		// restoring every row.
		if (constraint == null || constraint.length() == 0) {
			result.values = owner.allItems;
			result.count = owner.allItems.size();

		} else {
			String pinyin = constraint.toString();

			List<ClassObj> snapshot;
			// Copying under the lock lets the loop run without holding it while the source may
			// change.
			synchronized (this) {
				snapshot = new ArrayList<ClassObj>(source);
			}
			int len = snapshot.size();
			List<ClassObj> filtered = new ArrayList<ClassObj>();
			for (int i = 0; i < len; i++) {
				ClassObj contacts = snapshot.get(i);

				String name = contacts.getName();
				// Matching is case-sensitive; "Li Ming" matches "Li" on the whole name and "Mi"
				// through its second word, and the break stops a name being added twice.
				if (name.startsWith(pinyin)) {
					filtered.add(contacts);
				} else {
					String[] words = name.split(" ");
					for (String word : words) {
						if (word.startsWith(pinyin)) {
							filtered.add(contacts);
							break;
						}
					}
				}
			}
			result.values = filtered;
			result.count = filtered.size();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected synchronized void publishResults(CharSequence constraint,
			FilterResults results) {

		owner.items.clear();
		owner.items.addAll((List<ClassObj>) results.values);

		// The flag is true only for the duration of the notification, so
		// ClassListAdapter.notifyDataSetChanged does not overwrite allItems with the filtered
		// rows.
		if (results.count > 0) {
			owner.filtering = true;
			owner.notifyDataSetChanged();
			owner.filtering = false;
		} else {
			owner.notifyDataSetInvalidated();
		}
	}
}
