/*
 * Declares the view and presenter pair for a user's trade list screen. Presenter methods start
 * requests to list, refresh, promote, take down, delete or setJhs a trade. Each View method is the
 * matching success callback. Where a method takes a pos, the same position comes back to the view
 * so it can update that row.
 */
package com.jalberia.eyb.feature.myproduct;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.goods.model.TradeListModel;

public interface MyProductContract {
    interface View extends BaseView {
        /**
         * 获取交易列表成功
         */
        void getTradeByUserIDSuccess(TradeListModel model);

        /**
         * 刷新
         */
        void refreshTradeSuccess();

        /**
         * 推广
         */
        void pushTradeSuccess();

        /**
         * 下架
         */
        void downTradeSuccess(int pos);

        /**
         * 删除交易
         */
        void delTradeSuccess(int pos);

        /**
         * Called after setJhs succeeds, with the pos that was passed to setJhs.
         */
        void setJhsSuccess(int pos);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取交易列表
         */
        void getTradeByUserID(String token, String keyword, String listType, int pageIndex);

        /**
         * 刷新交易
         */
        void refreshTrade(String token, int tradeId);

        /**
         * 获取销售商交易列表
         */
        void getMySaleTrade(String token, int pageIndex, int pageSize, int listType);

        /**
         * 推广交易
         */
        void pushTrade(int tradeid, int tradelength, String token);

        /**
         * 下架
         */
        void downTrade(String token, String tradeId, int pos);

        /**
         * 删除交易
         */
        void delTrade(String token, String tradeId, int pos);


        /**
         * pos is not sent to the server; it is handed back unchanged through setJhsSuccess.
         */
        void setJhs(String token, int tradeId, int pos);
    }
}
