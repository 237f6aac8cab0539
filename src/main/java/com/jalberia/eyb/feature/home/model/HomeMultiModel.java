/*
 * Model for one row of a multi-type home list. itemType says what kind of row it is, and the
 * matching payload field carries its data. The constructor sets only the type, so every payload
 * field stays null until its setter is called. Each setter stores the caller's reference as given,
 * so later changes the caller makes to a list show up here too.
 */
package com.jalberia.eyb.feature.home.model;

import android.util.SparseBooleanArray;

import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;

import java.util.List;

public class HomeMultiModel {
    /**
     * Row type codes, 100 to 110, each one higher than the last; the constructor and setItemType
     * accept any int without checking it against these codes.
     */
    public static final int TYPE_BANNER = 100;
    public static final int TYPE_MENUICON = 101;
    public static final int TYPE_NEWS = 102;
    public static final int TYPE_TOPIC = 103;
    public static final int TYPE_LIST = 104;
    public static final int TYPE_SPAN = 105;
    public static final int TYPE_LIST_MENU = 106;
    public static final int TYPE_FLASHSALE = 107;
    public static final int TYPE_POPRANK = 108;
    public static final int TYPE_GRIDMENU = 109;
    public static final int TYPE_OFFICIALLIST = 110;


    /**
     * Decides which payload field below applies to this row; the others may stay null.
     */
    private int itemType;
    private List<AdvertModel.ListBean> advertLists;
    /**
     * Holds one trade entry, unlike the list-valued payload fields beside it.
     */
    private TradeListModel.ListBean tradeBean;
    private List<Zixun.ListBean> lbArticleLists;
    private List<TopicListModel.ListBean> topicList;
    private List<PopRankListModel> popRankListModels;
    private List<LimitListModel> limitListModels;
    private List<HomeMenuIconModel> menuIconModels;//首页标签图标栏数据
    private List<GridMenuImagesModel> gridMenuImagesModels;
    /**
     * Starts as an empty array, so getBooleanArray returns non-null unless setBooleanArray is
     * given null; keys and meanings are set by callers, not here.
     */
    private SparseBooleanArray booleanArray=new SparseBooleanArray();

    public HomeMultiModel(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<AdvertModel.ListBean> getAdvertLists() {
        return advertLists;
    }

    public void setAdvertLists(List<AdvertModel.ListBean> advertLists) {
        this.advertLists = advertLists;
    }

    public TradeListModel.ListBean getTradeBean() {
        return tradeBean;
    }

    public void setTradeBean(TradeListModel.ListBean tradeBean) {
        this.tradeBean = tradeBean;
    }

    public List<Zixun.ListBean> getLbArticleLists() {
        return lbArticleLists;
    }

    public void setLbArticleLists(List<Zixun.ListBean> lbArticleLists) {
        this.lbArticleLists = lbArticleLists;
    }


    public List<PopRankListModel> getPopRankListModels() {
        return popRankListModels;
    }

    public void setPopRankListModels(List<PopRankListModel> popRankListModels) {
        this.popRankListModels = popRankListModels;
    }

    public List<LimitListModel> getLimitListModels() {
        return limitListModels;
    }

    public void setLimitListModels(List<LimitListModel> limitListModels) {
        this.limitListModels = limitListModels;
    }

    public SparseBooleanArray getBooleanArray() {
        return booleanArray;
    }

    /**
     * Replaces the array rather than merging into it, so flags set on the previous instance are
     * lost.
     */
    public void setBooleanArray(SparseBooleanArray booleanArray) {
        this.booleanArray = booleanArray;
    }

    public void setMenuIconModels(List<HomeMenuIconModel> menuIconModels) {
        this.menuIconModels = menuIconModels;
    }

    public List<HomeMenuIconModel> getMenuIconModels() {
        return menuIconModels;
    }

    public List<GridMenuImagesModel> getGridMenuImagesModels() {
        return gridMenuImagesModels;
    }

    public void setGridMenuImagesModels(List<GridMenuImagesModel> gridMenuImagesModels) {
        this.gridMenuImagesModels = gridMenuImagesModels;
    }

    public List<TopicListModel.ListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListModel.ListBean> topicList) {
        this.topicList = topicList;
    }
}
