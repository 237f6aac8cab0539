/*
 * Shows the current bond amount and lets the user pay it or withdraw it, based on the user record
 * held in MyApplication. initData, a successful payment and a successful withdrawal request each
 * fetch the user again with the stored token. getUserSuccess then replaces the app-wide user and
 * redraws the amount and the buttons from its bond_state. The left button confirms and requests a
 * withdrawal only when that state is 1. The right button opens BondPayFragment, whose callback
 * closes it and triggers the refetch.
 */
package com.jalberia.eyb.feature.user.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.pay.view.BondPayFragment;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.util.ToastUtil;

/**
 * 消保金认证界面
 */

public class BondStatusFragment extends BaseMvpFragment<UserPresenter> implements UserContract.View{


  /**
   * top_title takes its id from the com.jalberia.ljy.stamp R class, while the other views use this
   * module's R.
   */
  @BindView(com.jalberia.ljy.stamp.R.id.top_title) TextView top_title;
  @BindView(R.id.tv_bond_bondstatus) TextView tv_bond;

  @BindView(R.id.btn_left_bondstatus) Button btn_left;

  @BindView(R.id.btn_right_bondstatus) Button btn_right;

  public static BondStatusFragment newInstance() {
    Bundle args = new Bundle();

    BondStatusFragment fragment = new BondStatusFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initView() {
    top_title.setText("消保金认证");
  }

  /**
   * Assumes a user is already stored in MyApplication, because its token is read here. The loading
   * dialog opens before the request is sent.
   */
  @Override protected void initData() {
    showLoading();
    mvpPresenter.getUser(MyApplication.getInstance().getUser().getToken());
  }

  @Override protected void setupListener() {

  }

  /**
   * Acts only when bond_state is 1; in any other state the tap does nothing. The dialog's positive
   * button sends bondWithdraw with the stored token, and the negative button only dismisses the
   * dialog.
   */
  @OnClick(R.id.btn_left_bondstatus)
  protected void leftOnClick() {
    //已经缴纳 申请提现
    if (MyApplication.getInstance().getUser().getBond_state() == 1) {
      new MaterialDialog.Builder(mActivity).title("提示")
          .content(R.string.bond_cancel_hint)
          .positiveText("确定")
          .negativeText("取消")
          .onPositive((dialog1, which) -> mvpPresenter.bondWithdraw(MyApplication.getInstance().getUser().getToken()))
          .show();
    }
  }

  @OnClick(R.id.btn_right_bondstatus)
  protected void rightOnClick() {
    //跳转到缴纳页面
    BondPayFragment bondPayFragment = BondPayFragment.newInstance();
    // Only a true result does anything. It pops back and removes any pay fragment still registered
    // under its class-name tag. It then reloads the user so the buttons reflect the new
    // bond_state.
    bondPayFragment.setBondPayCallback(success -> {
      if (success) {
        ToastUtil.showShort(mActivity, "缴纳成功");
        getActivity().onBackPressed();
        // The removal runs only if a fragment is still found under that tag after the back press,
        // so a missing fragment is simply skipped.
        Fragment mFragment = getFragmentManager().findFragmentByTag(BondPayFragment.class.getSimpleName());
        if (mFragment != null) {
          getFragmentManager().beginTransaction().remove(mFragment).commitAllowingStateLoss();
        }
        showLoading();
        mvpPresenter.getUser(MyApplication.getInstance().getUser().getToken());
      }
    });
    showFragment(bondPayFragment, getFragmentManager());
  }

  @Override public void showLoading() {
    showProgressDialog();
  }

  @Override public void hideLoading() {
    hideProgressDialog();
  }

  /**
   * Errors appear as a short toast showing the message as given.
   */
  @Override public void onFailure(int code, String messgae) {
    ToastUtil.showShort(mActivity, messgae);
  }

  @Override public int setContentView() {
    return R.layout.fragment_bondstatus;
  }

  @Override protected UserPresenter createPresenter() {
    return new UserPresenter(this);
  }

  @Override public void autheSuccess() {

  }

  @Override public void resetPwdSuccess() {

  }

  @Override public void forgetPwdError(String s) {

  }

  @Override public void forgetPwdSuccess() {

  }

  @Override public void sendForgetYzmSuccess() {

  }

  @Override public void getAllCountSuccess(AllCountModel model) {

  }

  @Override public void updateImageSuccess() {

  }

  @Override public void updateImageFailure(String msg) {

  }

  @Override public void getUserFirstAutherSuccess(UserFirstAutherModel model) {

  }

  @Override public void getUserSuccess(User user) {
    MyApplication.getInstance().setUser(user);
    // The amount_simple string resource is used as a format pattern and filled with getBond() from
    // the user just stored.
    tv_bond.setText(String.format(getString(R.string.amount_simple), MyApplication.getInstance().getUser().getBond()));
    // States 0 to 2 decide the buttons. State 0 enables paying, state 1 disables it, and state 2
    // disables it and relabels the left button. Any other value leaves both buttons as they were.
    switch (MyApplication.getInstance().getUser().getBond_state()) {
      case 0://未交纳
        btn_right.setEnabled(true);
        break;
      case 1://已经缴纳
        btn_right.setEnabled(false);
        break;
      case 2://提现审核中
        btn_right.setEnabled(false);
        btn_left.setText("审核中");
        break;
    }

  }

  /**
   * Reloads the user after a withdrawal request so the buttons follow the state now reported. For
   * example, state 2 shows 审核中 on the left button.
   */
  @Override public void bondWithdrawSuccess() {
    ToastUtil.showShort(mActivity, "提现申请成功");
    showLoading();
    mvpPresenter.getUser(MyApplication.getInstance().getUser().getToken());
  }

  @Override public void updateMemberSuccess() {

  }
}
