/*
 * Fills the My tab with the user's avatar, name, signature, fan, follow, post, credit, coupon and
 * order counts, all read from AppPreferences, and routes taps to the related screens. Each
 * onResume posts message 2, which, for a logged-in user, requests fresh order counts and then
 * reloads the views from preferences; the reply, message 3, saves the counts back to preferences
 * and updates the order and coupon texts. Most taps check login first and call tokenInvalid
 * otherwise. A broadcast registrar, created at most once, hands its events to a
 * MyHomeBroadcastReceiver built with this fragment, and is released in onDestroy.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.MyOrderNumRequest;
import com.alvovik.educationarea.business.response.MyOrderNumResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.GenderAvatarBinder;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.activity.PhotoViewActivity;
import com.alvovik.educationarea.ui.bbs.BbsFansActivity;
import com.alvovik.educationarea.ui.bbs.BbsFocusActivity;
import com.alvovik.educationarea.ui.bbs.BbsMyPostsActivity;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.CircleImageView;

import java.lang.reflect.Type;

/**
 * 我的首页 Tab
 */
public class MyHomeFragment extends BaseFragment implements View.OnClickListener {

    public final static String TAG = MyHomeFragment.class.getSimpleName();
    /**
     * 头像
     */
    private CircleImageView headImage;
    /**
     * 用户名
     */
    private TextView userNameText;
    /**
     * 用户性别
     */
    private ImageView genderIcon;
    /**
     * 签名
     */
    private TextView signatureText;
    /**
     * 粉丝Tab
     */
    private LinearLayout fansLayout;
    /**
     * 粉丝数
     */
    private TextView fansText;
    /**
     * 关注Tab
     */
    private LinearLayout focusLayout;
    /**
     * 关注数量
     */
    private TextView followText;
    /**
     * 我的笔记Tab
     */
    private LinearLayout myPostsLayout;
    /**
     * 我的笔记数量
     */
    private TextView postNumText;
    /**
     * 全部
     */
    private RelativeLayout allOrdersLayout;
    /**
     * 待支付
     */
    private LinearLayout myOrdersLayout;
    private LinearLayout orderStatusLayout;
    /**
     * 待支付
     */
    private TextView pendingPayText;
    /**
     * 进行中
     */
    private TextView processingText;
    /**
     * 已完成
     */
    private TextView completedText;
    /**
     * 信用值
     */
    private TextView creditText;
    /**
     * 优惠券Tab
     */
    private LinearLayout voucherLayout;
    /**
     * 优惠券数量
     */
    private TextView couponText;
    /**
     * 拨打Tab
     */
    private RelativeLayout callLayout;
    /**
     * 个人信息Tab
     */
    private RelativeLayout userInfoLayout;
    /**
     * 系统设置Tab
     */
    private RelativeLayout settingsLayout;
    /**
     * 关于
     */
    private RelativeLayout aboutLayout;
    private RelativeLayout loginLayout;    //未登录时的布局
    /**
     * 登录后布局
     */
    private LinearLayout loggedInLayout;
    /**
     * 广播注册器
     */
    private BroadcastRegistrar broadcastHelper;
    /**性别*/
    private String gender;
    /**头像地址*/
    private String headImageUrl;

    @Override
    public int getContentView() {
        return R.layout.my_home_fragment;
    }

    @Override
    public void initView(View view) {
        // Only looks views up here; their texts and visibility are filled later in loadUserInfo.
        completedText = (TextView) view.findViewById(R.id.my_order_completed_text);
        myOrdersLayout = (LinearLayout) view.findViewById(R.id.my_order_pending_pay_layout);
        processingText = (TextView) view.findViewById(R.id.my_order_processing_text);
        pendingPayText = (TextView) view.findViewById(R.id.my_order_pending_pay_text);
        creditText = (TextView) view.findViewById(R.id.my_credit_text);
        voucherLayout = (LinearLayout) view.findViewById(R.id.my_coupon_layout);
        couponText = (TextView) view.findViewById(R.id.my_coupon_text);
        callLayout = (RelativeLayout) view.findViewById(R.id.callLayout);
        userInfoLayout = (RelativeLayout) view.findViewById(R.id.userInfoLayout);
        settingsLayout = (RelativeLayout) view.findViewById(R.id.settingsLayout);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.aboutLayout);
        userNameText = (TextView) view.findViewById(R.id.user_name_text);
        headImage = (CircleImageView) view.findViewById(R.id.head_image);
        signatureText = (TextView) view.findViewById(R.id.user_signature_text);
        fansText = (TextView) view.findViewById(R.id.fans_text);
        followText = (TextView) view.findViewById(R.id.follow_text);
        postNumText = (TextView) view.findViewById(R.id.post_num_text);
        fansLayout = (LinearLayout) view.findViewById(R.id.fans_layout);
        focusLayout = (LinearLayout) view.findViewById(R.id.focus_layout);
        myPostsLayout = (LinearLayout) view.findViewById(R.id.my_posts_layout);
        allOrdersLayout = (RelativeLayout) view.findViewById(R.id.all_orders_layout);
        genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
        // line1 is the container shown only for a logged-in user, the counterpart of loginLayout
        // below.
        loggedInLayout = (LinearLayout) view.findViewById(R.id.line1);
        loginLayout = (RelativeLayout) view.findViewById(R.id.login_layout);
    }

    @Override
    public void initData() {
        // Guarded by a null check, so calling initData again from messages 1 and 2 or from
        // onActivityResult registers the broadcasts only once.
        registerBroadcast();//注册广播
        loadUserInfo();//加载用户信息
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // No network call happens here: every value shown is the one last saved in preferences.
        AppPreferences instance = AppPreferences.getInstance(getActivity());//本地数据
        fansText.setText(instance.getInt("USER_FANS")+"");//粉丝数
        followText.setText(instance.getInt("USER_FOLLOW")+"");//关注数
        postNumText.setText(instance.getInt("USER_POST_NUM")+"");//我的贴子数
        // The stored value is a bare path that is appended to the download URL for display; the
        // bare path is also kept in headImageUrl for the photo viewer.
        headImageUrl = instance.getString("USER_HEAD_IMG");//头像
        ((BaseActivity)getActivity()).display(headImage,getActivity(),ApiUrls.fileDownloadUrl+headImageUrl, R.mipmap.head_default_bg,2);
        userNameText.setText(instance.getString("USER_NAME"));//用户名
        signatureText.setText(instance.getString("USER_ABOUT"));//签名
        gender = instance.getString("USER_GENDER");//性别
        // Built only for its effect on genderIcon; the instance is not kept.
        new GenderAvatarBinder(getActivity(), gender, genderIcon);//性别图标
        // Logged-in users see the profile block with the login prompt hidden, logged-out users the
        // reverse; INVISIBLE keeps both blocks' space in the layout.
        if(((BaseActivity)getActivity()).isLogin()){//用户登录的时候
            Logger.debug("initDatainitDatainitDatainitDatainitData");
            loggedInLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.INVISIBLE);
        }else{
            loginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.INVISIBLE);
        }
        // Credit and coupon counts are shown whatever the login state.
        creditText.setText(instance.getInt("USER_CREDIT")+"");//信用值

        couponText.setText(instance.getInt("USER_COUPEN")+"");//优惠券
        //订单设置
        String orderNum = instance.getString("USER_ORDERS");
        // With no saved counts, the three order labels are shown without numbers.
        if(orderNum!=null && orderNum.length()>0){
            // The type from this token makes Gson parse the saved JSON, such as "[2,1,5,3]", into
            // an int array.
            Type type = new MyHomeIntArrayTypeToken(this).getType();
            int[] order = new Gson().fromJson(orderNum, type);
            // 保存的数组含 4 项（第 4 项为优惠券数量）
            if(order != null && order.length >=3){
                // Only the first three entries are shown here; with [2,1,5,3] the labels end in
                // (2), (1) and (5), while the coupon count is read from its own key above.
                pendingPayText.setText(getString(R.string.wait_payment)+"("+order[0]+")");
                processingText.setText(getString(R.string.order_handle)+"("+order[1]+")");
                completedText.setText(getString(R.string.finished_payment)+"("+order[2]+")");
            }

        }else{
            pendingPayText.setText(getString(R.string.wait_payment));//待支付
            processingText.setText(getString(R.string.order_handle));//处理中
            completedText.setText(getString(R.string.finished_payment));//已完成
        }
    }

    @Override
    public void initEvent() {
        // Every view registered here has a matching case in onClick.
        myOrdersLayout.setOnClickListener(this);//待支付
        headImage.setOnClickListener(this);//头像
        fansLayout.setOnClickListener(this);//粉丝
        focusLayout.setOnClickListener(this);//关注
        myPostsLayout.setOnClickListener(this);//我的帖子
        userInfoLayout.setOnClickListener(this);//个人信息
        settingsLayout.setOnClickListener(this);//系统设置
        aboutLayout.setOnClickListener(this);//关于
        headImage.setOnClickListener(this);//头像
        allOrdersLayout.setOnClickListener(this);//全部订单
        loginLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);//拨打
        voucherLayout.setOnClickListener(this);//优惠券
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 only reloads from preferences, with no network request.
            case 1://初始化数据
                initData();
                break;
            case 2:
                // Sent from onResume; the order-count request starts first, then initData shows
                // the saved values at once, and the reply replaces them when message 3 arrives.
                if(((BaseActivity)getActivity()).isLogin()){
                    //得到用户的订单数量
                    new MyOrderNumRequest(getActivity(), handler, ApiUrls.findOrderNumUrl, 3);
                }
                initData();
                break;
            case 3://订单数量返回
                MyOrderNumResp myOrderNumResp = (MyOrderNumResp) msg.obj;
                Logger.debug("myOrderNumResp:"+myOrderNumResp);
                // Accepted only with exactly four entries, read as pending, in progress, completed
                // and coupons; anything else keeps the current texts and preferences.
                if(myOrderNumResp != null && myOrderNumResp.getOrderNum() != null && myOrderNumResp.getOrderNum().length ==4){
                    AppPreferences instance = AppPreferences.getInstance(getActivity());
                    // Saved as JSON so loadUserInfo can parse it back into an int array on the
                    // next reload.
                    instance.save("USER_ORDERS",new Gson().toJson(myOrderNumResp.getOrderNum(), new MyHomeIntArrayTypeTokenAlt(this).getType()));
                    Logger.debug("myOrderNumResp.getOrderNum():"+myOrderNumResp.getOrderNum());
                    pendingPayText.setText(getString(R.string.wait_payment)+"("+myOrderNumResp.getOrderNum()[0]+")");
                    processingText.setText(getString(R.string.order_handle)+"("+myOrderNumResp.getOrderNum()[1]+")");
                    completedText.setText(getString(R.string.finished_payment)+"("+myOrderNumResp.getOrderNum()[2]+")");

                    //设置优惠券数量
                    instance.save("USER_COUPEN",myOrderNumResp.getOrderNum()[3]);
                    // The fourth entry is stored under USER_COUPEN as well as shown, so message 4
                    // and loadUserInfo read the same number.
                    couponText.setText(myOrderNumResp.getOrderNum()[3]+"");
                }
                // Closes the dialog whether or not the reply was usable.
                closeProgressDialog();
                break;
            case 4:
                // Refreshes only the coupon text from the saved count, leaving the order counts as
                // they are.
                int couponNum = AppPreferences.getInstance(getActivity()).getInt("USER_COUPEN");
                couponText.setText(couponNum+"");//优惠券
                break;
        }
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callLayout:
                // The number comes from resources; an empty string skips dialing.
                String phone = getString(R.string.service_phone);
                if (!phone.equals("")) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
                break;
            // The pending-pay row and the all-orders row both open the same order list.
            case R.id.my_order_pending_pay_layout:
            case R.id.all_orders_layout:
                // Logged-out taps go to tokenInvalid instead; the same check guards settings,
                // coupons, profile, fans, following and posts, but not About, the avatar or the
                // login prompt.
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.settingsLayout://点击设置
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.my_coupon_layout:
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivity(new Intent(getActivity(), VoucherActivity.class));
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.userInfoLayout://点击个人信息
                if(((BaseActivity)getActivity()).isLogin()){
                    // Request code 0 here and 1 for the forum screens; onActivityResult ignores
                    // the request code and reacts only to the result code.
                    startActivityForResult(new Intent(getActivity(), UserInfoActivity.class),0);
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.aboutLayout:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.fans_layout:
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivityForResult(new Intent(getActivity(), BbsFansActivity.class),1);
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.focus_layout:
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivityForResult(new Intent(getActivity(), BbsFocusActivity.class),1);
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.my_posts_layout:
                if(((BaseActivity)getActivity()).isLogin()){
                    startActivityForResult(new Intent(getActivity(), BbsMyPostsActivity.class),1);
                }else{
                    ((BaseActivity)getActivity()).tokenInvalid();
                }
                break;
            case R.id.head_image:
                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                // Passes the bare stored path, without the download URL prefix that loadUserInfo
                // adds for display.
                intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY",headImageUrl);
                startActivity(intent);
                break;
            case R.id.login_layout:
                startActivity(new Intent(getActivity(),LoginActivity.class));
                // Called right after startActivity so the enter and exit animations apply to this
                // switch.
                getActivity().overridePendingTransition(R.anim.zero, R.anim.slide_out_down_full_screen);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from any screen started for a result reloads the views from preferences;
        // any other result leaves them.
        switch (resultCode) {
            case 2:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initData created the registrar.
        if (broadcastHelper != null)
            broadcastHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 注册广播|用于更新我的订单数量或优惠券数量
     */
    private void registerBroadcast() {
        if (broadcastHelper == null) {
            // One registrar holds all three actions, and a single listener object is set on it.
            broadcastHelper = new BroadcastRegistrar(getActivity(), new String[] {
                    "BROADCAST_USER_MY_NUM_ACTIVITY",
                    "BROADCAST_MY_ORDER_ACTIVITY",
                    "BROADCAST_MY_COUPEN_ACTIVITY"});
            broadcastHelper.setOnMyBroadCastListener(new MyHomeBroadcastReceiver(this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume posts message 2, so each return to this tab refreshes the order counts and
        // reloads the saved profile.
        handler.sendEmptyMessage(2);
    }
}
