/*
 * Holds one page of orders as the server sends it: firstPage and lastPage place the page in the
 * paging sequence, and list carries the orders. Each order bundles its ids and int state codes,
 * product and unit names, several amounts as doubles, the trade images text, the trade-side and
 * buy-side users with their comment flags, and the delivery company and number. Nothing is
 * computed, validated or converted; every value passes through its getter and setter unchanged, so
 * any meaning given to the codes lives in the code that reads them.
 */
package com.jalberia.eyb.feature.order.model;

import java.util.List;

/**
 * One page of orders or refund orders, bought or sold.
 */
public class OrderBySale {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until set; no empty list is created here.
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
     * One order (or refund order, where type 1 is refund only and 2 is return). A non-zero
     * lock_state means a refund (1) or dispute (2) is running; refundorder_id then names the refund
     * order. The *_comment fields are non-zero once that side has commented.
     */
    public static class ListBean {

        /**
         * Reads 0 until set, as does every int field in this class, so an absent id cannot be told
         * apart from a real 0.
         */
        private int id;
        private int type;
        /**
         * Raw order state code; this class defines no constants or range for it.
         */
        private int state;
        private int lock_state;
        /**
         * Only meaningful while lock_state is non-zero; otherwise it keeps whatever the server
         * sent, typically the int default 0.
         */
        private int refundorder_id;
        private int trade_type;
        private String product_name;
        private String unit_name;
        /**
         * The amounts are doubles, so arithmetic can drift, as 0.1 + 0.2 gives
         * 0.30000000000000004; round to two decimals for display and avoid exact equality tests.
         */
        private double price;
        private double real_money;
        /**
         * change_money and change_deliver_money are stored beside real_money and deliver_money;
         * this class keeps all four separately and does not decide which applies.
         */
        private double change_money;
        private double deliver_money;
        private double change_deliver_money;
        /**
         * One String; splitting it into several image addresses, if needed, is left to the reader.
         */
        private String trade_images;
        /**
         * Trade-side user: id, name, phone and comment flag; the buy_user fields below mirror them
         * for the buying side, except that no buyer phone is kept.
         */
        private int trade_user_id;
        private String trade_user;
        private String trade_user_phone;
        private int trade_user_comment;
        /**
         * Buy-side user id; compare it and trade_user_id with the current user's id to tell which
         * side is viewing the order.
         */
        private int buy_user_id;
        private String buy_user;
        private int buy_user_comment;
        /**
         * Both delivery texts stay null until set, so a reader must handle null before showing or
         * querying them.
         */
        private String deliver_corp;
        private String deliver_no;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getLock_state() {
            return lock_state;
        }

        public void setLock_state(int lock_state) {
            this.lock_state = lock_state;
        }

        public int getRefundorder_id() {
            return refundorder_id;
        }

        public void setRefundorder_id(int refundorder_id) {
            this.refundorder_id = refundorder_id;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getReal_money() {
            return real_money;
        }

        public void setReal_money(double real_money) {
            this.real_money = real_money;
        }

        public double getChange_money() {
            return change_money;
        }

        public void setChange_money(double change_money) {
            this.change_money = change_money;
        }

        public double getDeliver_money() {
            return deliver_money;
        }

        public void setDeliver_money(double deliver_money) {
            this.deliver_money = deliver_money;
        }

        public double getChange_deliver_money() {
            return change_deliver_money;
        }

        public void setChange_deliver_money(double change_deliver_money) {
            this.change_deliver_money = change_deliver_money;
        }

        public String getTrade_images() {
            return trade_images;
        }

        public void setTrade_images(String trade_images) {
            this.trade_images = trade_images;
        }

        public int getTrade_user_id() {
            return trade_user_id;
        }

        public void setTrade_user_id(int trade_user_id) {
            this.trade_user_id = trade_user_id;
        }

        public String getTrade_user() {
            return trade_user;
        }

        public void setTrade_user(String trade_user) {
            this.trade_user = trade_user;
        }

        public String getTrade_user_phone() {
            return trade_user_phone;
        }

        public void setTrade_user_phone(String trade_user_phone) {
            this.trade_user_phone = trade_user_phone;
        }

        public int getTrade_user_comment() {
            return trade_user_comment;
        }

        public void setTrade_user_comment(int trade_user_comment) {
            this.trade_user_comment = trade_user_comment;
        }

        public int getBuy_user_id() {
            return buy_user_id;
        }

        public void setBuy_user_id(int buy_user_id) {
            this.buy_user_id = buy_user_id;
        }

        public String getBuy_user() {
            return buy_user;
        }

        public void setBuy_user(String buy_user) {
            this.buy_user = buy_user;
        }

        public int getBuy_user_comment() {
            return buy_user_comment;
        }

        public void setBuy_user_comment(int buy_user_comment) {
            this.buy_user_comment = buy_user_comment;
        }

        public String getDeliver_corp() {
            return deliver_corp;
        }

        public void setDeliver_corp(String deliver_corp) {
            this.deliver_corp = deliver_corp;
        }

        public String getDeliver_no() {
            return deliver_no;
        }

        public void setDeliver_no(String deliver_no) {
            this.deliver_no = deliver_no;
        }
    }
}
