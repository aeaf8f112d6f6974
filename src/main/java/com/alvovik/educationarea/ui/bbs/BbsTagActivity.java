/*
 * Lets the user pick forum tags and returns the checked tag ids as a comma-separated string. When
 * launched with INTENT_BBS_TAG_KEY set to true, the ids saved under USER_LABLE_ID are parsed from
 * JSON and the list runs in user-center mode. The ids go to tagManager.initTagListConfig, which
 * builds the tags the view displays. Confirm collects the checked tags, sets result code 3 and
 * finishes; back finishes without setting a result.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.logic.TagManager;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.widget.TagLayout.Tag;
import com.alvovik.educationarea.widget.TagLayout.TagListView;

import java.util.ArrayList;
import java.util.List;

public class BbsTagActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView confirmButton;
    private TagListView tagListView;
    /**
     * getBooleanExtra defaults this to false when the extra is missing.
     */
    private Boolean fromUserCenter;

    @Override
    public int getContentView() {
        return R.layout.activity_bbs_sel_tag;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        confirmButton = (TextView) findViewById(R.id.text_switch_grade);
        tagListView = (TagListView) findViewById(R.id.bbs_tag_list);
    }

    @Override
    public void initData() {
        fromUserCenter = getIntent().getBooleanExtra("INTENT_BBS_TAG_KEY", false);
        if (fromUserCenter) {
            String labels = AppPreferences.getInstance(this).getString("USER_LABLE_ID");
            // A missing or empty preference leaves selectedLabelIds null.
            if (labels != null && !labels.equals("")) {
                Gson gson = new Gson();
                selectedLabelIds = gson.fromJson(labels, new LabelIdsTypeToken(this).getType());
            }
            tagListView.setIsUserCenter(true);
        }
        // Runs in both modes; when not launched from the user center it receives null.
        tagManager.initTagListConfig(this, selectedLabelIds);
        tagListView.setTags(tagManager.getmTags());
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    final private List<Tag> tags = new ArrayList<>();

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    /**
     * Declared after initData but initialized at construction, so the value initData assigns is
     * not overwritten.
     */
    private int[] selectedLabelIds = null;

    TagManager tagManager = new TagManager();

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.imgBack:
            this.finish();
            break;
        case R.id.text_switch_grade:
            StringBuilder sb = new StringBuilder();
            // Joins checked ids with commas: if ids 3 and 7 are checked this builds "3,7,".
            for (int i = 0; i < tagListView.getmTags().size(); i++) {
                Tag tag = (Tag) tagListView.getmTags().get(i);
                if (tag.isChecked()) {
                    sb.append(tag.getId() + ",");
                }
            }
            String labletID = sb.toString();
            if (labletID != null && !labletID.equals("")) {
                // Drops the trailing comma, giving "3,7"; when nothing is checked the string stays
                // empty.
                labletID = labletID.substring(0, labletID.length() - 1);
            }
            Intent intent = new Intent();
            intent.putExtra("INTENT_BBS_TAG_OBJ", labletID);
            // Result code 3 carries the joined ids under INTENT_BBS_TAG_OBJ.
            this.setResult(3, intent);
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void failureOperation(Object object) {
        super.failureOperation(object);
    }

}
