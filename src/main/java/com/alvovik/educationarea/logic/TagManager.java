/*
 * Builds colored tag objects from string and color resources and keeps a default tag list whose
 * checked flags are set from an id array. It also tests whether two id sets overlap, and styles a
 * TextView so its border, fill and text color follow its selected state. The list from getmTags
 * stays empty until initTagListConfig runs initDefaultTags, and applyCheckedIds then relies on the
 * fixed order in which that method filled it.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.widget.TagLayout.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * @func: 标签管理
 */
public class TagManager {

    /**
     * Filled once by initDefaultTags and then handed out as-is by getmTags, so callers work on the
     * same list whose checked flags applyCheckedIds changes.
     */
    private List<Tag> tags = new ArrayList<Tag>();

    /**
     * Builds a new Tag on each call instead of taking one from the tags list, so the result is
     * always unchecked.
     */
    public Tag getTag(Context context, int id) {

        return createTag(context, id);
    }

    public Tag getTag(Context context, String id) {

        // Integer.valueOf throws NumberFormatException for text that is not a whole number, such
        // as "a" or null.
        return createTag(context, Integer.valueOf(id));
    }

    /**
     * Returns the field itself rather than a copy; it stays empty until initTagListConfig runs.
     */
    public List<Tag> getmTags() {

        return tags;
    }

    /**
     * Each listed id gets its own string and color resource. Ids without a case, such as 0, 12,
     * 13, 14 or 16, leave mTag null, so callers of getTag must expect null.
     */
    private Tag createTag(Context context, int id) {

        Tag mTag = null;

        switch (id) {
        case 1:
            mTag = new Tag(1, false,
                    context.getString(R.string.bbs_tag_1), context
                            .getResources().getColor(R.color.bbs_tag_color_1));
            break;
        case 2:
            mTag = new Tag(2, false,
                    context.getString(R.string.bbs_tag_2), context
                            .getResources().getColor(R.color.bbs_tag_color_2));
            break;
        case 3:
            mTag = new Tag(3, false,
                    context.getString(R.string.bbs_tag_3), context
                            .getResources().getColor(R.color.bbs_tag_color_3));
            break;
        case 4:
            mTag = new Tag(4, false,
                    context.getString(R.string.bbs_tag_4), context
                            .getResources().getColor(R.color.bbs_tag_color_4));
            break;
        case 5:
            mTag = new Tag(5, false,
                    context.getString(R.string.bbs_tag_5), context
                            .getResources().getColor(R.color.bbs_tag_color_5));
            break;
        case 6:
            mTag = new Tag(6, false,
                    context.getString(R.string.bbs_tag_6), context
                            .getResources().getColor(R.color.bbs_tag_color_6));
            break;
        case 7:
            mTag = new Tag(7, false,
                    context.getString(R.string.bbs_tag_7), context
                            .getResources().getColor(R.color.bbs_tag_color_7));
            break;
        case 8:
            mTag = new Tag(8, false,
                    context.getString(R.string.bbs_tag_8), context
                            .getResources().getColor(R.color.bbs_tag_color_8));
            break;
        case 9:
            mTag = new Tag(9, false,
                    context.getString(R.string.bbs_tag_9), context
                            .getResources().getColor(R.color.bbs_tag_color_9));
            break;
        case 10:
            mTag = new Tag(10, false,
                    context.getString(R.string.bbs_tag_10), context
                            .getResources().getColor(R.color.bbs_tag_color_10));
            break;

        case 11:
            mTag = new Tag(11, false,
                    context.getString(R.string.bbs_tag_11), context
                            .getResources().getColor(R.color.bbs_tag_color_11));
            break;
        case 15:
            mTag = new Tag(15, false,
                    context.getString(R.string.bbs_tag_15), context
                            .getResources().getColor(R.color.bbs_tag_color_15));
            break;
        case 17:
            mTag = new Tag(17, false,
                    context.getString(R.string.bbs_tag_17), context
                            .getResources().getColor(R.color.bbs_tag_color_17));
            break;
        case 18:
            mTag = new Tag(18, false,
                    context.getString(R.string.bbs_tag_18), context
                            .getResources().getColor(R.color.bbs_tag_color_18));
            break;
        case 19:
            mTag = new Tag(19, false,
                    context.getString(R.string.bbs_tag_19), context
                            .getResources().getColor(R.color.bbs_tag_color_19));
            break;
        case 20:
            mTag = new Tag(20, false,
                    context.getString(R.string.bbs_tag_20), context
                            .getResources().getColor(R.color.bbs_tag_color_20));
            break;
        case 21:
            mTag = new Tag(21, false,
                    context.getString(R.string.bbs_tag_21), context
                            .getResources().getColor(R.color.bbs_tag_color_21));
            break;
        case 22:
            mTag = new Tag(22, false,
                    context.getString(R.string.bbs_tag_22), context
                            .getResources().getColor(R.color.bbs_tag_color_22));
            break;
        case 23:
            mTag = new Tag(23, false,
                    context.getString(R.string.bbs_tag_23), context
                            .getResources().getColor(R.color.bbs_tag_color_23));
            break;
        case 24:
            mTag = new Tag(24, false,
                    context.getString(R.string.bbs_tag_24), context
                            .getResources().getColor(R.color.bbs_tag_color_24));
            break;
        case 25:
            mTag = new Tag(25, false,
                    context.getString(R.string.bbs_tag_25), context
                            .getResources().getColor(R.color.bbs_tag_color_25));
            break;
        case 26:
            mTag = new Tag(26, false,
                    context.getString(R.string.bbs_tag_26), context
                            .getResources().getColor(R.color.bbs_tag_color_26));
            break;
        case 27:
            mTag = new Tag(27, false,
                    context.getString(R.string.bbs_tag_27), context
                            .getResources().getColor(R.color.bbs_tag_color_27));
            break;
        case 28:
            mTag = new Tag(28, false,
                    context.getString(R.string.bbs_tag_28), context
                            .getResources().getColor(R.color.bbs_tag_color_28));
            break;

        }
        return mTag;
    }

    /**
     * 功能：查看数据是否与标签有交集
     * 
     * @param ids
     * @param tagIds
     * @return boolean
     */
    public boolean isShowData(int[] ids, int[] tagIds) {
        // A null array on either side means no filter, so the data is shown. Two non-null arrays
        // with no common value, or with either one empty, give false.
        if (ids == null || tagIds == null)
            return true;
        boolean result = false;// 假
        // E.g. ids {3, 7} and tagIds {5, 7}: i=0 finds nothing, then i=1 matches at j=1 and both
        // loops stop with true.
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < tagIds.length; j++) {
                if (ids[i] == tagIds[j]) {
                    result = true;
                    break;
                }
            }
            // One common value decides the answer, so the outer loop stops at the first match.
            if (result)
                break;
        }
        return result;
    }

    public boolean isShowData(String[] ids, int[] tagIds) {
        if (ids == null || tagIds == null)
            return true;
        boolean result = false;// 假
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < tagIds.length; j++) {
                // The Integer is unboxed for == against an int, so the values compare numerically;
                // a non-numeric id string throws NumberFormatException.
                if (Integer.valueOf(ids[i]) == tagIds[j]) {
                    result = true;
                    break;
                }
            }
            if (result)
                break;
        }
        return result;
    }

    private void initDefaultTags(Context context) {
        // Fills the list only when it is empty, so a later call keeps the existing Tag objects and
        // their checked flags.
        if (tags == null || tags.isEmpty()) {
            tags = new ArrayList<Tag>();

            // Insertion order fixes each tag's index, which applyCheckedIds relies on. The list
            // has 24 entries, with id 18 at index 10 and id 11 at index 23.
            tags.add(new Tag(1, false, context
                    .getString(R.string.bbs_tag_1), context
                    .getResources().getColor(R.color.bbs_tag_color_1)));
            tags.add(new Tag(2, false, context
                    .getString(R.string.bbs_tag_2), context
                    .getResources().getColor(R.color.bbs_tag_color_2)));
            tags.add(new Tag(20, false, context
                    .getString(R.string.bbs_tag_20), context
                    .getResources().getColor(R.color.bbs_tag_color_20)));
            tags.add(new Tag(6, false, context
                    .getString(R.string.bbs_tag_6), context
                    .getResources().getColor(R.color.bbs_tag_color_6)));
            tags.add(new Tag(21, false, context
                    .getString(R.string.bbs_tag_21), context
                    .getResources().getColor(R.color.bbs_tag_color_21)));
            tags.add(new Tag(23, false, context
                    .getString(R.string.bbs_tag_23), context
                    .getResources().getColor(R.color.bbs_tag_color_23)));
            tags.add(new Tag(9, false, context
                    .getString(R.string.bbs_tag_9), context
                    .getResources().getColor(R.color.bbs_tag_color_9)));
            tags.add(new Tag(15, false, context
                    .getString(R.string.bbs_tag_15), context.getResources()
                    .getColor(R.color.bbs_tag_color_15)));
            tags.add(new Tag(4, false, context
                    .getString(R.string.bbs_tag_4), context.getResources()
                    .getColor(R.color.bbs_tag_color_4)));
            tags.add(new Tag(5, false, context
                    .getString(R.string.bbs_tag_5), context.getResources()
                    .getColor(R.color.bbs_tag_color_5)));
            tags.add(new Tag(18, false, context
                    .getString(R.string.bbs_tag_18), context
                    .getResources().getColor(R.color.bbs_tag_color_18)));
            tags.add(new Tag(19, false, context
                    .getString(R.string.bbs_tag_19), context.getResources()
                    .getColor(R.color.bbs_tag_color_19)));
            tags.add(new Tag(28, false, context
                    .getString(R.string.bbs_tag_28), context
                    .getResources().getColor(R.color.bbs_tag_color_28)));
            tags.add(new Tag(3, false, context
                    .getString(R.string.bbs_tag_3), context
                    .getResources().getColor(R.color.bbs_tag_color_3)));
            tags.add(new Tag(7, false, context
                    .getString(R.string.bbs_tag_7), context.getResources()
                    .getColor(R.color.bbs_tag_color_7)));
            tags.add(new Tag(24, false, context
                    .getString(R.string.bbs_tag_24), context.getResources()
                    .getColor(R.color.bbs_tag_color_24)));
            tags.add(new Tag(17, false, context
                    .getString(R.string.bbs_tag_17), context.getResources()
                    .getColor(R.color.bbs_tag_color_17)));
            tags.add(new Tag(26, false, context
                    .getString(R.string.bbs_tag_26), context
                    .getResources().getColor(R.color.bbs_tag_color_26)));
            tags.add(new Tag(8, false, context
                    .getString(R.string.bbs_tag_8), context
                    .getResources().getColor(R.color.bbs_tag_color_8)));
            tags.add(new Tag(22, false, context
                    .getString(R.string.bbs_tag_22), context.getResources()
                    .getColor(R.color.bbs_tag_color_22)));
            tags.add(new Tag(27, false, context
                    .getString(R.string.bbs_tag_27), context
                    .getResources().getColor(R.color.bbs_tag_color_27)));
            tags.add(new Tag(25, false, context
                    .getString(R.string.bbs_tag_25), context.getResources()
                    .getColor(R.color.bbs_tag_color_25)));
            tags.add(new Tag(10, false, context
                    .getString(R.string.bbs_tag_10), context.getResources()
                    .getColor(R.color.bbs_tag_color_10)));
            tags.add(new Tag(11, false, context
                    .getString(R.string.bbs_tag_11), context.getResources()
                    .getColor(R.color.bbs_tag_color_11)));

        }
    }

    /**
     * 取出标签的id进行匹配
     * 
     * @param checkedIds
     */
    public void initTagListConfig(Context context, int[] checkedIds) {
        // 初始化默认的标签数据
        initDefaultTags(context);

        // 应用标签的选择情况
        applyCheckedIds(tags, checkedIds);
    }

    /**
     * 将标签的选择情况应用到标签的list中
     * 
     * @param tagList
     */
    private void applyCheckedIds(List<Tag> tagList, int[] checkedIds) {
        // With ids given, only index 10 is unchecked first, so marks left by earlier calls stay.
        // Each id checks the first tag with that id, and ids with no tag are skipped.
        if (checkedIds != null) {
            // In the default order this is the tag with id 18; get throws
            // IndexOutOfBoundsException if the list has 10 or fewer entries.
            tagList.get(10).setChecked(false);
            // 匹配
            for (int i = 0; i < checkedIds.length; i++) {
                for (Tag tag : tagList) {
                    if (tag.getId() == checkedIds[i]) {
                        tag.setChecked(true);
                        break;
                    }
                }
            }
        } else {
            // With no ids, index 23 is checked instead, which is the tag with id 11 in the default
            // order; this needs all 24 entries.
            tagList.get(23).setChecked(true);
        }
    }

    /**
     * @func: 设置标签背景
     */
    public void setViewDrawable(Context context, TextView text, int color) {
        // Unselected means a white fill with 3 dp corners and a 1 dp border in the given color.
        // Selected means a fill in that color with the same border, so the tag looks inverted.
        StateListDrawable d = new StateListDrawable();
        GradientDrawable unpressed;
        GradientDrawable pressed;
        unpressed = new GradientDrawable();
        // setCornerRadius and setStroke take pixels, hence the dp conversions through
        // DensityUtils, with the stroke width cast to int.
        unpressed.setColor(context.getResources().getColor(R.color.white));
        /* 设置边框圆角的半径 */
        unpressed.setCornerRadius(DensityUtils.dpToPx(context, 3));
        /* 设置边框线的粗细和颜色 */
        unpressed.setStroke((int)DensityUtils.dpToPx(context, 1), color);

        pressed = new GradientDrawable();
        pressed.setColor(color);
        pressed.setCornerRadius(DensityUtils.dpToPx(context, 3));
        pressed.setStroke((int)DensityUtils.dpToPx(context, 1), color);
        // A minus sign before a state attribute matches views where that state is off, so the two
        // entries split selected from unselected.
        d.addState(new int[] {
            -android.R.attr.state_selected
        }, unpressed);
        d.addState(new int[] {
            android.R.attr.state_selected
        }, pressed);

        text.setBackgroundDrawable(d);
        // Text colors mirror the background: the tag color on white when unselected, and white on
        // the tag color when selected.
        ColorStateList mTextColor = new ColorStateList(new int[][] {
                new int[] {
                    -android.R.attr.state_selected
                },
                new int[] {
                    android.R.attr.state_selected
                }
        }, new int[] {
                color, context.getResources().getColor(R.color.white)
        });
        text.setTextColor(mTextColor);
    }
}
