/*
 * Shows one trade order or one after-sale refund order and drives its next steps from the
 * logged-in user's side. initData reads the record id and refund flag from the arguments and asks
 * the presenter for the matching record. The presenter answers through getOrderByIDSuccess or
 * getRefundOrderByID, which store the model in orderByID, copy its state and fill the screen
 * through loadDate or loadRefundDate. Those pick the buyer or seller button layout by comparing
 * the buyer id with the current user. The two bottom buttons then dispatch on state, lock_state,
 * isBuyer and the button caption. Pull-to-refresh, a SubmitSuccessEvent and a successful dispute
 * cancel all reload through getOrderDetail, and the payment countdown's subscription lives in one
 * field that both timer setups and onDestroyView dispose.
 */
package com.jalberia.eyb.feature.order.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.Activity_RedPacket;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.eventbus.TradingDetail_Destroy_Event;
import com.jalberia.eyb.feature.address.view.AddressListFragment;
import com.jalberia.eyb.feature.comment.view.AddComment_Fragment;
import com.jalberia.eyb.feature.comment.view.CommentDetail_Fragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.view.DisputeAdd_Fragment;
import com.jalberia.eyb.feature.dispute.view.DisputeDetail_Fragment;
import com.jalberia.eyb.feature.dispute.view.DisputeTypeSelect_Fragment;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.eventbus.SubmitSuccessEvent;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.view.PayFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class OrderDetail_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.img_product_orderdetail_include)
    ImageView img_product;
    @BindView(R.id.tv_name_product_orderdetail_include)
    TextView tv_name_product;
    @BindView(R.id.tv_price_product_orderdetail_include)
    TextView tv_price_product;
    @BindView(R.id.tv_freight_product_orderdetail_include)
    TextView tv_freight;
    @BindView(R.id.tv_receivername_orderdetail)
    TextView tv_receivername;
    @BindView(R.id.tv_receiveraddress_orderdetail)
    TextView tv_receiveraddress;
    @BindView(R.id.tv_mobile_orderdetail)
    TextView tv_mobile;
    @BindView(R.id.tv_realmoney_orderdetail)
    TextView tv_realmoney;
    @BindView(R.id.tv_code_orderdetail)
    TextView tv_code;
    @BindView(R.id.tv_name_orderdetail)
    TextView tv_name;
    @BindView(R.id.img_user_orderdetail)
    ImageView img_avater;
    @BindView(R.id.tv_state_desc_orderdetail)
    TextView tv_state_desc;
    @BindView(R.id.btn_left_orderdetail)
    Button btn_left;
    @BindView(R.id.btn_right_orderdetail)
    Button btn_right;
    @BindView(R.id.tv_countdown_orderdetail)
    TextView tv_countdown;
    /**
     * This id comes from another package's R class, where the top bar's title view is declared.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.swiperefresh_tradeingdetail)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_status2_orderdetail)
    TextView tv_status2;
    @BindView(R.id.tv_status3_orderdetail)
    TextView tv_status3;
    @BindView(R.id.tv_status4_orderdetail)
    TextView tv_status4;
    @BindView(R.id.img_status2_orderdetail)
    ImageView img_status2;
    @BindView(R.id.img_status3_orderdetail)
    ImageView img_status3;
    @BindView(R.id.img_status4_orderdetail)
    ImageView img_status4;
    @BindView(R.id.ll_content_tradingdetail)
    LinearLayout ll_content;
    @BindView(R.id.tv_refund_createdate_orderdetail)
    TextView tv_refund_createdate;
    @BindView(R.id.tv_state_refundorder)
    TextView tv_state_refundorder;
    @BindView(R.id.tv_remind_orderdetail)
    TextView tv_remind;
    @BindView(R.id.tv_type_refundorder)
    TextView tv_type_refundorder;
    @BindView(R.id.rl_address_orderdetail)
    RelativeLayout rl_address_orderdetail;
    @BindView(R.id.ll_remark_orderdetail)
    LinearLayout ll_remark_orderdetail;
    /**
     * Progress strip for normal orders; loadDate shows it and loadRefundDate hides it, the
     * opposite of layout_refundorder below.
     */
    @BindView(R.id.layout_orderstatus_orderdetail)
    LinearLayout layout_orderstatus;
    /**
     * After-sale block with refund reason, amount, type and address; visible only for refund
     * records.
     */
    @BindView(R.id.layout_aftersaleinfo_orderdetail)
    LinearLayout layout_refundorder;
    @BindView(R.id.ll_bottom_orderdetail)
    LinearLayoutCompat ll_bottom;
    @BindView(R.id.tv_reason_refundorder_layout)
    TextView tv_reason_refundorder;
    @BindView(R.id.tv_desc_refundorder_layout)
    TextView tv_desc_refundorder;
    @BindView(R.id.tv_amount_refundorder_layout)
    TextView tv_amount;
    @BindView(R.id.ll_remark_refundorder)
    LinearLayout ll_remark_refundorder;
    /**
     * Read-only by default; only the seller of a return-type refund in state 1 gets it editable,
     * and its text goes out with the return approval.
     */
    @BindView(R.id.et_remark_refundorder)
    EditText et_remark_refundorder;
    @BindView(R.id.tv_receivername_refundorder_layout)
    TextView tv_receivername_refundorder;
    @BindView(R.id.tv_receiveraddress_refundorder_layout)
    TextView tv_receiveraddress_refundorder;
    @BindView(R.id.tv_countdown_refundorder)
    TextView tv_countdown_refundorder;
    @BindView(R.id.ll_countdown_refundorder)
    LinearLayout ll_countdown_refundorder;
    @BindView(R.id.rl_address_refundorder)
    RelativeLayout rl_address_refundorder;
    /**
     * The seller flow hides this and shows it again only for a completed order whose end date is
     * less than seven days ago; the buyer flows never change it.
     */
    @BindView(R.id.img_share_orderdetail)
    ImageView img_share;
    @BindView(R.id.rl_wuliu_orderdetail)
    RelativeLayout rl_delivery;
    @BindView(R.id.tv_coundown_str_refundorder)
    TextView tv_coundown_str_refundorder;
    @BindView(R.id.tv_remark_orderdetail)
    TextView tv_remark_orderdetail;
    @BindView(R.id.tv_remark_title_orderdetail)
    TextView tv_remark_title_orderdetail;
    /**
     * Order id or refund-order id from the arguments; every presenter call and most child screens
     * receive it.
     */
    private int id;
    /**
     * isBuyer is set in loadDate and loadRefundDate by comparing buy_user_id with the current
     * user's id. isRefundOrder starts from the arguments but is overwritten by whichever load
     * callback runs last, so later refreshes follow the kind of record last shown.
     */
    private boolean isBuyer = false, isRefundOrder;
    /**
     * Copy of orderByID.getState(). Normal orders use 2, 4, 5, 8 and 9 in the button logic, refund
     * records use 1 to 6, and the same number means different things in the two modes.
     */
    private int state;
    /**
     * Non-null from construction and replaced on every successful load; every click handler reads
     * from it, so a click before the first load sees an empty model.
     */
    private OrderDetailModel orderByID = new OrderDetailModel();
    /**
     * Maps a state to the header text and is rebuilt by initDesc on each load. A state with no
     * entry yields null, which the header shows as empty text.
     */
    private SparseArray<String> desc_array = new SparseArray<>();
    /**
     * Subscription of the running payment countdown. It is disposed before a new countdown starts,
     * at the start of calAutoReceiverTime, and in onDestroyView.
     */
    private Disposable countdown_disposable;
    /**
     * Address chosen by the seller for goods coming back; stays 0 until the picker in
     * addressOnClick returns, and a return approval is refused while it is 0.
     */
    private int refundorder_addressid;

    /**
     * The flag decides which presenter endpoint the first load uses; a wrong flag loads the wrong
     * kind of record for the id.
     */
    public static OrderDetail_Fragment newInstance(int id, boolean isRefundOrder) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isRefundOrder", isRefundOrder);
        OrderDetail_Fragment fragment = new OrderDetail_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.tradingdetail);
    }

    @Override
    protected void setupListener() {
        // A pull reloads with the current isRefundOrder, and hideLoading later stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::getOrderDetail);
    }

    @Override
    protected void initData() {
        // The arguments must be read before getOrderDetail, because the id and the flag select the
        // request.
        id = getArguments().getInt("id");
        isRefundOrder = getArguments().getBoolean("isRefundOrder");
        // Shows the spinner at once; hideLoading clears it when the presenter finishes.
        swipeRefreshLayout.setRefreshing(true);
        getOrderDetail();
        // checkOnClick adds PayFragment under its simple class name without a back stack entry, so
        // a copy left behind is removed by that tag when this screen initialises again.
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        Fragment fragment = getFragmentManager().findFragmentByTag(PayFragment.class.getSimpleName());
        if (fragment != null)
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.img_share_orderdetail)
    protected void shareOnClick() {
        // Hands the current record id to the share screen.
        Activity_RedPacket.startActivity(mActivity, id);
    }

    /**
     * Chooses the endpoint from the current isRefundOrder, which the load callbacks keep up to
     * date.
     */
    private void getOrderDetail() {
        if (isRefundOrder)
            mvpPresenter.getRefundOrderByID(id);
        else
            mvpPresenter.getOrderByID(id);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_orderdetail;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void getOrderByIDSuccess(OrderDetailModel info) {
        // Forces normal-order mode so that initDesc, the button handlers and later refreshes treat
        // this record as a trade order.
        isRefundOrder = false;
        orderByID = info;
        state = orderByID.getState();
        loadDate(info);
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRefundOrderByID(OrderDetailModel data) {
        orderByID = data;
        isRefundOrder = true;
        state = orderByID.getState();
        loadRefundDate(data);
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the normal-order screen. initDesc runs before the header text is looked up, and the
     * buyer and seller flows read state and orderByID, which the callback has already set. The
     * header is written after the flow, so for state 9 the flow's text is replaced by the same
     * text from desc_array.
     */
    private void loadDate(OrderDetailModel data) {
        // The logistics row appears only when there is a tracking number; tapping it opens the
        // delivery tracking screen.
        if (TextUtils.isEmpty(data.getDeliver_no()))
            rl_delivery.setVisibility(View.GONE);
        else
            rl_delivery.setVisibility(View.VISIBLE);
        initDesc();
        tv_remind.setText(getString(R.string.remind_order));
        layout_orderstatus.setVisibility(View.VISIBLE);
        layout_refundorder.setVisibility(View.GONE);
        ll_remark_orderdetail.setVisibility(View.VISIBLE);
        // Title for the deal's supplementary terms, whose text comes from getRemark.
        tv_remark_title_orderdetail.setText("成交补充条款");
        tv_remark_orderdetail.setText(data.getRemark());
        // Ids are compared as primitives; equal means the current user bought, so the counterpart
        // shown is the trade user, otherwise the buyer is shown.
        if (orderByID.getBuy_user_id() == MyApplication.getInstance().getUser_2().getId()) {
            isBuyer = true;
            initBuyerFlow();
            tv_name.setText(orderByID.getTrade_user());
            Glide.with(this).load(orderByID.getTrade_user_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .error(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
        } else {
            isBuyer = false;
            initSellerFlow();
            tv_name.setText(orderByID.getBuy_user());
            Glide.with(this).load(orderByID.getBuy_user_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .error(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
        }
        tv_state_desc.setText(desc_array.get(orderByID.getState()));
        Glide.with(this).load(orderByID.getTrade_images())
                .centerCrop()
                .error(R.drawable.img_placeholder)
                .into(img_product);
        // Joins product name and optional title with commas before a fixed notice: product "A"
        // with title "B" gives "A,B," plus the notice; an empty title gives "A," plus the notice.
        String name = orderByID.getProduct_name() + ",";
        if (!TextUtils.isEmpty(orderByID.getTrade_title()))
            name += orderByID.getTrade_title() + ",";
        tv_name_product.setText(name + "请走壹邮币担保交易");
        tv_price_product.setText(String.format(getString(R.string.orderdetail_product_price), orderByID.getPrice(), orderByID.getBuy_count()));
        // A nonzero changed freight overrides the original: deliver_money 10 with change 0 shows
        // 10, with change 8 shows 8. A change to exactly 0 falls back to the original amount.
        tv_freight.setText(String.format(getString(R.string.orderdetail_freight), orderByID.getChange_deliver_money() == 0 ? orderByID.getDeliver_money() : orderByID.getChange_deliver_money()));
        // The shipping address block is hidden without an address; a long press on the address
        // area copies name, phone and address.
        if (TextUtils.isEmpty(orderByID.getFh_address())) {
            rl_address_orderdetail.setVisibility(View.GONE);
        } else {
            rl_address_orderdetail.setVisibility(View.VISIBLE);
            tv_receivername.setText(String.format(getString(R.string.orderdetail_consignee), orderByID.getFh_name()));
            tv_receiveraddress.setText(orderByID.getFh_address());
            tv_mobile.setText(orderByID.getFh_phone());
        }
        // Total actually paid, formatted with the amount_simple string.
        tv_realmoney.setText(String.format(getString(R.string.amount_simple), orderByID.getReal_money()));
        tv_code.setText(orderByID.getCode());
    }

    /**
     * Fills the refund screen. Type 1 is a refund without goods coming back and any other type is
     * a return. lock_state 1 marks an open dispute, and the remark field starts read-only until
     * the seller flow may unlock it.
     */
    private void loadRefundDate(OrderDetailModel data) {
        if (TextUtils.isEmpty(data.getDeliver_no()))
            rl_delivery.setVisibility(View.GONE);
        else
            rl_delivery.setVisibility(View.VISIBLE);
        initDesc();
        layout_orderstatus.setVisibility(View.GONE);
        layout_refundorder.setVisibility(View.VISIBLE);
        tv_refund_createdate.setText(TimeUtil.timeFormat(data.getCreated_date()));
        tv_reason_refundorder.setText(data.getReason());
        tv_desc_refundorder.setText(data.getRemark());
        tv_amount.setText(String.format(getString(R.string.amount), data.getReal_money()));
        ll_remark_refundorder.setVisibility(View.GONE);
        et_remark_refundorder.setFocusable(false);
        et_remark_refundorder.setFocusableInTouchMode(false);

        // Refund-only records need no return address or return terms, so both are hidden.
        if (orderByID.getType() == 1) {
            rl_address_refundorder.setVisibility(View.GONE);
            ll_remark_orderdetail.setVisibility(View.GONE);
            if (orderByID.getLock_state() == 1) {
                tv_state_refundorder.setText("正在纠纷中，请点击底部按钮查看详情");
                tv_type_refundorder.setText("投诉确认不成交");
                tv_remind.setText(getString(R.string.remind_tk_dispute));
            } else {
                tv_type_refundorder.setText("买家申请退款");
                tv_remind.setText(getString(R.string.remind_tk));
                String[] state_tk_array = getResources().getStringArray(R.array.refundorder_state_tk);
                // The state is used directly as the position in the string array, so state 1 shows
                // the second entry.
                tv_state_refundorder.setText(state_tk_array[state]);
            }
        } else {
            // Return records: during a dispute the address row is hidden and the status text
            // points to the bottom button.
            if (orderByID.getLock_state() == 1) {
                rl_address_refundorder.setVisibility(View.GONE);
                tv_type_refundorder.setText("投诉中");
                tv_state_refundorder.setText("正在纠纷中，请点击底部按钮查看详情");
                tv_remind.setText(getString(R.string.remind_th_dispute));
            } else {
                tv_type_refundorder.setText("买家申请退货");
                tv_remind.setText(getString(R.string.remind_th));
                String[] state_th_array = getResources().getStringArray(R.array.refundorder_state_th);
                tv_state_refundorder.setText(state_th_array[state]);
            }
            // Return terms from refund_remark are shown for every return record, with or without a
            // dispute; the seller flow may hide them again in state 1.
            ll_remark_orderdetail.setVisibility(View.VISIBLE);
            tv_remark_title_orderdetail.setText("退货补充条款：");
            tv_remark_orderdetail.setText(data.getRefund_remark());
        }

        // Same buyer check as loadDate; the refund flows then set the buttons, countdowns and, on
        // a dispute, the dispute lookup.
        if (orderByID.getBuy_user_id() == MyApplication.getInstance().getUser_2().getId()) {
            isBuyer = true;
            initBuyerFlowRefundOrder();
            tv_name.setText(orderByID.getTrade_user());
            Glide.with(this).load(orderByID.getTrade_user_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .error(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
        } else {
            isBuyer = false;
            initSellerFlowRefundOrder();
            tv_name.setText(orderByID.getBuy_user());
            Glide.with(this).load(orderByID.getBuy_user_image())
                    .transform(new GlideCircleTransform(mActivity))
                    .error(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
        }
        tv_state_desc.setText(desc_array.get(orderByID.getState()));
        Glide.with(this).load(orderByID.getTrade_images())
                .centerCrop()
                .error(R.drawable.img_placeholder)
                .into(img_product);
        // Same product, price, freight, address, amount and code block as in loadDate.
        String name = orderByID.getProduct_name() + ",";
        if (!TextUtils.isEmpty(orderByID.getTrade_title()))
            name += orderByID.getTrade_title() + ",";
        tv_name_product.setText(name + "请走壹邮币担保交易");
        tv_price_product.setText(String.format(getString(R.string.orderdetail_product_price), orderByID.getPrice(), orderByID.getBuy_count()));
        tv_freight.setText(String.format(getString(R.string.orderdetail_freight), orderByID.getChange_deliver_money() == 0 ? orderByID.getDeliver_money() : orderByID.getChange_deliver_money()));
        if (TextUtils.isEmpty(orderByID.getFh_address())) {
            rl_address_orderdetail.setVisibility(View.GONE);
        } else {
            rl_address_orderdetail.setVisibility(View.VISIBLE);
            tv_receivername.setText(String.format(getString(R.string.orderdetail_consignee), orderByID.getFh_name()));
            tv_receiveraddress.setText(orderByID.getFh_address());
            tv_mobile.setText(orderByID.getFh_phone());
        }
        tv_realmoney.setText(String.format(getString(R.string.amount_simple), orderByID.getReal_money()));
        tv_code.setText(orderByID.getCode());
    }

    @OnClick(R.id.tv_cancel_top)
    public void BackOnClick() {
        // Pops the back stack of the manager that holds this fragment.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_name_product_orderdetail_include)
    public void productOnClick() {
        // Opens the goods page on the activity's manager with a back stack entry, so Back returns
        // to this screen.
        GoodDetailFragment fragment = GoodDetailFragment.newInstance(orderByID.getTrade_id());
        getActivity().getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.tv_code_orderdetail)
    protected void orderNumClick() {
        // A loaded order_id of 0 falls back to this screen's id: a refund record with order_id 42
        // opens the status of order 42, a record without one opens the status of id.
        OrderStatus_Fragment fragment = OrderStatus_Fragment.newInstance(orderByID.getOrder_id() == 0 ? id : orderByID.getOrder_id(), orderByID.getCode());
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.rl_wuliu_orderdetail)
    protected void getDeliveryDetail() {
        // Passes the product image, carrier and tracking number; commitAllowingStateLoss tolerates
        // a click after state saving.
        DeliveryState_Fragment deliveryState_fragment = DeliveryState_Fragment.newInstance(orderByID.getTrade_images(), orderByID.getDeliver_corp(), orderByID.getDeliver_no());
        getFragmentManager().beginTransaction()
                .add(R.id.content_fragment, deliveryState_fragment, deliveryState_fragment.getClass().getSimpleName())
                .addToBackStack(deliveryState_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_name_orderdetail)
    public void SellerOnClick() {
        // Opens the other party's shop: a buyer sees the trade user, a seller sees the buyer.
        showFragment(ShopInfoFragment.newInstance(isBuyer ? orderByID.getTrade_user_id() : orderByID.getBuy_user_id()),
                getActivity().getSupportFragmentManager());
    }

    @OnClick(R.id.img_openim)
    public void openIMOnClick() {
        // Chat and phone both target the other party, chosen by isBuyer, and the phone number
        // travels as an intent extra.
        int userId = isBuyer ? orderByID.getTrade_user_id() : orderByID.getBuy_user_id();
        String phone = isBuyer ? orderByID.getTrade_user_phone() : orderByID.getBuy_user_phone();
        Intent intent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(String.valueOf(userId), "YOUR_OPENIM_APP_KEY");
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @OnClick(R.id.img_phone)
    public void phoneOnClick() {
        // Opens the dialer with the other party's number filled in; ACTION_DIAL does not place the
        // call. An empty number does nothing.
        if (!isBuyer) {
            if (TextUtils.isEmpty(orderByID.getBuy_user_phone()))
                return;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + orderByID.getBuy_user_phone());
            intent.setData(data);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(orderByID.getTrade_user_phone())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + orderByID.getTrade_user_phone());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Checks run in priority order. A refund record under dispute offers to revoke the dispute;
     * any other locked record only shows a toast. Refund mode then opens a dispute form, and
     * normal orders cancel, open a dispute type choice, book delivery or edit shipping info
     * depending on state and side.
     */
    @OnClick(R.id.btn_left_orderdetail)
    protected void leftOnClick() {
        if (orderByID == null) return;
        if (isRefundOrder && orderByID.getLock_state() == 1) {
            new MaterialDialog.Builder(mActivity)
                    .content("您是否要撤销纠纷")
                    .positiveText("撤销")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> mvpPresenter.cancelDispute(MyApplication.getInstance().getUser_2().getToken(), orderByID.getDispute_id()))
                    .show();
            return;
        }
        if (orderByID.getLock_state() == 1) {
            ToastUtil.showShort(mActivity, "该订单已被锁定，无法操作");
            return;
        }
        if (isRefundOrder) {
            // In refund mode the seller, or the buyer in state 2, always gets dispute type 7; both
            // amounts go along, with freight chosen the same way as on screen.
            if (state == 2 || !isBuyer) {
                showFragment(DisputeAdd_Fragment.newInstance(id, 7, orderByID.getReal_money(), orderByID.getChange_deliver_money() == 0 ? orderByID.getDeliver_money() : orderByID.getChange_deliver_money()), getFragmentManager());
                return;
            }
            // Buyer in state 1 or 3: type-1 records give dispute type 5 and type-2 records give 6;
            // any other type leaves 0. Refund states not handled here fall through to the
            // normal-order branches below.
            if (state == 1 || state == 3) {
                int dispute_type = 0;
                if (orderByID.getType() == 1)
                    dispute_type = 5;
                else if (orderByID.getType() == 2)
                    dispute_type = 6;
                showFragment(DisputeAdd_Fragment.newInstance(id, dispute_type, orderByID.getReal_money(), orderByID.getChange_deliver_money() == 0 ? orderByID.getDeliver_money() : orderByID.getChange_deliver_money()), getFragmentManager());
                return;
            }
        }
        // States 0 and 2 ask for confirmation before cancelling. A buyer in any other state gets
        // the dispute type choice, with the flag true from state 5 on.
        if (state == 0 || state == 2)
            cancelOrder();
        else if (isBuyer) {                 //买方进行中
            showFragment(DisputeTypeSelect_Fragment.newInstance(id, state > 4, orderByID.getReal_money(), orderByID.getChange_deliver_money() == 0 ? orderByID.getDeliver_money() : orderByID.getChange_deliver_money()), getFragmentManager());
        } else {
            // Seller in state 4 books a delivery pickup. In state 5 the seller edits the shipping
            // info, starting from the current carrier and tracking number.
            if (state == 4)
                showFragment(new DeliverySubscribe_Fragment(), getFragmentManager());
            else {
                if (state == 5) {
                    InputExpressInfo_Fragment inputExpressInfo_fragment = InputExpressInfo_Fragment.newInstance(id, false, true, orderByID.getDeliver_corp(), orderByID.getDeliver_no());
                    // The callback reloads only while getUserVisibleHint is true, so a screen that
                    // is not visible skips the refresh.
                    inputExpressInfo_fragment.setDeliveryResult(() -> {
                        if (getUserVisibleHint())
                            getOrderDetail();
                    });
                    showFragment(inputExpressInfo_fragment, getFragmentManager());
                }
            }
        }
    }

    @OnClick(R.id.btn_right_orderdetail)
    public void checkOnClick() {
        if (orderByID == null) return;
        if (isRefundOrder) {
            btnRightRefundOnClick();
            return;
        }
        if (orderByID.getLock_state() != 0) {
            ToastUtil.showShort(mActivity, "该订单已被锁定，无法操作");
            return;
        }
        if (isBuyer) {

            switch (state) {
                case 0:
                    break;
                case 2: //待付款
                    // Added without a back stack entry and tagged with its class name; initData
                    // looks for that tag and removes a leftover copy.
                    PayFragment payFragment = PayFragment.newInstance(id);
                    getFragmentManager().beginTransaction()
                            .add(R.id.content_fragment, payFragment, payFragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                    break;
                case 4://   待发货
                    mvpPresenter.remindFh(id, MyApplication.getInstance().getUser_2().getToken());
                    break;
                case 5://   待收货
                    // Receipt is confirmed only after the user agrees in the dialog; the token is
                    // read when the button is tapped.
                    MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                            .content(R.string.orderdetail_receiver_dialog)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive((dialog1, which) -> mvpPresenter.qrsh(id,
                                    MyApplication.getInstance().getUser_2().getToken()))
                            .build();
                    dialog.show();
                    break;
                case 9:
                    break;
                case 8://  已完成
                    // State 8 dispatches on the caption set by initBuyerFlow or initSellerFlow, so
                    // these strings must match those captions exactly: one opens the comment form
                    // and the other the existing comment.
                    switch (btn_right.getText().toString()) {
                        case "立即评价":
                            showFragment(AddComment_Fragment.newInstance(id, isBuyer), getFragmentManager());
                            break;
                        case "查看评价":
                            showFragment(CommentDetail_Fragment.newInstance(id, isBuyer), getFragmentManager());
                            break;
                    }
                    break;
            }
        } else {    //卖
            switch (state) {
                case 0:
                    break;
                case 2: //待付款
                    // Opens price editing with the current changed price and changed freight as
                    // starting values.
                    EditPrice_Fragment editPrice_fragment = EditPrice_Fragment.newInstance(id, orderByID.getChange_money(), orderByID.getChange_deliver_money());
                    getFragmentManager().beginTransaction()
                            .add(R.id.content_fragment, editPrice_fragment, editPrice_fragment.getClass().getSimpleName())
                            .addToBackStack(editPrice_fragment.getClass().getSimpleName())
                            .commitAllowingStateLoss();
                    break;
                case 4://   待发货
                    showExpressTypeDialog();
                    break;
                case 5://待收货
                    mvpPresenter.remindSh(id, MyApplication.getInstance().getUser_2().getToken());
                    break;
                case 9:
                    break;
                case 8://已完成
                    switch (btn_right.getText().toString()) {
                        case "立即评价":
                            showFragment(AddComment_Fragment.newInstance(id, isBuyer), getFragmentManager());
                            break;
                        case "查看评价":
                            showFragment(CommentDetail_Fragment.newInstance(id, isBuyer), getFragmentManager());
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Handles the right button for refund records. A dispute opens the dispute detail; otherwise
     * the buyer can withdraw the request (1), enter return shipping (2) or send a receipt reminder
     * (3), and the seller can approve (1), send a shipping reminder (2) or confirm receipt (3).
     */
    private void btnRightRefundOnClick() {
        if (orderByID == null) return;
        if (orderByID.getLock_state() == 1) {
            showFragment(DisputeDetail_Fragment.newInstance(orderByID.getDispute_id()), getFragmentManager());
            return;
        }
        if (isBuyer) {
            switch (state) {
                case 1:
                    MaterialDialog dialog1 = new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("请问您是否要取消申请")
                            .positiveText("确定")
                            .negativeText("返回")
                            .onPositive((dialog, which) -> mvpPresenter.cancelRefundOrder(id, MyApplication.getInstance().getUser_2().getToken()))
                            .build();
                    dialog1.show();
                    break;
                case 2:
                    InputExpressInfo_Fragment inputExpressInfo_fragment = InputExpressInfo_Fragment.newInstance(id, true, false, orderByID.getDeliver_corp(), orderByID.getDeliver_no());
                    inputExpressInfo_fragment.setDeliveryResult(() -> {
                        if (getUserVisibleHint())
                            getOrderDetail();
                    });
                    showFragment(inputExpressInfo_fragment, getFragmentManager());
                    break;
                case 3:
                    mvpPresenter.remindShRefundorder(id, MyApplication.getInstance().getUser_2().getToken());
                    break;
            }
        } else {
            switch (state) {
                case 1:
                    if (orderByID.getType() == 1) {
                        MaterialDialog dialog1 = new MaterialDialog.Builder(mActivity)
                                .title("提示")
                                .content("请问您是否同意退款申请")
                                .positiveText("同意")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> mvpPresenter.qrtkRefundorder(id, MyApplication.getInstance().getUser_2().getToken()))
                                .build();
                        dialog1.show();
                    } else {
                        // A return can only be approved after the seller has chosen where the
                        // goods go back to.
                        if (refundorder_addressid == 0) {
                            ToastUtil.showShort(mActivity, "请选择退货地址");
                            return;
                        }
                        MaterialDialog dialog2 = new MaterialDialog.Builder(mActivity)
                                .title("提示")
                                .content("请问您是否同意退货申请")
                                .positiveText("同意")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> mvpPresenter.qrthRefundorder(id, MyApplication.getInstance().getUser_2().getToken(), refundorder_addressid, et_remark_refundorder.getText().toString()))
                                .build();
                        dialog2.show();
                    }
                    break;
                case 2:
                    mvpPresenter.remindFhRefundorder(id, MyApplication.getInstance().getUser_2().getToken());
                    break;
                case 3:
                    MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                            .content(R.string.orderdetail_receiver_dialog)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive((dialog1, which) -> mvpPresenter.qrshRefundOrder(id,
                                    MyApplication.getInstance().getUser_2().getToken()))
                            .build();
                    dialog.show();
                    break;
            }
        }
    }

    private void cancelOrder() {
        // The presenter cancels the order only on confirm; Back just closes the dialog.
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("请问您是否要取消订单")
                .positiveText("确定")
                .negativeText("返回")
                .onPositive((dialog, which) -> mvpPresenter.cancelOrder(id, MyApplication.getInstance().getUser_2().getToken()))
                .build();
        materialDialog.show();
    }

    /**
     * Lets the seller pick how goods are handed over. Cancel closes the sheet. Face-to-face shows
     * a warning first and closes the sheet only when it is confirmed, after the hand-over call.
     * Online closes the sheet and opens the shipping form, which reloads this screen on success
     * while it is visible.
     */
    private void showExpressTypeDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.layout_expresstype, false)
                .show();
        materialDialog.getView().findViewById(R.id.tv_cancel_expresstype_layout)
                .setOnClickListener(v -> materialDialog.dismiss());
        materialDialog.getView().findViewById(R.id.rl_type_face_expresstype_layout)
                .setOnClickListener(v -> {
                    MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("请确保当面交易时，买家验货无误后，要求买家当面点击”确认收货按钮“，以免钱货两失")
                            .positiveText("确定")
                            .negativeText("返回")
                            .onPositive((dialog4, which) -> {
                                mvpPresenter.dmhf(id, MyApplication.getInstance().getUser_2().getToken());
                                materialDialog.dismiss();
                            })
                            .build();
                    dialog.show();
                });
        materialDialog.getView().findViewById(R.id.rl_type_online_expresstype_layout)
                .setOnClickListener(v -> {
                    materialDialog.dismiss();
                    InputExpressInfo_Fragment inputExpressInfo_fragment = InputExpressInfo_Fragment.newInstance(id, false, false, orderByID.getDeliver_corp(), orderByID.getDeliver_no());
                    inputExpressInfo_fragment.setDeliveryResult(() -> {
                        if (getUserVisibleHint())
                            getOrderDetail();
                    });
                    showFragment(inputExpressInfo_fragment, getFragmentManager());
                });
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // Also stops the pull-to-refresh spinner, whether it was started in initData or by the
        // gesture.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // The status code is ignored; only the message reaches the dialog.
        showFailedDialog("抱歉", msg);
    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void changeExpressSuccess() {

    }

    @Override
    public void remindFhSuccess() {
        // Toasts are the only feedback; the record is not reloaded.
        ToastUtil.showShort(mActivity, "已提醒对方发货");
    }

    @Override
    public void remindShSuccess() {
        ToastUtil.showShort(mActivity, "已提醒对方收货");
    }

    @Override
    public void fhSuccess() {

    }

    @Override
    public void getOrderBySaleSuccess(OrderBySale info) {

    }

    @Override
    public void getOrderListByRefundOrderSuccess(OrderBySale info) {

    }

    @Override
    public void getDeliverySuccess(DeliveryStateModel info) {

    }

    @Override
    public void getLogByOrderIDSuccess(List<Log_OrderDetail> list) {

    }

    @Override
    public void getOrderCountSuccess(OrderCountModel model) {

    }

    /**
     * Requested by both refund flows while a dispute is open. The left button offers revoking only
     * when the current user raised the dispute and the dispute is still in state 0; leftOnClick
     * then shows the revoke dialog because the record is a locked refund.
     */
    @Override
    public void getDisputeDetail(DisputeDetailModel model) {
        if (model.getDispute_user_id() == MyApplication.getInstance().getUser_2().getId()
                && model.getState() == 0) {
            btn_left.setText("撤销纠纷");
            btn_left.setVisibility(View.VISIBLE);
        } else
            btn_left.setVisibility(View.GONE);
    }

    @Override
    public void cancelDisputeSuccess() {
        // Reloads, so the lock state and buttons reflect the revoked dispute.
        getOrderDetail();
    }

    @Override
    public void changeExpressFailure(String msg) {

    }

    /**
     * Resets the three progress steps to their pending labels, then sets the steps, captions and
     * countdown for the buyer. State 9 hides the whole bottom bar; state 2 starts the 30-minute
     * payment countdown; 4 marks paid; 5 marks paid and shipped and shows the receipt countdown;
     * above 5 all steps are done.
     */
    private void initBuyerFlow() {
        ll_bottom.setVisibility(View.VISIBLE);
        rl_address_refundorder.setVisibility(View.GONE);
        img_status2.setSelected(false);
        img_status3.setSelected(false);
        img_status4.setSelected(false);
        tv_status2.setText("待付款");
        tv_status3.setText("待发货");
        tv_status4.setText("待收货");
        tv_countdown.setVisibility(View.GONE);
        if (state == 9) {    //已取消
            btn_left.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_state_desc.setText("订单已取消");
        } else if (state == 2) {   //待付款
            btn_left.setText("取消订单");
            btn_right.setText("去支付");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            tv_countdown.setVisibility(View.VISIBLE);
            startCountDown(orderByID.getCreated_date());
        } else if (state == 4) {     //待发货
            btn_left.setText("申请退款");
            btn_right.setText("提醒发货");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            img_status2.setSelected(true);
            tv_status2.setText("已付款");
        } else if (state == 5) {     //待收货
            btn_left.setText("申请退款");
            btn_right.setText("确认收货");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            img_status2.setSelected(true);
            img_status3.setSelected(true);
            tv_status2.setText("已付款");
            tv_status3.setText("已发货");
            calAutoReceiverTime(tv_countdown);
        } else if (state > 5) {     //已收货
            img_status2.setSelected(true);
            img_status3.setSelected(true);
            img_status4.setSelected(true);
            tv_status2.setText("已付款");
            tv_status3.setText("已发货");
            tv_status4.setText("已收货");
        }

        // isBuyer is already true whenever this runs, so trade_user_comment alone decides between
        // viewing and writing a comment.
        if (state == 8) {       //已完成
            img_status2.setSelected(true);
            img_status3.setSelected(true);
            img_status4.setSelected(true);
            if (isBuyer && orderByID.getTrade_user_comment() != 0) {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("查看评价");
                btn_right.setVisibility(View.VISIBLE);
            } else if (!isBuyer && orderByID.getBuy_user_comment() != 0) {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("查看评价");
                btn_right.setVisibility(View.VISIBLE);
            } else {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("立即评价");
                btn_right.setVisibility(View.VISIBLE);
            }
        }
        // Hides a button whose caption is still empty, which covers states where no branch above
        // set a caption, as long as none was set on an earlier load of this view.
        if (TextUtils.isEmpty(btn_left.getText()))
            btn_left.setVisibility(View.GONE);
        if (TextUtils.isEmpty(btn_right.getText()))
            btn_right.setVisibility(View.GONE);
    }

    /**
     * The buyer side of a refund. An open dispute shows only the view-dispute button and fetches
     * the dispute so getDisputeDetail can add the revoke button. Otherwise: state 1 offers
     * withdrawal plus a two-day countdown for refund-only records, 2 asks for return shipping, 3
     * offers a reminder with the receipt countdown, and any other state hides both buttons.
     */
    private void initBuyerFlowRefundOrder() {
        ll_bottom.setVisibility(View.VISIBLE);
        rl_address_refundorder.setVisibility(View.GONE);
        img_status2.setSelected(false);
        img_status3.setSelected(false);
        img_status4.setSelected(false);
        tv_status2.setText("待付款");
        tv_status3.setText("待发货");
        tv_status4.setText("待收货");
        tv_countdown.setVisibility(View.GONE);
        ll_countdown_refundorder.setVisibility(View.GONE);
        if (orderByID.getLock_state() == 1) {
            btn_right.setText("查看纠纷");
            btn_left.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            mvpPresenter.getDisputeDetail(MyApplication.getInstance().getUser_2().getToken(), orderByID.getDispute_id());
        } else {
            switch (state) {
                case 4:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 5:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 1:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setText("撤销申请");
                    btn_right.setVisibility(View.VISIBLE);
                    if (orderByID.getType() == 1) {
                        ll_countdown_refundorder.setVisibility(View.VISIBLE);        //待处理
                        calRefundConfirmTime(orderByID.getCreated_date());
                    }
                    break;
                case 6:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 3:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setText("提醒收货");
                    btn_right.setVisibility(View.VISIBLE);
                    ll_countdown_refundorder.setVisibility(View.VISIBLE);        //待收货
                    // The refund countdown view is passed in, because calAutoReceiverTime writes
                    // into its parameter rather than the normal-order countdown.
                    calAutoReceiverTime(tv_countdown_refundorder);
                    tv_coundown_str_refundorder.setText(R.string.refundorder_countdown_str1);
                    break;
                case 2:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setText("填写退货物流");
                    btn_right.setVisibility(View.VISIBLE);
                    break;
                default:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Mirror of initBuyerFlow for the seller with seller captions: edit price, book pickup,
     * confirm shipping, edit tracking number and receipt reminder. It also hides the share icon
     * before deciding whether a completed order shows it.
     */
    private void initSellerFlow() {
        ll_bottom.setVisibility(View.VISIBLE);
        img_status2.setSelected(false);
        img_status3.setSelected(false);
        img_status4.setSelected(false);
        tv_status2.setText("待付款");
        tv_status3.setText("待发货");
        tv_status4.setText("待收货");
        img_share.setVisibility(View.GONE);
        tv_countdown.setVisibility(View.GONE);
        if (state == 9) {    //已取消
            btn_left.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_state_desc.setText("订单已取消");
        } else if (state == 2) {   //待付款
            btn_left.setText("取消订单");
            btn_right.setText("修改价格");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            tv_countdown.setVisibility(View.VISIBLE);
            startCountDown(orderByID.getCreated_date());
        } else if (state == 4) {     //待发货
            btn_left.setText("预约物流");
            btn_right.setText("确认发货");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            img_status2.setSelected(true);
            tv_status2.setText("已付款");
        } else if (state == 5) {     //待收货
            btn_left.setText("修改单号");
            btn_right.setText("提醒收货");
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.VISIBLE);
            img_status2.setSelected(true);
            img_status3.setSelected(true);
            tv_status2.setText("已付款");
            tv_status3.setText("已发货");
            calAutoReceiverTime(tv_countdown);
        } else if (state > 5) {     //已收货
            img_status2.setSelected(true);
            img_status3.setSelected(true);
            img_status4.setSelected(true);
            tv_status2.setText("已付款");
            tv_status3.setText("已发货");
            tv_status4.setText("已收货");
        }

        // isBuyer is false whenever this runs, so buy_user_comment alone decides between viewing
        // and writing a comment.
        if (state == 8) {       //已完成
            if (isBuyer && orderByID.getTrade_user_comment() != 0) {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("查看评价");
                btn_right.setVisibility(View.VISIBLE);
            } else if (!isBuyer && orderByID.getBuy_user_comment() != 0) {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("查看评价");
                btn_right.setVisibility(View.VISIBLE);
            } else {
                btn_left.setVisibility(View.GONE);
                btn_right.setText("立即评价");
                btn_right.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(orderByID.getEnd_date())) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                long mills = TimeUtil.string2Mills(orderByID.getEnd_date(), simpleDateFormat);
                // Seven days is 604,800,000 ms, which still fits in an int. An order that ended
                // three days ago shows the share icon; one that ended eight days ago does not.
                mills += 7 * 24 * 60 * 60 * 1000;         //七日内
                if (mills > System.currentTimeMillis())
                    img_share.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(btn_left.getText()))
            btn_left.setVisibility(View.GONE);
        if (TextUtils.isEmpty(btn_right.getText()))
            btn_right.setVisibility(View.GONE);
    }

    /**
     * The seller side of a refund. A dispute behaves as on the buyer side. Otherwise the seller
     * may open a dispute in states 1 to 3. In state 1 the seller approves a refund with a
     * countdown, or approves a return, which needs an address and allows a remark. In state 2 the
     * seller reminds the buyer to ship, and in state 3 confirms receipt.
     */
    private void initSellerFlowRefundOrder() {
        ll_bottom.setVisibility(View.VISIBLE);
        img_status2.setSelected(false);
        img_status3.setSelected(false);
        img_status4.setSelected(false);
        tv_status2.setText("待付款");
        tv_status3.setText("待发货");
        tv_status4.setText("待收货");
        tv_countdown.setVisibility(View.GONE);
        ll_countdown_refundorder.setVisibility(View.GONE);
        if (orderByID.getLock_state() == 1) {
            btn_right.setText("查看纠纷");
            btn_left.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            mvpPresenter.getDisputeDetail(MyApplication.getInstance().getUser_2().getToken(), orderByID.getDispute_id());
        } else {
            rl_address_refundorder.setVisibility(View.GONE);
            switch (state) {
                case 3:
                    btn_left.setText("发起纠纷");
                    btn_left.setVisibility(View.VISIBLE);
                    btn_right.setText("确认收货");
                    btn_right.setVisibility(View.VISIBLE);
                    ll_countdown_refundorder.setVisibility(View.VISIBLE);
                    calAutoReceiverTime(tv_countdown_refundorder);
                    tv_coundown_str_refundorder.setText(R.string.refundorder_countdown_str1);
                    break;
                case 4:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 5:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 1:
                    btn_left.setText("发起纠纷");
                    btn_left.setVisibility(View.VISIBLE);
                    if (orderByID.getType() == 1) {
                        btn_right.setText("同意退款");
                        btn_right.setVisibility(View.VISIBLE);
                        ll_countdown_refundorder.setVisibility(View.VISIBLE);        //待处理
                        calRefundConfirmTime(orderByID.getCreated_date());
                    } else {
                        btn_right.setText("同意退货");
                        btn_right.setVisibility(View.VISIBLE);
                        // The address row starts as a prompt with no address line; addressOnClick
                        // fills both lines and records the chosen id.
                        tv_receivername_refundorder.setText("请选择地址");
                        tv_receiveraddress_refundorder.setVisibility(View.GONE);
                        rl_address_refundorder.setVisibility(View.VISIBLE);
                        ll_remark_refundorder.setVisibility(View.VISIBLE);
                        ll_remark_orderdetail.setVisibility(View.GONE);
                        // Only this branch makes the remark editable; loadRefundDate resets it to
                        // read-only on every load.
                        et_remark_refundorder.setFocusable(true);
                        et_remark_refundorder.setFocusableInTouchMode(true);
                    }
                    break;
                case 6:
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    break;
                case 2:
                    btn_left.setVisibility(View.VISIBLE);
                    btn_left.setText("发起纠纷");
                    btn_right.setText("提醒发货");
                    btn_right.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnLongClick(R.id.ll_address_orderdetail)
    protected boolean addressOnLongClick() {
        if (orderByID == null)
            return false;
        // Copies the shipping name, phone and address joined by two spaces; returning true
        // consumes the long press so no click follows.
        String name = orderByID.getFh_name(),
                phone = orderByID.getFh_phone(),
                address = orderByID.getFh_address();
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("1yb", name + "  " + phone + "  " + address));
        ToastUtil.showShort(mActivity, "地址复制成功");
        return true;
    }

    @OnClick(R.id.rl_address_refundorder)
    protected void addressOnClick() {
        // Opens the address list in selection mode; the callback fills the return address lines
        // and stores the id used by the return approval.
        AddressListFragment addressListFragment = AddressListFragment.newInstance(true);
        addressListFragment.setSelectAddressResult(address -> {
            tv_receivername_refundorder.setText(String.format(getString(R.string.checkpay_consignee), address.getRealname(), address.getPhone()));
            tv_receiveraddress_refundorder.setText(String.format(getString(R.string.checkpay_address), address.getArea(), address.getAddress()));
            refundorder_addressid = address.getId();
            tv_receiveraddress_refundorder.setVisibility(View.VISIBLE);
        });
        showFragment(addressListFragment, getFragmentManager());
    }

    /**
     * Must run after isRefundOrder is set, since it chooses the refund map (states 1 to 6) or the
     * order map (2, 4, 5, 8, 9). Clearing first drops entries from the other mode.
     */
    private void initDesc() {
        desc_array.clear();
        if (isRefundOrder) {
            desc_array.put(1, "已提交申请，待卖家确认");
            desc_array.put(2, "待买家寄回货品");
            desc_array.put(3, "待卖家确认收货");
            desc_array.put(5, "货款以原路返回");
            desc_array.put(4, "已完成");
            desc_array.put(6, "申请已被取消");
        } else {
            desc_array.put(2, "等待买家付款");
            desc_array.put(4, "买家已付款，等待卖家发货");
            desc_array.put(5, "卖家已发货，等待买家确认收货");
            desc_array.put(8, "买家已确认收货，请发表评论");
            desc_array.put(9, "订单已取消");
        }
    }

    /**
     * Runs on the main thread and reloads the current record when another screen reports a
     * successful submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitSuccess(SubmitSuccessEvent event) {
        getOrderDetail();
    }

    /**
     * Payment window of 30 minutes from creation. Created 10 minutes ago, diff is 1200 s, so the
     * timer emits 0 to 1199 once a second starting at once, showing 1200 down to 1 second left,
     * then hides the text. If parsing fails, created_date_i stays 0, diff is clamped to 0, and the
     * empty range completes straight away and hides the countdown.
     */
    private void startCountDown(final String created_date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long created_date_i = 0;
        try {
            created_date_i = simpleDateFormat.parse(created_date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 30 分钟支付倒计时
        long diff = created_date_i + 30 * 60 - System.currentTimeMillis() / 1000;
        if (diff <= 0)
            diff = 0;
        final long finalDiff = diff;
        // Stops a countdown from an earlier load so two timers do not write to the same view;
        // onSubscribe stores the new subscription.
        if (countdown_disposable != null)
            countdown_disposable.dispose();

        // Ticks run on the io scheduler and are delivered on the main thread, where the views are
        // updated.
        Observable.intervalRange(0, finalDiff, 0, 1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdown_disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // While the fragment is detached or not visible, ticks still run but the
                        // text is not updated.
                        if (isAdded() && getUserVisibleHint()) {
                            String left = TimeUtil.s2HMS((int) (finalDiff - value));
                            String format = String.format(mActivity.getResources().getString(R.string.pay_countdown), left);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.red_500));
                            // The red span covers the first occurrence of the remaining-time text
                            // inside the formatted string.
                            spannableStringBuilder.setSpan(redSpan, format.indexOf(left), format.indexOf(left) + left.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_countdown.setText(spannableStringBuilder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        tv_countdown.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The seller has two days from creation, 172,800,000 ms. Created 30 hours ago leaves 18 hours,
     * or 64,800 s, which is formatted once; this text does not tick. Past the deadline the row is
     * hidden.
     */
    public void calRefundConfirmTime(String created_date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long created_date_i = TimeUtil.string2Mills(created_date, simpleDateFormat);
        created_date_i += 2 * 24 * 60 * 60 * 1000;          //两日
        if (created_date_i <= System.currentTimeMillis()) {
            ll_countdown_refundorder.setVisibility(View.GONE);
            return;
        }
        long time_index = (created_date_i - System.currentTimeMillis()) / 1000;
        String s = TimeUtil.timeSpanFormat(time_index);
        tv_countdown_refundorder.setText(String.format(getString(R.string.refundorder_countdown), s));
        tv_coundown_str_refundorder.setText(R.string.refundorder_countdown_str);
    }

    /**
     * The parameter shadows the tv_countdown field, so the refund flows can pass their own view.
     * Disposing first stops any payment countdown. With no shipping time nothing is shown. A
     * receipt time uses receipt plus four days; without one, the planned receipt time is used.
     */
    private void calAutoReceiverTime(TextView tv_countdown) {
        if (countdown_disposable != null)
            countdown_disposable.dispose();

        // 1 无发货时间不显示
        // 2 有收货时间：收货时间后4天自动确认收货
        // 3 无收货时间：预计收货时间
        // 4 都没有不显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        long sh_mills = 0;
        String countdown = "";
        if (TextUtils.isEmpty(orderByID.getFh_time())) {
            tv_countdown.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(orderByID.getSh_time()))
            sh_mills = TimeUtil.string2Mills(orderByID.getSh_time(), simpleDateFormat);
        long fh_mills = TimeUtil.string2Mills(orderByID.getFh_time(), simpleDateFormat);
        // The receipt-based countdown is used only when the receipt time is missing or is less
        // than a day before the shipping time; otherwise nothing is computed and the view is
        // hidden.
        if (sh_mills <= 0 || sh_mills + 24 * 60 * 60 * 1000 > fh_mills) {
            if (sh_mills > 0) {
                // When TimeUtil.isFutureTime accepts sh_time shifted by four days, the time left
                // until then is shown: received one day ago leaves about three days.
                if (TimeUtil.isFutureTime(orderByID.getSh_time(), 4 * 24 * 60 * 60 * 1000, "yyyy-MM-dd HH:mm:ss"))
                    countdown = TimeUtil.timeSpanFormat(orderByID.getSh_time(), 4 * 24 * 60 * 60 * 1000);
            } else if (!TextUtils.isEmpty(orderByID.getPlan_sh_time()) && TimeUtil.isFutureTime(orderByID.getPlan_sh_time(), "yyyy-MM-dd HH:mm:ss"))
                countdown = TimeUtil.timeSpanFormat(orderByID.getPlan_sh_time());
        }
        if (TextUtils.isEmpty(countdown)) {
            tv_countdown.setVisibility(View.GONE);
            return;
        }
        String result = String.format(getResources().getString(R.string.plan_sh_time), countdown);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.red_500));
        // As in the payment countdown, red covers the first occurrence of the countdown text.
        spannableStringBuilder.setSpan(redSpan, result.indexOf(countdown), result.indexOf(countdown) + countdown.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_countdown.setText(spannableStringBuilder);
        tv_countdown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops ticks from writing into views that no longer exist.
        if (countdown_disposable != null)
            countdown_disposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after the fragment is destroyed, so screens listening for it learn that this
        // detail screen has closed.
        EventBus.getDefault().post(new TradingDetail_Destroy_Event());
    }

}
