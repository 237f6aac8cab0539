/*
 * Binds the fragment's six view fields to views in the inflated layout and clears them again on
 * unbind. The imported R belongs to the stamp module, so top_title and recyclerview_layout come
 * from it; the other ids use the fully qualified app R.
 */
package com.jalberia.eyb.feature.flashsale.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.jalberia.ljy.stamp.R;

public class FlashSaleListFragment_ViewBinding implements Unbinder {
  private FlashSaleListFragment target;

  @UiThread
  public FlashSaleListFragment_ViewBinding(FlashSaleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
    // must contain all six ids.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.ll_session = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.ll_session_flashsalelist, "field 'll_session'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.cv_countdown_flashlist, "field 'countdownView'", CountdownView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.tv_countDownTitle = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_title_countdown_flashsalelist, "field 'tv_countDownTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_flashsalelist, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. Setting the fields to null leaves
    // the fragment holding no views once it is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.ll_session = null;
    target.countdownView = null;
    target.recyclerView = null;
    target.tv_countDownTitle = null;
    target.swipeRefreshLayout = null;
  }
}
