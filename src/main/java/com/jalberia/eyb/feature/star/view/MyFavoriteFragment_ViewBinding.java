/*
 * Binds a MyFavoriteFragment's RecyclerView and SwipeRefreshLayout by looking them up in the
 * inflated view and writing them into its fields, then clears both fields on unbind.
 */
package com.jalberia.eyb.feature.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name ends up in
    // that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // A binder can be unbound only once; target is cleared before the fields, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
