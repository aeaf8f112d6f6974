/*
 * Search entry page. A SearchTextWatcher is attached to the input, and two entries open course
 * search or institution search, each passing the keyword field as INTENT_SEARCH_KEYWORD. The clear
 * button empties the input, and both the back button and the back key finish the page.
 * handleMessage reacts to no message codes.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ConsultSearchAdapter;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.ToastUtil;

/**
 * @Description: 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private EditText searchInput;
    private TextView searchButton;
    /**
     * Package-private fields, so classes in the same package can reach them through an activity
     * reference.
     */
    TextView curriculumLabel, institutionLabel;
    private ConsultSearchAdapter historyAdapter;
    ImageView clearHistoryView, clearInputView;

    private TextWatcher textWatcher;
    private LinearLayout curriculumEntry, institutionEntry;
    /**
     * Sent by both search entries. This class never fills it from the input, so each entry
     * forwards whatever value was last stored here, possibly by same-package classes.
     */
    String keyword;
    private String lastKeyword;
    LinearLayout searchContainer;

    /**
     * 获取页面布局
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.activity_search1;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        curriculumEntry = (LinearLayout) findViewById(R.id.entry_curriculum);
        institutionEntry = (LinearLayout) findViewById(R.id.entry_institution);
        backView = (ImageView) findViewById(R.id.back);
        clearHistoryView = (ImageView) findViewById(R.id.clearHistory);
        searchInput = (EditText) findViewById(R.id.searchInput);
        searchContainer = (LinearLayout) findViewById(R.id.search_container);
        searchButton = (TextView) findViewById(R.id.searchButton);
        curriculumLabel = (TextView) findViewById(R.id.curriculumLabel);
        institutionLabel = (TextView) findViewById(R.id.institutionLabel);
        clearInputView = (ImageView) findViewById(R.id.clearInput);
    }

    /**
     * 加载默认数据
     */
    @Override
    public void initData() {
    	// The watcher receives this activity, so it can reach the package-private fields.
    	textWatcher = new SearchTextWatcher(this);
        searchInput.addTextChangedListener(textWatcher);
    }

    /**
     * 绑定事件
     */
    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearInputView.setOnClickListener(this);
        curriculumEntry.setOnClickListener(this);
        institutionEntry.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the page and then still passes the key event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clearInput:
                // 清楚输入的关键字
                if (null != searchInput.getText().toString().trim() && searchInput.getText().toString().trim().length() > 0) {
                    searchInput.setText("");
                }
                break;
            case R.id.entry_curriculum:
                // Starts the result page without finishing this one, so back returns to the search
                // page.
                Intent intent = new Intent(this, SearchCurriculumActivity.class);
                intent.putExtra("INTENT_SEARCH_KEYWORD", keyword);
                startActivity(intent);
                break;
            case R.id.entry_institution:
                Intent intent2 = new Intent(this, SearchInstitutionActivity.class);
                intent2.putExtra("INTENT_SEARCH_KEYWORD", keyword);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows a toast when the trimmed input is empty, otherwise returns true.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            ToastUtil.showToast(this, R.string.input_change_pwd);
            return false;
        }
        return true;
    }

    @Override
    public void failureOperation(Object o) {
        super.failureOperation(o);
        closeProgressDialog();
    }
}
