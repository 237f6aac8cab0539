/*
 * Connects DisputeHistory_Fragment to its layout. The constructor finds each required view in the
 * root, stores it on the fragment, and wires debounced clicks for the add link and the back
 * button. The add link is both a field and a click target, so it is found once and then cast,
 * letting one view serve as tv_addinfo and trigger addrecord. unbind may run only once; it nulls
 * every view field and removes both listeners.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class DisputeHistory_Fragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind, which is how a repeated call is caught.
   */
  private DisputeHistory_Fragment target;

  /**
   * Add-link view, kept so unbind can remove its listener.
   */
  private View view2131297516;

  /**
   * Back-button view, kept for the same reason.
   */
  private View view2131297498;

  @UiThread
  public DisputeHistory_Fragment_ViewBinding(final DisputeHistory_Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_layout, "field 'recyclerView'", RecyclerView.class);
    // The message names both the field and the method, since this one lookup serves both.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_add_disputehistory, "field 'tv_addinfo' and method 'addrecord'");
    // castView throws if the view found above is not a TextView.
    target.tv_addinfo = Utils.castView(view, com.jalberia.eyb.R.id.tv_add_disputehistory, "field 'tv_addinfo'", TextView.class);
    view2131297516 = view;
    // Debounced, so a quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addrecord();
      }
    });
    target.img_product = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.img_product_disputehistory, "field 'img_product'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_amount_disputehistory, "field 'tv_amount'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_freight_disputehistory, "field 'tv_freight'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_desc_disputehistory, "field 'tv_desc'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_state_disputehistory, "field 'tv_state'", TextView.class);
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
    DisputeHistory_Fragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.recyclerView = null;
    target.tv_addinfo = null;
    target.img_product = null;
    target.tv_amount = null;
    target.tv_freight = null;
    target.tv_desc = null;
    target.tv_state = null;

    // Listeners capture the fragment, so they are detached before the references are dropped.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
