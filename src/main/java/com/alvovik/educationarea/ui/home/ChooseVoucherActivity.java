/*
 * 选择代金券界面：initView finds the back arrow and the refreshable list. initData binds a
 * VoucherListAdapter, which is given the activity's handler, and then starts an automatic refresh.
 * initEvent wires the back arrow to finish the activity.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.VoucherListAdapter;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;

public class ChooseVoucherActivity extends BaseActivity implements View.OnClickListener{


    private ImageView backButton;
    private XListView voucherList;
    private VoucherListAdapter voucherAdapter;


    @Override
    public int getContentView() {
        return R.layout.choose_vouchers_view;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.header_back);
        voucherList = (XListView) findViewById(R.id.list_voucher);
    }

    @Override
    public void initData() {

        voucherAdapter = new VoucherListAdapter(this, handler);
        voucherList.setAdapter(voucherAdapter);
        // aotuRefresh is called only after setAdapter, so an adapter is already attached when the
        // refresh starts.
        voucherList.aotuRefresh();


    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
        }
    }

}
