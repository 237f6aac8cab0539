/*
 * Binds and releases the two views of SaleInnerFragment. The constructor looks up the
 * swipe-refresh layout and the recycler view in the given root view by id, and fails if either
 * view is absent or has the wrong type. It writes both into the target's fields, and unbind clears
 * them again.
 */
package com.jalberia.eyb.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class SaleContentFragment$SaleInnerFragment_ViewBinding implements Unbinder {
  private SaleContentFragment.SaleInnerFragment target;

  @UiThread
  public SaleContentFragment$SaleInnerFragment_ViewBinding(
      SaleContentFragment.SaleInnerFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleContentFragment.SaleInnerFragment target = this.target;
    // A second unbind call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
