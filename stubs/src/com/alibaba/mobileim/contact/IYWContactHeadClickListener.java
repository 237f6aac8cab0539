// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.contact;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.YWConversation;

public interface IYWContactHeadClickListener {
    void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isSelf);

    void onCustomHeadClick(Fragment fragment, YWConversation conversation);

    void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId);
}
