/*
 * Holds one wallet-history response: income and expenses totals beside a PaginateBean that carries
 * one page of entries and the firstPage and lastPage flags. Nothing here sums or checks values.
 * The totals are stored as given and need not equal the sum of the listed entries, which cover
 * only one page.
 */
package com.jalberia.eyb.feature.wallet.model;

import java.util.List;

/**
 * Wallet history: totals of income and expenses plus one page of entries.
 */
public class InAndOutModel {

    /**
     * Doubles, so amounts are held in binary floating point and should be rounded when shown.
     */
    private double income;
    private double expenses;
    private PaginateBean paginate;

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getExpenses() {
        return expenses;
    }

    public void setExpenses(double expenses) {
        this.expenses = expenses;
    }

    public PaginateBean getPaginate() {
        return paginate;
    }

    public void setPaginate(PaginateBean paginate) {
        this.paginate = paginate;
    }

    /**
     * One page of entries.
     */
    public static class PaginateBean {

        private boolean firstPage;
        /**
         * This is the only end-of-data marker here. The size of list cannot tell a short last page
         * from a full one.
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
         * One entry. yw_type is the kind (1 top-up ... 11), pay_channel the top-up channel.
         */
        public static class ListBean {

            private String created_date;
            /**
             * yw_type and pay_channel are raw ints stored as given. An unset yw_type reads 0,
             * which is below the listed kinds starting at 1.
             */
            private int yw_type;
            private int pay_channel;
            private String ordercode;
            /**
             * Stored as given; this class does not tie its sign to yw_type.
             */
            private double money;

            public String getCreated_date() {
                return created_date;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public int getYw_type() {
                return yw_type;
            }

            public void setYw_type(int yw_type) {
                this.yw_type = yw_type;
            }

            public int getPay_channel() {
                return pay_channel;
            }

            public void setPay_channel(int pay_channel) {
                this.pay_channel = pay_channel;
            }

            public String getOrdercode() {
                return ordercode;
            }

            public void setOrdercode(String ordercode) {
                this.ordercode = ordercode;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
