package com.alvovik.educationarea.pay;

/**
 * 支付宝支付结果，由 PayTask.pay 返回的字符串解析而来，形如
 * resultStatus={9000};memo={...};result={...}。
 * 9000 成功，8000 结果确认中，6001 用户取消，6002 网络出错，4000 支付失败。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null answer or a missing key leaves that value empty.
     */
    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    /**
     * The text inside the braces after key=, up to the "};" that ends the entry or the last "}".
     * For example "9000" from "resultStatus={9000};memo={}".
     */
    private static String getValue(String raw, String key) {
        if (raw == null) {
            return "";
        }
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
