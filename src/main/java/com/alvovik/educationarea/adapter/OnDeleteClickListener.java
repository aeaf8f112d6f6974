/*
 * Callback that receives the position of the row whose delete action fired.
 */
package com.alvovik.educationarea.adapter;

/**
 * 自定义View点击接口，用于各自的View点击处理逻辑
 */

public interface OnDeleteClickListener {

    public void onDeleteClick(int position);

}
