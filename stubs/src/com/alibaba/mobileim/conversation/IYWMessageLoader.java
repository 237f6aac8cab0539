// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWMessageLoader {
    List<YWMessage> getLoadedMessages();

    void deleteMessage(YWMessage message);
}
