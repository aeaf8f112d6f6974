/*
 * Click handler for HomeItemAdapter rows, where the action number picks the screen to open. Action
 * 0 opens RecommendActivity with the item's type id and the adapter's location code, and 1 opens
 * InstitutionDetailActivity for the item's company. Actions 2 to 5 open CurriculumDetailActivity
 * for goods 0 to 3, and 6 opens it for the item's own id. Any other action, such as the -1 bound
 * to empty goods slots, does nothing.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.model.HomeItemObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.model.IntentRecommendObj;
import com.alvovik.educationarea.ui.home.CurriculumDetailActivity;
import com.alvovik.educationarea.ui.home.InstitutionDetailActivity;
import com.alvovik.educationarea.ui.home.RecommendActivity;

class ItemClickListener implements View.OnClickListener {
@Override
public void onClick(View v) {
        switch (this.action) {
        case 0:
                Intent intent = new Intent(adapter.context, RecommendActivity.class);
                // The adapter's locationCode is read at click time, not when the listener was
                // made.
                intent.putExtra("INTENT_TYPE_ID_PRE_LIST", new IntentRecommendObj(item.getType_id(),  0));
                intent.putExtra("INTENT_LOCALTION_CODE",adapter.locationCode);
                adapter.context.startActivity(intent);
                break;
        case 1:
                Intent intent_one = new Intent(adapter.context, InstitutionDetailActivity.class);
                intent_one.putExtra("INTENT_INSTITUTION_OBJ_KEY", new InstitutionObj(item.getCompany_id()));
                adapter.context.startActivity(intent_one);
                break;
        case 2:
                Intent intent_two = new Intent(adapter.context, CurriculumDetailActivity.class);
                // Goods index 0 must exist. HomeItemAdapter binds actions 2 to 5 only when the
                // item has at least four goods, so indices 0 to 3 are in range then.
                intent_two.putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(item.getGoods().get(0).get_id()));
                // Every curriculum opened from this listener is flagged with INTENT_IS_RECOMMEND
                // set to true.
                intent_two.putExtra("INTENT_IS_RECOMMEND", true);
                adapter.context.startActivity(intent_two);
                break;
        case 3:
                Intent intent_three = new Intent(adapter.context, CurriculumDetailActivity.class);
                intent_three.putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(item.getGoods().get(1).get_id()));
                intent_three.putExtra("INTENT_IS_RECOMMEND", true);
                adapter.context.startActivity(intent_three);
                break;
        case 4:
                Intent intent_four = new Intent(adapter.context, CurriculumDetailActivity.class);
                intent_four.putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(item.getGoods().get(2).get_id()));
                intent_four.putExtra("INTENT_IS_RECOMMEND", true);
                adapter.context.startActivity(intent_four);
                break;
        case 5:
                Intent intent_five = new Intent(adapter.context, CurriculumDetailActivity.class);
                intent_five.putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(item.getGoods().get(3).get_id()));
                intent_five.putExtra("INTENT_IS_RECOMMEND", true);
                adapter.context.startActivity(intent_five);
                break;
        case 6:
                Intent intent_six = new Intent(adapter.context, CurriculumDetailActivity.class);
                intent_six.putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(item.get_id()));
                intent_six.putExtra("INTENT_IS_RECOMMEND", true);
                adapter.context.startActivity(intent_six);
                break;
        }

        }

/**
 * Supplies the context used to start activities and the location code sent by action 0.
 */
final HomeItemAdapter adapter;
private HomeItemObj item;
private int action;

ItemClickListener(HomeItemAdapter adapter, HomeItemObj item, int action) {

        this.adapter = adapter;
        this.item = item;
        this.action = action;
        }
}
