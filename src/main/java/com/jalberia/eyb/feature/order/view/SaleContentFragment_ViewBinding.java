/*
 * Connects SaleContentFragment's title, view pager and tab layout fields to the inflated layout
 * and wires two handlers: selecting a pager page calls OnPageChange, and a debounced click on the
 * back control calls BackOnClick. unbind reverses this by clearing the fields and removing both
 * listeners through the view and listener references kept in fields.
 */
package com.jalberia.eyb.feature.order.view;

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

public class SaleContentFragment_ViewBinding implements Unbinder {
  private SaleContentFragment target;

  private View view2131298000;

  /**
   * The listener instance is kept because a ViewPager holds a list of page-change listeners and
   * only this same instance can be removed in unbind.
   */
  private ViewPager.OnPageChangeListener view2131298000OnPageChangeListener;

  private View view2131297498;

  @UiThread
  public SaleContentFragment_ViewBinding(final SaleContentFragment target, View source) {
    this.target = target;

    View view;
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager' and method 'OnPageChange'");
    target.viewPager = Utils.castView(view, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    view2131298000 = view;
    // Only onPageSelected forwards to the fragment; scroll and scroll-state events are ignored, so
    // OnPageChange runs when a page becomes selected, not on each scroll step.
    view2131298000OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.OnPageChange();
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131298000OnPageChangeListener);
    // The tab layout is only assigned to the field here; this binding does not link it to the
    // pager.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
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
    SaleContentFragment target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are removed; removal goes through the saved pager
    // view, not the now-null viewPager field.
    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;

    ((ViewPager) view2131298000).removeOnPageChangeListener(view2131298000OnPageChangeListener);
    view2131298000OnPageChangeListener = null;
    view2131298000 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
  }
}
