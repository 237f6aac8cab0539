/*
 * Connects PayFragment to its layout. The constructor finds each view by id, stores it in the
 * fragment's fields, attaches click and checked-change listeners that call the fragment's handler
 * methods, and loads the amount format string. unbind undoes all of this by nulling the fields and
 * detaching every listener it set, and it may run only once, since clearing target is what marks
 * it done.
 */
package com.jalberia.eyb.feature.pay.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null and uses that to reject a second call.
   */
  private PayFragment target;

  /**
   * Each of these view fields holds a view that got a listener, so that unbind can detach it
   * later.
   */
  private View view2131296460;

  private View view2131296453;

  private View view2131297498;

  private View view2131297206;

  private View view2131297205;

  private View view2131297308;

  private View view2131297884;

  /**
   * Runs on the UI thread with the fragment's root view as source. The findRequired lookups throw
   * when an id is missing or the view has the wrong type, and the quoted text names the field or
   * method in that error.
   */
  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // The unqualified R here is the imported com.jalberia.ljy.stamp.R. The other lookups name
    // com.jalberia.eyb.R explicitly.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_money_payfragment, "field 'tv_money'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_freight_payfragment, "field 'tv_freight'", TextView.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_totalmoney_payfragment, "field 'tv_totalmoney'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_balance_payfragment, "field 'tv_balance'", TextView.class);
    target.tv_residual_payfragment = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_residual_payfragment, "field 'tv_residual_payfragment'", TextView.class);
    target.ll_paytype = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_paytype_payfragment, "field 'll_paytype'", LinearLayout.class);
    target.cb_alipay = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_alipay_payfragment, "field 'cb_alipay'", AppCompatCheckBox.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_wechat_payfragment, "field 'cb_wechat'", AppCompatCheckBox.class);
    target.cb_alipay_credit = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cb_alipay_credit_payfragment, "field 'cb_alipay_credit'", AppCompatCheckBox.class);
    // This checkbox is both stored as cb_wechat_credit and given a click listener that calls
    // paymentSelect.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.cb_wechat_credit_payfragment, "field 'cb_wechat_credit' and method 'paymentSelect'");
    target.cb_wechat_credit = Utils.castView(view, com.jalberia.eyb.R.id.cb_wechat_credit_payfragment, "field 'cb_wechat_credit'", AppCompatCheckBox.class);
    view2131296460 = view;
    // Each click is forwarded to the fragment through a debouncing listener, which drops a repeat
    // click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.cb_balance_payfragment, "field 'cb_balance' and method 'balanceCheckedChanged'");
    target.cb_balance = Utils.castView(view, com.jalberia.eyb.R.id.cb_balance_payfragment, "field 'cb_balance'", AppCompatCheckBox.class);
    view2131296453 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.balanceCheckedChanged(p1);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_pay, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back button has no field in the fragment; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_alipay_payfragment, "method 'paymentSelect'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_alipay_credit_payfragment, "method 'paymentSelect'");
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_wechat_payfragment, "method 'paymentSelect'");
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_submit_payfragment, "method 'submit'");
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });

    // The format string is resolved through the root view's context and stored in amount_str.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.amount_str = res.getString(com.jalberia.eyb.R.string.amount_simple);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // A second unbind throws here rather than working on bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later use of them in the fragment fail with a
    // NullPointerException.
    target.tv_top_text_center = null;
    target.tv_money = null;
    target.tv_freight = null;
    target.tv_totalmoney = null;
    target.tv_balance = null;
    target.tv_residual_payfragment = null;
    target.ll_paytype = null;
    target.cb_alipay = null;
    target.cb_wechat = null;
    target.cb_alipay_credit = null;
    target.cb_wechat_credit = null;
    target.cb_balance = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops their references to target, so these views no longer lead back
    // to the fragment.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    ((CompoundButton) view2131296453).setOnCheckedChangeListener(null);
    view2131296453 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
  }
}
