package com.alvovik.educationarea.widget.refreshview;

/**
 * OnXListViewListener under the name some screens use; XListView.setXListViewListener takes it.
 */
public interface XListViewListener extends OnXListViewListener {
}
