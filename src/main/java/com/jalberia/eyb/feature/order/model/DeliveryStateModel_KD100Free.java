/*
 * Holds one courier tracking answer: a result flag, a message, status and state kept as text, and
 * data, the list of tracking steps, each with a time and a context text. All are plain fields with
 * accessors and no checks.
 */
package com.jalberia.eyb.feature.order.model;

import java.util.List;

/**
 * Tracking answer of kuaidi100 (status "1" means found; state indexes delivery_state_kuaidi100).
 */
public class DeliveryStateModel_KD100Free {

    private boolean result;
    private String message;
    /**
     * Kept as a String, so a check must compare text, as in "1".equals(status), not a number.
     */
    private String status;
    /**
     * Also text; it must be parsed to an int before it can index an array, and Integer.parseInt
     * throws on null or non-numeric text.
     */
    private String state;
    /**
     * Null until set; no empty list is created here.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One tracking step.
     */
    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
