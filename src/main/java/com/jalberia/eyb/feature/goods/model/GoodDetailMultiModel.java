/*
 * Describes one row in a goods detail list. An int type code says what the row is, and each
 * two-argument constructor fills exactly one of four payload fields, leaving the other three null.
 * The int-only constructor leaves all four null, for rows that carry no data. Callers read
 * getItemType first and then use the getter that matches that type.
 */
package com.jalberia.eyb.feature.goods.model;

import java.util.List;

public class GoodDetailMultiModel {
    /**
     * 商品详情见
     */
    public final static int TYPE_INFO = 100;
    /**
     * 商品详情图文介绍图片
     */
    public final static int TYPE_IMG = 101;
    /**
     * 同类推荐
     */
    public final static int TYPE_RECOMMED = 102;
    /**
     * 评论为空
     */
    public final static int TYPE_COMMENTEMPTY = 103;
    /**
     * 卖家其他交易
     */
    public final static int TYPE_OWNLIST = 104;
    /**
     * 商品详情图文介绍标题
     */
    public final static int TYPE_IMGTITLE = 105;
    /**
     * 分割线
     */
    public final static int TYPE_SPAN = 106;
    /**
     * 评论
     */
    public final static int TYPE_COMMENT = 107;
    /**
     * 评论标题
     */
    public final static int TYPE_COMMENTTITLE = 108;
    /**
     * 详情页显示更多评论
     */
    public final static int TYPE_COMMENT_SHOWMORE = 109;

    /**
     * Compared against the TYPE_ constants 100 to 109, but nothing here checks that a given value
     * is one of them, so any int is accepted.
     */
    private int itemType;//类型
    private TradeDetailByID tradeDetailByID;//购物详情
    private String imgPath;//图片地址
    private List<TradeListModel.ListBean> recommendListBeans;//推荐列表
    private MessageModel.ListBean commentBean;//详情评论

    public GoodDetailMultiModel(int itemType) {
        this.itemType = itemType;
    }

    public GoodDetailMultiModel(int itemType, TradeDetailByID tradeDetailByID) {
        this.itemType = itemType;
        this.tradeDetailByID = tradeDetailByID;
    }

    public GoodDetailMultiModel(int itemType, String imgPath) {
        this.itemType = itemType;
        this.imgPath = imgPath;
    }

    /**
     * A bare null second argument will not compile, because it fits the String, List,
     * TradeDetailByID and MessageModel.ListBean constructors equally; cast it to pick one.
     */
    public GoodDetailMultiModel(int itemType, List<TradeListModel.ListBean> recommendListBeans) {
        this.itemType = itemType;
        this.recommendListBeans = recommendListBeans;
    }

    public GoodDetailMultiModel(int itemType, MessageModel.ListBean commentBean) {
        this.itemType = itemType;
        this.commentBean = commentBean;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the type only. The payload set by the constructor stays as it was, so the getter for
     * the new type may return null.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TradeDetailByID getTradeDetailByID() {
        return tradeDetailByID;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<TradeListModel.ListBean> getRecommendListBeans() {
        return recommendListBeans;
    }

    public MessageModel.ListBean getCommentBean() {
        return commentBean;
    }
}
