/*
 * Pairs the wallet screen with its presenter. Each Presenter method starts one wallet request, and
 * the View receives the outcome through the matching Success method; WalletPresenter implements
 * Presenter and calls back into View.
 */
package com.jalberia.eyb.feature.wallet;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;

import java.util.List;
import java.util.Map;

public interface WalletContract{

    /**
     * Result callbacks only. The presenter also calls onFailure, showLoading and hideLoading on
     * this View, which come from BaseView.
     */
    interface View extends BaseView{
        void getBalance(double balance);

        void getPaginateInAndOutSuccess(InAndOutModel outModel);//分页获取财富明细

        void sendPPMsgSuccess();//发送支付密码信息

        void resetPPwdSuccess();//修改支付密码

        void getWithDrawHistorySuccess(WithDrawHistoryModel model);//历史提现

        void getBankListSuccess(List<BankListModel> list);//获取银行卡信息

        void bindCardSuccess();//银行卡绑定
        /**
         * position is not part of the server result. It is the value given to
         * Presenter.unBindCard, returned unchanged.
         */
        void unBindCardSuccess(int position);//取消绑定

        void getCardListSuccess(List<CardModel> list);//绑定的银行卡列表

        void withDrawApplySuccess();//提交申请
        void getPayByCzAlipaySuccess(PayModel payModel);//充值  获得alipay签名获得成功
        void getPayByCzWechatSuccess(PayModel payModel);//充值  获得wx签名获得成功

    }

    /**
     * Extends BasePresenter with this View type, so an implementation drives a wallet View.
     */
    interface Presenter extends BasePresenter<View>{
        void getMyBalance(String uid);

        void getPaginateInAndOut(String uid,int pageNum,int pageSize);

        void sendPPMsg(String sendPPMsg);//发送支付密码信息

        void resetPPwd(String oldpPwd,String newPwd,String code);//修改支付密码

        void getWithDrawHistory(String userId, int pageNum, int pageSize);//历史提现

        void getBankList(String b, String v, String ci, String ar);//获取银行卡信息

        void bindCard(Map map);//绑定银行卡

        /**
         * In WalletPresenter only mapId and parseInt reach the server call. position is passed
         * through to the View.
         */
        void unBindCard(String mapId, int parseInt, int position);//取消绑定

        void getCardList(String userId);//获取已绑定的银行卡列表

        void withDrawApply(String userId, double money, int bankCardIndex);//提交申请

        void getPayByCzAlipay(String userId, int accountRecharge);//充值的alipay
        void getPayByCzWeChat(String userId, int accountRecharge);//充值的wx
    }

}
