/*
 * Collects a carrier name and a tracking number for an order and submits them. The carrier is
 * picked from the keys of Constant.express_map and the number is typed, or both come from a
 * barcode scan. A scan asks for the camera permission, looks up the scanned code on a worker
 * thread, and returns through MyHandler, which fills the fields. Submitting validates the inputs,
 * checks the number with the API autonumber call, then submit sends it through one of three
 * presenter calls chosen by two flags. The corp and num fields carry the input from submitOnClick
 * to submit.
 */
package com.jalberia.eyb.feature.order.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.KdniaoTrack;
import com.jalberia.eyb.feature.order.OrderContract;
import com.jalberia.eyb.feature.order.OrderPresenter;
import com.jalberia.eyb.feature.order.model.AutoNumberModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.ExpressNumModel_KDNiao;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 填写快递信息
 */
@RuntimePermissions
public class InputExpressInfo_Fragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {
    private int id;
    private String num;
    /**
     * Carrier display name. It is a map key when chosen from the list or a scan; prefilled
     * argument text is used as given.
     */
    private String corp;
    /**
     * Only consulted when isRefundOrder is false, and it also picks the success toast.
     */
    private boolean isChangeExpress;
    private boolean isRefundOrder;
    /**
     * Built with the fragment, so it uses the looper of the constructing thread. matchExpressNum's
     * worker thread posts results through it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * 填写快递信息对话框
     */
    public static InputExpressInfo_Fragment newInstance(int id, boolean isRefundOrder, boolean isChangeExpress, String corp, String num) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putBoolean("isRefundOrder", isRefundOrder);
        args.putBoolean("isChangeExpress", isChangeExpress);
        args.putString("corp", corp);
        args.putString("num", num);
        InputExpressInfo_Fragment fragment = new InputExpressInfo_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.inputexpressinfo_title);
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {
        id = getArguments().getInt("id");
        isRefundOrder = getArguments().getBoolean("isRefundOrder");
        isChangeExpress = getArguments().getBoolean("isChangeExpress");
        num = getArguments().getString("num");
        corp = getArguments().getString("corp");

        // A null or empty argument leaves that view's layout text untouched.
        if (!TextUtils.isEmpty(corp)) {
            tv_deliver_corp.setText(corp);
        }
        if (!TextUtils.isEmpty(num)) {
            et_deliver_num.setText(num);
        }

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.et_deliver_num_inputexpressinfo)
    EditText et_deliver_num; //快递单号
    @BindView(R.id.tv_delivery_corp_inputexpressinfo)
    TextView tv_deliver_corp; //快递公司

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * Lets the host learn of a successful submission. fhSuccess and submitSuccess call it, when
     * set, before popping the fragment.
     */
    interface DeliveryResult {
        void deliverySuccess();
    }

    private DeliveryResult deliveryResult;

    public void setDeliveryResult(DeliveryResult deliveryResult) {
        this.deliveryResult = deliveryResult;
    }

    @OnClick(R.id.tv_delivery_corp_inputexpressinfo)
    protected void selectCorp() {
        // Items are display names in the map's key iteration order. The handler later maps codes
        // back to these same keys.
        final List<String> list = new ArrayList<>(Constant.express_map.keySet());
        new MaterialDialog.Builder(mActivity)
                .title(R.string.title)
                .items(list)
                .itemsCallback((dialog, itemView, position, text) -> tv_deliver_corp.setText(text.toString()))
                .show();
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_submit_inputexpressinfo)
    protected void submitOnClick() {
        // Stored in fields because submit reads them later, after the autonumber reply or from its
        // dialog.
        corp = tv_deliver_corp.getText().toString();
        if (TextUtils.isEmpty(corp)) {
            ToastUtil.showShort(mActivity, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(et_deliver_num.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入快递单号");
            return;
        }
        num = et_deliver_num.getText().toString();
        // Only length is checked: "12345" (5 chars) is rejected and "123456" passes.
        if (num.length() < 6) {
            ToastUtil.showShort(mActivity, "快递单号长度过短，请检查输入");
            return;
        }
        // The progress dialog stays up until the autoNumber callback or a presenter callback hides
        // it.
        showLoading();
        autoNumber(num);
    }

    /**
     * The refund flag wins: a refund order always goes to fhRefundOrder. Otherwise isChangeExpress
     * picks changeExpress over fh. All three use the stored corp and num.
     */
    private void submit() {
        if (isRefundOrder) {
            mvpPresenter.fhRefundOrder(id, MyApplication.getInstance().getUser_2().getToken(), num, corp);
        } else {
            if (isChangeExpress) {
                mvpPresenter.changeExpress(id, MyApplication.getInstance().getUser_2().getToken(), num, corp);
            } else {
                mvpPresenter.fh(id, MyApplication.getInstance().getUser_2().getToken(), num, corp);
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_inputexpressinfo;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Presenter failures open a dialog titled as a failed submission.
        showFailedDialog("提交失败", message);
    }

    /**
     * Checks the number with the API before submitting. The reply is only tested for being empty;
     * the returned entries are never compared with the chosen carrier.
     */
    private void autoNumber(final String num) {
        RetrofitService.createRetrofitService(API.class)
                .autonumber(num, "YOUR_AUTONUMBER_KEY")
                .compose(RxSchedulers.io_main())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<List<AutoNumberModel>>() {
                    @Override
                    public void onSuccess(List<AutoNumberModel> model) throws IOException {
                        // A null or empty reply hides loading and offers to submit anyway or go
                        // back and edit. Only the positive button calls submit.
                        if (model == null || model.size() == 0) {
                            hideLoading();
                            new MaterialDialog.Builder(mActivity)
                                    .content(String.format(mActivity.getResources().getString(R.string.autonumber_error), num))
                                    .positiveText("马上提交")
                                    .negativeText("去修改")
                                    .onPositive((dialog, which) -> submit())
                                    .show();
                        } else {
                            // On a non-empty reply the progress dialog stays shown for the
                            // presenter callbacks to hide.
                            submit();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // A failed check stops here and nothing is submitted.
                        showFailedDialog(null, message);
                        hideLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    @Override
    public void getOrderCountSuccess(OrderCountModel result) {

    }

    @Override
    public void getOrderBySaleSuccess(OrderBySale result) {

    }

    @Override
    public void getOrderListByRefundOrderSuccess(OrderBySale result) {

    }

    @Override
    public void getOrderByIDSuccess(OrderDetailModel result) {

    }

    @Override
    public void getDeliverySuccess(DeliveryStateModel model) {

    }

    @Override
    public void getLogByOrderIDSuccess(List<Log_OrderDetail> result) {

    }

    @Override
    public void cancelDisputeSuccess() {

    }

    @Override
    public void fhSuccess() {
        // A refund order with isChangeExpress false also gets the "shipped" toast.
        if (isChangeExpress) {
            ToastUtil.showShort(mActivity, "物流信息修改成功");
        } else {
            ToastUtil.showShort(mActivity, "发货成功");
        }
        hideLoading();
        if (deliveryResult != null) {
            deliveryResult.deliverySuccess();
        }
        // Closes the screen by popping the back stack, which presumes the fragment was added with
        // a back stack entry.
        getFragmentManager().popBackStack();
    }

    @Override
    public void submitSuccess() {
        hideLoading();
        if (deliveryResult != null) {
            deliveryResult.deliverySuccess();
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void remindFhSuccess() {

    }

    @Override
    public void remindShSuccess() {

    }

    @Override
    public void getDisputeDetail(DisputeDetailModel result) {

    }

    @Override
    public void getRefundOrderByID(OrderDetailModel result) {

    }

    @Override
    public void changeExpressSuccess() {

    }

    @Override
    public void changeExpressFailure(String msg) {

    }

    @OnClick(R.id.tv_scan_inputexpressinfo)
    protected void scanOnClick() {
        // Goes through the dispatcher so the camera permission is checked or requested before scan
        // runs.
        InputExpressInfo_FragmentPermissionsDispatcher.scanWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void scan() {
        // forSupportFragment sends the scan result to this fragment's onActivityResult.
        // ONE_D_CODE_TYPES limits scanning to linear barcodes.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("请扫描快递单上的条形码");
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can start the scan once the permission is granted.
        InputExpressInfo_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not the scanner's, and those go to
        // super. A null content means the scan was cancelled or read nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d(TAG, "扫描失败");
            } else {
                matchExpressNum(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 识别单号
     */
    private void matchExpressNum(final String expressCode) {
        // The lookup runs on a new thread, and its result returns to the main looper through
        // myHandler.
        showLoading();
        new Thread(() -> {
            try {
                KdniaoTrack kdniaoTrack = new KdniaoTrack();
                String json = kdniaoTrack.matchExpressNo(expressCode);
                Log.d(TAG, json);
                // A reply ending in ']' gets '}' appended before parsing, and one already ending
                // in '}' is left alone. An empty reply throws StringIndexOutOfBoundsException here
                // and takes the catch path.
                if (json.charAt(json.length() - 1) != '}') {
                    json += "}";
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", json);
                Message message = new Message();
                message.setData(bundle);
                myHandler.sendMessage(message);
            } catch (Exception e) {
                // The empty message still reaches the handler, which hides the progress dialog
                // before finding no result.
                Message message = new Message();
                myHandler.sendMessage(message);
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Static, and holds the fragment only weakly, so a pending message does not keep the fragment
     * alive. Messages are dropped once the fragment is collected or no longer added.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<InputExpressInfo_Fragment> fragment;

        MyHandler(InputExpressInfo_Fragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            InputExpressInfo_Fragment fragment = this.fragment.get();
            if (fragment == null) {
                return;
            }
            if (!fragment.isAdded()) {
                return;
            }
            fragment.hideLoading();
            if (msg.getData() == null) {
                return;
            }
            String result = msg.getData().getString("result");
            // No result means the worker failed; loading is already hidden and nothing else
            // happens.
            if (TextUtils.isEmpty(result)) {
                return;
            }

            com.jalberia.eyb.feature.order.model.ExpressNumModel_KDNiao expressNumModel = JSON.parseObject(result, ExpressNumModel_KDNiao.class);
            if (expressNumModel.isSuccess()) {
                if (expressNumModel.getShippers() == null || expressNumModel.getShippers().size() == 0) {
                    fragment.showFailedDialog(null, "未识别到对应的快递公司");
                    return;
                }

                // Reverse lookup: each shipper code is compared with every map value, and each
                // matching display name is added. Codes not in the map are skipped, and a code
                // shared by several names adds them all.
                List<String> corpList = new ArrayList<>();
                for (com.jalberia.eyb.feature.order.model.ExpressNumModel_KDNiao.ShippersBean bean : expressNumModel.getShippers()) {
                    for (Map.Entry<String, String> entry : Constant.express_map.entrySet()) {
                        if (entry.getValue().equals(bean.getShipperCode())) {
                            corpList.add(entry.getKey());
                        }
                    }
                }

                if (corpList.isEmpty()) {
                    fragment.showFailedDialog(null, "未识别到对应的快递公司");
                    return;
                }

                // One match fills both fields at once. With several matches the user picks the
                // carrier, and the number is filled on selection. The number filled is the
                // LogisticCode from the reply, not the raw scanned text.
                if (corpList.size() == 1) {
                    fragment.tv_deliver_corp.setText(corpList.get(0));
                    fragment.et_deliver_num.setText(expressNumModel.getLogisticCode());
                    ToastUtil.showShort(fragment.mActivity, "已为您自动填写快递信息，请检查无误后提交");
                } else {
                    new MaterialDialog.Builder(fragment.mActivity)
                            .title("请选择快递公司")
                            .items(corpList)
                            .itemsCallback((materialDialog, view, position, charSequence) -> {
                                fragment.tv_deliver_corp.setText(charSequence);
                                fragment.et_deliver_num.setText(expressNumModel.getLogisticCode());
                            })
                            .show();
                }
            } else {
                // The lookup reported failure.
                fragment.showFailedDialog(null, "单号识别失败");
            }
        }
    }
}
