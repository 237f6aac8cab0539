package com.jalberia.eyb.feature.order.model;

/**
 * The param object of a kuaidi100 query, sent as JSON text (so fastjson reads it through the
 * getters).
 */
public class KD100_Parms {

    private String com;
    private String num;
    private String from;
    private String to;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
