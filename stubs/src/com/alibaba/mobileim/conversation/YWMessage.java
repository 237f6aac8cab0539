// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class YWMessage {
    /** Sub types: 0 text, 66 custom (the app's item card). */
    static final int SUB_TYPE_TEXT = 0;
    static final int SUB_TYPE_CUSTOM = 66;

    private final YWMessageBody body;
    private final int subType;
    String authorUserId;
    String conversationId;
    long time;

    YWMessage(YWMessageBody body, int subType) {
        this.body = body;
        this.subType = subType;
    }

    /** The same message as it lands in the other party's conversation. */
    YWMessage copyFor(String conversationId) {
        YWMessage copy = new YWMessage(body, subType);
        copy.authorUserId = authorUserId;
        copy.conversationId = conversationId;
        copy.time = time;
        return copy;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return body;
    }

    /** Text as written; a custom message as JSON whose header carries the body's summary. */
    public String getContent() {
        if (subType != SUB_TYPE_CUSTOM) {
            return body.getContent();
        }
        try {
            JSONObject header = new JSONObject();
            header.put("summary", body.getSummary());
            JSONObject json = new JSONObject();
            json.put("header", header);
            json.put("content", body.getContent());
            return json.toString();
        } catch (JSONException e) {
            return body.getContent();
        }
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getTimeInMillisecond() {
        return time;
    }
}
