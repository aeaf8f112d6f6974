/*
 * A mutable name/value pair; RequestTask adds each one as an HTTP header, so the key is the header
 * name and the value is its content.
 */
package com.alvovik.educationarea.business.http.request;

/**
 * 请求头数据
 *
 */

public class KeyValue {

    public KeyValue(String key, String value) {
        this.key=key;
        this.value=value;
    }

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
