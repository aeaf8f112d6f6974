/*
 * Shows the user's shopping cart as a paged course list. loadCart requests myCartUrl with the user
 * id and row offset through GetCurriculumListFlaggedTask, and results come back with what 1 to
 * replace or 2 to append. Message 3 removes the row whose cart id matches cartId. Row clicks,
 * long-presses, pull events and the delete dialog are handled by same-package listener classes
 * given this activity. A returned result code 1 reloads the cart, a token failure schedules
 * ShoppingCartTokenRunnable, and a successful login refreshes the list.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CurriculumAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetCurriculumListFlaggedTask;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.DeleteDialog;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;//导航
    private ImageView backView;
    private XListView listView;
    private RelativeLayout emptyView;

    CurriculumAdapter adapter;
    int selectedPosition;
    private DeleteDialog deleteDialog;
    /**
     * Cart id of the entry being deleted. It must be set before a what 3 message arrives, because
     * that case matches rows against it, and it is package-private so same-package listeners can
     * assign it.
     */
    String cartId;


    @Override
    public int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back);
        listView = (XListView) findViewById(R.id.listView);
        emptyView = (RelativeLayout) findViewById(R.id.cart_empty_view);
    }

    @Override
    public void initData() {
        adapter = new CurriculumAdapter(this, handler);
        listView.setAdapter(adapter);
        // The first load is a refresh from offset 0 with the progress flag set.
        loadCart(true, true);
    }

    /**
     * Offset paging: a refresh asks from 0, and a load-more asks from the current row count, so 10
     * rows give a URL ending in "/10".
     */
    void loadCart(boolean isRefresh, boolean isShowProgress) {
        int start = isRefresh ? 0 : adapter.getDataList().size();
        String commUrl = ApiUrls.myCartUrl + getResources().getInteger(R.integer.userId) + "/" + start;
        new GetCurriculumListFlaggedTask(this, handler, commUrl, (isRefresh ? 1 : 2), isShowProgress);
    }

    @Override
    public void initEvent() {
        listView.setXListViewListener(new ShoppingCartRefreshListener(this));
        backView.setOnClickListener(this);
        listView.setOnItemLongClickListener(new ShoppingCartItemLongClickListener(this));
        listView.setOnItemClickListener(new ShoppingCartItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode and ignores requestCode, so any started activity returning 1
        // triggers a full reload with progress.
        switch (resultCode) {
            case 1:
                loadCart(true, true);
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ArrayList<CurriculumObj> list = (ArrayList<CurriculumObj>) msg.obj;
                showCart(list, true);
                break;
            case 2:
                ArrayList<CurriculumObj> list2 = (ArrayList<CurriculumObj>) msg.obj;
                showCart(list2, false);
                break;
            case 3:
                // remove the deleted cart entry from the list
                int size = adapter.getDataList().size();
                for (int i = 0; i < size; i++) {
                    if (adapter.getDataList().get(i).getCart_id().equals(cartId)) {
                        adapter.getDataList().remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }

        // Also runs after a deletion, so removing the last row swaps in the empty view.
        if (adapter.getDataList().size() > 0 && adapter.getDataList() != null) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        closeProgressDialog();
    }

    private void showCart(ArrayList<CurriculumObj> list, boolean refresh) {
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            // An empty refresh reports "no data", and an empty load-more reports "no more data".
            ToastUtils.toastLong(this, refresh ? getString(R.string.none_data) : getString(R.string.none_more_data));
        } else {
            adapter.getDataList().addAll(list);
            adapter.notifyDataSetChanged();
            // Fewer than 10 rows end paging, so 3 rows disable load-more and 10 rows enable it.
            if (list.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }

        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Package-private, so same-package listeners such as the long-click handler can call it.
     */
    void showDeleteDialog(final CurriculumObj obj) {
        // One dialog is created and reused. Each call binds a new ShoppingCartDeleteListener for
        // obj, replacing the previous one, so the dialog acts on the item from the latest call.
        if (null == deleteDialog) {
            deleteDialog = new DeleteDialog();
        }
        deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
        deleteDialog.setOnMyDialogClickListener(new ShoppingCartDeleteListener(this, obj));
    }

    @Override
    public void failureOperation(Object o) {
        super.failureOperation(o);
        listView.aotuRefreshComplete();
    }

    @Override
    public void onTokenInvalid() {
        // Stops the pull animation, then runs ShoppingCartTokenRunnable 500 ms later on the list
        // view's message queue.
        listView.aotuRefreshComplete();
        listView.postDelayed(new ShoppingCartTokenRunnable(this), 500L);
    }

    @Override
    public void loginSuccess() {
        // After a login, a fresh refresh reloads the cart.
        listView.aotuRefresh();
    }
}
