/*
 * Holds only the key returned by an upload; it stays null until set.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 七牛上传成功的返回
 */
public class QiNiuRes {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
