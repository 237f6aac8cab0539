/*
 * Declares the contract between the user screens and their presenter. Presenter methods start
 * account requests: counts, a verification code, forgotten and reset passwords, authentication,
 * profile update, image upload, user lookup and withdrawal. The View receives the outcomes through
 * the matching success callbacks, two error callbacks and the onFailure of its base type.
 */
package com.jalberia.eyb.feature.user;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;

import java.util.Map;

public interface UserContract {

    interface View extends BaseView {

        void getAllCountSuccess(AllCountModel allCountModel);


        void sendForgetYzmSuccess();

        void forgetPwdError(String msg);

        void forgetPwdSuccess();

        void resetPwdSuccess();

        void updateImageFailure(String msg);

        void updateImageSuccess();

        void getUserFirstAutherSuccess(UserFirstAutherModel userFirstAutherModel);

        void getUserSuccess(User user);

        void autheSuccess();

        void updateMemberSuccess();

        void bondWithdrawSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        void getAlCountByMember(String memberid);

        void sendForgetYzm(String tel);

        void forgetPwd(String telephone, String vnum, String newPassword);

        void resetPwd(String oldPassword, String newPassword, String confirmPassword, String userId);

        /**
         * The map is passed unchanged to the API by the shown presenter, so its keys must be the
         * request's field names.
         */
        void addUserAuth(Map map);

        void updateMember(Map map);

        void updateImage(String customerId, String UploadType);

        void getUserFirstAuther(String memberId);

        void getUser(String memberId);

        void bondWithdraw(String money);
    }
}
