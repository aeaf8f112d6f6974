/*
 * Form for creating or editing a task. The user picks a subject in TaskTypeActivity, picks
 * recipients in NoticeGroupChooseActivity and types the content, which TaskPublishTextWatcher caps
 * at maxLength. Picker results return through onActivityResult by result code and fill taskType
 * and toUserIds. On publish, checkAndBuildRequest validates the form and builds publishReq, which
 * goes to the edit or create endpoint. A success message (code 1) sets result code 2 and closes
 * the screen.
 */
package com.alvovik.educationarea.ui.find;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.PublishNoticeTask;
import com.alvovik.educationarea.business.api.TaskPublishRequest;
import com.alvovik.educationarea.business.request.PublishNoticeReq;
import com.alvovik.educationarea.emoticon.TaskTypeFactory;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.model.TaskTypeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.announcement.NoticeGroupChooseActivity;
import com.alvovik.educationarea.ui.dialog.CommonDialog;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.ql.android.framework.util.ToastUtil;

import java.util.ArrayList;

public class TaskPublishActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView backButton;
    private TextView titleView;
    private TextView subjectTypeView;
    private TextView publishPersonView;
    
    private RelativeLayout subjectTypeLayout;
    private RelativeLayout publishPersonLayout;
    
    /**
     * 作业内容
     */
    EditText contentEdit;
    
    /**
     * 作业内容长度
     */
    TextView fontSizeView;
    
    /**
     * 发布按钮
     */
    private TextView publishButton;
    
    /**
     * 文本长度监听
     */
    TaskPublishTextWatcher textWatcher;
    
    /**
     * TaskPublishTextWatcher reads this field directly, both to cut the text and to build the
     * count/limit label.
     */
    int maxLength = 150;
    
    /**
     * 作业List实体
     */
    private NoticeObj noticeObj;
    
    /**
     * 是否是新建作业
     */
    private boolean isNewTask;
    
    private CommonDialog dialog;
    
    /**
     * Assigned only in checkAndBuildRequest, right before it returns true, and sent in the same
     * click that triggered it.
     */
    private PublishNoticeReq publishReq;
    
    /**
     * 任务种类实体
     */
    private TaskTypeObj taskType = null;
    
    /**
     * 收件人
     */
    private String toUserIds;
    
    @Override
    public int getContentView()
    {
        return R.layout.activity_task_edit;
    }
    
    @Override
    public void initView()
    {
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.task_title);
        subjectTypeView = (TextView) findViewById(R.id.subject_type);
        publishPersonLayout = (RelativeLayout) findViewById(R.id.publishPerson_rela);
        subjectTypeLayout = (RelativeLayout) findViewById(R.id.subject_type_rela);
        publishPersonView = (TextView) findViewById(R.id.edt_publishPerson);
        contentEdit = (EditText) findViewById(R.id.edt_publishContent);
        fontSizeView = (TextView) findViewById(R.id.edt_publishFontSize);
        publishButton = (TextView) findViewById(R.id.publishBtn);
    }
    
    @Override
    public void initData()
    {
        noticeObj = (NoticeObj) getIntent().getSerializableExtra(
            "INTENT_NOTICE_OBJ_KEY");
        
        // A missing extra counts as a new task; only an explicit false switches to edit mode. In
        // that case noticeObj must be non-null, since it is read immediately.
        isNewTask = getIntent().getBooleanExtra("INTENT_TASK_TYPE_KEY", true);
        
        if (!isNewTask)
        {
            LogUtil.D("noticeObj.getId():" + noticeObj.getId());
            LogUtil.D("noticeObj.getTime():" + noticeObj.getTime());
            LogUtil.D("noticeObj.getToUserName():" + noticeObj.getToUserName());
            LogUtil.D("noticeObj.getTo_user_id():" + noticeObj.getTo_user_id());
            titleView.setText("作业编辑");
            fillFromNotice();
        }
    }
    
    /**
     * Prefills the form from the task being edited and seeds taskType and toUserIds, so publishing
     * works without reopening the pickers. The task title becomes the type's content, and the
     * shown subject text is looked up from the subject id through TaskTypeFactory.
     */
    private void fillFromNotice()
    {
        taskType = new TaskTypeObj();
        taskType.setType(noticeObj.getSubject());
        taskType.setContent(noticeObj.getTitle());
        
        subjectTypeView.setText(TaskTypeFactory.getSubjectContent(noticeObj.getSubject(),this).getContent());
        publishPersonView.setText(noticeObj.getToUserName());
        contentEdit.setText(noticeObj.getContent());
        toUserIds = noticeObj.getTo_user_id();
    }
    
    @Override
    public void initEvent()
    {
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publishPersonLayout.setOnClickListener(this);
        subjectTypeLayout.setOnClickListener(this);
        
        textWatcher = new TaskPublishTextWatcher(this);
        contentEdit.addTextChangedListener(textWatcher);
    }
    
    /**
     * Code 1 is the success reply of either publish request. In edit mode it returns a NoticeObj
     * rebuilt from the form plus the original's id, type and created time; a new task returns an
     * empty intent. Both use result code 2, which TaskPubActivity answers by reloading its list.
     */
    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                closeProgressDialog();
                Intent intent;
                if(!isNewTask)
                {
                    NoticeObj noticeObj = new NoticeObj(this.noticeObj.getId(), subjectTypeView.getText().toString()
                        .trim(),this.noticeObj.getEnd_time(), this.noticeObj.getEnd_time(), contentEdit.getText()
                        .toString().trim(), this.noticeObj.getType_id(), publishPersonView.getText().toString().trim(),
                        1);
                    // The subject stored here is the numeric type id from taskType, while the
                    // constructor received the shown subject text.
                    noticeObj.setSubject(taskType.getType());
                    noticeObj.setCreated(this.noticeObj.getCreated());
                    ToastUtil.toastshort(
                        TaskPublishActivity.this,
                        getResources().getString(R.string.publish_task_edit_success));
                    intent = new Intent();
                    intent.putExtra("INTENT_NOTICE_OBJ_KEY", noticeObj);
                }
                else
                {
                    ToastUtil.toastshort(
                        TaskPublishActivity.this,
                        getResources().getString(R.string.publish_notice_publish_success));
                    intent = new Intent();
                }
                setResult(2, intent);
                finish();
                break;
            
            default:
                break;
        }
    }
    
    @Override
    public void failureOperation(Object msg)
    {
        super.failureOperation(msg);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            
            // Edit mode sends through PublishNoticeTask and new tasks through TaskPublishRequest.
            // Both use request code 1 and the same publishReq, so either success lands in
            // handleMessage case 1.
            case R.id.publishBtn:
                if (checkAndBuildRequest())
                {
                    if(!isNewTask)
                    {
                        new PublishNoticeTask(this, handler, ApiUrls.noticeTaskPublishUrl,
                            1, publishReq);
                    }
                    else
                    {
                        new TaskPublishRequest(TaskPublishActivity.this, handler, ApiUrls.taskPublishUrl,
                            1, publishReq);
                    }
                }
                break;
            
            case R.id.subject_type_rela:
                Intent intent = new Intent(this, TaskTypeActivity.class);
                // TaskTypeActivity finishes with result code 1, which onActivityResult hands to
                // applyTaskType.
                startActivityForResult(intent, 1);
                break;
            
            case R.id.publishPerson_rela:
                // onActivityResult reads this chooser's reply under result code 2, with the picked
                // people and the class name.
                intent = new Intent(this, NoticeGroupChooseActivity.class);
                startActivityForResult(intent, 2);
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Switches on the result code rather than the request code. A cancelled picker returns 0
     * (RESULT_CANCELED) and falls to default, so data is read only for codes 1 and 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {
            case 1:
                applyTaskType(data);                
                break;
            
            case 2: // 作业接收人
                ArrayList<ClassObj> persons = data
                    .getParcelableArrayListExtra("INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY");
                
                // Each recipient id is appended with a trailing comma, and the last comma is cut
                // off. For example, users 5 and 7 give "5,7," and then "5,7".
                int number = persons.size();
                StringBuilder toIds = new StringBuilder();
                StringBuilder toNames = new StringBuilder();
                for (ClassObj classObj : persons)
                {
                    toIds.append(classObj.getUser_id() + ",");
                    toNames.append(classObj.getName() + " ");
                }
                String className = data
                    .getStringExtra("INTENT_NOTICE_GROUPCHOOSE_CLASS_KEY");
                // With an empty selection this check skips substring(0, -1) and leaves the earlier
                // recipients and label unchanged.
                if (number > 0)
                {
                    // The field shows the chosen class name, not the individual names.
                    publishPersonView.setText(className);
                    toUserIds = toIds.substring(0, toIds.length() - 1);
                    
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Checks subject, recipients and content in that order, shows a toast for the first one
     * missing and returns false. Content is trimmed, so text made only of spaces counts as empty.
     * When all are present it builds publishReq from the subject text as title, the content, the
     * sender name and id from shared preferences, the comma-separated recipient ids and the type
     * id, then returns true.
     */
    private boolean checkAndBuildRequest()
    {
        // 作业种类校验
        if (subjectTypeView.getText().toString().trim().length() == 0)
        {
            ToastUtil.toastshort(this,
                getResources().getString(R.string.publish_task_input_type));
        }
        else if (toUserIds == null
            || toUserIds.length() == 0)
        {
            ToastUtil.toastshort(this,
                getResources().getString(R.string.publish_notice_input_person));
        }
        else
        {
            // 作业内容校验
            String content = contentEdit.getText().toString().trim();
            if (content.length() == 0)
            {
                ToastUtil.toastshort(this,
                    getResources().getString(R.string.publish_task_input_content));
            }
            else
            {
                // A null id marks a new task; edit mode passes the id of the task being changed.
                String noticeId = null;
                if(!isNewTask)
                {
                    noticeId = noticeObj.getId();
                }
                publishReq = new PublishNoticeReq(
                    noticeId,
                    taskType.getContent(),
                    content,
                    null,
                    SharedPrefs.getInstance(this).getString("user_name"),
                    SharedPrefs.getInstance(this).getString("user_id"),
                    this.toUserIds, "0",
                    2,
                    taskType.getType());
                
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Takes the TaskTypeObj chosen in TaskTypeActivity. Its content becomes the shown subject
     * text, and the object supplies the type id and title for the request.
     */
    private void applyTaskType(Intent data)
    {
        taskType = (TaskTypeObj) data
            .getSerializableExtra("INTENT_NOTICE_TYPE_CHOOSE_KEY");
        subjectTypeView.setText(taskType.getContent());
        taskType.setType(taskType.getType());
    }
}
