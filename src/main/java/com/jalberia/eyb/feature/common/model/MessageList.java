/*
 * Holds one page of messages as two page flags plus a list of ListBean rows. Each row pairs a
 * message type with a content id, the same two fields JPushModel carries, plus the text and a
 * creation time. All classes are plain holders with no logic, and nothing is initialised.
 */
package com.jalberia.eyb.feature.common.model;

import java.util.List;

/**
 * @desc: 消息通知列表，分页
 */
public class MessageList {
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until set, and getList hands back this same object.
     */
    private List<ListBean> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int type;//消息类型
        private int content_id;//对应内容的id
        private String content;
        /**
         * Stored as text and never parsed here.
         */
        private String created_date;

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

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }
    }
}
