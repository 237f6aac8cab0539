/*
 * Pairs the moderator presenter's four requests with the view callbacks that report their results;
 * errors outside the lookup go through BaseView's onFailure.
 */
package com.jalberia.eyb.feature.moderator;

import android.support.v4.util.ArrayMap;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.user.model.User;

public interface FourmModeratorContract {
    interface Presenter extends BasePresenter<View> {

        void addOrUpdateModerator(ArrayMap<String, Object> params);

        void getModeratorByPaginate(int typeId, int currentPage, int pageSize);

        void queryModeratorByTypeId(int userId);

        /**
         * position is not part of the request itself; it comes back in deleteModeratorSuccess so
         * the view knows which row was removed.
         */
        void deleteModerator(int id, String orgType, int position);

    }

    interface View extends BaseView {

        void editModeratorSuccess();

        void getModeratorByPaginateSuccess(ModeratorListModel data);

        void deleteModeratorSuccess(int position);

        void queryModeratorByTypeIdSuccess(User user);

        void queryModeratorByTypeIdFailure();

    }
}
