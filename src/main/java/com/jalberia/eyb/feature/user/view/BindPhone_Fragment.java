/*
 * Takes a phone number and an SMS code from the user and sends them, together with an access_token
 * and union_id, through LoginPresenter.bindPhoneByWeChat. The two tokens given to newInstance
 * travel in the fragment arguments and are read back in initData. The get-code button asks the
 * presenter to send a code to the typed phone, and a successful send starts a countdown on that
 * button. On loginSuccess the presenter fetches the user, and getUserSuccess stores it app-wide,
 * starts the IM kit and closes the activity.
 */
package com.jalberia.eyb.feature.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.common.LoginHelper;
import com.jalberia.eyb.feature.login.LoginContract;
import com.jalberia.eyb.feature.login.LoginPresenter;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.util.ACache;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.MyCountDownTimer;
import com.jalberia.eyb.util.ToastUtil;

public class BindPhone_Fragment extends BaseMvpFragment<LoginPresenter> implements
    LoginContract.View {

  @BindView(R.id.et_phone_bindphone) EditText et_phone;
  @BindView(R.id.et_yzm_bindphone) EditText et_yzm;
  @BindView(R.id.tv_getyzm_bindphone) TextView tv_getyzm;

  private String access_token;

  private String union_id;

  /**
   * Both values are stored under the keys that initData reads. Building the fragment any other way
   * leaves getArguments null, and initData would then fail.
   */
  public static BindPhone_Fragment newInstance(String access_token,String union_id) {
    Bundle args = new Bundle();
    args.putString("access_token",access_token);
    args.putString("union_id",union_id);
    BindPhone_Fragment fragment = new BindPhone_Fragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {
    access_token = getArguments().getString("access_token");
    union_id = getArguments().getString("union_id");
  }

  @Override protected void setupListener() {

  }

  /**
   * Requires a non-empty phone and code before calling the presenter. The check is
   * TextUtils.isEmpty, so text made only of spaces passes and is sent as typed.
   */
  @OnClick(R.id.btn_bindphone)
  protected void bindPhone(){
    if (TextUtils.isEmpty(et_phone.getText().toString())){
      ToastUtil.showShort(mActivity,R.string.login_phone_hint);
      return;
    }
    if (TextUtils.isEmpty(et_yzm.getText().toString())){
      ToastUtil.showShort(mActivity,R.string.register_yanzheng);
      return;
    }
    mvpPresenter.bindPhoneByWeChat(access_token,union_id,et_phone.getText().toString(),et_yzm.getText().toString());
  }

  @OnClick(R.id.tv_getyzm_bindphone)
  public void getYZM() {
    if (TextUtils.isEmpty(et_phone.getText().toString())) {
      ToastUtil.showShort(mActivity, R.string.login_phone_hint);
      return;
    }
    // Moves the keyboard to the code field before the request goes out, so the user can type the
    // code as soon as it arrives. An empty phone returns earlier and nothing is sent.
    KeyBoardUtil.openKeybord(et_yzm, mActivity);
    mvpPresenter.sendMsgWechat(et_phone.getText().toString());
  }

  @Override public void showLoading() {
    showProgressDialog();
  }

  @Override public void hideLoading() {
    hideProgressDialog();
  }

  /**
   * Failures appear in a dialog titled 抱歉 that shows the message as given.
   */
  @Override public void onFailure(int code, String messgae) {
    showFailedDialog("抱歉",messgae);
  }

  @Override public int setContentView() {
    return R.layout.fragment_bindphone;
  }

  @Override protected LoginPresenter createPresenter() {
    return new LoginPresenter(this);
  }

  /**
   * result is passed to getUser and also as the first argument of LoginHelper.blindJpush. The push
   * binding runs only when a jpush_id is cached in ACache; without one, the login still continues
   * through getUserSuccess.
   */
  @Override public void loginSuccess(String result) {
    ACache mCache = ACache.get(mActivity);
    mvpPresenter.getUser(result);
    String ll = mCache.getAsString("jpush_id");
    if (!TextUtils.isEmpty(ll)) {
      LoginHelper.blindJpush(result,ll);
    }
  }

  @Override public void needBindPhoneByWechat(LoginModel model) {

  }

  @Override public void registerSuccess(User user) {

  }

  /**
   * Saves the user on MyApplication and starts the IM kit with the numeric user id as a string, so
   * id 42 becomes 42 as text. It then returns result code 0 to the calling activity and finishes
   * it.
   */
  @Override public void getUserSuccess(User user) {
    MyApplication.getInstance().setUser(user);
    String tbname = String.valueOf(user.getId());
    YWLoginHelper.getInstance().initIMKit(tbname);
    mActivity.setResult(0);
    mActivity.finish();
  }

  /**
   * Each successful send starts a new timer of 60000 ms that ticks every 1000 ms, which gives
   * sixty one-second ticks on the get-code view. The get-code string resource is passed to the
   * timer as its label.
   */
  @Override public void sendMsgSuccess() {
    ToastUtil.showShort(mActivity, "验证码已发送");
    MyCountDownTimer mCountDownTimer =
        new MyCountDownTimer(60000, 1000, tv_getyzm,
            getResources().getString(R.string.register_getyanzheng));
    mCountDownTimer.start();
  }
}
