/*
 * Wires two click targets in a SearchFragment's view tree to its searchOnClick and clearOnClick
 * handlers, and unbind later detaches those listeners. The constructor must run once per view tree
 * before any click can reach the fragment, and unbind must run at most once after it.
 */
package com.jalberia.eyb.feature.search.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public final class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the listener this view was given.
   */
  private View view7f0801ce;

  private View view7f080081;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_search_layout, "method 'searchOnClick'");
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_searchlayout, "method 'clearOnClick'");
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws here before touching the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}
