/*
 * Generic envelope where data takes the type argument, so one class serves every call. Code and
 * msg are not checked here; code stays 0 and data null until set.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * 接口统一返回格式：code为200表示成功，msg为提示信息，data为数据
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
