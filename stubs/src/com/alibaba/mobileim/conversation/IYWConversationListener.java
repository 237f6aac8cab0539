// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

/** Told when the conversation list or a conversation in it changes. */
public interface IYWConversationListener {
    void onItemUpdated();
}
