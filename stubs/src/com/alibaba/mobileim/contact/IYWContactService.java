// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWContactService {
    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    IYWContactHeadClickListener getContactHeadClickListener();

    IYWContact getContactProfileInfo(String userId, String appKey);

    boolean isBlackContact(String userId, String appKey);

    void addBlackContact(String userId, String appKey, IWxCallback callback);

    void removeBlackContact(String userId, String appKey, IWxCallback callback);
}
