/*
 * Lets the user pay a fixed 888 deposit by wallet balance, Alipay or WeChat, and reports the
 * outcome through an optional bondPayCallback. paymentSelect keeps the three checkboxes exclusive,
 * and submit acts on whichever one is checked. The balance path checks the cached balance and
 * wallet password, then opens PayPassWordDialogFragment; onInputSuccess sends the entered password
 * to the presenter, and success comes back through paySuccess. The Alipay path turns a PayModel
 * into an encoded order string, runs PayTask on a worker thread and hands the result map to
 * mHandler. The WeChat path sends a PayReq through the app's IWXAPI, and its outcome arrives as a
 * PayResultEvent on the main thread in payResult.
 */
package com.jalberia.eyb.feature.pay.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.PayContract;
import com.jalberia.eyb.feature.pay.PayPresenter;
import com.jalberia.eyb.feature.pay.eventbus.PayResultEvent;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.pay.model.PayResult;
import com.jalberia.eyb.feature.wallet.view.SetWalletPwd_Fragment;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BondPayFragment extends BaseMvpFragment<PayPresenter> implements PayContract.View, PayPassWordDialogFragment.InputCallBack {
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    /**
     * paymentSelect makes these behave as a radio group, and submit tests them in the order
     * balance, WeChat, Alipay.
     */
    @BindView(R.id.cb_balance_bondpay)
    AppCompatCheckBox cb_balance;
    @BindView(R.id.cb_alipay_bondpay)
    AppCompatCheckBox cb_alipay;
    @BindView(R.id.cb_wechat_bondpay)
    AppCompatCheckBox cb_wechat;

    /**
     * May be null; every path that reports a result checks it first and otherwise skips the
     * notification.
     */
    bondPayCallback bondPayCallback;

    /**
     * Arguments are an empty Bundle; the callback has to be set afterwards with
     * setBondPayCallback.
     */
    public static BondPayFragment newInstance() {
        Bundle args = new Bundle();
        BondPayFragment fragment = new BondPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected void initView() {
        top_title.setText("消保金缴纳");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListener() {
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_bondpay;
    }

    /*************************************************** 注入点击事件方法****************************************************/

    @OnClick({R.id.rl_alipay_bondpay, R.id.rl_balance_bondpay, R.id.rl_wechat_bondpay})
    protected void paymentSelect(View v) {
        // Clearing all three before checking the tapped row keeps at most one method selected; an
        // id outside the three cases leaves none checked.
        cb_alipay.setChecked(false);
        cb_wechat.setChecked(false);
        cb_balance.setChecked(false);
        switch (v.getId()) {
            case R.id.rl_alipay_bondpay: {
                cb_alipay.setChecked(true);
            }
            break;
            case R.id.rl_wechat_bondpay: {
                cb_wechat.setChecked(true);
            }
            break;

            case R.id.rl_balance_bondpay: {
                cb_balance.setChecked(true);
            }
            break;
        }
    }

    /**
     * Acts on the first checked method in the order balance, WeChat, Alipay; with none checked the
     * tap does nothing.
     */
    @OnClick(R.id.btn_submit_bondpay)
    protected void submit() {
        //校验支付方式
        if (cb_balance.isChecked()) {
            // 888 is the deposit amount, also passed to the password dialog below; a smaller
            // cached balance stops here with a toast before any password prompt.
            if (MyApplication.getInstance().getUser_2().getBalance() < 888) {
                ToastUtil.showShort(mActivity, "抱歉，您的钱包余额不足，请选择其他支付方式");
                return;
            }
            // An empty pp is taken as no wallet password: the dialog can open
            // SetWalletPwd_Fragment over content_fragment on the back stack, and submit returns
            // without paying in either case.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getPp())) {
                new MaterialDialog.Builder(mActivity)
                        .content("您还未设置钱包密码，请前往设置")
                        .positiveText("设置")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            SetWalletPwd_Fragment setWalletPwd_Fragment = SetWalletPwd_Fragment.newInstance();
                            getFragmentManager().beginTransaction()
                                    .add(R.id.content_fragment, setWalletPwd_Fragment, setWalletPwd_Fragment.getClass().getSimpleName())
                                    .addToBackStack(setWalletPwd_Fragment.getClass().getSimpleName())
                                    .commitAllowingStateLoss();
                        })
                        .show();

                return;
            }
            //弹出输入密码框
            PayPassWordDialogFragment payPassWordDialogFragment = PayPassWordDialogFragment.newInstance("消保金缴纳", 888.0);
            // Registering this fragment as the callback means the entered password reaches
            // onInputSuccess, which sends the balance payment request.
            payPassWordDialogFragment.setInputCallBack(this);
            payPassWordDialogFragment.show(getFragmentManager(), payPassWordDialogFragment.getClass().getSimpleName());
            return;
        }
        if (cb_wechat.isChecked()) {
            mvpPresenter.getPayByBondWechat(MyApplication.getInstance().getUser_2().getToken());
            return;
        }
        if (cb_alipay.isChecked()) {
            mvpPresenter.getPayByBondAlipay(MyApplication.getInstance().getUser_2().getToken());
            return;
        }

    }

    /*************************************************** 实现回调数据的方法****************************************************/

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the message in a dialog only; bondPayCallback is not told about this failure.
        showFailedDialog(null, msg);
    }

    @Override
    public void getDefaultAddress(AddressListModel.ListBean defaultAddressModel) {
        //不需要实现
    }

    @Override
    public void getTradeDetailSuccess(TradeDetailByID tradeDetailModel) {
        //不需要实现
    }

    @Override
    public void createOrderSuccess(int orderId) {
        //不需要实现
    }

    @Override
    public void paySuccess() {
        // This method only ever reports true.
        if (bondPayCallback != null) {
            bondPayCallback.bondPayResult(true);
        }
    }

    @Override
    public void getOrderByIDSuccess(OrderDetailModel payModel) {
        //不需要实现
    }

    @Override
    public void getPayByOrderAlipaySuccess(PayModel payModel) {
        //不需要实现
    }

    @Override
    public void getPayByOrderWeChatSuccess(PayModel payModel) {
        //不需要实现
    }

    /**
     * Each value is URL-encoded with the model's own charset, falling back to utf-8, and the pairs
     * are joined in fixed key order; for example a value a b:c becomes a+b%3Ac.
     */
    @Override
    public void getPayByBondAlipaySuccess(PayModel payModel) {
        //开始支付宝支付
        String orderInfo = "app_id=" + doEncode(payModel.getApp_id(), payModel.getCharset())
                + "&biz_content=" + doEncode(payModel.getBiz_content(), payModel.getCharset())
                + "&charset=" + doEncode(payModel.getCharset(), payModel.getCharset())
                + "&format=" + doEncode(payModel.getFormat(), payModel.getCharset())
                + "&method=" + doEncode(payModel.getMethod(), payModel.getCharset())
                + "&notify_url=" + doEncode(payModel.getNotify_url(), payModel.getCharset())
                + "&sign_type=" + doEncode(payModel.getSign_type(), payModel.getCharset())
                + "&timestamp=" + doEncode(payModel.getTimestamp(), payModel.getCharset())
                + "&version=" + doEncode(payModel.getVersion(), payModel.getCharset())
                + "&sign=" + doEncode(payModel.getSign(), payModel.getCharset());
        // payV2 runs on a new thread, and its result map is posted to mHandler as what 1 so it is
        // handled on the thread that built this fragment.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Returns with a toast if WeChat is not installed; otherwise shows the progress dialog and
     * sends a PayReq built from the PayModel, whose mpackage fills packageValue. The dialog is
     * later hidden by payResult or by onResume when the user returns.
     */
    @Override
    public void getPayByBondWeChatSuccess(PayModel payModel) {
        //开始微信支付
        if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
            ToastUtil.showShort(mActivity, "请先安装微信客户端");
            return;
        }
        showProgressDialog();
        PayReq req = new PayReq();
        req.appId = payModel.getAppid();
        req.partnerId = payModel.getPartnerid();
        req.prepayId = payModel.getPrepayid();
        req.packageValue = payModel.getMpackage();
        req.nonceStr = payModel.getNoncestr();
        req.timeStamp = payModel.getTimestamp();
        req.sign = payModel.getSign();
        MyApplication.getInstance().getIwxapi().sendReq(req);
    }

    @Override
    public void getBalanceSuccess(double balance) {
        //不需要实现
    }

    /**************************************************************** 支付事件回调处理 ********************************************************************/
    /**
     * 支付宝支付的执行结果返回
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the Map that payV2 returned in getPayByBondAlipaySuccess, hence
                    // the unchecked cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    hideLoading();
                    // hideLoading has already run, so a cancel also dismisses the dialog. 6001
                    // only shows a toast and returns without calling bondPayCallback; 9000 toasts
                    // and reports true; any other status, for example 4000, reports false without
                    // a toast.
                    if (TextUtils.equals(resultInfo, "6001")) {
                        ToastUtil.showShort(mActivity, "用户取消支付");
                        return;
                    }
                    boolean isSuccess = TextUtils.equals(resultInfo, "9000");
                    if (isSuccess) {
                        ToastUtil.showShort(mActivity, "支付成功");
                    }
                    if (bondPayCallback != null) {
                        bondPayCallback.bondPayResult(isSuccess);
                    }

                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * URLEncoder编码，用于拼接支付宝订单参数
     *
     * @param content 需要编码的内容
     * @param charset 字符编码，默认为“utf-8”
     */
    private String doEncode(String content, String charset) {
        // A null or empty charset falls back to utf-8; an unsupported charset prints the stack
        // trace and yields null.
        String newContent = null;
        String chars = charset;
        if (TextUtils.isEmpty(chars)) {
            chars = "utf-8";
        }
        try {
            newContent = URLEncoder.encode(content, chars);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return newContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the WeChat app clears the progress dialog shown
        // before sendReq.
        hideLoading();
        // 处理返回键
        getView().setFocusableInTouchMode(true);
        // Together with the line above, focus lets the root view's key listener receive the back
        // key.
        getView().requestFocus();
        getView().setOnKeyListener(( v,  keyCode,  event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // On back release the fragment removes itself; this inside the lambda is
                        // the fragment, and returning false leaves the event unconsumed for other
                        // handlers.
                        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                        return false;
                    }
                }
                return false;

        });
    }

    /**
     * EventBus delivers this on the main thread; it hides the dialog shown before the WeChat
     * request and forwards isSuccess unchanged, true or false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent payResultEvent) {
        Log.d(TAG, "微信支付成功 回调");
        hideLoading();
        if (bondPayCallback != null) {
            bondPayCallback.bondPayResult(payResultEvent.isSuccess);
        }
    }

    @Override
    public void onInputSuccess(String psw) {
        // Sends the password entered in the dialog opened by submit, with the user's token, to the
        // presenter for the balance payment.
        mvpPresenter.getPayByBond(psw, MyApplication.getInstance().getUser_2().getToken());
    }

    /**
     * Replaces any earlier callback; null turns notifications off.
     */
    public void setBondPayCallback(bondPayCallback bondPayCallback) {
        this.bondPayCallback = bondPayCallback;
    }

    /**
     * Receives true on success and false on a failed Alipay or WeChat result; an Alipay cancel
     * does not reach it.
     */
    public interface bondPayCallback {
        void bondPayResult(boolean payResult);
    }
}
