/*
 * Binds EditAddressFragment's six views and three click handlers to the inflated layout, and
 * undoes that again. The constructor stores each looked-up view straight into the fragment's
 * fields. It wraps backOnClick, provinceOnClick and submit in click listeners and keeps the
 * clicked views in its own fields so unbind can detach them later. unbind works once per binding:
 * it clears target first, so a second call throws IllegalStateException.
 */
package com.jalberia.eyb.feature.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class EditAddressFragment_ViewBinding implements Unbinder {
  private EditAddressFragment target;

  /**
   * The back button view, kept only so unbind can remove its listener.
   */
  private View view4146;

  /**
   * The area row view, kept for the same reason.
   */
  private View view7247;

  /**
   * The submit button view, kept for the same reason.
   */
  private View view7239;

  @UiThread
  public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and names the field or method
    // in the message. top_title comes from the com.jalberia.ljy.stamp R class; the other ids come
    // from com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", 
        TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_name_addaddress, "field 'et_name'", 
        EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_phone_addaddress, "field 'et_phone'", 
        EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_area_addaddress, "field 'tv_area'", 
        TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.et_address_addaddress, "field 'et_address'", 
        EditText.class);
    target.swt_default = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swt_default_addaddress, "field 'swt_default'", 
        Switch.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view4146 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap calls backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_area_addaddress, "method 'provinceOnClick'");
    view7247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_addresslist, "method 'submit'");
    view7239 = view;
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
    EditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.top_title = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;
    target.swt_default = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a kept view
    // no longer holds it.
    view4146.setOnClickListener(null);
    view4146 = null;
    view7247.setOnClickListener(null);
    view7247 = null;
    view7239.setOnClickListener(null);
    view7239 = null;
  }
}
