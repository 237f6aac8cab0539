/*
 * Connects DisputeAdd_Fragment's annotated fields and click methods to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each view in source, casts it to the
 * field's type and attaches debounced click listeners for the reason text, the back button and the
 * submit button. unbind can run once: it clears target, nulls every bound field and removes the
 * three listeners, and a second call throws.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;
import com.jalberia.eyb.widget.MyGridView;

public class DisputeAdd_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared check.
   */
  private DisputeAdd_Fragment target;

  /**
   * The reason view, kept so unbind can detach its listener.
   */
  private View view2131297813;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View view2131297498;

  /**
   * The submit button, kept so unbind can detach its listener.
   */
  private View view2131296430;

  @UiThread
  public DisputeAdd_Fragment_ViewBinding(final DisputeAdd_Fragment target, View source) {
    this.target = target;

    View view;
    // tv_reason is both a bound field and a click target, so the one view found here serves both.
    view = Utils.findRequiredView(source, R.id.tv_reason_disputeadd, "field 'tv_reason' and method 'seleteReason'");
    target.tv_reason = Utils.castView(view, R.id.tv_reason_disputeadd, "field 'tv_reason'", TextView.class);
    view2131297813 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable, so a
    // quick double tap calls seleteReason once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seleteReason();
      }
    });
    target.etRemarkDisputeadd = Utils.findRequiredViewAsType(source, R.id.et_remark_disputeadd, "field 'etRemarkDisputeadd'", EditText.class);
    // top_title belongs to the com.jalberia.ljy.stamp R class, not com.jalberia.eyb.R.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.tv_typename = Utils.findRequiredViewAsType(source, R.id.tv_typename_disputeadd, "field 'tv_typename'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount_disputeadd, "field 'tv_amount'", TextView.class);
    target.tv_secondamount = Utils.findRequiredViewAsType(source, R.id.tv_secondamount_disputeadd, "field 'tv_secondamount'", TextView.class);
    target.spin_fhstate = Utils.findRequiredViewAsType(source, R.id.spin_fhstate_disputeadd, "field 'spin_fhstate'", AppCompatSpinner.class);
    target.rl_fhstate = Utils.findRequiredViewAsType(source, R.id.rl_fhstate_disputeadd, "field 'rl_fhstate'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview_disputeadd, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.top_back, "method 'BackOnClick'");
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_disputeadd, "method 'submitOnClick'");
    view2131296430 = view;
    // Submit is debounced the same way, so a second tap before the re-enable does not call
    // submitOnClick again.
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
    DisputeAdd_Fragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reason = null;
    target.etRemarkDisputeadd = null;
    target.tv_top_text_center = null;
    target.tv_typename = null;
    target.tv_amount = null;
    target.tv_secondamount = null;
    target.spin_fhstate = null;
    target.rl_fhstate = null;
    target.gridView = null;

    // Listeners are removed as well as references, so these views no longer call back into the
    // fragment.
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
