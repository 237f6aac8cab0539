/*
 * Connects WalletDetail_Fragment's annotated view fields and its back handler to views found in a
 * layout, and undoes that on unbind. The constructor looks up each required view by id and stores
 * it in the fragment. It also keeps the back view in view2131297498 so that its listener can be
 * removed later.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class WalletDetail_Fragment_ViewBinding implements Unbinder {
  private WalletDetail_Fragment target;

  private View view2131297498;

  @UiThread
  public WalletDetail_Fragment_ViewBinding(final WalletDetail_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at binding time rather than later.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerview'", RecyclerView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_income_walletdetail, "field 'tv_income'", TextView.class);
    target.tv_expenses = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_expenses_walletdetail, "field 'tv_expenses'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself,
    // which guards against quick repeated back presses.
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
    WalletDetail_Fragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerview = null;
    target.tv_income = null;
    target.tv_expenses = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
