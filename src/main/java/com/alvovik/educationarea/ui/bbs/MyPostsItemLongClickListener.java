/*
 * Handles long presses on the my-posts list. It records the pressed post's data index in the
 * activity, then shows a delete dialog wired to MyPostsDeleteClickListener, which reads that
 * index.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.ui.dialog.DeleteDialog;

class MyPostsItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final BbsMyPostsActivity activity;

    MyPostsItemLongClickListener(BbsMyPostsActivity act) {
      activity = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored. Any other position p is stored as data index p - 1.
        if (position > 0) {
            activity.selectedPosition = position - 1;
            // The dialog is created on first use and then reused for later long presses.
            if (activity.deleteDialog == null) {
                activity.deleteDialog = new DeleteDialog();
            }
            activity.deleteDialog.show(activity.getSupportFragmentManager(), "longclick");
            // Each long press attaches a new MyPostsDeleteClickListener to the shared dialog.
            activity.deleteDialog.setOnMyDialogClickListener(new MyPostsDeleteClickListener(this));
        }
        // Returning true consumes the long press even when position 0 is ignored.
        return true;
    }
}
