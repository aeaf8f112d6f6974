/*
 * Shows one forum post as a list header with its comments paged below it, and lets a signed-in
 * user comment on the post, reply to a comment or forward the post. The post arrives in the intent
 * and the list's auto-refresh starts loading; message 1 brings the first page with a fresh copy of
 * the post, message 2 appends later pages, and messages 3 and 4 append a newly sent comment or
 * reply. The flags replyToPost and replyTarget, set before sending, pick which request is built.
 * The reply bar is shown only while the soft keyboard is up, and leaving by either back path
 * broadcasts the current post so other screens can update.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsCommentAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsCommentRequest;
import com.alvovik.educationarea.business.request.BbsReplyReq;
import com.alvovik.educationarea.business.response.BbsDetailResp;
import com.alvovik.educationarea.logic.CreateImgLayout;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.BbsCommObj;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.ReSizeLayout;
import com.alvovik.educationarea.widget.SoftKeyboardListener;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class BbsDetailActivity extends BaseActivity implements View.OnClickListener, SoftKeyboardListener {
	
	private TextView toolbarTitle;
	private ImageView backButton;
	private XListView listView;
	
	private View headerView;
	private TextView headerName;
	private CircleImageView headerAvatar;
	private TextView headerTitle;
	private TextView headerTime;
	private TextView headerBody;
	private LinearLayout headerImages;
	private ImageView forwardButton;
	
	private LinearLayout likesLayout;
	TextView likesCount;
	private LinearLayout replyButton;
	private LinearLayout tagContainer;
	private TextView replyCount;	
	private ImageView likeIcon;
	
	BbsCommentAdapter commentAdapter;
	/**
	 * Starts as the intent's copy, is replaced by the server copy in message 1, has its reply
	 * count raised in message 3 and is broadcast on exit.
	 */
	BbsObj post;
	
	
	/**
	 * True sends the text as a comment on the post; false sends it as a reply to replyTarget,
	 * which must then be non-null.
	 */
	boolean replyToPost;
	/**
	 * One-shot request from the caller to open the keyboard once the first page has loaded;
	 * cleared after use.
	 */
	private boolean openReplyOnLoad;
	BbsCommObj replyTarget;
	private CreateImgLayout imageLayout;
	
	LinearLayout forwardLayout;
	ImageView forwardImage;
	TextView forwardTitle;
	TextView forwardBody;
	
	/**
	 * Reports the keyboard being shown or hidden through onSoftKeyboardShown.
	 */
	private ReSizeLayout resizeLayout;
	private RelativeLayout contentLayout;
	private RelativeLayout replyLayout;
	EditText replyInput;
	private TextView sendButton;
	private TagCreator tagCreator = new TagCreator();
	
	@Override
	public int getContentView() {
		return R.layout.main_bbs_detail;
	}
	
	@Override
	public void initView() {
		imageLayout = new CreateImgLayout(this);
		resizeLayout = (ReSizeLayout) findViewById(R.id.detail_refresh_layout_resize);
		contentLayout = (RelativeLayout) findViewById(R.id.detail_refresh_layout_content);
		replyLayout = (RelativeLayout) findViewById(R.id.bbs_reply_input_layout);
		replyInput = (EditText) findViewById(R.id.item_main_bbs_reply_input_layout_input);
		sendButton = (TextView) findViewById(R.id.item_main_bbs_comm_reply_button);
		forwardButton = (ImageView) findViewById(R.id.detail_refresh_layout_base_share);
		toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
		backButton = (ImageView) findViewById(R.id.toolbar_back);
		listView = (XListView) findViewById(R.id.student_bbs_detail_list);
		// Load-more stays off until a page of at least 10 comments arrives.
		listView.setPullLoadEnable(false);
		
		resizeLayout.setListener(this);
		
		// Builds the header views, replyButton among them, so initView must run before initEvent
		// binds that button and before initData adds the header.
		initHeader();
	}

	@Override
	public void initData() {
		post = (BbsObj) getIntent().getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY");
		openReplyOnLoad = getIntent().getBooleanExtra("INTENT_STUDENT_BBS_DETAIL_IS_REPLEY_KEY", false);
		commentAdapter = new BbsCommentAdapter(this, handler);
		// The header is added before setAdapter, the order list views expect for header views.
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(true);
		listView.setAdapter(commentAdapter);
		// Starts the first load; the header stays hidden until message 1 fills it.
		listView.aotuRefresh();
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		listView.setOnItemClickListener(new DetailCommentClickListener(this));
		listView.setXListViewListener(new DetailRefreshListener(this));
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// First page: the server copy replaces the post and the header is refilled before the
			// comment list is reset.
			BbsDetailResp popResp = (BbsDetailResp) msg.obj;
			post = popResp.getPost();
			fillHeader();
			showComments(popResp.getSuccess(), true);
			break;
		case 2:
			// Later page: comments are appended without clearing.
			BbsDetailResp pocResp = (BbsDetailResp) msg.obj;
			showComments(pocResp.getSuccess(), false);
			break;
		case 3:
			// A comment on the post was accepted: the shown reply count is raised locally, the
			// comment is appended and the input cleared.
			BbsCommObj repspObj = (BbsCommObj) msg.obj;
			//帖子评论数
			post.setReply(post.getReply()+1);
			replyCount.setText(post.getReply()+"");
			
			ToastUtils.toastshort(getApplicationContext(), getResources().getString(R.string.bbs_comment_comment_success));
			//增加评论信息
			commentAdapter.getDataList().add(repspObj);
			commentAdapter.notifyDataSetChanged();
			//下面重置状态
			replyInput.setText("");;
			closeProgressDialog();
			break;
		case 4:
			// Reply to a comment: appended as in message 3, but the post's reply count is left
			// unchanged.
			BbsCommObj respObj = (BbsCommObj) msg.obj;
			//增加评论信息
			commentAdapter.getDataList().add(respObj);
			commentAdapter.notifyDataSetChanged();
			//下面重置状态
			replyInput.setText("");;
			closeProgressDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * clear is true for the first page and false for later pages, which also picks the toast shown
	 * when nothing comes back. A page of fewer than 10 items turns load-more off, e.g. 7 comments
	 * turn it off and 10 keep it on; a last page of exactly 10 leaves it on, so the next pull gets
	 * an empty page and only the toast.
	 */
	private void showComments(ArrayList<BbsCommObj> objList, boolean clear) {
		if (clear) {
			commentAdapter.getDataList().clear();
			commentAdapter.notifyDataSetChanged();
		}
		if (objList == null || objList.size() == 0) {
			ToastUtils.toastLong(this, clear ? getString(R.string.bbs_default_comment_count) : getString(R.string.bbs_default_comment_count_sure));
		}else{
			commentAdapter.getDataList().addAll(objList);
			commentAdapter.notifyDataSetChanged();
			if(objList.size() < 10){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		// The keyboard may open on request only after a first-page load, and the flag is then
		// cleared so later refreshes don't reopen it.
		if (clear) {
			if (openReplyOnLoad) {
				replyToPost = true;
				showKeyboard(replyInput);
				openReplyOnLoad = false;
			}
		}else {
			listView.resetFooterHeight();
		}
		// The refresh indicator and progress dialog are closed on every path, an empty result
		// included.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			broadcastChangesAndFinish();
			break;
		// Replying needs a login; otherwise tokenInvalid handles it.
		case R.id.item_main_bbs_reply_button:
			if(isLogin()){
				replyToPost = true;
				showKeyboard(replyInput);
			}else{
				tokenInvalid();
			}
			break;
		case R.id.item_main_bbs_comm_reply_button:
			// The input is trimmed, so text made only of whitespace is rejected.
			String replyString = replyInput.getText().toString().trim();
			if (replyString.equals("")) {
				ToastUtils.toastshort(this, getResources().getString(R.string.bbs_comment_input_null_error));
			}else{
				hideKeybroad(replyInput);
				if (replyToPost) {
					// Local copy of the new comment: no id yet, the saved user id, name and
					// avatar, creation time in seconds, level 0 and no quoted target.
					BbsCommObj  respObj =new BbsCommObj(null, post.get_id(), replyString, System.currentTimeMillis()/1000, AppPreferences.getInstance(this).getString("USER_ID"), AppPreferences.getInstance(this).getString("USER_NAME"), AppPreferences.getInstance(this).getString("USER_HEAD_IMG"), 0, null);
					new BbsCommentRequest(this, handler, ApiUrls.createReplyUrl, 
							3, 
							new BbsReplyReq(replyString, post.getUser_id(), post.get_id(),post.get_id()),respObj);
				}else{
					// Copies the target with its own quoted target set to null, so the nested
					// object is one level deep.
					BbsCommObj respReplyTarget = new BbsCommObj(replyTarget.get_id(), replyTarget.getPost_id(), replyTarget.getBody(), replyTarget.getCreated(), replyTarget.getUser_id(), replyTarget.getName(), replyTarget.getAvatar_file_id(), replyTarget.getLevel(), null);
					BbsCommObj respObj =new BbsCommObj(null, post.get_id(), replyString, System.currentTimeMillis()/1000, AppPreferences.getInstance(this).getString("USER_ID"), AppPreferences.getInstance(this).getString("USER_NAME"), AppPreferences.getInstance(this).getString("USER_HEAD_IMG"), 0, respReplyTarget);
					new BbsCommentRequest(this, handler, ApiUrls.createReplyUrl, 
							4, 
							new BbsReplyReq(replyString,replyTarget.getUser_id(), replyTarget.getPost_id(),replyTarget.get_id()),respObj);
				}
			
			}
			break;
		case R.id.detail_refresh_layout_base_share:
			if (isLogin()) {
				// A zero is_delete blocks forwarding with a toast saying the original post was
				// deleted; otherwise BbsRelayActivity starts with request code 1.
				if(post.getIs_delete() != 0){
					Intent intent = new Intent(this, BbsRelayActivity.class);
					intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", post);
					startActivityForResult(intent, 1);
				}else{
					ToastUtil.showToast(this, "此原帖已被删除，不能再次转发！");
				}
				
			} else {
				tokenInvalid();
			}
			break;
		default:
			break;
		} 
	}
	
	private void initHeader(){
		getLayoutInflater();
		headerView = LayoutInflater.from(this).inflate(R.layout.include_bbs_comment_detail_body, null);
		// Hidden until fillHeader has data, so an empty header isn't shown while loading.
		headerView.setVisibility(View.GONE);
		headerName = (TextView) headerView.findViewById(R.id.comment_detail_name);
		headerAvatar = (CircleImageView) headerView.findViewById(R.id.comment_detail_avatar);
		headerTitle = (TextView) headerView.findViewById(R.id.include_main_bbs_title);
		headerTime = (TextView) headerView.findViewById(R.id.item_main_bbs_top_time);
		headerBody = (TextView) headerView.findViewById(R.id.include_main_bbs_body);
		tagContainer = (LinearLayout) headerView.findViewById(R.id.item_main_bbs_tag_layout);
		
		
		likeIcon = (ImageView) headerView.findViewById(R.id.item_main_bbs_likes);
		likesLayout = (LinearLayout) headerView.findViewById(R.id.item_main_bbs_likes_layout);
		likesCount = (TextView) headerView.findViewById(R.id.item_main_bbs_likes_count);
		replyButton = (LinearLayout) headerView.findViewById(R.id.item_main_bbs_reply_button);
		replyCount = (TextView) headerView.findViewById(R.id.item_main_bbs_reply_count);
		headerImages = (LinearLayout) headerView.findViewById(R.id.image_container);
		
		forwardLayout = (LinearLayout) headerView.findViewById(R.id.item_main_include_bbs_share_layout);
		forwardImage=(ImageView) headerView.findViewById(R.id.item_main_include_bbs_share_image);
		forwardTitle=(TextView) headerView.findViewById(R.id.item_main_include_bbs_share_title);
		forwardBody=(TextView) headerView.findViewById(R.id.item_main_include_bbs_share_body);
	}
	
	/**
	 * Sends the current post, including any reply count raised here, before closing.
	 */
	private void broadcastChangesAndFinish(){
		Intent receiverIntent = new Intent("BROADCAST_BBS_REPLY_LIKES_ACTIVITY");
		receiverIntent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", post);
		sendBroadcast(receiverIntent);
		finish();
	}
	 
	/**
     * 软键盘由收起到弹出
     */
    void showKeyboard(EditText et) {
    	//跟文本输入框获得焦点
    	et.requestFocus();
    	//拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //切换软键盘显示状态
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * 收起软键盘
     */
    public void hideKeybroad(EditText editText ){

        if(editText != null){
            // Uses the input's window token; a null input is ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    @Override
    public void onSoftKeyboardShown(final boolean shown,final int hight) {
    	Logger.D("onSoftKeyboardShown:"+shown);
    	if (shown) {
			replyLayout.setVisibility(View.VISIBLE);
		}else {
			replyLayout.setVisibility(View.GONE);
		}
    }
	
	@Override
	public void failureOperation(Object object) {
		super.failureOperation(object);
		// Stops the pull indicator after the base failure handling, so a failed load doesn't leave
		// the list refreshing.
		listView.aotuRefreshComplete();
		
	}
	
	/**
	 * A post whose forward object has a non-null id shows a card with the original's title, body
	 * and first image, and its own body and image row are cleared; any other post shows its own
	 * body and images.
	 */
	private void fillHeader(){
		String string=null;
		if(post.getBbsForwardObj()!=null&&post.getBbsForwardObj().get_id()!=null){
			forwardLayout.setVisibility(View.VISIBLE);
			headerBody.setVisibility(View.GONE);
			imageLayout.createImg(null, headerImages);
			forwardTitle.setText(post.getBbsForwardObj().getTitle());
			forwardBody.setText(post.getBbsForwardObj().getBody());
			if (post.getBbsForwardObj().getImages() != null && post.getBbsForwardObj().getImages().length>0) {
				string = post.getBbsForwardObj().getImages()[0];
			}
			display(forwardImage, this, ApiUrls.fileDownloadUrl+string, R.drawable.wms_square, 0);
		}else{
			forwardLayout.setVisibility(View.GONE);
			headerBody.setVisibility(View.VISIBLE);
			headerBody.setText(post.getBody());
			imageLayout.createImg(post.getImages(), headerImages);
		}
		// created is in seconds; multiplying by 1000L makes the product long, so values above
		// about 2,147,483 seconds don't overflow int.
		headerTime.setText(TimeUtil.getBbsListTime(post.getCreated()*1000L));
		headerName.setText(post.getName());
		Logger.D("deatil_header_name:"+headerName.getText().toString());
		headerTitle.setText(post.getTitle());
		replyCount.setText(post.getReply()+"");
		likesCount.setText(post.getLikes()+"");
		display(headerAvatar, this, ApiUrls.fileDownloadUrl+post.getAvatar_file_id(), R.drawable.login_head_default,2);
		headerView.setVisibility(View.VISIBLE);
		// The like and forward listeners are bound only once the header is filled; forwarding from
		// the card needs a non-zero is_delete, as in onClick.
		likesLayout.setOnClickListener(new DetailLikeClickListener(BbsDetailActivity.this));
		
		if (post.getIs_delete() != 0) {
			forwardLayout.setOnClickListener(new DetailShareClickListener(BbsDetailActivity.this));
		}
		tagCreator.createTag(this, post.getLabel_id(), tagContainer);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.D("onKeyDown:"+keyCode);
		// The back key takes the same path as the toolbar back button and returns true, so the
		// default handling doesn't close the screen without the broadcast.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Logger.D("onKeyDown:执行了");
			broadcastChangesAndFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 closes this screen as well; other results are ignored.
		switch (resultCode) {
		case 2:
			finish();
			break;
		default:
			break;
		}
	}

}
