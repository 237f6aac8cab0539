package com.jalberia.eyb.feature.order.model;

import java.util.List;

/**
 * Delivery tracking from the app server. state indexes the delivery_state array; detail is null
 * when nothing is known.
 */
public class DeliveryStateModel {

    private int state;
    private List<DetailBean> detail;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * One tracking step.
     */
    public static class DetailBean {

        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
