/*
 * Connects BindPhone_Fragment to its layout for ButterKnife. The constructor looks up the three
 * views in source, stores them in the fragment's fields, and attaches click listeners that call
 * getYZM and bindPhone. unbind reverses all of this and may run only once.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class BindPhone_Fragment_ViewBinding implements Unbinder {
  private BindPhone_Fragment target;

  /**
   * Kept so that unbind can remove the listener from the get-code view. The next field does the
   * same for the bind button.
   */
  private View view2131297660;

  private View view2131296397;

  @UiThread
  public BindPhone_Fragment_ViewBinding(final BindPhone_Fragment target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone_bindphone, "field 'et_phone'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm_bindphone, "field 'et_yzm'", EditText.class);
    // The get-code view is looked up once and serves both as the tv_getyzm field and as the getYZM
    // click target. findRequiredView throws if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_getyzm_bindphone, "field 'tv_getyzm' and method 'getYZM'");
    target.tv_getyzm = Utils.castView(view, R.id.tv_getyzm_bindphone, "field 'tv_getyzm'", TextView.class);
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYZM();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bindphone, "method 'bindPhone'");
    view2131296397 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // the bind button calls bindPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhone_Fragment target = this.target;
    // A second call throws here, before it can reach the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_yzm = null;
    target.tv_getyzm = null;

    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
