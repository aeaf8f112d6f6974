/*
 * Fills a LinearLayout with up to three small label TextViews in one of three styles. All three
 * methods clear the container first, skip everything past the third tag, give only the middle
 * label side margins so the three are spaced apart, and invalidate at the end. createTag looks up
 * the title and colors for each numeric tag through TagManager. consultCreateTag uses a fixed
 * background and text color, and newsCreateTag colors each label by its position via getTagColor.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.util.Logger;

public class TagCreator {
    /**
     * Style lookup used by createTag and newsCreateTag, created with the instance.
     */
    private TagManager tagStyles = new TagManager();
    /**
     * Cache of the three news label colors, filled on first use by getTagColor.
     */
    private int[] tagColors = null;

    /**
     * 标签布局
     */
    public void createTag(Context context, int[] tags, LinearLayout tagsView) {
        // Cleared before the null check, so null or empty tags leave the container empty rather
        // than keeping old labels.
        tagsView.removeAllViews();
        if (tags != null && tags.length > 0) {
            Logger.D("createImgcreateImg:" + tags.length);
            // Example: five tags give three labels, while one tag gives a single label with no
            // margins, since only index 1 gets them.
            for (int i = 0; i < tags.length && i < 3; ++i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 1)
                    layoutParams
                            .setMargins(
                                    DensityUtils.dpToPxInt(context,
                                            5), 0,
                                    DensityUtils.dpToPxInt(context,
                                            5), 0);
                TextView textView = new TextView(context);
                // The dimension resource is read in pixels and converted to sp, because
                // setTextSize with one argument takes sp.
                textView.setTextSize(DensityUtils.pxToSpInt(context,
                        context.getResources().getDimension(
                                R.dimen.title_mini_label_limit)));
                textView.setPadding((int) DensityUtils
                                .dpToPxInt(context, 4),
                        DensityUtils.dpToPxInt(context, 2),
                        DensityUtils.dpToPxInt(context, 4),
                        (int) DensityUtils
                                .dpToPxInt(context, 2));
                // getTag is looked up twice per tag, once for the color list applied by
                // setViewDrawable and once for the title.
                tagStyles.setViewDrawable(context, textView,
                        tagStyles.getTag(context, tags[i]).getColorlist());
                textView.setText(tagStyles.getTag(context, tags[i]).getTitle());
                textView.setSelected(true);
                textView.setSingleLine(true);
                textView.setMinWidth(DensityUtils.dpToPxInt(context, 45));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                tagsView.addView(textView);
            }
        }
        // Runs even when no label was added, so the emptied container redraws.
        tagsView.invalidate();
    }


    /**
     * 咨询标签布局
     */
    public void consultCreateTag(Context context, String[] tags, LinearLayout tagsView) {
        tagsView.removeAllViews();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length && i < 3; ++i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Consult labels use 3 dp margins and side padding, where the other two styles use
                // 5 dp margins and 4 dp side padding.
                if (i == 1)
                    layoutParams
                            .setMargins(
                                    DensityUtils.dpToPxInt(context,
                                            3), 0,
                                    DensityUtils.dpToPxInt(context,
                                            3), 0);
                TextView textView = new TextView(context);
                textView.setTextSize(DensityUtils.pxToSpInt(context,
                        context.getResources().getDimension(
                                R.dimen.title_mini_label_limit)));
                textView.setPadding((int) DensityUtils
                                .dpToPxInt(context, 3),
                        DensityUtils.dpToPxInt(context, 2),
                        DensityUtils.dpToPxInt(context, 3),
                        (int) DensityUtils
                                .dpToPxInt(context, 2));
                // Every consult label shares one background drawable and one text color, whatever
                // its text.
                textView.setBackground(context.getResources().getDrawable(R.drawable.tag_corner2));
                textView.setTextColor(context.getResources().getColor(R.color.color_surface));
                textView.setSelected(true);
                textView.setText(tags[i]);
                textView.setSingleLine(true);
                // Width is bounded between 40 dp and four ems, and longer text stays on one line.
                textView.setMaxEms(4);
                textView.setMinWidth(DensityUtils.dpToPxInt(context, 40));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                tagsView.addView(textView);
            }
        }
        tagsView.invalidate();
    }

    /**
     * 资讯标签布局
     */
    public void newsCreateTag(Context context, String[] tags, LinearLayout tagsView) {
        tagsView.removeAllViews();
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length && i < 3; ++i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 1)
                    layoutParams
                            .setMargins(
                                    DensityUtils.dpToPxInt(context,
                                            5), 0,
                                    DensityUtils.dpToPxInt(context,
                                            5), 0);
                TextView textView = new TextView(context);
                textView.setTextSize(DensityUtils.pxToSpInt(context,
                        context.getResources().getDimension(
                                R.dimen.title_mini_label_limit)));
                textView.setPadding((int) DensityUtils
                                .dpToPxInt(context, 4),
                        DensityUtils.dpToPxInt(context, 2),
                        DensityUtils.dpToPxInt(context, 4),
                        (int) DensityUtils
                                .dpToPxInt(context, 2));
                // Color comes from the label's position, not its text: the first, second and third
                // labels get colors 0, 1 and 2.
                tagStyles.setViewDrawable(context, textView,
                        getTagColor(context, i));
                textView.setSelected(true);
                textView.setText(tags[i]);
                textView.setSingleLine(true);
                textView.setMinWidth(DensityUtils.dpToPxInt(context, 45));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                tagsView.addView(textView);
            }
        }
        tagsView.invalidate();
    }

    /**
     * 获取第 i 个标签的颜色
     */
    private int getTagColor(Context context, int i) {
        // Colors are read once, with the first context given, and reused on every later call
        // whatever context is passed.
        if (tagColors == null) {
            tagColors = new int[]{
                    context.getResources().getColor(R.color.edu_color_text),
                    context.getResources().getColor(R.color.edu_color_text2),
                    context.getResources().getColor(R.color.edu_color_text3)};
        }
        // Indexes past the third fall back to the first color; newsCreateTag never asks for one,
        // since it stops at three.
        return i < tagColors.length ? tagColors[i] : tagColors[0];
    }
}
