/*
 * Lets the user request a withdrawal of wallet balance to a selected bank card. initData asks
 * WalletPresenter for the balance, and getBalance stores and shows it. A SelectCardEvent received
 * on the event bus sets id and the card labels. Typed amounts are capped at the balance as they
 * change, and submit checks the card and the amount before calling withDrawApply. The presenter
 * answers through withDrawApplySuccess, which shows a confirmation and posts WithDrawSuccessEvent,
 * or through onFailure, which handles response code 501 separately from other failures.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.user.view.Realname_Fragment;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.eventbus.SelectCardEvent;
import com.jalberia.eyb.feature.wallet.eventbus.WithDrawSuccessEvent;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 提现申请
 * */
@BindEventBus
public class WithDrawApply_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    public static WithDrawApply_Fragment newInstance() {
        Bundle args = new Bundle();
        WithDrawApply_Fragment fragment = new WithDrawApply_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;//标题
    @BindView(R.id.tv_cardtitle_withdrawapply)
    TextView tv_cardtitle;
    @BindView(R.id.tv_cardnum_withdrawapply)
    TextView tv_cardnum;//卡号
    @BindView(R.id.tv_balance_withdrawwapply)
    TextView tv_balance;//余额
    @BindView(R.id.et_amount_withdrawapply)
    EditText et_amount;//提现金额

    /**
     * Id of the selected card. A value of 0 means no card has been chosen yet, and submit refuses
     * to continue while it stays 0.
     */
    private int id;
    /**
     * Available balance. It stays 0 until getBalance runs, so before then any positive amount
     * typed is above it and gets reset.
     */
    private double balance;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_withdraw_apply;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.withdrawapply_title);
    }

    @Override
    protected void initData() {
        mvpPresenter.getMyBalance(MyApplication.getInstance().getUser_2().getToken());
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    //选择银行卡
    @OnClick(R.id.rl_bindcard_withdrawapply)
    protected void bindCard() {
        // The card list is added on top of this fragment rather than replacing it, and it goes on
        // the back stack under its class name, so pressing back pops it and shows this fragment
        // again.
        CardList_Fragment cardList_fragment = CardList_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content_fragment, cardList_fragment, cardList_fragment.getClass().getSimpleName())
                .addToBackStack(cardList_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    //提现记录
    @OnClick(R.id.tv_withdrawhistory_withdrawapply)
    protected void withdrawHistory() {
        WithdrawHistory_Fragment withdrawHistory_fragment = WithdrawHistory_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.content_fragment, withdrawHistory_fragment, withdrawHistory_fragment.getClass().getSimpleName())
                .addToBackStack(withdrawHistory_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    //提现金额变化
    @OnTextChanged(R.id.et_amount_withdrawapply)
    protected void amountInput(CharSequence text) {
        // Empty or unparsable text, such as a lone ".", is ignored so that partial input can still
        // be typed.
        if (TextUtils.isEmpty(text.toString())) return;
        double inputBalnace;
        try {
            inputBalnace = Double.parseDouble(text.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // With a balance of 50.0 and an input of 80, the toast shows the limit and the field
        // becomes "50.0". That setText calls this method again, and because 50.0 is not above 50.0
        // it stops there.
        if (inputBalnace > balance) {
            ToastUtil.showShort(mActivity, String.format(getString(R.string.withdrawapply_error), balance));
            et_amount.setText(balance + "");
        }
    }

    //选择银行卡
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCard(SelectCardEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the views can be set directly.
        // The card id is kept for submit.
        id = event.cardModel.getId();
        tv_cardtitle.setText(event.cardModel.getBank());
        tv_cardnum.setText(String.format(getString(R.string.cardlist_card), event.cardModel.getCode()));
    }

    //提交
    @OnClick(R.id.tv_submit_withdrawapply)
    protected void submit() {
        // The checks run in this order: empty input returns silently, then come unparsable text,
        // no card selected, a zero or negative amount, and anything under 10, each with its own
        // toast. For example, 5 with a card selected passes the first four checks and stops at the
        // minimum check.
        if (TextUtils.isEmpty(et_amount.getText().toString()))
            return;
        double amount;
        try {
            amount = Double.parseDouble(et_amount.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mActivity, "请输入提现金额");
            return;
        }
        if (id == 0) {
            ToastUtil.showShort(mActivity, "请选择银行卡");
            return;
        }
        if (amount <= 0) {
            ToastUtil.showShort(mActivity, "请输入提现金额");
            return;
        }
        if (amount < 10d){
            ToastUtil.showShort(mActivity, "最低提现金额10元");
            return;
        }
        mvpPresenter.withDrawApply(MyApplication.getInstance().getUser_2().getToken(), amount, id);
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
    public void onFailure(int responseCode, String msg) {
        //未实名认证
        if (responseCode == 501) {
            new MaterialDialog.Builder(mActivity)
                    .title("提示")
                    .content("您尚未认证，请先进行实名认证")
                    .positiveText("立即认证")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {
                        Realname_Fragment realname_fragment = Realname_Fragment.newInstance();
                        MainActivity.getInstance().getSupportFragmentManager().beginTransaction()
                                .add(R.id.content_fragment, realname_fragment, realname_fragment.getClass().getSimpleName())
                                .addToBackStack(realname_fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                    })
                    .show();
            return;
        }
        showFailedDialog(null, msg);

    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {

    }

    @Override
    public void sendPPMsgSuccess() {

    }

    @Override
    public void resetPPwdSuccess() {

    }

    @Override
    public void getBankListSuccess(List<BankListModel> bankListModels) {

    }

    @Override
    public void bindCardSuccess() {

    }

    @Override
    public void getCardListSuccess(List<CardModel> cardModels) {

    }

    @Override
    public void unBindCardSuccess(int id) {

    }

    @Override
    public void getBalance(double balance) {
        // The balance is stored before it is shown, so amountInput compares against the new value
        // from now on.
        this.balance = balance;
        tv_balance.setText(String.format(getString(R.string.withdrawapple_balance), balance));
    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {

    }


    //提交成功
    @Override
    public void withDrawApplySuccess() {
        // The dialog's button pops this fragment off the back stack. The success event is posted
        // at once, before the user dismisses the dialog.
        new MaterialDialog.Builder(mActivity)
                .title("提现申请成功")
                .content("大约需要1-2个工作日，请耐心等待。")
                .positiveText("知道了")
                .onPositive((dialog, which) -> getFragmentManager().popBackStack())
                .show();
        EventBus.getDefault().post(new WithDrawSuccessEvent());
    }

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {

    }
}
