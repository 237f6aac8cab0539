/*
 * Binds BondPayFragment's title and three checkboxes into its fields, and wires the three payment
 * rows to paymentSelect and the submit button to submit through debouncing listeners. The clicked
 * views are kept in fields so unbind can remove their listeners, and unbind works only once.
 */
package com.jalberia.eyb.feature.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class BondPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BondPayFragment target;

  /**
   * Kept only so unbind can detach its click listener; the three following fields serve the same
   * purpose.
   */
  private View view2131297204;

  private View view2131297211;

  private View view2131297306;

  private View view2131296429;

  @UiThread
  public BondPayFragment_ViewBinding(final BondPayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails binding; the title id
    // comes from the com.jalberia.ljy.stamp R class, the rest from com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.cb_balance = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_balance_bondpay, "field 'cb_balance'", AppCompatCheckBox.class);
    target.cb_alipay = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_alipay_bondpay, "field 'cb_alipay'", AppCompatCheckBox.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_wechat_bondpay, "field 'cb_wechat'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_alipay_bondpay, "method 'paymentSelect'");
    view2131297204 = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a fast double tap on a row reaches paymentSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paymentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_balance_bondpay, "method 'paymentSelect'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paymentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_wechat_bondpay, "method 'paymentSelect'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paymentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.btn_submit_bondpay, "method 'submit'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BondPayFragment target = this.target;
    // Clearing target first makes any later call throw; the fields and listeners are then nulled
    // so the fragment and its views are no longer held here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.cb_balance = null;
    target.cb_alipay = null;
    target.cb_wechat = null;

    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
