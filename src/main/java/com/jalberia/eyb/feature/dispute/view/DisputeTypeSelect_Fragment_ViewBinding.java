/*
 * Binds the fragment's title text and four type rows to views in the layout and wires clicks. Each
 * row click calls typeOnClick with the clicked view, and the back button calls BackOnClick. Every
 * view given a listener is kept in a field so unbind can remove the listener again. The
 * constructor must run once before the fragment uses its fields, and unbind may run only once.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class DisputeTypeSelect_Fragment_ViewBinding implements Unbinder {
  private DisputeTypeSelect_Fragment target;

  /**
   * Holds the back button view (set below) so unbind can detach its listener; the other view
   * fields hold rows 1 to 4 in order.
   */
  private View view2131297498;

  private View view2131297191;

  private View view2131297194;

  private View view2131297196;

  private View view2131297198;

  @UiThread
  public DisputeTypeSelect_Fragment_ViewBinding(final DisputeTypeSelect_Fragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    // The row ids come from com.jalberia.eyb.R while the title uses com.jalberia.ljy.stamp.R,
    // matching the fragment's annotations.
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl1_disputetypeselect, "field 'rl1_disputetypeselect' and method 'typeOnClick'");
    // castView throws if the row is not a RelativeLayout.
    target.rl1_disputetypeselect = Utils.castView(view, com.jalberia.eyb.R.id.rl1_disputetypeselect, "field 'rl1_disputetypeselect'", RelativeLayout.class);
    view2131297191 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first is
    // handled, so a double tap does not push DisputeAdd_Fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets typeOnClick switch on its id; tapping row 1 gives type 1.
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl2_disputetypeselect, "field 'rl2_disputetypeselect' and method 'typeOnClick'");
    target.rl2_disputetypeselect = Utils.castView(view, com.jalberia.eyb.R.id.rl2_disputetypeselect, "field 'rl2_disputetypeselect'", RelativeLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl3_disputetypeselect, "field 'rl3_disputetypeselect' and method 'typeOnClick'");
    target.rl3_disputetypeselect = Utils.castView(view, com.jalberia.eyb.R.id.rl3_disputetypeselect, "field 'rl3_disputetypeselect'", RelativeLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl4_disputetypeselect, "field 'rl4_disputetypeselect' and method 'typeOnClick'");
    target.rl4_disputetypeselect = Utils.castView(view, com.jalberia.eyb.R.id.rl4_disputetypeselect, "field 'rl4_disputetypeselect'", RelativeLayout.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    // The back button has no field on the fragment; only its click is bound, and the call still
    // throws if the view is missing.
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
    DisputeTypeSelect_Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.rl1_disputetypeselect = null;
    target.rl2_disputetypeselect = null;
    target.rl3_disputetypeselect = null;
    target.rl4_disputetypeselect = null;

    // Removing the listeners drops their references to the fragment, since each anonymous listener
    // captures target.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
