/*
 * Holds one public field, set by the constructor exactly as passed in.
 */
package com.jalberia.eyb.eventbus;

/**
 * 微信授权登录成功，code为微信返回的授权码
 */
public class WeChatLoginSuccessEvent {

    public String code;

    public WeChatLoginSuccessEvent(String code) {
        this.code = code;
    }
}
