/*
 * Plain bean for one page of received comments, shaped like the other paged models here:
 * firstPage, lastPage and a list of ListBean items. Each item holds the rating type, a member's
 * id, name and image, the related order id, and the content, label, images and date. All of these
 * are plain fields with getters and setters.
 */
package com.jalberia.eyb.feature.comment.model;

import java.util.List;

/**
 * One page of the comments a member has received.
 */
public class CommentByOthers {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null until parsing or setList assigns a list.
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
     * One comment. type 1 is a good rating, 2 a bad one, 3 a reply.
     */
    public static class ListBean {

        /**
         * Stored as a plain int, so a value outside 1 to 3 passes through unchanged; nothing here
         * checks the range.
         */
        private int type;
        /**
         * member_id and order_id are primitive ints, so they read 0 when never set.
         */
        private int member_id;
        private String member_name;
        private String member_image;
        private int order_id;
        private String content;
        /**
         * label and images are single strings kept as received, with no splitting here.
         */
        private String label;
        private String images;
        /**
         * The date stays a raw string; no parsing or time zone is applied.
         */
        private String created_date;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_image() {
            return member_image;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

    }
}
