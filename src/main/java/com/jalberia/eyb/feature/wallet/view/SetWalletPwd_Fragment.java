/*
 * Lets the user set the wallet payment password. A tap on tv_yzm asks WalletPresenter to send a
 * verification code, and on success starts a countdown on that view. submit checks the code, new
 * password and confirmation locally, then calls resetPPwd with the user's token. On success the
 * cached user gets pp "1", is stored back, and this screen is popped; failures from either request
 * appear in a failure dialog.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.util.MyCountDownTimer;
import com.jalberia.eyb.util.ToastUtil;

import java.util.List;

/**
 * Of the WalletContract.View callbacks, only loading, failure, sendPPMsgSuccess and
 * resetPPwdSuccess have bodies that do work here.
 */
public class SetWalletPwd_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {

    /**
     * Bound through com.jalberia.ljy.stamp.R, while the other views use this package's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    @BindView(R.id.tv_sendyzm_setwalletpwd)
    TextView tv_yzm;

    @BindView(R.id.et_yzm_setwalletpwd)
    EditText et_yzm;

    @BindView(R.id.et_newpassword_setwalletpwd)
    EditText et_newpassword;

    @BindView(R.id.et_confirmpwd_setwalletpwd)
    EditText et_confirmpassword;

    @BindView(R.id.img_pwd_visibility_setwalletpwd)
    ImageView img_visibility;

    public static SetWalletPwd_Fragment newInstance() {
        Bundle args = new Bundle();
        SetWalletPwd_Fragment fragment = new SetWalletPwd_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_setwalletpwd;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.wallet_setsafepwd);
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {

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
    public void unBindCardSuccess(int position) {

    }

    @Override
    public void getCardListSuccess(List<CardModel> cardModels) {

    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel inAndOutModel) {

    }

    @OnClick(R.id.tv_sendyzm_setwalletpwd)
    protected void sendMsg(){
        // Sends only the current user's token; the code is later typed into et_yzm and sent with
        // submit.
        mvpPresenter.sendPPMsg(MyApplication.getInstance().getUser_2().getToken());
    }

    @OnClick({R.id.img_pwd_visibility_setwalletpwd})
    public void visibilityOnClick() {
        // The image's selected state is the only record of visibility, with selected meaning
        // shown. Only et_newpassword switches; the confirm field keeps its input type.
        if (img_visibility.isSelected()) {
            img_visibility.setSelected(false);
            // TYPE_CLASS_TEXT must accompany the variation, because a variation alone has no input
            // class.
            et_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            et_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            img_visibility.setSelected(true);
        }
    }

    @OnClick(R.id.btn_submit_setwalletpwd)
    protected void submit(){
        // Checks run in this order and stop at the first failure, so one toast shows: empty code,
        // empty new password, empty confirmation, then mismatch.
        String yzm = et_yzm.getText().toString();
        String newpassword = et_newpassword.getText().toString();
        String confirmpassword = et_confirmpassword.getText().toString();
        if (TextUtils.isEmpty(yzm)){
            ToastUtil.showShort(mActivity,"请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(newpassword)){
            ToastUtil.showShort(mActivity,"请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmpassword)){
            ToastUtil.showShort(mActivity,"请输入确认密码");
            return;
        }
        // Exact string comparison, so "abc" and "abc " differ and are rejected.
        if (!newpassword.equals(confirmpassword)){
            ToastUtil.showShort(mActivity,"两次密码输入不一致");
            return;
        }
        // The confirmation is not sent; only the code and new password go to the presenter.
        mvpPresenter.resetPPwd(MyApplication.getInstance().getUser_2().getToken(),yzm,newpassword);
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
        showFailedDialog(null, msg);
    }

    @Override
    public void sendPPMsgSuccess() {
        ToastUtil.showShort(mActivity, "验证码已发送");
        // The timer gets 60000 ms in total, 1000 ms ticks, the tv_yzm view it drives and the
        // register_getyanzheng string.
        new MyCountDownTimer(60000L, 1000L, tv_yzm, getResources().getString(R.string.register_getyanzheng)).start();
    }

    @Override
    public void resetPPwdSuccess() {
        ToastUtil.showShort(mActivity,"设置成功");
        // Changes the cached user in place and writes it back through setUser so later reads see
        // pp as "1".
        User user = MyApplication.getInstance().getUser_2();
        user.setPp("1");
        MyApplication.getInstance().setUser(user);
        // Pops the top back-stack entry to leave this screen.
        getFragmentManager().popBackStack();
    }

    @Override
    public void bindCardSuccess() {

    }


    @Override
    public void withDrawApplySuccess() {

    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel payModel) {

    }

    @Override
    public void getPayByCzWechatSuccess(PayModel payModel) {

    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel withDrawHistoryModel) {

    }
}
