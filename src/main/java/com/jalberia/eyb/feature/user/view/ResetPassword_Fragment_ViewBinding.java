/*
 * Binds ResetPassword_Fragment's title, the three password fields and the visibility image into
 * the fragment's fields. It routes clicks on that image, the back arrow and the submit button to
 * the fragment's handlers. Views with listeners are also kept here so unbind can detach them.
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

public class ResetPassword_Fragment_ViewBinding implements Unbinder {
  private ResetPassword_Fragment target;

  /**
   * The three views below carry listeners and are stored only so unbind can remove them.
   */
  private View view2131296868;

  private View view2131297498;

  private View view2131296436;

  @UiThread
  public ResetPassword_Fragment_ViewBinding(final ResetPassword_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title comes from com.jalberia.ljy.stamp.R and the rest from com.jalberia.eyb.R. A
    // missing id or a view of the wrong type throws here.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.et_oldpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_oldpassword_resetpassword, "field 'et_oldpassword'", EditText.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_newpassword_resetpassword, "field 'et_newpassword'", EditText.class);
    target.et_confirmpassword = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_confirmpassword_resetpassword, "field 'et_confirmpassword'", EditText.class);
    // img_visibility is both a field and a click target, so it is looked up once and then cast,
    // giving one view both the field value and the listener.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_pwd_visibility_resetpassword, "field 'img_visibility' and method 'visibilityOnClick'");
    target.img_visibility = Utils.castView(view, com.jalberia.eyb.R.id.img_pwd_visibility_resetpassword, "field 'img_visibility'", ImageView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visibilityOnClick();
      }
    });
    // top_back and the submit button have no field on the fragment, only a listener that calls a
    // no-argument handler.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_resetpassword, "method 'submit'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassword_Fragment target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first, and then each listener is removed so the views
    // no longer reach the fragment.
    target.tv_top_text_center = null;
    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.et_confirmpassword = null;
    target.img_visibility = null;

    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
