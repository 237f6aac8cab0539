/*
 * Holds one page of disputes as two page flags and a list of ListBean rows, all plain getter and
 * setter holders with no logic. Each row carries two ids, id and refundorder_id, which are stored
 * and returned separately. Nothing is initialised: the list is null and the flags false until set.
 */
package com.jalberia.eyb.feature.dispute.model;

import java.util.List;

/**
 * One page of the current member's disputes (or refund orders).
 */
public class DisputeModel {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until set; getList returns this same object rather than a copy.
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

    /**
     * One dispute. state 0 is still being handled.
     */
    public static class ListBean {

        private int id;
        private int refundorder_id;
        /**
         * Because an unset int is 0, a row whose state was never filled reads as still being
         * handled.
         */
        private int state;
        /**
         * A double, so the amount is not exact in decimal; round it when showing it.
         */
        private double money;
        private String product_name;
        private String trade_images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRefundorder_id() {
            return refundorder_id;
        }

        public void setRefundorder_id(int refundorder_id) {
            this.refundorder_id = refundorder_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getTrade_images() {
            return trade_images;
        }

        public void setTrade_images(String trade_images) {
            this.trade_images = trade_images;
        }

    }
}
