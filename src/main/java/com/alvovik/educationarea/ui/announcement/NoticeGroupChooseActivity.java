/*
 * Lets the user pick recipient classes, grouped by group. The group list is fetched into a
 * GroupAdapter. A class selection made within a group returns through onActivityResult and is
 * stored on the group at clickedPosition. On back, finishWithResult gathers the classes of every
 * group and returns them with result 2, together with the names of groups flagged as selected. If
 * no class was chosen, it returns RESULT_OK.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.GroupAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.GetGroupListTask;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.model.GroupObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级选择界面
 * 
 * 
 */
public class NoticeGroupChooseActivity extends BaseActivity implements
		View.OnClickListener {
	private ArrayList<ClassObj> selectedClasses;
	/** adapter */
	GroupAdapter groupAdapter;
	/** 被点击的位置 */
	int clickedPosition;

	/** 返回 */
	private ImageView backButton;
	/** 列表 */
	private ListView groupList;
	

	@Override
	public int getContentView() {
		return R.layout.activity_notice_group_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		groupList = (ListView) findViewById(R.id.notice_group_list);
	}

	@Override
	public void initData() {
		groupAdapter = new GroupAdapter(this);
		groupList.setAdapter(groupAdapter);
		// 请求通知班级列表
		requestGroups();
	}

	/**
	 * 请求班级列表
	 */
	private void requestGroups() {
        // Built with code 1, the value handleMessage treats as a list of GroupObj in msg.obj.
        new GetGroupListTask(NoticeGroupChooseActivity.this,NoticeGroupChooseActivity.this.handler,ApiUrls.NOTICE_GROUP_LIST,1);
	}


	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		groupList.setOnItemClickListener(new NoticeGroupChooseItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 1 is handled, and clickedPosition must still point
		// at the group whose classes were being chosen.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				selectedClasses = data.getParcelableArrayListExtra("INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY");
				LogUtil.logInfo("classObjs.size:" + selectedClasses.size());
				// Replaces that group's class list outright rather than merging into it.
				groupAdapter.getDataList().get(clickedPosition)
						.setClassObjs(selectedClasses);
				groupAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List<GroupObj> groups = (List<GroupObj>) msg.obj;
			LogUtil.logInfo("groupBaseResp.getNoticeObjs():" + groups.size());
			// Fetched groups are appended to whatever the adapter already holds.
			groupAdapter.getDataList().addAll(groups);
			groupAdapter.notifyDataSetChanged();
			closeProgressDialog();
			break;
		}
	}

	@Override
	public void failureOperation(Object data) {
		super.failureOperation(data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finishWithResult();
			break;
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.logInfo("NoticeGroupChooseActivity:KeyEvent.KEYCODE_BACK");
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取选择的班级名称
	 * 
	 * @return 以","分隔的已选分组名称
	 */
	private String getSelectedGroupNames() {
		ArrayList<GroupObj> groupObjs = groupAdapter.getDataList();
		StringBuffer classBuffer = new StringBuffer();
		String className = "";
		// Only groups whose isSeleced flag is set contribute; their names are joined with commas
		// and the last comma is cut, so "A,B," becomes "A,B". A null or empty list yields "".
		if (groupObjs != null && groupObjs.size() > 0) {
			for (int i = 0; i < groupObjs.size(); i++) {
				if (groupObjs.get(i).isSeleced()) {
					classBuffer.append(groupObjs.get(i).getName() + ",");
				}
			}
			String classe = classBuffer.toString();
			className = classe.substring(0, classe.length()-1);
		}
		return className;
	}

	/**
	 * 结束Activity并返回结果
	 */
	private void finishWithResult() {
		boolean isSelected = false;
		ArrayList<ClassObj> rClass =  collectSelectedClasses();
		// Selection is judged by the classes collected, not by the group flags that
		// getSelectedGroupNames reads.
		if (rClass.size() > 0) {
			isSelected = true;
		}
		if (isSelected) {
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra(
					"INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY",
					rClass);
			String allClassName = getSelectedGroupNames();
			intent.putExtra(
					"INTENT_NOTICE_GROUPCHOOSE_CLASS_KEY",
					allClassName);
			NoticeGroupChooseActivity.this.setResult(
					2, intent);
		} else {
			// RESULT_OK matches neither case in NoticeEditActivity's onActivityResult, so the
			// caller's recipients stay as they were.
			NoticeGroupChooseActivity.this.setResult(RESULT_OK);
		}
		finish();
	}
	/**
	 * 将所有选择的班级重新组合成数组
	 * @return 所有分组中已选的班级
	 */
	private ArrayList<ClassObj> collectSelectedClasses() {
		ArrayList<ClassObj> reselectedClasses = new ArrayList<ClassObj>();
		for (GroupObj group : groupAdapter.getDataList()) {
			// Groups with a null or empty class list are skipped; the rest are added in adapter
			// order, so a class held by two groups appears twice.
			if (group.getClassObjs()==null || group.getClassObjs().size()<=0) {
				continue;
			}
			reselectedClasses.addAll(group.getClassObjs());
		}
		return reselectedClasses;
	}

}
