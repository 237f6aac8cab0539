package com.jalberia.eyb.feature.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

/**
 * Binds SettingFragment's title, its two rows and the logout button, and the four click handlers.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewTopBack;

  private View viewResetPassword;

  private View viewAbout;

  private View viewLogout;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_resetpassword_setting, "field 'rl_resetpassword' and method 'resetPasswordOnClick'");
    target.rl_resetpassword = view;
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPasswordOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_setting, "field 'btn_logout' and method 'logoutOnClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout_setting, "field 'btn_logout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back, "method 'BackOnClick'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_setting, "method 'aboutOnClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.rl_resetpassword = null;
    target.btn_logout = null;

    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
