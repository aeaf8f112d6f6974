/*
 * Backs a list of institution rows. items is the live list that callers reach through getDataList,
 * and getView binds each InstitutionObj into a row layout that is reused through a
 * ConsultViewHolder stored in the view's tag. For each row it loads the cover image through the
 * hosting BaseActivity. It shows the name, rating stars and score, address, current price and a
 * struck-through original price. It then asks the shared TagCreator to build label tags into the
 * rating row.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.widget.RatingBar;

import java.util.ArrayList;

public class ConsultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * getDataList returns this same list, so any change a caller makes there is what getCount and
     * getView see.
     */
    private ArrayList<InstitutionObj> items = new ArrayList<InstitutionObj>();
    public int position;
    /**
     * A single instance is shared by every row this adapter binds.
     */
    public TagCreator tagCreator = new TagCreator();

    public ArrayList<InstitutionObj> getDataList() {
        return items;
    }

    public ConsultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or beyond the size returns null instead of throwing.
        if (getCount() > 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View covertView, ViewGroup parent) {
        // A new holder is created on every call, but when the row is recycled it is discarded in
        // favour of the one stored in the tag.
        ConsultViewHolder hodler = new ConsultViewHolder(this);
        if (covertView == null) {
            covertView = inflater
                    .inflate(R.layout.home_consult_item, null);
            hodler.coverImage = (ImageView) covertView
                    .findViewById(R.id.ivCover);
            hodler.priceText = (TextView) covertView
                    .findViewById(R.id.tvDiscountPrice);

            // nameText is bound to tvPrice and, below, shows the struck-through original price
            // rather than the name.
            hodler.nameText = (TextView) covertView.findViewById(R.id.tvPrice);
            hodler.ratingBar = (RatingBar) covertView
                    .findViewById(R.id.ratingbar);
            hodler.periodsText = (TextView) covertView
                    .findViewById(R.id.tvPeriods);
            hodler.titleText = (TextView) covertView
                    .findViewById(R.id.tvTitle);
            hodler.ratingRow = (LinearLayout) covertView
                    .findViewById(R.id.layout_rating);
            hodler.levelText = (TextView) covertView
                    .findViewById(R.id.tvSubTitle);
            covertView.setTag(hodler);

        } else {
            hodler = (ConsultViewHolder) covertView.getTag();
        }
        InstitutionObj item = items.get(position);
        ((BaseActivity) context).display(hodler.coverImage, context,
                ApiUrls.fileDownloadUrl + item.getAvatar_file_id(),
                R.drawable.zwt, 0);
        hodler.titleText.setText(item.getName());
        hodler.ratingBar.setStar(item.getLevel());
        // The level fills the stars and is also shown as a score followed by 分.
        hodler.periodsText.setText((item.getLevel()) + "分");
        hodler.levelText.setText(item.getAddress());
        hodler.priceText.setText("￥"+item.getPrice());
        
        // Example: with orig_price 200 the text is "原价￥200". The strikethrough then runs from
        // index 2, the length of "原价", to 6, so it covers "￥200".
        String d = "￥"+item.getOrig_price();
        // 原价加删除线显示
        hodler.nameText.setText(TextStyleUtil.setTextStrikethrough("原价"+d, "原价".length(), ("原价"+d).length()));
        // getLabel_name is used as an array here, so a null value throws before any tags are
        // built.
        Logger.D(position+"_item.getLabel_id()length:"+item.getLabel_name().length);
        // Label names become tag views inside the row's rating layout, and they are built on every
        // bind, including binds of recycled rows.
        tagCreator.consultCreateTag(context,item.getLabel_name(),hodler.ratingRow);
        return covertView;
    }
}
