package com.alvovik.educationarea.logic;

import com.alvovik.educationarea.logic.ConsultPopManager.PopType;

/**
 * @func: 选择监听
 */
public interface OnChooseTypeListener {
    /**
     * 点击List第一条，自动滚动到顶部后，或者滚动的时候自动到顶，显示popList
     * */
    public abstract void chooseType(PopType popType, boolean isShowDailog);
}
