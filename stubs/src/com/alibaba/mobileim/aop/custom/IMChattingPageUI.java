// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

/** Plug-in for the look of the chatting page; the defaults keep the page's own look. */
public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

    /** null keeps the default title. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    /** 0 keeps the default head image. */
    public int getDefaultHeadImageResId() {
        return 0;
    }
}
