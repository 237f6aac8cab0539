/*
 * Binds a MyStarContentFragment's title text, pager and tab layout, and wires the top back view to
 * BackOnClick. unbind clears the fields and detaches that click listener.
 */
package com.jalberia.eyb.feature.star.view;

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

public class MyStarContentFragment_ViewBinding implements Unbinder {
  private MyStarContentFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View topBackView;

  @UiThread
  public MyStarContentFragment_ViewBinding(final MyStarContentFragment target, View source) {
    this.target = target;

    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
    // The quoted method name appears in the exception thrown when the back view is missing.
    topBackView = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so Back is
    // not triggered twice.
    topBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.BackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarContentFragment target = this.target;
    // A second unbind throws; the binder is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Detaching the listener stops the view from calling back into a fragment that is being torn
    // down.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
