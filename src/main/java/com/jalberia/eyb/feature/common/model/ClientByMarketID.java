/*
 * Holds one page of members: two page flags and a list of ListBean rows, each a plain getter and
 * setter holder with no logic. Nothing is initialised, so the list stays null and both flags false
 * until set.
 */
package com.jalberia.eyb.feature.common.model;

import java.util.List;

/**
 * @desc: 市场详情：该市场的商户，分页
 */
public class ClientByMarketID {
    private boolean firstPage;
    private boolean lastPage;
    /**
     * May be null or empty; the getter returns this same list object, not a copy.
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
        private int id;//会员id
        private String nickname;
        /**
         * A single string; nothing here checks its form.
         */
        private String image;//头像
        /**
         * An int, so an absent value reads as 0.
         */
        private int score;//人气值

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
