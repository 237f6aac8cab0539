/*
 * Fills each withdrawal history row with the formatted amount, a two-state status label, the
 * creation date and the card's last four characters.
 */
package com.jalberia.eyb.feature.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;

import java.util.List;

public class WithdrawHistory_Adapter extends BaseQuickAdapter<WithDrawHistoryModel.PaginateBean.ListBean, BaseViewHolder> {
    public WithdrawHistory_Adapter(List<WithDrawHistoryModel.PaginateBean.ListBean> datas) {
        super(R.layout.item_withdrawhistory, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawHistoryModel.PaginateBean.ListBean item) {
        helper.setText(R.id.tv_amount_withdrawhistory_item, String.format(mContext.getString(R.string.amount_simple), item.getMoney()));
        String status = "";
        // Only state 1 gets the first label; every other state value, unknown ones included, shows
        // the second.
        if (item.getState() == 1) {
            status = "未打款";
        } else {
            status = "已提现";
        }
        helper.setText(R.id.tv_status_withdrawhistory_item, status);
        helper.setText(R.id.tv_createdate_withdrawhistory_item, item.getCreated_date());
        // Keeps the last four characters, so "6222000012345678" gives "5678". A card number
        // shorter than four characters makes substring throw.
        String cardnum = item.getCardno().substring(item.getCardno().length() - 4);
        helper.setText(R.id.tv_cardnum_withdrawhistory_item, String.format(mContext.getString(R.string.withdrawhistory_cardnum), cardnum));
    }
}
