/*
 * Shows the detail page of one event and lets the user sign up or cancel. initData reads the
 * ActiveObj extra and requests the details, which arrive at handleMessage as message 1 and are
 * rendered by showDetail. The sign-up button sends an apply or cancel request. Its reply, message
 * 2, replaces the stored status and adjusts the participant count. Scroll offsets come back
 * through the handler as message 10 and fade in the title bar. Any handled message closes the
 * progress dialog and reveals the scroll view.
 */
package com.alvovik.educationarea.ui.consult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ActiveApplyStatusRequest;
import com.alvovik.educationarea.business.api.ActiveDetailRequest;
import com.alvovik.educationarea.business.api.ActiveIsApplyRequest;
import com.alvovik.educationarea.business.response.ActiveDetailResp;
import com.alvovik.educationarea.business.response.ActiveIsApplyResp;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.model.ShareObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.SharedDialog;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.widget.MyScrollView;
import com.alvovik.educationarea.widget.OnMyScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActiveDetailActivity extends BaseActivity implements View.OnClickListener, OnMyScrollListener {
    /**
     * The scroll message code, kept apart from request codes 1 and 2.
     */
    private static final int MSG_SCROLL_ALPHA = 10;
    private TextView titleText;
    private TextView summaryText;
    private TextView partakeText;
    private LinearLayout tagContainer;
    private TextView sponsorText;
    private TextView addressText;
    private TextView timeText;
    private WebView contentWebView;
    private TextView titleBarText;
    private RelativeLayout titleBar;
    private View titleBackground;
    RelativeLayout contentLayout;
    /**
     * This is null until message 1 arrives. Sign-up clicks and showApplyStatus read it.
     */
    private ActiveDetailResp detailResp;
    /**
     * These hold the current day and the event's end day, both cut to midnight, for the sign-up
     * deadline check.
     */
    private Date nowDate, endDate;
    private ViewGroup.LayoutParams coverLayoutParams;
    private DisplayMetrics displayMetrics;
    /**
     * loginSuccess reads this flag and then always resets it to false.
     */
    private boolean pendingShareAfterLogin;
    /**
     * This is true only while message 2 runs showApplyStatus, so the count changes on a real
     * toggle and not on first display.
     */
    private boolean applyStatusChanged;
    /**
     * These are the scroll offsets between which the title bar fades in. They are package-visible
     * so helper tasks in this package can set them.
     */
    int titleFadeStart;
    int titleFadeEnd;
    /**
     * This is worked out as end minus start on the first scroll message, then cached. A value of 0
     * means it is not yet computed.
     */
    private float titleFadeRange;
    SharedDialog sharedDialog;
    private ImageView backButton;
    private LinearLayout shareLayout;
    private LinearLayout myActiveLayout;
    private TextView signUpButton;
    private RelativeLayout bottomContent;
    private ActiveObj activeObj;
    MyScrollView scrollView;
    ImageView coverImage;
    private TagCreator tagHelper = new TagCreator();

    @Override
    public int getContentView() {
        return R.layout.activity_active_detail;
    }

    @Override
    public void initView() {
        titleBarText = ((TextView) findViewById(R.id.textview_title));
        timeText = ((TextView) findViewById(R.id.tv_time));
        addressText = ((TextView) findViewById(R.id.tv_addr));
        titleBar = ((RelativeLayout) findViewById(R.id.layout_activedetail_title));
        titleBackground = findViewById(R.id.view_activedetail_title_background);
        contentLayout = ((RelativeLayout) findViewById(R.id.layout_content));
        sponsorText = ((TextView) findViewById(R.id.tv_organizer));
        tagContainer = ((LinearLayout) findViewById(R.id.layout_direction));
        partakeText = ((TextView) findViewById(R.id.tv_partake));
        summaryText = ((TextView) findViewById(R.id.tv_summary));
        scrollView = ((MyScrollView) findViewById(R.id.scrollview_item));
        titleText = ((TextView) findViewById(R.id.tv_title));
        coverImage = ((ImageView) findViewById(R.id.iv_cover));
        backButton = ((ImageView) findViewById(R.id.imageview_left));
        shareLayout = ((LinearLayout) findViewById(R.id.layout_share));
        myActiveLayout = ((LinearLayout) findViewById(R.id.layout_myactive));
        signUpButton = ((TextView) findViewById(R.id.tv_sign_up));
        contentWebView = (WebView) findViewById(R.id.webview_output);
        // The web view cache is cleared, resources included, before any content is loaded.
        contentWebView.clearCache(true);
        bottomContent = ((RelativeLayout) findViewById(R.id.layout_botton_actice_detail_textview));
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // CoverHeightTask runs after contentLayout has been laid out. The cover height is set
        // right away in between, and ContentHeightTask runs after the cover's own layout.
        contentLayout.post(new CoverHeightTask(this));
        createImageHeight(coverImage);
        coverImage.post(new ContentHeightTask(this));

    }

    /**
     * Sets the view's height to 60% of the screen width, truncated to whole pixels. A
     * 1080-pixel-wide screen gives 648.
     */
    public void createImageHeight(View view) {
        coverLayoutParams = view.getLayoutParams();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        coverLayoutParams.height = (int) (displayMetrics.widthPixels * 0.6);
        view.setLayoutParams(coverLayoutParams);
    }

    @Override
    public void initData() {
        // The caller must supply an ActiveObj under "INTENT_ACTIVE_OBJ". Its id forms the detail
        // URL, and the response comes back as message 1.
        activeObj = (ActiveObj) getIntent().getSerializableExtra("INTENT_ACTIVE_OBJ");
        new ActiveDetailRequest(this,
                handler, ApiUrls.findActivityByIdUrl + activeObj.get_id(), 1);
    }

    @Override
    public void failureOperation(Object msg) {
        super.failureOperation(msg);
        // On failure the progress dialog is closed here, because handleMessage is not reached.
        closeProgressDialog();
    }

    @Override
    public void initEvent() {
        scrollView.setOnMyScrollListener(this);
        contentWebView.setWebViewClient(new DetailWebViewClient(this));
        backButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        myActiveLayout.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResultonActivityResult——ActiveDetailActivity：");
        // Results reach the share helper only once the dialog and its helper both exist.
        if (sharedDialog != null && sharedDialog.shareHelper != null) {
            sharedDialog.shareHelper.onActivityResult(requestCode, resultCode, data);
            Logger.debug("onActivityResultonActivityResult——Shared1：");
        }
    }

    /**
     * The dialog is built once, with a ShareObj of the event's url, title and summary. Later calls
     * show the same instance with those first arguments.
     */
    private void showShareDialog() {
        if (sharedDialog == null) {
            sharedDialog = new SharedDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_ACTIVE_OBJ", new
                    ShareObj(activeObj.getUrl(), activeObj.getTitle(), activeObj.getSummary()));
            sharedDialog.setArguments(bundle);
        }
        sharedDialog.show(getSupportFragmentManager(), "sharedDialog");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sharedDialog != null) {
            sharedDialog.onNewIntent(intent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                detailResp = (ActiveDetailResp) msg.obj;
                showDetail(detailResp);
                break;

            case 2:
                ActiveIsApplyResp applyResp = (ActiveIsApplyResp) msg.obj;
                // The server's new status replaces the old one. showApplyStatus then updates
                // the button and count.
                detailResp.setStatus(applyResp.getStatus());
                // The flag is set only for this call, so showApplyStatus adds or removes one
                // participant, and then it is cleared.
                applyStatusChanged = true;
                showApplyStatus();
                applyStatusChanged = false;
                break;
            case MSG_SCROLL_ALPHA:
                int scrollY = (Integer) msg.obj;
                // Alpha grows linearly with the scroll offset. With start 100 and end 500 the
                // range is 400, so scrollY 200 gives alpha 0.5.
                if (titleFadeRange == 0) {
                    titleFadeRange = titleFadeEnd - titleFadeStart;
                }
                titleBackground.setAlpha(scrollY / titleFadeRange);
                titleBarText.setAlpha(scrollY / titleFadeRange);
                break;

            default:

                break;
        }
        // This runs for every message, scroll updates included, so the scroll view stays hidden
        // only until the first message.
        closeProgressDialog();
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showDetail(ActiveDetailResp resp) {
        // The cover image comes from fileDownloadUrl plus the cover id, with a placeholder
        // drawable shown meanwhile.
        display(coverImage, this, ApiUrls.fileDownloadUrl + resp.getCover_id(), R.drawable.image_file_background, 0);
        titleText.setText(resp.getTitle());
        summaryText.setText(resp.getSummary());
        partakeText.setText(resp.getPartake() + "人");
        tagHelper.newsCreateTag(this, resp.getLabel_name(), tagContainer);
        sponsorText.setText("主  办  方：" + resp.getSponsor());
        addressText.setText(resp.getAddress());
        // The HTML body is loaded with no base URL.
        contentWebView.loadDataWithBaseURL(null, resp.getContent(), "text/html", "UTF-8", null);
        // Start and end times are in seconds. The 1000L factor turns them into milliseconds as a
        // long, so large second values do not overflow int.
        timeText.setText("活动时间：" + TimeUtil.getStringTime(resp.getStart_time() * 1000L, "yyyy-MM-dd") + "至" + TimeUtil.getStringTime(resp.getEnd_time() * 1000L, "yyyy-MM-dd"));
        // applyStatusChanged is false here, so the server's participant count is shown unchanged.
        showApplyStatus();
        bottomContent.setVisibility(View.VISIBLE);
        // ScrollToTopTask is posted so it runs after the new content has been laid out.
        scrollView.post(new ScrollToTopTask(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_left:
                finish();
                break;
            case R.id.layout_share:
                showShareDialog();
                break;
            case R.id.layout_myactive:
                // My activities needs a login. Without one, tokenInvalid is called.
                if (isLogin()) {
                    startActivity(new Intent(this, MyActiveActivity.class));
                } else {
                    tokenInvalid();
                }
                break;
            case R.id.tv_sign_up:
                if (isLogin()) {
                    // Status 1 goes straight to signUp, which cancels, without any date check.
                    // Every other status first has to pass the end-day check.
                    if (detailResp.getStatus() != 1) {
                        // Both dates are formatted to yyyy-MM-dd and parsed back, which cuts them
                        // to midnight so they compare by day. If the event ends at 15:00 and it is
                        // now 20:00 the same day, both give the same midnight, so sign-up still
                        // goes ahead.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String formatTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        String endTime = simpleDateFormat.format(new Date(detailResp.getEnd_time() * 1000L));
                        Logger.debug("nowDate:" + formatTime + "endDate:" + endTime);

                        try {
                            nowDate = simpleDateFormat.parse(formatTime);
                            endDate = simpleDateFormat.parse(endTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Logger.debug("nowTime:" + nowDate.getTime() + "endTime:" + endDate.getTime());
                        // Sign-up is refused only when today is strictly later than the end day.
                        if (nowDate.getTime() > endDate.getTime()) {
                            ToastUtil.showToast(this, "报名时间已过，请关注最新活动！");
                        } else {
                            signUp();
                        }
                    } else {
                        signUp();
                    }

                } else {
                    tokenInvalid();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Status 1 shows the cancel button and, after a status change, adds one participant. Status 0
     * shows sign-up and, after a status change, subtracts one, never below zero. Other statuses
     * change nothing.
     */
    private void showApplyStatus() {
        if (detailResp.getStatus() == 1) {
            signUpButton.setBackgroundResource(R.drawable.shape_button_blue);
            signUpButton.setText("取消报名");
            if (applyStatusChanged) {
                detailResp.setPartake(detailResp.getPartake() + 1);
            }
            partakeText.setText(detailResp.getPartake() + "人");
        } else if (detailResp.getStatus() == 0) {
            signUpButton.setText("立即报名");
            signUpButton.setBackgroundResource(R.drawable.shape_button_red);
            if (applyStatusChanged) {
                detailResp.setPartake(detailResp.getPartake() - 1 < 0 ? 0 : detailResp.getPartake() - 1);
            }
            partakeText.setText(detailResp.getPartake() + "人");
        }
    }

    /**
     * Status 1 sends the cancel request and status 0 sends the apply request, both answered as
     * message 2. Other statuses send nothing.
     */
    private void signUp() {
        if (detailResp.getStatus() == 1) {
            new ActiveApplyStatusRequest(ActiveDetailActivity.this,
                    handler, ApiUrls.activityApplyCancelUrl + activeObj.get_id(), 2);
        } else if (detailResp.getStatus() == 0) {
            new ActiveApplyStatusRequest(ActiveDetailActivity.this,
                    handler, ApiUrls.activityApplyUrl + activeObj.get_id(), 2);
        }
    }

    @Override
    public void loginSuccess() {
        Logger.debug("loginSuccess:" + pendingShareAfterLogin);
        // When the flag is set, it asks for the apply status of this event with code 1 and an
        // extra true argument.
        if (pendingShareAfterLogin) {
            new ActiveIsApplyRequest(ActiveDetailActivity.this,
                    handler, ApiUrls.activityApplyStatusUrl + activeObj.get_id(), 1, true);

        }
        pendingShareAfterLogin = false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The vertical offset goes through the handler as message 10, so the fade is applied in
        // handleMessage.
        sendMsg(handler, MSG_SCROLL_ALPHA, t);
    }
}
