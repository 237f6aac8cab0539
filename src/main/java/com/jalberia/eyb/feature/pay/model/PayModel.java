/*
 * Holds payment parameters, every one a String passed through unchanged. The first ten fields form
 * one group and appid through noncestr the other, with sign shared by both; the class does not
 * record which group is filled, so the caller must know which payment channel it asked for.
 */
package com.jalberia.eyb.feature.pay.model;

/**
 * Payment parameters from the server: the Alipay order fields (app_id ... sign) or the WeChat
 * PayReq fields (appid ... sign).
 */
public class PayModel {

    private String app_id;
    /**
     * Passed on as one text; it is not parsed or rebuilt here.
     */
    private String biz_content;
    private String charset;
    private String format;
    private String method;
    private String notify_url;
    private String sign_type;
    /**
     * Kept as the server's text, since reformatting it would change the signed content.
     */
    private String timestamp;
    private String version;
    /**
     * Shared by both groups; it must be passed on exactly as received, because any change to it or
     * to the fields it covers makes the signature invalid.
     */
    private String sign;
    /**
     * Separate from app_id above, so the two groups can be filled from one response without their
     * names colliding.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named mpackage because package is a Java keyword and cannot be a field name; the JSON key
     * must use this spelling or be mapped onto it.
     */
    private String mpackage;
    private String noncestr;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public void setBiz_content(String biz_content) {
        this.biz_content = biz_content;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getMpackage() {
        return mpackage;
    }

    public void setMpackage(String mpackage) {
        this.mpackage = mpackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }
}
