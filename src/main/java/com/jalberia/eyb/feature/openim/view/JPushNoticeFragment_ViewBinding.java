/*
 * Connects the fragment's title, refresh layout and list fields to views found in the inflated
 * layout and routes back-button taps to BackOnClick. The constructor does all lookups at once and
 * the required-view helpers throw if a view is absent or of the wrong type; unbind then clears the
 * fields and the click listener, and can succeed only once per binding.
 */
package com.jalberia.eyb.feature.openim.view;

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

public class JPushNoticeFragment_ViewBinding implements Unbinder {
  private JPushNoticeFragment target;

  /**
   * Kept so unbind can remove the click listener it attached to the back view.
   */
  private View view2131297498;

  @UiThread
  public JPushNoticeFragment_ViewBinding(final JPushNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    // The debouncing listener lets through only the first of several clicks arriving in quick
    // succession before calling BackOnClick.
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
    JPushNoticeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener drops the lambda's reference to the fragment.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
