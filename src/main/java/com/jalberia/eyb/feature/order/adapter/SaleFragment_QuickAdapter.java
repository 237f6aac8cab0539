/*
 * Binds OrderBySale.ListBean orders into list rows with a status label, counterpart name, product
 * name, price, image and up to two action buttons. convert clears the buttons, picks the status
 * text from string arrays or fixed texts, and then hands the buttons to initBuyerFlow or
 * initSellerFlow. Which one runs depends on whether the current user's id equals the order's buyer
 * id. Any button whose text is still empty afterwards is hidden. Taps on the buttons, the chat
 * field and the row are routed to the adapter's child-click listener rather than handled here.
 */
package com.jalberia.eyb.feature.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.model.OrderBySale;

import java.util.List;

public class SaleFragment_QuickAdapter extends BaseQuickAdapter<OrderBySale.ListBean, BaseViewHolder> {

    /**
     * Fixed per adapter instance. When true, status labels come from the refund arrays, and both
     * flows hide both action buttons.
     */
    private boolean isRefundOrder;

    public SaleFragment_QuickAdapter(List<OrderBySale.ListBean> data, boolean isRefundOrder) {
        super(R.layout.item_salefragment_adapter, data);
        this.isRefundOrder = isRefundOrder;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBySale.ListBean item) {
        //为视图添加点击事件
        TextView left, right;
        left = helper.getView(R.id.tv_left_orderlist_item);
        right = helper.getView(R.id.tv_right_orderlist_item);
        // Clearing first is needed because holders are recycled; the flows only set text for some
        // states, and the empty check at the end of convert relies on this reset.
        left.setText("");
        right.setText("");
        // Registering these ids sends taps on the two buttons and the chat field to the adapter's
        // item-child-click listener.
        helper.addOnClickListener(R.id.tv_left_orderlist_item);
        helper.addOnClickListener(R.id.tv_right_orderlist_item);
        helper.addOnClickListener(R.id.tv_chat_salefragment_item);


        String[] array = mContext.getResources().getStringArray(R.array.order_state);


        // In refund mode, type 1 and type 2 each index their own string array by state. Any other
        // type leaves the status text as it was. For each array, state must be a valid index or
        // the lookup throws.
        if (isRefundOrder) {
            if (item.getType() == 1) {
                helper.setText(R.id.tv_status_salefragment_adapter_item, mContext.getResources().getStringArray(R.array.refundorder_state_tk)[item.getState()]);
            } else if (item.getType() == 2) {
                helper.setText(R.id.tv_status_salefragment_adapter_item, mContext.getResources().getStringArray(R.array.refundorder_state_th)[item.getState()]);
            }
        } else {
            // A lock_state of 1 or 2 replaces the normal status with a fixed text. Any other
            // value, including 0, looks up the order_state array by state.
            switch (item.getLock_state()){
                case 1:
                    helper.setText(R.id.tv_status_salefragment_adapter_item,"退款/退货中");
                    break;
                case 2:
                    helper.setText(R.id.tv_status_salefragment_adapter_item,"纠纷状态中");
                    break;
                default:
                    helper.setText(R.id.tv_status_salefragment_adapter_item, array[item.getState()]);
                    break;
            }

        }

        //设置订单按钮
        if (item.getBuy_user_id() == (MyApplication.getInstance().getUser_2().getId())) {
            // The buyer's row shows the trade user's name in the chat field; the seller branch
            // below shows the buyer's name instead.
            helper.setText(R.id.tv_chat_salefragment_item, item.getTrade_user());
            initBuyerFlow(isRefundOrder, item, left, right);
            // For state 8 the status label is overridden when the other party's comment field is
            // non-zero. The buyer checks trade_user_comment and the seller checks
            // buy_user_comment.
            if (item.getState()==8&&item.getTrade_user_comment()!=0){
                helper.setText(R.id.tv_status_salefragment_adapter_item,"已评价");
            }
        } else {
            helper.setText(R.id.tv_chat_salefragment_item, item.getBuy_user());
            initSellerFlow(isRefundOrder, item, left, right);
            if (item.getState()==8&&item.getBuy_user_comment()!=0){
                helper.setText(R.id.tv_status_salefragment_adapter_item,"已评价");
            }
        }


        //设置产品名称和售价
        TextView tv_name = helper.getView(R.id.tv_name_salefragment_adapter_item);
        tv_name.setText(String.valueOf(item.getProduct_name()));
        // Marking the view selected lets marquee scrolling run if the layout enables it.
        tv_name.setSelected(true);
        // The amount string resource is used as a format pattern, with real_money as its argument.
        helper.setText(R.id.tv_price_salefragment_adapter_item, String.format(mContext.getString(R.string.amount), item.getReal_money()));
        helper.addOnClickListener(R.id.rl_salefragment_adapter_item);
        //设置图片
        ImageView img = helper.getView(R.id.img_salefragment_adapter_item);
        // An empty image URL falls back to the placeholder drawable, so a recycled row never keeps
        // a previous order's picture.
        if (!TextUtils.isEmpty(item.getTrade_images())) {
            Glide.with(img.getContext()).load(item.getTrade_images()).centerCrop()
                    .into(img);
        } else {
            img.setImageResource(R.drawable.img_placeholder);
        }

        // This pass only hides buttons and never shows them; visibility is restored by the flow
        // methods. For example, a non-refund order in state 3 matches no case, keeps the empty
        // text from the reset, and so both buttons end up hidden here.
        if (TextUtils.isEmpty(left.getText())) {
            left.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(right.getText()))
            right.setVisibility(View.GONE);

    }


    /**
     * 初始化买方订单流程
     */
    private void initBuyerFlow(boolean isRefundOrder, OrderBySale.ListBean item, TextView left, TextView right) {

        int state = item.getState();
        // flag repeats the caller's buyer test, giving 1 when the current user is the buyer and 0
        // otherwise. Only case 8 reads it, to choose which comment field decides the label.
        int flag = item.getBuy_user_id() == (MyApplication.getInstance().getUser_2().getId()) ? 1 : 0;
        // Refund mode or any non-zero lock_state hides both buttons and skips the state switch.
        // Otherwise both are made visible and the matching case sets their text.
        if (isRefundOrder || item.getLock_state() != 0) {
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

            switch (state) {
                case 2:
                    left.setText("取消订单");
                    right.setText("去支付");
                    break;
                case 4:
                    left.setText("申请退款");
                    right.setText("提醒发货");
                    break;
                case 5:
                    // With no delivery number, the left button stays hidden and only the right
                    // button is offered in state 5.
                    if (TextUtils.isEmpty(item.getDeliver_no())) {
                        left.setVisibility(View.GONE);
                    } else {
                        left.setText("查看物流");
                        left.setVisibility(View.VISIBLE);
                    }

                    right.setText("确认收货");
                    break;
                case 8:
                    // In state 8 the left button is always hidden. The right label depends only on
                    // whether the chosen comment field is non-zero.
                    if ((flag != 0) && item.getTrade_user_comment() != 0) {
                        left.setVisibility(View.GONE);
                        right.setText("查看评价");

                    } else if ((flag == 0) && item.getBuy_user_comment() != 0) {
                        left.setVisibility(View.GONE);
                        right.setText("查看评价");
                    } else {
                        left.setVisibility(View.GONE);
                        right.setText("立即评价");
                    }
                    break;
                case 9:
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 初始卖方订单流程
     */
    private void initSellerFlow(boolean isRefundOrder, OrderBySale.ListBean item, TextView left, TextView right) {

        int state = item.getState();
        int flag = item.getBuy_user_id() == (MyApplication.getInstance().getUser_2().getId()) ? 1 : 0;
        // Mirrors initBuyerFlow's gate: refund mode or a non-zero lock_state hides both buttons
        // before any state is checked.
        if (isRefundOrder || item.getLock_state() != 0) {
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);

            switch (state) {
                case 2:
                    left.setText("取消订单");
                    right.setText("修改价格");
                    break;
                case 4:
                    left.setText("预约物流");
                    right.setText("确认发货");
                    break;
                case 5:
                    if (TextUtils.isEmpty(item.getDeliver_no())) {
                        left.setVisibility(View.GONE);
                    } else {
                        left.setText("查看物流");
                        left.setVisibility(View.VISIBLE);
                    }
                    right.setText("提醒收货");
                    break;
                case 8:
                    // The same comment-field selection as the buyer flow, so in state 8 only the
                    // right button's label differs between the two outcomes.
                    if ((flag != 0) && item.getTrade_user_comment() != 0) {
                        left.setVisibility(View.GONE);
                        right.setText("查看评价");

                    } else if ((flag == 0) && item.getBuy_user_comment() != 0) {
                        left.setVisibility(View.GONE);
                        right.setText("查看评价");
                    } else {
                        left.setVisibility(View.GONE);
                        right.setText("立即评价");
                    }


                    break;
                case 9:
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
