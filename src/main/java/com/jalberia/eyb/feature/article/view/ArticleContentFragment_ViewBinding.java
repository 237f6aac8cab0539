/*
 * Looks up the title, pager and tab views of ArticleContentFragment in the inflated layout and
 * stores them in its fields; unbind sets those fields back to null. The constructor throws if a
 * view is missing or has another type. A second unbind call throws IllegalStateException, because
 * target is cleared before the fields.
 */
package com.jalberia.eyb.feature.article.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.ljy.stamp.R;

/**
 * Binds the three views of ArticleContentFragment. top_title resolves from com.jalberia.ljy.stamp
 * R; the pager and tabs resolve from com.jalberia.eyb.R.
 */
public class ArticleContentFragment_ViewBinding implements Unbinder {
  private ArticleContentFragment target;

  @UiThread
  public ArticleContentFragment_ViewBinding(ArticleContentFragment target, View source) {
    this.target = target;

    target.tv_top_text_center = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.vp_vpcontentfragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.jalberia.eyb.R.id.tablayout_vpcontentfragment, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call fail at the check above.
    this.target = null;

    target.tv_top_text_center = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
