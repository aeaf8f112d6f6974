/*
 * Shows a paged list of discounted courses for the current city. loadCourses builds a request from
 * EduApplication's current city, the configured page size and an offset. The reply returns through
 * handleMessage: code 1 is a refresh that replaces the list, and code 2 is a page appended to it.
 * Code 3 removes the row whose cart id matches removedCartId. After each message, the list or the
 * empty layout is shown depending on whether the adapter holds rows.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CurriculumAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetCurriculumListFlaggedTask;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.DeleteDialog;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 优惠代金券课程
 */
public class DiscountCurriculumDActivity extends BaseActivity implements View.OnClickListener {

    private DeleteDialog deleteDialog;
    // 界面元素
    private ImageView backButton;
    private RelativeLayout emptyLayout;
    private XListView courseListView;
    CurriculumAdapter courseAdapter;

    // 变量
    int pageIndex = 0;
    /**
     * Cart id that message 3 looks for when removing a row from the adapter.
     */
    String removedCartId;
    private CityObj currentCity;

    @Override
    public int getContentView() {
        return R.layout.activity_discount_curriculum_detail;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.btn_title_back);
        courseListView = (XListView) findViewById(R.id.alv_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.lay_discountCurriculum_empty);
    }

    @Override
    public void initData() {
        courseAdapter = new CurriculumAdapter(this, handler);
        courseListView.setAdapter(courseAdapter);
        loadCourses(true, true);
    }

    /**
     * Refresh starts at offset 0; otherwise the offset is the number of rows already held, so 20
     * loaded rows request from offset 20. Message code 1 is refresh and 2 is append, matching
     * handleMessage.
     */
    void loadCourses(boolean refresh, boolean init) {
        // 获取当前城市
        EduApplication eduApplication = ((EduApplication) getApplication());
        CityObj locationCity = EduApplication.locationCity;
        EduApplication eduApplication2 = ((EduApplication) getApplication());
        // currentCity must already be set; its id, latitude and longitude all go into the query
        // string.
        currentCity = EduApplication.currentCity;
        int offset = refresh ? 0 : courseAdapter.getDataList().size();
        String url = ApiUrls.favourableBoard2Url + "?city=" + currentCity.get_id() + "&count="
                + this.getResources().getInteger(R.integer.list_count) + "&offset=" + offset + "&lat=" + currentCity.getLatitude()
                + "&lng=" + currentCity.getLongitude();
        new GetCurriculumListFlaggedTask(this, handler, url, refresh ? 1 : 2, init);
    }

    @Override
    public void initEvent() {
        // 上拉刷新监听
        courseListView.setXListViewListener(new DiscountCurriculumRefreshListener(this));
        backButton.setOnClickListener(this);
        // 课程列表item
        courseListView.setOnItemClickListener(new DiscountCurriculumItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        int count = 0;
        switch (msg.what) {
        case 1:
            fillList((ArrayList<CurriculumObj>) msg.obj, true);
            break;
        case 2:
            fillList((ArrayList<CurriculumObj>) msg.obj, false);
            break;
        case 3:
            count = courseAdapter.getDataList().size();
            for (int i = 0; i < count; i++) {
                // Only the first matching row is removed. Breaking right after remove stops the
                // loop from indexing past the shortened list.
                if (((CurriculumObj) courseAdapter.getDataList().get(i)).getCart_id().equals(removedCartId)) {
                    courseAdapter.getDataList().remove(i);
                    break;
                }
            }
            courseAdapter.notifyDataSetChanged();
            break;
        }
        if (courseAdapter.getDataList().size() > 0 && courseAdapter.getDataList() != null) {
            emptyLayout.setVisibility(View.GONE);
            courseListView.setVisibility(View.VISIBLE);
        } else {
            courseListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        closeProgressDialog();// 关闭进度框
    }

    /**
     * A refresh clears the list first. A null or empty result shows the network-unavailable toast
     * on refresh and the no-more-data toast on append. A page of fewer than 10 rows disables
     * pull-to-load.
     */
    private void fillList(ArrayList<CurriculumObj> recordList, boolean clearList) {
        if (clearList) {
            courseAdapter.getDataList().clear();
            courseAdapter.notifyDataSetChanged();
        }
        if (recordList == null || recordList.size() == 0) {
            ToastUtils.toastLong(this, clearList ? getString(R.string.network_unavailable) : getString(R.string.no_more_data));
        } else {
            courseAdapter.getDataList().addAll(recordList);
            courseAdapter.notifyDataSetChanged();
            if (recordList.size() < 10) {
                courseListView.setPullLoadEnable(false);
            } else {
                courseListView.setPullLoadEnable(true);
            }
        }
        // Ends the list's refresh or load animation whether or not rows arrived.
        courseListView.aotuRefreshComplete();
        closeProgressDialog();// 关闭进度框
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_title_back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * One dialog is reused, and its click listener is replaced on each call with one bound to the
     * given course.
     */
    private void showDeleteDialog(final CurriculumObj info) {
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog();
        }
        deleteDialog.show(getSupportFragmentManager(), "deleteDialog");
        deleteDialog.setOnMyDialogClickListener(new DiscountCurriculumDeleteListener(this, info));
    }

    @Override
    public void failureOperation(Object v) {
        super.failureOperation(v);
        // Stops the list's refresh animation so it does not keep spinning after a failed request.
        courseListView.aotuRefreshComplete();
    }

}
