/*
 * Shows one news article and its comments in a single list. An inflated header holds the cover,
 * author line, counts and the HTML body in a WebView, and the comment rows follow it. One request
 * returns both the article and a page of comments. Its reply reaches handleMessage as what 1,
 * later pages as 2, a posted comment as 3, an unlike as 4, a like as 5 and scroll positions as 10.
 * The first response is stored in detailResp, and the like, comment and counter updates read it
 * afterwards, so those actions need it to have arrived.
 */
package com.alvovik.educationarea.ui.consult;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CommentAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.EmptyResultRequest2;
import com.alvovik.educationarea.business.api.NewsCommentCreateRequest;
import com.alvovik.educationarea.business.api.NewsDetailRequest;
import com.alvovik.educationarea.business.request.NewsCommCreateReq;
import com.alvovik.educationarea.business.response.NewsDetailResp;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.NewsCommObj;
import com.alvovik.educationarea.model.NewsHeadObj;
import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.model.ShareObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.SharedDialog;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.BadgeUtil;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.OnMyScrollListener;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, OnMyScrollListener {
    private ImageView backButton;
    private ImageView shareButton;
    private EditText commentInput;
    private TextView sendButton;
    private XListView listView;
    private RelativeLayout rootLayout;

    private CommentAdapter commentAdapter;
    private DisplayMetrics displayMetrics;
    private ViewGroup.LayoutParams layoutParams;

    RelativeLayout toolbar;
    private RelativeLayout bottomBar;
    private TextView titleText;
    private View titleBarBackground;
    private RelativeLayout coverLayout;
    private View headerView;

    private RelativeLayout infoLayout;
    private CircleImageView authorAvatar;
    private TextView authorName;
    ImageView coverImage;
    private LinearLayout labelsContainer;
    private RelativeLayout likeLayout;
    private TextView publishTime;
    private TextView titleView;
    private WebView contentWebView;
    private TextView likeCount;
    private TextView replyCount;
    private TextView viewCountText;

    /**
     * Builds the article's label views into labelsContainer.
     */
    public TagCreator newsLogic = new TagCreator();
    /**
     * Read by message 10, together with coverHeight, to size the fade range. No method of this
     * class assigns either field.
     */
    int titleBarHeight;

    int coverHeight;
    /**
     * Cached fade distance, computed at the first scroll message as coverHeight minus
     * titleBarHeight. It is recomputed only while it is still zero.
     */
    private float alphaRange;
    /**
     * A comment page shorter than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * onScrollChanged forwards scroll positions only while this holds 1.
     */
    int scrollState;
    private NewsObj news;

    private NewsDetailResp detailResp;

    /**
     * Kept from sendComment so message 3 can add the same text locally after the server accepts
     * it.
     */
    private	String commentContent;

    SharedDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 防止键盘挡布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.news_detail_layout;
    }

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        toolbar = (RelativeLayout) findViewById(R.id.rela_top);
        titleBarBackground = findViewById(R.id.title_background);
        titleText = (TextView) findViewById(R.id.active_title);
        backButton = (ImageView) findViewById(R.id.tv_address);
        shareButton = (ImageView) findViewById(R.id.add);
        commentInput = (EditText) findViewById(R.id.input_edit_text);
        sendButton = (TextView) findViewById(R.id.send_button);
        listView = (XListView) findViewById(R.id.list_view);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_layout);
        listView.setPullRefreshEnable(false);
        // Must come after the toolbar lookup, because initHeader posts a runnable to the toolbar.
        initHeader();
    }

    @Override
    public void initData() {
        // The intent must carry this article, because loadComments and sharing read its id.
        news = (NewsObj) getIntent().getSerializableExtra("INTENT_ACTIVE_DETAIL_KEY");
        commentAdapter = new CommentAdapter(this);
        // The article header becomes the list's first row, above the comments.
        listView.addHeaderView(headerView);
        listView.setAdapter(commentAdapter);
        // Fetches the article and the first comment page together, from offset 0, with a progress
        // dialog.
        loadComments(true, true, 1);
    }

    @Override
    public void initEvent() {
        sendButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        listView.setOnMyScrollListener(this);
        listView.setXListViewListener(new NewsDetailRefreshListener(this));
        listView.setOnScrollListener(new NewsDetailScrollListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Kept for the later like, comment and counter updates.
                detailResp = (NewsDetailResp) msg.obj;
                fillArticle(detailResp.getArticle());
                showComments(true, detailResp.getReplys());
                break;
            case 2:
                showComments(false, ((NewsDetailResp) msg.obj).getReplys());
                break;
            case 3:
                AppPreferences appPreferences = AppPreferences.getInstance(this);
                // Builds the new comment from the stored user head image and name, the sent text
                // and the current time in seconds. Inserting it at index 0 shows it at the top
                // without a reload, and the reply counter is raised locally too.
                NewsCommObj commObj = new NewsCommObj(appPreferences.getString("USER_HEAD_IMG"), appPreferences.getString("USER_NAME"), commentContent, System.currentTimeMillis() / 1000);
                commentAdapter.getDataList().add(0, commObj);
                commentAdapter.notifyDataSetChanged();
                commentInput.setText("");
                detailResp.getArticle().setReply(detailResp.getArticle().getReply() + 1);
                replyCount.setText("" + detailResp.getArticle().getReply());
                // 收起软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                break;
            case 4:
                detailResp.getArticle().setLike_tag(0);
                // Unliking lowers the count but never below zero: 0 stays 0, and 5 becomes 4.
                int likes = detailResp.getArticle().getLikes() - 1;
                if (likes < 0) {
                    likes = 0;
                }
                detailResp.getArticle().setLikes(likes);
                likeCount.setText("" + likes);
                break;
            case 5:
                // Liking sets the tag to 1 and raises the count by one.
                detailResp.getArticle().setLike_tag(1);
                detailResp.getArticle().setLikes(detailResp.getArticle().getLikes() + 1);
                likeCount.setText("" + detailResp.getArticle().getLikes());
                break;
            case 10:
                int scrollY = (Integer) msg.obj;
                // For example, coverHeight 600 and titleBarHeight 150 give a range of 450, so a
                // scroll of 225 pixels sets both alphas to 0.5.
                if (alphaRange == 0) {
                    alphaRange = coverHeight - titleBarHeight;
                }
                titleBarBackground.setAlpha(scrollY / alphaRange);
                titleText.setAlpha(scrollY / alphaRange);
                break;
            default:
                break;
        }
        // Runs for every message, including scroll updates.
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                finish();
                break;
            case R.id.add:
                showShareDialog();
                break;
            case R.id.send_button:
                sendComment();
                break;
            case R.id.like_button_layout:
                toggleLike();
                break;
            default:
                break;
        }
    }

    private void sendComment() {
        // The text is trimmed, so a blank or whitespace-only comment sends nothing. The request
        // reports back as result code 3 and shows a progress dialog.
        commentContent = commentInput.getText().toString().trim();
        if (commentContent.length() > 0) {
            new NewsCommentCreateRequest(this, handler, ApiUrls.createArticlesCommentUrl, 3, new NewsCommCreateReq(detailResp.getArticle().get_id(), commentContent), true);
        }
    }

    private void toggleLike() {
        // A like tag of 1 means already liked, so the request ends in /0 and comes back as 4.
        // Otherwise it ends in /1 and comes back as 5.
        if (detailResp.getArticle().getLike_tag() == 1) {
            // 取消赞
            new EmptyResultRequest2(this, handler, ApiUrls.articlesPraiseUrl + detailResp.getArticle().get_id() + "/" + 0, 4);
        } else {
            // 执行赞
            new EmptyResultRequest2(this, handler, ApiUrls.articlesPraiseUrl + detailResp.getArticle().get_id() + "/" + 1, 5);
        }
    }

    void loadComments(boolean refresh, boolean showProgress, int resultWhat) {
        // The offset is 0 on refresh, else the number of comments held. With 10 loaded, the URL
        // ends in the limit, then /10.
        int startPoint = refresh ? 0 : commentAdapter.getDataList().size();
        new NewsDetailRequest(this, handler, ApiUrls.findNewsByIdUrl + news.get_id() + "/"
                + getResources().getInteger(R.integer.active_limit_max) + "/"
                + startPoint, resultWhat, showProgress);
    }

    private void showShareDialog() {
        // Built once from the intent's article id, title and summary, then reused on later taps.
        if (shareDialog == null) {
            shareDialog = new SharedDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_ACTIVE_OBJ", new
                    ShareObj(ApiUrls.findNewsByIdUrl + news.get_id(), news.getTitle(), news.getSummary()));
            shareDialog.setArguments(bundle);
        }
        shareDialog.show(getSupportFragmentManager(), "sharedDialog");
    }

    @SuppressWarnings("deprecation")
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.news_detail_header_layout, null);
        infoLayout = (RelativeLayout) headerView.findViewById(R.id.info_layout);
        coverImage = (ImageView) headerView.findViewById(R.id.active_cover_image);
        authorAvatar = (CircleImageView) headerView.findViewById(R.id.author_avatar);
        authorName = (TextView) headerView.findViewById(R.id.author_name);
        labelsContainer = (LinearLayout) headerView.findViewById(R.id.labels_linear);
        likeLayout = (RelativeLayout) headerView.findViewById(R.id.like_button_layout);
        publishTime = (TextView) headerView.findViewById(R.id.publish_time);
        viewCountText = (TextView) headerView.findViewById(R.id.active_view_count);
        titleView = (TextView) headerView.findViewById(R.id.content_title);
        coverLayout = (RelativeLayout) headerView.findViewById(R.id.cover_image_layout);
        // Both the cover layout and, below, the cover image get a height of 60% of the screen
        // width.
        createImageHeight(coverLayout);

        likeCount = (TextView) headerView.findViewById(R.id.like_count_text);
        replyCount = (TextView) headerView.findViewById(R.id.reply_count_text);
        contentWebView = (WebView) headerView.findViewById(R.id.news_content_webview);
        // JavaScript is enabled for the article HTML that fillArticle loads.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // Posted, so these runnables run on a later pass of the UI thread instead of during
        // inflation.
        toolbar.post(new NewsDetailTopHeightUpdater(this));
        createImageHeight(coverImage);
        coverImage.post(new NewsDetailBottomHeightUpdater(this));
    }

    public void createImageHeight(View view) {
        // Reuses the shared layoutParams and displayMetrics fields. The height is 60% of the
        // screen width, so a screen 1080 pixels wide gives 648.
        layoutParams = view.getLayoutParams();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams.height = (int) (displayMetrics.widthPixels * 0.60);
        view.setLayoutParams(layoutParams);
    }

    @SuppressWarnings("deprecation")
    private void fillArticle(NewsHeadObj article) {
        authorName.setText("示例官方");
        // The created time is in seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, which avoids int overflow.
        publishTime.setText(TimeUtil.getBbsListTime(article.getCreated() * 1000L));
        viewCountText.setText("阅读" + article.getViews());
        titleView.setText(article.getTitle());
        likeCount.setText("" + article.getLikes());
        replyCount.setText("" + article.getReply());
        // With a null base URL, the article HTML is loaded straight from the string.
        contentWebView.loadDataWithBaseURL(null, article.getContent(), "text/html", "UTF-8", null);
        // 显示标签
        newsLogic.newsCreateTag(this, article.getLabel_name(), labelsContainer);
        // The cover is fetched from the download URL plus the cover id, with a default drawable in
        // its place.
        display(coverImage, this, ApiUrls.fileDownloadUrl + article.getCover_id(), R.drawable.ic_defualt, 0);
        // 显示视图
        infoLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void showComments(boolean clearList, ArrayList<NewsCommObj> comments) {
        if (clearList) {
            commentAdapter.getDataList().clear();
        }
        // A null or empty page adds nothing. A page under PAGE_SIZE turns load-more off, so 7
        // comments disable it and 10 enable it.
        if (comments != null && comments.size() != 0) {
            commentAdapter.getDataList().addAll(comments);
        }
        commentAdapter.notifyDataSetChanged();
        if (comments == null || comments.size() < PAGE_SIZE) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the launcher badge and cancels notification 100001 each time the article comes to
        // the front.
        BadgeUtil.resetBadgeCount(this);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100001);
    }

    @Override
    public void onScrollChanged(int deltaX, int deltaY, int l, int t) {
        if (scrollState == 1) {
            // Uses the top of the first visible row. A header scrolled 200 pixels up has a top of
            // -200, which gives 200.
            View c = listView.getChildAt(0);
            // 按首个可见项的偏移调整标题栏透明度
            int scrollY = c == null ? 0 : Math.abs(c.getTop());
            // Sent through the handler as message 10, so the alpha change runs in handleMessage.
            sendMsg(handler, 10, scrollY);
        }
    }

}
