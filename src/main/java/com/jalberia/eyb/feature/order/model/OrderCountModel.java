/*
 * Holds six order counters as ints, one per tab, read and written only through plain accessors.
 */
package com.jalberia.eyb.feature.order.model;

/**
 * Order counts per tab: all, to pay, to ship, to receive, to comment, refund/return.
 */
public class OrderCountModel {

    /**
     * Stored as sent and not recomputed from the five other counters, so it can differ from their
     * sum.
     */
    private int sum;
    /**
     * Each counter reads 0 until set, so an absent count shows as zero rather than failing.
     */
    private int dfksl;
    private int dfhsl;
    private int dshsl;
    private int dpjsl;
    private int tkthsl;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getDfksl() {
        return dfksl;
    }

    public void setDfksl(int dfksl) {
        this.dfksl = dfksl;
    }

    public int getDfhsl() {
        return dfhsl;
    }

    public void setDfhsl(int dfhsl) {
        this.dfhsl = dfhsl;
    }

    public int getDshsl() {
        return dshsl;
    }

    public void setDshsl(int dshsl) {
        this.dshsl = dshsl;
    }

    public int getDpjsl() {
        return dpjsl;
    }

    public void setDpjsl(int dpjsl) {
        this.dpjsl = dpjsl;
    }

    public int getTkthsl() {
        return tkthsl;
    }

    public void setTkthsl(int tkthsl) {
        this.tkthsl = tkthsl;
    }
}
