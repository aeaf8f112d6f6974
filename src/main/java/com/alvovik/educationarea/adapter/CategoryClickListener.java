/*
 * Click handler for a home category: it opens InstitutionActivity and passes the category's string
 * id, parsed to an int, under the extra key INTENT_CATEGORY_ID.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.HomeTypeObj;
import com.alvovik.educationarea.ui.home.InstitutionActivity;

class CategoryClickListener implements View.OnClickListener {

@Override
public void onClick(View v) {
        Intent intent = new Intent(adapter.context,InstitutionActivity.class);
        // A null or non-numeric id makes Integer.parseInt throw NumberFormatException, so the
        // click fails before the activity starts.
        intent.putExtra("INTENT_CATEGORY_ID", Integer.parseInt(typeObj.get_id()));
        adapter.context.startActivity(intent);
        }

final HomeCategoryPagerAdapter adapter;
HomeTypeObj typeObj;

CategoryClickListener(HomeCategoryPagerAdapter adapter, HomeTypeObj obj) {
        this.adapter = adapter;
        this.typeObj = obj;
        }
}
