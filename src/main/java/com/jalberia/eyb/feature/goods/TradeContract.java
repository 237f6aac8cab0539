/*
 * Defines the contract between the goods screens and their presenter. The Presenter interface
 * lists the requests a screen can start. The View interface lists the callbacks that bring the
 * results back, and some requests share one callback. Requests made for a user carry a token
 * string, while list and comment queries take paging values or a parameter map.
 */
package com.jalberia.eyb.feature.goods;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;

import java.util.Map;

public interface TradeContract {

    /**
     * Screen side of the contract. Failures reach the view through the onFailure it inherits from
     * BaseView, except a failed add, which has its own callback here.
     */
    interface View extends BaseView{

        void getTradeModelSuccess(TradeListModel tradeModel);

        void getTradeDetailByIDSuccess(TradeDetailByID tradeDetailByID);

        void addTradeSuccess();

        /**
         * The only dedicated failure callback in the contract, and it receives just the message
         * text.
         */
        void addTradeFail(String msg);

        void cancelTradeSuccess();

        void addFollowSuccess();

        void cancelFollowSuccess();

        void getTradeByUserIDSuccess(TradeListModel tradeByUserIDModle);

        void isFollowed();

        void isFavorited();

        void addComplainSuccess();

        void revertTradeCommentSuccess();

        void getMessageCommentListSuccess(MessageModel messageModel);

        /**
         * Receives back the list position that was given to the delete request, so the screen
         * knows which row the deletion concerns.
         */
        void deleteMessageSuccess(int position);

        void getRecommedListSuccess(TradeListModel tradeModel);
    }

    /**
     * Request side of the contract, where each method starts one network call whose outcome is
     * reported to the attached View.
     */
    interface  Presenter extends BasePresenter<View>{

        void getBuyTradeModel(Map params);

        void getDetailByID(String token, int id);

        void addTrade(String token, int id);

        void cancelTrade(String token, int id);

        void addFollow(String token, int fllow_id);

        void cancelFollow(String token, int id);

        void tradeGetAll(Map params);

        void isFollow(String token, int id);

        void isFavorite(String token, int id);

        void addComplain(int trade_id, String content, String token, String images, String mobile);

        void revertTrade(String token, int tradeId, String content);

        void revertTradeComment(String token, int messageId, String content, int tradeId);

        void getMessageCommentList(int page, int size, int tradeId);

        void deleteMessage(String token, int page, int size, int position);

        void guessYouLike(int page, int size, int tradeId);
    }


}
