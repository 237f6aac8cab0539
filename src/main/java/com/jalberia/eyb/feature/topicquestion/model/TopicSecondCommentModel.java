/*
 * Wraps the replies under one floor. Each ListBean carries its own id, the floor_id it belongs to,
 * its author and the member it answers. The class only holds values, so list is whatever was set,
 * null by default, and must be checked before iterating.
 */
package com.jalberia.eyb.feature.topicquestion.model;

import java.util.List;

/**
 * Replies under one first-level comment (floor).
 */
public class TopicSecondCommentModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One reply. be_revert and be_revert_id name the member replied to, empty when none.
     */
    public static class ListBean {

        private int id;
        /**
         * Repeats the owning floor on each reply, so a single reply can be matched to its floor
         * without the wrapper.
         */
        private int floor_id;
        private String content;
        private int member_id;
        private String membername;
        /**
         * be_revert_id is an int, so unlike be_revert it can never be empty. It reads 0 when
         * unset, and be_revert is what tells whether the reply has a target.
         */
        private int be_revert_id;
        private String be_revert;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFloor_id() {
            return floor_id;
        }

        public void setFloor_id(int floor_id) {
            this.floor_id = floor_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public int getBe_revert_id() {
            return be_revert_id;
        }

        public void setBe_revert_id(int be_revert_id) {
            this.be_revert_id = be_revert_id;
        }

        public String getBe_revert() {
            return be_revert;
        }

        public void setBe_revert(String be_revert) {
            this.be_revert = be_revert;
        }

    }
}
