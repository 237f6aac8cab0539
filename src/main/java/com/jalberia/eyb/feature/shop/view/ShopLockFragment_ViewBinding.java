/*
 * Binds ShopLockFragment's list, title and refresh views from the inflated source and sends
 * debounced taps on the back view to BackOnClick; unbind clears those fields, detaches the
 * listener and may run only once.
 */
package com.jalberia.eyb.feature.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class ShopLockFragment_ViewBinding implements Unbinder {
  private ShopLockFragment target;

  private View backView;

  @UiThread
  public ShopLockFragment_ViewBinding(final ShopLockFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // top_back resolves through com.jalberia.eyb.R, while the other ids use the imported stamp R.
    View view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    // Kept only so unbind can remove the listener; the fragment has no field for the back view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLockFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_top_text_center = null;
    target.swiperefreshlayout = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
