package com.jalberia.eyb.feature.user.model;

/**
 * Answer of the WeChat login: token when a phone is bound, otherwise accesstoken and union_id for
 * binding one.
 */
public class LoginModel {

    private String token;
    private String accesstoken;
    private String union_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }
}
