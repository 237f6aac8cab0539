/*
 * Lets a logged-in user change the password. submit checks the three fields locally, then sends
 * the old and new passwords with the current user's token through UserPresenter. resetPwdSuccess
 * clears the stored login, logs out of the chat service, broadcasts a logout event and opens the
 * login screen. Of the many UserContract.View callbacks, only the reset result, loading and
 * failure ones do anything here.
 */
package com.jalberia.eyb.feature.user.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.eventbus.LogoutEvent;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.util.ACache;
import com.jalberia.eyb.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ResetPassword_Fragment extends BaseMvpFragment<UserPresenter> implements
    UserContract.View {

  /**
   * The title id comes from com.jalberia.ljy.stamp.R; the other ids come from
   * com.jalberia.eyb.R.
   */
  @BindView(com.jalberia.ljy.stamp.R.id.top_title)
  TextView tv_top_text_center;

  @BindView(R.id.et_oldpassword_resetpassword)
  EditText et_oldpassword;
  @BindView(R.id.et_newpassword_resetpassword)
  EditText et_newpassword;
  @BindView(R.id.et_confirmpassword_resetpassword)
  EditText et_confirmpassword;
  @BindView(R.id.img_pwd_visibility_resetpassword)
  ImageView img_visibility;


  public static ResetPassword_Fragment newInstance() {
    Bundle args = new Bundle();
    ResetPassword_Fragment fragment = new ResetPassword_Fragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public int setContentView() {
    return R.layout.fragment_reset_password;
  }

  @Override
  protected void initView() {
    tv_top_text_center.setText(R.string.reset_password);
  }

  @Override
  protected void setupListener() {

  }

  @Override
  protected void initData() {
  }

  @OnClick(R.id.img_pwd_visibility_resetpassword)
  public void visibilityOnClick() {
      // The image's selected state records whether the new password is shown; selected means plain
      // text. Only the new-password field is toggled, and the old and confirm fields are never
      // changed here.
      if (img_visibility.isSelected()){
          img_visibility.setSelected(false);
          //密码不可见
          et_newpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }else {
          et_newpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          img_visibility.setSelected(true);
      }
  }

  //返回键
  @OnClick(R.id.top_back)
  public void BackOnClick() {
    getActivity().onBackPressed();
  }

  //提交
  @OnClick(R.id.btn_submit_resetpassword)
  public void submit() {
    // The checks run in order, and the first failure shows its toast and stops: empty old, empty
    // new, empty confirm, then mismatch. For example, new "abc" with confirm "abd" passes the
    // empty checks and stops at confirmpassword_error with no request sent. TextUtils.isEmpty only
    // rejects zero length, so a password of spaces gets through, and the comparison is exact with
    // no trimming.
    String oldpassword = et_oldpassword.getText().toString();
    String newpassword = et_newpassword.getText().toString();
    String confirmpassword = et_confirmpassword.getText().toString();

    if (TextUtils.isEmpty(oldpassword)) {
      ToastUtil.showShort(mActivity, R.string.resetpassword_oldpassword);
      return;
    }
    if (TextUtils.isEmpty(newpassword)) {
      ToastUtil.showShort(mActivity, R.string.resetpassword_newpassword);
      return;
    }
    if (TextUtils.isEmpty(confirmpassword)) {
      ToastUtil.showShort(mActivity, R.string.resetpassword_confirmpassword);
      return;
    }
    if (!newpassword.equals(confirmpassword)) {
      ToastUtil.showShort(mActivity, R.string.confirmpassword_error);
      return;
    }
    // The confirmation value is sent along with the new password even though the two already
    // matched.
    String token = MyApplication.getInstance().getUser_2().getToken();
    mvpPresenter.resetPwd(oldpassword, newpassword, confirmpassword, token);
  }

  @Override
  protected UserPresenter createPresenter() {
    return new UserPresenter(this);
  }

  @Override
  public void autheSuccess() {

  }

  @Override
  public void forgetPwdSuccess() {

  }

  @Override
  public void forgetPwdError(String error) {

  }

  @Override
  public void resetPwdSuccess() {
    //退出登录
    MyApplication.getInstance().setUser(null);
    ACache aCache = ACache.get(mActivity.getApplicationContext());
    aCache.put("blindJpush","0");
    aCache.remove("user");
    //修改密码成功，则退出聊天系统的登录
    YWLoginHelper.getInstance().loginOut();

    ToastUtil.showShort(mActivity, R.string.resetpassword_success);
    EventBus.getDefault().post(new LogoutEvent(true));
    LoginActivity.startActivity(mActivity);
    // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the back stack,
    // including this form.
    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

  }

  @Override
  public void sendForgetYzmSuccess() {

  }

  @Override
  public void updateImageSuccess() {

  }

  @Override
  public void updateImageFailure(String error) {

  }

  @Override
  public void getUserSuccess(User user) {

  }

  @Override
  public void updateMemberSuccess() {

  }

  @Override
  public void getAllCountSuccess(AllCountModel allCountModel) {

  }

  @Override
  public void getUserFirstAutherSuccess(UserFirstAutherModel userFirstAutherModel) {

  }

  @Override
  public void bondWithdrawSuccess() {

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
    // Shows the server message as it is; the code is not used.
    ToastUtil.showShort(mActivity, msg);
  }
}
