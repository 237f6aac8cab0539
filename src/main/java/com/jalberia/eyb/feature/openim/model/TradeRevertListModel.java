/*
 * Holds one page of the user's trade messages: firstPage and lastPage place the page in the paging
 * sequence, and list carries the entries. Each entry joins a message's content and creation time
 * with details of its author, a nickname, an avatar and three int codes, and with the id and image
 * of the trade it belongs to. All values are plain fields set and read through accessors, with no
 * parsing or checks.
 */
package com.jalberia.eyb.feature.openim.model;

import java.util.List;

/**
 * @desc: 我的交易留言列表，分页
 */
public class TradeRevertListModel {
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

    public static class ListBean {
        /**
         * Ties the message to its trade; reads 0 until set, being an int.
         */
        private int trade_id;
        private String revertname;//留言人昵称
        private String image;//留言人头像
        /**
         * grade, bond_state and authe_state are raw int codes passed through unchanged; this class
         * defines no constants or range for them.
         */
        private int grade;
        private int bond_state;
        private int authe_state;
        private String content;
        /**
         * Kept as the text received; no date parsing happens in this class.
         */
        private String created_date;
        private String trade_member_image;//商品图片

        public int getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(int trade_id) {
            this.trade_id = trade_id;
        }

        public String getRevertname() {
            return revertname;
        }

        public void setRevertname(String revertname) {
            this.revertname = revertname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getBond_state() {
            return bond_state;
        }

        public void setBond_state(int bond_state) {
            this.bond_state = bond_state;
        }

        public int getAuthe_state() {
            return authe_state;
        }

        public void setAuthe_state(int authe_state) {
            this.authe_state = authe_state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getTrade_member_image() {
            return trade_member_image;
        }

        public void setTrade_member_image(String trade_member_image) {
            this.trade_member_image = trade_member_image;
        }
    }
}
