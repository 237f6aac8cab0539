/*
 * Declares both sides of the star screens' presenter pattern: Presenter methods start requests for
 * favorites, follows, fans and deletions, and View methods receive their results.
 */
package com.jalberia.eyb.feature.star;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.feature.star.model.StarModel;

public interface StarContract {

    interface View extends BaseView{
        void getStarListSuccess(StarModel model);

        void getFavoriteListSuccess(FavoriteModel model);

        /**
         * The position is the one passed to the matching delete request, returned unchanged so the
         * view can remove that row.
         */
        void deleteMyStarSuccess(int postion);

        void deleteTradeSuccess(int postion);
    }

    interface Presenter extends BasePresenter<View>{
        void getMyFavoriteList(String token,int status,int page,int pageSize);

        void getMyStarList(String token,int page,int pageSize);

        void getMyFansList(String token,int page,int pageSize);

        void deleteMyStar(String token,int id,int position);

        void deleteTrade(String token, int tradeid, int position);
    }
}
