/*
 * Binds DisputeContentFragment's title text, pager and tab strip from the inflated layout and
 * wires the back button to BackOnClick through a debounced listener. unbind clears target first,
 * so a second call throws, then nulls the three fields and detaches the back listener.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class DisputeContentFragment_ViewBinding implements Unbinder {
  private DisputeContentFragment target;

  /**
   * The back button, kept so unbind can remove its listener.
   */
  private View view2131297498;

  @UiThread
  public DisputeContentFragment_ViewBinding(final DisputeContentFragment target, View source) {
    this.target = target;

    View view;
    // This file imports the com.jalberia.ljy.stamp R class, so every other id here is written
    // with the full com.jalberia.eyb.R name.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
    // A missing top_back view fails here, since findRequiredView treats every id as mandatory.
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
    DisputeContentFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;

    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
