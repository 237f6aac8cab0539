/*
 * Fills AboutFragment's version and title fields from the view tree and routes clicks on top_back
 * to BackOnClick; unbind reverses both. The fragment must not touch those fields before this
 * constructor runs or after unbind.
 */
package com.jalberia.eyb.feature.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

/**
 * Binds AboutFragment's two text fields and its back button. All ids come from com.jalberia.eyb.R
 * except top_title, which is taken from the stamp R class, as in the fragment.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f0801ee;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version_about, "field 'tv_version'", TextView.class);
    target.tv_top_text_center = Utils.findRequiredViewAsType(source, com.jalberia.ljy.stamp.R.id.top_title, "field 'tv_top_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back, "method 'BackOnClick'");
    view7f0801ee = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not press back twice.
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
    AboutFragment target = this.target;
    // A second unbind throws here rather than failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_top_text_center = null;

    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
  }
}
