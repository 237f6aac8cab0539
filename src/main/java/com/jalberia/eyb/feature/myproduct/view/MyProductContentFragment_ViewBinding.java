/*
 * Looks up the fragment's header title, pager and tab strip in the inflated view, assigns them to
 * its fields, and wires a debounced click on the back view to BackOnClick. unbind undoes all of
 * it, and because it clears target first, a second call throws.
 */
package com.jalberia.eyb.feature.myproduct.view;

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

public class MyProductContentFragment_ViewBinding implements Unbinder {
  private MyProductContentFragment target;

  /**
   * Kept so unbind can detach the click listener it set on this view.
   */
  private View topBackView;

  @UiThread
  public MyProductContentFragment_ViewBinding(final MyProductContentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    topBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // triggers BackOnClick once.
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
    MyProductContentFragment target = this.target;
    // A null target means unbind already ran, and calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listener breaks the last link from the view to the fragment before the view
    // reference is dropped.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
