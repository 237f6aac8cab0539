/*
 * Unchecked, so it can be thrown inside RxJava operators and reach onError without being declared.
 */
package com.jalberia.eyb.rxjava;

/**
 * 服务器返回的错误：code为服务器错误码，message为服务器返回的提示信息
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
