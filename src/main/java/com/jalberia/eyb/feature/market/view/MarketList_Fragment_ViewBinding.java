/*
 * Connects a MarketList_Fragment to its inflated layout. The constructor looks up the title,
 * refresh and list views into the fragment's fields and sends back-button clicks to backOnClick
 * through a debouncing listener. unbind clears those fields and the listener and may run only
 * once.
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

public class MarketList_Fragment_ViewBinding implements Unbinder {
  private MarketList_Fragment target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131297498;

  @UiThread
  public MarketList_Fragment_ViewBinding(final MarketList_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // provide all three.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketList_Fragment target = this.target;
    // Calling unbind twice throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
