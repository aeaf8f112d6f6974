/*
 * Holds the image view and check box of one picked-image cell, plus the owning PickedImageAdapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.CheckBox;

import com.alvovik.educationarea.widget.MyImageView;

  class PickedImageViewHolder {
         public MyImageView image;
         public CheckBox checkBox;
         final PickedImageAdapter owner;
         PickedImageViewHolder(PickedImageAdapter owner){
             this.owner=owner;
         }
     }
