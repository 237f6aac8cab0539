/*
 * Looks up each required view in the fragment's inflated layout and assigns it to the matching
 * field, and clears those fields again on unbind.
 */
package com.jalberia.eyb.feature.openim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class OpenIMFragment_ViewBinding implements Unbinder {
  private OpenIMFragment target;

  @UiThread
  public OpenIMFragment_ViewBinding(OpenIMFragment target, View source) {
    // The fragment is kept so unbind can null its fields later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.top_back = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.top_back, "field 'top_back'", ImageView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.rl_empty_openimfragment, "field 'rl_empty'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenIMFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.top_back = null;
    target.rl_empty = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
