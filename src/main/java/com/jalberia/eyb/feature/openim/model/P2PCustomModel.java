package com.jalberia.eyb.feature.openim.model;

/**
 * @desc: 单聊自定义消息(店铺链接)
 */
public class P2PCustomModel {
    private HeaderBean header;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public static class HeaderBean {
        private String summary;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
