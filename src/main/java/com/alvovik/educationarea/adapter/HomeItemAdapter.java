/*
 * Feeds the home screen list with rows whose layout is picked by each item's type: 0 is a single
 * cover, 1 is a titled block of four goods images, 2 is a cover with a distance label, and 3 is a
 * plain layout. getView builds a layout only for a row with no recycled view, through createView,
 * which then sizes its views from the screen width read in the constructor via applyLayout and
 * computeLayoutParams. bindItem runs on every call to fill texts and images and to attach
 * ItemClickListener objects, whose action number picks the screen to open. Images load through the
 * hosting BaseActivity's display method, so the context must be a BaseActivity.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.HomeItemObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.util.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HomeItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * getDataList returns this same list, so callers fill it by changing it in place.
     */
    private ArrayList<HomeItemObj> dataList = new ArrayList<HomeItemObj>();

    Context context;
    private DisplayMetrics displayMetrics;
    /**
     * Always 1, so in computeLayoutParams a term like density * 2 is simply 2 dp handed to
     * DensityUtils.
     */
    private float density = 1f;
    /**
     * Passed on by ItemClickListener action 0 as the INTENT_LOCALTION_CODE extra.
     */
    int locationCode;
    /**
     * Compared with nowLocal when a type 2 row binds; the distance shows only when the two are
     * equal.
     */
    private String selectLocal;
    private String nowLocal;

    public HomeItemAdapter(Context context, int location) {
        this.context = context;

        // Screen metrics are read once here; every later size uses this widthPixels, so a later
        // change in display size is not picked up.
        WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        inflater = LayoutInflater.from(this.context);
        this.locationCode = location;
    }

    public String getSelectLocal() {
        return selectLocal;
    }

    public void setSelectLocal(String selectLocal) {
        this.selectLocal = selectLocal;
    }

    public String getNowLocal() {
        return nowLocal;
    }

    public void setNowLocal(String nowLocal) {
        this.nowLocal = nowLocal;
    }

    public ArrayList<HomeItemObj> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // An index at or past the end gives null instead of throwing, but a negative index still
        // reaches dataList.get and throws.
        return getCount() > 0 && arg0 < getCount() ? dataList.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        ItemViewHolder holder;

        // Unlike getItem, this reads the list directly, so a position outside the list throws
        // here.
        final HomeItemObj item = dataList.get(arg0);
        // A new row gets its holder and the layout for its view type. A recycled convertView
        // already carries the same type's layout and holder, because the list reuses views only
        // within a type returned by getItemViewType.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            View view = createView(holder, getItemViewType(arg0));
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so each case below must reset every view it
        // owns.
        bindItem(holder, item, arg0);
        return convertView;
    }

    /**
     * Fills the holder's views for the item's type; type 3 and any other value bind nothing.
     */
    private void bindItem(ItemViewHolder holder, final HomeItemObj item, int i) {
        switch (item.getType()) {
            case 0:
                // A view keeps only its last click listener, so this action 1 listener is replaced
                // below and a click on the cover runs action 0.
                holder.coverImage.setOnClickListener(new ItemClickListener(this, item, 1));
                ((BaseActivity) context).display(holder.coverImage, context, ApiUrls.fileDownloadUrl
                        + item.getCover(), R.drawable.home_default_config, 0);
                holder.nameText.setText(item.getName());
                // Action 0 opens RecommendActivity with the item's type id and this adapter's
                // locationCode.
                holder.coverImage.setOnClickListener(new ItemClickListener(this, item, 0));
                break;
            case 1:
                holder.titleText.setText(item.getName());
                // A tap anywhere on the block runs action 1 and opens the item's institution
                // detail.
                holder.containerLayout.setOnClickListener(new ItemClickListener(this, item, 1));
                // Only the first four goods are shown, and actions 2 to 5 map to goods indices 0
                // to 3.
                if (item.getGoods() != null && item.getGoods().size() >= 4) {//当有4个商品的时候
                    ((BaseActivity) context).display(holder.goodsImage1, context, ApiUrls.fileDownloadUrl
                            + item.getGoods().get(0).getCover_ad_id(), R.drawable.home_default_config, 0);
                    ((BaseActivity) context).display(holder.goodsImage2, context, ApiUrls.fileDownloadUrl
                            + item.getGoods().get(1).getCover_ad_id(), R.drawable.home_default_config, 0);
                    ((BaseActivity) context).display(holder.goodsImage3, context, ApiUrls.fileDownloadUrl
                            + item.getGoods().get(2).getCover_ad_id(), R.drawable.home_default_config, 0);
                    ((BaseActivity) context).display(holder.goodsImage4, context, ApiUrls.fileDownloadUrl
                            + item.getGoods().get(3).getCover_ad_id(), R.drawable.home_default_config, 0);
                    Logger.D("Item:" + item.getGoods().get(3).get_id() + "postion=" + i);

                    holder.goodsImage1.setOnClickListener(new ItemClickListener(this, item, 2));
                    holder.goodsImage2.setOnClickListener(new ItemClickListener(this, item, 3));
                    holder.goodsImage3.setOnClickListener(new ItemClickListener(this, item, 4));
                    holder.goodsImage4.setOnClickListener(new ItemClickListener(this, item, 5));
                } else {
                    ((BaseActivity) context).display(holder.goodsImage1, context, ApiUrls.fileDownloadUrl, R.drawable.home_default_config, 0);
                    ((BaseActivity) context).display(holder.goodsImage2, context, ApiUrls.fileDownloadUrl, R.drawable.home_default_config, 0);
                    ((BaseActivity) context).display(holder.goodsImage3, context, ApiUrls.fileDownloadUrl, R.drawable.home_default_config, 0);

                    ((BaseActivity) context).display(holder.goodsImage4, context, ApiUrls.fileDownloadUrl, R.drawable.home_default_config, 0);
                    holder.goodsImage1.setOnClickListener(new ItemClickListener(this, item, -1));
                    holder.goodsImage2.setOnClickListener(new ItemClickListener(this, item, -1));
                    holder.goodsImage3.setOnClickListener(new ItemClickListener(this, item, -1));
                    holder.goodsImage4.setOnClickListener(new ItemClickListener(this, item, -1));

                }

                break;
            case 2:
                String distance = "";
                // The distance is in metres and is switched to km with two decimals, rounded half
                // up, only above 1000. For example 2345 becomes 2.345, which gives "2.35km", while
                // exactly 1000 stays "1000m".
                if (item.getDistance() > 1000) {
                    BigDecimal bg = BigDecimal.valueOf((double) item.getDistance() / 1000);
                    distance = bg.setScale(2, BigDecimal.ROUND_HALF_UP) + "km";
                } else {
                    distance = item.getDistance() + "m";
                }
                // nowLocal must be set before any type 2 row binds, or equals throws a
                // NullPointerException; INVISIBLE hides the label but keeps its space.
                if (nowLocal.equals(selectLocal)) {
                    holder.distanceLayout.setVisibility(View.VISIBLE);
                    holder.distanceText.setText(distance);
                } else {
                    holder.distanceLayout.setVisibility(View.INVISIBLE);
                }
                ((BaseActivity) context).display(holder.distanceCoverImage, context, ApiUrls.fileDownloadUrl
                        + item.getCover_ad_id(), R.drawable.home_default_config, 0);
                // Action 6 opens the curriculum detail for this item's own id.
                holder.distanceCoverImage.setOnClickListener(new ItemClickListener(this, item, 6));
                break;

        }
    }


    /**
     * The item's type is used as the view type, so it must lie between 0 and 3 to fit the count of
     * 4 below, as the list requires.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据你的实体类来判断布局类型
        return dataList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Any type outside 0 to 3 leaves view null, and for such a type the holder fields stay null.
     */
    private View createView(ItemViewHolder holder, int type) {
        View view = null;

        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.item_home_item_type1, null);
                holder.nameText = (TextView) view.findViewById(R.id.tv_name);
                holder.coverImage = (ImageView) view.findViewById(R.id.iv_pic);
                break;
            case 1:
                // The type 1 layout is inflated whatever the number of goods; with fewer than four,
                // bindItem fills its places with the default image.
                view = inflater.inflate(R.layout.item_home_item_type2, null);
                holder.goodsImage1 = (ImageView) view.findViewById(R.id.img_provolege_top_left);
                holder.goodsImage2 = (ImageView) view.findViewById(R.id.img_provolege_top_right);
                holder.goodsImage3 = (ImageView) view.findViewById(R.id.img_provolege_bottom_left);
                holder.goodsImage4 = (ImageView) view.findViewById(R.id.img_provolege_bottom_right);
                holder.containerLayout = (LinearLayout) view.findViewById(R.id.recommend_layout);
                holder.titleText = (TextView) view.findViewById(R.id.tv_title);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_home_item_type3, null);
                holder.distanceCoverImage = (ImageView) view.findViewById(R.id.distance_cover_image1);
                holder.distanceText = (TextView) view.findViewById(R.id.distance_tv_name);
                holder.distanceLayout = (RelativeLayout) view.findViewById(R.id.distance_layout);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_home_item_type4, null);
                break;
        }

        // Sizing must come after the findViewById calls above, because applyLayout reads the views
        // the holder now holds.
        applyLayout(holder, type);

        return view;
    }

    /**
     * Changes each view's existing layout params in place; the casts throw ClassCastException if a
     * parent does not give MarginLayoutParams.
     */
    private void applyLayout(final ItemViewHolder holder, int type) {
        switch (type) {
            case 0:
                holder.coverImage.setLayoutParams(this.computeLayoutParams(
                        (ViewGroup.MarginLayoutParams) holder.coverImage
                                .getLayoutParams(), 0));
                break;

            case 1: {
                ViewGroup.MarginLayoutParams layoutParams1 = computeLayoutParams(
                        (ViewGroup.MarginLayoutParams) holder.goodsImage1.getLayoutParams(), 1);
                holder.goodsImage1.setLayoutParams(layoutParams1);
                Logger.D("mHolder.img_provolege_top_left:" + holder.goodsImage1);
                holder.goodsImage2.setLayoutParams(
                        computeLayoutParams(
                                (ViewGroup.MarginLayoutParams) holder.goodsImage2.getLayoutParams(), 2));
                holder.goodsImage3.setLayoutParams(
                        computeLayoutParams(
                                (ViewGroup.MarginLayoutParams) holder.goodsImage3.getLayoutParams(), 3));
                holder.goodsImage4.setLayoutParams(
                        computeLayoutParams(
                                (ViewGroup.MarginLayoutParams) holder.goodsImage4.getLayoutParams(), 4));
                holder.titleText.setLayoutParams(
                        computeLayoutParams(
                                (ViewGroup.MarginLayoutParams) holder.titleText.getLayoutParams(), 7));
            }
            break;

            case 2:
                holder.distanceCoverImage.setLayoutParams(this
                        .computeLayoutParams(
                                (ViewGroup.MarginLayoutParams) holder.distanceCoverImage
                                        .getLayoutParams(), 5));
                break;
            default:
                break;
        }
    }

    /**
     * Sets width, height and margins for a size code: 0 is the type 0 cover, 1 to 4 are the four
     * goods images, 5 is the distance cover and 7 is the block title. Any other code returns lp
     * unchanged.
     */
    private ViewGroup.MarginLayoutParams computeLayoutParams(ViewGroup.MarginLayoutParams lp, int type) {
        switch (type) {
            case 0:
                float width = (DensityUtils.pxToDp(context, displayMetrics.widthPixels) - density * 6) / 2;
                lp.width = DensityUtils.dpToPxInt(context, width);
                lp.height = DensityUtils.dpToPxInt(context, width / 2);
                // the size above is replaced by a full-width cover of half the screen width
                int height = displayMetrics.widthPixels / 2 - DensityUtils.dpToPxInt(context, density * 3);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lp.height = height;
                break;
            case 1:
                //  商品
                int width_one = (int) (displayMetrics.widthPixels - DensityUtils.dpToPxInt(context, (density * 2))) / 2;
                lp.width = width_one;
                lp.height = width_one/2;
			    // The top-left image has a 1 dp right margin and the top-right image a 1 dp left
			    // margin. Together they fill the 2 dp taken out of the width, so the two columns
			    // meet exactly.
			    lp.setMargins(DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*1), DensityUtils.dpToPxInt(context, density*0));
                break;
            case 2:
                //  商品
                int width_two = (int) (displayMetrics.widthPixels - DensityUtils.dpToPxInt(context, (density * 2))) / 2;
                lp.width = width_two;
                lp.height = width_two/2;
			    lp.setMargins(DensityUtils.dpToPxInt(context, density*1), DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*0));
                break;
            case 3:
                //  商品
                int width_three = (int) (displayMetrics.widthPixels - DensityUtils.dpToPxInt(context, (density * 2))) / 2;
                lp.width = width_three;
                lp.height = width_three/2;
                // Each bottom image also gets a 2 dp top margin, which sets the gap between the
                // two rows.
                lp.setMargins(DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*2), DensityUtils.dpToPxInt(context, density*1), DensityUtils.dpToPxInt(context, density*0));
                break;
            case 4:
                //  商品
                int width_four = (int) (displayMetrics.widthPixels - DensityUtils.dpToPxInt(context, (density * 2))) / 2;
                lp.width = width_four;
                lp.height = width_four/2;
			    lp.setMargins(DensityUtils.dpToPxInt(context, density*1), DensityUtils.dpToPxInt(context, density*2), DensityUtils.dpToPxInt(context, density*0), DensityUtils.dpToPxInt(context, density*0));
                break;
            case 5:
                // The distance cover fills the screen width at half that height, so 1080 px gives
                // 1080 by 540.
                int width_five = displayMetrics.widthPixels;
                int height_five = width_five / 2;
                lp.width = width_five;
                lp.height = height_five;
                break;
            case 7:
                // The title strip fills the screen width at a quarter of that height, so 1080 px
                // gives 1080 by 270.
                int width_eight = displayMetrics.widthPixels;
                int height_eight = width_eight / 4;
                lp.width = width_eight;
                lp.height = height_eight;
                break;

            default:
                break;
        }

        return lp;
    }
}
