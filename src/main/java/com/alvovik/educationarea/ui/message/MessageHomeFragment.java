package com.alvovik.educationarea.ui.message;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.MessageAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ChatObj;
import com.alvovik.educationarea.model.MessageObj;
import com.alvovik.educationarea.model.NewFriendObj;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.model.RecentMsgObj;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.MDeleteDialog;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.ToastUtil;

/**
 * 消息中心Fragment
 */
public class MessageHomeFragment extends BaseFragment implements View.OnClickListener {
	private ImageView backButton;
	private ImageView addButton;
	private RelativeLayout topLayout;
	private ImageView searchButton;
	private XListView listView;
	private View popupView;
    private LinearLayout headerLayout;//消息头View；
	private TextView addGroupView;
	private TextView addFriendsView;
	private TextView disturbanceView;
	NoticeObj pushNotice;
	MDeleteDialog deleteDialog;
	int userRole;
	int clickedPosition;
	String readyId;
	int readyType;
	private CircleImageView headerAvatar;
	int selectedPosition;
	private TextView headerTitle;
	private TextView headerBody;
	private TextView headerTime;
	private TextView headerUnreadNum;
	private View headerView;
	private MessageReceiver messageReceiver;
	private MessageCountListener countListener;
	int readyState;
	MessageAdapter messageAdapter;

	/**
	 * 为true时不累计未读消息数；
	 */
	Boolean notShowReadyNum;
	private static final int TYPE_USER_CHAT = 2;// 用户聊天
	private static final int TYPE_NEW_FRIEND = 3;// 新朋友
	private static final int TYPE_GROUP_REMOVED = 4;// 移除群组 或者 删除群组
	private static final int TYPE_NOTICE = 5;// 系统消息

	/**
	 * 消息未读状态
	 */
	public static final int MSG_CLEAR_UNREAD = 6;
	/**
	 * 删除群
	 */
	public static final int MSG_DELETE_GROUP = 7;

	/**
	 * 长按删除项目
	 */
	public static final int MSG_DELETE_ITEM = 8;

	/**
	 * 注册用户 首次登陆时
	 */
	public static final int MSG_FIRST_REGISTER = 9;

	/**
	 * 获取内容视图
	 */
	@Override
	public int getContentView() {

		return R.layout.fragment_message;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initView(View view) {

		backButton = ((ImageView) view.findViewById(R.id.back));
		addButton = ((ImageView) view.findViewById(R.id.add));
		topLayout = ((RelativeLayout) view.findViewById(R.id.rela_top));
		searchButton = ((ImageView) view.findViewById(R.id.research));
		listView = ((XListView) view.findViewById(R.id.listview));
		listView.setPullLoadEnable(false);
		initHeaderView();
		initPopupWindow();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		userRole=SharedPrefs.getInstance(getActivity()).getInt("role");
		registerReceivers();
		listView.addHeaderView(headerView);
		messageAdapter = new MessageAdapter(getActivity(), handler, this);
		listView.setAdapter(messageAdapter);
		listView.aotuRefresh();

	}

	/**
	 * 初始化事件
	 */
	@Override
	public void initEvent() {
		addGroupView.setOnClickListener(this);
		addFriendsView.setOnClickListener(this);
		disturbanceView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		listView.setXListViewListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 2) {
			LogUtil.logInfo("查看新朋友成功");
			for (Iterator<MessageObj> iterator = messageAdapter.getDataList()
					.iterator(); iterator.hasNext();) {
				MessageObj type = iterator.next();
				if (type.getType() == 3) {
					type.setCount(0);
					break;
				}
			}
			messageAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		RecentMsgObj recentMsgObj = null;
		switch (msg.what) {
			case 1:
				recentMsgObj = (RecentMsgObj) msg.obj; // 返回数据
				messageAdapter.getDataList().clear();
				if (recentMsgObj != null) {
					if (recentMsgObj.getMessageObjs() != null
							&& recentMsgObj.getMessageObjs().size() > 0) {
						messageAdapter.getDataList().addAll(
								recentMsgObj.getMessageObjs());
					}

					LogUtil.logInfo("recentMsgObj.getPushNoticeObj():"
							+ pushNotice);
					if (pushNotice != null) {
						pushNotice = recentMsgObj.getPushNoticeObj();
						LogUtil.logInfo("recentMsgObj.getPushNoticeObj():"+pushNotice.getCount());
						recentMsgObj.getPushNoticeObj();
					}

					refreshHeader(false);
				}
				messageAdapter.notifyDataSetChanged();
				listView.aotuRefreshComplete();
				break;
			case 2:
				boolean exist = false;
				ChatObj mChatObj = (ChatObj) msg.obj;// 接收到的消息
				int userid=0;
				for (userid = 0; userid < messageAdapter.getDataList().size(); userid++) {
					MessageObj messageObj = messageAdapter.getDataList().get(
							userid);
					if (messageObj.getType() == 2) {
						if (messageObj.getFrom_user_id().equals(
								mChatObj.getFrom_user_id())) {
							exist = true;
							LogUtil.logInfo("userid=="+userid);
							break;
						}
					}
				}
				// 更新数据
				if (exist){
					// 更新已有的会话，并将其显示在第一行。
				    MessageObj mMessageObj = messageAdapter.getDataList().get(
							             userid);
					// 将消息的相关数据进行更新
					if(notShowReadyNum==true)
					{
						mMessageObj.setCount(0);
					}
					else {
						mMessageObj.setCount(mMessageObj.getCount() + 1);
					}

					mMessageObj.set_id(mChatObj.getFrom_user_id());
					mMessageObj.setFrom_user_id(mChatObj.getFrom_user_id());
					mMessageObj.setAvatar_thumb_file_id(mChatObj
							.getAvatar_thumb_file_id());
					mMessageObj.setType(2);
					mMessageObj.setMessage(mChatObj.getBody());
					mMessageObj.setName(mChatObj.getFrom_user_name());
					mMessageObj.setModified(mChatObj.getCreated());

					if (mChatObj.getMessage_type().equals("text")) {
						mMessageObj.setMessage_type(1);
					} else if (mChatObj.getMessage_type().equals("image")) {
						mMessageObj.setMessage_type(2);
					} else if (mChatObj.getMessage_type().equals("voice")) {
						mMessageObj.setMessage_type(3);
					} else if (mChatObj.getMessage_type().equals("emoticon")) {
						mMessageObj.setMessage_type(2);
					}
					LogUtil.logInfo("kankan" + userid);
					messageAdapter.getDataList().remove(userid);
					messageAdapter.getDataList().add(0, mMessageObj);
				}else{
					//插入一条新的数据
					int chatMessageType = 0;
					if (mChatObj.getMessage_type().equals("text")) {
						chatMessageType = 1;

					} else if (mChatObj.getMessage_type().equals("image")) {
						chatMessageType = 2;
					} else if (mChatObj.getMessage_type().equals("voice")) {
						chatMessageType = 3;
					}
					messageAdapter.getDataList().add(
							0,
							new MessageObj(mChatObj.getFrom_user_id(), mChatObj
									.getAvatar_thumb_file_id(), 2, mChatObj
									.getBody(), mChatObj.getTo_group_id(),
									mChatObj.getTo_group_name(), mChatObj
									.getFrom_user_name(), mChatObj
									.getCreated(), chatMessageType,1));
				}
				messageAdapter.notifyDataSetChanged();
				break;

			case 3:// 推送群组消息
				LogUtil.logInfo("MessageHomeFragment_PUSH_GROUP_MSG");
				boolean existflag = false;
				ChatObj mChatObjGroup = (ChatObj) msg.obj;// 接收到的消息
				LogUtil.logInfo("MessageHomeFragment_mChatObj.getTo_group_id()："
						+ mChatObjGroup.getTo_group_id());
				int ii = 0;
				for (; ii < messageAdapter.getDataList().size(); ii++) {
					LogUtil.logInfo("ii:" + ii);
					MessageObj messageObj = messageAdapter.getDataList().get(
							ii);
					if (messageObj.getType() == 1) {
						LogUtil.logInfo("MessageHomeFragment_messageObj.getGroup_id()："
								+ messageObj.getGroup_id());

						if (messageObj.getGroup_id().equals(
								mChatObjGroup.getTo_group_id())) {
							existflag = true;
							break;
						}
					}
				}
				LogUtil.logInfo("iikan:" + ii);
				LogUtil.logInfo("messageHomeAdapter.getDataList().size():"
						+ messageAdapter.getDataList().size());

				// 更新数据
				if (existflag) {
					// 更新已有的群会话，并将其显示在第一行。
					MessageObj mMessageObjGroup = messageAdapter.getDataList()
							.get(ii);

					// 将消息的相关数据进行更新
					if(notShowReadyNum==true)
					{
						mMessageObjGroup.setCount(0);
					}
					else {
						mMessageObjGroup.setCount(mMessageObjGroup.getCount() + 1);
					}
					mMessageObjGroup.set_id(mChatObjGroup.getTo_group_id());
					mMessageObjGroup.setFrom_user_id(mChatObjGroup.getFrom_user_id());
					mMessageObjGroup.setAvatar_thumb_file_id(mChatObjGroup
							.getAvatar_thumb_file_id());
					mMessageObjGroup.setType(1);
					mMessageObjGroup.setMessage(mChatObjGroup.getBody());
					mMessageObjGroup.setName(mChatObjGroup.getFrom_user_name());
					mMessageObjGroup.setModified(mChatObjGroup.getCreated());
					if (mChatObjGroup.getMessage_type().equals("text")) {
						mMessageObjGroup.setMessage_type(1);
					} else if (mChatObjGroup.getMessage_type().equals("image")) {
						mMessageObjGroup.setMessage_type(2);
					} else if (mChatObjGroup.getMessage_type().equals("voice")) {
						mMessageObjGroup.setMessage_type(3);
					}
					messageAdapter.getDataList().remove(ii);
					messageAdapter.getDataList().add(0, mMessageObjGroup);

				}
				else {

					LogUtil.logInfo("执行了没有:" + ii);

					int ChatMessageType = 0;
					if (mChatObjGroup.getMessage_type().equals("text")) {
						ChatMessageType = 1;
					} else if (mChatObjGroup.getMessage_type().equals("image")) {
						ChatMessageType = 2;
					} else if (mChatObjGroup.getMessage_type().equals("voice")) {
						ChatMessageType = 3;
					}
					messageAdapter.getDataList().add(
							0,
							new MessageObj(mChatObjGroup.getFrom_user_id(), mChatObjGroup
									.getAvatar_thumb_file_id(), 1, mChatObjGroup
									.getBody(), mChatObjGroup.getTo_group_id(),
									mChatObjGroup.getTo_group_name(),
									mChatObjGroup.getFrom_user_name(),
									mChatObjGroup.getCreated(), ChatMessageType,1));
				}

				messageAdapter.notifyDataSetChanged();
				break;

			case 4:// 新朋友
				NewFriendObj mNewFriendObj=(NewFriendObj) msg.obj;
				int iii = 0;
				for (iii = 0; iii < messageAdapter.getDataList().size(); iii++) {
					LogUtil.logInfo("ii:" + iii);
					MessageObj messageObj = messageAdapter.getDataList().get(
							iii);
					if (messageObj.getType() == TYPE_NEW_FRIEND) {
						if(notShowReadyNum==true)
						{
							messageObj.setCount(0);
						}
						else{
							messageObj.setCount(messageObj.getCount()+1);
						}
						break;
					}
				}

				if(iii==messageAdapter.getDataList().size())
				{
					MessageObj messageObjAddFirend=new MessageObj();
					messageObjAddFirend.setType(TYPE_NEW_FRIEND);
					messageAdapter.getDataList().add(0,messageObjAddFirend);
				}
				else {
					MessageObj messageNewFriend = messageAdapter.getDataList().get(iii);
					messageAdapter.getDataList().remove(iii);
					messageAdapter.getDataList().add(0, messageNewFriend);
				}
				messageAdapter.notifyDataSetChanged();//更新好友申请列表的显示
				break;


			case TYPE_NOTICE:// 通知列表
				NoticeObj newNotice = (NoticeObj) msg.obj;
				LogUtil.logInfo("UPDATE_READY_ITEM_pushNoticeObj.getCount():"
						+ newNotice.getCount());
				if (null != newNotice) {
					int oldCount = 0;
					if (pushNotice != null) {
						LogUtil.logInfo("UPDATE_READY_ITEM_noticeObj.getCount():"
								+ pushNotice.getCount());
						oldCount = pushNotice.getCount();
					}
					pushNotice = newNotice;
					LogUtil.logInfo("UPDATE_READY_ITEM_notShowReadyNum:"
							+ notShowReadyNum);
					if (notShowReadyNum==true) {

						pushNotice.setCount(0);
						if(countListener!=null) {
							countListener.NoitceCount(0);
						}
					} else {
						pushNotice.setCount(oldCount + 1);
						if(countListener!=null) {
							countListener.NoitceCount(0);
						}
					}

					refreshHeader(false);
				}

				break;

			case MSG_CLEAR_UNREAD:
				LogUtil.logInfo("UPDATE_READY_ITEM:" + readyId);
				if(readyType==4)//将通知消息的未读消息数设置为0；

				{
					if (pushNotice != null) {
						pushNotice.setCount(0);
					}
					headerUnreadNum.setVisibility(View.GONE);
					if(countListener!=null) {
						countListener.NoitceCount(0);
					}
				}
				else {
					for (Iterator<MessageObj> iterator = messageAdapter
							.getDataList().iterator(); iterator.hasNext();) {
						MessageObj type = iterator.next();

						if(type.getType()==1)
						{
							if (type.getGroup_id().equals(readyId)) {
								type.setCount(0);
								break;
							}
						}
						else if(type.getType()==2)
						{
							if (type.getFrom_user_id().equals(readyId)) {
								type.setCount(0);
								break;
							}
						}
						else if(type.getType()==3)
						{
							type.setCount(0);
						}

					}
					messageAdapter.notifyDataSetChanged();
				}


				break;

			case MSG_DELETE_ITEM:

				LogUtil.logInfo("messageHomeAdapter:" + clickedPosition);
				if (clickedPosition == 1) {// 系统通知
					LogUtil.logInfo("messageHomeAdapter.getDataList().get(position):"
							+ clickedPosition);
					pushNotice = null;
					setHeaderHidden(true);

				} else if (clickedPosition > 1) {// 列表项
					messageAdapter.getDataList().remove(clickedPosition - 2);
					messageAdapter.notifyDataSetChanged();
				}
				closeProgressDialog();

				break;
			case MSG_DELETE_GROUP:// 删组
				String groupId = (String) msg.obj;
				LogUtil.logInfo("delete_groupId:" + groupId);
				for (int i = 0; i < messageAdapter.getDataList().size(); i++) {
					MessageObj deleteObj = messageAdapter.getDataList().get(i);
					if (deleteObj.getType() == TYPE_GROUP_REMOVED) {
						if (deleteObj.getGroup_id().equals(groupId)) {
							messageAdapter.getDataList().remove(i);
						}
					}
				}
				messageAdapter.notifyDataSetChanged();
				break;
			case MSG_FIRST_REGISTER:// 第一次注册完成；
				pushNotice = new NoticeObj("0","系统",0L,System.currentTimeMillis()/1000L,
						"欢迎您首次使用示例应用!",5,"",0);
				SharedPrefs.getInstance(getActivity()).save("SHARE_IS_FIRST_REGISTER_OBJ",0);
				LogUtil.logInfo("第一次第一次第一次第一次第一次第一次第一次:");
				refreshHeader(true);
				break;

		default:
			break;
		}
	}




	@Override
	public void failureOperation(Object result) {
		listView.aotuRefreshComplete();
		//请求失败并且为第一次登陆时，创建一个系统消息提示；
		if(SharedPrefs.getInstance(getActivity()).getInt("SHARE_IS_FIRST_REGISTER_OBJ")==1){

			handler.sendEmptyMessage(MSG_FIRST_REGISTER);
		}
		else {
		super.failureOperation(result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			break;
		case R.id.add:
			showPopupWindow(topLayout);
			break;
		case R.id.addGroup:
			popupWindow.dismiss();
			startActivity(new Intent(getActivity(),TempGroupChooseActivity.class));//临时群组选择；
			break;
		case R.id.addFriends:
			popupWindow.dismiss();
			startActivity(new Intent(getActivity(),SearchFriendActivity.class));//搜索好友；

			break;
		case R.id.disturbance:
			popupWindow.dismiss();
			//告诉其他页面，需要静音了；
			SharedPrefs.getInstance(getActivity()).save("SHARE_NOT_DISTURB_MODE",true);
			ToastUtil.toastshort(getActivity(),"勿扰模式已开启");
			break;
		}

	}



	/**
	 * 初始化弹出框
	 */
	private void initPopupWindow() {
		popupView = creatPopupWindow(R.layout.popupwindow_message_home);
		addGroupView = ((TextView) popupView.findViewById(R.id.addGroup)) ;
		addFriendsView = ((TextView) popupView.findViewById(R.id.addFriends)) ;
		disturbanceView = ((TextView) popupView.findViewById(R.id.disturbance)) ;
	}

	/**
	 * 注册消息接收者
	 */
	private void registerReceivers() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter messageFilter = new IntentFilter(
		        "BROADCAST_NEW_MSG_KEY");
		messageFilter.addAction("BROADCAST_READY_MSG_KEY");
		messageFilter.addAction("BROADCAST_EXIT_GROUP");
		messageFilter.setPriority(99);
		getActivity().registerReceiver(messageReceiver, messageFilter);
	}


	@Override
	public void onDestroy() {
		if (messageReceiver != null) {
			getActivity().unregisterReceiver(messageReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 消息头提示View
	 */
	private void initHeaderView() {
		getActivity().getLayoutInflater();
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_msg_home, null);
		headerLayout = (LinearLayout) headerView
				.findViewById(R.id.linear_msg);
		headerAvatar = (CircleImageView) headerView.findViewById(R.id.msg_headImg);
		headerTitle = (TextView) headerView.findViewById(R.id.msg_title);
		headerBody = (TextView) headerView.findViewById(R.id.msg_body);
		headerTime = (TextView) headerView.findViewById(R.id.msg_time);
		headerUnreadNum = (TextView) headerView.findViewById(R.id.msg_num);
		setHeaderHidden(true);
	}

	/**
	 * 更新头部消息状态
	 */
private void refreshHeader(boolean firstRegisterMode) {
		if(pushNotice!=null) {
			setHeaderHidden(false);
			if(firstRegisterMode)//新用户第一次登录
			{
				headerTitle.setText(pushNotice.getTitle());
				headerBody.setText(pushNotice.getContent());
				headerUnreadNum.setVisibility(View.GONE);
			}
			else {
				if (pushNotice.getCount() > 0) {
					headerUnreadNum.setVisibility(View.VISIBLE);
				} else {
					headerUnreadNum.setVisibility(View.GONE);
				}
				headerUnreadNum.setText(pushNotice.getCount() + "");
				switch (pushNotice.getType_id()) {
					case 1:
						headerTitle.setText(getResources().getString(R.string.messageHome_notice));
					case 4:
						headerTitle.setText(getResources().getString(R.string.messageHome_notice));
						break;
					case 2:
						headerTitle.setText(getResources().getString(R.string.messageHome_task_public));
						break;
					default:
						break;
				}
				headerBody.setText(pushNotice.getTitle());
			}
			headerTime.setText(TimeUtil.getBbsListTime(pushNotice.getCreated() * 1000L));
			ImageLoader.getInstance().displayImage(
					ApiUrls.IMAGE_URL
							+ "",
					headerAvatar,
					getDisplayImageOptions(R.drawable.msg_notice));
		}

	}

	/**
	 * 设置头部是否隐藏（隐藏时高度为0）
	 * @param hidden true 隐藏，false 显示
	 */
private void setHeaderHidden(boolean hidden) {
		if (hidden) {
			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) headerLayout
					.getLayoutParams();
			layoutParams.height = 0;

			headerLayout.setLayoutParams(layoutParams);
			listView.invalidate();
		} else {
			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) headerLayout
					.getLayoutParams();
			layoutParams.height = android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;
			headerLayout.setLayoutParams(layoutParams);
			listView.invalidate();
		}
	}

	public void setRegiseter(MessageCountListener countListener){
		this.countListener=countListener;

	}
}
