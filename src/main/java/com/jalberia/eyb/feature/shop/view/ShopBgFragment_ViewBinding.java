/*
 * Binds ShopBgFragment's title, list and refresh views and routes taps on the top_back view to
 * backOnClick; unbind clears those view fields and detaches that listener.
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

public class ShopBgFragment_ViewBinding implements Unbinder {
  private ShopBgFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View topBackView;

  @UiThread
  public ShopBgFragment_ViewBinding(final ShopBgFragment target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    topBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive right after one is handled,
    // so a quick double tap runs backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBgFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops its reference to the fragment.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
