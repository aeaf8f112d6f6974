/*
 * Takes the three-level area choice from the address picker and writes it back into the child info
 * activity. The third level's area id becomes the activity's classId, and the second and third
 * level names, joined by a space, fill the grade view.
 */
package com.alvovik.educationarea.ui.growing;

import com.alvovik.educationarea.model.PCityObj;
import com.alvovik.educationarea.model.PCountryObj;
import com.alvovik.educationarea.model.PProvinceObj;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.picker.AddressPickedListener;

class AddressPickListener implements AddressPickedListener {
    AddressPickListener(ChildInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressPicked(PProvinceObj province, PCityObj city, PCountryObj country) {
        activity.classId = Integer.valueOf(country.getAreaId());
        Logger.D((new StringBuilder()).append("onAddress2Picker2_classType:").append(activity.classId).toString());
        // For example, a city named "A" and a third-level area named "B" give the text "A B".
        activity.gradeView.setText((new StringBuilder()).append(city.getAreaName()).append(" ").append(country.getAreaName()).toString());
    }
    ChildInfoActivity activity;
}
