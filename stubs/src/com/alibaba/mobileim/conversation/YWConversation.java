// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.contact.YWContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A one-to-one conversation of the logged-in user with one other user, held in memory. */
public class YWConversation {
    private final YWConversationManager manager;
    private final String peerId;
    private final YWP2PConversationBody body;
    final List<YWMessage> messages = new ArrayList<>();
    boolean top;
    int unreadCount;
    long latestTime = System.currentTimeMillis();

    YWConversation(YWConversationManager manager, String peerId, String appKey) {
        this.manager = manager;
        this.peerId = peerId;
        this.body = new YWP2PConversationBody(new YWContact(peerId, appKey));
    }

    public String getConversationId() {
        return peerId;
    }

    public YWConversationType getConversationType() {
        return YWConversationType.P2P;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public YWMessage getLastestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLatestTimeInMillisecond() {
        return latestTime;
    }

    /**
     * timeout is ignored and onError is never called: the message is stored in memory through the
     * manager and onSuccess is posted with it, whereas the OpenIM SDK sends it over the network.
     */
    public IYWMessageSender getMessageSender() {
        return (message, timeout, callback) -> {
            manager.send(this, message);
            YWChannel.post(() -> callback.onSuccess(message));
        };
    }

    public IYWMessageLoader getMessageLoader() {
        return new IYWMessageLoader() {
            @Override
            public List<YWMessage> getLoadedMessages() {
                return Collections.unmodifiableList(new ArrayList<>(messages));
            }

            @Override
            public void deleteMessage(YWMessage message) {
                if (messages.remove(message)) {
                    manager.notifyChanged();
                }
            }
        };
    }
}
