/*
 * Connects LoginActivity to its layout. Each bound field is looked up by id and cast to its
 * declared type, and each click handler is wired through a debouncing listener that calls the
 * matching activity method. Views that carry a listener are also kept in this binder's own fields
 * so unbind can detach them. unbind clears every activity field and listener and may run only
 * once; after it, the activity's view fields are null.
 */
package com.jalberia.eyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one view that has a click listener, so unbind can remove it.
   * login_forgetpassword and tv_term_login get no activity field, so this binder keeps its own
   * reference to them.
   */
  private View view2131297498;

  private View view2131296866;

  private View view2131296407;

  private View view2131296412;

  private View view2131296418;

  private View view2131297940;

  private View view2131297016;

  private View view2131297888;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    // findRequiredView throws, with the quoted field or method description, when the id is missing
    // from source. A layout change that drops one of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "field 'top_back' and method 'BackOnClick'");
    target.top_back = Utils.castView(view, com.jalberia.eyb.R.id.top_back, "field 'top_back'", ImageView.class);
    view2131297498 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread moves on, so a fast double tap does not run BackOnClick or loginOnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_register = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.username_register = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_username_register, "field 'username_register'", EditText.class);
    target.yzm_register = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_yzm_register, "field 'yzm_register'", EditText.class);
    target.pwd_register = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_pwd_register, "field 'pwd_register'", EditText.class);
    target.et_confirmPassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_confirmpwd_register, "field 'et_confirmPassword'", EditText.class);
    target.username_login = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_username_login, "field 'username_login'", EditText.class);
    target.pwd_login = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_pwd_login, "field 'pwd_login'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_pwd_visibility, "field 'img_visibility' and method 'visibilityOnClick'");
    target.img_visibility = Utils.castView(view, com.jalberia.eyb.R.id.img_pwd_visibility, "field 'img_visibility'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visibilityOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_getyzm_register, "field 'tv_getyzm' and method 'getYZM'");
    target.tv_getyzm = Utils.castView(view, com.jalberia.eyb.R.id.btn_getyzm_register, "field 'tv_getyzm'", TextView.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYZM();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_login, "field 'btn_login' and method 'loginOnClick'");
    target.btn_login = Utils.castView(view, com.jalberia.eyb.R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_register, "field 'btn_register' and method 'registerOnClick'");
    target.btn_register = Utils.castView(view, com.jalberia.eyb.R.id.btn_register, "field 'btn_register'", Button.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_wechat_login, "field 'tv_wechat' and method 'wechatLogin'");
    target.tv_wechat = Utils.castView(view, com.jalberia.eyb.R.id.tv_wechat_login, "field 'tv_wechat'", TextView.class);
    view2131297940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    // Only a listener is wired for this view; no activity field receives it.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.login_forgetpassword, "method 'forgrtpassword'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgrtpassword();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_term_login, "method 'Term'");
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Term();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views alive after unbind.
    target.tv_top_text_center = null;
    target.top_back = null;
    target.ll_login = null;
    target.ll_register = null;
    target.username_register = null;
    target.yzm_register = null;
    target.pwd_register = null;
    target.et_confirmPassword = null;
    target.username_login = null;
    target.pwd_login = null;
    target.img_visibility = null;
    target.tv_getyzm = null;
    target.btn_login = null;
    target.btn_register = null;
    target.tv_wechat = null;

    // Removing each listener drops the anonymous listener object and, with it, that listener's
    // reference to the activity.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131297940.setOnClickListener(null);
    view2131297940 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
  }
}
