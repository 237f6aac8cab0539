/*
 * Connects OrderStatus_Fragment's annotated fields and click handlers to views in the inflated
 * layout, and later undoes this. The constructor looks up the title, list and order-number views,
 * keeps the two clickable views in fields, and attaches debouncing click listeners that call
 * copyNum and BackOnClick. unbind clears the fragment's view fields and detaches those listeners.
 */
package com.jalberia.eyb.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class OrderStatus_Fragment_ViewBinding implements Unbinder {
  private OrderStatus_Fragment target;

  private View view2131297757;

  private View view2131297498;

  @UiThread
  public OrderStatus_Fragment_ViewBinding(final OrderStatus_Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the tv_ordernum field and the copyNum click handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_ordernum_orderstatus, "field 'tv_ordernum' and method 'copyNum'");
    target.tv_ordernum = Utils.castView(view, com.jalberia.eyb.R.id.tv_ordernum_orderstatus, "field 'tv_ordernum'", TextView.class);
    view2131297757 = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so one quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyNum();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatus_Fragment target = this.target;
    // A second call to unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.recyclerview = null;
    target.tv_ordernum = null;

    // The saved views are needed because the fragment's fields were just cleared; removing the
    // listeners drops their references to the fragment.
    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
