/*
 * Wires SetWalletPwd_Fragment to its layout. The constructor fills the fragment's six view fields
 * and attaches click listeners for sending the code, toggling visibility, going back and
 * submitting, each calling the matching fragment method. The four clickable views are kept in
 * fields so unbind can clear their listeners. unbind nulls the fragment's view fields and throws
 * if called a second time.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class SetWalletPwd_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second unbind.
   */
  private SetWalletPwd_Fragment target;

  /**
   * The send-code view, which is both the tv_yzm field and the sendMsg click target.
   */
  private View view2131297854;

  private View view2131296869;

  /**
   * top_back has no field on the fragment; this reference exists so unbind can clear its listener.
   */
  private View view2131297498;

  private View view2131296437;

  @UiThread
  public SetWalletPwd_Fragment_ViewBinding(final SetWalletPwd_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title resolves through the imported R; the other ids are read through
    // com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // One lookup serves both the field and the click binding; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_sendyzm_setwalletpwd, "field 'tv_yzm' and method 'sendMsg'");
    target.tv_yzm = Utils.castView(view, com.jalberia.eyb.R.id.tv_sendyzm_setwalletpwd, "field 'tv_yzm'", TextView.class);
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    // The three input fields are bound as fields only, with no listeners.
    target.et_yzm = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_yzm_setwalletpwd, "field 'et_yzm'", EditText.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_newpassword_setwalletpwd, "field 'et_newpassword'", EditText.class);
    target.et_confirmpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_confirmpwd_setwalletpwd, "field 'et_confirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_pwd_visibility_setwalletpwd, "field 'img_visibility' and method 'visibilityOnClick'");
    target.img_visibility = Utils.castView(view, com.jalberia.eyb.R.id.img_pwd_visibility_setwalletpwd, "field 'img_visibility'", ImageView.class);
    view2131296869 = view;
    // Debounced like the other clicks, so a fast double tap toggles visibility once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visibilityOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_setwalletpwd, "method 'submit'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWalletPwd_Fragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the layout be released once the view is destroyed.
    target.top_title = null;
    target.tv_yzm = null;
    target.et_yzm = null;
    target.et_newpassword = null;
    target.et_confirmpassword = null;
    target.img_visibility = null;

    // Each click listener is cleared before its stored view reference is dropped.
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
