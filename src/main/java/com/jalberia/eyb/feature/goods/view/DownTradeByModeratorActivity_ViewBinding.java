/*
 * Binds DownTradeByModeratorActivity to its layout in the Butter Knife pattern. It finds the list
 * and the title view under the window's decor view and routes clicks on the submit button through
 * a debouncing listener to submitOnClick. unbind reverses all of this. The title id comes from the
 * com.jalberia.ljy.stamp R class, and the other ids come from com.jalberia.eyb.R.
 */
package com.jalberia.eyb.feature.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class DownTradeByModeratorActivity_ViewBinding implements Unbinder {
  private DownTradeByModeratorActivity target;

  /**
   * Holds the submit button only so that unbind can detach its click listener.
   */
  private View view2131296431;

  @UiThread
  public DownTradeByModeratorActivity_ViewBinding(DownTradeByModeratorActivity target) {
    // The findRequired calls fail when an id is missing under the decor view, so binding has to
    // happen after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownTradeByModeratorActivity_ViewBinding(final DownTradeByModeratorActivity target,
       View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_downtrade, "field 'recyclerView'", RecyclerView.class);
    target.top_title = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_downtrade, "method 'submitOnClick'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownTradeByModeratorActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.top_title = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
