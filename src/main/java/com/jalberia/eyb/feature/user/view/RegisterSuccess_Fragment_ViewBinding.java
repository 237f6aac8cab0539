/*
 * Attaches debounced click listeners from the two buttons of RegisterSuccess_Fragment to its
 * onClick, which branches on the view id, and removes them again in unbind.
 */
package com.jalberia.eyb.feature.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class RegisterSuccess_Fragment_ViewBinding implements Unbinder {
  private RegisterSuccess_Fragment target;

  /**
   * Kept only so unbind can clear the listener set on this view.
   */
  private View view2131296415;

  private View view2131296398;

  @UiThread
  public RegisterSuccess_Fragment_ViewBinding(final RegisterSuccess_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_realname_registersuccess, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_browse_registersuccess, "method 'onClick'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccess_Fragment target = this.target;
    // Calling unbind twice throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
