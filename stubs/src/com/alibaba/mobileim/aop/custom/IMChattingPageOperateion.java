// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

/** Plug-in for what the chatting page shows and does with messages; the defaults keep the page's own handling. */
public class IMChattingPageOperateion {

    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    /** How many custom view types getCustomView knows. */
    public int getCustomViewTypeCount() {
        return 0;
    }

    /** A type below getCustomViewTypeCount() for a custom view, -1 for the default one. */
    public int getCustomViewType(YWMessage message) {
        return -1;
    }

    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int type, YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    /** A view in place of a url in a message; null shows the url as text. */
    public View getCustomUrlView(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return null;
    }

    /** true when the plug-in handled the click. */
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }

    /** The time shown over a message; null keeps the default, "" shows none. */
    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String defaultTime) {
        return null;
    }
}
