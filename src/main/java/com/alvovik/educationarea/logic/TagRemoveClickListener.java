/*
 * Removes one picked image from an ImagePicker. It finds the clicked view in the picker's
 * container by a tag marker and removes it there and from the parallel imgAndThumbObjs list. When
 * the count drops to one below ImageChooseConstants.maxCount, it may append a new slot through
 * addImgView.
 */
package com.alvovik.educationarea.logic;

import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.ImageChooseConstants;

class TagRemoveClickListener implements View.OnClickListener {

    final ImagePicker picker;

    final View img;

    TagRemoveClickListener(ImagePicker imagepicker, View view)
    {
        this.picker = imagepicker;
        this.img = view;
    }

    @Override
    public void onClick(View view)
    {
        // 标记被点击的图片，再按标记找到它的位置并移除
        img.setTag(Integer.valueOf(1));
        int i = 0;
        do
        {
            // If no child carries the marker, index 0 is removed. Every child's tag must be an
            // Integer, or the cast throws.
            if (i >= picker.imgContainer.getChildCount())
            {
                i = 0;
                break;
            }
            if (((Integer)picker.imgContainer.getChildAt(i).getTag()).intValue() == 1)
            {
                break;
            }
            i++;
        } while (true);
        // Both removals use the same index, keeping the container's views and imgAndThumbObjs
        // aligned.
        picker.imgContainer.removeViewAt(i);
        picker.imgAndThumbObjs.remove(i);
        // E.g. with maxCount 9, reaching 8 children checks child 7's delete icon, while with
        // maxCount 1 an emptied container always gets a new view.
        if (picker.imgContainer.getChildCount() == ImageChooseConstants.maxCount - 1)
        {
            if (ImageChooseConstants.maxCount == 1)
            {
                picker.addImgView(picker.imgContainer.getChildCount());
                return;
            }
            if (((Integer)((ImageView)picker.imgContainer.getChildAt(ImageChooseConstants.maxCount - 2).findViewById(R.id.decorate_img_delete)).getTag()).intValue() == 1)
            {
                picker.addImgView(picker.imgContainer.getChildCount());
                return;
            }
        }
    }
}
