/*
 * Plain bean for one page of articles: the page flags and a list of ListBean items. Each item is a
 * flat set of fields with getters and setters and no logic.
 */
package com.jalberia.eyb.feature.article.model;

import java.util.List;

/**
 * One page of articles (资讯).
 */
public class Zixun {

    /**
     * Page flags are stored as parsed; this class never computes them.
     */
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
     * One article.
     */
    public static class ListBean {

        /**
         * The id is the value Constant.ARTICLE_URL expects to have appended after its '='.
         */
        private int id;
        private String title;
        private String summary;
        private String author;
        /**
         * images and url are single strings kept as received; nothing here splits or checks them.
         */
        private String images;
        private String url;
        /**
         * Kept as the raw string received; no date parsing or time zone is applied.
         */
        private String created_date;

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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

    }
}
