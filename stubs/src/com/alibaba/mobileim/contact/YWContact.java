// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.contact;

/** A chat contact known only by its id: the stand-in has no profiles, so no name or avatar. */
public class YWContact implements IYWContact {
    private final String userId;
    private final String appKey;

    public YWContact(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getShowName() {
        return null;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }
}
