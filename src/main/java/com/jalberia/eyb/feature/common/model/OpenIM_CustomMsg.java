/*
 * Maps only the info object of the message, through InfoBean; the outer type value shown in the
 * class comment has no field in this class.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 商品链接自定义消息的内容 {"type":1,"info":{商品字段}}
 */
public class OpenIM_CustomMsg {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private int id;//交易id
        private String product_name;
        private String images;
        /**
         * Any value other than 1 counts as a sale, so an unset 0 also reads as one.
         */
        private int trade_type;//1:收 其他:售
        /**
         * Held as a double, so decimal amounts are not exact; round when formatting for display.
         */
        private double price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
