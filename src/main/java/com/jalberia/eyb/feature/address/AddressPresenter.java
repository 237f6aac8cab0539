/*
 * Turns the contract's three address requests into api calls registered with addSubscription. Each
 * result is wrapped in an ApiCallback that sends success to the matching view method, failures to
 * onFailure and completion to hideLoading. The view given to the constructor is attached once and
 * used by every callback.
 */
package com.jalberia.eyb.feature.address;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class AddressPresenter extends RxPresenter<AddressContract.View> implements AddressContract.Presenter {

    public AddressPresenter(AddressContract.View view) {
        attachView(view);
    }

    @Override
    public void getAddressList(String token, int page) {
        mView.showLoading();
        // Pages are fetched 20 at a time, and the caller chooses the page number.
        addSubscription(api.getAddressList(token, page, 20), new SubscriberCallBack<>(new ApiCallback<AddressListModel>() {
            @Override
            public void onSuccess(AddressListModel addressListModel) throws IOException {
                mView.getAddressListSuccess(addressListModel);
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

    @Override
    public void updateAddress(String token, Integer address_id, String realname, String phone, String area,
                              String address, boolean ismr) {
        mView.showLoading();
        // The default flag goes to the api as an int, 1 for true and 0 for false; address_id is an
        // Integer and may be null, which is what EditAddressFragment passes for a new address.
        addSubscription(api.updateAddress(token, address_id, realname, phone, area, address,
                ismr ? 1 : 0), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateSuccess();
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

    @Override
    public void deleteAddress(String token, int address_id, final int position) {
        // Unlike the other two requests this one does not call showLoading first, yet onCompleted
        // still calls hideLoading.
        addSubscription(api.deleteAddress(token, address_id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                // position is final so the anonymous callback can capture it; it is passed back so
                // the view can drop that row.
                mView.deleteAddressSuccess(position);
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
