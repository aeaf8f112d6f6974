/*
 * Lists posts fetched from the my-posts endpoint in a pull-to-refresh list, and swaps in an
 * empty-state view whenever that list is empty. Loading, deleting and inserting all reach the
 * screen as handler messages: what 1 replaces the list, 2 appends a page, 3 removes the row at
 * selectedPosition, and 4 prepends one post. Every message ends by re-checking the empty state.
 * Helper listener classes are wired in initEvent, and an insert receiver is registered in initData
 * and released in onDestroy. A result code of 1 from the create screen triggers a fresh first-page
 * request.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsListRequest;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.TagManager;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.DeleteDialog;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 互动空间--我的帖子
 *
 */
public class BbsMyPostsActivity extends BaseActivity implements View.OnClickListener {

    private TextView postButton;
    private ImageView backButton;
    private XListView listView;
    private RelativeLayout emptyView;

    /**
     * Holds the displayed posts; each handler case edits getDataList() directly and then calls
     * notifyDataSetChanged itself.
     */
    BbsListAdapter adapter;
    DeleteDialog deleteDialog;

    /**
     * Index into the adapter's data list that a what-3 message removes; it must still point at the
     * deleted post when that message arrives.
     */
    int selectedPosition;

    @Override
    public int getContentView() {
        return R.layout.activity_bbs_my_posts;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        listView = (XListView) findViewById(R.id.studentBbs_listView);
        emptyView = (RelativeLayout) findViewById(R.id.global_emptyView1);
        postButton= (TextView) findViewById(R.id.post_eye_post);
    }

    @Override
    public void initData() {
        // Load-more stays off until loadPosts receives a page of at least 10 posts.
        listView.setPullLoadEnable(false);
        postButton.setOnClickListener(this);
        // Registers for insert broadcasts before the first load; the registrar is kept in
        // broadcastRegistrar2 so onDestroy can release it.
        registerInsertReceiver();
        adapter = new BbsListAdapter(this);
        listView.setAdapter(adapter);
        // Starts the first load; the adapter is attached just above so the results have a list to
        // fill.
        listView.aotuRefresh(); // 加载我的帖子
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new MyPostsItemClickListener(this));
        listView.setOnItemLongClickListener(new MyPostsItemLongClickListener(this));
        listView.setXListViewListener(new MyPostsRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        // Codes 1 and 2 carry an ArrayList of BbsObj, code 4 carries a single BbsObj, and code 3
        // carries nothing and uses selectedPosition.
        switch (msg.what) {
            case 1:
                loadPosts((ArrayList<BbsObj>) msg.obj, true);
                break;
            case 2:
                loadPosts((ArrayList<BbsObj>) msg.obj, false);
                break;
            case 3:
                // Removes by index, so later rows shift up by one.
                adapter.getDataList().remove(selectedPosition);
                adapter.notifyDataSetChanged();
                // Keeps the cached post count from going negative: a stored 0 becomes -1 here and
                // is saved as 0.
                int postNum = AppPreferences.getInstance(BbsMyPostsActivity.this).getInt("USER_POST_NUM") - 1;
                AppPreferences.getInstance(BbsMyPostsActivity.this).save("USER_POST_NUM", postNum < 0 ? 0 : postNum);
                // BbsRelayActivity sends the same action after it raises the count, so listeners
                // hear about both changes.
                Intent i = new Intent("BROADCAST_USER_MY_NUM_ACTIVITY");
                sendBroadcast(i);
                closeProgressDialog();
                break;
            case 4:
                prependPost((BbsObj) msg.obj);
                break;
        }
        // Runs after every message, including codes not handled above, so the empty view always
        // matches the current list size.
        showEmptyState(adapter.getDataList().size() == 0);
    }

    /**
     * Clears the list first when reset is true (what 1), otherwise appends (what 2), then ends the
     * refresh on every path.
     */
    private void loadPosts(ArrayList<BbsObj> posts, boolean reset) {
        if (reset) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        // A null or empty batch adds nothing: a reset load toasts no_more and an appended load
        // toasts error_server.
        if (posts == null || posts.size() == 0) {
            ToastUtils.toastLong(BbsMyPostsActivity.this, reset ? getString(R.string.no_more) : getString(R.string.error_server));
        } else {
            adapter.getDataList().addAll(posts);
            adapter.notifyDataSetChanged();
            // A short page marks the end: 7 posts turns load-more off, while 10 or more leaves it
            // on.
            if (posts.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Stops the refresh indicator and the progress dialog on both the empty and the filled
        // path.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    /**
     * Puts a pushed post at the top only when tagManager.isShowData accepts its label id against
     * the user's saved label ids. Those ids are stored as a JSON int array under USER_LABLE_ID. A
     * null post is ignored.
     */
    private void prependPost(BbsObj post) {
        if (post != null) {
            Gson gson22 = new Gson();
            int[] labelidIntegers = gson22.fromJson(AppPreferences.getInstance(this).getString("USER_LABLE_ID"), new TypeToken<int[]>() {
            }.getType());
            if (tagManager.isShowData(post.getLabel_id(), labelidIntegers)) {
                adapter.getDataList().add(0, post);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Field initializers run at construction, so this is ready before prependPost uses it, even
     * though it is declared later.
     */
    private TagManager tagManager = new TagManager();

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.imgBack:
                close();
                break;
            case R.id.post_eye_post:
                Intent intent=new Intent(this,BbsCreateActivity.class);
                // Request code 1; onActivityResult switches on the result code rather than on this
                // request code.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void failureOperation(Object object) {
        super.failureOperation(object);
        listView.aotuRefreshComplete();
    }

    private void close() {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                // Asks for offset 0 with what 1, so the list is cleared and rebuilt from the first
                // page.
                new BbsListRequest(BbsMyPostsActivity.this, handler, ApiUrls.myPostsUrl + getResources().getInteger(R.integer.limit) + "/" + "0", 1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug("onKeyDown:" + keyCode);
        switch (keyCode) {
            // Back closes the screen and consumes the key event.
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stays null until registerInsertReceiver runs, which is why onDestroy checks it.
     */
    private BroadcastRegistrar broadcastRegistrar2;

    @Override
    public void onDestroy() {
        if (broadcastRegistrar2 != null) {
            broadcastRegistrar2.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    private void registerInsertReceiver() {
        broadcastRegistrar2 = new BroadcastRegistrar(this, new String[]{"BROADCAST_BBS_INSERT_DATA_ACTIVITY"});
        broadcastRegistrar2.setOnMyBroadCastListener(new MyPostsReceiver(this));
    }

    /**
     * Shows exactly one of the empty view and the list.
     */
    private void showEmptyState(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTokenInvalid() {
        listView.aotuRefreshComplete();
        // Ends the refresh first, then calls tokenInvalid half a second later through a posted
        // runnable.
        listView.postDelayed(new MyPostsTokenInvalidRunnable(this), 500);
    }

    @Override
    public void loginSuccess() {
        // After a login the list reloads from the start.
        listView.aotuRefresh();
    }
}
