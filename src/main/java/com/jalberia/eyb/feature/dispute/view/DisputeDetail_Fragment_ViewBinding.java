/*
 * Connects DisputeDetail_Fragment to its layout. The constructor finds each annotated view in the
 * given root, casts it to the field's type and stores it on the fragment, then attaches debounced
 * click listeners that call the fragment's four handlers. The four clickable views are also kept
 * in fields so that unbind can detach their listeners. unbind clears the fragment's view fields
 * and those listeners, and it may run only once, because a second call throws.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.widget.MyGridView;
import com.jalberia.ljy.stamp.R;

public class DisputeDetail_Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null in unbind, which is how a second unbind is detected.
   */
  private DisputeDetail_Fragment target;

  /**
   * View that calls BackOnClick, kept so unbind can remove its listener.
   */
  private View view2131297498;

  /**
   * View that calls historyOnClick, kept for unbind.
   */
  private View view2131297668;

  /**
   * View that calls disputeuserOnClick, kept for unbind.
   */
  private View view2131297232;

  /**
   * View that calls complainuserOnClick, kept for unbind.
   */
  private View view2131297222;

  /**
   * Must run on the UI thread; findRequiredViewAsType throws when a view is missing or has the
   * wrong type, and the quoted string names the field in that error.
   */
  @UiThread
  public DisputeDetail_Fragment_ViewBinding(final DisputeDetail_Fragment target, View source) {
    this.target = target;

    View view;
    // top_title is resolved through the imported R class; every other id here is written out
    // against com.jalberia.eyb.R.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.tvDisputeIdDisputedetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_dispute_id_disputedetail, "field 'tvDisputeIdDisputedetail'", TextView.class);
    target.tvOrderIdDisputedetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_order_id_disputedetail, "field 'tvOrderIdDisputedetail'", TextView.class);
    target.tvNamedisputeDisputedetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_namedispute_disputedetail, "field 'tvNamedisputeDisputedetail'", TextView.class);
    target.tvNamecomplainDisputedetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_namecomplain_disputedetail, "field 'tvNamecomplainDisputedetail'", TextView.class);
    target.tvDisputeReasonDisputedetail = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_dispute_reason_disputedetail, "field 'tvDisputeReasonDisputedetail'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_dispute_remark_disputedetail, "field 'tv_remark'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.swiperefresh_disputedetail, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tv_result_disputedetail, "field 'tv_result'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.gridview_disputedetail, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap runs BackOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_history_disputedetail, "method 'historyOnClick'");
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_disputeuser_disputedetail, "method 'disputeuserOnClick'");
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disputeuserOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_complainuser_disputedetail, "method 'complainuserOnClick'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complainuserOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisputeDetail_Fragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above rejects any later call.
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the fragment object
    // itself stays alive, for example on the back stack.
    target.tv_top_text_center = null;
    target.tvDisputeIdDisputedetail = null;
    target.tvOrderIdDisputedetail = null;
    target.tvNamedisputeDisputedetail = null;
    target.tvNamecomplainDisputedetail = null;
    target.tvDisputeReasonDisputedetail = null;
    target.tv_remark = null;
    target.swipeRefreshLayout = null;
    target.tv_result = null;
    target.gridView = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
  }
}
