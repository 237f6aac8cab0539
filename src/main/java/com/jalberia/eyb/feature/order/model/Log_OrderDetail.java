/*
 * Holds one order log entry as three texts, handle, content and created_date, with plain
 * accessors.
 */
package com.jalberia.eyb.feature.order.model;

/**
 * One entry of an order's history log.
 */
public class Log_OrderDetail {

    private String handle;
    private String content;
    /**
     * Kept as the text received; no date parsing happens in this class.
     */
    private String created_date;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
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
