/*
 * Builds an Alipay order string, signs it, and pays through the Alipay SDK off the main thread.
 * The constructor calls pay right away. pay gets the text from getOrderInfo, signs exactly that
 * text with RsaSigner, URL-encodes the signature, and appends it together with getSignType. The
 * combined string goes to PayTask on a new thread. The raw result string then returns to the
 * caller's Handler as a MSG_PAY_RESULT message, where PayResult can split it. The order text must
 * not change after signing, or the signature no longer matches it.
 */
package com.alvovik.educationarea.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.alvovik.educationarea.business.ApiConfig;
import com.alvovik.educationarea.business.request.ZfbPayReq;
import com.alvovik.educationarea.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付宝支付：拼出订单信息，用商户私钥做 RSA(SHA1WithRSA) 签名，交给支付宝 PayTask 支付。
 * 构造即开始支付；支付结果字符串在另一线程取得后以 what=3 发给 handler（见 PayResult）。
 */
public class AlipayPayer {

    /** 结果消息的 what，与 OrderPayActivity 的 case 3 对应 */
    public static final int MSG_PAY_RESULT = 3;

    /** 商户PID */
    private static final String PARTNER = "ALIPAY_PARTNER_PLACEHOLDER";
    /** 商户收款账号 */
    private static final String SELLER = "ALIPAY_SELLER_PLACEHOLDER";
    /**
     * 商户私钥，Base64编码的PKCS8格式。这里是本地生成的测试密钥，换成商户在支付宝登记的密钥才能真实收款。
     */
    private static final String RSA_PRIVATE =
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgGRTcIQFDqAr5FaebOWvcfBtPK+lpOjkr7Oi368zOfN4bVA1xATJZNnK4piRL33uIOWzgDDuSmOycBHo69ocB70AyacKtcHDbeZj6v6QIRBN3XHv/i0rXmMxgads2VcZrqBOyDRVBr5wk5gnebdnx4FeCSUtOze5SyMR6gd1hDLpvdLRJViPlEHINLSwTIVb7DzyrqtZLecvMmvTQaNvEujlqkPlpecVdEdgUdQ/rcmZtMumdFiAaFtAhvj4Wunvk8Q/Kg6IQUq75WfSg1DpSyGXmnKEvKk0rolXhj/uXqI+BL/3OfJYZQoilbhQ8JxIwwR9ATDP22KQpc7RW1qs3cs0n1qecE6w6R35A0z+BFHPJs3XPMskVXrgR9v5m9dSO0L5tSkan5CeDCbQJjbieiUpPfOcefJJWgfB1BoLNwaDUBhzj7EsxV9lat19tR0UYKNBYJL9QoN0CA5/Owemy9cHCuCSwS4o1qtjnQpuC6K+fzIHBxHk4baLpD4h5Po2mXcxJb8uY03+leZnRwLI++4OtpMTjBmup7Kfoeg4k2iOPf3Nj0lhqsjhz4kQymHY5452hBaxb0BYAMWiplFSpuZ+kzHgp8g4QT4hfrX8oOuOKbS+R0hBqEOh6Vd9I/WfiPJ0hrhwoQpwvNj+eM+PkKsjWyy8HHUx7LZ3BOdPOpGsGEO7xsuxTpoSWnL+uOR4bL0iLKAY9gXjFLDOcfCwUxEgZ9t0ATWKAfdVjNI51M6MFV2PGULbDr8ahIoTsHalE2swejXEUCZGC4lQdurMjsb08M0v+tkTrWDyU==";
    /** 支付宝服务器异步通知的地址 */
    private static final String NOTIFY_URL = ApiConfig.baseUrl + "pay/alipay/notify";

    /**
     * Passed to PayTask, which needs an Activity for its payment screens.
     */
    private final Activity activity;
    /**
     * Owned by the caller; the result message is handled on that handler's looper thread.
     */
    private final Handler handler;

    public AlipayPayer(Activity activity, Handler handler, ZfbPayReq req) {
        this.activity = activity;
        this.handler = handler;
        // The request's title fills both subject and body, and the money string goes in unchanged
        // as total_fee.
        pay(req.getTitle(), req.getTitle(), req.getMoney(), req.getOut_trade_no());
    }

    /**
     * 签名失败时 sign 为 null，订单串里写的是 "null"，由支付宝拒绝。
     */
    private void pay(String subject, String body, String price, String outTradeNo) {
        String orderInfo = getOrderInfo(subject, body, price, outTradeNo);
        String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
        try {
            // Encoded with UTF-8 before it goes inside the quoted sign value. UTF-8 is always
            // supported in Java, so the catch keeps the unencoded value only in theory.
            sign = URLEncoder.encode(String.valueOf(sign), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Gives orderInfo&sign="<encoded signature>"&sign_type="RSA"; the signature covers only
        // the orderInfo part.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Logger.D("alipay orderInfo:" + orderInfo);

        // PayTask.pay 会阻塞直到支付结束，不能在主线程调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                String result = payTask.pay(payInfo, true);

                // obtainMessage takes a pooled Message already targeted at this handler, so
                // sendMessage from this worker thread queues it for the handler's thread.
                Message msg = handler.obtainMessage();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 订单信息：各参数以 key="value" 形式用 & 连接，签名针对的正是这段文字。
     */
    String getOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Keys are written in a fixed order, each value wrapped in double quotes, so the same
        // order data always yields the same text to sign. For example, outTradeNo "A1" becomes
        // &out_trade_no="A1".
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=\"").append(PARTNER).append("\"");
        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=\"").append(SELLER).append("\"");
        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        // 商品名称
        orderInfo.append("&subject=\"").append(subject).append("\"");
        // 商品详情
        orderInfo.append("&body=\"").append(body).append("\"");
        // 商品金额
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=\"").append(NOTIFY_URL).append("\"");
        // 服务接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");
        // 参数编码， 固定值
        orderInfo.append("&_input_charset=\"utf-8\"");
        // 未付款交易的超时时间
        orderInfo.append("&it_b_pay=\"30m\"");
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo.append("&return_url=\"m.alipay.com\"");
        // The values are not escaped. Each one goes into the signed text exactly as given.
        return orderInfo.toString();
    }

    /**
     * Appended after the signature, so it is not part of the signed text.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
