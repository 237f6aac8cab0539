// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class YWIMCore {
    private final YWConversationManager conversationService;
    /** Kept; the stand-in has no connection to lose, so they are never told. */
    private final List<IYWConnectionListener> connectionListeners = new ArrayList<>();

    YWIMCore(YWConversationManager conversationService) {
        this.conversationService = conversationService;
    }

    public YWConversationManager getConversationService() {
        return conversationService;
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        connectionListeners.add(listener);
    }
}
