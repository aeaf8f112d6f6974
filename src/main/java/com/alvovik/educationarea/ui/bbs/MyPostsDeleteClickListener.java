/*
 * Runs when the delete dialog is confirmed. It takes the post at the activity's selectedPosition
 * and creates a BbsDeleteTask to deletePostUrl carrying that post's id, with code 3 on the
 * activity's handler.
 */
package com.alvovik.educationarea.ui.bbs;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsDeleteTask;
import com.alvovik.educationarea.business.request.BbsDeleteReq;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.dialog.DeleteConfirmCallback;

class MyPostsDeleteClickListener implements DeleteConfirmCallback {
    final MyPostsItemLongClickListener outer;

    MyPostsDeleteClickListener(MyPostsItemLongClickListener arg) {
        outer = arg;
    }

    @Override
    public void OnDeleteClick() {
        // selectedPosition has already been set by MyPostsItemLongClickListener as a data index
        // (list position minus 1).
        BbsObj bbs = (BbsObj) outer.activity.adapter.getDataList().get(outer.activity.selectedPosition);
        new BbsDeleteTask(outer.activity,outer.activity.handler,ApiUrls.deletePostUrl,3,new BbsDeleteReq(bbs.get_id()));
    }
}
