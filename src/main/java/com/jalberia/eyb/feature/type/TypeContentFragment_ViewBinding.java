/*
 * Injects TypeContentFragment's title, pager, tab strip and back icon from its layout, and nulls
 * them again in unbind.
 */
package com.jalberia.eyb.feature.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

public class TypeContentFragment_ViewBinding implements Unbinder {
  private TypeContentFragment target;

  @UiThread
  public TypeContentFragment_ViewBinding(TypeContentFragment target, View source) {
    this.target = target;

    // The title id comes from the R class imported here, and the other three are fully qualified
    // to the app's R class. Each lookup therefore uses the same R class as the matching @BindView
    // annotation.
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
    target.top_back = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.top_back, "field 'top_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeContentFragment target = this.target;
    // Fails on a second call, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding references to its destroyed views.
    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.top_back = null;
  }
}
