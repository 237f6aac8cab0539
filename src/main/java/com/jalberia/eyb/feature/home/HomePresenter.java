/*
 * Loads each section of the home screen from the api and passes the results to the attached view.
 * Each request is wrapped in a SubscriberCallBack and registered through addSubscription, and its
 * ApiCallback forwards onSuccess data to the matching View callback. The grid images and the rank
 * list are looked up in the Singletons holder first and fetched only when they are absent. Only
 * the product and flash-sale requests call hideLoading, and several requests do not report
 * failures to the view.
 */
package com.jalberia.eyb.feature.home;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.home.model.AdvertModel;
import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.home.model.HomeMenuIconModel;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * The view is attached at construction, before any request method can run.
     */
    public HomePresenter(HomeContract.View view) {

        attachView(view);
    }


    @Override
    public void getGridMenuImgIndex() {
        // A non-null cached list is passed to the view at once, even when it is empty. Only a null
        // cache leads to a network call, and the fetched list is not stored back into Singletons
        // here.
        if(Singletons.getInstance().getGridMenuImagesModels()!=null){
            mView.getGridMenuImgIndexSuccess(Singletons.getInstance().getGridMenuImagesModels());
        }else{
            //如果没有找到就重新获取
            addSubscription(api.getGridMenuImgIndex(), new SubscriberCallBack<>(new ApiCallback<List<GridMenuImagesModel>>() {
                @Override
                public void onSuccess(List<GridMenuImagesModel> model) throws IOException {
                    mView.getGridMenuImgIndexSuccess(model);
                }

                // The view is not told about a failed load, so the grid stays as it was.
                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onCompleted() {
                }
            }));
        }

    }

    @Override
    public void getYesterdayRank() {
        // This uses the same cache-first rule as the grid images, but a failed fetch does reach
        // the view through onFailure.
        if(Singletons.getInstance().getPopRankListModels()!=null){
            mView.getRankListSuccess(Singletons.getInstance().getPopRankListModels());
        }else {
            addSubscription(api.getYesterdayRank(), new SubscriberCallBack<>(new ApiCallback<List<PopRankListModel>>() {
                @Override
                public void onSuccess(List<PopRankListModel> model) throws IOException {
                    mView.getRankListSuccess(model);
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.onFailure(code, msg);
                }

                @Override
                public void onCompleted() {
                }
            }));
        }
    }

    @Override
    public void getProductList(Map params) {
        // The map must hold an Integer under "page", or unboxing fails. Page 0 is rewritten to 1
        // in the caller's own map before the request is sent.
        if((int)params.get("page")==0){
            params.put("page",1);
        }

        addSubscription(api.tradegetAll(params)
                , new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getProductListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            // This and getFlashList are the only requests here that hide the loading indicator,
            // and they do it when the stream completes.
            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getLbArticleList(int page, int rows, int state, String columnCode, String keywords) {

        // The arguments go straight to getLBArticleByPaginate, and errors are not reported to the
        // view.
        addSubscription(api.getLBArticleByPaginate(page,rows,state,columnCode,keywords), new SubscriberCallBack<>(new ApiCallback<Zixun>() {
            @Override
            public void onSuccess(Zixun model) throws IOException {
                mView.getLbArticleListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void getIndexLogoList() {

        // Menu icons are fetched on every call, with no cache check, unlike the grid images and
        // the rank list.
        addSubscription(api.getIndexLogoList(), new SubscriberCallBack<>(new ApiCallback<List<HomeMenuIconModel>>() {
            @Override
            public void onSuccess(List<HomeMenuIconModel> model) throws IOException {
                mView.getIndexLogoList(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getTopicList(int page, int rows,String SearchValue) {
        // SearchValue goes to the api unchanged, and errors go to onFailure.
        addSubscription(api.getTopicList(page,rows,SearchValue), new SubscriberCallBack<>(new ApiCallback<TopicListModel>() {
            @Override
            public void onSuccess(TopicListModel model) throws IOException {
                mView.getTopicListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getSelfShop() {
        // These trades arrive as a TradeListModel but go to getTradeByMemberIDSuccess rather than
        // getProductListSuccess. Errors are not reported to the view.
        addSubscription(api.getSelfShop(), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getTradeByMemberIDSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getFlashList() {
        // Like getProductList, this request also hides the loading indicator when it completes.
        addSubscription(api.getLimitList(), new SubscriberCallBack<>(new ApiCallback<List<LimitListModel>>() {
            @Override
            public void onSuccess(List<LimitListModel> model) throws IOException {
                mView.getLimitListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getAdvertByPaginate(int page, int rows) {
        // Page and rows go to the api unchanged, unlike getProductList, which rewrites page 0.
        addSubscription(api.getAdvertByPaginate(page,rows), new SubscriberCallBack<>(new ApiCallback<AdvertModel>() {
            @Override
            public void onSuccess(AdvertModel model) throws IOException {
                mView.getAdvertByPaginateSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
