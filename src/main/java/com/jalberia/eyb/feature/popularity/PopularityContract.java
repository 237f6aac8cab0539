/*
 * Pairs the leaderboard view and presenter: three period fetches (yesterday, last month, overall)
 * all report through the view's single getRankListSuccess callback, so the list itself does not
 * say which period it came from.
 */
package com.jalberia.eyb.feature.popularity;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;

import java.util.List;

/**
 * @desc: 人气值排行榜获取
 */

public interface PopularityContract {
    interface View extends BaseView{
        /**
         * @desc: 获取排名成功
         */
        void getRankListSuccess(List<PopRankListModel> list);
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * @desc: 获取昨日排名
         */
        void getYesterdayRank();
        /**
         * @desc: 获取上月排名
         */
        void getLastMonthRank();
        /**
         * @desc: 获取总排名
         */
        void getNowRank();
    }
}
