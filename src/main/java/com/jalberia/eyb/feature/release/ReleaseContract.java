/*
 * Defines the contract between the release screen's view and its presenter. The presenter loads
 * labels, adds a trade or edits one, and reports each success back through the matching view
 * callback.
 */
package com.jalberia.eyb.feature.release;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.release.model.ReleaseSuccessModel;

import java.util.List;
import java.util.Map;

/**
 * 发布页面
 */

public interface ReleaseContract {

    interface View extends BaseView {
        void getLableSuccess(List<LableListModel> list);

        void tradeAddSuccess(ReleaseSuccessModel model);

        void editTradeSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void getLable(int lable_id);

        void tradeAdd(Map map);

        void editTrade(Map map);

    }
}
