// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContact;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.alibaba.mobileim.login.IYWLoginService;

import java.util.HashSet;
import java.util.Set;

/** The chat kit of one user: login, contacts, conversations and the chatting page. */
public class YWIMKit {
    /**
     * Keeps one user's chat kit entirely in this process, unlike the OpenIM SDK, which talks to
     * its service and can report errors: login and logout post onSuccess to the main thread
     * without contacting any server, and the blacklist lives only in memory.
     */
    private final String userId;
    private final String appKey;
    private final YWIMCore imCore;
    private final IYWLoginService loginService = new LoginService();
    private final IYWContactService contactService = new ContactService();
    private View customView;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.imCore = new YWIMCore(YWConversationManager.forUser(userId, appKey));
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public YWConversationManager getConversationService() {
        return imCore.getConversationService();
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    /** The launcher icon badge: the stand-in shows none. */
    public void setShortcutBadger(int count) {
    }

    /** A view shown at the top of the next chatting page that opens. */
    public void showCustomView(View view) {
        customView = view;
    }

    /** Handed to the chatting page once. */
    public View takeCustomView() {
        View view = customView;
        customView = null;
        return view;
    }

    public Intent getChattingActivityIntent(String peerId) {
        return getChattingActivityIntent(peerId, appKey);
    }

    /**
     * peerAppKey is ignored, so the intent always carries this kit's own app key.
     */
    public Intent getChattingActivityIntent(String peerId, String peerAppKey) {
        Intent intent = new Intent(YWChannel.getApplication(), ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_USER_ID, userId);
        intent.putExtra(ChattingActivity.EXTRA_APP_KEY, appKey);
        intent.putExtra(ChattingActivity.EXTRA_PEER_ID, peerId);
        return intent;
    }

    private static class LoginService implements IYWLoginService {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            YWChannel.post(() -> callback.onSuccess());
        }

        @Override
        public void logout(IWxCallback callback) {
            YWChannel.post(() -> callback.onSuccess());
        }
    }

    private static class ContactService implements IYWContactService {
        private final Set<String> blackList = new HashSet<>();
        private IYWContactHeadClickListener headClickListener;

        @Override
        public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
            headClickListener = listener;
        }

        @Override
        public IYWContactHeadClickListener getContactHeadClickListener() {
            return headClickListener;
        }

        @Override
        public IYWContact getContactProfileInfo(String userId, String appKey) {
            return new YWContact(userId, appKey);
        }

        @Override
        public boolean isBlackContact(String userId, String appKey) {
            return blackList.contains(userId);
        }

        @Override
        public void addBlackContact(String userId, String appKey, IWxCallback callback) {
            blackList.add(userId);
            YWChannel.post(() -> callback.onSuccess());
        }

        @Override
        public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
            blackList.remove(userId);
            YWChannel.post(() -> callback.onSuccess());
        }
    }
}
