/*
 * Holds one withdrawal-history response: a CountBean of totals per state, and a PaginateBean with
 * one page of withdrawals and the firstPage and lastPage flags. The totals are stored as given,
 * not summed from the page. When more pages exist, they need not match the sum of the listed
 * amounts.
 */
package com.jalberia.eyb.feature.wallet.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Withdrawal history: totals plus one page of withdrawals.
 */
public class WithDrawHistoryModel {

    private CountBean count;
    private PaginateBean paginate;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public PaginateBean getPaginate() {
        return paginate;
    }

    public void setPaginate(PaginateBean paginate) {
        this.paginate = paginate;
    }

    /**
     * Withdrawal totals keyed by state: "1" not paid out yet, "2" paid out.
     */
    public static class CountBean {

        /**
         * The keys "1" and "2" cannot be Java field names, so fastjson's JSONField annotation
         * binds each key to _$1 and _$2. Without the annotations the keys would not match these
         * fields.
         */
        @JSONField(name = "1")
        private double _$1;
        @JSONField(name = "2")
        private double _$2;

        public double get_$1() {
            return _$1;
        }

        public void set_$1(double _$1) {
            this._$1 = _$1;
        }

        public double get_$2() {
            return _$2;
        }

        public void set_$2(double _$2) {
            this._$2 = _$2;
        }
    }

    /**
     * One page of withdrawals.
     */
    public static class PaginateBean {

        private boolean firstPage;
        /**
         * lastPage is the end marker for paging; an empty or short list alone does not say whether
         * later pages exist.
         */
        private boolean lastPage;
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
         * One withdrawal. state 1 is not paid out yet.
         */
        public static class ListBean {

            private double money;
            /**
             * A raw int: only 1 has a stated meaning, and an unset state reads 0.
             */
            private int state;
            private String created_date;
            /**
             * Kept as the given String, so any masking or formatting happens outside this class.
             */
            private String cardno;

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getCreated_date() {
                return created_date;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public String getCardno() {
                return cardno;
            }

            public void setCardno(String cardno) {
                this.cardno = cardno;
            }
        }
    }
}
