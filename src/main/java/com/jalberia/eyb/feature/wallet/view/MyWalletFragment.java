/*
 * Shows the wallet balance and acts as the entry point to the wallet's transaction details,
 * withdrawal, recharge and wallet-password screens. The balance is fetched through WalletPresenter
 * with the current user's token when data is first loaded, on every onResume, and whenever a
 * WithDrawSuccessEvent arrives. Each fetch comes back in getBalance, which formats the value into
 * tv_balance. The four entry points each add their screen on top of this one in the
 * content_fragment container and push it onto the back stack, so Back returns here.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.eventbus.WithDrawSuccessEvent;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.ljy.stamp.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MyWalletFragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    /**
     * Holds the formatted balance; getBalance writes its text.
     */
    @BindView(com.jalberia.eyb.R.id.tv_balance_walletfragment)
    TextView tv_balance;

    public static MyWalletFragment newInstance() {
        Bundle args = new Bundle();
        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_wallet;
    }

    @Override
    protected void initView() {
        top_title.setText(com.jalberia.eyb.R.string.wallet_title);
    }

    @Override
    protected void initData() {
        // Requests the balance; the result reaches the screen only through getBalance.
        mvpPresenter.getMyBalance(MyApplication.getInstance().getUser_2().getToken());
    }

    @Override
    protected void setupListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance every time the fragment resumes, for example when the app comes
        // back to the foreground.
        mvpPresenter.getMyBalance(MyApplication.getInstance().getUser_2().getToken());
    }

    /**
     * 交易明细
     */
    @OnClick(com.jalberia.eyb.R.id.tv_detail_walletfragment)
    protected void detailOnClick() {
        // Each navigation handler follows the same pattern: a new instance, an open transition,
        // add over this fragment in content_fragment, and a back-stack entry, with the screen's
        // simple class name as both the tag and the back-stack name. Because add keeps this
        // fragment in place, it stays resumed underneath, so returning here does not run onResume
        // again.
        WalletDetail_Fragment walletDetail_fragment = WalletDetail_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(com.jalberia.eyb.R.id.content_fragment, walletDetail_fragment, walletDetail_fragment.getClass().getSimpleName())
                .addToBackStack(walletDetail_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 提现
     */
    @OnClick(com.jalberia.eyb.R.id.rl_withdraw_walletfragment)
    protected void withdraw() {
        WithDrawApply_Fragment withDrawApply_fragment = WithDrawApply_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(com.jalberia.eyb.R.id.content_fragment, withDrawApply_fragment, withDrawApply_fragment.getClass().getSimpleName())
                .addToBackStack(withDrawApply_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 充值
     */
    @OnClick(com.jalberia.eyb.R.id.rl_recharge_walletfragment)
    protected void recharge() {
        RechargeFragment rechargeFragment = RechargeFragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(com.jalberia.eyb.R.id.content_fragment, rechargeFragment, rechargeFragment.getClass().getSimpleName())
                .addToBackStack(rechargeFragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 钱包密码
     */
    @OnClick(com.jalberia.eyb.R.id.rl_setwalletpwd_walletfragment)
    protected void setWalletPwd() {
        SetWalletPwd_Fragment walletPwd_Fragment = SetWalletPwd_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(com.jalberia.eyb.R.id.content_fragment, walletPwd_Fragment, walletPwd_Fragment.getClass().getSimpleName())
                .addToBackStack(walletPwd_Fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * This screen stays resumed under the withdraw screen, so returning to it does not refresh the
     * balance; this subscriber reloads it when a withdrawal succeeds. Events are delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void withdrawSuccess(WithDrawSuccessEvent event) {
        mvpPresenter.getMyBalance(MyApplication.getInstance().getUser_2().getToken());
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * No loading indicator or error is shown here; after a failed request the balance text keeps
     * its previous value.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailure(int error_msg, String msg) {
    }

    /**
     * This screen only calls getMyBalance on its presenter, so the other callbacks of the shared
     * wallet contract do nothing.
     */
    @Override
    public void bindCardSuccess() {
    }

    @Override
    public void getCardListSuccess(List<CardModel> data) {
    }

    @Override
    public void unBindCardSuccess(int position) {
    }

    @Override
    public void getBankListSuccess(List<BankListModel> data) {
    }

    @Override
    public void getBalance(double balance) {
        // The amount_simple resource must hold a format specifier that accepts a double, such as a
        // floating-point one. An integer specifier like %d would make String.format throw an
        // IllegalFormatConversionException.
        this.tv_balance.setText(String.format(getString(com.jalberia.eyb.R.string.amount_simple), balance));
    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel model) {
    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel model) {
    }

    @Override
    public void withDrawApplySuccess() {
    }

    @Override
    public void getPayByCzWechatSuccess(PayModel model) {
    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel model) {
    }

    @Override
    public void resetPPwdSuccess() {
    }

    @Override
    public void sendPPMsgSuccess() {
    }
}
