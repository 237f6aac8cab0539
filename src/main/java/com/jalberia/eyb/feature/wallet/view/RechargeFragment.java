/*
 * Lets the user top up a wallet through Alipay or WeChat Pay. The amount field is kept prefixed
 * with "￥". Each pay button strips that prefix, parses a positive whole number, asks for
 * confirmation, and then asks WalletPresenter for a payment order. For Alipay, the returned
 * PayModel becomes an encoded order string that is paid on a worker thread, and the result goes
 * back to mHandler, which shows a toast and removes this fragment. For WeChat, the model is copied
 * into a PayReq and sent to the WeChat app; a later PayResultEvent removes the fragment, and
 * onResume dismisses the progress dialog shown before the hand-off.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.pay.eventbus.PayResultEvent;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.pay.model.PayResult;
import com.jalberia.eyb.feature.setting.ContactFragment;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.eventbus.WithDrawSuccessEvent;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the WalletContract.View callbacks, only loading, failure and the two pay-order callbacks have
 * bodies that do work here.
 */
@BindEventBus
public class RechargeFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {


    /**
     * Bound through com.jalberia.ljy.stamp.R, while the other views use this package's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    @BindView(R.id.et_amount_recharge)
    EditText et_amount;

    /**
     * The arguments bundle is empty, so the fragment needs no input to start.
     */
    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        // The presenter reports back through the WalletContract.View methods below.
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.recharge_title);
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 帮助
     */
    @OnClick(R.id.tv_help_recharge)
    protected void helpOnClick() {
        ContactFragment contactFragment = ContactFragment.newInstance();
        // Adds the help screen on top of content_fragment instead of replacing, so this fragment
        // stays underneath and Back returns here through the named back-stack entry;
        // commitAllowingStateLoss avoids an exception if the activity state is already saved.
        getFragmentManager().beginTransaction()
                .add(R.id.content_fragment, contactFragment, contactFragment.getClass().getSimpleName())
                .addToBackStack(contactFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @OnTextChanged(value = R.id.et_amount_recharge, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void OnTextChanged(CharSequence text) {
        // Setting the text inside this callback fires it again, and this check makes that second
        // call return, so the prefix is added once. Example: typing "5" into an empty field
        // becomes "￥5"; deleting the ￥ from "￥50" leaves "50", which becomes "￥50" again.
        if (et_amount.getText().toString().contains("￥"))
            return;
        else {
            et_amount.setText("￥" + text.toString());
            // setText puts the cursor at the start, so without this the next keystroke would land
            // before the ￥.
            et_amount.setSelection(et_amount.getText().length());
        }
    }

    @Override
    public void getBalance(double balance) {

    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void getBankListSuccess(List<BankListModel> bankListModels) {

    }

    @Override
    public void getCardListSuccess(List<CardModel> cardModels) {

    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {

    }

    @OnClick(R.id.rl_alipay_recharge)
    protected void alipay() {
        // After any edit the field holds at least "￥", because OnTextChanged re-adds it, so this
        // branch is taken only for a field never typed in.
        if (TextUtils.isEmpty(et_amount.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入您要充值的金额");
            return;
        }
        // Drops the first character, the ￥ kept by OnTextChanged; a bare "￥" leaves an empty
        // string, which is treated as 0 below.
        String amount = et_amount.getText().toString().substring(1);
        int a = 0;
        if (TextUtils.isEmpty(amount))
            a = 0;
        else {
            try {
                // Only whole numbers parse: "￥50" gives 50, while "￥10.5" or "￥abc" throws and
                // falls back to 0, which the check below rejects with the same prompt as an empty
                // field.
                a = Integer.valueOf(amount);
            } catch (NumberFormatException e) {
                a = 0;
            }
        }
        if (a <= 0) {
            ToastUtil.showShort(mActivity, "请输入您要充值的金额");
            return;
        }
        // The dialog lambda needs an effectively final copy of a.
        int finalA = a;
        // The order is requested only when the user confirms, using the current user's token and
        // the parsed integer amount.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("您是否要使用支付宝支付")
                .positiveText("前去支付")
                .negativeText("取消")
                .onPositive((dialog, which) -> mvpPresenter.getPayByCzAlipay(MyApplication.getInstance().getUser_2().getToken(), finalA)).show();
    }

    @OnClick(R.id.rl_wechat_recharge)
    protected void wechat() {
        // Same validation as alipay(); only the dialog text and the presenter call differ.
        if (TextUtils.isEmpty(et_amount.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入您要充值的金额");
            return;
        }
        String amount = et_amount.getText().toString().substring(1);
        int a = 0;
        if (TextUtils.isEmpty(amount))
            a = 0;
        else {
            try {
                a = Integer.valueOf(amount);
            } catch (NumberFormatException e) {
                a = 0;
            }
        }
        if (a <= 0) {
            ToastUtil.showShort(mActivity, "请输入您要充值的金额");
            return;
        }
        int finalA = a;
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("您是否要使用微信支付")
                .positiveText("前去支付")
                .negativeText("取消")
                .onPositive((dialog, which) -> mvpPresenter.getPayByCzWeChat(MyApplication.getInstance().getUser_2().getToken(), finalA)).show();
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
    public void onFailure(int code, String msg) {
        // Any presenter failure shows msg in the failure dialog with a null first argument.
        showFailedDialog(null, msg);
    }

    @Override
    public void sendPPMsgSuccess() {

    }

    @Override
    public void resetPPwdSuccess() {

    }

    @Override
    public void bindCardSuccess() {

    }

    @Override
    public void unBindCardSuccess(int position) {

    }

    @Override
    public void withDrawApplySuccess() {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {
        // Each value is URL-encoded in the charset the server sent, or utf-8 if that is empty (see
        // doEncode), then written as key=value.
        String app_id = "app_id=" + doEncode(payModel.getApp_id(), payModel.getCharset());
        String biz_content = "biz_content=" + doEncode(payModel.getBiz_content(), payModel.getCharset());
        String charset = "charset=" + doEncode(payModel.getCharset(), payModel.getCharset());
        String format = "format=" + doEncode(payModel.getFormat(), payModel.getCharset());
        String method = "method=" + doEncode(payModel.getMethod(), payModel.getCharset());
        String notify_url = "notify_url=" + doEncode(payModel.getNotify_url(), payModel.getCharset());
        String sign_type = "sign_type=" + doEncode(payModel.getSign_type(), payModel.getCharset());
        String timestamp = "timestamp=" + doEncode(payModel.getTimestamp(), payModel.getCharset());
        String version = "version=" + doEncode(payModel.getVersion(), payModel.getCharset());
        String sign = "sign=" + doEncode(payModel.getSign(), payModel.getCharset());
        // The pairs are joined with & in this fixed order, ending with sign, for example
        // app_id=A&biz_content=B&...&version=V&sign=S.
        String orderInfo = app_id + "&" +
                biz_content + "&" +
                charset + "&" +
                format + "&" +
                method + "&" +
                notify_url + "&" +
                sign_type + "&" +
                timestamp + "&" +
                version + "&" +
                sign;
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and passes its
        // result map to mHandler as a message with what = 1.
        Runnable runnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            //支付宝回调
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(runnable).start();

    }

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs this fragment, which is how the Alipay worker thread's result gets back off that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" shows the success toast; every other status shows the
                    // error toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShort(mActivity, "支付成功");
                    } else {
                        ToastUtil.showShort(mActivity, "支付出错");
                    }
                    // The removal is posted as a further message instead of done inline, so it
                    // runs after handleMessage returns; it happens for success and error alike.
                    Handler h = new Handler();
                    h.post(() -> {
                        MainActivity.getInstance().getSupportFragmentManager().beginTransaction().remove(RechargeFragment.this).commitAllowingStateLoss();
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {
        // Without the WeChat app, no request is sent and no progress dialog is shown.
        if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
            ToastUtil.showShort(mActivity, "请先安装微信客户端");
            return;
        }
        // This dialog stays up while WeChat is in front; onResume hides it when the user returns.
        showProgressDialog();
        // Every PayReq field is copied unchanged from the model; packageValue comes from
        // getMpackage.
        PayReq request = new PayReq();
        request.appId = payModel.getAppid();
        request.partnerId = payModel.getPartnerid();
        request.prepayId = payModel.getPrepayid();
        request.packageValue = payModel.getMpackage();
        request.nonceStr = payModel.getNoncestr();
        request.timeStamp = payModel.getTimestamp();
        request.sign = payModel.getSign();
        // Hands off to the WeChat app; the payment outcome does not come back through this method.
        MyApplication.getInstance().getIwxapi().sendReq(request);
    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog shown in getPayByCzWechatSuccess once the user comes back from
        // WeChat; on other resumes it has nothing to hide.
        hideProgressDialog();

    }
    /**
     * Delivered on the main thread; any PayResultEvent removes this fragment, whatever the event
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event) {
        // Removes through MainActivity's support fragment manager, the same path used after an
        // Alipay result.
        MainActivity.getInstance().getSupportFragmentManager().beginTransaction().remove(RechargeFragment.this).commitAllowingStateLoss();

    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 支付宝字符转码
     */
    private String doEncode(String value, String charset) {
        String charsetTemp = charset;
        // A null or empty charset falls back to utf-8.
        if (TextUtils.isEmpty(charsetTemp)) {
            charsetTemp = "utf-8";
        }
        String result = null;
        try {
            // If the charset is unsupported, the exception is only printed and result stays null.
            result = URLEncoder.encode(value, charsetTemp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted every time the view is torn down, after payment or plain Back alike, so
        // WithDrawSuccessEvent subscribers hear of each exit from this screen.
        EventBus.getDefault().post(new WithDrawSuccessEvent());
    }
}
