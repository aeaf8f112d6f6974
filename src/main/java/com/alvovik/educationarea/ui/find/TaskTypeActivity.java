/*
 * Subject picker. It fills a TaskTypeAdapter with nine fixed subjects, each with a numeric id, a
 * label and an icon, and returns the tapped one to the caller through TaskTypeItemClickListener.
 * Back closes it without a result.
 */
package com.alvovik.educationarea.ui.find;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.TaskTypeAdapter;
import com.alvovik.educationarea.model.TaskTypeObj;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 作业发布种类页面
 */
public class TaskTypeActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView backButton;
    
    private ListView listView;
    
    /**
     * Package-visible so TaskTypeItemClickListener can read the picked item from it.
     */
    TaskTypeAdapter adapter;
    
    @Override
    public int getContentView()
    {
        return R.layout.activity_task_type;
    }
    
    @Override
    public void initView()
    {
        backButton = (ImageView) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listview);
    }
    
    @Override
    public void initData()
    {
        // Items are added after the adapter is set, which works because notifyDataSetChanged runs
        // once all nine are in.
        adapter = new TaskTypeAdapter(this);
        listView.setAdapter(adapter);
        /** 语文 */
        adapter.getDataList().add(
            new TaskTypeObj(1, getResources().getString(
                R.string.taskpub_type_language),
                R.drawable.taskpub_language));
        /** 数学 */
        adapter.getDataList().add(
            new TaskTypeObj(2, getResources().getString(
                R.string.taskpub_type_math),
                R.drawable.taskpub_math));
        /** 英语 */
        adapter.getDataList().add(
            new TaskTypeObj(3, getResources().getString(
                R.string.taskpub_type_english),
                R.drawable.taskpub_english));
        /** 物理 */
        adapter.getDataList().add(
            new TaskTypeObj(4, getResources().getString(
                R.string.taskpub_type_physics),
                R.drawable.taskpub_physics));
        /** 化学 */
        adapter.getDataList().add(
            new TaskTypeObj(5,
                getResources().getString(R.string.taskpub_type_chemistry),
                R.drawable.taskpub_chemistry));
        /** 生物 */
        adapter.getDataList().add(
            new TaskTypeObj(6,
                getResources().getString(R.string.taskpub_type_biology),
                R.drawable.taskpub_biology));
        /** 地理 */
        adapter.getDataList().add(
            new TaskTypeObj(7,
                getResources().getString(R.string.taskpub_type_geography),
                R.drawable.taskpub_geography));
        /** 历史 */
        adapter.getDataList().add(
            new TaskTypeObj(8, getResources().getString(
                R.string.taskpub_type_history),
                R.drawable.taskpub_history));
        /** 政治 */
        adapter.getDataList().add(
            new TaskTypeObj(9,
                getResources().getString(R.string.taskpub_type_political),
                R.drawable.taskpub_political));
        // A single notification after the whole list is built redraws the ListView once.
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void initEvent()
    {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new TaskTypeItemClickListener(this));
    }
    
    /**
     * This screen starts no requests, so no message code is handled.
     */
    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            default:
                break;
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Finishing here sets no result, so the caller gets result code 0 and keeps its current
        // subject.
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            
            default:
                break;
        }
    }
    
}
