/*
 * Loads a market list: getRmMarketList on the presenter delivers a list of MarketListModel to the
 * view's getRmMarketListSuccess.
 */
package com.jalberia.eyb.feature.market;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.common.model.MarketListModel;

import java.util.List;

public interface MarketContract {

  interface Presenter extends BasePresenter<View> {

    void getRmMarketList();
  }

  interface View extends BaseView {

    void getRmMarketListSuccess(List<MarketListModel> markets);
  }
}
