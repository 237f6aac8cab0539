/*
 * Fetches the market list from the api and feeds it to the attached view, which is set in the
 * constructor before any request. Loading is shown before the request. A success passes the list
 * to getRmMarketListSuccess, a failure passes its code and message to onFailure, and completion
 * hides loading.
 */
package com.jalberia.eyb.feature.market;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.common.model.MarketListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;

public class MarketPresenter extends RxPresenter<MarketContract.View> implements
    MarketContract.Presenter {

  public MarketPresenter(MarketContract.View view) {
    attachView(view);
  }

  @Override
  public void getRmMarketList() {
    mView.showLoading();
    addSubscription(api.getRmMarketList(),
        new SubscriberCallBack<>(new ApiCallback<List<MarketListModel>>() {
          @Override
          public void onSuccess(List<MarketListModel> model) throws IOException {
            mView.getRmMarketListSuccess(model);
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
}
