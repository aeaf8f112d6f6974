/*
 * Lists vouchers, and its checked method keeps at most one of them selected. getView binds the
 * amount, title, explanation, code, expiry date and status label from each VoucherObj, then
 * applies the selected state, which swaps the label for a check icon. checked(pos) updates every
 * item's selected flag, checkedPos and requestVoucher together, then redraws the list. The
 * selection lives in the VoucherObj flags, so it survives row recycling. Callers can also set
 * checkedPos and requestVoucher directly without touching those flags.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.BevelTextView;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList<VoucherObj> vouchers = new ArrayList<VoucherObj>();
    private Handler handler;
    /**
     * Made visible on the first call to checked; nothing in this class hides it again.
     */
    private TextView checkedHint;
    /**
     * A value of -1 means no voucher is selected.
     */
    private int checkedPos = -1;
    /**
     * The currently chosen voucher, or null; checked keeps it in step with checkedPos.
     */
    private VoucherObj requestVoucher;

    public ArrayList<VoucherObj> getDataList() {
        return vouchers;
    }

    public VoucherAdapter(Activity activity, Handler handler, TextView checkedHint) {
        this.activity = activity;
        this.checkedHint = checkedHint;
        this.handler = handler;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int pos) {
        return getCount() > 0 && pos < getCount() ? vouchers.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Used only for newly inflated rows; recycled rows take their holder from the tag.
        VoucherViewHolder2 viewholder = new VoucherViewHolder2(this);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_user_center_voucher_list_item, null);
            viewholder.selectedIcon = (ImageView) convertView.findViewById(R.id.voucher_selected_icon);
            viewholder.title = (TextView) convertView.findViewById(R.id.voucher_title);
            viewholder.money = (TextView) convertView.findViewById(R.id.voucher_money);
            viewholder.explain = (TextView) convertView.findViewById(R.id.voucher_explain);
            viewholder.code = (TextView) convertView.findViewById(R.id.voucher_code);
            viewholder.validity = (TextView) convertView.findViewById(R.id.voucher_validity);
            viewholder.statusLabel = (BevelTextView) convertView.findViewById(R.id.voucher_label);
            viewholder.root = (LinearLayout) convertView.findViewById(R.id.root);

            convertView.setTag(viewholder);
        } else {
            viewholder = (VoucherViewHolder2) convertView.getTag();
        }

        VoucherObj record = vouchers.get(pos);
        viewholder.money.setText("￥" + record.getMoney());
        viewholder.title.setText(record.getTitle());
        viewholder.explain.setText("· 优惠说明：" + record.getCoupon_explain());
        viewholder.code.setText("· 兑换码：" + record.getCode());
        Logger.D("System.currentTimeMillis()" + System.currentTimeMillis());
        // The end time is in seconds; multiplying by 1000L gives milliseconds, formatted as a
        // year-month-day date.
        viewholder.validity.setText("· 有效期至：" + TimeUtil.getStringTime(record.getEnd_time() * 1000L, "yyyy-MM-dd"));
        // Status 1 gets a red label and money background, and status 2 gets grey ones. Any other
        // status hides the label and leaves the money background as it was.
        switch (record.getStatus()) {
            case 1:// 未使用
                viewholder.statusLabel.setText("未使用");
                viewholder.statusLabel.setBgColor(Color.parseColor("#FE6674"));
                viewholder.money.setBackgroundResource(R.drawable.user_center_voucher_redcolor_money_bg);
                break;
            case 2:// 已失效
                viewholder.statusLabel.setText("已失效");
                viewholder.statusLabel.setBgColor(Color.parseColor("#999999"));
                viewholder.money.setBackgroundResource(R.drawable.user_center_voucher_gaycolor_money_bg);
                break;
            default:
                viewholder.statusLabel.setVisibility(View.INVISIBLE);
                break;
        }
        // Runs after the switch and sets the label's visibility in both branches; an unselected
        // row with another status hides the label again.
        updateSelection(record.isSelected(), viewholder.root, viewholder.statusLabel, viewholder.selectedIcon);
        // For example, an unselected voucher with status 3 is hidden by the switch, shown again by
        // updateSelection, then hidden here.
        if (!record.isSelected() && record.getStatus() != 1 && record.getStatus() != 2) {
            viewholder.statusLabel.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Selected rows hide the label with GONE and show the check icon, while unselected rows make
     * the label VISIBLE and hide the icon. The root's selected state is set to match, which a
     * state-list background can react to.
     */
    private void updateSelection(boolean isSelected, LinearLayout root, BevelTextView label, ImageView selectedIcon) {
        if (isSelected) {
            label.setVisibility(View.GONE);
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.VISIBLE);
            selectedIcon.setVisibility(View.GONE);
        }
        root.setSelected(isSelected);
    }

    /**
     * Toggles one voucher. Tapping the selected one clears its flag, checkedPos and
     * requestVoucher; tapping another clears every flag first, then selects it. For example, with
     * position 2 selected, checked(2) leaves nothing selected and checkedPos at -1, while
     * checked(0) selects item 0 and sets checkedPos to 0. A position out of range throws from get.
     */
    public void checked(int pos) {
        if (checkedHint.getVisibility() == View.GONE) {
            checkedHint.setVisibility(View.VISIBLE);
        }

        VoucherObj voucher = vouchers.get(pos);
        if (voucher.isSelected()) {
            voucher.setSelected(false);
            checkedPos = -1;
            requestVoucher = null;
        } else {
            for (VoucherObj v : vouchers) {
                v.setSelected(false);
            }
            requestVoucher = vouchers.get(pos);
            requestVoucher.setSelected(true);
            checkedPos = pos;
        }
        // Redraws all rows so each picks up its new selected flag.
        notifyDataSetChanged();
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    /**
     * Changes only the stored position; no item's selected flag and no row on screen is touched.
     */
    public void setCheckedPos(int pos) {
        checkedPos = pos;
    }

    public VoucherObj getRequestVoucherObj() {
        return requestVoucher;
    }

    /**
     * A null argument is ignored, so this cannot clear the choice; the voucher's selected flag and
     * checkedPos stay as they are.
     */
    public void setRequestVoucherObj(VoucherObj obj) {
        if (obj != null) {
            Logger.D("setRequestVoucherObj.getId:" + obj.get_id());
            requestVoucher = obj;
        }
    }
}
