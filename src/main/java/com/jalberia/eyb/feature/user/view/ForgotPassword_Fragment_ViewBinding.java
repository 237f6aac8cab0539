/*
 * Connects ForgotPassword_Fragment to its inflated layout. The constructor finds each view inside
 * the source view, stores it in the fragment's fields, and attaches DebouncingOnClickListener
 * instances that forward clicks to getyzm, visibilityOnClick, BackOnClick and submit. The four
 * clickable views are also kept here so unbind can detach their listeners later. unbind clears
 * both the fragment's fields and the listeners, and it can run only once.
 */
package com.jalberia.eyb.feature.user.view;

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

public class ForgotPassword_Fragment_ViewBinding implements Unbinder {
  private ForgotPassword_Fragment target;

  /**
   * Each of these fields holds one clicked view, so its listener can be removed in unbind.
   */
  private View view2131296867;

  private View view2131297661;

  private View view2131296433;

  private View view2131297498;

  @UiThread
  public ForgotPassword_Fragment_ViewBinding(final ForgotPassword_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_username_forgetpassword, "field 'et_username'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_yzm_forgetpassword, "field 'et_yzm'", EditText.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_newpassword_forgetpassword, "field 'et_newpassword'", EditText.class);
    target.et_confirmpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_confirmpassword_forgetpassword, "field 'et_confirmpassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the same view is cast and then
    // given a listener.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_getyzm_forgetpassword, "field 'tv_getyzm' and method 'getyzm'");
    target.tv_getyzm = Utils.castView(view, com.jalberia.eyb.R.id.tv_getyzm_forgetpassword, "field 'tv_getyzm'", TextView.class);
    view2131297661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getyzm();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_pwd_visibility_forgetpassword, "field 'img_visibility' and method 'visibilityOnClick'");
    target.img_visibility = Utils.castView(view, com.jalberia.eyb.R.id.img_pwd_visibility_forgetpassword, "field 'img_visibility'", ImageView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visibilityOnClick();
      }
    });
    // The back button and the submit button are bound for clicks only; the fragment has no field
    // for either of them.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_forgetpassword, "method 'submit'");
    view2131296433 = view;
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
    ForgotPassword_Fragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are reset, which makes any later call hit the check
    // above.
    this.target = null;

    target.tv_top_text_center = null;
    target.et_username = null;
    target.et_yzm = null;
    target.et_newpassword = null;
    target.et_confirmpassword = null;
    target.tv_getyzm = null;
    target.img_visibility = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the fragment.
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
  }
}
