/*
 * Computes and displays the payable amount on an order-submit screen from a SubmitOrderResp, a
 * chosen offer, optional extra reductions and a voucher. The owner injects every view and the
 * response through the setters, then calls init, which picks the offer mode and shows or hides the
 * offer rows. After that, clicks, the offer dialog callback, the price text watcher and
 * onActivityResult all rerun calculatePrice. The row visibilities and view tags set during init
 * are the shared state the pricing path reads: a visible row's tag holds the HuiObj whose rule is
 * applied. Each run also refreshes a "saved" banner, which a delayed task hides after six seconds.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.response.SubmitOrderResp;
import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.ui.dialog.ZhDialog;
import com.alvovik.educationarea.ui.dialog.ZhDialogDeleteClickCallback;
import com.alvovik.educationarea.ui.home.SubmitOrderActivity;
import com.alvovik.educationarea.ui.home.SubmitOrderVoucherActivity;
import com.alvovik.educationarea.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SubmitOrderCalcu implements View.OnClickListener,ZhDialogDeleteClickCallback{

    /**
     * Selects which rule calculatePriceUpdatingPay applies to the base price before the extra
     * reductions.
     */
    public enum FavourableType {
        PREFERENTIA /*惠*/, DISCOUNT /*折*/, GROUP /*团购*/, BEST_PREF /*最优*/, OTHER
    }

    private Activity activity;
    private Handler handler;

    EditText etInputPrice;
    private LinearLayout llSujectInputAmount;
    private TextView edInputTag;
    private RelativeLayout rlInputTagDesc;
    private TextView edInputTagDesc;
    private LinearLayout llPreferentiaAll;
    private RelativeLayout hzRl;
    private TextView hzIcon;
    private TextView hzDetail;
    private TextView hzPrice;
    private ImageView hzDetailTag;
    private RelativeLayout groupBuyingRl;
    private TextView groupBuyingSubtract;
    private TextView groupBuyingNum;
    private TextView groupBuyingAdd;
    private TextView groupBuyingDetail;
    private TextView groupBuyingPrice;
    private RelativeLayout swiftpRl;
    private TextView swiftpDetail;
    private TextView swiftpPrice;
    private RelativeLayout firstpayRl;
    private TextView firstpayDetail;
    private TextView firstpayPrice;
    private RelativeLayout rlVoucher;
    private TextView textVoucher;
    private LinearLayout selectVoucherLater;
    private TextView selectLaterMoney;
    LinearLayout suspensionLl;
    private TextView suspensionValue;
    private TextView suspensionScale;
    private TextView amountOfPayment;

    /**
     * Last payable amount, rounded to two decimals and never below zero.
     */
    private float resultPrice = 0;

    /**
     * Pre-offer total used as the base of the savings banner; each price calculation resets it.
     */
    private float originalPrice;

    private SubmitOrderResp submitOrderResp;
    private VoucherObj voucherObj;
    private FavourableType favourableType;
    /**
     * Current base amount; calculations triggered by clicks, the dialog and vouchers reuse it.
     */
    float price = 0;
    /**
     * Group-buy quantity, kept at 1 or more by the subtract button.
     */
    private int inputNum = 1;
    private ZhDialog zhDialog;

    /**
     * Posted 6 seconds after the banner is shown; removed before each repost so that only one is
     * pending.
     */
    private Runnable suspensionTask = new HideCalcuSuspensionTask(this);


    public SubmitOrderCalcu(Activity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }


    /**
     * When special_offer is 4, all offer, input and voucher rows are hidden, and the amount is
     * just the listed price with no banner.
     */
    public void init(){

        if(submitOrderResp.getSpecial_offer() == 4){
            rlVoucher.setVisibility(View.GONE);

            favourableType = FavourableType.BEST_PREF;

            llSujectInputAmount.setVisibility(View.GONE);
            rlInputTagDesc.setVisibility(View.GONE);


            hzRl.setVisibility(View.GONE);
            groupBuyingRl.setVisibility(View.GONE);

            swiftpRl.setVisibility(View.GONE);
            firstpayRl.setVisibility(View.GONE);

            // Passing 0 leaves originalPrice at 0, so showSuspension finds no saving and keeps the
            // banner hidden.
            calculatePrice(0, 0);


        }else{

            // The voucher and favour rows must be set up before initPriceViews, because its
            // calculatePrice call reads their visibility and tags.
            refreshVoucherView();
            initFavourViews();
            initPriceViews();
        }

        bindClicks();

    }

    private void bindClicks(){
        amountOfPayment.setOnClickListener(this);
        rlVoucher.setOnClickListener(this);
        swiftpRl.setOnClickListener(this);

        groupBuyingSubtract.setOnClickListener(this);
        groupBuyingAdd.setOnClickListener(this);
    }

    /**
     * The first-pay row and the voucher row are exclusive: a non-blank first-pay explanation shows
     * that row and hides the voucher, so a voucher cannot be deducted alongside it.
     */
    private void initFavourViews(){
        rlVoucher.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(submitOrderResp.getShan().getFavour_explain())) {
            swiftpRl.setVisibility(View.VISIBLE);

            // The tag carries the HuiObj whose discount percentage the pricing path reads.
            swiftpRl.setTag(submitOrderResp.getShan());
            swiftpDetail.setText(submitOrderResp.getShan().getFavour_explain());
        }else{
            swiftpRl.setVisibility(View.GONE);
        }

        if(submitOrderResp.getShou() == null||submitOrderResp.getShou().getFavour_explain() == null){
            firstpayRl.setVisibility(View.GONE);
            rlVoucher.setVisibility(View.VISIBLE);
        }else{
            if(!TextUtils.isEmpty(submitOrderResp.getShou().getFavour_explain().trim())) {
                firstpayRl.setTag(submitOrderResp.getShou());
                firstpayRl.setVisibility(View.VISIBLE);
                firstpayDetail.setText(submitOrderResp.getShou().getFavour_explain());

                rlVoucher.setVisibility(View.GONE);
            }else{
                firstpayRl.setVisibility(View.GONE);
                rlVoucher.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * A tuan type_id of 2 switches to group buying, which ignores any typed amount; otherwise the
     * listed price seeds the input box and the offer list decides between DISCOUNT, PREFERENTIA
     * and OTHER.
     */
    private void initPriceViews(){
        if(submitOrderResp.getTuan().getType_id() == 2){
            favourableType = FavourableType.GROUP;
            groupBuyingRl.setVisibility(View.VISIBLE);
            hzRl.setVisibility(View.GONE);

            groupBuyingRl.setTag(submitOrderResp.getTuan());
            groupBuyingDetail.setText(submitOrderResp.getTuan().getFavour_explain());


            rlInputTagDesc.setVisibility(View.GONE);
            llSujectInputAmount.setVisibility(View.GONE);

            // Starts with quantity 1; the 0 is ignored because GROUP prices come from the tag.
            calculatePrice(1, 0);

        }else{
            groupBuyingRl.setVisibility(View.GONE);

            llSujectInputAmount.setVisibility(View.VISIBLE);
            rlInputTagDesc.setVisibility(View.VISIBLE);

            showHuiFavour(submitOrderResp.getYouhui());

            // An empty or non-numeric price string makes Float.valueOf throw NumberFormatException
            // here.
            price = Float.valueOf(submitOrderResp.getPrice());

            etInputPrice.setText(submitOrderResp.getPrice());
            etInputPrice.setSelection(etInputPrice.getText().toString().trim().length());

            calculatePrice(1, price);

            updatePriceHint(1);

            // The watcher is attached after setText, so filling in the initial price does not
            // trigger it.
            etInputPrice.addTextChangedListener(new CalcuPriceInputWatcher(this,0));
        }
    }

    /**
     * The first offer becomes the default; type_id 1 means a discount, and anything else means a
     * money-off offer. With more than one offer, the row shows a marker and opens the choice
     * dialog on click.
     */
    private void showHuiFavour(ArrayList<HuiObj> youHuis) {

        int size = youHuis.size();

        if(size > 0){

            if(size >1){
                hzDetailTag.setVisibility(View.VISIBLE);
                hzRl.setOnClickListener(this);
            }else{
                hzDetailTag.setVisibility(View.GONE);
            }
            hzRl.setVisibility(View.VISIBLE);
            hzRl.setTag(youHuis.get(0));
            hzDetail.setText(youHuis.get(0).getFavour_explain());

            if(youHuis.get(0).getType_id() == 1){
                favourableType = FavourableType.DISCOUNT;
                hzIcon.setBackgroundResource(R.drawable.discount_backgroud);
                hzIcon.setText("折");

            }else{
                hzIcon.setText("惠");
                hzIcon.setBackgroundResource(R.drawable.preferential_backgroud);
                favourableType = FavourableType.PREFERENTIA;
            }

        }else{
            hzRl.setVisibility(View.GONE);
            // OTHER applies no base-price rule; later reductions still apply.
            favourableType = FavourableType.OTHER;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_voucher:
                Intent intent = new Intent(activity, SubmitOrderVoucherActivity.class);

                intent.putExtra("INTENT_VOUCHER_FORM_ORDERSUBMIT", true);
                intent.putExtra("INTENT_VOUCHER_OBJ", voucherObj);
                intent.putExtra("INTENT_SUBMITORDER_OBJ", submitOrderResp);
                // Request code 1; onActivityResult checks only the result code.
                activity.startActivityForResult(intent, 1);
                break;

            case R.id.tv_group_buying_subtract:
                // Stops at 1; adding has no upper limit.
                inputNum--;
                inputNum = inputNum >= 1?inputNum:1;
                groupBuyingNum.setText(String.valueOf(inputNum));
                updateSubtractColor();
                calculatePrice(inputNum, 0);

                break;

            case R.id.tv_group_buying_add:
                inputNum++;
                groupBuyingNum.setText(String.valueOf(inputNum));
                updateSubtractColor();
                calculatePrice(inputNum, 0);
                break;

            case R.id.tv_amount_of_payment:
                // Recomputes with the current quantity and base amount, which also shows the
                // banner again.
                calculatePrice(inputNum, price);
                break;

            // This id has a listener only when more than one offer exists; see showHuiFavour.
            case R.id.rl_hz:
                showZhDialog();
                break;

            default:
                break;
        }
    }

    private void updateSubtractColor(){

        if(inputNum == 1){
            groupBuyingSubtract.setTextColor(activity.getResources().getColor(R.color.group_buying_subtract_disabled));
        }else{
            groupBuyingSubtract.setTextColor(activity.getResources().getColor(R.color.group_buying_subtract_enabled));
        }
    }

    /**
     * Lets callers skip the banner update, as clearVoucher does.
     */
    private float calculatePrice2(int tag, float price, boolean dealPay) {
        return calculatePriceUpdatingPay(tag, price, dealPay);
    }

    float calculatePrice(int tag, float price) {
        return calculatePriceUpdatingPay(tag, price,true);
    }

    /**
     * Applies, in order: the mode rule on the base price, the percentage reduction of the visible
     * swiftp row, the fixed first-pay amount, and the voucher. The result is rounded to two
     * decimals, floored at 0 and shown. The return value is the unrounded, unfloored amount, while
     * resultPrice keeps the shown one.
     */
    private float calculatePriceUpdatingPay(int tag, float price,boolean dealPay) {


        originalPrice = price;
        switch (favourableType) {
            case PREFERENTIA:
                HuiObj hui = (HuiObj) hzRl.getTag();

                // Money-off per whole threshold: a price of 250 with orig_money 100 and
                // favour_money 20 gives multiple 2, so 40 off and 210.
                int multiple = (int)(price/hui.getOrig_money());
                float perPrice  = hui.getFavour_money()* multiple;
                price -= perPrice;
                hzPrice.setText("-￥" + perPrice);

                Logger.debug("perPrice:"+perPrice);
                Logger.debug("multiple:"+multiple);
                Logger.debug("pre_origMoney:"+hui.getOrig_money());
                Logger.debug("PREFERENTIA_innerPriceResult:"+price);

                break;
            case DISCOUNT:

                HuiObj disCountObj = (HuiObj) hzRl.getTag();
                // The discount string is read in tenths, so "8.5" on 200 gives 170; the row shows
                // the 30 difference.
                float discount_price = Float.valueOf(disCountObj.getDiscount()) * price / 10;
                float disCountObjPrice = Float.parseFloat(new DecimalFormat("#.##").format(price - discount_price));

                hzPrice.setText("-￥" +clampNonNegative(disCountObjPrice));

                price = discount_price;

                Logger.debug("DISCOUNT_innerPriceResult:" + price);
                break;
            case GROUP:
                HuiObj groupBuyingObj = (HuiObj) groupBuyingRl.getTag();
                // The quantity is tag: money 80 and orig_money 100 at quantity 3 give 240 to pay,
                // 60 shown as saved, and 300 as the banner base.
                price = groupBuyingObj.getMoney() * tag;
                float groupBuyingObjPrice = (groupBuyingObj.getOrig_money() - groupBuyingObj.getMoney()) * tag;

                originalPrice = groupBuyingObj.getOrig_money() * tag;
                groupBuyingPrice.setText("-￥" + groupBuyingObjPrice);


                Logger.debug("GROUP_innerPriceResult:" + price);

                break;

            case BEST_PREF:

                price = Float.valueOf(submitOrderResp.getPrice());
                Logger.debug("BEST_PREF_innerPriceResult:" + price);

                break;

            default:
                Logger.debug("default_innerPriceResult:" + price);

                break;
        }


        if (swiftpRl.getVisibility() == View.VISIBLE) {
            float fav;
            HuiObj swiftpObj = (HuiObj) swiftpRl.getTag();
            // The discount string is a percentage of the running price: "5" on 200 gives 10, which
            // is shown and subtracted, leaving 190.
            float plat_fav = Float.valueOf(swiftpObj.getDiscount()) * price / 100;

            fav = price - plat_fav;

            float swiftpPriceValue =Float.parseFloat(new DecimalFormat("#.##").format(plat_fav));
            swiftpPrice.setText("-￥" + clampNonNegative(swiftpPriceValue));

            Logger.debug("plat_fav:" + plat_fav);
            Logger.debug("fav:" + fav);

            price = fav;

            Logger.debug("innerPriceResult:" + price);
        }

        if (firstpayRl.getVisibility() == View.VISIBLE) {

            HuiObj swiftpObj = (HuiObj) firstpayRl.getTag();
            float first_stra = Float.valueOf(swiftpObj.getFavour_money());

            float firstpayPriceValue =Float.parseFloat(new DecimalFormat("#.##").format(first_stra));

            firstpayPrice.setText("-￥" +clampNonNegative(firstpayPriceValue));
            // A flat amount is subtracted whatever the running price is; the floor below keeps the
            // shown total from going negative.
            price -= first_stra;
            Logger.debug("first_stra:" + first_stra);

            Logger.debug("innerPriceResult:" + price);
        }

        // The voucher is skipped when its row is hidden, as in BEST_PREF mode or when a first-pay
        // offer is shown.
        if (rlVoucher.getVisibility() == View.VISIBLE) {
            if (null != voucherObj) {
                price -= (float) voucherObj.getMoney();
            }
        }

        // Locale.US keeps a '.' decimal separator, so parseFloat can read the formatted text on
        // any device locale.
        resultPrice = clampNonNegative(Float.parseFloat(String.format(Locale.US, "%.2f", price)));
        amountOfPayment.setText("实付款:￥" + resultPrice);

        if(dealPay)
        showSuspension(Float.valueOf(originalPrice),resultPrice);


        return price;
    }

    /**
     * The saving is allPrice minus pay; 200 and 150 give "￥50.00" and a ratio of 0.25, shown as
     * "-25%". Because pay is never negative, a positive saving means allPrice is above 0 before
     * dividing. A zero or negative saving hides the banner and cancels the pending hide.
     */
    private void showSuspension(float allPrice,float pay){

        float preferentialFly = allPrice-pay;
        if(preferentialFly > 0){
            String string = activity.getString(R.string.already_preferential);
            String str  =string+ " ￥" + new DecimalFormat("0.00").format(preferentialFly);
            SpannableString spannableString1 = new SpannableString(str);
            // Only the amount after the label is drawn at 60 px.
            spannableString1.setSpan(new AbsoluteSizeSpan(60), string.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suspensionValue.setText(spannableString1);


            String string1 = activity.getString(R.string.discount_label);
            String str1  =string1+ " -" + (int)(Float.valueOf(new DecimalFormat("0.00").format(preferentialFly/allPrice))*100) + "%";
            SpannableString spannableString2 = new SpannableString(str1);
            spannableString2.setSpan(new AbsoluteSizeSpan(60), string1.length(), str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suspensionScale.setText(spannableString2);

            handler.removeCallbacks(suspensionTask);
            suspensionLl.setVisibility(View.VISIBLE);
            handler.postDelayed(suspensionTask, 6000);

        }else{
            handler.removeCallbacks(suspensionTask);
            suspensionLl.setVisibility(View.INVISIBLE);
        }
    }


    public float getResultPrice() {
        return resultPrice;
    }

    public void setResultPrice(float resultPrice) {
        this.resultPrice = resultPrice;
    }

    /**
     * The result is accepted only when resultCode matches the voucher screen's code; a null extra
     * clears the voucher through applyVoucher.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult_data:"+data);
        if (resultCode == SubmitOrderActivity.voucherResultCode) {

            VoucherObj nowVoucherObj = (VoucherObj) data.getSerializableExtra("INTENT_VOUCHER_OBJ");
            Logger.debug("onActivityResult_nowVoucherObj:"+nowVoucherObj);
            applyVoucher(nowVoucherObj);
        }
    }

    private void applyVoucher(VoucherObj voucherObj) {
        this.voucherObj = voucherObj;
        refreshVoucherView();
        // Recalculates with the current quantity and base amount so the voucher deduction shows at
        // once.
        calculatePrice(inputNum, price);
    }

    private float clampNonNegative(float value) {
        return value < 0.0f ? 0.0f : value;
    }

    /**
     * The selected voucher replaces the placeholder text with the amount it takes off.
     */
    private void refreshVoucherView() {
        if (null != voucherObj) {
            textVoucher.setVisibility(View.GONE);
            selectVoucherLater.setVisibility(View.VISIBLE);
            selectLaterMoney.setText("共减￥" + voucherObj.getMoney());
        } else {
            textVoucher.setVisibility(View.VISIBLE);
            selectVoucherLater.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes without touching the banner.
     */
    public void clearVoucher() {
        voucherObj = null;
        refreshVoucherView();
        calculatePrice2(inputNum, price, false);
    }

    public EditText getEt_input_price() {
        return etInputPrice;
    }

    /**
     * Every view setter below must be called before init, because init and the pricing path use
     * these fields directly.
     */
    public void setEt_input_price(EditText et_input_price) {
        this.etInputPrice = et_input_price;
    }

    public LinearLayout getLl_suject_input_amount() {
        return llSujectInputAmount;
    }

    public void setLl_suject_input_amount(LinearLayout ll_suject_input_amount) {
        this.llSujectInputAmount = ll_suject_input_amount;
    }

    public TextView getEd_input_tag() {
        return edInputTag;
    }

    public void setEd_input_tag(TextView ed_input_tag) {
        this.edInputTag = ed_input_tag;
    }

    public RelativeLayout getRl_input_tag_desc() {
        return rlInputTagDesc;
    }

    public void setRl_input_tag_desc(RelativeLayout rl_input_tag_desc) {
        this.rlInputTagDesc = rl_input_tag_desc;
    }

    public TextView getEd_input_tag_desc() {
        return edInputTagDesc;
    }

    public void setEd_input_tag_desc(TextView ed_input_tag_desc) {
        this.edInputTagDesc = ed_input_tag_desc;
    }

    public LinearLayout getLl_preferentia_all() {
        return llPreferentiaAll;
    }

    public void setLl_preferentia_all(LinearLayout ll_preferentia_all) {
        this.llPreferentiaAll = ll_preferentia_all;
    }

    public RelativeLayout getHz_rl() {
        return hzRl;
    }

    public void setHz_rl(RelativeLayout hz_rl) {
        this.hzRl = hz_rl;
    }

    public TextView getHz_icon() {
        return hzIcon;
    }

    public void setHz_icon(TextView hz_icon) {
        this.hzIcon = hz_icon;
    }

    public TextView getHz_detail() {
        return hzDetail;
    }

    public void setHz_detail(TextView hz_detail) {
        this.hzDetail = hz_detail;
    }

    public TextView getHz_price() {
        return hzPrice;
    }

    public void setHz_price(TextView hz_price) {
        this.hzPrice = hz_price;
    }

    public ImageView getHz_detail_tag() {
        return hzDetailTag;
    }

    public void setHz_detail_tag(ImageView hz_detail_tag) {
        this.hzDetailTag = hz_detail_tag;
    }

    public RelativeLayout getGroup_buying_rl() {
        return groupBuyingRl;
    }

    public void setGroup_buying_rl(RelativeLayout group_buying_rl) {
        this.groupBuyingRl = group_buying_rl;
    }

    public TextView getGroup_buying_subtract() {
        return groupBuyingSubtract;
    }

    public void setGroup_buying_subtract(TextView group_buying_subtract) {
        this.groupBuyingSubtract = group_buying_subtract;
    }

    public TextView getGroup_buying_num() {
        return groupBuyingNum;
    }

    public void setGroup_buying_num(TextView group_buying_num) {
        this.groupBuyingNum = group_buying_num;
    }

    public TextView getGroup_buying_add() {
        return groupBuyingAdd;
    }

    public void setGroup_buying_add(TextView group_buying_add) {
        this.groupBuyingAdd = group_buying_add;
    }

    public TextView getGroup_buying_detail() {
        return groupBuyingDetail;
    }

    public void setGroup_buying_detail(TextView group_buying_detail) {
        this.groupBuyingDetail = group_buying_detail;
    }

    public TextView getGroup_buying_price() {
        return groupBuyingPrice;
    }

    public void setGroup_buying_price(TextView group_buying_price) {
        this.groupBuyingPrice = group_buying_price;
    }

    public RelativeLayout getSwiftp_rl() {
        return swiftpRl;
    }

    public void setSwiftp_rl(RelativeLayout swiftp_rl) {
        this.swiftpRl = swiftp_rl;
    }

    public TextView getSwiftp_detail() {
        return swiftpDetail;
    }

    public void setSwiftp_detail(TextView swiftp_detail) {
        this.swiftpDetail = swiftp_detail;
    }

    public TextView getSwiftp_price() {
        return swiftpPrice;
    }

    public void setSwiftp_price(TextView swiftp_price) {
        this.swiftpPrice = swiftp_price;
    }

    public RelativeLayout getFirstpay_rl() {
        return firstpayRl;
    }

    public void setFirstpay_rl(RelativeLayout firstpay_rl) {
        this.firstpayRl = firstpay_rl;
    }

    public TextView getFirstpay_detail() {
        return firstpayDetail;
    }

    public void setFirstpay_detail(TextView firstpay_detail) {
        this.firstpayDetail = firstpay_detail;
    }

    public TextView getFirstpay_price() {
        return firstpayPrice;
    }

    public void setFirstpay_price(TextView firstpay_price) {
        this.firstpayPrice = firstpay_price;
    }

    public RelativeLayout getRl_voucher() {
        return rlVoucher;
    }

    public void setRl_voucher(RelativeLayout rl_voucher) {
        this.rlVoucher = rl_voucher;
    }

    public TextView getText_voucher() {
        return textVoucher;
    }

    public void setText_voucher(TextView text_voucher) {
        this.textVoucher = text_voucher;
    }

    public LinearLayout getSelect_voucher_later() {
        return selectVoucherLater;
    }

    public void setSelect_voucher_later(LinearLayout select_voucher_later) {
        this.selectVoucherLater = select_voucher_later;
    }

    public TextView getSelect_later_money() {
        return selectLaterMoney;
    }

    public void setSelect_later_money(TextView select_later_money) {
        this.selectLaterMoney = select_later_money;
    }

    public LinearLayout getSuspension_ll() {
        return suspensionLl;
    }

    public void setSuspension_ll(LinearLayout suspension_ll) {
        this.suspensionLl = suspension_ll;
    }

    public TextView getSuspension_value() {
        return suspensionValue;
    }

    public void setSuspension_value(TextView suspension_value) {
        this.suspensionValue = suspension_value;
    }

    public TextView getSuspension_scale() {
        return suspensionScale;
    }

    public void setSuspension_scale(TextView suspension_scale) {
        this.suspensionScale = suspension_scale;
    }

    public TextView getAmount_of_payment() {
        return amountOfPayment;
    }

    public void setAmount_of_payment(TextView amount_of_payment) {
        this.amountOfPayment = amount_of_payment;
    }

    public SubmitOrderResp getSubmitOrderResp() {
        return submitOrderResp;
    }

    public void setSubmitOrderResp(SubmitOrderResp submitOrderResp) {
        this.submitOrderResp = submitOrderResp;
    }

    public VoucherObj getVoucherObj() {
        return voucherObj;
    }

    public void setVoucherObj(VoucherObj voucherObj) {
        this.voucherObj = voucherObj;
    }

    public FavourableType getFavourableType() {
        return favourableType;
    }

    public int getInputNum() {
        return inputNum;
    }

    /**
     * The dialog is created once; its offer JSON is fixed from the first call, and the activity
     * must be a FragmentActivity.
     */
    private void showZhDialog() {
        if (zhDialog == null) {
            zhDialog = new ZhDialog();
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_ORDER_ZH_CHIOCE", new Gson().toJson(submitOrderResp.getYouhui()));

            zhDialog.setArguments(bundle);
            zhDialog.setOnMyDialogClickListener(this);
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        zhDialog.show(fm, "ZhDialog");
    }

    @Override
    public void OnDeleteClick(int groupBuyingRealNum, HuiObj huiObj) {

        if(huiObj.getType_id() == 1){
            favourableType = FavourableType.DISCOUNT;
            this.hzIcon.setBackgroundResource(R.drawable.discount_backgroud);
            hzIcon.setText("折");
        }else{
            hzIcon.setText("惠");
            favourableType = FavourableType.PREFERENTIA;
            this.hzIcon.setBackgroundResource(R.drawable.preferential_backgroud);
        }

        this.hzDetail.setText(huiObj.getFavour_explain());
        hzRl.setTag(huiObj);

        calculatePrice(1, price);
    }

    /**
     * Mode 1 sets row visibility from whether a listed price exists, then falls through into mode
     * 2. Mode 2 picks list-price labels when the current amount equals the listed price, and
     * custom labels otherwise.
     */
    void updatePriceHint(int MODE) {
        String price_str = submitOrderResp.getPrice();

        switch (MODE) {
            case 1:// 初始化
                if (price_str == null || price_str.equals("")) {
                    rlInputTagDesc.setVisibility(View.GONE);
                    edInputTag.setVisibility(View.GONE);
                } else {
                    rlInputTagDesc.setVisibility(View.VISIBLE);
                    edInputTag.setVisibility(View.VISIBLE);
                }
            case 2:// 刷新
                if (price_str == null || price_str.equals("")) {
                    edInputTag.setText(activity.getString(R.string.input_tag_custom));
                    edInputTagDesc.setText(activity.getString(R.string.input_tag_custom_desc));
                } else {
                    // An exact float comparison: any edit away from the listed value switches to
                    // the custom labels.
                    if (price == Float.valueOf(price_str)) {
                        edInputTag.setText(activity.getString(R.string.input_tag_list_price));
                        edInputTagDesc.setText(activity.getString(R.string.input_tag_list_price_desc));
                    } else {
                        edInputTag.setText(activity.getString(R.string.input_tag_custom));
                        edInputTagDesc.setText(activity.getString(R.string.input_tag_custom_desc));
                    }
                }
                break;
            default:
                break;
        }
    }
}
