/*
 * Declares the screen side and the request side for dispute and refund work. The presenter methods
 * start server calls, and each View method is the callback for one of them. Both new-dispute
 * variants report back through addDisputeSuccess with the new dispute id, and both refund variants
 * report through addRefundSuccess with a transaction order id.
 */
package com.jalberia.eyb.feature.dispute;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;

public interface DisputeContract {
    interface View extends BaseView {
        /**
         * Called after any of the three dispute-creating requests succeeds.
         */
        void addDisputeSuccess(int disputeId);
        void addDisputeRecordSuccess();
        void getDisputeListSuccess(DisputeModel resp);
        void getDisputeDetail(DisputeDetailModel resp);
        void getPenaltyListSuccess(PenaltyListModel resp);
        void addRefundSuccess(int transOrderId);
    }

    /**
     * Requests the view side starts; results come back only through the View callbacks above.
     */
    interface Prestenter extends BasePresenter<View> {
        void getDisputeList(String keyword, int page, int pageSize,String status);
        void addDispute(int shopId, String shopOrderId, String content, String url, String imgUrl, int tkLimit);
        void addTkAndDispute(int shopId, String shopOrderId, String content, String url, String imgUrl);
        void addThAndDispute(int shopId, String shopOrderId, String content, String url, String imgUrl, int type);
        void getDisputeDetail(String disputeId, int type);
        void addDisputeRecord(String disputeId, int isBuyer, String content, String imgUrl);
        void getPenaltyList(String disputeId, int page, int pageSize);
        void addRefundOrderByTk(int shopId, String shopOrderId, String reason, String openid, String financeIntro);

        void addRefundOrderByTh(int shopId, String shopOrderId, String reason, String openid, String financeIntro, int applyType);
    }
}
