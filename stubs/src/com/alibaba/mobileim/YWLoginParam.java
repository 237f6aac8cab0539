// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim;

public class YWLoginParam {
    private final String userId;
    private final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
