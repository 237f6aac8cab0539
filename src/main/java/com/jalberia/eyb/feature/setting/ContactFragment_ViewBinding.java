/*
 * Binds ContactFragment's title field and attaches click listeners to eight views: back, the phone
 * icon, the phone text, the feedback row and four copy rows. Each listener forwards to a fragment
 * method and passes along the clicked view where that method needs it to tell sources apart. The
 * eight view fields exist so unbind can remove exactly the listeners it set. The constructor must
 * run before any of these listeners can fire, and unbind at most once after it.
 */
package com.jalberia.eyb.feature.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Each of these fields holds one clicked view; they matter only to unbind.
   */
  private View view7f0801ee;

  private View view7f080280;

  private View view7f080195;

  private View view7f0801b4;

  private View view7f0802fb;

  private View view7f0802f9;

  private View view7f0802fa;

  private View view7f0802fc;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    View view;
    // The title id comes from the stamp R class and the clickable ids from the eyb R class,
    // matching the fragment's annotations.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.img_phone_contact_setting, "method 'onClick'");
    view7f080280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both phone views call onClick with the clicked view, and both end in the same dial
        // intent.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.tv_phone_contact_setting, "method 'onClick'");
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl_feedback_contact_setting, "method 'feedbackOnClick'");
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackOnClick();
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl1_contact_setting, "method 'onViewClicked'");
    view7f0802fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id to pick the text
        // to copy.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl2_contact_setting, "method 'onViewClicked'");
    view7f0802f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl3_contact_setting, "method 'onViewClicked'");
    view7f0802fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.rl4_contact_setting, "method 'onViewClicked'");
    view7f0802fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // target marks whether the binding is live, so a second call throws instead of clearing null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;

    // Clearing each listener drops the anonymous listener's reference to the captured fragment, so
    // the view tree no longer keeps the fragment reachable.
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f080280.setOnClickListener(null);
    view7f080280 = null;
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f0802f9.setOnClickListener(null);
    view7f0802f9 = null;
    view7f0802fa.setOnClickListener(null);
    view7f0802fa = null;
    view7f0802fc.setOnClickListener(null);
    view7f0802fc = null;
  }
}
