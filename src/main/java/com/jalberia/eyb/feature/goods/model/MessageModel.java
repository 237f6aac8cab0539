/*
 * Holds one page of ListBean entries together with six paging values: total rows, page number,
 * first and last page flags, total pages and page size. Each ListBean carries a text, its date
 * strings, reply ids and a block of member profile figures. Every member of both classes is a
 * plain getter or setter. Nothing ties the paging values to each other or to the list, so whoever
 * fills them must keep them consistent. ListBean is also the type GoodDetailMultiModel stores for
 * a single comment row.
 */
package com.jalberia.eyb.feature.goods.model;

import java.util.List;

public class MessageModel {

    /**
     * All six paging values start at 0 or false. Nothing derives firstPage or lastPage from
     * pageNumber and totalPage: with pageNumber 3 and totalPage 3, isLastPage still returns false
     * until setLastPage(true) is called.
     */
    private int totalRow;
    private int pageNumber;
    private boolean firstPage;
    private boolean lastPage;
    private int totalPage;
    private int pageSize;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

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

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Null until setList is called, so readers must handle a null list as well as an empty one.
     */
    private List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying it, so later changes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an instance needs no outer MessageModel and can be held on its own, as
     * GoodDetailMultiModel holds one.
     */
    public static class ListBean {
        private int id;
        private String content;
        private boolean is_drop;
        private String created_date;
        /**
         * Typed as Object, so whatever was stored comes back unchanged, null included. Callers
         * must check the runtime type before casting it.
         */
        private Object update_date;
        private String be_revert;
        /**
         * be_revert_id, revert_id and be_revert are independent fields. No link between them is
         * kept here, and each int is 0 on a new instance.
         */
        private int be_revert_id;
        private int member_id;
        private int trade_id;
        private int revert_id;
        /**
         * Kept separately from created_date. Nothing here derives one from the other, so both must
         * be set.
         */
        private String formatdate;
        private String member_nickname;
        private String member_realname;
        private int member_fans;
        private int member_score;
        private int member_sale;
        private int member_order;
        /**
         * Unlike the int member_ figures around it, this one is a String, so arithmetic on it
         * needs parsing first.
         */
        private String member_goodComment;
        private int member_lock;
        private String member_image;
        private int member_grade;
        private int member_authe_state;
        private int member_bond_state;
        private int popularity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIs_drop() {
            return is_drop;
        }

        public void setIs_drop(boolean is_drop) {
            this.is_drop = is_drop;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public Object getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(Object update_date) {
            this.update_date = update_date;
        }

        public String getBe_revert() {
            return be_revert;
        }

        public void setBe_revert(String be_revert) {
            this.be_revert = be_revert;
        }

        public int getBe_revert_id() {
            return be_revert_id;
        }

        public void setBe_revert_id(int be_revert_id) {
            this.be_revert_id = be_revert_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }

        public int getRevert_id() {
            return revert_id;
        }

        public void setRevert_id(int revert_id) {
            this.revert_id = revert_id;
        }

        public String getFormatdate() {
            return formatdate;
        }

        public void setFormatdate(String formatdate) {
            this.formatdate = formatdate;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public String getMember_realname() {
            return member_realname;
        }

        public void setMember_realname(String member_realname) {
            this.member_realname = member_realname;
        }

        public int getMember_fans() {
            return member_fans;
        }

        public void setMember_fans(int member_fans) {
            this.member_fans = member_fans;
        }

        public int getMember_score() {
            return member_score;
        }

        public void setMember_score(int member_score) {
            this.member_score = member_score;
        }

        public int getMember_sale() {
            return member_sale;
        }

        public void setMember_sale(int member_sale) {
            this.member_sale = member_sale;
        }

        public int getMember_order() {
            return member_order;
        }

        public void setMember_order(int member_order) {
            this.member_order = member_order;
        }

        public String getMember_goodComment() {
            return member_goodComment;
        }

        public void setMember_goodComment(String member_goodComment) {
            this.member_goodComment = member_goodComment;
        }

        public int getMember_lock() {
            return member_lock;
        }

        public void setMember_lock(int member_lock) {
            this.member_lock = member_lock;
        }

        public String getMember_image() {
            return member_image;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }

        public int getMember_grade() {
            return member_grade;
        }

        public void setMember_grade(int member_grade) {
            this.member_grade = member_grade;
        }

        public int getMember_authe_state() {
            return member_authe_state;
        }

        public void setMember_authe_state(int member_authe_state) {
            this.member_authe_state = member_authe_state;
        }

        public int getMember_bond_state() {
            return member_bond_state;
        }

        public void setMember_bond_state(int member_bond_state) {
            this.member_bond_state = member_bond_state;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }
    }
}
