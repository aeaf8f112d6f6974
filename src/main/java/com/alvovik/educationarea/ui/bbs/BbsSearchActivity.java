/*
 * Searches forum posts by keyword and lists the results. Each edit of the keyword box and each
 * pull-to-refresh calls search, which requests the first page with code 1; load-more in
 * SearchRefreshListener requests later pages with code 2. Both tasks are given the activity's
 * handler. handleMessage treats what 1 as a fresh page that replaces the list, and what 2 as a
 * page appended to it. The keyword, adapter and selectedPosition fields are package-visible so the
 * listener classes here can read and write them.
 */
package com.alvovik.educationarea.ui.bbs;

import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.StudentBbsAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.BbsSearchTask;
import com.alvovik.educationarea.model.StudentBbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.ToastUtil;

import java.util.List;

public class BbsSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView,searchView;
    private EditText keywordEdit;
    /**
     * The listeners read this for the current row count and for item lookup; its selectedBbs is
     * the post whose reply count case 3 raises.
     */
    StudentBbsAdapter adapter;
    private XListView resultList;
    /**
     * Last trimmed keyword, written by search and by SearchTextWatcher; load-more reuses it so
     * later pages match the first page's query.
     */
    String keyword;


    /**
     * Data index of the last tapped result, set by SearchItemClickListener as row position minus
     * one.
     */
    int selectedPosition;

    @Override
    public int getContentView() {
        return R.layout.activity_bbs_search;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        searchView = (ImageView) findViewById(R.id.search);
        keywordEdit = (EditText) findViewById(R.id.edit_keyWord);
        resultList = (XListView) findViewById(R.id.listview);
    }

    @Override
    public void initData() {
        adapter = new StudentBbsAdapter(this, handler);
        resultList.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        resultList.setXListViewListener(new SearchRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<StudentBbsObj> mBbsList = (List<StudentBbsObj>) msg.obj;
                // The list is cleared before the null and empty check, so a null or empty result
                // leaves an empty list rather than the rows of an earlier search.
                adapter.getDataList().clear();
                if (mBbsList != null && mBbsList.size() != 0) {
                    adapter.getDataList().addAll(mBbsList);
                    // The cutoff is the literal 10: 7 results turn pull-to-load off, and 10 or
                    // more turn it on.
                    if (adapter.getDataList().size() < 10) {
                        resultList.setPullLoadEnable(false);
                    } else {
                        resultList.setPullLoadEnable(true);
                    }
                }
                adapter.notifyDataSetChanged();
                resultList.aotuRefreshComplete();
                break;
            // An appended page leaves pull-to-load as it was, and a null page leaves the list
            // untouched, but the refresh animation is ended either way.
            case 2:
                List<StudentBbsObj> moreBbsList = (List<StudentBbsObj>) msg.obj;
                if (moreBbsList != null) {
                    adapter.getDataList().addAll(moreBbsList);
                    adapter.notifyDataSetChanged();
                }
                resultList.aotuRefreshComplete();
                break;
            case 3:
                // The reply count is raised locally, without reloading the post, and then the
                // success toast is shown and the progress dialog closed.
                adapter.selectedBbs.setReply(adapter.selectedBbs.getReply() + 1);
                adapter.notifyDataSetChanged();
                ToastUtil.toastshort(getApplicationContext(), getResources()
                        .getString(R.string.bbsHome_reply_success));
                closeProgressDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeWithAnimation();
                break;

            default:
                break;
        }
    }

	/**
	 * Searches posts for the keyword in the edit box, or shows a hint when it is empty.
	 */

    final void search(){
        // Trimming makes a blank-only entry count as empty, and keyword is stored before the check
        // so that load-more later uses the same text.
        keyword = keywordEdit.getText().toString().trim();
        if (keyword == null || keyword.equals("")) {
            ToastUtil.toastshort(BbsSearchActivity.this,
                    getResources().getString(R.string.BbsSearch_keyWord_is_null));
        } else {
            // The keyword goes into the path percent-encoded. If the page size were 10, "math"
            // would end the URL in "math/10/0", where 0 is the offset of the first page.
            String url = ApiUrls.BBS_SEARCH + Uri.encode(keyword)
                    + "/"
                    + getResources().getInteger(
                    R.integer.pageSize_noticeActivity) + "/0";
            // Code 1 tells handleMessage that this is a first page that replaces the current list.
            new BbsSearchTask(this, handler, url, 1);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back takes the same closing path as the back arrow, and returning true keeps
        // the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.logInfo("onKeyDown");
            closeWithAnimation();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    /**
     * overridePendingTransition is called right after finish so that the custom exit animation
     * applies to this close.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.a_exit, R.anim.a_enter1);
    }
}
