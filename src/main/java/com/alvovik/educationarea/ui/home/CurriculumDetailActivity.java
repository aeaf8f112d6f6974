/*
 * Shows one course's detail page. initData requests the detail using the course id from the
 * intent, and the reply comes back through handleMessage. handleMessage stores it in subjectDetail
 * and fills every section through bindDetail. Favouriting, buying and sharing read that stored
 * response, so they rely on the detail having loaded first. Scrolling posts a message whose
 * handler fades in the title bar in step with the scroll offset. Both the title back button and
 * the back key close the page with result code 1.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetSimpleTask;
import com.alvovik.educationarea.business.api.PlainRequest;
import com.alvovik.educationarea.business.api.SubjectDetailRequest;
import com.alvovik.educationarea.business.response.SubjectDetailResp;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.model.ShareObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.BlagDialog;
import com.alvovik.educationarea.ui.dialog.SharedDialog;
import com.alvovik.educationarea.ui.my.PhoneValidateActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.DateUtil;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.MyScrollView;
import com.alvovik.educationarea.widget.OnMyScrollListener;

/**
 * 课程详情
 */
public class CurriculumDetailActivity extends BaseActivity implements View.OnClickListener, OnMyScrollListener {
    /**
     * Codes passed to the request classes and returned as msg.what; each one selects a branch of
     * handleMessage's switch.
     */
    private static final int MSG_DETAIL_LOADED = 1;
    private static final int MSG_FAVORITE_ADDED = 2;
    private static final int MSG_FAVORITE_REMOVED = 3;
    /**
     * Posted by onScrollChanged itself rather than by a request, with the scroll offset boxed in
     * msg.obj.
     */
    private static final int MSG_SCROLL_ALPHA = 4;

    // 标头
    private ImageView backButton;
    private TextView titleLabel;
    private MyScrollView scrollView;
    RelativeLayout titleLayout;// 标头
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareText;
    private View titleBackground;

    // 课程简介
    ImageView coverImage;
    private TextView courseTitle;
    private TextView classSizeText;
    private TextView saleNumText;
    private TextView priceText;
    private TextView origPriceText;
    private TextView refundText;
    private TextView periodsText;

    private LinearLayout favourableList;
    private LinearLayout favourableContainer;

    // 课程详细
    private TextView nameText;
    private TextView targetPeopleText;
    private TextView timeText;
    private TextView schoolTimeText;
    private TextView addressText;
    private WebView contentWebView;

    // 退款协议
    private RelativeLayout refundLayout;
    private TextView refundProtocolText;

    private LinearLayout teacherLayout;
    private TextView institutionLink;
    private LinearLayout summaryLayout;
    private LinearLayout priceLayout;
    private RelativeLayout consultLayout;

    // 底部栏
    private RelativeLayout bottomLayout;
    private Button buyButton;
    private ImageView favoriteButton;
    /**
     * Last loaded detail response: null until the first MSG_DETAIL_LOADED arrives, and replaced on
     * every reload.
     */
    private SubjectDetailResp subjectDetail;
    private CurriculumObj curriculumObj;
    /**
     * Built in bindDetail with only the user id set, then handed to InstitutionDetailActivity by
     * the institution link.
     */
    private InstitutionObj institution;
    // 标头栏底色渐变的起止位置
    int scrollStart, scrollEnd;
    /**
     * Equal to scrollEnd - scrollStart, computed on the first scroll message while still 0; the
     * scroll offset is divided by it to give the title bar's alpha.
     */
    private float scrollRange;

    private String defaultTitle;
    private boolean isRecommend;// 是否是后台推荐的课程
    private LinearLayout extraLayout;
    /**
     * Read from the intent. It chooses the detail URL, hides the favourite button, and is
     * forwarded to the order screen.
     */
    private int newCustomerFlag;// 1是引流课程

    public CreateFavourableLayout favourableHelper;

    @Override
    public int getContentView() {
        return R.layout.activity_curriculum_detail;
    }

    @Override
    public void initView() {
        favourableContainer = (LinearLayout) findViewById(R.id.favourable_container);
        extraLayout = (LinearLayout) findViewById(R.id.lay_limit_extra);
        periodsText = (TextView) findViewById(R.id.tv_curriculum_periods);
        titleLayout = (RelativeLayout) findViewById(R.id.layTitle);
        // Posted to the view's queue so the runnable runs later on the UI thread, after this setup
        // has returned.
        titleLayout.post(new CurriculumDetailTopHeightRunnable(this));
        consultLayout = (RelativeLayout) findViewById(R.id.lay_consult);
        titleBackground = findViewById(R.id.layTitle_bg);
        titleLabel = (TextView) findViewById(R.id.tv_title);
        favourableList = (LinearLayout) findViewById(R.id.lay_vouchers_data);
        teacherLayout = (LinearLayout) findViewById(R.id.lay_contact_data);
        backButton = (ImageView) findViewById(R.id.btn_title_back);
        shareLayout = (LinearLayout) findViewById(R.id.btn_title_shared);
        institutionLink = (TextView) findViewById(R.id.tv_contact_institution);
        shareIcon = (ImageView) findViewById(R.id.iv_collect);
        shareText = (TextView) findViewById(R.id.tv_collect);
        coverImage = (ImageView) findViewById(R.id.img_curriculum_cover);
        priceLayout = (LinearLayout) findViewById(R.id.btn_buy_price);

        calcuAdersWidth(coverImage, 0.5f);
        coverImage.post(new CurriculumDetailBottomHeightRunnable(this));
        summaryLayout = (LinearLayout) findViewById(R.id.lay_curriculum_summary);
        courseTitle = (TextView) findViewById(R.id.tv_curriculum_title);
        classSizeText = (TextView) findViewById(R.id.tv_curriculum_class_size);
        saleNumText = (TextView) findViewById(R.id.tv_curriculum_num);
        priceText = (TextView) findViewById(R.id.tv_curriculum_price);
        origPriceText = (TextView) findViewById(R.id.tv_curriculum_orig_amount);
        refundText = (TextView) findViewById(R.id.tv_curriculum_refund);
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        nameText = (TextView) findViewById(R.id.tv_curriculum_name);
        targetPeopleText = (TextView) findViewById(R.id.tv_curriculum_target_people);
        timeText = (TextView) findViewById(R.id.tv_curriculum_time);
        schoolTimeText = (TextView) findViewById(R.id.tv_curriculum_school_time);
        addressText = (TextView) findViewById(R.id.tv_curriculum_address);
        contentWebView = (WebView) findViewById(R.id.webview_curriculum_detail);
        refundLayout = (RelativeLayout) findViewById(R.id.lay_refund);
        refundProtocolText = (TextView) findViewById(R.id.tv_refund_link);
        favoriteButton = (ImageView) findViewById(R.id.btn_title_favorite);
        buyButton = (Button) findViewById(R.id.btn_buy);
        bottomLayout = (RelativeLayout) findViewById(R.id.lay_buy);
    }

    @Override
    public void initData() {
        favourableHelper = new CreateFavourableLayout(this);
        defaultTitle = getString(R.string.curriculum_education_intitution);// 默认标题为教学机构
        // curriculumObj is dereferenced right below to build the URL, so callers must supply this
        // extra.
        curriculumObj = (CurriculumObj) getIntent().getSerializableExtra("INTENT_CURRICULUM_OBJ");
        isRecommend = getIntent().getBooleanExtra("INTENT_IS_RECOMMEND", false);
        newCustomerFlag = getIntent().getIntExtra("INTENT_IS_NEWCUSTOMER", 0);
        // Only a flag of exactly 1 takes the second URL. Any other value, including the default 0
        // when the extra is absent, uses the regular detail URL and shows the favourite button.
        if (newCustomerFlag != 1) {// 不是引流课程
            new SubjectDetailRequest(this, handler, ApiUrls.findGoodsByIdUrl + curriculumObj.get_id(), MSG_DETAIL_LOADED);
            favoriteButton.setVisibility(View.VISIBLE);
        } else {
            new SubjectDetailRequest(this, handler, ApiUrls.findGoodsByIdFavourableUrl +
             curriculumObj.get_id(),MSG_DETAIL_LOADED);
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            favoriteButton.setVisibility(View.INVISIBLE);// 引流课程隐藏关注按钮
        }
    }

    @Override
    public void initEvent() {
        scrollView.setOnMyScrollListener(this);
        shareLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        refundProtocolText.setOnClickListener(this);
        consultLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        institutionLink.setOnClickListener(this);

    }

    @Override
    protected void handleMessage(Message msg) {
        int scrollY = 0;
        switch (msg.what) {
        case MSG_DETAIL_LOADED:
            // Stored before binding so the click handlers can read favourite state, cart id,
            // totals and share data from it.
            subjectDetail = (SubjectDetailResp) msg.obj;
            bindDetail(subjectDetail);
            break;
        case MSG_FAVORITE_ADDED:
            // The favourite state is changed locally once the request succeeds, and the detail is
            // reloaded to pick up the new cart id. 1 means favourited, 0 means not.
            subjectDetail.setFavorite(1);// 修改关注状态字段
            updateFavoriteIcon(subjectDetail.getFavorite());
            new SubjectDetailRequest(this, handler, ApiUrls.findGoodsByIdUrl + curriculumObj.get_id(), MSG_DETAIL_LOADED);
            break;
        case MSG_FAVORITE_REMOVED:
            // The old cart id stays in subjectDetail. The next add triggers a reload, which
            // replaces the whole response.
            subjectDetail.setFavorite(0);
            updateFavoriteIcon(subjectDetail.getFavorite());
            break;
        case MSG_SCROLL_ALPHA:
            scrollY = (Integer) msg.obj;
            // Computed once; later scroll messages reuse the cached range.
            if (scrollRange == 0) {
                scrollRange = scrollEnd - scrollStart;
            }
            // Example: with scrollStart 100 and scrollEnd 500 the range is 400, so offset 200
            // gives alpha 0.5 and offset 0 gives a transparent background. The same ratio drives
            // the title text.
            titleBackground.setAlpha((float) scrollY / scrollRange);
            titleLabel.setAlpha((float) scrollY / scrollRange);
            break;
        default:
            break;
        }
        // Runs after every message, scroll updates included, so an open progress dialog closes as
        // soon as any reply or scroll arrives.
        closeProgressDialog();
    }

    @Override
    public void failureOperation(Object v) {
        // On failure only the dialog is closed; subjectDetail and the views keep whatever they
        // last held.
        super.failureOperation(v);
        closeProgressDialog();// 关闭进度框
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_title_back:
            closeWithResult();
            break;
        case R.id.btn_title_favorite:
            // Needs both a login and a loaded detail; when either is missing, the else branch
            // calls tokenInvalid().
            if (isLogin() && subjectDetail != null) {
                // Favourite 0 adds by course id. Any other value removes, using the cart id from
                // the last loaded detail.
                if (subjectDetail.getFavorite() == 0) {
                    new PlainRequest(this, handler, ApiUrls.addShopCartUrl + curriculumObj.get_id(), MSG_FAVORITE_ADDED);
                } else {
                    new GetSimpleTask(this, handler, ApiUrls.clearShopCartUrl + subjectDetail.getCart_id(),
                            MSG_FAVORITE_REMOVED);
                }
            } else {
                tokenInvalid();
            }
            break;
        case R.id.tv_refund_link:
            startActivity(new Intent(this, SevenRefundProtocolActivity.class));
            break;
        case R.id.btn_buy:
            if (isLogin()) {
                // A total of 0 means unlimited, so it is never sold out. Example: total 20 with 20
                // sold shows the sold-out toast, while total 20 with 19 sold continues to the
                // phone check.
                if (subjectDetail.getTotal() > 0 && subjectDetail.getSale_num() >= subjectDetail.getTotal()) {
                    ToastUtil.showToast(this, R.string.submit_order_sold_out);
                } else {
                    // An empty or absent stored phone sends the user to phone validation instead
                    // of the order screen.
                    String phone = AppPreferences.getInstance(this).getString("USER_PHONE");
                    if (phone == null || phone.equals("")) {
                        startActivity(new Intent(this, PhoneValidateActivity.class));
                        ToastUtils.toastLong(this, getString(R.string.no_phone));
                    } else {
                        // The whole detail response and the course flag are passed to the order
                        // screen as extras.
                        Intent intent = new Intent(this, SubmitOrderActivity.class);
                        intent.putExtra("INTENT_SUBJECT_DETAIL_OBJ_KEY", subjectDetail);
                        intent.putExtra("INTENT_IS_NEWCUSTOMER", newCustomerFlag);
                        startActivity(intent);
                    }
                }
            } else {
                tokenInvalid();
            }
            break;
        case R.id.tv_contact_institution:
            Intent intent = new Intent(this, InstitutionDetailActivity.class);
            // institution is set only in bindDetail and carries just the user id.
            intent.putExtra("INTENT_INSTITUTION_OBJ_KEY", institution);
            startActivity(intent);
            break;
        case R.id.btn_buy_price:
            // One dialog is created and reused; its price listener is set again on each tap, after
            // show().
            if (blagDialog == null) {
                blagDialog = new BlagDialog();
            }
            blagDialog.show(getSupportFragmentManager(), "curriculum");
            blagDialog.setOnBlagPriceListener(new CurriculumDetailDialListener(this));
            break;
        case R.id.btn_title_shared:
            showShareDialog();
            break;
        default:
            break;
        }
    }

    /*
     * onKeyDown 的方法的实现。
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) and routed through closeWithResult, matching the title
        // back button; other keys get the default handling.
        boolean r = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            closeWithResult();
            break;
        default:
            r = super.onKeyDown(keyCode, event);
            break;
        }
        return r;
    }

    private void closeWithResult() {
        // Result code 1 with no data intent is returned from both exit paths.
        setResult(1, null);
        finish();
    }

    @SuppressWarnings("deprecation")
    private void bindDetail(SubjectDetailResp detail) {
        // The cover URL is the download base plus the cover id, with no_pic as the placeholder.
        display(coverImage, this, ApiUrls.fileDownloadUrl + detail.getCover_id(), R.drawable.no_pic, 0);
        courseTitle.setText(detail.getTitle());

        // 课时
        if (detail.getPeriods() != null && !detail.getPeriods().equals("") && !detail.getPeriods().equals("0")) {
            periodsText.setText(detail.getPeriods() + "课时");
        } else {
            periodsText.setText("");
        }

        // Total 0 shows the unlimited label, matching the sold-out check in onClick, which skips
        // total 0.
        classSizeText.setText(detail.getTotal() == 0 ? "人数不限" : detail.getTotal() + "人班");
        saleNumText.setText(detail.getSale_num() + "");
        // The price string is parsed only to test for zero, and the raw string is what gets
        // displayed. So "0.00" shows the free label, while "99.5" shows ￥99.5.
        priceText.setText(Float.valueOf(detail.getPrice()) == 0 ? getResources().getString(R.string.free)
                : "￥" + detail.getPrice());

        String str1 = getResources().getString(R.string.tv_originalprice);// 原价：
        String str2 = "￥" + detail.getOrig_price();
        // The strike-through covers the whole label, prefix included; an empty or "0" original
        // price hides the view but keeps its space.
        if (!TextUtils.isEmpty(detail.getOrig_price()) && !detail.getOrig_price().equals("0")) {
            origPriceText
                    .setText(TextStyleUtil.setTextStrikethrough(str1 + str2, 0, (str1 + str2).length()));
            origPriceText.setVisibility(View.VISIBLE);
        } else {
            origPriceText.setVisibility(View.INVISIBLE);
        }

        // Only allow_refund 1 shows the refund protocol row; any other value hides it and shows
        // the unsupported text.
        if (detail.getAllow_refund() == 1) {
            refundText.setText(R.string.commodity_anytime_refund);
            refundLayout.setVisibility(View.VISIBLE);
        } else {
            refundLayout.setVisibility(View.GONE);
            refundText.setText(R.string.commodity_unsupported_refund);
        }
        nameText.setText(detail.getName());
        targetPeopleText.setText(detail.getTarget_people());

        // Both times must be nonzero. They are multiplied by 1000L to convert seconds to
        // milliseconds, formatted as yyyy-MM-dd and joined with 至.
        if (detail.getEnd_time() == 0 || detail.getStart_time() == 0) {
            timeText.setText("");
        } else {
            timeText.setText(DateUtil.getStringTime(detail.getStart_time() * 1000L, "yyyy-MM-dd") + "至"
                    + DateUtil.getStringTime(detail.getEnd_time() * 1000L, "yyyy-MM-dd"));
        }

        schoolTimeText.setText(detail.getSchool_time());
        addressText.setText(detail.getAddress());

        // JavaScript is turned on before the course HTML is loaded straight from the response
        // string as UTF-8 text/html.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "UTF-8", null);

        // 课程关注
        updateFavoriteIcon(detail.getFavorite());
        institution = new InstitutionObj();
        institution.setUser_id(detail.getUser_id());
        // A null or empty coupon list hides the whole coupon container; otherwise the helper
        // builds the rows into favourableList.
        if (detail.getFavourable() != null && detail.getFavourable().size() > 0) {// 优惠券
            favourableContainer.setVisibility(View.VISIBLE);// 课程详情优惠券列表
            favourableHelper.curriculumCreateFavs(detail.getFavourable(), favourableList);
        } else {
            favourableContainer.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.VISIBLE);
        // The institution link is shown only when the page was opened with the recommended flag.
        if (!isRecommend) {
            institutionLink.setVisibility(View.GONE);
        } else {
            institutionLink.setVisibility(View.VISIBLE);
        }
        bottomLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The selected state drives the icon; only 1 counts as favourited.
     */
    private void updateFavoriteIcon(int type) {
        if (type == 1) {
            favoriteButton.setSelected(true);
        } else {
            favoriteButton.setSelected(false);
        }
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldScrollY) {
        sendMsg(handler, MSG_SCROLL_ALPHA, scrollY);
        if (scrollY > 10) {
            favoriteButton.setBackgroundResource(android.R.color.transparent);
            backButton.setBackgroundResource(android.R.color.transparent);
        } else {
            favoriteButton.setBackgroundResource(R.drawable.btn_back_detail);
            backButton.setBackgroundResource(R.drawable.btn_back_detail);
        }
    }

    /**
     * Both dialogs are created lazily and reused for the life of the activity.
     */
    SharedDialog sharedDialog;
    BlagDialog blagDialog;

    private void showShareDialog() {
        // Built once from the first loaded detail's url, name and title, then reused. Nothing is
        // shown until a detail has been loaded.
        if (subjectDetail == null) {
            return;
        }
        if (sharedDialog == null) {
            sharedDialog = new SharedDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_ACTIVE_OBJ",
                    new ShareObj(subjectDetail.getUrl(), subjectDetail.getName(), subjectDetail.getTitle()));
            sharedDialog.setArguments(bundle);

        }

        // Later taps show the dialog built from the first loaded detail, even after a reload.
        sharedDialog.show(getSupportFragmentManager(), "sharedDialog");

    }

}
