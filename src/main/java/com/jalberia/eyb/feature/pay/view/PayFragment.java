/*
 * Shows an order's charges and the user's wallet balance, and lets the user pay the order with the
 * balance, Alipay, WeChat or the credit variants of the last two. initData and pull-to-refresh
 * both ask the presenter for the order and for the balance. Each reply reruns calAmount, which
 * does nothing until the order is known and then decides the balance share and the remaining
 * amount. submit either asks for the wallet password, when the balance covers everything, or asks
 * the presenter for a third-party payment order. Alipay replies come back through a worker thread
 * and AlipayHandler, and WeChat replies come through the EventBus PayResultEvent; both lead to the
 * order detail screen.
 */
package com.jalberia.eyb.feature.pay.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.feature.pay.PayContract;
import com.jalberia.eyb.feature.pay.PayPresenter;
import com.jalberia.eyb.feature.pay.eventbus.PayResultEvent;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.pay.model.PayResult;
import com.jalberia.eyb.feature.wallet.view.SetWalletPwd_Fragment;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付界面
 */

@BindEventBus
public class PayFragment extends BaseMvpFragment<PayPresenter> implements PayContract.View,PayPassWordDialogFragment.InputCallBack {

	/**
	 * Format applied with String.format to every amount shown on screen; the binding class fills
	 * it from resources.
	 */
	@BindString(R.string.amount_simple)
	String amount_str;
	@BindView(com.jalberia.ljy.stamp.R.id.top_title)
	TextView tv_top_text_center;
	@BindView(R.id.tv_money_payfragment)
	TextView tv_money;
	@BindView(R.id.tv_freight_payfragment)
	TextView tv_freight;
	@BindView(R.id.tv_totalmoney_payfragment)
	TextView tv_totalmoney;
	@BindView(R.id.tv_balance_payfragment)
	TextView tv_balance;
	@BindView(R.id.tv_residual_payfragment)
	TextView tv_residual_payfragment;
	@BindView(R.id.ll_paytype_payfragment)
	LinearLayout ll_paytype;
	@BindView(R.id.cb_alipay_payfragment)
	AppCompatCheckBox cb_alipay;
	@BindView(R.id.cb_wechat_payfragment)
	AppCompatCheckBox cb_wechat;
	@BindView(R.id.cb_alipay_credit_payfragment)
	AppCompatCheckBox cb_alipay_credit;
	@BindView(R.id.cb_wechat_credit_payfragment)
	AppCompatCheckBox cb_wechat_credit;
	@BindView(R.id.cb_balance_payfragment)
	AppCompatCheckBox cb_balance;
	@BindView(R.id.swiperefresh_pay)
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Null until getOrderByIDSuccess runs, and submit, calAmount and balanceCheckedChanged all
	 * return early while it is null.
	 */
	private OrderDetailModel orderDetail;
	private double balance;//余额
	/**
	 * Part of the total still owed after any balance share; 0 tells submit that the balance alone
	 * can pay, which selects the password path.
	 */
	private double amountPayable;//应付金额
	/**
	 * Order id read from the arguments; every presenter call and the order detail screen use it.
	 */
	private int id;
	/**
	 * Built together with this fragment and holding it only weakly, so it can deliver the Alipay
	 * result without keeping the fragment alive.
	 */
	private final AlipayHandler handler = new AlipayHandler(this);

	/**
	 * The id goes into the arguments bundle so that initData can read it back, including after the
	 * system re-creates the fragment.
	 */
	public static PayFragment newInstance(int id) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		PayFragment fragment = new PayFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int setContentView() {
		return R.layout.fragment_pay;
	}

	@Override
	protected PayPresenter createPresenter() {
		return new PayPresenter(this);
	}

	@Override
	protected void initView() {
		tv_top_text_center.setText(R.string.payfragment_title);
	}

	@Override
	protected void initData() {
		id = getArguments().getInt("id");
		// The two requests are independent and may answer in either order, since each success
		// callback calls calAmount.
		mvpPresenter.getOrderByID(id);
		mvpPresenter.getBalance(MyApplication.getInstance().getUser_2().getToken());
		// Removes a CheckPayFragment still held by the manager under its simple-name tag, if there
		// is one.
		Fragment fragment = getFragmentManager().findFragmentByTag(CheckPayFragment.class.getSimpleName());
		if(fragment!=null){
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}

	@Override
	protected void setupListener() {
		//下拉刷新
		swipeRefreshLayout.setOnRefreshListener(() -> {
			mvpPresenter.getOrderByID(id);
			mvpPresenter.getBalance(MyApplication.getInstance().getUser_2().getToken());
		});
	}

	@OnClick(R.id.top_back)
	protected void backOnClick() {
		// Removes this fragment directly instead of popping the back stack;
		// commitAllowingStateLoss lets this run even after state has been saved.
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	@OnClick({R.id.rl_alipay_payfragment,R.id.rl_wechat_payfragment,R.id.rl_alipay_credit_payfragment,R.id.cb_wechat_credit_payfragment})
	protected void paymentSelect(View view) {
		// All four method boxes are cleared first, so at most one is checked after the switch. The
		// balance box is left alone because it combines with any method.
		cb_alipay.setChecked(false);
		cb_wechat.setChecked(false);
		cb_alipay_credit.setChecked(false);
		cb_wechat_credit.setChecked(false);
		switch (view.getId()) {
			case R.id.rl_alipay_payfragment:
				cb_alipay.setChecked(true);
				break;
			case R.id.rl_wechat_payfragment:
				cb_wechat.setChecked(true);
				break;
			case R.id.rl_alipay_credit_payfragment:
				cb_alipay_credit.setChecked(true);
				break;
			case R.id.cb_wechat_credit_payfragment:
				cb_wechat_credit.setChecked(true);
				break;
		}
	}

	@OnClick(R.id.tv_submit_payfragment)
	protected void submit() {
		if(orderDetail==null)
			return;
		// The presenter receives 1 when the balance box is unchecked and null when it is checked.
		Integer is_balance_pay=1;//是否余额支付
		// The exact compare holds because calAmountPayable stores exactly 0 when the balance
		// reaches the total. For example, a total of 50 with a balance of 80 gives 0 and the
		// password dialog, while a balance of 30 gives 20 and a third-party route.
		if(cb_balance.isChecked()&&0d==amountPayable){//如果选择了余额支付并且余额可以支付全部金额
			// An empty getPp leads to the set-password prompt; otherwise the password dialog
			// reports back through onInputSuccess.
			if(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getPp())){
				toSetPayPassWord();
			}else {
				PayPassWordDialogFragment fragment = PayPassWordDialogFragment.newInstance(orderDetail.getProduct_name(),orderDetail.getReal_money());
				fragment.setInputCallBack(this);
				fragment.show(getFragmentManager(),fragment.getClass().getSimpleName());
			}
		}else {
			if (cb_balance.isChecked()) {
				is_balance_pay=null;
			}
			// paymentSelect leaves at most one of these four checked, so the first match is the
			// chosen route.
			if (cb_wechat.isChecked()) {
				mvpPresenter.getPayByOrderWeChat(MyApplication.getInstance().getUser_2().getToken(), id,is_balance_pay);
			} else if (cb_alipay.isChecked()) {
				mvpPresenter.getPayByOrderAlipay(MyApplication.getInstance().getUser_2().getToken(), id,is_balance_pay);
			} else if (cb_wechat_credit.isChecked()) {
				mvpPresenter.getPayByXyWechat(MyApplication.getInstance().getUser_2().getToken(), id,is_balance_pay);
			} else if (cb_alipay_credit.isChecked()) {
				mvpPresenter.getPayByXyAlipay(MyApplication.getInstance().getUser_2().getToken(), id,is_balance_pay);
			} else if (cb_balance.isChecked()) {
				ToastUtil.showShort(mActivity, "您的余额不足，请再选择一种补充支付方式");
			} else {
				ToastUtil.showShort(mActivity, "请选择支付方式");
			}
		}

	}

	/**
	 * The positive button adds SetWalletPwd_Fragment to content_fragment and pushes it on the back
	 * stack under its simple name.
	 */
	private void toSetPayPassWord() {
		new MaterialDialog.Builder(mActivity)
				.content("您还未设置钱包密码，请前往设置")
				.positiveText("设置")
				.negativeText("取消")
				.onPositive((dialog, which) -> {

					SetWalletPwd_Fragment setWalletPwd_fragment = SetWalletPwd_Fragment.newInstance();
					getFragmentManager()
							.beginTransaction()
							.add(R.id.content_fragment, setWalletPwd_fragment, setWalletPwd_fragment.getClass().getSimpleName())
							.addToBackStack(setWalletPwd_fragment.getClass().getSimpleName())
							.commitAllowingStateLoss();
				})
				.show();
	}

	@Override
	public void showLoading() {
		showProgressDialog();
	}

	@Override
	public void hideLoading() {
		hideProgressDialog();
		// Also ends the pull-to-refresh spinner, so the hideLoading call at the end of calAmount
		// stops a refresh too.
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onFailure(int code, String msg) {
		swipeRefreshLayout.setRefreshing(false);

		showFailedDialog(null,msg);
	}

	@Override
	public void getOrderByIDSuccess(OrderDetailModel model) {
		// Shows the full total as remaining until calAmount deducts the balance.
		this.orderDetail=model;
		tv_money.setText(String.format(amount_str, model.getChange_money()));
		tv_freight.setText(String.format(amount_str, model.getChange_deliver_money()));
		tv_totalmoney.setText(String.format(amount_str, model.getReal_money()));
		amountPayable=model.getReal_money();//初始化应付金额
		tv_residual_payfragment.setText(String.format(amount_str,amountPayable));
		calAmount();
	}

	@Override
	public void getBalanceSuccess(double model) {
		this.balance=model;
		tv_balance.setText(String.format(amount_str, model));
		calAmount();
	}

	/**
	 * A positive balance ticks the balance box and deducts it, and zero or less leaves the box
	 * unticked. A setChecked that changes the state also fires balanceCheckedChanged, which
	 * computes the same value again.
	 */
	private void calAmount(){
		if(orderDetail==null)
			return;
		if(balance>0d){
			cb_balance.setChecked(true);
			calAmountPayable(true);
		}else {
			cb_balance.setChecked(false);
			calAmountPayable(false);
		}

		hideLoading();
	}

	@OnCheckedChanged(R.id.cb_balance_payfragment)
	protected void balanceCheckedChanged(boolean isChecked) {
		if(orderDetail==null)
			return;
		calAmountPayable(isChecked);
	}

	/**
	 * With a total of 100: unchecked gives 100, a balance of 150 gives 0, a balance of 0 gives
	 * 100, and a balance of 40 gives 60. A balance equal to the total falls into the last branch
	 * and also gives 0.
	 */
	private void calAmountPayable(boolean isChecked){
		if(!isChecked){
			amountPayable=orderDetail.getReal_money();
			tv_residual_payfragment.setText(String.format(amount_str,amountPayable));
		}else {
			if(balance>orderDetail.getReal_money()){
				amountPayable=0d;
				tv_residual_payfragment.setText(String.format(amount_str,amountPayable));
			}else if(balance==0d){
				amountPayable=orderDetail.getReal_money();
				tv_residual_payfragment.setText(String.format(amount_str,amountPayable));
			}else{
				amountPayable=(orderDetail.getReal_money()-balance);
				tv_residual_payfragment.setText(String.format(amount_str,amountPayable));
			}

		}
	}
	@Override
	public void createOrderSuccess(int from_order_id) {

	}

	@Override
	public void paySuccess() {
		ToastUtil.showShort(mActivity,"支付成功");
		// Opens the order detail for the same id and then removes this fragment, in two separate
		// transactions.
		OrderDetail_Fragment orderDetail_fragment = OrderDetail_Fragment.newInstance(id,false);
		getFragmentManager().beginTransaction()
				.add(R.id.content_fragment, orderDetail_fragment, orderDetail_fragment.getClass().getSimpleName())
				.addToBackStack(orderDetail_fragment.getClass().getSimpleName())
				.commitAllowingStateLoss();
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	@Override
	public void getPayByOrderAlipaySuccess(PayModel result) {
		// Each PayModel field is URL-encoded in the charset the model names. The fields are then
		// joined as key=value pairs with "&", in this fixed order with sign last, to form the
		// order string passed to PayTask.payV2.
		String url_app_id = "app_id=" + doEncode(result.getApp_id(), result.getCharset());
		String url_biz_content = "biz_content=" + doEncode(result.getBiz_content(), result.getCharset());
		String url_charset = "charset=" + doEncode(result.getCharset(), result.getCharset());
		String url_format = "format=" + doEncode(result.getFormat(), result.getCharset());
		String url_method = "method=" + doEncode(result.getMethod(), result.getCharset());
		String url_notify_url = "notify_url=" + doEncode(result.getNotify_url(), result.getCharset());
		String url_sign_type = "sign_type=" + doEncode(result.getSign_type(), result.getCharset());
		String url_timestamp = "timestamp=" + doEncode(result.getTimestamp(), result.getCharset());
		String url_version = "version=" + doEncode(result.getVersion(), result.getCharset());
		String url_sign = "sign=" + doEncode(result.getSign(), result.getCharset());
		final String orderInfo = url_app_id + "&" + url_biz_content + "&" + url_charset + "&" + url_format + "&" + url_method + "&" + url_notify_url + "&" + url_sign_type + "&" + url_timestamp + "&" + url_version + "&" + url_sign;   // 订单信息
		// The result map is posted to handler with what set to 1, the only case it handles, so
		// that views are not touched from this thread.
		Runnable payRunnable = () -> {
			PayTask alipay = new PayTask(mActivity);
			Map<String, String> result1 = alipay.payV2(orderInfo, true);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result1;
			handler.sendMessage(msg);
		};
		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	@Override
	public void getPayByOrderWeChatSuccess(PayModel result) {
		// Returns before any dialog is shown when WeChat is missing. Otherwise it shows progress,
		// which onResume or payResult later closes, and sends the request built from the PayModel.
		if (!MyApplication.getInstance().getIwxapi().isWXAppInstalled()) {
			ToastUtil.showShort(mActivity, "请先安装微信客户端");
			return;
		}
		showProgressDialog();
		final PayReq req = new PayReq();
		req.appId = result.getAppid();
		req.partnerId = result.getPartnerid();
		req.prepayId = result.getPrepayid();
		req.packageValue = result.getMpackage();
		req.nonceStr = result.getNoncestr();
		req.timeStamp = result.getTimestamp();
		req.sign = result.getSign();
		MyApplication.getInstance().getIwxapi().sendReq(req);
	}

	@Override
	public void getPayByBondAlipaySuccess(PayModel result) {
		//不使用
	}

	@Override
	public void getPayByBondWeChatSuccess(PayModel result) {
		//不使用
	}

	@Override
	public void getTradeDetailSuccess(TradeDetailByID model) {
		//不使用
	}

	@Override
	public void getDefaultAddress(AddressListModel.ListBean bean) {
		//不使用
	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes a progress dialog left over from a WeChat payment when the user returns to this
		// screen.
		hideProgressDialog();
		// The root view must be focused for its key listener to receive Back. On key up the
		// listener removes this fragment, and returning false lets the event continue.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener((v, keyCode, event) -> {
			if ( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
				return false;
			}
			return false;
		});
	}

	/**
	 * Static with a weak reference so that a pending Alipay message does not hold the fragment;
	 * once the fragment is collected, handleMessage ignores the message.
	 */
	private static class AlipayHandler extends Handler {
		private final WeakReference<PayFragment> fragment;

		public AlipayHandler(PayFragment fragment) {
			this.fragment = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			PayFragment payFragment = fragment.get();
			if (payFragment == null) {
				return;
			}

			switch (msg.what) {
				case 1: {
					payFragment.hideLoading();
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtil.showShort(payFragment.mActivity, "支付成功");
					}
					// 6001 表示用户取消支付
					if (TextUtils.equals(resultStatus, "6001")) {
						ToastUtil.showShort(payFragment.mActivity, "用户取消支付");
					} else {
						OrderDetail_Fragment orderDetail_fragment = OrderDetail_Fragment.newInstance(payFragment.id,false);
						MainActivity.getInstance().getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.content_fragment, orderDetail_fragment, orderDetail_fragment.getClass().getSimpleName())
								.addToBackStack(orderDetail_fragment.getClass().getSimpleName())
								.commitAllowingStateLoss();
					}

				}
				break;
			}
		}
	}

	//异步收到微信支付结果的回调
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void payResult(PayResultEvent event) {
		Log.d(TAG, "微信支付成功 回调");
		hideLoading();
		OrderDetail_Fragment orderDetail_fragment = OrderDetail_Fragment.newInstance(id,false);
		getFragmentManager().beginTransaction()
				.add(R.id.content_fragment, orderDetail_fragment, orderDetail_fragment.getClass().getSimpleName())
				.addToBackStack(orderDetail_fragment.getClass().getSimpleName())
				.commitAllowingStateLoss();
	}

	/**
	 * Uses utf-8 when charset is null or empty. An unsupported charset prints the exception and
	 * returns null.
	 */
	private String doEncode(String content, String charset) {
		String charset_formate = charset;
		if (TextUtils.isEmpty(charset)) {
			charset_formate = "utf-8";
		}
		String content_encode = null;
		try {
			content_encode = URLEncoder.encode(content, charset_formate);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return content_encode;
	}

	@Override
	public void onInputSuccess(String password) {
		mvpPresenter.getPayByOrder(id,password,MyApplication.getInstance().getUser_2().getToken());
	}
}
