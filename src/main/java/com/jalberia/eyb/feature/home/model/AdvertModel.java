/*
 * Holds one page of home-screen carousel adverts as a plain data holder: list carries the entries,
 * and each entry keeps an id, a title, an image address and a link address behind getters and
 * setters that do no checks.
 */
package com.jalberia.eyb.feature.home.model;

import java.util.List;

/**
 * @desc: 首页轮播广告，分页
 */
public class AdvertModel {
    /**
     * Null until set; no empty list is created here, so a caller must check for null before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * An int field, so it reads 0 until a value is set.
         */
        private int id;
        private String title;
        private String images;
        private String url;//广告链接，为空时用默认链接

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
    }
}
