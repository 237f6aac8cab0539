/*
 * Binds TradeRevertListFragment's title text view, RecyclerView and SwipeRefreshLayout into its
 * fields by view ID; findRequiredViewAsType throws when an ID is missing or has the wrong view
 * type. unbind nulls those fields and drops the fragment reference.
 */
package com.jalberia.eyb.feature.openim.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class TradeRevertListFragment_ViewBinding implements Unbinder {
  private TradeRevertListFragment target;

  @UiThread
  public TradeRevertListFragment_ViewBinding(TradeRevertListFragment target, View source) {
    this.target = target;

    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRevertListFragment target = this.target;
    // target is cleared right after this check, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
