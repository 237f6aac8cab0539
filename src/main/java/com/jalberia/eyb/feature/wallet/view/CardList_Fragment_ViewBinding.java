/*
 * Connects CardList_Fragment to its inflated layout. The constructor looks up the title text and
 * the RecyclerView, then wires the add-card and back views to the fragment's click handlers.
 * unbind reverses every step so the fragment stops pointing at views that belong to a destroyed
 * layout.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class CardList_Fragment_ViewBinding implements Unbinder {
  private CardList_Fragment target;

  /**
   * Each clicked view is kept here so unbind can remove its listener later.
   */
  private View view2131297517;

  private View view2131297498;

  @UiThread
  public CardList_Fragment_ViewBinding(final CardList_Fragment target, View source) {
    this.target = target;

    View view;
    // Both lookups are required: a missing view or a view of the wrong type throws, naming the
    // field in the message.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_addcard_banklist, "method 'addCardOnClick'");
    view2131297517 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the next frame,
    // so a double tap cannot push the add-card screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'backOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardList_Fragment target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;

    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
