/*
 * Lets the user pick a role by tapping one of three rows, then passes that role as a number to
 * RegisterActivity. role_type is the state the handlers share: it starts at 1, row taps overwrite
 * it, and Next reads it. Each row tap shows only that row's indicator image. Back opens
 * LoginActivity and finishes this screen. Next leaves this screen on the back stack.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppLogger;

/**
 * 注册页面
 * 
 */
public class RegisterRoleSelect extends BaseActivity implements View.OnClickListener {

	// 角色
	// 老师
	private RelativeLayout		rl_teacher;
	// 学生
	private RelativeLayout		rl_student;
	// 家長
	private RelativeLayout		rl_pairent;
	// 老师
	private ImageView			iv_teacher;
	// 学生
	private ImageView			iv_student;
	// 家長
	private ImageView			iv_pairent;
	// 下一步
	private Button				btnRoleNext;
	// 返回登录
	private ImageView			back;
	/**
	 * Per the onClick cases, 1 is the teacher row, 2 the student row and 3 the parent row. If Next
	 * is pressed before any row tap, 1 is sent.
	 */
	private int 				role_type = 1;
	public final static String TAG = RegisterRoleSelect.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void handleMessage(Message msg) {
	 
	}

  
	@Override
	public void onClick(View arg0) {
		// 选择角色
		switch (arg0.getId()) {
		 
			case R.id.back:
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			case R.id.btnRoleNext:
				AppLogger.debug(TAG, "选择角色" + role_type); 
				Intent intent = new Intent(this, RegisterActivity.class);
				Bundle bundle = new Bundle();
				// The extra is stored under the key "roleType", so the receiving screen must read
				// it under that same key.
				bundle.putInt("roleType", role_type);
				intent.putExtras(bundle);
				startActivity(intent);
				// There is no finish here, so Back from registration returns to this screen with
				// the last choice still held.
				break;

			// Each row case makes exactly one of the three indicators visible, so only one role
			// ever appears selected.
			case R.id.rl_teacher:
				iv_teacher.setVisibility(View.VISIBLE);
				iv_student.setVisibility(View.GONE);
				iv_pairent.setVisibility(View.GONE);
				role_type = 1;
				break;
			case R.id.rl_pairent:
				iv_teacher.setVisibility(View.GONE);
				iv_student.setVisibility(View.GONE);
				iv_pairent.setVisibility(View.VISIBLE);
				role_type = 3;
				break;
			case R.id.rl_student:
				role_type = 2;
				iv_teacher.setVisibility(View.GONE);
				iv_student.setVisibility(View.VISIBLE);
				iv_pairent.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public int getContentView() {

		return R.layout.activity_register_role;
	}

	@Override
	public void initView() {
		rl_pairent = (RelativeLayout) findViewById(R.id.rl_pairent);
		rl_student = (RelativeLayout) findViewById(R.id.rl_student);
		rl_teacher = (RelativeLayout) findViewById(R.id.rl_teacher);
		iv_student = (ImageView) findViewById(R.id.iv_student);
		iv_pairent = (ImageView) findViewById(R.id.iv_pairent);
		iv_teacher = (ImageView) findViewById(R.id.iv_teacher);
		back = (ImageView) findViewById(R.id.back);
		btnRoleNext = (Button) findViewById(R.id.btnRoleNext);
	}
	@Override
	public void initData() {
		// The Back listener is attached here rather than in initEvent. Like initEvent, this needs
		// initView to have run first, or back is null.
		back.setOnClickListener(this);
	}
	@Override
	public void initEvent() {
		rl_pairent.setOnClickListener(this);
		rl_student.setOnClickListener(this);
		rl_teacher.setOnClickListener(this);
		btnRoleNext.setOnClickListener(this);
	}
}
