/*
 * Shows the status history of one order. A factory stores the order id and number in the fragment
 * arguments, and initData reads them back, asks the presenter for that order's log with the
 * current user's token, and shows the number in a header line. When the presenter reports the log
 * list, a new adapter over it is placed in the list view, which initView has already given a
 * vertical linear layout. Tapping the number copies it to the clipboard, and the top back control
 * hands off to the activity's back handling.
 */
package com.jalberia.eyb.feature.order.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.adapter.OrderStatus_Adapter;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import java.util.List;

/**
 * Implements the whole order view contract, but only the log-list callback does any work here.
 */
public class OrderStatus_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {
    /**
     * The title and list ids come from the imported resource class, while the order-number view
     * and all other ids here are qualified with the eyb resource class.
     */
    @BindView(R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerview;
    @BindView(com.jalberia.eyb.R.id.tv_ordernum_orderstatus)
    TextView tv_ordernum;
    public OrderStatus_Adapter orderStatus_adapter;
    /**
     * Set only in initData from the arguments; copyNum copies whatever this holds at click time,
     * so it stays null until initData has run.
     */
    private String ordernum;

    /**
     * The keys "id" and "ordernum" written here must match the ones read in initData; id is the
     * order id sent with the log request.
     */
    public static OrderStatus_Fragment newInstance(int id ,String ordernum) {

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("ordernum",ordernum);
        OrderStatus_Fragment fragment = new OrderStatus_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_orderstatus;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(com.jalberia.eyb.R.string.tradingdetail);
        // A RecyclerView draws nothing without a layout manager, so this must be in place before
        // the adapter arrives in getLogByOrderIDSuccess.
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));


    }

    @Override
    protected void initData() {
        int id = getArguments().getInt("id");
        // The request is asynchronous; its result comes back later through getLogByOrderIDSuccess.
        mvpPresenter.getLogByOrderID(id, MyApplication.getInstance().getUser_2().getToken());
        ordernum = getArguments().getString("ordernum");
        // The number is substituted into the orderstatus_ordernum format string, so that string
        // needs a placeholder for one string argument.
        tv_ordernum.setText(String.format(getString(com.jalberia.eyb.R.string.orderstatus_ordernum),ordernum));
    }

    @OnClick(com.jalberia.eyb.R.id.tv_ordernum_orderstatus)
    protected void copyNum(){
        // Looks up the clipboard service by its literal name and casts it; the clip gets the label
        // "num" and holds the plain order number.
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService("clipboard");
        ClipData mData = ClipData.newPlainText("num", ordernum);
        clipboardManager.setPrimaryClip(mData);
        ToastUtil.showShort(mActivity, "复制成功");
    }




    @Override
    protected void setupListener() {

    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void getLogByOrderIDSuccess(List<Log_OrderDetail> list) {
        // Each result builds a fresh adapter instead of updating the old one, so a second call
        // replaces the list contents entirely.
        orderStatus_adapter = new OrderStatus_Adapter(list);
        recyclerview.setAdapter(orderStatus_adapter);
    }

    /**
     * This and every callback after it, including loading and failure, has an empty body, so this
     * screen does nothing visible while loading or when a request fails.
     */
    @Override
    public void getOrderByIDSuccess(OrderDetailModel orderDetailModel) {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public void changeExpressSuccess() {

    }

    @Override
    public void changeExpressFailure(String msg) {

    }

    @Override
    public void getOrderListByRefundOrderSuccess(OrderBySale orderBySale) {

    }

    @Override
    public void cancelDisputeSuccess() {

    }

    @Override
    public void getRefundOrderByID(OrderDetailModel orderDetailModel) {

    }

    @Override
    public void getDisputeDetail(DisputeDetailModel disputeDetailModel) {

    }

    @Override
    public void getOrderBySaleSuccess(OrderBySale orderBySale) {

    }

    @Override
    public void getOrderCountSuccess(OrderCountModel orderCountModel) {

    }

    @Override
    public void getDeliverySuccess(DeliveryStateModel deliveryStateModel) {

    }

    @Override
    public void remindFhSuccess() {

    }

    @Override
    public void remindShSuccess() {

    }

    @Override
    public void fhSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
