/*
 * Wires a RechargeFragment to its inflated layout. The constructor looks up each required view,
 * stores the title and amount field into the fragment, and attaches a TextWatcher to the amount
 * field. It also attaches click listeners for help, back, Alipay and WeChat, each calling the
 * matching fragment method. Every view with a listener is kept in a field so unbind can detach
 * exactly what was attached. unbind may run once after the constructor; a second call throws.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second unbind.
   */
  private RechargeFragment target;

  /**
   * Kept together with its watcher so unbind removes this watcher and leaves other listeners on
   * the field alone.
   */
  private View view2131296586;

  private TextWatcher view2131296586TextWatcher;

  private View view2131297666;

  private View view2131297498;

  private View view2131297207;

  private View view2131297309;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // top_title resolves through the imported R; the other ids are read through
    // com.jalberia.eyb.R.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // findRequiredView fails with this description if the id is missing, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.et_amount_recharge, "field 'et_amount' and method 'OnTextChanged'");
    target.et_amount = Utils.castView(view, com.jalberia.eyb.R.id.et_amount_recharge, "field 'et_amount'", EditText.class);
    view2131296586 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing,
    // matching the TEXT_CHANGED callback in the fragment's annotation.
    view2131296586TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296586TextWatcher);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_help_recharge, "method 'helpOnClick'");
    view2131297666 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one tap triggers
    // helpOnClick once; the same applies to the three listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpOnClick();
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
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_alipay_recharge, "method 'alipay'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_wechat_recharge, "method 'wechat'");
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view hierarchy be released.
    target.top_title = null;
    target.et_amount = null;

    ((TextView) view2131296586).removeTextChangedListener(view2131296586TextWatcher);
    view2131296586TextWatcher = null;
    view2131296586 = null;

    // Each click listener is cleared before its view reference is dropped.
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
  }
}
