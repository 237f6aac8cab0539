// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    public static YWMessage createCustomMessage(YWMessageBody body) {
        return new YWMessage(body, YWMessage.SUB_TYPE_CUSTOM);
    }

    public static YWMessage createTextMessage(String text) {
        YWMessageBody body = new YWMessageBody();
        body.setContent(text);
        body.setSummary(text);
        return new YWMessage(body, YWMessage.SUB_TYPE_TEXT);
    }
}
