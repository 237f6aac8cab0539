/*
 * Drives a password-reset screen where the user enters a phone number, asks for a verification
 * code, then submits a new password twice along with that code. The ButterKnife click handlers
 * getyzm and submit read the input fields, validate them, and pass the values to the UserPresenter
 * built in createPresenter. The presenter answers through the UserContract.View callbacks, and
 * only sendForgetYzmSuccess, forgetPwdSuccess and forgetPwdError do anything here. After a
 * successful reset the fragment removes itself from the activity.
 */
package com.jalberia.eyb.feature.user.view;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.util.MyCountDownTimer;
import com.jalberia.eyb.util.ToastUtil;

/**
 * 忘记密码
 */
public class ForgotPassword_Fragment extends BaseMvpFragment<UserPresenter> implements UserContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.et_username_forgetpassword)
    EditText et_username;
    @BindView(R.id.et_yzm_forgetpassword)
    EditText et_yzm;
    @BindView(R.id.et_newpassword_forgetpassword)
    EditText et_newpassword;
    @BindView(R.id.et_confirmpassword_forgetpassword)
    EditText et_confirmpassword;
    @BindView(R.id.tv_getyzm_forgetpassword)
    TextView tv_getyzm;
    @BindView(R.id.img_pwd_visibility_forgetpassword)
    ImageView img_visibility;

    /**
     * These four strings hold the last values copied out of the fields. check() reads only these,
     * so the copy must happen before it is called.
     */
    private String username;
    private String yzm;
    private String newpassword;
    private String confirmpassword;


    public ForgotPassword_Fragment() {

    }

    /**
     * The Bundle is empty, so the fragment takes no arguments.
     */
    public static ForgotPassword_Fragment newInstance() {
        Bundle args = new Bundle();
        ForgotPassword_Fragment fragment = new ForgotPassword_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.forget_password);
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_getyzm_forgetpassword)
    public void getyzm() {
        username = String.valueOf(et_username.getText());
        // matches() needs the whole string to fit the pattern. For example, "13812345678" passes
        // ("13" followed by nine digits), "013812345678" passes through the optional leading 0,
        // and "16812345678" fails. Since String.valueOf never returns null, the isEmpty test only
        // catches an empty field.
        if (!TextUtils.isEmpty(username) && (username.matches("0?(13|14|15|17|18)[0-9]{9}"))) {
            mvpPresenter.sendForgetYzm(username);
        } else {
            ToastUtil.showShort(mActivity, R.string.register_phone_error);
        }
    }

    @OnClick(R.id.img_pwd_visibility_forgetpassword)
    public void visibilityOnClick() {
        // Toggle between hidden and visible password input
        if (img_visibility.isSelected()) {
            img_visibility.setSelected(false);
            // The icon's selected state records whether the password is visible. Only the
            // new-password field is toggled; the confirm field keeps its own input type.
            et_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            et_newpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            img_visibility.setSelected(true);
        }
    }

    @OnClick(R.id.btn_submit_forgetpassword)
    public void submit() {
        username = String.valueOf(et_username.getText());
        yzm = String.valueOf(et_yzm.getText());
        newpassword = String.valueOf(et_newpassword.getText());
        confirmpassword = String.valueOf(et_confirmpassword.getText());

        // Nothing is sent unless every check passes, and check() shows a toast for the first rule
        // that fails.
        if (!check()) {
            return;
        }
        ToastUtil.showShort(getContext(), "正在提交重置密码申请");
        mvpPresenter.forgetPwd(username, newpassword, yzm);
    }

    private boolean check() {
        // This repeats the phone rule from getyzm because the number can be edited after a code
        // has been requested.
        if (!(!TextUtils.isEmpty(username) && username.matches("0?(13|14|15|17|18)[0-9]{9}"))) {
            ToastUtil.showShort(getContext(), R.string.register_phone_error);
            return false;
        }
        if (TextUtils.isEmpty(yzm)) {
            ToastUtil.showShort(getContext(), R.string.yzm_empty);
            return false;
        }
        // An empty new password is rejected before the two password fields are compared.
        if (TextUtils.isEmpty(newpassword)) {
            ToastUtil.showShort(getContext(), "请输入新密码");
            return false;
        }
        // The comparison is exact and case-sensitive. confirmpassword cannot be null here because
        // String.valueOf always returns a string.
        if (!newpassword.equals(confirmpassword)) {
            ToastUtil.showShort(getContext(), R.string.confirmpassword_error);
            return false;
        }
        return true;
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int status, String msg) {

    }

    public void forgetSuccess() {

    }

    @Override
    public void forgetPwdSuccess() {
        ToastUtil.showShort(mActivity, "重置密码成功，请重新尝试登录");
        // The fragment removes itself in a new transaction. commit() schedules the removal rather
        // than doing it at once.
        getActivity().getSupportFragmentManager().beginTransaction().remove(ForgotPassword_Fragment.this).commit();
    }

    @Override
    public void forgetPwdError(String msg) {
        // The presenter's message is appended straight after the fixed text, with no separator.
        ToastUtil.showShort(mActivity, "重置密码失败"+msg);
    }

    @Override
    public void getUserSuccess(User user) {

    }

    @Override
    public void getUserFirstAutherSuccess(UserFirstAutherModel user) {

    }

    @Override
    public void autheSuccess() {

    }

    @Override
    public void bondWithdrawSuccess() {

    }

    @Override
    public void updateMemberSuccess() {

    }

    @Override
    public void sendForgetYzmSuccess() {
        ToastUtil.showShort(mActivity, "验证码已发送");
        // A new timer is built on every successful send. It gets tv_getyzm, the
        // register_getyanzheng text, a 60000 ms span and a 1000 ms interval, which is sixty
        // one-second ticks.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(60000, 1000, tv_getyzm, getResources().getString(R.string.register_getyanzheng));
        countDownTimer.start();
    }

    @Override
    public void updateImageSuccess() {

    }

    @Override
    public void resetPwdSuccess() {

    }

    @Override
    public void getAllCountSuccess(AllCountModel allCountModel) {

    }

    @Override
    public void updateImageFailure(String msg) {

    }

}
