/*
 * Adapter for a forum post list. getView inflates bbs_item only for new rows, caches its views in
 * a BbsViewHolder2 and sizes the six thumbnails once; on every bind it calls bindItem, which picks
 * one of three layouts (a forward whose target is deleted, a live forward, or a plain post whose
 * images go through bindImages), then attaches fresh click listeners. Those listeners are separate
 * classes in this package that read the package-private activity and handler fields and write
 * clickedPosition. Every image and avatar is loaded through BaseActivity.display, so the activity
 * must be a BaseActivity; imageSize is computed once from the screen width and applied by
 * ItemHeightUpdater.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.CreateImgLayout;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

public class BbsListAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Package-private so BbsLikeClickListener can hand it to HeadlessRequest.
     */
    Handler handler;
    /**
     * Decides in getView whether tapping an avatar opens the user's page.
     */
    private Boolean allowUserClick;
    private CreateImgLayout imageLayoutCreator;
    /**
     * Public and stored from the constructor for callers; nothing in this adapter reads it.
     */
    public String forumKey;
    /**
     * Package-private so the click listeners can start activities from it; it is cast to
     * BaseActivity for login checks and image loading.
     */
    Activity activity;
    /**
     * Fills each row's labels layout from the post's label id on every bind.
     */
    private TagCreator labelHelper = new TagCreator();
    /**
     * Pixel height given to every thumbnail view by ItemHeightUpdater.
     */
    public int imageSize;
    private ArrayList<BbsObj> dataList = new ArrayList<BbsObj>();
    /**
     * Read from bbs_item_image_padding; it is subtracted twice from the screen width when
     * imageSize is computed.
     */
    public int padding;
    /**
     * Written by BbsReplyClickListener just before it opens the detail screen, so it holds the row
     * of the last reply tap.
     */
    public int clickedPosition;

    /**
     * Returns the live backing list, so changes by callers show up at the next bind.
     */
    public ArrayList<BbsObj> getDataList() {
        return dataList;
    }

    public BbsListAdapter2(Activity activity, Handler handler,
            boolean allowUserClick, String forumKey) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.allowUserClick = allowUserClick;
        this.forumKey = forumKey;
        inflater = LayoutInflater.from(activity);
        imageLayoutCreator = new CreateImgLayout(activity);

        // getDimension returns a float, and the cast truncates it to whole pixels.
        this.padding = (int) activity.getResources().getDimension(
                R.dimen.bbs_item_image_padding);

        // The screen width drives the thumbnail size below; example: width 1080, content padding
        // 30 and image padding 10 give (1080 - 60 - 20) / 3 = 333 after integer division.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // three images per row, between the content padding and the image gaps
        imageSize = (dm.widthPixels
                - (int) activity.getResources().getDimension(
                        R.dimen.bbs_item_content_padding) * 2 - this.padding * 2) / 3;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return (getCount() > 0 && position < getCount()) ? dataList
                .get(position) : null;
    }

    public long getItemId(int position) {
        // Row ids are just positions.
        return position;
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // When a recycled row arrives, this fresh holder is replaced by the one stored in the
        // row's tag.
        BbsViewHolder2 viewHolder = new BbsViewHolder2(this);

        if (convertView == null) {
            // Inflated with no parent; all view lookups happen only in this branch.
            convertView = inflater.inflate(R.layout.bbs_item, null);
            viewHolder.hotTag = (TextView) convertView
                    .findViewById(R.id.bbs_item_hot_tag);
            viewHolder.digestTag = (TextView) convertView
                    .findViewById(R.id.bbs_item_recommend_tag);
            viewHolder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.bbs_item_avatar);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.bbs_item_name);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.bbs_item_time);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.bbs_item_title);
            viewHolder.bodyView = (TextView) convertView
                    .findViewById(R.id.bbs_item_body);
            viewHolder.replyCountView = (TextView) convertView
                    .findViewById(R.id.bbs_item_reply_count);
            viewHolder.likeCountView = (TextView) convertView
                    .findViewById(R.id.bbs_item_like_count);
            viewHolder.imagesLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_images_layout);
            viewHolder.likeLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_like_layout);
            viewHolder.replyLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_reply_layout);
            viewHolder.forwardLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_bbsforward_layout);
            viewHolder.forwardImage = (ImageView) convertView
                    .findViewById(R.id.bbs_item_forward_image);
            viewHolder.forwardTitle = (TextView) convertView
                    .findViewById(R.id.bbs_item_forward_title);
            viewHolder.forwardBody = (TextView) convertView
                    .findViewById(R.id.bbs_item_forward_body);
            viewHolder.labelsLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_labels_layout);
            viewHolder.imagesRowLayout = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_images_row_layout);
            viewHolder.imageView1 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image1);
            viewHolder.imageView2 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image2);
            viewHolder.imageView3 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image3);
            viewHolder.imageView4 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image4);
            viewHolder.imageView5 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image5);
            viewHolder.imageView6 = (ImageView) convertView
                    .findViewById(R.id.bbs_item_image6);

            // Heights are set only when a row is first inflated, so recycled rows keep the size
            // applied earlier.
            applyImageHeight(viewHolder.imageView1);
            applyImageHeight(viewHolder.imageView2);
            applyImageHeight(viewHolder.imageView3);
            applyImageHeight(viewHolder.imageView4);
            applyImageHeight(viewHolder.imageView5);
            applyImageHeight(viewHolder.imageView6);

            // The tag lets the else branch recover the cached views for a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BbsViewHolder2) convertView.getTag();
        }

        BbsObj item = dataList.get(position);
        Logger.debug("item.getBbsForwardObj():" + item.getBbsForwardObj());

        // Content is bound before the listeners so every row shows the current item even when it
        // came from another position.
        bindItem(item, viewHolder);

        // 点赞监听
        viewHolder.likeLayout.setOnClickListener(new BbsLikeClickListener(this,
                item));

        // 评论监听
        viewHolder.replyLayout.setOnClickListener(new BbsReplyClickListener(
                this, position));

        // When this is false no avatar listener is set here.
        if (allowUserClick) {
            viewHolder.avatarView.setOnClickListener(new BbsUserClickListener(
                    this, item));
        }
        // The forward listener is attached to every row, but it acts only when is_delete is not 0.
        viewHolder.forwardLayout
                .setOnClickListener(new BbsForwardClickListener(this, item));
        // Labels are rebuilt into labelsLayout on each bind from the item's label id.
        labelHelper.createTag(activity, item.getLabel_id(),
                viewHolder.labelsLayout);

        // Each of the six slots gets the whole image array plus its own fixed index, so tapping
        // the third slot opens the preview at index 2.
        viewHolder.imageView1.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 0));
        viewHolder.imageView2.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 1));
        viewHolder.imageView3.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 2));
        viewHolder.imageView4.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 3));
        viewHolder.imageView5.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 4));
        viewHolder.imageView6.setOnClickListener(new ImagePreviewClickListener(
                this, item.getImages(), 5));

        return convertView;
    }

    /**
     * Chooses among three layouts: is_delete 0 shows a deleted-forward card, a forward object with
     * an id shows a live forward card, and anything else shows the post's own body and images. The
     * time, name, title, counts and avatar are set in all three cases.
     */
    private void bindItem(BbsObj item, BbsViewHolder2 viewHolder) {
        // Each flag is shown only when it equals exactly 1; any other value hides it, which also
        // resets recycled rows.
        viewHolder.hotTag.setVisibility(item.getHot() == 1 ? View.VISIBLE
                : View.GONE);
        viewHolder.digestTag.setVisibility(item.getDigest() == 1 ? View.VISIBLE
                : View.GONE);

        if (item.getIs_delete() == 0) {
            // 如果该目标帖被删除了（is_delete==0）
            viewHolder.forwardLayout.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setVisibility(View.GONE);
            viewHolder.forwardBody.setVisibility(View.GONE);
            // Passing null hides the whole image grid, since a forward card shows only the
            // forwarded post's first image.
            bindImages((String[]) null, viewHolder);

            viewHolder.forwardTitle.setText(activity.getResources().getString(
                    R.string.bbs_hint_thisforwardisdeleted));
            // Takes the forwarded post's first image id, or null when it has no images.
            String imageFileId = item.getBbsForwardObj().getImages() != null
                    && item.getBbsForwardObj().getImages().length > 0 ? item
                    .getBbsForwardObj().getImages()[0] : null;
            ((BaseActivity) activity).display(viewHolder.forwardImage,
                    activity,
                    ApiUrls.fileDownloadUrl + imageFileId,
                    R.drawable.common_image, 0);
        } else if (item.getBbsForwardObj() != null
                && item.getBbsForwardObj().get_id() != null) {
            // Data有了，这个帖子有转发帖
            viewHolder.forwardLayout.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setVisibility(View.GONE);
            // Unlike the deleted case, the forwarded body is shown here under its title.
            viewHolder.forwardBody.setVisibility(View.VISIBLE);
            bindImages((String[]) null, viewHolder);

            viewHolder.forwardTitle.setText(item.getBbsForwardObj().getTitle());
            viewHolder.forwardBody.setText(item.getBbsForwardObj().getBody());
            String imageFileId = item.getBbsForwardObj().getImages() != null
                    && item.getBbsForwardObj().getImages().length > 0 ? item
                    .getBbsForwardObj().getImages()[0] : null;
            ((BaseActivity) activity).display(viewHolder.forwardImage,
                    activity,
                    ApiUrls.fileDownloadUrl + imageFileId,
                    R.drawable.common_image, 0);
        } else {
            // 这个帖子没有转发帖，只需要放图片即可
            viewHolder.forwardBody.setVisibility(View.VISIBLE);
            // The forward card is hidden and the post's own body and image grid are used instead.
            viewHolder.forwardLayout.setVisibility(View.GONE);
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(item.getBody());
            bindImages(item.getImages(), viewHolder);
        }

        // The multiply is done in long arithmetic because of the L suffix, e.g. created 1500000000
        // becomes 1500000000000.
        viewHolder.timeView.setText(TimeUtil.getBbsListTime(item.getCreated() * 1000L));
        viewHolder.nameView.setText(item.getName());
        viewHolder.titleView.setText(item.getTitle());
        // Concatenating with an empty string turns the count into text for setText.
        viewHolder.replyCountView.setText("" + item.getReply());
        viewHolder.likeCountView.setText("" + item.getLikes());

        ((BaseActivity) this.activity).display(viewHolder.avatarView, activity,
                ApiUrls.fileDownloadUrl + item.getAvatar_file_id(),
                R.drawable.user_item_head, 0);
    }

    /**
     * Shows up to six thumbnails and sets every slot's visibility on each call, because recycled
     * rows keep the previous post's state. Unused slots are INVISIBLE rather than GONE, so they
     * still take up their space in the layout.
     */
    private void bindImages(String[] images, BbsViewHolder2 viewHolder) {
        // A null or empty array hides the whole grid, and no slot is touched.
        if (images == null || images.length == 0) {
            viewHolder.imagesLayout.setVisibility(View.GONE);
        } else {
            viewHolder.imagesLayout.setVisibility(View.VISIBLE);

            // One to three images hide imagesRowLayout; four or more show it.
            switch (images.length) {
                case 1: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.INVISIBLE);
                    viewHolder.imageView3.setVisibility(View.INVISIBLE);
                    viewHolder.imageView4.setVisibility(View.INVISIBLE);
                    viewHolder.imageView5.setVisibility(View.INVISIBLE);
                    viewHolder.imageView6.setVisibility(View.INVISIBLE);
                    // With one image only the first slot is loaded, e.g. images[0] goes into
                    // imageView1.
                    viewHolder.imagesRowLayout.setVisibility(View.GONE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    break;
                }
                case 2: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.INVISIBLE);
                    viewHolder.imageView4.setVisibility(View.INVISIBLE);
                    viewHolder.imageView5.setVisibility(View.INVISIBLE);
                    viewHolder.imageView6.setVisibility(View.INVISIBLE);
                    viewHolder.imagesRowLayout.setVisibility(View.GONE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    break;
                }
                case 3: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.VISIBLE);
                    viewHolder.imageView4.setVisibility(View.INVISIBLE);
                    viewHolder.imageView5.setVisibility(View.INVISIBLE);
                    viewHolder.imageView6.setVisibility(View.INVISIBLE);
                    viewHolder.imagesRowLayout.setVisibility(View.GONE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView3, activity,
                            ApiUrls.fileDownloadUrl + images[2],
                            R.drawable.common_image, 0);
                    break;
                }
                case 4: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.VISIBLE);
                    viewHolder.imageView4.setVisibility(View.VISIBLE);
                    viewHolder.imageView5.setVisibility(View.INVISIBLE);
                    viewHolder.imageView6.setVisibility(View.INVISIBLE);
                    // From four images on, imagesRowLayout is shown along with the fourth slot.
                    viewHolder.imagesRowLayout.setVisibility(View.VISIBLE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView3, activity,
                            ApiUrls.fileDownloadUrl + images[2],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView4, activity,
                            ApiUrls.fileDownloadUrl + images[3],
                            R.drawable.common_image, 0);
                    break;
                }
                case 5: {
                    // Setting the row first has no effect on the outcome; all visibilities are set
                    // before any image loads.
                    viewHolder.imagesRowLayout.setVisibility(View.VISIBLE);
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.VISIBLE);
                    viewHolder.imageView4.setVisibility(View.VISIBLE);
                    viewHolder.imageView5.setVisibility(View.VISIBLE);
                    viewHolder.imageView6.setVisibility(View.INVISIBLE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView3, activity,
                            ApiUrls.fileDownloadUrl + images[2],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView4, activity,
                            ApiUrls.fileDownloadUrl + images[3],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView5, activity,
                            ApiUrls.fileDownloadUrl + images[4],
                            R.drawable.common_image, 0);
                    break;
                }
                case 6: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.VISIBLE);
                    viewHolder.imageView4.setVisibility(View.VISIBLE);
                    viewHolder.imageView5.setVisibility(View.VISIBLE);
                    viewHolder.imageView6.setVisibility(View.VISIBLE);
                    viewHolder.imagesRowLayout.setVisibility(View.VISIBLE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView3, activity,
                            ApiUrls.fileDownloadUrl + images[2],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView4, activity,
                            ApiUrls.fileDownloadUrl + images[3],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView5, activity,
                            ApiUrls.fileDownloadUrl + images[4],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView6, activity,
                            ApiUrls.fileDownloadUrl + images[5],
                            R.drawable.common_image, 0);
                    break;
                }
                // More than six images are treated like six: an array of 8 shows images[0] to
                // images[5], while the preview listeners in getView still receive all 8.
                default: {
                    viewHolder.imageView1.setVisibility(View.VISIBLE);
                    viewHolder.imageView2.setVisibility(View.VISIBLE);
                    viewHolder.imageView3.setVisibility(View.VISIBLE);
                    viewHolder.imageView4.setVisibility(View.VISIBLE);
                    viewHolder.imageView5.setVisibility(View.VISIBLE);
                    viewHolder.imageView6.setVisibility(View.VISIBLE);
                    viewHolder.imagesRowLayout.setVisibility(View.VISIBLE);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView1, activity,
                            ApiUrls.fileDownloadUrl + images[0],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView2, activity,
                            ApiUrls.fileDownloadUrl + images[1],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView3, activity,
                            ApiUrls.fileDownloadUrl + images[2],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView4, activity,
                            ApiUrls.fileDownloadUrl + images[3],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView5, activity,
                            ApiUrls.fileDownloadUrl + images[4],
                            R.drawable.common_image, 0);
                    ((BaseActivity) this.activity).display(
                            viewHolder.imageView6, activity,
                            ApiUrls.fileDownloadUrl + images[5],
                            R.drawable.common_image, 0);
                }
            }
        }
    }

    /**
     * Posts an ItemHeightUpdater, so the height change runs on a later pass of the UI thread after
     * the row has been inflated.
     */
    @SuppressWarnings("deprecation")
    private void applyImageHeight(View imageView) {
        imageView.post(new ItemHeightUpdater(this, imageView));
    }
}
