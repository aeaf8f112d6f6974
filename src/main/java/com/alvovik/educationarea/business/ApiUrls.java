package com.alvovik.educationarea.business;

/**
 * Every server address the app calls, each built on {@link ApiConfig#baseUrl}.
 *
 * A constant that ends in "/" is followed by path segments at the call site (ids, page size,
 * offset, ...); one without a trailing "/" is used as it is or followed by a query string.
 * None of these is a compile-time constant, as the base address is read at run time. The request
 * each one takes and the answer it gets are listed in stubs/server/API.md.
 */
public final class ApiUrls {

    private static final String BASE = ApiConfig.baseUrl;

    private ApiUrls() {
    }

    // ------------------------------------------------------------------ files

    /** Name of the multipart field an uploaded file goes under ("file", then "file0", "file1"...). */
    public static final String fileParam = "file";
    /** POST multipart upload; answers the stored file id(s). */
    public static final String fileUploadUrl = BASE + "file/upload";
    /** GET + {fileId}: the stored file. */
    public static final String fileDownloadUrl = ServerConfig.fileDownloadUrl;
    /** Same download address, under the names older screens use. */
    public static final String FILE_BASE_URL = fileDownloadUrl;
    public static final String FILE_URL = fileDownloadUrl;
    public static final String IMAGE_URL = fileDownloadUrl;

    // ------------------------------------------------------------------ app

    /** GET: latest version of the app. */
    public static final String checkNewVersionUrl = BASE + "app/version";
    /** Web page with the feature introduction, shown in a WebView. */
    public static final String softPageUrl = BASE + "app/features";
    /** POST: user feedback. */
    public static final String feedbackUrl = BASE + "app/feedback";

    // ------------------------------------------------------------------ user account

    /** POST: log in with phone and password. */
    public static final String authUrl = BASE + "user/login";
    /** POST: log in through a third-party account. */
    public static final String thirdPartyLoginUrl = BASE + "user/login/third-party";
    /** POST: create an account. */
    public static final String createUserUrl = BASE + "user/register";
    /** GET + {phone}: send a verification code by SMS. */
    public static final String getCodeUrl = BASE + "user/code/";
    /** GET + {phone}: send a verification code for a forgotten password. */
    public static final String getCodeForgetPasswordUrl = BASE + "user/code/forget-password/";
    /** POST: set a new password with a verification code. */
    public static final String forgetPasswordResetUrl = BASE + "user/password/forget";
    /** POST: change the password (old and new, MD5). */
    public static final String resetPasswordUrl = BASE + "user/password/change";
    /** GET + {phone}/{code}: bind a phone number to the account. */
    public static final String bindPhoneUrl = BASE + "user/bind-phone/";
    /** POST: update the user's profile. */
    public static final String updateUserUrl = BASE + "user/update";
    /** POST: bind the identity profile (gender, family, age) to the account. */
    public static final String bindProfileUrl = BASE + "user/profile/bind";
    /** POST: update the child's profile. */
    public static final String childInfoPostUrl = BASE + "user/child/update";

    // ------------------------------------------------------------------ identities (school roles)

    /** GET + {phone}: verification code for an identity form. */
    public static final String PHONE_CODE = BASE + "identity/code/";
    /** GET + {phone}: verification code for the identity screen. */
    public static final String PHONE_CODE_URL = BASE + "identity/phone-code/";
    /** GET: the user's identities. */
    public static final String IDENTITY_LIST_URL = BASE + "identity/list";
    /** GET + {identityId}: one identity, as the identity screen reads it. */
    public static final String IDENTITY_DETAIL_URL = BASE + "identity/info/";
    /** GET + {identityId}: teacher or student identity data. */
    public static final String IDENTITY_DETAIL = BASE + "identity/detail/";
    /** POST: create a teacher or student identity. */
    public static final String IDENTITY_CREATE = BASE + "identity/create";
    /** POST: update a teacher or student identity. */
    public static final String IDENTITY_UPDATE = BASE + "identity/update";
    /** GET + {identityId}: parent identity data. */
    public static final String ID_DATA_DETAIL = BASE + "identity/parent/detail/";
    /** POST: create a parent identity. */
    public static final String ID_DATA_CREATE = BASE + "identity/parent/create";
    /** POST: update a parent identity. */
    public static final String ID_DATA_UPDATE = BASE + "identity/parent/update";

    // ------------------------------------------------------------------ areas and schools

    /** GET: provinces. */
    public static final String PROVINCE_LIST = BASE + "area/provinces";
    /** GET + {provinceId}: cities of a province. */
    public static final String CITY_LIST = BASE + "area/cities/";
    /** GET + {cityId}: districts of a city. */
    public static final String DISTRICT_LIST = BASE + "area/districts/";
    /** GET + {districtId}: schools of a district. */
    public static final String SCHOOL_LIST = BASE + "school/list/";
    /** GET + {schoolId}: grades of a school. */
    public static final String GRADE_LIST = BASE + "school/grades/";
    /** GET + {gradeId}: classes of a grade. */
    public static final String CLASS_LIST = BASE + "school/classes/";

    // ------------------------------------------------------------------ chat

    /** GET + {friendId}: a user's card. */
    public static final String FRIEND_INFO_URL = BASE + "im/friend/";
    /** POST: friend request. */
    public static final String ADD_FRIEND_URL = BASE + "im/friend/add";
    /** GET + {1 = user, 2 = group}/{id}: unread history with that user or group. */
    public static final String HISTORY_MSG_URL = BASE + "im/history/";
    /** POST: message to a user. */
    public static final String SEND_USER_MSG_URL = BASE + "im/send/user";
    /** POST: message to a group. */
    public static final String SEND_GROUP_MSG_URL = BASE + "im/send/group";
    /** GET: the user's conversations ({@code RecentMsgObj}: messageObjs, pushNoticeObj). */
    public static final String RECENT_MSG_URL = BASE + "im/recent";

    // ------------------------------------------------------------------ notices and tasks

    /** GET + {userId}/{limit}/{offset}/1: notices the user received. */
    public static final String NOTICE_LIST_URL = BASE + "notice/list/";
    /** GET + {userId}/{limit}/{offset}/1: notices a teacher (role 1) published. */
    public static final String ROLE_ONE_NOTICE_LIST_URL = BASE + "notice/teacher/list/";
    /** GET + {noticeId}: one notice. */
    public static final String NOTICE_DETAIL = BASE + "notice/detail/";
    /** POST: edit a notice. */
    public static final String NOTICE_EDIT = BASE + "notice/edit";
    /** POST: delete a notice. */
    public static final String NOTICE_DELETE = BASE + "notice/delete";
    /** GET: groups (classes) a notice can be sent to. */
    public static final String NOTICE_GROUP_LIST = BASE + "notice/groups";
    /** GET + {userId}/{limit}/{offset}/2: tasks a teacher (role 1) published. */
    public static final String teacherTaskListUrl = BASE + "task/teacher/list/";
    /** GET + {userId}/{limit}/{offset}/2: tasks the user received. */
    public static final String studentTaskListUrl = BASE + "task/list/";
    /** POST: publish a new task. */
    public static final String taskPublishUrl = BASE + "task/publish";
    /** POST: edit a published task. */
    public static final String noticeTaskPublishUrl = BASE + "task/edit";

    // ------------------------------------------------------------------ information (education news)

    /** GET + {limit}/{offset}: information list with its banner. */
    public static final String INFORMATION_LIST = BASE + "information/list/";
    /** GET + {informationId}: one information item. */
    public static final String INFORMATION_DETAIL_URL = BASE + "information/detail/";
    /** GET + {informationId}: register for the event. */
    public static final String APPLY_REGISTRATION_URL = BASE + "information/apply/";
    /** GET + {informationId}: cancel the registration. */
    public static final String CANCEL_REGISTRATION_URL = BASE + "information/apply/cancel/";
    /** GET + {limit}/{offset}: the user's registrations. */
    public static final String MY_REGISTRATION_LIST = BASE + "information/my-applies/";
    /** GET + {organizationUserId}: organization introduction. */
    public static final String ORGANIZATION_INTRO_URL = BASE + "information/org/";
    /** GET + {organizationId}/{limit}/{offset}: the organization's activities. */
    public static final String ACTIVITY_CONS_LIST = BASE + "information/org-activities/";
    /** GET + {organizationId}/{limit}/{offset}: the organization's comments. */
    public static final String COMMENT_LIST = BASE + "information/org-comments/";

    // ------------------------------------------------------------------ forum, student side

    /** GET + {limit}/{offset}: forum posts. */
    public static final String BBS_LIST = BASE + "bbs/student/posts/";
    /** GET + {keyword}/{limit}/{offset}: search posts. */
    public static final String BBS_SEARCH = BASE + "bbs/student/search/";
    /** GET + {limit}/{offset}: the user's posts. */
    public static final String MY_BBS_LIST = BASE + "bbs/student/my-posts/";
    /** GET + {limit}/{offset}: replies to the user's posts. */
    public static final String MY_BBS_MSG_LIST = BASE + "bbs/student/my-messages/";
    /** GET + {postId}/{0 = unlike, 1 = like}. */
    public static final String BBS_LIKE = BASE + "bbs/student/like/";

    // ------------------------------------------------------------------ forum

    /** GET + {userId, 0 = everyone}/{limit}/{offset}: posts with the header data. */
    public static final String postsUrl = BASE + "bbs/posts/";
    /** GET + {limit}/{offset}: the user's posts. */
    public static final String myPostsUrl = BASE + "bbs/my-posts/";
    /** GET + {postId}/{limit}/{offset}: a post with a page of its replies. */
    public static final String findPostByIdUrl = BASE + "bbs/post/";
    /** POST: new post, or forward of a post. */
    public static final String createPostUrl = BASE + "bbs/post/create";
    /** POST: delete a post. */
    public static final String deletePostUrl = BASE + "bbs/post/delete";
    /** POST: reply to a post or a reply. */
    public static final String createReplyUrl = BASE + "bbs/reply/create";
    /** GET + {postId}/{0 = unlike, 1 = like}. */
    public static final String updatePostPraiseUrl = BASE + "bbs/post/praise/";
    /** GET + {userId}/{1 = follow, 0 = unfollow}. */
    public static final String followUserUrl = BASE + "bbs/follow/";
    /** GET + {1 = fans, 2 = followed}/{userId}/{limit}/{offset}. */
    public static final String myFollowerListUrl = BASE + "bbs/follows/";

    // ------------------------------------------------------------------ news and activities

    /** GET + {cityId}/{limit}/{offset}: news articles. */
    public static final String newsUrl = BASE + "news/list/";
    /** GET + {articleId}/{limit}/{offset}: an article with a page of comments. */
    public static final String findNewsByIdUrl = BASE + "news/detail/";
    /** POST: comment on an article. */
    public static final String createArticlesCommentUrl = BASE + "news/comment/create";
    /** GET + {articleId}/{0 = unlike, 1 = like}. */
    public static final String articlesPraiseUrl = BASE + "news/praise/";
    /** GET + "/" + {cityId}/{limit}/{offset}: activities (no trailing slash here). */
    public static final String activitiesUrl = BASE + "activity/list";
    /** GET + {activityId}: one activity. */
    public static final String findActivityByIdUrl = BASE + "activity/detail/";
    /** GET + {activityId}: sign up. */
    public static final String activityApplyUrl = BASE + "activity/apply/";
    /** GET + {activityId}: cancel the sign-up. */
    public static final String activityApplyCancelUrl = BASE + "activity/apply/cancel/";
    /** GET + {activityId}: whether the user signed up. */
    public static final String activityApplyStatusUrl = BASE + "activity/apply/status/";
    /** GET + {limit}/{offset}: activities the user signed up for. */
    public static final String myApplyUrl = BASE + "activity/my-applies/";

    // ------------------------------------------------------------------ home, shops and goods

    /** GET + {cityId}/{limit}/{offset}?lat&lng&gender&family&age: home page, institutions. */
    public static final String home1Url = BASE + "home/institutions/";
    /** GET + {cityId}/{limit}/{offset}?lat&lng: home page, courses. */
    public static final String home2Url = BASE + "home/courses/";
    /** GET + {city}/{lat}/{lng}/{limit}/{offset}?type&type_2&favourable&sort: institutions. */
    public static final String shopListUrl = BASE + "shop/list/";
    /** GET + {city}/{lat}/{lng}/{limit}/{offset}?keywords&area&type&level&price: search. */
    public static final String searchShopsV2Url = BASE + "shop/search/";
    /** GET + {shopUserId}: institution detail. */
    public static final String findShopByIdUrl = BASE + "shop/detail/";
    /** GET + {shopUserId}/{category}/{limit}/{offset}: the institution's courses. */
    public static final String goodsListUrl = BASE + "shop/goods/";
    /** GET + {shopUserId}/{limit}/{offset}: the institution's comments. */
    public static final String shopCommentUrl = BASE + "shop/comments/";
    /** POST: comment on an institution. */
    public static final String consultCommentCreateUrl = BASE + "shop/comment/create";
    /** GET + {institutionId}: data for paying an institution directly. */
    public static final String shopShanhuiUrl = BASE + "shop/quick-pay/";
    /** GET + {goodsId}: course detail. */
    public static final String findGoodsByIdUrl = BASE + "goods/detail/";
    /** GET + {goodsId}: detail of a discounted (favourable) course. */
    public static final String findGoodsByIdFavourableUrl = BASE + "goods/favourable/detail/";
    /** GET + {goodsId}?firstpay=: course data for the order form. */
    public static final String findGoodsByIdAuthUrl = BASE + "goods/order-info/";
    /** GET + {categoryId}/{limit}/{offset}?city&lat&lng: courses of a category. */
    public static final String goodsClassifyListUrl = BASE + "goods/category/";
    /** GET + {activityId}/{limit}/{offset}?city&lat&lng: courses of an ad activity. */
    public static final String findGoodsListByActivityUrl = BASE + "goods/activity/";
    /** GET + {cityId}/{limit}/{offset}?keywords: search courses. */
    public static final String searchGoodsAltUrl = BASE + "goods/search/";
    /** GET + {boardType}?city&lat&lng[&ids]: a special board. */
    public static final String favourableBoardUrl = BASE + "goods/board/";
    /** GET ?city&count&offset&lat&lng: discounted courses (no trailing slash here). */
    public static final String favourableBoard2Url = BASE + "goods/favourable";
    /** GET + {limit}/{offset}: the user's favourites (cart). */
    public static final String myCartUrl = BASE + "cart/list/";
    /** GET + {goodsId}: add a course to the favourites. */
    public static final String addShopCartUrl = BASE + "cart/add/";
    /** GET + {cartId}: remove a favourite. */
    public static final String clearShopCartUrl = BASE + "cart/remove/";

    // ------------------------------------------------------------------ coupons

    /** GET + {0 = check on the home page, 1 = take}: the new-user coupon. */
    public static final String findCouponsUrl = BASE + "coupon/new-user/";
    /** GET + {type}/{limit}/{offset}: the user's coupons. */
    public static final String myCouponsUrl = BASE + "coupon/mine/";
    /** GET + {type}/{limit}/{offset}?id&shop_id: coupons usable for a course. */
    public static final String myCouponsGoodsUrl = BASE + "coupon/goods/";
    /** GET + {type}/{limit}/{offset}?id: coupons usable at an institution. */
    public static final String myCouponsShopUrl = BASE + "coupon/shop/";

    // ------------------------------------------------------------------ orders and payment

    /** POST: create an order. */
    public static final String createOrderUrl = BASE + "order/create";
    /** GET + {status}/{limit}/{offset}: the user's orders. */
    public static final String myOrdersUrl = BASE + "order/list/";
    /** GET: order counts per status. */
    public static final String findOrderNumUrl = BASE + "order/counts";
    /** GET + {orderNo}: one order. */
    public static final String orderDetailUrl = BASE + "order/detail/";
    /** GET + {orderNo}: cancel (delete) an order. */
    public static final String deleteOrderUrl = BASE + "order/delete/";
    /** POST: ask for a refund. */
    public static final String refundApplyUrl = BASE + "order/refund";
    /** GET + {orderNo}?order_type&i_periods_number: Alipay order string. */
    public static final String createTradeNumUrl = BASE + "pay/alipay/order/";
    /** POST: Alipay reported success. */
    public static final String aliPaySuccessUrl = BASE + "pay/alipay/success";
    /** POST: Alipay payment cancelled. */
    public static final String aliPayCancelUrl = BASE + "pay/alipay/cancel";
    /** POST: WeChat prepay order. */
    public static final String weixinPaymentUrl = BASE + "pay/weixin/order";
    /** POST: WeChat payment result. */
    public static final String weixinPayNotifyUrl = BASE + "pay/weixin/result";

    // ------------------------------------------------------------------ installments

    /** GET + {price}: whether the user may pay in installments. */
    public static final String installmentsApplyUrl = BASE + "installment/verify/";
    /** POST: apply for installments. */
    public static final String installmentsPostUrl = BASE + "installment/apply";
    /** GET + {installmentOrderId}: installment plan. */
    public static final String installmentsDetailUrl = BASE + "installment/detail/";
    /** POST: pay one installment. */
    public static final String installmentsPayUrl = BASE + "installment/pay";
}
