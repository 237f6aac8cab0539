/*
 * Binds AddressListFragment's title, refresh layout and list fields from the inflated view, and
 * wires the back and add buttons to backOnClick and addOnClick. The two clicked views are kept in
 * fields so unbind can detach their listeners. unbind also nulls every reference, releasing the
 * views when the fragment's view goes away.
 */
package com.jalberia.eyb.feature.address.view;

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

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  private View view2131297498;

  private View view2131297515;

  @UiThread
  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or has the
    // wrong type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a double tap on add does not push two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_add_addresslist, "method 'addOnClick'");
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
