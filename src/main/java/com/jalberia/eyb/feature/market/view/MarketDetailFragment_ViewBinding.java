/*
 * Connects a MarketDetailFragment to its inflated layout. The constructor finds the title, list
 * and refresh views, stores them in the fragment's fields, and routes back-button clicks to
 * BackOnClick through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.jalberia.eyb.feature.market.view;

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

public class MarketDetailFragment_ViewBinding implements Unbinder {
  private MarketDetailFragment target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it.
   */
  private View view2131297498;

  @UiThread
  public MarketDetailFragment_ViewBinding(final MarketDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or the view has the wrong type, so the
    // layout must contain all three views.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDetailFragment target = this.target;
    // A second unbind fails fast instead of clearing a fragment whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
