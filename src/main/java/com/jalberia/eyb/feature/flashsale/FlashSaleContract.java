/*
 * Defines the flash-sale screen contract. The presenter has five requests covering session lists,
 * the flash-sale goods list, joining a session and favoriting. Each is answered by a matching
 * success callback on the view, and loading and failures go through BaseView.
 */
package com.jalberia.eyb.feature.flashsale;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;

import java.util.List;
import java.util.Map;

public interface FlashSaleContract {
    interface View extends BaseView {

        void getLimitListSuccess(List<LimitListModel> list);

        void getFlashSaleListSuccess(TradeListModel list);

        void getLimitListByEditSuccess(List<LimitListModel> list);

        void setLimitSuccess();

        void addFavoriteSuccess();


    }


    interface Presenter extends BasePresenter<View> {
        void getLimitList();

        void getFlashSaleList(Map param);

        void getLimitListByEdit();

        void setLimit(Map param);

        void addFavorite(String shopId,int flag);
    }
}
