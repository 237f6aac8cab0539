/*
 * Carries the member's latest real-name request as it was submitted, plus its review result, with
 * no checks on any field.
 */
package com.jalberia.eyb.feature.user.model;

/**
 * The member's latest real-name request: state 0 is under review; reason is the last rejection
 * reason.
 */
public class UserFirstAutherModel {

    private String realname;
    private String idcard;
    private String idcard_sc;
    /**
     * Only 0 has a stated meaning, and other values pass through unchanged. An unset state also
     * reads 0, the same as under review.
     */
    private int state;
    private String reason;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_sc() {
        return idcard_sc;
    }

    public void setIdcard_sc(String idcard_sc) {
        this.idcard_sc = idcard_sc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
