/*
 * Shows the tracking state and route history of one shipment. newInstance stores an image URL, a
 * carrier name and a tracking number in the arguments. initData reads them back into the views and
 * fields, then getDate asks the presenter for delivery data with the current user's token. The
 * presenter answers through showLoading/hideLoading, onFailure and getDeliverySuccess; the last
 * one turns a numeric state into a label from a string array and hands the detail entries to the
 * list adapter. Pull-to-refresh reruns the same request. Three older private query paths (a worker
 * thread plus Handler, and two Retrofit chains) set the state label directly.
 */
package com.jalberia.eyb.feature.order.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.KdniaoTrack;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.adapter.DelivetyStatus_Adapter;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel_KD100Free;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel_KDNiao;
import com.jalberia.eyb.feature.order.model.KD100_Parms;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.ApiException;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 物流详情
 */

public class DeliveryState_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    /**
     * Bound fields are package-private because the binder class in the same package assigns them
     * directly; they are null outside the bound lifetime.
     */
    @BindView(R.id.img_product_deliverydetail)
    ImageView img_product;
    @BindView(R.id.tv_state_deliverydetail)
    TextView tv_state;
    @BindView(R.id.tv_corp_deliverydetail)
    TextView tv_corp;
    @BindView(R.id.tv_num_deliverydetail)
    TextView tv_num;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(com.jalberia.ljy.stamp.R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Created in initData with no data. It only receives entries from getDeliverySuccess.
     */
    private DelivetyStatus_Adapter delivetyStatus_adapter;
    /**
     * Carrier name and tracking number copied from the arguments in initData; every query method
     * reads them, so initData must run before any request.
     */
    private String corp;
    private String num;

    /**
     * corp and num are annotated non-null because the query paths pass them on and call equals on
     * corp; img carries no annotation.
     */
    public static DeliveryState_Fragment newInstance(String img, @NonNull String corp, @NonNull String num) {
        Bundle args = new Bundle();
        args.putString("img", img);
        args.putString("corp", corp);
        args.putString("num", num);
        DeliveryState_Fragment fragment = new DeliveryState_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText("物流详情");
    }

    @Override
    protected void initData() {
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments() is null and this line throws.
        String img = getArguments().getString("img");
        corp = getArguments().getString("corp");
        num = getArguments().getString("num");
        Glide.with(mActivity)
                .load(img)
                .into(img_product);
        tv_corp.setText(corp);
        tv_num.setText(num);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty layout is inflated against recyclerView for its layout params but not attached
        // (attachToRoot false), so the adapter can show it itself while there are no entries.
        delivetyStatus_adapter = new DelivetyStatus_Adapter(null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, recyclerView, false);
        delivetyStatus_adapter.setEmptyView(view);
        recyclerView.setAdapter(delivetyStatus_adapter);

        // The first load runs only after corp and num are set above, because getDate sends both.
        getDate();

    }

    @Override
    protected void setupListener() {
        // A refresh reuses the initial request. The spinner started by the gesture is stopped when
        // the presenter calls hideLoading.
        swipeRefreshLayout.setOnRefreshListener(() -> getDate());
    }

    private void getDate() {
        // The token is read on every call, so a refresh sends whatever user is current at that
        // moment.
        mvpPresenter.getDelivery(num, corp, MyApplication.getInstance().getUser_2().getToken());
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        // The presenter drives the refresh spinner through these two callbacks, for both the first
        // load and refreshes.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // errorCode is ignored; only the message text reaches the user.
        ToastUtil.showShort(mActivity, msg);
    }

    //快递鸟旧接口查询
    @Deprecated
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives results posted by queryDelivery's worker thread. The isAdded check stops it
            // from touching views once the fragment is no longer attached.
            if (!isAdded()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
            if (msg.getData() == null) {
                return;
            }
            // On the error path the message has no "result" entry, so the string is null, and
            // isEmpty ends handling here after the spinner has already been cleared.
            String result = msg.getData().getString("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            DeliveryStateModel_KDNiao model = JSON.parseObject(result, DeliveryStateModel_KDNiao.class);
            //物流状态
            if (!TextUtils.isEmpty(model.getState())) {
                String[] status = mActivity.getResources().getStringArray(R.array.delivery_state);
                // The state arrives as a numeric string that indexes the delivery_state array; for
                // example "2" selects status[2]. The value must fall within the array's bounds.
                tv_state.setText(status[Integer.parseInt(model.getState())]);
            }
            //物流详细状态
            if (model.getTraces() != null)
                Collections.reverse(model.getTraces());

        }
    };

    //快递鸟旧接口查询
    @Deprecated
    private void queryDelivery() {
        showLoading();
        new Thread(() -> {
            try {
                // Constant.express_map translates the displayed carrier name into the code the
                // tracking call expects.
                String result = new KdniaoTrack().getOrderTracesByJson(Constant.express_map.get(corp), num);
                Log.d(TAG, result);
                // Appends a closing brace when the reply does not end with one, so the JSON parser
                // sees a closed object. An empty or null reply makes this line throw, and control
                // goes to the catch block.
                if (result.charAt(result.length() - 1) != '}') {
                    result += "}";
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                Message msg = new Message();
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                // An empty message is still posted so the handler clears the spinner on failure.
                Message msg = new Message();
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }
        }).start();
    }

    //已废弃快递100接口
    @Deprecated
    private void getKD100() {
        showLoading();
        // Only two carrier names map to a code; any other corp leaves com null in the request.
        String com = null;
        if (corp.equals("顺丰")) {
            com = "shunfeng";
        } else if (corp.equals("百世快递")) {
            com = "huitongkuaidi";
        }
        KD100_Parms parms = new KD100_Parms();
        parms.setCom(com);
        parms.setNum(num);
        parms.setFrom("");
        parms.setTo("");
        // The serialized parameter JSON is what gets signed. The signature is the MD5 of param +
        // key + customer in that order, uppercased when put into the map.
        String param = JSON.toJSONString(parms);
        String customer = "YOUR_KD100_CUSTOMER";
        String key = "YOUR_KD100_KEY";

        String sign = null;
        try {
            sign = MD5(param + key + customer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Form fields for the request: customer id, signature and the same param string that was
        // signed.
        Map<String, String> map = new ArrayMap<>();
        map.put("customer", customer);
        map.put("sign", sign.toUpperCase());
        map.put("param", param);


        RetrofitService.createRetrofitService(API.class)
                .queryKD100(map)
                .compose(RxSchedulers.io_main())
                .map(model -> {
                    // The reply is rejected only when result is false and state is also null; a
                    // false result that carries a state still continues.
                    if (!model.isResult() && model.getState() == null) {
                        throw new ApiException(0, model.getMessage());
                    }
                    // The state indexes the delivery_state_kuaidi100 array, not the delivery_state
                    // array used by the other paths.
                    String[] status = mActivity.getResources().getStringArray(R.array.delivery_state_kuaidi100);
                    tv_state.setText(status[Integer.parseInt(model.getState())]);
                    List<DeliveryStateModel_KDNiao.TracesBean> tracesBeans = new ArrayList<>();
                    // Each data entry becomes a TracesBean: its time goes to acceptTime and its
                    // context text to acceptStation.
                    for (DeliveryStateModel_KD100Free.DataBean dataBean : model.getData()) {
                        DeliveryStateModel_KDNiao.TracesBean tracesBean = new DeliveryStateModel_KDNiao.TracesBean();
                        tracesBean.setAcceptTime(dataBean.getTime());
                        tracesBean.setAcceptStation(dataBean.getContext());
                        tracesBeans.add(tracesBean);
                    }
                    return tracesBeans;
                })
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<List<DeliveryStateModel_KDNiao.TracesBean>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.showShort(mActivity, msg);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<DeliveryStateModel_KDNiao.TracesBean> tracesBeans) throws IOException {
                    }
                }));
    }

    //已废弃快递100接口
    @Deprecated
    private void getKD100Free() {
        showLoading();
        String com = null;
        if (corp.equals("顺丰")) {
            com = "shunfeng";
        } else if (corp.equals("百世快递")) {
            com = "huitongkuaidi";
        }
        RetrofitService.createRetrofitService(API.class)
                .queryKD100Free("YOUR_KD100_FREE_KEY", com, num)
                .compose(RxSchedulers.io_main())
                .map(model -> {
                    // Only status "1" passes. As a result, the next lines always index status[1]
                    // of the array.
                    if (!model.getStatus().equals("1")) {
                        throw new ApiException(0, "未查询到相关信息");
                    }
                    // Uses the same label array and the same entry mapping as getKD100.
                    String[] status = mActivity.getResources().getStringArray(R.array.delivery_state_kuaidi100);
                    tv_state.setText(status[Integer.parseInt(model.getStatus())]);
                    List<DeliveryStateModel_KDNiao.TracesBean> tracesBeans = new ArrayList<>();
                    for (DeliveryStateModel_KD100Free.DataBean dataBean : model.getData()) {
                        DeliveryStateModel_KDNiao.TracesBean tracesBean = new DeliveryStateModel_KDNiao.TracesBean();
                        tracesBean.setAcceptTime(dataBean.getTime());
                        tracesBean.setAcceptStation(dataBean.getContext());
                        tracesBeans.add(tracesBean);
                    }
                    return tracesBeans;
                })
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<List<DeliveryStateModel_KDNiao.TracesBean>>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.showShort(mActivity, msg);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(List<DeliveryStateModel_KDNiao.TracesBean> tracesBeans) throws IOException {
                    }
                }));

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void getDeliverySuccess(DeliveryStateModel model) {
        // With no detail list, only the label changes. The adapter keeps whatever entries it
        // already showed.
        if (model.getDetail() == null) {
            tv_state.setText("暂无物流信息");
        } else {
            //物流状态
            String[] status = mActivity.getResources().getStringArray(R.array.delivery_state);
            // Here the state is already an int and indexes delivery_state directly; for example,
            // state 3 shows the fourth entry.
            tv_state.setText(status[model.getState()]);
            //物流详细状态
            delivetyStatus_adapter.setNewData(model.getDetail());
        }
    }

    @Override
    public void cancelDisputeSuccess() {

    }

    @Override
    public void changeExpressFailure(String errorMsg) {

    }

    @Override
    public void changeExpressSuccess() {

    }

    @Override
    public void fhSuccess() {

    }

    @Override
    public void getDisputeDetail(DisputeDetailModel model) {

    }

    @Override
    public void getLogByOrderIDSuccess(List<Log_OrderDetail> model) {

    }

    @Override
    public void getOrderByIDSuccess(OrderDetailModel model) {

    }

    @Override
    public void getOrderBySaleSuccess(OrderBySale model) {

    }

    @Override
    public void getOrderCountSuccess(OrderCountModel model) {

    }

    @Override
    public void getOrderListByRefundOrderSuccess(OrderBySale model) {

    }

    @Override
    public void getRefundOrderByID(OrderDetailModel model) {

    }

    @Override
    public void remindFhSuccess() {

    }

    @Override
    public void remindShSuccess() {

    }

    @Override
    public void submitSuccess() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_deliverystate;
    }

    /**
     * Hex-encodes the MD5 digest. Each byte is masked to 0–255 and padded to two digits: 0x0A
     * becomes "0a" and -1 becomes "ff". The 16-byte digest therefore yields exactly 32 characters,
     * matching the buffer's initial capacity.
     */
    private String MD5(String text) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(text.getBytes("utf-8"));
        byte[] md = md5.digest();
        StringBuffer buf = new StringBuffer(32);
        for (byte b : md) {
            int i;
            i = b & 0xFF;
            if (i <= 0xF) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(i));
        }
        return buf.toString().toLowerCase();
    }
}
