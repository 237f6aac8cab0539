/*
 * Holds thirteen int counters: dispute_count, six counters with the sale_ prefix and six with the
 * buy_ prefix, each with a plain getter and setter. No method checks or derives a value, so every
 * counter starts at zero and keeps whatever was last set. UserContract.View declares
 * getAllCountSuccess, which receives this model.
 */
package com.jalberia.eyb.feature.user.model;

public class AllCountModel {
    private int dispute_count;
    private int sale_dfksl;
    private int sale_dfhsl;
    private int sale_dshsl;
    private int sale_dpjsl;
    private int sale_tkthsl;
    /**
     * Set on its own like every other field. Nothing computes it from the five sale_ counters
     * above, so it holds whatever the caller supplied even if those add up to a different number.
     */
    private int sale_sum;
    private int buy_dfksl;
    private int buy_dfhsl;
    private int buy_dshsl;
    private int buy_dpjsl;
    private int buy_tkthsl;
    /**
     * Like sale_sum, this is stored as given and is never derived from the five buy_ counters.
     */
    private int buy_sum;

    /**
     * Accessor names copy the field names with their underscores, so getSale_dfksl pairs with
     * sale_dfksl. Each accessor only reads or writes its own field.
     */
    public int getDispute_count() {
        return dispute_count;
    }

    public void setDispute_count(int dispute_count) {
        this.dispute_count = dispute_count;
    }

    public int getSale_dfksl() {
        return sale_dfksl;
    }

    public void setSale_dfksl(int sale_dfksl) {
        this.sale_dfksl = sale_dfksl;
    }

    public int getSale_dfhsl() {
        return sale_dfhsl;
    }

    public void setSale_dfhsl(int sale_dfhsl) {
        this.sale_dfhsl = sale_dfhsl;
    }

    public int getSale_dshsl() {
        return sale_dshsl;
    }

    public void setSale_dshsl(int sale_dshsl) {
        this.sale_dshsl = sale_dshsl;
    }

    public int getSale_dpjsl() {
        return sale_dpjsl;
    }

    public void setSale_dpjsl(int sale_dpjsl) {
        this.sale_dpjsl = sale_dpjsl;
    }

    public int getSale_tkthsl() {
        return sale_tkthsl;
    }

    public void setSale_tkthsl(int sale_tkthsl) {
        this.sale_tkthsl = sale_tkthsl;
    }

    public int getSale_sum() {
        return sale_sum;
    }

    public void setSale_sum(int sale_sum) {
        this.sale_sum = sale_sum;
    }

    public int getBuy_dfksl() {
        return buy_dfksl;
    }

    public void setBuy_dfksl(int buy_dfksl) {
        this.buy_dfksl = buy_dfksl;
    }

    public int getBuy_dfhsl() {
        return buy_dfhsl;
    }

    public void setBuy_dfhsl(int buy_dfhsl) {
        this.buy_dfhsl = buy_dfhsl;
    }

    public int getBuy_dshsl() {
        return buy_dshsl;
    }

    public void setBuy_dshsl(int buy_dshsl) {
        this.buy_dshsl = buy_dshsl;
    }

    public int getBuy_dpjsl() {
        return buy_dpjsl;
    }

    public void setBuy_dpjsl(int buy_dpjsl) {
        this.buy_dpjsl = buy_dpjsl;
    }

    public int getBuy_tkthsl() {
        return buy_tkthsl;
    }

    public void setBuy_tkthsl(int buy_tkthsl) {
        this.buy_tkthsl = buy_tkthsl;
    }

    public int getBuy_sum() {
        return buy_sum;
    }

    public void setBuy_sum(int buy_sum) {
        this.buy_sum = buy_sum;
    }
}
