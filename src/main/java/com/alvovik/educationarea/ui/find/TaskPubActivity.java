/*
 * Shows a paged list of tasks from a teacher or student endpoint, chosen by the stored role, and
 * lets the user open a task, select one with a long press or publish a new one. The XListView's
 * refresh and load-more callbacks call loadTasks, whose requests report back to handleMessage with
 * code 1 (replace the list) or 2 (append to it). The row picked by a click or long press is kept
 * in selectedPosition. When a child screen returns, onActivityResult turns its result code into
 * message 3 (drop that row) or 4 (reload). initView must run before initEvent, because the popup's
 * publish view is created in initView.
 */
package com.alvovik.educationarea.ui.find;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.NoticeAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.TaskPubRequest;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class TaskPubActivity extends BaseActivity implements View.OnClickListener
{
    private RelativeLayout topLayout;
    
    private ImageView backButton;
    private TextView titleView;
    private ImageView addButton;
    private ImageView researchButton;
    private XListView listView;
    
    private View popupView;
    private TextView publishTaskView;
    
    /**
     * List适配器
     */
    NoticeAdapter adapter;
    
    /**
     * list当前选中下标
     */
    int selectedPosition;
    
    /**
     * Read from shared preferences in initData. A value of 1 selects the teacher list URL in
     * loadTasks, 2 or 3 hide the add button, and any other value takes the student URL.
     */
    private int roleType;
    
    @Override
    public int getContentView()
    {
        return R.layout.activity_taskpub;
    }
    
    @Override
    public void initView()
    {
        topLayout = (RelativeLayout) findViewById(R.id.rela_top);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        addButton = (ImageView) findViewById(R.id.add);
        researchButton = (ImageView) findViewById(R.id.research);
        listView = (XListView) findViewById(R.id.listview);
        
        /** 初始化popupWindow */
        initPopupWindow();
    }
    
    @Override
    public void initData()
    {
        titleView.setText(getResources().getString(R.string.taskpub_title));
        
        roleType = SharedPrefs.getInstance(this).getInt("role");
        // INVISIBLE hides the button but keeps its space in the top bar, and initEvent still
        // attaches its click listener.
        if(roleType == 2
            || roleType == 3)
        {
            addButton.setVisibility(View.INVISIBLE);
        }
        
        LogUtil.D("roleType:" + roleType);
        
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        // The first data arrives through this automatic refresh on the list rather than through a
        // direct call to loadTasks.
        listView.aotuRefresh();
    }
    
    /**
     * Builds the URL as base + user_id + "/" + page size + "/" + offset + "/2" and fires a
     * TaskPubRequest. A refresh uses offset 0 and request code 1. A load-more uses the current row
     * count as offset and code 2, so with 20 rows loaded the next call asks for offset 20.
     */
    final void loadTasks(boolean refresh)
    {
        if(refresh)
        {
            // Only role 1 takes the teacher endpoint; every other value falls to default and uses
            // the student endpoint.
            switch (roleType)
            {
                case 1:
                    new TaskPubRequest(
                        TaskPubActivity.this,
                        handler,
                        ApiUrls.teacherTaskListUrl
                        + SharedPrefs.getInstance(TaskPubActivity.this).getString("user_id")
                        + "/"
                        + getResources().getInteger(R.integer.pageSize_noticeActivity) + "/" + "0" + "/" + "2",
                        1);
                    break;
                    
                default:
                    new TaskPubRequest(
                        TaskPubActivity.this,
                        handler,
                        
                        ApiUrls.studentTaskListUrl
                        + SharedPrefs.getInstance(TaskPubActivity.this).getString("user_id")
                        + "/"
                        + getResources().getInteger(R.integer.pageSize_noticeActivity) + "/" + "0" + "/" + "2",
                        
                        1);
                    break;
            }
        }
        else
        {
            switch (roleType)
            {
                case 1:
                    new TaskPubRequest(
                        TaskPubActivity.this,
                        handler,
                        ApiUrls.teacherTaskListUrl
                        + SharedPrefs.getInstance(TaskPubActivity.this).getString("user_id")
                        + "/"
                        + getResources().getInteger(R.integer.pageSize_noticeActivity) + "/"
                        + adapter.getDataList().size() + "/" 
                        + "2",
                        
                        2);
                    break;
                    
                default:
                    new TaskPubRequest(
                        TaskPubActivity.this,
                        handler,
                        
                        ApiUrls.studentTaskListUrl 
                        + SharedPrefs.getInstance(TaskPubActivity.this).getString("user_id")
                        + "/"
                        + getResources().getInteger(R.integer.pageSize_noticeActivity) + "/"
                        + adapter.getDataList().size() + "/" 
                        + "2",
                        
                        2);
                    break;
            }
        }
    }
    
    @Override
    public void initEvent()
    {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        
        // publishTaskView belongs to the popup, so it is non-null only after initPopupWindow has
        // run from initView.
        publishTaskView.setOnClickListener(this);
        listView.setOnItemLongClickListener(new TaskPubLongClickListener(this));
        listView.setXListViewListener(new TaskPubRefreshListener(this));
        listView.setOnItemClickListener(new TaskPubItemClickListener(this));
    }

    /**
     * Switches on the result code, not the request code. Code 1 removes the selected row and code
     * 2 reloads the list; TaskPublishActivity finishes with code 2 after publishing. Both go
     * through the handler, so every list change happens in handleMessage. A cancelled child
     * returns 0 and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LogUtil.D("Fragment_onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {
            case 1: // 删除
                handler.sendEmptyMessage(3);
                break;
            
            case 2: // 编辑
                handler.sendEmptyMessage(4);
                break;
            
            default:
                break;
        }
    }
    
    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // This is the refresh result. The old rows are cleared first, so a null response
                // leaves the list empty rather than stale.
                ArrayList<NoticeObj> taskPubObjs = (ArrayList<NoticeObj>) msg.obj;
                
                LogUtil.D("taskPubObjs:" + taskPubObjs);
                adapter.getDataList().clear();
                if (taskPubObjs != null)
                {
                    adapter.getDataList().addAll(taskPubObjs);
                    // A page with fewer than 10 items is taken as the last one and load-more is
                    // switched off. For example, 7 items disable it and 10 items keep it on.
                    if(taskPubObjs.size() < 10)
                    {
                        listView.setPullLoadEnable(false);
                        LogUtil.D("taskPubObjs_setPullLoadEnable");
                    }
                    else
                    {
                        listView.setPullLoadEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.aotuRefreshComplete();

                // After each refresh, an ordered broadcast carries type 4 under
                // INTENT_READY_MSG_TYPE_KEY to receivers of this action.
                Intent intent = new Intent("BROADCAST_READY_MSG_KEY");
                intent.putExtra("INTENT_READY_MSG_TYPE_KEY", 4);
                sendOrderedBroadcast(intent,null);
                break;
            
            case 2:
                // This is the load-more result. Rows are appended to the current list, and the
                // same under-10 rule decides whether more pages are offered.
                ArrayList<NoticeObj> taskObjs = (ArrayList<NoticeObj>) msg.obj;
                if (taskObjs != null)
                {
                    adapter.getDataList().addAll(taskObjs);
                    if(taskObjs.size() < 10)
                    {
                        listView.setPullLoadEnable(false);
                        LogUtil.D("taskPubObjs_setPullLoadEnable");
                    }
                    else
                    {
                        listView.setPullLoadEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
                listView.aotuRefreshComplete();
                break;
            
            case 3:
                // Removes the row that was last clicked or long-pressed. selectedPosition must
                // still hold its adapter index, which is the list position minus one.
                adapter.getDataList().remove(selectedPosition);
                adapter.notifyDataSetChanged();
                closeProgressDialog();
                break;
                
            case 4:
                // Reloads from offset 0 instead of patching a single row, so edited content comes
                // fresh from the server.
                listView.aotuRefresh();
                break;
                
            default:
                break;
        }
    }
    
    @Override
    public void failureOperation(Object msg)
    {
        super.failureOperation(msg);
        // Stops the refresh or load-more indicator, so the list does not stay in its loading state
        // after a failed request.
        listView.aotuRefreshComplete();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                showPopupWindow(topLayout);
                break;
            
            // Closes the popup and opens the publish screen with type 2 and request code 2; its
            // result comes back through onActivityResult.
            case R.id.publishTask:
                popupWindow.dismiss();
                Intent intent = new Intent(TaskPubActivity.this, TaskPublishActivity.class);
                intent.putExtra("INTENT_NOTICE_TYPE_KEY", 2);
                startActivityForResult(intent, 2);
                break;
            
            default:
                break;
        }
    }
    
    private void initPopupWindow()
    {
        popupView = creatPopupWindow(R.layout.popupwindow_publishtask);
        // The publish entry is looked up in the inflated popup view, not in the activity layout.
        publishTaskView = (TextView) popupView.findViewById(R.id.publishTask);
    }
}
