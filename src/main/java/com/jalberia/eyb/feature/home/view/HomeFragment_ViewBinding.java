/*
 * Wires a home-screen fragment to its layout: it looks up the list, the pull-to-refresh layout,
 * the floating button and the search-bar text into the fragment's fields. It also attaches
 * debounced click listeners that call the fragment's topOnClick, notificationOnClcik and
 * searchOnClick. The three clicked views are kept here so that unbind can detach their listeners.
 * unbind may run only once; after it, the fragment's four view fields and these references are all
 * null.
 */
package com.jalberia.eyb.feature.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then sees null and throws.
   */
  private HomeFragment target;

  /**
   * The three view fields keep the views that got click listeners, so unbind can remove those
   * listeners without looking the views up again.
   */
  private View view2131296646;

  private View view2131297499;

  private View view2131296963;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the fab_backTop field and its click handler; castView then checks
    // that the view is a FloatingActionButton.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.fab_homefragment, "field 'fab_backTop' and method 'topOnClick'");
    target.fab_backTop = Utils.castView(view, com.jalberia.eyb.R.id.fab_homefragment, "field 'fab_backTop'", FloatingActionButton.class);
    view2131296646 = view;
    // The listener captures target, so the view holds a reference to the fragment until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topOnClick();
      }
    });
    target.tv_searchbar = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_searchbar, "field 'tv_searchbar'", TextView.class);
    // This view is looked up only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_notifications, "method 'notificationOnClcik'");
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationOnClcik();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.ll_content_searchbar_home, "method 'searchOnClick'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target and then nulling it means a second call fails fast instead of clearing views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fab_backTop = null;
    target.tv_searchbar = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
