/*
 * Wraps one page of comments one level deep: the outer object carries only paginate, and paginate
 * carries the page flags and the list. A caller reaches the rows through getPaginate().getList(),
 * and either step can be null because no field is initialised here. Every class is a plain holder
 * with getter and setter pairs and no logic. The nested ListBean joins the comment with the order
 * and trade it sits beside, so one row carries both the rating and the product fields.
 */
package com.jalberia.eyb.feature.comment.model;

import java.util.List;

/**
 * The current member's comment list; the page sits under paginate.
 */
public class CommentListModel {

    /**
     * Null until set; nothing creates an empty page by default, so callers have to check it before
     * reading the list.
     */
    private PaginateBean paginate;

    public PaginateBean getPaginate() {
        return paginate;
    }

    public void setPaginate(PaginateBean paginate) {
        this.paginate = paginate;
    }

    /**
     * One page of comments.
     */
    public static class PaginateBean {

        /**
         * Both flags are taken as given and are never compared with the list contents here.
         */
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Can be null or empty; getList returns this same list object, so changes a caller makes
         * to it show through this page.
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
         * One comment beside the rated product. type 1 is a good rating, anything else a bad one.
         */
        public static class ListBean {

            /**
             * Only 1 counts as good under the class comment, so a 0 left by an unset field reads
             * as bad.
             */
            private int type;
            private int member_id;
            private String member_name;
            private String member_image;
            private String content;
            private String label;
            private String created_date;
            /**
             * Order and trade ids are plain ints, so an absent id reads as 0 rather than null and
             * cannot be told apart from a real 0.
             */
            private int order_id;
            private String order_created_date;
            private int trade_id;
            private String product_name;
            /**
             * Held as one string like the other image fields; nothing here splits it.
             */
            private String trade_images;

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

            public String getCreated_date() {
                return created_date;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_created_date() {
                return order_created_date;
            }

            public void setOrder_created_date(String order_created_date) {
                this.order_created_date = order_created_date;
            }

            public int getTrade_id() {
                return trade_id;
            }

            public void setTrade_id(int trade_id) {
                this.trade_id = trade_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getTrade_images() {
                return trade_images;
            }

            public void setTrade_images(String trade_images) {
                this.trade_images = trade_images;
            }

        }
    }
}
