package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class InstitutionIntroduceItemClickListener implements AdapterView.OnItemClickListener {

    final InstitutionIntroduceFragment fragment;

    InstitutionIntroduceItemClickListener(InstitutionIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 2) {
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), CurriculumDetailActivity.class);
        // The data index is the position minus two, so position 2 opens element 0. Lower positions
        // are ignored. The element must be Serializable for the cast.
        intent.putExtra("INTENT_CURRICULUM_OBJ", (Serializable) this.fragment.adapter.getDataList().get(position - 2));
        this.fragment.startActivity(intent);
    }
}
