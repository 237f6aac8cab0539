// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.YWChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list of one user, kept in memory for the life of the process. A message sent
 * to a user who also has a list here (logged in on this device before or later) lands unread in
 * that user's conversation with the sender.
 */
public class YWConversationManager implements IYWConversationCreater {
    private static final Map<String, YWConversationManager> sManagers = new HashMap<>();

    private final String userId;
    private final String appKey;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWConversationListener> listeners = new ArrayList<>();
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<>();

    private YWConversationManager(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public static synchronized YWConversationManager forUser(String userId, String appKey) {
        YWConversationManager manager = sManagers.get(userId);
        if (manager == null) {
            manager = new YWConversationManager(userId, appKey);
            sManagers.put(userId, manager);
        }
        return manager;
    }

    /** Top conversations first, then the latest first. */
    public List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>(conversations.values());
        list.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.latestTime, a.latestTime));
        return list;
    }

    public YWConversation getConversationByConversationId(String conversationId) {
        return conversations.get(conversationId);
    }

    public IYWConversationCreater getConversationCreater() {
        return this;
    }

    @Override
    public YWConversation createConversationIfNotExist(String peerId) {
        YWConversation conversation = conversations.get(peerId);
        if (conversation == null) {
            conversation = new YWConversation(this, peerId, appKey);
            conversations.put(peerId, conversation);
            notifyChanged();
        }
        return conversation;
    }

    public void deleteConversation(YWConversation conversation) {
        if (conversations.remove(conversation.getConversationId()) != null) {
            notifyChanged();
        }
    }

    public void setTopConversation(YWConversation conversation) {
        conversation.top = true;
        notifyChanged();
    }

    public void removeTopConversation(YWConversation conversation) {
        conversation.top = false;
        notifyChanged();
    }

    public void markReaded(YWConversation conversation) {
        if (conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            notifyChanged();
        }
    }

    public int getAllUnreadCount() {
        int count = 0;
        for (YWConversation conversation : conversations.values()) {
            count += conversation.unreadCount;
        }
        return count;
    }

    public void addConversationListener(IYWConversationListener listener) {
        listeners.add(listener);
    }

    public void removeConversationListener(IYWConversationListener listener) {
        listeners.remove(listener);
    }

    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.add(listener);
    }

    /**
     * Delivery stays in this process, whereas the OpenIM SDK goes through its server: the message
     * is stored here, then, unless sent to oneself, the peer's list (made if missing) gets the
     * copyFor result in its conversation with this user, whose unread count rises by one.
     */
    void send(YWConversation conversation, YWMessage message) {
        message.authorUserId = userId;
        message.conversationId = conversation.getConversationId();
        message.time = System.currentTimeMillis();
        append(conversation, message);
        if (!userId.equals(conversation.getConversationId())) {
            YWConversationManager peer = forUser(conversation.getConversationId(), appKey);
            YWConversation incoming = peer.createConversationIfNotExist(userId);
            incoming.unreadCount++;
            peer.append(incoming, message.copyFor(userId));
        }
    }

    private void append(YWConversation conversation, YWMessage message) {
        conversation.messages.add(message);
        conversation.latestTime = message.time;
        if (!conversations.containsKey(conversation.getConversationId())) {
            conversations.put(conversation.getConversationId(), conversation);
        }
        notifyChanged();
    }

    void notifyChanged() {
        YWChannel.post(() -> {
            for (IYWConversationListener listener : new ArrayList<>(listeners)) {
                listener.onItemUpdated();
            }
            for (IYWConversationUnreadChangeListener listener : new ArrayList<>(unreadListeners)) {
                listener.onUnreadChange();
            }
        });
    }
}
