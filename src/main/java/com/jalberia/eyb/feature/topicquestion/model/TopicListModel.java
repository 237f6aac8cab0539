/*
 * Describes one page of topics with the same shape as the question page: flags for the first and
 * last page plus a list of ListBean entries. Each accessor only reads or writes its own field,
 * with no check that the flags match the list. Both flags default to false, so an unfilled page
 * reports being neither first nor last. Each entry carries the topic's own fields followed by the
 * poster's id, name and image.
 */
package com.jalberia.eyb.feature.topicquestion.model;

import java.util.List;

/**
 * One page of topics.
 */
public class TopicListModel {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until setList runs. setList keeps the caller's list itself rather than a copy, so later
     * edits to it show through getList.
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
     * One topic with its poster (member_id, membername, image).
     */
    public static class ListBean {

        private int id;
        private String title;
        private String content;
        /**
         * cover and created_date are plain strings with no parsing or format check here.
         * created_date is never turned into a date type.
         */
        private String cover;
        private String created_date;
        /**
         * mark_quantity and revert_quantity are ints that read 0 when never set, while the string
         * fields read null.
         */
        private int mark_quantity;
        private int revert_quantity;
        /**
         * member_id is an int defaulting to 0, and membername and image stay null until their
         * setters run.
         */
        private int member_id;
        private String membername;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public int getMark_quantity() {
            return mark_quantity;
        }

        public void setMark_quantity(int mark_quantity) {
            this.mark_quantity = mark_quantity;
        }

        public int getRevert_quantity() {
            return revert_quantity;
        }

        public void setRevert_quantity(int revert_quantity) {
            this.revert_quantity = revert_quantity;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }
}
