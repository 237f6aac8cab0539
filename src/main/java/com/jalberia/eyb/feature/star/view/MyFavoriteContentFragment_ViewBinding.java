/*
 * Wires MyFavoriteContentFragment's annotated fields and back handler to views found under the
 * given root, and clears them again in unbind. Each lookup throws if the view is missing or has
 * the wrong type. The back view is kept in a field so unbind can remove its listener.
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

public class MyFavoriteContentFragment_ViewBinding implements Unbinder {
  private MyFavoriteContentFragment target;

  private View topBackView;

  @UiThread
  public MyFavoriteContentFragment_ViewBinding(final MyFavoriteContentFragment target,
      View source) {
    this.target = target;

    // top_title is looked up in com.jalberia.ljy.stamp.R and the other ids in
    // com.jalberia.eyb.R, so each id must exist in its own resource class.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.jalberia.eyb.R.id.top_back, "method 'BackOnClick'");
    topBackView = view;
    // The debouncing listener ignores clicks that arrive before the first click's reset has run on
    // the main thread, so a quick double tap runs BackOnClick once.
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
    MyFavoriteContentFragment target = this.target;
    // A null target marks a finished unbind, so calling unbind a second time throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
