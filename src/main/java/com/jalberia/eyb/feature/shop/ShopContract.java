/*
 * Pairs a presenter interface of shop requests with a view interface of matching success
 * callbacks, one per request. Failures reach the view through the failure callback that View
 * inherits from BaseView.
 */
package com.jalberia.eyb.feature.shop;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;
import com.jalberia.eyb.feature.user.model.User;

public interface ShopContract {
    interface Presenter extends BasePresenter<View> {
        void getBackgroundByPage(String userid, int pagenumber, int pageCount);

        void setBackground(String userid, int backgroundId);

        void getUserByID(String usreid);

        void addFollow(String sellerid, int userid);

        void cancelFollow(String sellerid, int userid);

        /**
         * The position is not part of the request; the presenter hands it back unchanged to
         * setJhsSuccess.
         */
        void setJhs(String sellerid, int type, int position);
    }


    interface View extends BaseView {
        void getBackgroundByPageSuccess(ShopBgModel shopBgModel);

        void setBackgroundSuccess();

        void getUserByIDSuccess(User user);

        void addFollowSuccess();

        void cancelFollowSuccess();

        void setJhsSuccess(int position);

    }
}
