/*
 * Carries the extra data of one push notification as three plain fields. type and content_id
 * default to 0 when absent and content stays null; nothing here validates or converts them.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 极光推送通知附加数据(EXTRA 的 data)，由 MainActivity 按 type 跳转
 */
public class JPushModel {
    private int type;//消息类型
    private int content_id;//对应内容的id
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
