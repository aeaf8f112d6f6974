/*
 * Opens BbsDetailActivity for the home-list post that was tapped, passing the post as a
 * serializable extra and using request code 1.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final BbsHomeFragment fragment;

    HomeItemClickListener(BbsHomeFragment frag) {
        super();
      fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions are not data rows. Position p maps to data item p - 2, so a
        // tap at position 5 opens item 3, and taps at 0 or 1 do nothing.
        if (position >= 2) {
            Intent intent = new Intent(fragment.getActivity(), BbsDetailActivity.class);
            intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", (Serializable) fragment.adapter.getDataList().get(position - 2));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
