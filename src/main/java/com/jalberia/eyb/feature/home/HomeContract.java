/*
 * Defines the contract between the home screen and its presenter: the presenter fetches each home
 * section and reports it back through the matching View callback. Most requests pair with one
 * callback, for example getFlashList with getLimitListSuccess, getSelfShop with
 * getTradeByMemberIDSuccess and getYesterdayRank with getRankListSuccess.
 */
package com.jalberia.eyb.feature.home;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.home.model.AdvertModel;
import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.home.model.HomeMenuIconModel;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;

import java.util.List;
import java.util.Map;

public interface HomeContract {

    /**
     * These are the callbacks that receive a section's data once it has arrived. The presenter
     * reports failures and loading state through onFailure and hideLoading, which come from
     * BaseView.
     */
    interface View extends BaseView {

        void getGridMenuImgIndexSuccess(List<GridMenuImagesModel> gridMenuImagesModels);

        void getRankListSuccess(List<PopRankListModel> popRankListModels);

        void getProductListSuccess(TradeListModel model);

        void getLbArticleListSuccess(Zixun zixun);

        void getTopicListSuccess(TopicListModel topicListModel);

        void getIndexLogoList(List<HomeMenuIconModel> zixun);

        void getAdvertByPaginateSuccess(AdvertModel zixun);

        //首页获取自营店
        void getTradeByMemberIDSuccess(TradeListModel model);

        void getLimitListSuccess(List<LimitListModel> limitListModels);
    }

    /**
     * getProductList expects its map to hold an Integer under "page". getYesterdayRank and
     * getGridMenuImgIndex may answer from a cache without a network call.
     */
    interface Presenter extends BasePresenter<HomeContract.View> {

        //获取首页的橱窗图片
        void getGridMenuImgIndex();

        //首页排行版
        void getYesterdayRank();

        //首页推荐的商品列表
        void getProductList(Map params);

        //咨询
        void getLbArticleList(int page,int rows,int state,String columnCode,String keywords);
        //首页话题
        void getTopicList(int page,int rows,String SearchValue);
        //首页获取图标
        void getIndexLogoList();

        //首页的轮播图
        void getAdvertByPaginate(int page,int rows);
        //首页获取自营店
        void getSelfShop();


        //限时购活动
        void getFlashList();
    }
}
