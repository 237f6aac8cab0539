/*
 * Connects MyWalletFragment to its inflated layout. The constructor first looks up the title and
 * balance text views and assigns them to the fragment's fields. It then attaches click listeners
 * that forward to the fragment's detail, withdraw, recharge, wallet-password and back handlers.
 * unbind clears the field references and detaches every listener, so the fragment holds no views
 * after its layout is destroyed.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  /**
   * There is one field per clickable view, each kept only so unbind can remove its listener.
   */
  private View view2131297629;

  private View view2131297310;

  private View view2131297275;

  private View view2131297288;

  private View view2131297498;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: if the layout lacks either id, or the view is not a TextView, binding
    // fails right away with the field name in the message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_balance_walletfragment, "field 'tv_balance'", TextView.class);
    // Each click handler is looked up as a required view in the same way; the message names the
    // method it triggers.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_detail_walletfragment, "method 'detailOnClick'");
    view2131297629 = view;
    // These debouncing listeners drop a click that arrives before the next frame, so fast repeated
    // taps on any of these views cannot add the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_withdraw_walletfragment, "method 'withdraw'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_recharge_walletfragment, "method 'recharge'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_setwalletpwd_walletfragment, "method 'setWalletPwd'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWalletPwd();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    // A binding can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_balance = null;

    // Removing each listener also drops the anonymous listener's hold on the fragment, which each
    // one keeps so it can call the handler.
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
