/*
 * Shows an organizer's introduction page: an image pager, the organization's avatar, name, type,
 * rating and description, a list of its activity posts and a list of hot comments. initData reads
 * the Information from the intent and requests the intro data by its user id; handleMessage code 1
 * fills every section and only then makes the top layout visible. The click handler opens chat,
 * more posts, more comments, comment submission and the message board, each built from the loaded
 * response's company, so these actions depend on that response having arrived.
 */
package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ActivityConsAdapter;
import com.alvovik.educationarea.adapter.HotCommentAdapter;
import com.alvovik.educationarea.adapter.InfoIntroducePagerAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.InformationIntroduceRequest;
import com.alvovik.educationarea.business.request.Information;
import com.alvovik.educationarea.business.response.EducaIntroResp;
import com.alvovik.educationarea.model.ActivityConsObj;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.model.EduconIntroAd;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.message.ChatActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.widget.MaxHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方详细介绍
 *
 */
public class InformationIntroduceActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private TextView consultText; //我要咨询
	
	private ImageView backButton;
	private ViewPager infoViewPager;
	private InfoIntroducePagerAdapter pagerAdapter;
	
	/**
	 * Starts empty and is replaced by the response's ad list in handleMessage.
	 */
	private List<EduconIntroAd> ads = new ArrayList<EduconIntroAd>();
	
	private ImageView orgImage;
	private TextView orgNameText;
	private TextView orgTypeText;
	private RatingBar ratingBar;
	private TextView ratingNumText;
	private TextView introText;
	private TextView cameraText;
	private TextView commText;
	private Information information;
	
	private MaxHeightListView consultList;
	ActivityConsAdapter consultAdapter;
	
	private MaxHeightListView hotCommList;
	private HotCommentAdapter hotCommAdapter;
	/**
	 * Kept after message 1 so onClick can pass the company to the screens it opens; it stays null
	 * until then.
	 */
	private EducaIntroResp introResp;
	
	private RelativeLayout moreCommTag;
	private RelativeLayout moreConsultTag;
	private LinearLayout topLayout;
	
	
	@Override
	public int getContentView() {
		return R.layout.activity_information_introduce;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		consultText = (TextView) findViewById(R.id.title);
		infoViewPager = (ViewPager) findViewById(R.id.info_viewpager);
		orgImage = (ImageView) findViewById(R.id.organizationImg);
		orgNameText = (TextView) findViewById(R.id.organizationName);
		orgTypeText = (TextView) findViewById(R.id.organizationType);
		ratingBar = (RatingBar) findViewById(R.id.organizationRat);
		ratingNumText = (TextView) findViewById(R.id.organizationRatNum);
		// This lookup replaces the title view assigned to consultText above, so consultText ends
		// up as the consult button that initEvent wires.
		consultText = (TextView) findViewById(R.id.immeConsult);
		introText = (TextView) findViewById(R.id.organizationIntro);
		cameraText = (TextView) findViewById(R.id.infoIntro_camera);
		commText = (TextView) findViewById(R.id.infoIntro_comm);
		consultList = (MaxHeightListView) findViewById(R.id.activityConsult_list);
		hotCommList = (MaxHeightListView) findViewById(R.id.hotcomm_list);
		moreCommTag = (RelativeLayout) findViewById(R.id.moreComm_tag);
		moreConsultTag = (RelativeLayout) findViewById(R.id.moreConsult_tag);
		topLayout = (LinearLayout) findViewById(R.id.educon_intro_toplinear);
		
		// The top section is hidden, though it keeps its space, until handleMessage has filled it.
		topLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initData() {
		// The caller must supply an Information under this key; its name titles the page and its
		// user id selects the organizer.
		information = (Information)getIntent().getSerializableExtra("INTENT_INFORMATION");
		titleText.setText(information.getName());
		
		consultAdapter = new ActivityConsAdapter(this);
		consultList.setAdapter(consultAdapter);
		hotCommAdapter = new HotCommentAdapter(this);
		hotCommList.setAdapter(hotCommAdapter);
		
		//网络请求
		LogUtil.logInfo("mInformation:" + information);
        final String url = ApiUrls.ORGANIZATION_INTRO_URL + information.getUserId();
        // The final argument 1 is the message code that handleMessage handles as the intro
        // result.
        new InformationIntroduceRequest(this, handler, url, true, 1);
	}

	@Override
	public void initEvent() {
		consultText.setOnClickListener(this);
		cameraText.setOnClickListener(this);
		commText.setOnClickListener(this);
		moreCommTag.setOnClickListener(this);
		moreConsultTag.setOnClickListener(this);
		backButton.setOnClickListener(this);
		consultList.setOnItemClickListener(new IntroduceItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				introResp = (EducaIntroResp)msg.obj;
				// getNews() is used here and in the loop below, so the response is expected to
				// carry a non-null news list.
				LogUtil.logInfo("mEducaIntroResp.getNews().size():" + introResp.getNews().size());
				
				//广告栏设置
				ads = introResp.getAd();
				// A new pager adapter is built from the response's ads each time the intro
				// arrives.
				pagerAdapter = new InfoIntroducePagerAdapter(this, ads);
				infoViewPager.setAdapter(pagerAdapter);
				
				//机构信息设置
				EducaCompanyObj company = introResp.getCompany();
				// The avatar URL is FILE_URL followed by the company's avatar file id.
				String imageId = ApiUrls.FILE_URL + company.getAvatar_file_id();
				ImageLoader.getInstance().displayImage(imageId, orgImage, getDisplayImageOptions(R.drawable.icon_default_img));
				orgNameText.setText(company.getName());
				// Only type 1 sets the type label; any other type leaves the text the layout gives
				// it.
				if(company.getType() == 1)
					orgTypeText.setText(getResources().getString(R.string.education_orginaze));
				ratingBar.setRating(company.getLevel());
				ratingNumText.setText(company.getLevel() + "");
				
				//有无简介的分别处理
				if(company.getAbout() == null || company.getAbout().equals(""))
					introText.setVisibility(View.GONE);
				introText.setText(company.getAbout());
				
				// The response gives the organizer's avatar id, name and type only once, on the
				// company, so each post is stamped with them before it is added to the list.
				for(ActivityConsObj item : introResp.getNews())
				{
					item.setItemAcCon_img(company.getAvatar_file_id());
					item.setItemAcCon_name(company.getName());
					item.setItemAcCon_type(company.getType());
				}
				// Posts and comments are appended to the adapters' lists; the lists are not
				// cleared first.
				consultAdapter.getDataList().addAll(introResp.getNews());
				consultAdapter.notifyDataSetChanged();
				
				hotCommAdapter.getDataList().addAll(introResp.getComment());
				hotCommAdapter.notifyDataSetChanged();
				
				// Shown only now, after every section has its data, so the user does not see empty
				// fields.
				topLayout.setVisibility(View.VISIBLE);
				closeProgressDialog();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			// Opens chat with the company's teacher id, name and avatar id, marked as a
			// consultation through setIsZX(true), and started for a result with request code 0.
			case R.id.immeConsult: //机构详情中的立即咨询
				//先启动聊天界面
				Intent intent = new Intent(InformationIntroduceActivity.this, ChatActivity.class);
				ToChatObj it = new ToChatObj(introResp.getCompany().getTeacher_id(), introResp.getCompany().getName(), 0, introResp.getCompany().getAvatar_file_id());
				it.setIsZX(true);
				intent.putExtra("INTENT_TOCHAT_OBJ_KEY", it);
				
				startActivityForResult(intent, 0);
				break;
			// This screen and the next three all receive the company under the same extra key.
			case R.id.moreConsult_tag: //更多activity
				Intent intent_moreAc = new Intent(InformationIntroduceActivity.this, EduConActConActivity.class);
				intent_moreAc.putExtra("INTENT_MORE_ACTIVIYT_CONSULT", introResp.getCompany());
				startActivity(intent_moreAc);
				break;
			case R.id.moreComm_tag: //更多热点评论
				Intent intent_moreHotComm = new Intent(InformationIntroduceActivity.this, EduConCommActivity.class);
				intent_moreHotComm.putExtra("INTENT_MORE_ACTIVIYT_CONSULT", introResp.getCompany());
				startActivity(intent_moreHotComm);
				break;
			// Unlike the other company screens, this one also receives a true
			// INTENT_IS_SUBMIT_COMM flag.
			case R.id.infoIntro_camera: //评论
				Intent intent_camera = new Intent(InformationIntroduceActivity.this, EduconSuCameraActivity.class);
				intent_camera.putExtra("INTENT_MORE_ACTIVIYT_CONSULT", introResp.getCompany());
				intent_camera.putExtra("INTENT_IS_SUBMIT_COMM", true);
				startActivity(intent_camera);
				break;
			case R.id.infoIntro_comm:  //留言板
				Intent intent_comm = new Intent(InformationIntroduceActivity.this, EduConSubCommActivity.class);
				intent_comm.putExtra("INTENT_MORE_ACTIVIYT_CONSULT", introResp.getCompany());
				startActivity(intent_comm);
				break;
		}
	}
}
