/*
 * Toggles one image's selection in an ImagePickerAdapter when it is tapped. The key is the
 * adapter's folderPath and this image's path joined by a slash. It is removed from or added to the
 * adapter's shared selectedPaths, and the check icon and a dark mask tint are updated to match.
 * After each tap the adapter's selectCallback receives the new selection count.
 */
package com.alvovik.educationarea.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.ImageChooseConstants;
import com.alvovik.educationarea.util.ToastUtils;

class ImageCheckClickListener implements  View.OnClickListener{
    final ImageView checkView;
    final ImageView maskView;
    final String path;
    final ImagePickerAdapter parent;
    ImageCheckClickListener(ImagePickerAdapter parent, String path,
                            ImageView checkView, ImageView maskView){
        this.parent=parent;
        this.path = path;
        this.checkView=checkView;
        this.maskView = maskView;
    }

    @Override
    public void onClick(View v) {
        final String key =  parent.folderPath+"/"+this.path;
        if(parent.selectedPaths.contains(key)){

            parent.selectedPaths.remove(key);
            checkView.setImageResource(0);
            maskView.setColorFilter(null);//去除选中的阴影
        } else if (parent.selectedPaths.size() >=ImageChooseConstants.currentIndex-ImageChooseConstants.selectedMode) {//设置满最大选择数时点击时 提示
            ToastUtils.toastshort(parent.context2, parent.context2.getResources().
                    getString(R.string.image_max_tips)+ImageChooseConstants.currentIndex+parent.context2.getResources().
                    getString(R.string.image_max_tips2));
        } else {
            parent.selectedPaths.add(key);
            checkView.setImageResource(R.drawable.icon_selected_checked);
            // The ARGB value is semi-transparent black, which dims the selected thumbnail.
            maskView.setColorFilter(Color.parseColor("#77000000"));
        }

        // Runs after all three branches, so the count is reported even when a pick is refused.
        parent.selectCallback.getCount(parent.selectedPaths.size());
    }
}
