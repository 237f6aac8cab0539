/*
 * Fills each wallet transaction row with its date, a type label, the order code and a coloured
 * amount. The label comes from the numeric yw_type, and for recharges getPayChannelText adds the
 * pay channel as a prefix. The amount view keeps its original colours in a view tag so recycled
 * rows can be reset.
 */
package com.jalberia.eyb.feature.wallet.adapter;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;

import java.util.List;

public class WalletDetail_Adapter extends BaseQuickAdapter<InAndOutModel.PaginateBean.ListBean, BaseViewHolder> {

    public WalletDetail_Adapter(List<InAndOutModel.PaginateBean.ListBean> datas) {
        super(R.layout.item_walletdetailfragment, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAndOutModel.PaginateBean.ListBean item) {
        helper.setText(R.id.tv_createdate_walletdetail_item, item.getCreated_date());

        // Codes 1 to 11 each map to a fixed label, and any other code falls to the default label.
        // Only code 1 reads pay_channel: a recharge with channel 2 shows "支付宝充值".
        switch (item.getYw_type()) {
            case 1://充值
                helper.setText(R.id.tv_paychanel_walletdetail_item, getPayChannelText(item.getPay_channel()) + "充值");
                break;
            case 2://钱包支付
                helper.setText(R.id.tv_paychanel_walletdetail_item, "钱包支付");
                break;
            case 3://退款
                helper.setText(R.id.tv_paychanel_walletdetail_item, "退款");
                break;
            case 4://售出
                helper.setText(R.id.tv_paychanel_walletdetail_item, "售出");
                break;
            case 5://提现
                helper.setText(R.id.tv_paychanel_walletdetail_item, "提现");
                break;
            case 6://分享红包
                helper.setText(R.id.tv_paychanel_walletdetail_item, "分享红包");
                break;
            case 7://成交红包
                helper.setText(R.id.tv_paychanel_walletdetail_item, "成交红包");
                break;
            case 8://消保金支付
                helper.setText(R.id.tv_paychanel_walletdetail_item, "消保金支付");
                break;
            case 9://消保金退回
                helper.setText(R.id.tv_paychanel_walletdetail_item, "消保金退回");
                break;
            case 10://趣投保证金退回
                helper.setText(R.id.tv_paychanel_walletdetail_item, "趣投保证金退回");
                break;
            case 11://趣投金额获得
                helper.setText(R.id.tv_paychanel_walletdetail_item, "趣投金额获得");
                break;
            default:
                helper.setText(R.id.tv_paychanel_walletdetail_item, "默认方式");
                break;
        }
        helper.setText(R.id.tv_code_walletdetail_item, String.format(mContext.getString(R.string.walletdetail_code), item.getOrdercode()));
        TextView amount = helper.getView(R.id.tv_amount_walletdetail_item);
        // The first time a TextView is bound, its layout colours are stored in a tag keyed by its
        // own id. Recycled views already carry the tag, so the stored value stays the layout
        // default rather than a red set by an earlier row.
        if (amount.getTag(R.id.tv_amount_walletdetail_item) == null) {
            amount.setTag(R.id.tv_amount_walletdetail_item, amount.getTextColors());
        }
        amount.setText(String.format(mContext.getString(R.string.amount), item.getMoney()));
        // Strictly positive amounts turn red. Zero and negative amounts get the cached colours
        // back, which is needed because a recycled view may still be red from its previous item.
        if (item.getMoney() > 0) {
            amount.setTextColor(ContextCompat.getColor(mContext, R.color.red_500));
        } else {
            amount.setTextColor((ColorStateList) amount.getTag(R.id.tv_amount_walletdetail_item));
        }
    }

    /**
     * Maps channel codes 1 to 4 to a label, and any other code to the same default label used for
     * unknown transaction types.
     */
    private String getPayChannelText(int pay_channel) {
        String payChannelText;

        switch (pay_channel) {
            case 1:
                payChannelText = "余额";
                break;
            case 2:
                payChannelText = "支付宝";
                break;
            case 3:
                payChannelText = "微信";
                break;
            case 4:
                payChannelText = "银行卡";
                break;
            default:
                payChannelText = "默认方式";
                break;
        }

        return payChannelText;
    }
}
