/*
 * Lists the app's feature introductions, built from two parallel string-array resources into
 * AboutInfo items held by an AboutInfoAdapter. Item taps are handed to an AboutItemClickListener,
 * and the back button closes the page.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.AboutInfoAdapter;
import com.alvovik.educationarea.model.AboutInfo;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 功能介绍页面
 */
public class AboutSystemInfo  extends BaseActivity implements View.OnClickListener{

	private ListView aboutSystemListView;//系统功能介绍列表控件
	private ImageView backButton;//返回按钮
	AboutInfoAdapter aboutAdapter;

	@Override
	public int getContentView() {
		return R.layout.activity_about_system;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		aboutSystemListView = (ListView) findViewById(R.id.about_system_listview);
	}

	@Override
	public void initData() {
		// 每个条目标题
		String[] itemTitleArray  = getResources().getStringArray(R.array.about_name);
		// 每个条目内容
		String[] itemContentArray = getResources().getStringArray(R.array.about_content);
		aboutAdapter = new AboutInfoAdapter(this);//功能介绍列表控件的适配器
		// Titles and contents are paired by index, so the content array needs at least as many
		// entries as the title array or the loop throws ArrayIndexOutOfBoundsException; extra
		// contents are ignored.
		for(int i = 0 ; i < itemTitleArray.length ; i++){
			//获取每个条目的标题、内容和序号并放到AboutInfo对象中
			aboutAdapter.getDataList().add(new AboutInfo(itemTitleArray[i],itemContentArray[i],i + 1));
		}
		// The list is filled before the adapter is attached, so it draws with every item the first
		// time; numbering starts at 1, so the third title gets number 3.
		aboutSystemListView.setAdapter(aboutAdapter);
		//功能介绍列表条目的点击监听器
		aboutSystemListView.setOnItemClickListener(new AboutItemClickListener(AboutSystemInfo.this));
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 功能：控件的点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back://返回按钮点击
			finish();
			break;
		}
	}
}
