/*
 * Finds the swipe layout and the list in the fragment's inflated view and assigns them to its
 * fields. unbind sets both fields back to null, and because it clears target first, a second call
 * throws.
 */
package com.jalberia.eyb.feature.myproduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class MyProductFragment_ViewBinding implements Unbinder {
  private MyProductFragment target;

  @UiThread
  public MyProductFragment_ViewBinding(MyProductFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductFragment target = this.target;
    // A null target means the bindings were already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
