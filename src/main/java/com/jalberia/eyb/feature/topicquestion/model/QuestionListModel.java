/*
 * Describes one page of questions as two independent boolean flags, marking whether this page is
 * the first or the last, plus the list of ListBean entries on it. Each accessor only reads or
 * writes its own field. Nothing here checks that the flags agree with the list or that the list is
 * set. Both flags default to false, so an unfilled page reports being neither first nor last.
 */
package com.jalberia.eyb.feature.topicquestion.model;

import java.util.List;

/**
 * One page of questions.
 */
public class QuestionListModel {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Stays null until setList runs. The setter keeps the caller's list itself, so later changes
     * to that list show through getList.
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
     * One question with a preview of its first answer (comment*).
     */
    public static class ListBean {

        private int id;
        private String content;
        /**
         * An int count that reads 0 when never set, while the three comment strings below read
         * null.
         */
        private int revert_quantity;
        private String comment;
        private String comment_member_name;
        private String comment_image;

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

        public int getRevert_quantity() {
            return revert_quantity;
        }

        public void setRevert_quantity(int revert_quantity) {
            this.revert_quantity = revert_quantity;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_member_name() {
            return comment_member_name;
        }

        public void setComment_member_name(String comment_member_name) {
            this.comment_member_name = comment_member_name;
        }

        public String getComment_image() {
            return comment_image;
        }

        public void setComment_image(String comment_image) {
            this.comment_image = comment_image;
        }

    }
}
