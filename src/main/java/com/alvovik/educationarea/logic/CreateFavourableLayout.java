/*
 * Builds rows of discount tags inside a given LinearLayout from a list of FavourableObj entries.
 * Each of the three layout methods first clears the container, then skips any entry whose type id
 * is outside 1 to 6. Each remaining entry becomes a small coloured tag followed by a single-line
 * explanation. getFavourableType maps a type id to the tag's text and background, and all three
 * layout methods share it. The methods differ only in arrangement: one entry per row with a top
 * divider, two entries per row, or one entry per row with dividers between them.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.FavourableObj;
import com.alvovik.educationarea.util.DensityUtils;

import java.util.ArrayList;

public class CreateFavourableLayout {
    private Context context;
    private int padRight;
    private int padLeft;

    public CreateFavourableLayout(Context context){
        this.context = context;
    }
    
    /**
     * Rebuilds fav from scratch, so calling it again with a new list replaces the old rows instead
     * of adding to them; a null or empty list leaves fav empty.
     */
    public void createFav(ArrayList<FavourableObj> listfavs, LinearLayout fav) {
        fav.removeAllViews();
        if (listfavs!=null) {
            int size = listfavs.size();
            // The divider is added whenever the list has any entries, counting ones later skipped,
            // so a list holding only entries with type id 7 still shows the divider and no rows.
            if (size>0) {
                TextView text = new TextView(context);
                // The height of 1 is in raw pixels, not converted through DensityUtils, so the
                // divider stays one pixel thick on every screen density, while its 5 dp top margin
                // scales.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
                params.topMargin = DensityUtils.dpToPxInt(context, 5);
                text.setLayoutParams(params);
                text.setBackgroundColor(context.getResources().getColor(R.color.fav_divider_color));
                fav.addView(text);
            }
            for (int i = 0; i < size; i++) {
                FavourableObj fvc = listfavs.get(i);
                // Only type ids 1 to 6 have a tag in getFavourableType; for example, 0 and 7 are
                // skipped with nothing drawn for them.
                if (fvc.getType_id()<=0 || fvc.getType_id()>6) {
                    continue;
                }
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Margins in dp are left 5, top 10, right 15 and bottom 0, converted to pixels for
                // the current screen.
                params.setMargins(DensityUtils.dpToPxInt(context, 5), DensityUtils.dpToPxInt(context, 10),DensityUtils.dpToPxInt(context, 15),
                        DensityUtils.dpToPxInt(context, 0));
                // Set again on every pass; it centres the rows vertically in fav.
                fav.setGravity(Gravity.CENTER_VERTICAL);
                layout.setLayoutParams(params);
                fav.addView(layout);
                TextView textV = new TextView(context);
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textV.setLayoutParams(pa);
                // The tag's text and background come from the type id, while the second view shows
                // the entry's own explanation.
                FavourableItem item = getFavourableType(fvc.getType_id());
                textV.setText(item.getText());
                textV.setBackgroundResource(item.getBackground());
                textV.setPadding(DensityUtils.dpToPxInt(context, 4) , DensityUtils.dpToPxInt(context,
                        2), DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context, 2));
                textV.setTextColor(context.getResources().getColor(R.color.white));
                textV.setTextSize(12);
                layout.addView(textV);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params2.setMargins(DensityUtils.dpToPxInt(context, 10), DensityUtils.dpToPxInt(context, 0),
                        DensityUtils.dpToPxInt(context, 0), DensityUtils.dpToPxInt(context, 0));
                textView.setLayoutParams(params2);
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#565656"));
                textView.setSingleLine(true);
                textView.setText(fvc.getFavour_explain());
                layout.addView(textView);
            }
        }
    }
    /**
     * Maps a type id to its tag text and background: 1 to zhe, 2 to tuan, 3 to hui, 4 to te, 5 to
     * shan and 6 to shou. Ids 1 and 4 share the same background and differ only in text.
     */
    public FavourableItem getFavourableType(int favType){
        FavourableItem item ;
        switch (favType) {
        case 1:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_zhe), R.drawable.discount_backgroud);
            break;
            
        case 2:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_tuan), R.drawable.group_buying_backgroud);
             break;
        case 3:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_hui), R.drawable.preferential_backgroud);
            break;
        case 4:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_te), R.drawable.discount_backgroud);
             break;
        case 5:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_shan), R.drawable.flash_discount_backgroud);
            break;
        case 6:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_shou), R.drawable.first_discount_backgroud);
             break;
        // Any other id falls back to the same tag as 4. The layout methods here filter to 1 to 6
        // first, so only other callers reach this.
        default:
            item = new FavourableItem(this, context.getResources().getString(R.string.fav_tag_te), R.drawable.discount_backgroud);
            break;
        }
        return item;
    }

       /**
        * Lays tags out two per row, each row split into two equal halves. Entries are placed by a
        * count of drawn entries rather than by list index, so skipped entries leave no gaps.
        */
       public void curriculumCreateFavs(ArrayList<FavourableObj> listfavs, LinearLayout fav) {
            fav.removeAllViews();
            LinearLayout lay = null;
            LinearLayout layout2 = null;
            // Counts only entries that passed the type check; its parity chooses between starting
            // a new row with the left half and filling the right half.
            int drawn = 0;
            if (listfavs!=null) {
                int size = listfavs.size();
                for (int i = 0; i < size; i++) {
                    FavourableObj fvc = listfavs.get(i);
                    if (fvc.getType_id()<=0 || fvc.getType_id()>6) {
                        continue;
                    }
                    // 每两个优惠占一行，左右各占一半
                    if (drawn%2==0) {
                        LinearLayout layout1 = new LinearLayout(context);
                        layout1.setOrientation(LinearLayout.HORIZONTAL);
                        // A weight sum of 2, with each half given weight 1 and width 0, makes both
                        // halves take exactly half the row whatever their content.
                        layout1.setWeightSum(2);
                        LinearLayout.LayoutParams par1 = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        layout1.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        par1.setMargins(DensityUtils.dpToPxInt(context, 0), DensityUtils.dpToPxInt(context, 5),DensityUtils.dpToPxInt(context, 16),
                                DensityUtils.dpToPxInt(context, 5));
                        layout1.setLayoutParams(par1);
                        fav.addView(layout1);
                        layout1.removeAllViews();
                        lay = new LinearLayout(context);
                        lay.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams pa2 = new LinearLayout.LayoutParams(
                                0, LayoutParams.WRAP_CONTENT);
                        lay.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        pa2.weight = 1;
                        lay.setLayoutParams(pa2);
                        layout1.addView(lay);
                        
                        layout2 = new LinearLayout(context);
                        layout2.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lay2 = new LinearLayout.LayoutParams(
                                0, LayoutParams.WRAP_CONTENT);
                        lay2.weight = 1;
                        layout2.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                        layout2.setLayoutParams(lay2);
                        layout1.addView(layout2);
                    }
                    // The check reads the count before it is increased, so an odd count goes to
                    // the right half and an even one to the left; the increment runs on every
                    // valid entry whichever branch is taken.
                    if (drawn++%2!=0) {
                        layout2.removeAllViews();
                        TextView textV = new TextView(context);
                        LinearLayout.LayoutParams pa3 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        textV.setLayoutParams(pa3);
                        FavourableItem item = getFavourableType(fvc.getType_id());
                        textV.setText(item.getText());
                        textV.setBackgroundResource(item.getBackground());
                        textV.setPadding(DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context,
                                2), DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context, 2));
                        textV.setTextColor(context.getResources().getColor(R.color.white));
                        textV.setTextSize(12);
                        layout2.addView(textV);
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams pa4 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        pa4.leftMargin=DensityUtils.dpToPxInt(context, 10);
                        pa4.rightMargin=DensityUtils.dpToPxInt(context, 16);
                        textView.setLayoutParams(pa4);
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.fav_text_color));
                        textView.setSingleLine(true);
                        textView.setText(fvc.getFavour_explain());
                        layout2.addView(textView);
                    }else{
                        lay.removeAllViews();
                        TextView textV = new TextView(context);
                        LinearLayout.LayoutParams pa3 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        textV.setLayoutParams(pa3);
                        FavourableItem item = getFavourableType(fvc.getType_id());
                        textV.setText(item.getText());
                        textV.setBackgroundResource(item.getBackground());
                        textV.setPadding(DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context,
                                2), DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context, 2));
                        textV.setTextColor(context.getResources().getColor(R.color.white));
                        textV.setTextSize(12);
                        lay.addView(textV);
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams pa4 = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        pa4.leftMargin=DensityUtils.dpToPxInt(context, 10);
                        pa4.rightMargin=DensityUtils.dpToPxInt(context, 16);
                        textView.setLayoutParams(pa4);
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.fav_text_color));
                        textView.setSingleLine(true);
                        textView.setText(fvc.getFavour_explain());
                        lay.addView(textView);
                    }
                    
                }
            }
    }
    /**
     * Draws one tag per row, with dividers between rows instead of one on top, and a larger tag
     * text than the other two methods.
     */
    public void curriculumCreateFav(ArrayList<FavourableObj> listfavs, LinearLayout fav) {
        fav.removeAllViews();
        if (listfavs!=null) {
            int size = listfavs.size();
            for (int i = 0; i < size; i++) {
                FavourableObj fvc = listfavs.get(i);
                if (fvc.getType_id()<=0 || fvc.getType_id()>6) {
                    continue;
                }
                // The divider test uses the raw list index, not a count of drawn entries. With
                // types 0 and 2, the 0 entry is skipped, yet the type 2 entry at index 1 still
                // gets a divider above it.
                if (i>0) {
                    TextView text = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
                    text.setLayoutParams(params);
                    text.setBackgroundColor(context.getResources().getColor(R.color.fav_divider_color));
                    fav.addView(text);
                }
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Rows get 16 dp on both sides and 10 dp above and below, so stacked rows are
                // spaced 20 dp apart.
                params.setMargins(DensityUtils.dpToPxInt(context, 16), DensityUtils.dpToPxInt(context, 10),DensityUtils.dpToPxInt(context, 16),
                        DensityUtils.dpToPxInt(context, 10));
                fav.setGravity(Gravity.CENTER_VERTICAL);
                layout.setLayoutParams(params);
                fav.addView(layout);
                TextView textV = new TextView(context);
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textV.setLayoutParams(pa);
                FavourableItem item = getFavourableType(fvc.getType_id());
                textV.setText(item.getText());
                textV.setBackgroundResource(item.getBackground());
                textV.setPadding(DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context,
                        2), DensityUtils.dpToPxInt(context, 4), DensityUtils.dpToPxInt(context, 2));
                textV.setTextColor(context.getResources().getColor(R.color.white));
                textV.setTextSize(13);
                layout.addView(textV);

                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params2.leftMargin=DensityUtils.dpToPxInt(context, 10);
                params2.rightMargin=DensityUtils.dpToPxInt(context, 16);
                textView.setLayoutParams(params2);
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#565656"));
                textView.setSingleLine(true);
                textView.setText(fvc.getFavour_explain());
                layout.addView(textView);
            }
        }
}
}
