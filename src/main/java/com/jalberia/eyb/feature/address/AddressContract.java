/*
 * Defines the two halves of the address screens' view-presenter pairing: the presenter issues
 * list, save and delete requests, and reports each outcome through the matching view callback.
 */
package com.jalberia.eyb.feature.address;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.address.model.AddressListModel;

public interface AddressContract {
    interface View extends BaseView {
        void getAddressListSuccess(AddressListModel addressListModel);

        void updateSuccess();

        /**
         * The position is the row index the caller passed to deleteAddress, handed back unchanged.
         */
        void deleteAddressSuccess(int position);
    }

    interface Presenter extends BasePresenter<AddressContract.View> {
        void getAddressList(String token, int page) ;

        void updateAddress(String token, Integer address_id, String realname, String phone, String area, String address,
                           boolean ismr);

        void deleteAddress(String token, int address_id, int position) ;
    }
}
