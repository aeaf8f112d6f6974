/*
 * Lists the user's identities and opens the role-specific editor to create or edit one. initData
 * creates the list and adapter, hides the add button for role 1, and starts IdentityListTask,
 * whose reply arrives as message 35. handleMessage then swaps the contents of the adapter's
 * backing list in place. The add button shows a popup whose entry, like the create button, opens
 * the editor in create mode, while item clicks go to IdentityListItemClickListener. When an editor
 * returns result code 1, the list is fetched again.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.IdentityAdapter;
import com.alvovik.educationarea.business.task.IdentityListTask;
import com.alvovik.educationarea.business.request.IdentityReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份管理显示界面
 */
public class IdentityListActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = IdentityListActivity.class.getSimpleName();
	private ImageView backButton;
	private ImageView addButton;
	private RelativeLayout topLayout;
	private View popupView;//创建身份弹出界面
	private TextView createIdentityView;
	private int role;
	private ListView listView;
	private Button createButton;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled rather than replaced, so
	 * the adapter keeps seeing the same list object.
	 */
	List<IdentityReq> identities ;
	private IdentityAdapter adapter;

	@Override
	public int getContentView() {
		return R.layout.activity_identity_list;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.add);
		topLayout = (RelativeLayout) findViewById(R.id.rela_top);
		listView = (ListView) findViewById(R.id.identity_listview);
		createButton = (Button) findViewById(R.id.btCreateIdentity);
		popupView = creatPopupWindow(R.layout.popupwindow_create_identity);
		createIdentityView = (TextView) popupView.findViewById(R.id.createIdentity);
	}

	@Override
	public void initData() {
		role = SharedPrefs.getInstance(this).getInt("role");
		// Teachers (role 1) get no add button, but the create button stays available.
		if (role == 1) {
			addButton.setVisibility(View.GONE);
		}
		identities = new ArrayList<IdentityReq>();
		adapter = new IdentityAdapter(this, identities);
		listView.setAdapter(adapter);
		// 35 matches the case 35 branch in handleMessage.
		new IdentityListTask(this, handler, 35);
	}

	@Override
	public void initEvent() {
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		createIdentityView.setOnClickListener(this);
		createButton.setOnClickListener(this);
		listView.setOnItemClickListener(new IdentityListItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		closeProgressDialog();
		switch (msg.what) {
		case 35:
			List<IdentityReq> listData = (List<IdentityReq>) msg.obj;
			// A null or empty reply keeps the current entries and only shows a toast.
			if (listData != null && listData.size() > 0) {
				identities.clear();
				identities.addAll(listData);
				adapter.notifyDataSetChanged();
			}else
				ToastUtils.showToast(this, R.string.not_identity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			showPopupWindow(topLayout);
			break;
		case R.id.btCreateIdentity:
		// Both the popup entry and the create button dismiss the popup and open the editor in
		// create mode.
		case R.id.createIdentity:
			popupWindow.dismiss();
			openIdentityEditor(0, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 身份编辑界面跳转
	 * @param type
	 * @param id
	 */
	void openIdentityEditor(int type,String id){
		Intent intent = null;
		// The editor class follows the role: 1 teacher, 2 student, 3 parent.
		switch (role) {
		case 1:
			 intent = new Intent(this,IdOfTeacherActivity.class);
			break;
		case 2:
			intent = new Intent(this,IdOfStudentActivity.class);
			break;
		case 3:
			intent = new Intent(this,IdOfPatriarchActivity.class);
			break;
		default:
			break;
		}
		// Type 0 means create; any other value means edit and passes the id.
		if (type==0) {
			intent.putExtra("INTENT_ID_IS_CREATE_KEY", true);
		} else {
			intent.putExtra("INTENT_ID_IS_CREATE_KEY", false);
			intent.putExtra("INTENT_IDENTITY_ID_KEY", id);
		}
		startActivityForResult(intent, 0);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = new Intent();
		// Only result code 1 triggers a reload, whatever the request code.
		switch (resultCode) {
		case 1:
			new IdentityListTask(this, handler, 35);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
